/*
 * Shows a bottom sheet of four fixed water amounts and a remove button. Each button only forwards
 * to a listener callback; the sheet keeps no intake total itself. The labels come from the current
 * user's unit system, read once when the view is built. Metric users see 250, 500 and 750
 * millilitres and 1 litre. Other users see 8, 16, 24 and 32 ounces. `popUp` shows the sheet only
 * while the fragment manager can still accept transactions, and returns null otherwise.
 */
package com.evvenix.sweatwithkayla.dashboard.sweatsummary

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.LayoutWaterIntakeBinding
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet

class WaterIntakeBottomSheet : BaseBottomSheet() {

    interface WaterIntakeBottomSheetListener {
        fun onAdd250MLWaterCallback()
        fun onAdd500MLWaterCallback()
        fun onAdd750MLWaterCallback()
        fun onAdd1000MLWaterCallback()
        fun onRemoveWaterCallback()
        fun onDismissWaterCallback()
    }

    /**
     * This field is not written to any bundle, so a recreated sheet has no listener until a caller
     * sets it again.
     */
    var listener: WaterIntakeBottomSheetListener? = null

    companion object {
        private val TAG = WaterIntakeBottomSheet::class.java.simpleName
        fun getTAG(): String = TAG

        @JvmStatic
        fun popUp(fragmentManager: FragmentManager, title: String, primaryButtonText: String): WaterIntakeBottomSheet? {
            // Skips showing once state is saved, because committing a fragment transaction then
            // would fail; callers must handle the null return.
            if (!fragmentManager.isStateSaved) {
                val instance = WaterIntakeBottomSheet()
                val args = Bundle()
                args.putString("arg_bottom_sheet_title", title)
                args.putString("arg_bottom_sheet_primary_button_text", primaryButtonText)
                instance.arguments = args
                instance.show(fragmentManager, TAG)
                return instance
            }
            return null
        }
    }

    override fun createContentView(): View {
        val contentBinding = DataBindingUtil.inflate<LayoutWaterIntakeBinding>(layoutInflater,
                R.layout.layout_water_intake, dialogLayout, false)

        val user = GlobalUser.getUser()
        // Only the value 1 selects millilitre and litre labels; any other value falls through to
        // the ounce labels. For example, a value of 2 makes the first button read as 8 ounces.
        val unitSystemId = user.unitSystemId
        contentBinding.water250Text.text = if (unitSystemId == 1) {
            "250 ${getString(R.string.unit_ml)}"
        } else {
            getString(R.string.ounce_with_variable, "8")
        }
        contentBinding.water250.setOnClickListener {
            // The same callback fires whichever unit is shown, so the listener decides what amount
            // a press adds.
            listener?.onAdd250MLWaterCallback()
        }
        contentBinding.water500Text.text = if (unitSystemId == 1) {
            "500 ${getString(R.string.unit_ml)}"
        } else {
            getString(R.string.ounce_with_variable, "16")
        }
        contentBinding.water500.setOnClickListener {
            listener?.onAdd500MLWaterCallback()
        }
        contentBinding.water750Text.text = if (unitSystemId == 1) {
            "750 ${getString(R.string.unit_ml)}"
        } else {
            getString(R.string.ounce_with_variable, "24")
        }
        contentBinding.water750.setOnClickListener {
            listener?.onAdd750MLWaterCallback()
        }
        contentBinding.water1000Text.text = if (unitSystemId == 1) {
            "1 ${getString(R.string.litre_unit)}"
        } else {
            getString(R.string.ounce_with_variable, "32")
        }
        contentBinding.water1000.setOnClickListener {
            listener?.onAdd1000MLWaterCallback()
        }
        contentBinding.remove.setOnClickListener {
            listener?.onRemoveWaterCallback()
        }

        return contentBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every way the sheet closes, including the primary
        // button.
        listener?.onDismissWaterCallback()
    }

    override fun onPrimaryAction() {
        // Closing here routes through `onDismiss`, so the listener gets `onDismissWaterCallback`.
        dialog?.dismiss()
    }

    /**
     * The secondary action does nothing here.
     */
    override fun onSecondaryAction() {}
}
