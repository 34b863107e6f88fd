/*
 * Shows a date picker in the base sheet and reports the chosen year, month and day to an optional
 * listener. show packs the title, button text and date into the arguments and displays the sheet.
 * createContentView reads the date back, falling back to a fixed default. Both actions go to the
 * listener, or simply dismiss the dialog when none is set. The listener lives only in a field, so
 * a sheet recreated from saved state starts without one.
 */
package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.evvenix.sweatwithkayla.ui.components.DatePicker

import java.util.Calendar

class DatePickerBottomSheet : BaseBottomSheet() {

    /**
     * Assigned in createContentView; onPrimaryAction reads it, so it is valid only once the view
     * exists.
     */
    lateinit var datePicker: DatePicker
    private var listener: BottomSheetSelectionListener? = null

    override fun createContentView(): View {
        val datePicker = DatePicker(requireContext())
        datePicker.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // With no arguments the date is null and the default below is used.
        val date: Long? = arguments?.getLong(ARG_BOTTOM_SHEET_PICKER_DATE)
        // getLong returns 0 when no date was passed
        if (date != null && date != 0L) {
            datePicker.setDate(date)
        } else {
            val calendar = Calendar.getInstance()
            // Keeps the current time of day and moves the date to 1 January 1990; month 0 is
            // January.
            calendar.set(Calendar.YEAR, 1990)
            calendar.set(Calendar.MONTH, 0)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            datePicker.setDate(calendar.timeInMillis)
        }

        this.datePicker = datePicker
        return datePicker
    }

    override fun onPrimaryAction() {
        val listener = listener
        if (listener != null) {
            // The sheet is busy at this point (confirm set it), and the listener is expected to
            // dismiss it.
            listener.onDateSelected(this, datePicker.year, datePicker.month, datePicker.day)
        } else {
            val dialog = getDialog()
            dialog?.dismiss()
        }
    }

    override fun onSecondaryAction() {
        val listener = listener
        if (listener != null) {
            // The default onCancel dismisses the sheet.
            listener.onCancel(this)
        } else {
            val dialog = getDialog()
            dialog?.dismiss()
        }
    }

    fun setListener(listener: BottomSheetSelectionListener?) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    interface BottomSheetSelectionListener {

        fun onDateSelected(datePickerBottomSheet: DatePickerBottomSheet, year: Int, month: Int, day: Int)

        /**
         * Default used when an implementation does not override it.
         */
        fun onCancel(datePickerBottomSheet: DatePickerBottomSheet) {
            datePickerBottomSheet.dismiss()
        }
    }

    companion object {

        const val ARG_BOTTOM_SHEET_PICKER_DATE = "date"

        fun show(fragmentManager: FragmentManager, title: String, primaryButtonText: String, date: Long?, tag: String?): DatePickerBottomSheet? {
            // Once the state is saved nothing is shown and null is returned.
            if (fragmentManager.isStateSaved) {
                return null
            }
            val bottomSheet = DatePickerBottomSheet()
            val arguments = Bundle()
            arguments.putString(ARG_BOTTOM_SHEET_TITLE, title)
            // Null subtitle and link text leave both at the layout's own visibility, since the
            // base sheet only shows non-empty values.
            arguments.putString(ARG_BOTTOM_SHEET_SUBTITLE, null)
            arguments.putString(ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, primaryButtonText)
            arguments.putString(ARG_BOTTOM_SHEET_TEXT_LINK_TEXT, null)
            // A null date is stored as 0; 0 makes the picker fall back to its default
            // date.
            arguments.putLong(ARG_BOTTOM_SHEET_PICKER_DATE, date ?: 0L)
            bottomSheet.setArguments(arguments)
            bottomSheet.show(fragmentManager, tag)
            return bottomSheet
        }
    }
}
