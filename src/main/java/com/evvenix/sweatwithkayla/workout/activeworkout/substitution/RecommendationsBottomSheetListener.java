/*
 * Turns bottom-sheet callbacks for RecommendationsFragment into view-model updates. A primary
 * action marks the substitution CONFIRMED and dismisses the sheet. Picking a row publishes the
 * matching replace option as SELECTED. Both paths finish by setting the bottom-sheet request to
 * null.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution;

import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DefaultBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet;

public final class RecommendationsBottomSheetListener implements DefaultBottomSheet.BottomSheetListener, ListViewRadioBoxBottomSheet.BottomSheetSelectionListener {
   public final RecommendationsFragment fragment;

   public RecommendationsBottomSheetListener(RecommendationsFragment recommendationsFragment) {
      this.fragment = recommendationsFragment;
   }

   @Override
   public void onPrimaryAction(DefaultBottomSheet bottomSheet) {
      RecommendationsFragment fragment = this.fragment;
      fragment.getExerciseSubstituteShareViewModel().getSubstituteState().setValue(ExerciseSubstituteShareViewModel.ExerciseSubstituteState.CONFIRMED);
      bottomSheet.dismiss();
      fragment.getRecommendationsViewModel().getBottomSheetRequest().setValue(null);
   }

   @Override
   public void onItemSelected(ListViewRadioBoxBottomSheet bottomSheet, int index) {
      RecommendationsFragment fragment = this.fragment;
      // The row index is used directly as a ReplaceOption ordinal, so the sheet's rows must follow
      // enum order. For example, index 2 selects values()[2], and an index past the last constant
      // throws ArrayIndexOutOfBoundsException.
      fragment.getExerciseSubstituteShareViewModel().getReplaceOptionSelection()
            .setValue(new ExerciseSubstituteShareViewModel.ReplaceOptionSelection(ExerciseSubstituteShareViewModel.ReplaceOptionSelectionState.SELECTED,
            ExerciseSubstituteShareViewModel.ReplaceOption.values()[index]));
      fragment.getRecommendationsViewModel().getBottomSheetRequest().setValue(null);
   }
}
