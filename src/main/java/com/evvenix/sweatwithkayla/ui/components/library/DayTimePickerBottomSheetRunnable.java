/*
 * Runnable posted with a delay to close a DayTimePickerBottomSheet. It holds the sheet reference
 * from the moment it is built until it runs.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet;

public final class DayTimePickerBottomSheetRunnable implements Runnable {
    // Selects which of the delayed dismiss actions this runnable runs.
    public final int id;
    public final DayTimePickerBottomSheet dayTimePickerBottomSheet;

    public DayTimePickerBottomSheetRunnable(DayTimePickerBottomSheet dayTimePickerBottomSheet, int id) {
        this.id = id;
        this.dayTimePickerBottomSheet = dayTimePickerBottomSheet;
    }

    @Override
    public final void run() {
        int id = this.id;
        DayTimePickerBottomSheet dayTimePickerBottomSheet = this.dayTimePickerBottomSheet;
        // Id 0 and every other id end in the same dismissSheet call, so the result does not depend
        // on which id was passed.
        switch (id) {
            case 0: {
                dayTimePickerBottomSheet.dismissSheet();
                return;
            }
            default: {
                dayTimePickerBottomSheet.dismissSheet();
                return;
            }
        }
    }
}
