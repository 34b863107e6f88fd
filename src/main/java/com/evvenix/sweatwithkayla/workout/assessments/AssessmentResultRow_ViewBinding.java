/*
 * Binds AssessmentResultRow's annotated fields to the views with matching ids found under a source
 * view, and clears those fields again on unbind.
 */
package com.evvenix.sweatwithkayla.workout.assessments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class AssessmentResultRow_ViewBinding implements Unbinder {
  private AssessmentResultRow target;

  public AssessmentResultRow_ViewBinding(AssessmentResultRow target) {
    // With no separate source given, the row itself is searched for its child views.
    this(target, target);
  }

  public AssessmentResultRow_ViewBinding(AssessmentResultRow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout mismatch surfaces at bind time.
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", SweatTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", SweatTextView.class);
    target.weightDetails = Utils.findRequiredViewAsType(source, R.id.weight_details, "field 'weightDetails'", SweatTextView.class);
    target.repsDetails = Utils.findRequiredViewAsType(source, R.id.reps_details, "field 'repsDetails'", SweatTextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AssessmentResultRow target = this.target;
    // A second unbind is rejected: the target reference is nulled before the fields, so any later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result = null;
    target.name = null;
    target.weightDetails = null;
    target.repsDetails = null;
    target.divider = null;
  }
}
