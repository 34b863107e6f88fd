/*
 * Delayed task that dismisses a PickerBottomSheet when run. The selection listener posts it with
 * id 1 or 2 after a 2000 ms delay.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import com.evvenix.sweatwithkayla.ui.components.bottomsheets.PickerBottomSheet;

public final class PickerBottomSheetRunnable implements Runnable {
    // Selects which of the delayed dismiss actions this runnable runs.
    public final int id;
    public final PickerBottomSheet pickerBottomSheet;

    public PickerBottomSheetRunnable(PickerBottomSheet pickerBottomSheet, int id) {
        this.id = id;
        this.pickerBottomSheet = pickerBottomSheet;
    }

    @Override
    public final void run() {
        int id = this.id;
        PickerBottomSheet pickerBottomSheet = this.pickerBottomSheet;
        // Ids 0, 1 and any other value reach the same dismissSheet call, so the chosen id has no
        // effect on the outcome.
        switch (id) {
            case 0: {
                pickerBottomSheet.dismissSheet();
                return;
            }
            case 1: {
                pickerBottomSheet.dismissSheet();
                return;
            }
            default: {
                pickerBottomSheet.dismissSheet();
                return;
            }
        }
    }
}
