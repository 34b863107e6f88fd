/*
 * Connects CancelAccountActivity's annotated fields to the views of its layout, wires the cancel
 * button to onCancelClicked, and undoes both in unbind. The constructor looks up each view by id
 * in source; Utils.findRequiredView throws when an id is missing, naming the quoted field in its
 * message. The cancel button view is kept in a field only so unbind can remove its click listener.
 */
package com.evvenix.sweatwithkayla;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelAccountActivity_ViewBinding<T extends CancelAccountActivity> implements Unbinder {
  protected T target;

  private View view2131689647;

  /**
   * Must run on the UI thread after the layout has been inflated; it assigns target's fields in
   * place.
   */
  @UiThread
  public CancelAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.heart = Utils.findRequiredViewAsType(source, R.id.cancel_heart, "field 'heart'", TextView.class);
    target.miss = Utils.findRequiredViewAsType(source, R.id.cancel_miss, "field 'miss'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.cancel_txt, "field 'txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'showSurveyButton' and method 'onCancelClicked'");
    target.showSurveyButton = Utils.castView(view, R.id.cancel_button, "field 'showSurveyButton'", TextView.class);
    view2131689647 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onCancelClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.surveyLoadingView = Utils.findRequiredView(source, R.id.cancel_survey_loading, "field 'surveyLoadingView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.cancel_survey_title, "field 'title'", TextView.class);
    target.selectSurveyOptionButton = Utils.findRequiredViewAsType(source, R.id.select_survey_button, "field 'selectSurveyOptionButton'", TextView.class);
    target.surveyListView = Utils.findRequiredViewAsType(source, R.id.cancel_survey_list, "field 'surveyListView'", ListView.class);
    target.surveyLayout = Utils.findRequiredView(source, R.id.cancel_survey_layout, "field 'surveyLayout'");
    target.root = Utils.findRequiredViewAsType(source, R.id.cancel_account_root, "field 'root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heart = null;
    target.miss = null;
    target.txt = null;
    target.showSurveyButton = null;
    target.surveyLoadingView = null;
    target.title = null;
    target.selectSurveyOptionButton = null;
    target.surveyListView = null;
    target.surveyLayout = null;
    target.root = null;

    // Removing the listener drops the button's reference to the target activity.
    view2131689647.setOnClickListener(null);
    view2131689647 = null;

    this.target = null;
  }
}
