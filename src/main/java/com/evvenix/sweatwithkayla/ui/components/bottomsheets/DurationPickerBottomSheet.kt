package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter

/**
 * A sheet for picking a length of time as hours and minutes. Confirming hands the listener the
 * duration in seconds; without a listener it just closes the sheet.
 */
class DurationPickerBottomSheet : BaseBottomSheet() {

    private var listener: BottomSheetSelectionListener? = null
    private var hourColumn: SweatPicker? = null
    private var minuteColumn: SweatPicker? = null

    fun setListener(listener: BottomSheetSelectionListener?) {
        this.listener = listener
    }

    override fun createContentView(): View {
        val context = requireContext()
        val selected = arguments?.getLong(ARG_SELECTED_DURATION, 0L) ?: 0L
        val hours = SweatPicker(context).apply {
            setAdapter(object : SweatPickerAdapter<Int>(ArrayList((0..MAX_HOURS).toList())) {
                override fun getDisplayString(value: Int): String = "$value ${context.getString(R.string.hours_abbreviated)}"
            })
            scrollToPosition((selected / 3600).toInt().coerceIn(0, MAX_HOURS))
        }
        val minutes = SweatPicker(context).apply {
            setAdapter(object : SweatPickerAdapter<Int>(ArrayList((0..59).toList())) {
                override fun getDisplayString(value: Int): String = "$value ${context.getString(R.string.min)}"
            })
            scrollToPosition(((selected % 3600) / 60).toInt())
        }
        hourColumn = hours
        minuteColumn = minutes
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(hours, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(minutes, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun onPrimaryAction() {
        val listener = listener
        if (listener != null) {
            val seconds = (hourColumn?.currentPosition ?: 0) * 3600L + (minuteColumn?.currentPosition ?: 0) * 60L
            listener.onDurationSelected(this, seconds)
        } else {
            dismissSheet()
        }
    }

    override fun onSecondaryAction() {
        dismissSheet()
    }

    interface BottomSheetSelectionListener {
        /**
         * The duration in seconds; the listener closes the sheet.
         */
        fun onDurationSelected(bottomSheet: DialogFragment?, durationSecs: Long) {
            bottomSheet?.dismiss()
        }
    }

    companion object {
        const val ARG_SELECTED_DURATION = "selected_duration"
        private const val MAX_HOURS = 23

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
            sheet.setListener(listener)
            sheet.show(fragmentManager, TAG)
            return sheet
        }

        private const val TAG = "duration_picker"
    }
}
