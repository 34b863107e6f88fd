package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPickerAdapter

/**
 * A sheet with one wheel column of values (ARG_FIRST_VALUES) and, when given, a second column
 * (ARG_SECOND_VALUES) beside it, such as a unit. A sheet without a subtitle of its own shows the
 * values picked so far under the title. Confirming hands the listener the position chosen in the
 * first column; without a listener it just closes the sheet.
 */
class PickerBottomSheet : BaseBottomSheet() {

    private var listener: BottomSheetSelectionListener? = null
    private var firstSelection = 0
    private var secondSelection = 0
    private var firstValue: Any? = null
    private var secondValue: Any? = null

    fun setListener(listener: BottomSheetSelectionListener?) {
        this.listener = listener
    }

    override fun createContentView(): View {
        val context = requireContext()
        val arguments = arguments
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        arguments?.getStringArrayList(ARG_FIRST_VALUES)?.let { values ->
            firstSelection = arguments.getInt(ARG_FIRST_SELECTION, 0)
            layout.addView(column(values, firstSelection, 0), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        arguments?.getStringArrayList(ARG_SECOND_VALUES)?.let { values ->
            secondSelection = arguments.getInt(ARG_SECOND_SELECTION, 0)
            layout.addView(column(values, secondSelection, 1), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        return layout
    }

    private fun column(values: ArrayList<String>, selection: Int, id: Int): SweatPicker {
        return SweatPicker(requireContext()).apply {
            setAdapter(object : SweatPickerAdapter<String>(values) {
                override fun getDisplayString(value: String): String = value
            })
            scrollToPosition(selection)
            val columnListener = PickerBottomSheetListener(this@PickerBottomSheet, id)
            setOnSelectionChangeListener(columnListener)
            setOnValueChangeListener(columnListener)
        }
    }

    private fun showPickedValues() {
        if (view != null && arguments?.getString(ARG_BOTTOM_SHEET_SUBTITLE).isNullOrEmpty()) {
            setSubtitle(listOfNotNull(firstValue, secondValue).joinToString(" "))
        }
    }

    override fun onPrimaryAction() {
        val listener = listener
        if (listener != null) {
            listener.onPickerItemSelected(this, firstSelection)
        } else {
            dismissSheet()
        }
    }

    override fun onSecondaryAction() {
        dismissSheet()
    }

    /**
     * Told which position was confirmed. Screens override whichever name they use; the first falls
     * back to the second.
     */
    interface BottomSheetSelectionListener {
        fun onPickerItemSelected(bottomSheet: PickerBottomSheet, index: Int) {
            onSheetSelected(bottomSheet, index)
        }

        fun onSheetSelected(bottomSheet: PickerBottomSheet, index: Int) {
        }
    }

    companion object {
        /** ArrayList<String> of the first column's values. */
        const val ARG_FIRST_VALUES = "arg_first_values"
        /** Int: the first column's starting position. */
        const val ARG_FIRST_SELECTION = "arg_first_selection"
        /** ArrayList<String> of the second column's values, if there is a second column. */
        const val ARG_SECOND_VALUES = "arg_second_values"
        /** Int: the second column's starting position. */
        const val ARG_SECOND_SELECTION = "arg_second_selection"

        @JvmStatic
        fun onFirstSelectionChanged(sheet: PickerBottomSheet, index: Int) {
            sheet.firstSelection = index
        }

        @JvmStatic
        fun onSecondSelectionChanged(sheet: PickerBottomSheet, index: Int) {
            sheet.secondSelection = index
        }

        @JvmStatic
        fun onFirstValueChanged(sheet: PickerBottomSheet, value: Any?) {
            sheet.firstValue = value
            sheet.showPickedValues()
        }

        @JvmStatic
        fun onSecondValueChanged(sheet: PickerBottomSheet, value: Any?) {
            sheet.secondValue = value
            sheet.showPickedValues()
        }
    }
}
