/*
 * Binds a SweatDatePicker's year, month and day columns by looking up each SweatPicker by resource
 * id under a source view, and releases them in unbind. The constructor must run first, and unbind
 * works only once.
 */
package com.evvenix.sweatwithkayla.ui.widget.picker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class SweatDatePicker_ViewBinding implements Unbinder {
  private SweatDatePicker target;

  public SweatDatePicker_ViewBinding(SweatDatePicker target) {
    // The one-argument form searches the picker's own view tree, so the picker must already
    // contain all three column ids when it is bound.
    this(target, target);
  }

  public SweatDatePicker_ViewBinding(SweatDatePicker target, View source) {
    this.target = target;

    target.yearColumn = Utils.findRequiredViewAsType(source, R.id.year_column, "field 'yearColumn'", SweatPicker.class);
    target.monthColumn = Utils.findRequiredViewAsType(source, R.id.month_column, "field 'monthColumn'", SweatPicker.class);
    target.dayColumn = Utils.findRequiredViewAsType(source, R.id.day_column, "field 'dayColumn'", SweatPicker.class);
  }

  @Override
  public void unbind() {
    SweatDatePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearColumn = null;
    target.monthColumn = null;
    target.dayColumn = null;
  }
}
