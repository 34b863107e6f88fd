/*
 * A bottom sheet that asks whether a substitution should replace every repeat of an exercise or
 * just one, offered as a radio group. The starting choice comes from saved instance state, else
 * the activity-scoped shared view model's current replaceState, else REPLACE_ALL. Taps change only
 * the local replaceSelection; Confirm writes a SELECTED ReplaceOptionSelection to the shared view
 * model and closes the sheet, which is how the hosting screen gets the answer.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment
import com.evvenix.sweatwithkayla.onboarding.SweatRadioGroup
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseSubstituteShareViewModel.ReplaceOption
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseSubstituteShareViewModel.ReplaceOptionSelection
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseSubstituteShareViewModel.ReplaceOptionSelectionState

class ReplaceOptionPrompt : SweatBottomSheetDialogFragment() {

    companion object {
        const val SELECTION = "selection"
        const val TAG = "replace_option_prompt"
        /**
         * Shown under TAG, so the fragment manager can find it again by that tag; the instance is
         * returned to the caller.
         */
        fun show(fragmentManager: FragmentManager): ReplaceOptionPrompt {
            val f = ReplaceOptionPrompt()
            f.show(fragmentManager, TAG)
            return f
        }
    }

    private val exerciseSubstituteShareViewModel: ExerciseSubstituteShareViewModel by activityViewModels()

    /**
     * The option checked in the radio group, not yet confirmed.
     */
    private var replaceSelection: ReplaceOption = ReplaceOption.REPLACE_ALL

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved as its ordinal; onViewCreated maps it back through ReplaceOption.values(), so both
        // rely on the same constant order.
        outState.putInt(SELECTION, replaceSelection.ordinal)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state comes first, so after recreation an unconfirmed tap survives instead of
        // reverting to the view model's last confirmed option.
        replaceSelection = if (savedInstanceState != null)
            ReplaceOption.values()[savedInstanceState.getInt(SELECTION)]
        else
            exerciseSubstituteShareViewModel.replaceState.value?.replaceOption
                ?: ReplaceOption.REPLACE_ALL
        setTitle(getString(R.string.substitute_repeated_exercises_title))
        setTitleFont(FontUtils.getMontSerratBold(context))
        setTitleAlignment(2)
        setDescription(getString(R.string.substitute_repeated_exercises_text))
        setDescriptionAlignment(2)
        // With no context the default top margin is kept.
        context?.let { setButtonTopMargin(it.resources.getDimensionPixelSize(R.dimen.dimen_16dp)) }
        setupButton(topButton, getString(R.string.confirm), null, View.OnClickListener {
            // The only write to the shared view model here; closing the sheet any other way leaves
            // replaceState as it was.
            exerciseSubstituteShareViewModel.replaceState.value = ReplaceOptionSelection(
                ReplaceOptionSelectionState.SELECTED, replaceSelection
            )
            // Allowing state loss keeps the dismiss from throwing if the host's state was already
            // saved.
            dismissAllowingStateLoss()
        }, null)

        val radioGroup = SweatRadioGroup(view.context)
        radioGroup.id = R.id.radio_group
        val radioGroupParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        radioGroupParams.topMargin =
            view.context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
        radioGroup.layoutParams = radioGroupParams
        radioGroup.setTitleAsAllCaps(false)
        radioGroup.showRippleOnSelect(false)
        radioGroup.setSpaceBetweenItems(radioGroup.context.resources.getDimensionPixelSize(R.dimen.dimen_2dp))
        // One row per ReplaceOption, with row index equal to the constant's ordinal; rows have
        // titles but no details.
        radioGroup.setAdapter(object : SweatRadioGroup.SweatRadioGroupAdapter {
            override fun getCount(): Int {
                return ReplaceOption.values().size
            }

            override fun getDetails(index: Int): String? {
                return null
            }

            override fun getTitle(index: Int): String {
                return when (ReplaceOption.values()[index]) {
                    ReplaceOption.REPLACE_ALL -> getString(R.string.substitute_repeated_exercises_option_replace_all)
                    ReplaceOption.REPLACE_ONE -> getString(R.string.substitute_repeated_exercises_replace_one)
                }
            }

            override fun isChecked(index: Int): Boolean {
                // Compares by position, so the row for the restored or default choice starts
                // checked.
                return ReplaceOption.values().indexOf(replaceSelection) == index
            }
        })
        radioGroup.setSweatRadioGroupCheckListener(object :
            SweatRadioGroup.SweatRadioGroupCheckListener {
            override fun onItemChecked(index: Int) {
                // The index maps back through values(), in the same order the adapter used to
                // build the rows.
                replaceSelection = ReplaceOption.values()[index]
            }
        })
        setDialogContent(radioGroup, false, true)
    }
}
