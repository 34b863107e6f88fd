/*
 * Shows a bottom sheet asking the user to confirm an exercise substitution. Pressing the confirm
 * button sets the shared view model's substituteState to CONFIRMED and closes the sheet. Code
 * observing that view model in the same activity sees the change. Callers open the sheet through
 * show(), which adds it under TAG.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment
import com.evvenix.sweatwithkayla.utils.FontUtils

class SubstituteConfirmationPrompt : SweatBottomSheetDialogFragment() {

    companion object {
        const val TAG = "substitute_confirmation_prompt"

        fun show(fragmentManager: FragmentManager): SubstituteConfirmationPrompt {
            val dialog = SubstituteConfirmationPrompt()
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance
     * and see the state written here.
     */
    private val exerciseSubstituteShareViewModel: ExerciseSubstituteShareViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.confirm_substitution_title))
        setTitleFont(FontUtils.getMontSerratBold(context))
        setTitleAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        setDescription(getString(R.string.confirm_substitution_text))
        setDescriptionAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        setupButton(topButton, getString(R.string.confirm), null, {
            exerciseSubstituteShareViewModel.substituteState.value =
                ExerciseSubstituteShareViewModel.ExerciseSubstituteState.CONFIRMED
            // Setting the state comes first, so the result is recorded before the sheet goes away.
            // The state-loss variant still dismisses after the fragment state has been saved.
            dismissAllowingStateLoss()
        }, null)
    }
}
