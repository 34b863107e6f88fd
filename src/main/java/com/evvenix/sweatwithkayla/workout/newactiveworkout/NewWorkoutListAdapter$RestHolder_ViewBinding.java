/*
 * Finds the rest holder's ring timer and title inside its row and assigns them, failing if either
 * is missing. unbind clears both fields and throws if it has already run.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class NewWorkoutListAdapter$RestHolder_ViewBinding implements Unbinder {
  private NewWorkoutListAdapter.RestHolder target;

  public NewWorkoutListAdapter$RestHolder_ViewBinding(NewWorkoutListAdapter.RestHolder target,
      View source) {
    this.target = target;

    // restTimer must be a RingTimerView, because the holder sets its format, color and text size
    // right after binding.
    target.restTimer = Utils.findRequiredViewAsType(source, R.id.rest_timer, "field 'restTimer'", RingTimerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewWorkoutListAdapter.RestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restTimer = null;
    target.title = null;
  }
}
