/*
 * Relays SweatPicker value changes into a TimePicker, handing the new value to the hour, minute or
 * AM/PM handler according to the id set at construction.
 */
package com.evvenix.sweatwithkayla.ui.components;

import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker;

public final class TimePickerValueListener implements SweatPicker.OnValueChangeListener {
    // Selects which of the picker's handlers this listener runs.
    public final int id;
    public final TimePicker timePicker;

    public TimePickerValueListener(TimePicker timePicker, int id) {
        this.id = id;
        this.timePicker = timePicker;
    }

    @Override
    public final void onValueChanged(Object value) {
        int id = this.id;
        TimePicker timePicker = this.timePicker;
        // Id 0 is hour and id 1 is minute; every other id, for example 2, reaches the AM/PM
        // handler.
        switch (id) {
            case 0:
                TimePicker.onHourChanged(timePicker, value);
                return;
            case 1:
                TimePicker.onMinuteChanged(timePicker, value);
                return;
            default:
                TimePicker.onAmPmChanged(timePicker, value);
                return;
        }
    }
}
