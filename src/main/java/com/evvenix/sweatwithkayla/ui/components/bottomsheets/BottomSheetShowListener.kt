package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evvenix.sweatwithkayla.R

/**
 * Opens the sheet fully expanded once its dialog shows, and from then on lets
 * BottomSheetBehaviorCallback decide what a drag does.
 */
class BottomSheetShowListener(private val sheet: BaseBottomSheet) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        BaseBottomSheet.setBottomSheetState(sheet, BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(BottomSheetBehaviorCallback(sheet, behavior))
    }
}
