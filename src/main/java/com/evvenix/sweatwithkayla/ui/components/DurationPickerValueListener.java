/*
 * Passes picker value changes on to a DurationPicker, forwarding the new value unchanged to either
 * its hours handler or its minutes handler.
 */
package com.evvenix.sweatwithkayla.ui.components;

import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker;

public final class DurationPickerValueListener implements SweatPicker.OnValueChangeListener {
    // Selects which of the picker's handlers this listener runs.
    public final int id;
    public final DurationPicker durationPicker;

    public DurationPickerValueListener(DurationPicker durationPicker, int id) {
        this.id = id;
        this.durationPicker = durationPicker;
    }

    @Override
    public final void onValueChanged(Object value) {
        int id = this.id;
        DurationPicker durationPicker = this.durationPicker;
        // Id 0 selects the hours handler and any other id selects minutes, so an instance built
        // with 1 or 5 behaves the same.
        switch (id) {
            case 0:
                DurationPicker.onHoursChanged(durationPicker, value);
                return;
            default:
                DurationPicker.onMinutesChanged(durationPicker, value);
                return;
        }
    }
}
