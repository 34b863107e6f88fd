/*
 * Binds a SweatTimePicker's hour, minute and AM columns by finding each SweatPicker by resource id
 * under a source view, and clears those fields again when unbind is called.
 */
package com.evvenix.sweatwithkayla.ui.widget.picker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class SweatTimePicker_ViewBinding implements Unbinder {
  private SweatTimePicker target;

  public SweatTimePicker_ViewBinding(SweatTimePicker target) {
    this(target, target);
  }

  public SweatTimePicker_ViewBinding(SweatTimePicker target, View source) {
    this.target = target;

    target.hourColumn = Utils.findRequiredViewAsType(source, R.id.hour_column, "field 'hourColumn'", SweatPicker.class);
    target.minuteColumn = Utils.findRequiredViewAsType(source, R.id.minute_column, "field 'minuteColumn'", SweatPicker.class);
    target.amColumn = Utils.findRequiredViewAsType(source, R.id.am_column, "field 'amColumn'", SweatPicker.class);
  }

  @Override
  public void unbind() {
    SweatTimePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields means a second unbind call fails the null check and
    // throws, rather than clearing an already released picker again.
    this.target = null;

    target.hourColumn = null;
    target.minuteColumn = null;
    target.amColumn = null;
  }
}
