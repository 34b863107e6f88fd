/*
 * Finds the row's name, description and switch by id and stores them in WorkoutSettingItem's
 * fields; unbind() clears them again. The one-argument constructor searches the item itself, which
 * holds its inflated layout.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WorkoutSettingItem_ViewBinding implements Unbinder {
  private WorkoutSettingItem target;

  @UiThread
  public WorkoutSettingItem_ViewBinding(WorkoutSettingItem target) {
    this(target, target);
  }

  @UiThread
  public WorkoutSettingItem_ViewBinding(WorkoutSettingItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has a different type.
    target.settingName = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'settingName'", SweatTextView.class);
    target.settingDescription = Utils.findRequiredViewAsType(source, R.id.setting_description, "field 'settingDescription'", SweatTextView.class);
    target.settingSwitch = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'settingSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutSettingItem target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingName = null;
    target.settingDescription = null;
    target.settingSwitch = null;
  }
}
