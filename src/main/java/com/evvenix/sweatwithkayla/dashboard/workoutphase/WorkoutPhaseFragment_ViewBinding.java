/*
 * Assigns the workout phase fragment's three bound fields from the inflated view and clears them
 * on unbind, with no listeners involved. A second unbind call throws because the stored target is
 * already null.
 */
package com.evvenix.sweatwithkayla.dashboard.workoutphase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutPhaseFragment_ViewBinding implements Unbinder {
  private WorkoutPhaseFragment target;

  @UiThread
  public WorkoutPhaseFragment_ViewBinding(WorkoutPhaseFragment target, View source) {
    this.target = target;

    target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", TextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
    // shareIcon is bound as a plain View, and the fragment installs its own click listener after
    // binding.
    target.shareIcon = Utils.findRequiredView(source, R.id.share_trophy_icon, "field 'shareIcon'");
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkoutPhaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutName = null;
    target.trainerName = null;
    target.shareIcon = null;
  }
}
