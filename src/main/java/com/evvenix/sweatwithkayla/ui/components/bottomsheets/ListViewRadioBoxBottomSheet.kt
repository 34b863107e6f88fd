package com.evvenix.sweatwithkayla.ui.components.bottomsheets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup

/**
 * A sheet listing options with radio buttons (from a SelectionGroupAdapter) and a confirm button.
 * Confirming hands the chosen position to the listener; without a listener, or with nothing
 * chosen, it just closes the sheet.
 */
class ListViewRadioBoxBottomSheet : BaseBottomSheet() {

    private var adapter: SelectionGroup.SelectionGroupAdapter? = null
    private var listener: BottomSheetSelectionListener? = null
    private var selectionGroup: SelectionGroup? = null

    fun setAdapter(adapter: SelectionGroup.SelectionGroupAdapter?) {
        this.adapter = adapter
        selectionGroup?.setAdapter(adapter)
    }

    fun setListener(listener: BottomSheetSelectionListener?) {
        this.listener = listener
    }

    override fun createContentView(): View {
        val group = SelectionGroup(requireContext()).apply {
            setSelectionType(SelectionGroup.SelectionType.RADIO_BUTTON)
            setSelectionItemStyle(SelectionGroup.SelectionItemStyle.TITLE_WITH_DESCRIPTION)
            val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            setPadding(padding, 0, padding, 0)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setAdapter(adapter)
        }
        selectionGroup = group
        return group
    }

    override fun onPrimaryAction() {
        val listener = listener
        val selected = selectionGroup?.getSelectedPositions()?.firstOrNull()
        if (listener != null && selected != null) {
            listener.onItemSelected(this, selected)
        } else {
            dismissSheet()
        }
    }

    override fun onSecondaryAction() {
        dismissSheet()
    }

    /**
     * Told which position was confirmed. Screens override whichever name they use: each method
     * falls back to the next, so one override is enough.
     */
    interface BottomSheetSelectionListener {
        fun onItemSelected(bottomSheet: ListViewRadioBoxBottomSheet, index: Int) {
            onListItemSelected(bottomSheet, index)
        }

        fun onListItemSelected(bottomSheet: ListViewRadioBoxBottomSheet, index: Int) {
            onWorkoutCategorySelected(bottomSheet, index)
        }

        fun onWorkoutCategorySelected(bottomSheet: ListViewRadioBoxBottomSheet, index: Int) {
        }
    }

    companion object {

        /**
         * Shows the sheet; returns null once the state is saved. An adapter that is also a
         * BottomSheetSelectionListener serves as the listener when none is given.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            subtitle: String?,
            primaryButtonText: String?,
            adapter: SelectionGroup.SelectionGroupAdapter?,
            listener: BottomSheetSelectionListener?,
            textLink: String?,
            tag: String?
        ): ListViewRadioBoxBottomSheet? {
            if (fragmentManager.isStateSaved) {
                return null
            }
            val sheet = ListViewRadioBoxBottomSheet()
            sheet.arguments = Bundle().apply {
                putString(ARG_BOTTOM_SHEET_TITLE, title)
                putString(ARG_BOTTOM_SHEET_SUBTITLE, subtitle)
                putString(ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, primaryButtonText)
                putString(ARG_BOTTOM_SHEET_TEXT_LINK_TEXT, textLink)
            }
            sheet.setAdapter(adapter)
            sheet.setListener(listener ?: adapter as? BottomSheetSelectionListener)
            sheet.show(fragmentManager, tag)
            return sheet
        }

        /**
         * The same sheet, with the arguments in the order the older screens pass them.
         */
        @JvmStatic
        fun popUp(
            fragmentManager: FragmentManager,
            title: String?,
            subtitle: String?,
            primaryButtonText: String?,
            textLink: String?,
            adapter: SelectionGroup.SelectionGroupAdapter?,
            listener: BottomSheetSelectionListener?,
            tag: String?
        ): ListViewRadioBoxBottomSheet? {
            return show(fragmentManager, title, subtitle, primaryButtonText, adapter, listener, textLink, tag)
        }
    }
}
