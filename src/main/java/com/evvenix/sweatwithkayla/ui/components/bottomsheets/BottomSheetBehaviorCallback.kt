package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetBehaviorCallback(bottomSheet: BaseBottomSheet, bottomSheetBehavior: BottomSheetBehavior<View>) :
    BottomSheetBehavior.BottomSheetCallback() {

    private val sheet: BaseBottomSheet = bottomSheet
    private val behavior: BottomSheetBehavior<View> = bottomSheetBehavior

    override fun onSlide(view: View, newState: Float) {
        // Whenever the sheet is settling with newState above -0.5, it is forced to expanded
        // instead of being left to settle lower.
        if (behavior.state == BottomSheetBehavior.STATE_SETTLING && newState > -0.5) {
            // The user has released the sheet. Expand the bottom sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStateChanged(view: View, state: Int) {
        if (sheet.isCancelable) {
            // Hiding straight from expanded doesn't dismiss; only a hide from any other recorded
            // state does.
            if (state == BottomSheetBehavior.STATE_HIDDEN &&
                BaseBottomSheet.getBottomSheetState(sheet) != BottomSheetBehavior.STATE_EXPANDED
            ) {
                // The sheet was hidden while not expanded: dismiss it, allowing state loss
                // once the state has been saved.
                if (sheet.isStateSaved) {
                    // dismiss() throws IllegalStateException after the state is saved, so this
                    // variant is used then.
                    sheet.dismissAllowingStateLoss()
                } else {
                    sheet.dismiss()
                }
            }
            // Recorded after the check so the check compares against the previous state.
            BaseBottomSheet.setBottomSheetState(sheet, state)
        } else {
            // A sheet that can't be cancelled is expanded again as soon as it is dragged.
            if (state == BottomSheetBehavior.STATE_DRAGGING) {
                // Recorded as expanded up front, so a later hide isn't treated as coming from a
                // collapsed state.
                BaseBottomSheet.setBottomSheetState(sheet, BottomSheetBehavior.STATE_EXPANDED)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
