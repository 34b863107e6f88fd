/*
 * Binds the views of a OneRmManualInputActivity: the toolbar, the values container, the progress
 * views, a focusable item, a network progress view and the continue button, whose clicks call
 * continueToWorkout. Every lookup is required, so a layout missing any of these ids fails at bind
 * time with an IllegalStateException naming the field. unbind nulls each field and removes the
 * click listener, and throws if it is called twice.
 */
package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OneRmManualInputActivity_ViewBinding implements Unbinder {
  private OneRmManualInputActivity target;

  private View continueToWorkoutView;

  public OneRmManualInputActivity_ViewBinding(OneRmManualInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneRmManualInputActivity_ViewBinding(final OneRmManualInputActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.valuesContainer = Utils.findRequiredViewAsType(source, R.id.values_container, "field 'valuesContainer'", LinearLayout.class);
    // These three are bound as plain View, so the activity's fields need no specific widget type.
    target.progressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.focusableItem = Utils.findRequiredView(source, R.id.focusable_item, "field 'focusableItem'");
    View view;
    // The same view serves as both a field and a click target; castView then fails if it is not a
    // SweatTextView.
    view = Utils.findRequiredView(source, R.id.continue_to_workout, "field 'continueToWorkout' and method 'continueToWorkout'");
    target.continueToWorkout = Utils.castView(view, R.id.continue_to_workout, "field 'continueToWorkout'", SweatTextView.class);
    continueToWorkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueToWorkout();
      }
    });
    target.networkProgress = Utils.findRequiredView(source, R.id.network_progress, "field 'networkProgress'");
  }

  @Override
  public void unbind() {
    OneRmManualInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.valuesContainer = null;
    target.progressContainer = null;
    target.progress = null;
    target.focusableItem = null;
    target.continueToWorkout = null;
    target.networkProgress = null;

    // Removing the listener drops its captured reference to the activity.
    continueToWorkoutView.setOnClickListener(null);
    continueToWorkoutView = null;
  }
}
