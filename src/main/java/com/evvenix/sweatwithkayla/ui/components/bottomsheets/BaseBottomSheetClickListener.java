/*
 * Maps clicks on a BaseBottomSheet's views to confirm, cancel or a plain dismiss, chosen by the id
 * passed at construction.
 */
package com.evvenix.sweatwithkayla.ui.components.bottomsheets;

import android.view.View;

public final class BaseBottomSheetClickListener implements View.OnClickListener {
    // Selects which of the sheet's click handlers this listener runs.
    public final int id;
    public final BaseBottomSheet baseBottomSheet;

    public BaseBottomSheetClickListener(BaseBottomSheet baseBottomSheet, int id) {
        this.id = id;
        this.baseBottomSheet = baseBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        BaseBottomSheet baseBottomSheet = this.baseBottomSheet;
        // Ids 0 and 1 go through the static confirm and cancel helpers. Any other id calls
        // dismissSheet directly on the instance.
        switch (id) {
            case 0:
                BaseBottomSheet.confirm(baseBottomSheet);
                return;
            case 1:
                BaseBottomSheet.cancel(baseBottomSheet);
                return;
            default:
                baseBottomSheet.dismissSheet();
                return;
        }
    }
}
