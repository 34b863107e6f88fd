/*
 * Binds a DatePickerDialogFragmentCompat's day, month and year NumberPickers from the inflated
 * dialog view when constructed, and clears all three on unbind. findRequiredViewAsType fails if an
 * id is absent or is not a NumberPicker.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class DatePickerDialogFragmentCompat_ViewBinding implements Unbinder {
  private DatePickerDialogFragmentCompat target;

  public DatePickerDialogFragmentCompat_ViewBinding(DatePickerDialogFragmentCompat target,
      View source) {
    this.target = target;

    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.date_picker_day, "field 'dayPicker'", NumberPicker.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.date_picker_month, "field 'monthPicker'", NumberPicker.class);
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.date_picker_year, "field 'yearPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    DatePickerDialogFragmentCompat target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayPicker = null;
    target.monthPicker = null;
    target.yearPicker = null;
  }
}
