/*
 * Serves as both the selection listener and the value listener for a PickerBottomSheet, forwarding
 * each callback to a "first" or "second" static handler according to the id. The two callbacks
 * read the id differently, so one instance can reach the first handler for one callback and the
 * second handler for the other.
 */
package com.evvenix.sweatwithkayla.ui.components.bottomsheets;

import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker;

public final class PickerBottomSheetListener implements SweatPicker.OnSelectionChangeListener, SweatPicker.OnValueChangeListener {
    // Selects which of the sheet's handlers this listener runs.
    public final int id;
    public final PickerBottomSheet pickerBottomSheet;

    public PickerBottomSheetListener(PickerBottomSheet pickerBottomSheet, int id) {
        this.id = id;
        this.pickerBottomSheet = pickerBottomSheet;
    }

    @Override
    public final void onSelectionChanged(int index) {
        switch (this.id) {
            case 0:
                PickerBottomSheet.onFirstSelectionChanged(this.pickerBottomSheet, index);
                return;
            default:
                PickerBottomSheet.onSecondSelectionChanged(this.pickerBottomSheet, index);
                return;
        }
    }

    @Override
    public final void onValueChanged(Object value) {
        // Here only id 1 reaches the second handler, whereas onSelectionChanged sends every
        // non-zero id to the second one. Id 2, for example, gives a second-selection call but a
        // first-value call.
        switch (this.id) {
            case 1:
                PickerBottomSheet.onSecondValueChanged(this.pickerBottomSheet, value);
                return;
            default:
                PickerBottomSheet.onFirstValueChanged(this.pickerBottomSheet, value);
                return;
        }
    }
}
