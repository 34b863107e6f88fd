/*
 * Binds the step label and Next button for any survey page and routes Next clicks to the page's
 * nextStep, which subclasses may override. Subclass bindings call this constructor first and then
 * add their own fields.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class AutoRenewOffSurveyPageBase_ViewBinding implements Unbinder {
  private AutoRenewOffSurveyPageBase target;

  private View view2131362978;

  public AutoRenewOffSurveyPageBase_ViewBinding(final AutoRenewOffSurveyPageBase target, View source) {
    this.target = target;

    View view;
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'nextStep'");
    target.nextStep = view;
    view2131362978 = view;
    // The debouncing listener ignores a click that comes too soon after another, so rapid taps
    // don't run nextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    AutoRenewOffSurveyPageBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step = null;
    target.nextStep = null;

    // Removing the listener drops the click handler's reference to the page.
    view2131362978.setOnClickListener(null);
    view2131362978 = null;
  }
}
