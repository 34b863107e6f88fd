/*
 * Finds the row's name, description and switch views by id and assigns them to its fields; unbind
 * sets those fields back to null.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WorkoutSettingItem_ViewBinding implements Unbinder {
  private WorkoutSettingItem target;

  public WorkoutSettingItem_ViewBinding(WorkoutSettingItem target) {
    // The row itself is the view that is searched.
    this(target, target);
  }

  public WorkoutSettingItem_ViewBinding(WorkoutSettingItem target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails here instead of leaving a
    // null field.
    target.settingName = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'settingName'", SweatTextView.class);
    target.settingDescription = Utils.findRequiredViewAsType(source, R.id.setting_description, "field 'settingDescription'", SweatTextView.class);
    target.settingSwitch = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'settingSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    WorkoutSettingItem target = this.target;
    // The target is cleared first, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingName = null;
    target.settingDescription = null;
    target.settingSwitch = null;
  }
}
