/*
 * Butter Knife view binding for PlannerActivityFragment. The constructor finds ten views in the
 * source view by id and writes each into the matching fragment field; findRequiredViewAsType
 * throws if a view is missing or of the wrong type, naming the field in its message. unbind()
 * nulls those fields and the target, so the fragment no longer holds views after teardown. Binding
 * is one-shot: a second unbind() throws.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class PlannerActivityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  private PlannerActivityFragment target;

  @UiThread
  public PlannerActivityFragment_ViewBinding(PlannerActivityFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when this lookup fails.
    target.mActivityName = Utils.findRequiredViewAsType(source, R.id.planner_type_name, "field 'mActivityName'", TextView.class);
    target.mAlert = Utils.findRequiredViewAsType(source, R.id.planner_alert_name, "field 'mAlert'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.planner_alert_time, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.planner_alert_date, "field 'mDate'", TextView.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.planner_alert_timepicker, "field 'mTimePicker'", TimePicker.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.planner_workout_list, "field 'mList'", ListView.class);
    target.mRepeatArea = Utils.findRequiredViewAsType(source, R.id.planner_repeat_area, "field 'mRepeatArea'", ViewGroup.class);
    target.mRepeatPicker = Utils.findRequiredViewAsType(source, R.id.planner_repeat_picker, "field 'mRepeatPicker'", NumberPicker.class);
    target.mRepeatName = Utils.findRequiredViewAsType(source, R.id.planner_repeat_name, "field 'mRepeatName'", TextView.class);
    target.mRepeatRule = Utils.findRequiredViewAsType(source, R.id.planner_repeat_rule, "field 'mRepeatRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlannerActivityFragment target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later call hits the guard above.
    this.target = null;

    // Each field bound in the constructor is nulled here, in the same order.
    target.mActivityName = null;
    target.mAlert = null;
    target.mTime = null;
    target.mDate = null;
    target.mTimePicker = null;
    target.mList = null;
    target.mRepeatArea = null;
    target.mRepeatPicker = null;
    target.mRepeatName = null;
    target.mRepeatRule = null;
  }
}
