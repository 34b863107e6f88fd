/*
 * Finds the checklist screen's trainer name, program name, body text, option list and loading
 * gauge in an inflated layout and stores them in an OnboardingChecklistFragment's fields. Every id
 * is required, so a layout missing one fails during construction. unbind nulls the same fields. A
 * second call throws because the target is already cleared.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class OnboardingChecklistFragment_ViewBinding implements Unbinder {
  private OnboardingChecklistFragment target;

  public OnboardingChecklistFragment_ViewBinding(OnboardingChecklistFragment target, View source) {
    this.target = target;

    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.checkList = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'checkList'", ListView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.drop_loading_gauge, "field 'loadingGauge'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    OnboardingChecklistFragment target = this.target;
    // A cleared binding has a null target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainerName = null;
    target.programName = null;
    target.content = null;
    target.checkList = null;
    target.loadingGauge = null;
  }
}
