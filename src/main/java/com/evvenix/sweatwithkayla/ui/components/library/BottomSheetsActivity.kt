/*
 * Builds a demo screen in code: a navigation bar above a scrolling column of buttons, where each
 * button opens one kind of bottom sheet. The picker sheets are assembled by hand in showPicker.
 * The list sheets go through ListViewRadioBoxBottomSheet.show with a ListAdapter. The day, time
 * and date sheets use their own factories. Every sheet gets a BottomSheetsSelectionListener built
 * from this activity. The handler is public and shared, and onDestroy clears it.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DatePickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.PickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import java.util.concurrent.TimeUnit

/**
 * Components library page for the bottom sheets: one button per sheet. A choice made in a sheet
 * is shown in a toast, and the sheet closes two seconds later (BottomSheetsSelectionListener).
 */
class BottomSheetsActivity : SweatActivity() {

    /** Runs the delayed closing of the sheets. */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationBar = NavigationBar.Builder()
            .title("Bottom sheets")
            .titleAlwaysVisible()
            .backButton { navigateBack() }
            .build(this)
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        // Each button spans the width with 16dp side and top margins and no bottom margin, so the
        // gap between buttons comes from each one's top margin.
        fun add(text: String, listener: View.OnClickListener) {
            container.addView(Button(this).apply {
                this.text = text
                setOnClickListener(listener)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, 0)
            })
        }
        add("Picker") { showPicker("Picker", false, BottomSheetsSelectionListener(this, 0)) }
        add("Picker with units") { showPicker("Picker with units", true, BottomSheetsSelectionListener(this, 1)) }
        add("List") {
            // All three list buttons use the tag "list"; this one has no subtitle and an adapter
            // without descriptions.
            ListViewRadioBoxBottomSheet.show(supportFragmentManager, "List", null, getString(R.string.done), ListAdapter(false), BottomSheetsSelectionListener(this, 0), null, "list")
        }
        add("List with subtitle") {
            ListViewRadioBoxBottomSheet.show(supportFragmentManager, "List", "Pick one option", getString(R.string.done), ListAdapter(true), BottomSheetsSelectionListener(this, 1), null, "list")
        }
        add("List with text link") {
            // The Cancel text link goes to the sheet's secondary action, which only closes the
            // list sheet without calling the listener.
            ListViewRadioBoxBottomSheet.show(supportFragmentManager, "List", null, getString(R.string.done), ListAdapter(true), BottomSheetsSelectionListener(this, 2), getString(R.string.cancel), "list")
        }
        add("Day and time picker") {
            // Read once per tap, so the times passed below belong to the moment of that tap.
            val now = System.currentTimeMillis()
            // The third time is 13 days after now: 13 × 86,400,000 = 1,123,200,000 ms.
            DayTimePickerBottomSheet.popUp(supportFragmentManager, "Day and time", null, getString(R.string.done), null, now, now, now + TimeUnit.DAYS.toMillis(13), null, BottomSheetsSelectionListener(this, 3))
        }
        add("Time picker") {
            val now = System.currentTimeMillis()
            // The same call as the day and time picker, except that the third time is now rather
            // than 13 days later.
            DayTimePickerBottomSheet.popUp(supportFragmentManager, "Time", null, getString(R.string.done), null, now, now, now, null, BottomSheetsSelectionListener(this, 4))
        }
        add("Date picker") {
            // show takes no listener, so one is attached to the returned sheet; the safe call
            // skips it when show returned null because the state was already saved.
            DatePickerBottomSheet.show(supportFragmentManager, "Date", getString(R.string.done), System.currentTimeMillis(), "date")
                ?.setListener(BottomSheetsSelectionListener(this, 0))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the scroll view take all the height left under the
            // navigation bar.
            addView(NestedScrollView(context).apply { addView(container) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    override fun onDestroy() {
        // The null token removes every pending callback and message, so no delayed action runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * A wheel of numbers, with a second wheel of units when withUnits.
     */
    private fun showPicker(title: String, withUnits: Boolean, listener: PickerBottomSheet.BottomSheetSelectionListener) {
        // The same guard the sheet factories use, since show would fail once the state is saved.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        val sheet = PickerBottomSheet()
        sheet.arguments = Bundle().apply {
            putString(BaseBottomSheet.ARG_BOTTOM_SHEET_TITLE, title)
            putString(BaseBottomSheet.ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, getString(R.string.done))
            // The first column holds the strings "1" through "20".
            putStringArrayList(PickerBottomSheet.ARG_FIRST_VALUES, ArrayList((1..20).map { it.toString() }))
            // Position 4 in that list is "5", so the wheel opens on 5.
            putInt(PickerBottomSheet.ARG_FIRST_SELECTION, 4)
            if (withUnits) {
                // No ARG_SECOND_SELECTION is stored, so PickerBottomSheet's getInt default of 0
                // starts the unit wheel on "kg".
                putStringArrayList(PickerBottomSheet.ARG_SECOND_VALUES, arrayListOf("kg", "lb"))
            }
        }
        sheet.setListener(listener)
        sheet.show(supportFragmentManager, "picker")
    }

    /**
     * Four options, with a line of description under each when withDescriptions.
     */
    private class ListAdapter(private val withDescriptions: Boolean) : SelectionGroup.SelectionGroupAdapter {
        /**
         * The count bounds the index passed to getTitle and getSubtitle, which runs from 0 to 3.
         */
        override fun getCount(): Int = 4

        /**
         * Shifted by one for display: index 0 shows "Option 1".
         */
        override fun getTitle(index: Int): String = "Option ${index + 1}"

        /**
         * A null subtitle gives a title-only row.
         */
        override fun getSubtitle(index: Int): String? = if (withDescriptions) "Description of option ${index + 1}" else null
    }

}
