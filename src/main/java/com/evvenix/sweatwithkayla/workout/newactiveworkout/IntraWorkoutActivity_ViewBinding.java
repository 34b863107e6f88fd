/*
 * Binds IntraWorkoutActivity's rest timer, list, start button and skip button fields to views
 * found by id, failing if any view is missing or of the wrong type. unbind clears all four fields
 * and the stored target, and a second call throws.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class IntraWorkoutActivity_ViewBinding implements Unbinder {
  private IntraWorkoutActivity target;

  public IntraWorkoutActivity_ViewBinding(IntraWorkoutActivity target) {
    // The whole window view tree is the search root, so all four views must already be in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntraWorkoutActivity_ViewBinding(IntraWorkoutActivity target, View source) {
    this.target = target;

    target.restTimer = Utils.findRequiredViewAsType(source, R.id.rest_timer, "field 'restTimer'", RingTimerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", SweatTextView.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    IntraWorkoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restTimer = null;
    target.list = null;
    target.startButton = null;
    target.skipButton = null;
  }
}
