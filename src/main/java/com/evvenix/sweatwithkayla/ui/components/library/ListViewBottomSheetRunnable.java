/*
 * Delayed action that closes a ListViewRadioBoxBottomSheet when run, for example from a handler
 * post after a selection toast. The sheet is captured at construction.
 */
package com.evvenix.sweatwithkayla.ui.components.library;

import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet;

public final class ListViewBottomSheetRunnable implements Runnable {
    // Selects which of the delayed dismiss actions this runnable runs.
    public final int id;
    public final ListViewRadioBoxBottomSheet listViewRadioBoxBottomSheet;

    public ListViewBottomSheetRunnable(ListViewRadioBoxBottomSheet listViewRadioBoxBottomSheet, int id) {
        this.id = id;
        this.listViewRadioBoxBottomSheet = listViewRadioBoxBottomSheet;
    }

    @Override
    public final void run() {
        int id = this.id;
        ListViewRadioBoxBottomSheet listViewRadioBoxBottomSheet = this.listViewRadioBoxBottomSheet;
        // Ids 0, 1 and every other value all reach dismissSheet on the same sheet, so the id does
        // not change what run does.
        switch (id) {
            case 0: {
                listViewRadioBoxBottomSheet.dismissSheet();
                return;
            }
            case 1: {
                listViewRadioBoxBottomSheet.dismissSheet();
                return;
            }
            default: {
                listViewRadioBoxBottomSheet.dismissSheet();
                return;
            }
        }
    }
}
