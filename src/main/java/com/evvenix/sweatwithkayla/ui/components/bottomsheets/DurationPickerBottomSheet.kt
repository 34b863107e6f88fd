/*
 * Shows a DurationPicker inside the shared bottom sheet frame and reports the confirmed duration
 * in seconds. popUp writes the title, texts and starting duration into the argument Bundle,
 * attaches the listener and shows the sheet under a fixed tag. createContentView reads the
 * starting duration back from the arguments and keeps the picker in a field, so onPrimaryAction
 * can read durationSeconds from it later. The listener lives only in a field and not in the
 * Bundle, so a sheet that Android rebuilds from its arguments has none, and confirming then just
 * closes it.
 */
package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.ui.components.DurationPicker

/**
 * A sheet for picking a length of time as hours and minutes. Confirming hands the listener the
 * duration in seconds; without a listener it just closes the sheet.
 */
class DurationPickerBottomSheet : BaseBottomSheet() {

    /**
     * When null, the main button only closes the sheet and nothing is reported.
     */
    private var listener: BottomSheetSelectionListener? = null
    /**
     * Set in createContentView; while it is still null, confirming reports 0 seconds.
     */
    private var picker: DurationPicker? = null

    fun setListener(listener: BottomSheetSelectionListener?) {
        this.listener = listener
    }

    override fun createContentView(): View {
        val picker = DurationPicker(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // getLong gives 0 when the key is missing, and the elvis gives 0 when there are no
            // arguments at all, so the picker always starts from a defined value.
            setDuration(arguments?.getLong(ARG_SELECTED_DURATION, 0L) ?: 0L)
        }
        this.picker = picker
        return picker
    }

    override fun onPrimaryAction() {
        val listener = listener
        if (listener != null) {
            // Closing is left to the listener here; the default onDurationSelected does it.
            listener.onDurationSelected(this, picker?.durationSeconds ?: 0L)
        } else {
            dismissSheet()
        }
    }

    override fun onSecondaryAction() {
        // The text link closes the sheet without telling the listener.
        dismissSheet()
    }

    interface BottomSheetSelectionListener {
        /**
         * The duration in seconds; the listener closes the sheet.
         */
        fun onDurationSelected(bottomSheet: DialogFragment?, durationSecs: Long) {
            // An override that does not call super has to dismiss the sheet itself, or it stays
            // open.
            bottomSheet?.dismiss()
        }
    }

    companion object {
        /**
         * Public so that other code building this sheet's Bundle uses the same key; the value is a
         * Long.
         */
        const val ARG_SELECTED_DURATION = "selected_duration"

        /**
         * Shows the sheet starting at selectedDuration seconds; returns null once the state is
         * saved.
         */
        @JvmStatic
        fun popUp(
            fragmentManager: FragmentManager,
            title: String?,
            subtitle: String?,
            primaryButtonText: String?,
            textLink: String?,
            selectedDuration: Long,
            listener: BottomSheetSelectionListener?
        ): DurationPickerBottomSheet? {
            // DialogFragment.show commits a fragment transaction, and committing after the state
            // is saved throws; returning null lets callers skip the sheet instead.
            if (fragmentManager.isStateSaved) {
                return null
            }
            val sheet = DurationPickerBottomSheet()
            sheet.arguments = Bundle().apply {
                putString(ARG_BOTTOM_SHEET_TITLE, title)
                putString(ARG_BOTTOM_SHEET_SUBTITLE, subtitle)
                putString(ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, primaryButtonText)
                putString(ARG_BOTTOM_SHEET_TEXT_LINK_TEXT, textLink)
                putLong(ARG_SELECTED_DURATION, selectedDuration)
            }
            // Set before show, so the listener is in place before the user can tap.
            sheet.setListener(listener)
            // Every sheet uses the same tag, so popUp does not check for one already showing and
            // can stack a second.
            sheet.show(fragmentManager, TAG)
            return sheet
        }

        private const val TAG = "duration_picker"
    }
}
