/*
 * Connects the dialog's layout views to its fields and its four buttons to their click methods.
 * The constructor looks up every view as required and casts it to the field's type, and keeps the
 * clickable ones so that unbind can detach their listeners later. unbind clears every field and
 * listener and can run only once per binding.
 */
package com.evvenix.sweatwithkayla.dashboard.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class RedoDialogFragment_ViewBinding implements Unbinder {
  private RedoDialogFragment target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View closeView;
  private View shareView;
  private View startNewWorkoutView;
  private View redoWorkoutView;

  public RedoDialogFragment_ViewBinding(final RedoDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so the target method isn't run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Display-only views get no listener, so no reference to them is kept here.
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'", ImageView.class);
    target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_new_workout, "field 'startNewWorkout' and method 'startNewWorkout'");
    target.startNewWorkout = Utils.castView(view, R.id.start_new_workout, "field 'startNewWorkout'", TextView.class);
    startNewWorkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNewWorkout();
      }
    });
    view = Utils.findRequiredView(source, R.id.redo_workout, "field 'redoWorkout' and method 'redoWorkout'");
    target.redoWorkout = Utils.castView(view, R.id.redo_workout, "field 'redoWorkout'", TextView.class);
    redoWorkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redoWorkout();
      }
    });
  }

  @Override
  public void unbind() {
    RedoDialogFragment target = this.target;
    // The cleared target marks the binding as spent, so a second call fails rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.share = null;
    target.categoryIcon = null;
    target.workoutName = null;
    target.week = null;
    target.date = null;
    target.time = null;
    target.startNewWorkout = null;
    target.redoWorkout = null;

    // Removing the listeners drops their references to the target, so the views no longer point
    // back at the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    startNewWorkoutView.setOnClickListener(null);
    startNewWorkoutView = null;
    redoWorkoutView.setOnClickListener(null);
    redoWorkoutView = null;
  }
}
