/*
 * Forwards value changes from a SweatPicker to one of two static handlers on a DatePicker, chosen
 * by the id given at construction.
 */
package com.evvenix.sweatwithkayla.ui.components;

import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker;

public final class DatePickerValueListener implements SweatPicker.OnValueChangeListener {
    // Selects which of the picker's handlers this listener runs.
    public final int id;
    public final DatePicker datePicker;

    public DatePickerValueListener(DatePicker datePicker, int id) {
        this.id = id;
        this.datePicker = datePicker;
    }

    @Override
    public final void onValueChanged(Object value) {
        // Id 0 routes to the month handler, and every other id, negative ones included, routes to
        // the year handler. The changed value itself is not passed on.
        int id = this.id;
        DatePicker datePicker = this.datePicker;
        switch (id) {
            case 0:
                DatePicker.onMonthChanged(datePicker);
                return;
            default:
                DatePicker.onYearChanged(datePicker);
                return;
        }
    }
}
