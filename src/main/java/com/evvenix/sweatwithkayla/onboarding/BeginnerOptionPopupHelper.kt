/*
 * Shows a bottom sheet that lists the given workout weeks as radio rows, titled by each week's
 * difficulty name and subtitled by its details, with the row at selectIndex pre-checked and the
 * confirm-difficulty label on the button.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.WorkoutWeek
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet

@Suppress("NewApi")
object BeginnerOptionPopupHelper {
    @JvmStatic
    fun popUp(context: Context, fragmentManager: FragmentManager, workoutWeeks: List<WorkoutWeek>, selectIndex: Int) {
        val title = context.getString(R.string.macrocycle_selection_title)
        val confirmText = context.getString(R.string.confirm_difficulty)
        ListViewRadioBoxBottomSheet.popUp(fragmentManager, title, null, confirmText, null,
                object : SelectionGroup.SelectionGroupAdapter {
                    override fun getTitle(index: Int): String {
                        return workoutWeeks[index].difficultyName
                    }

                    override fun getSubtitle(index: Int): String {
                        return workoutWeeks[index].details
                    }

                    override fun isChecked(index: Int): Boolean {
                        // Only the row whose index equals selectIndex reports checked, so a
                        // negative or out-of-range selectIndex leaves every row unchecked.
                        return selectIndex == index
                    }

                    override fun getCount(): Int {
                        return workoutWeeks.size
                    }
                }, null, TAG)
    }

    /**
     * Passed as the last argument to popUp as the sheet's tag.
     */
    const val TAG = "beginner_option_popup"
}
