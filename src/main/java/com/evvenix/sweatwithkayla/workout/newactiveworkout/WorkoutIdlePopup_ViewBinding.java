/*
 * Binds WorkoutIdlePopup's two buttons to its fields and routes their clicks to endWorkout() and
 * keepGoing(). unbind() undoes all of it. Each view is also kept here so that unbind() can remove
 * its click listener after the target's fields are cleared.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutIdlePopup_ViewBinding implements Unbinder {
  private WorkoutIdlePopup target;

  private View endWorkoutView;

  private View keepGoingView;

  public WorkoutIdlePopup_ViewBinding(WorkoutIdlePopup target, View source) {
    this.target = target;

    View endWorkout;
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field and the method.
    endWorkout = Utils.findRequiredView(source, R.id.end_workout, "field 'endWorkout' and method 'endWorkout'");
    target.endWorkout = Utils.castView(endWorkout, R.id.end_workout, "field 'endWorkout'", TextView.class);
    endWorkoutView = endWorkout;
    // The debouncing listener drops a click that follows right after one it has handled, so a
    // double tap runs endWorkout() once.
    endWorkout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endWorkout();
      }
    });
    View keepGoing;
    keepGoing = Utils.findRequiredView(source, R.id.keep_going, "field 'keepGoing' and method 'keepGoing'");
    target.keepGoing = Utils.castView(keepGoing, R.id.keep_going, "field 'keepGoing'", TextView.class);
    keepGoingView = keepGoing;
    keepGoing.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keepGoing();
      }
    });
  }

  @Override
  public void unbind() {
    WorkoutIdlePopup target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endWorkout = null;
    target.keepGoing = null;

    endWorkoutView.setOnClickListener(null);
    endWorkoutView = null;
    keepGoingView.setOnClickListener(null);
    keepGoingView = null;
  }
}
