/*
 * Looks up the six subviews of one floor-mode activity cell by id inside a source view and stores
 * them in the matching fields of an ActivityListInFloorMode.ViewHolder. unbind later clears those
 * fields and drops the held target.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.widget.AutoResizeWorkoutTitle;

public class ActivityListInFloorMode$ViewHolder_ViewBinding implements Unbinder {
  private ActivityListInFloorMode.ViewHolder target;

  public ActivityListInFloorMode$ViewHolder_ViewBinding(ActivityListInFloorMode.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or, for the typed lookups, the
    // view is not of the requested class; the quoted field name labels that error.
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name_landscape, "field 'activityName'", AutoResizeWorkoutTitle.class);
    target.activityDetail = Utils.findRequiredViewAsType(source, R.id.activity_detail_landscape, "field 'activityDetail'", SweatTextView.class);
    target.restTimer = Utils.findRequiredViewAsType(source, R.id.rest_timer_landscape, "field 'restTimer'", RingTimerView.class);
    target.lapView = Utils.findRequiredView(source, R.id.lap_view_landscape, "field 'lapView'");
    target.exerciseView = Utils.findRequiredView(source, R.id.exercise_view_landscape, "field 'exerciseView'");
    target.restView = Utils.findRequiredView(source, R.id.rest_view_landscape, "field 'restView'");
  }

  @Override
  public void unbind() {
    ActivityListInFloorMode.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityName = null;
    target.activityDetail = null;
    target.restTimer = null;
    target.lapView = null;
    target.exerciseView = null;
    target.restView = null;
  }
}
