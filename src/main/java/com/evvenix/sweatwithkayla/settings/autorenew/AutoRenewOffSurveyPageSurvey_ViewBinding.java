/*
 * Connects the survey page's fields and retry handler to its inflated views. The constructor first
 * lets the base binding wire the shared fields, then looks up each required view by id and stores
 * it in the page. It also attaches a debouncing click listener to the retry button that calls
 * retry(). unbind clears the same fields and the listener, then delegates to the base class; a
 * second unbind throws.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class AutoRenewOffSurveyPageSurvey_ViewBinding extends AutoRenewOffSurveyPageBase_ViewBinding {
  private AutoRenewOffSurveyPageSurvey target;

  /**
   * Kept so unbind can detach the click listener from the retry button.
   */
  private View view7f0a0643;

  @UiThread
  public AutoRenewOffSurveyPageSurvey_ViewBinding(AutoRenewOffSurveyPageSurvey target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or of the wrong type,
    // so a layout mismatch shows up at bind time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    target.focusableView = Utils.findRequiredView(source, R.id.focusable_item, "field 'focusableView'");
    target.surveyQuestionsList = Utils.findRequiredViewAsType(source, R.id.survey_questions, "field 'surveyQuestionsList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    view7f0a0643 = view;
    // Debounced so taps that arrive too close together do not call retry several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    AutoRenewOffSurveyPageSurvey target = this.target;
    // Clearing target right after this check is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.title = null;
    target.body = null;
    target.progress = null;
    target.retry = null;
    target.focusableView = null;
    target.surveyQuestionsList = null;

    view7f0a0643.setOnClickListener(null);
    view7f0a0643 = null;

    super.unbind();
  }
}
