/*
 * Kotlin one-argument callback bound to a RecommendationsFragment, whose action code decides which
 * fragment handler gets the value. State values from the shared view models are filtered, so the
 * fragment only reacts to a CONFIRMED substitution or to SELECTED equipment. Exercise items and
 * replace-option selections are passed through unchanged.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecommendationsFragmentCallback implements Function1 {
   public final int action;

   public final RecommendationsFragment fragment;

   public RecommendationsFragmentCallback(RecommendationsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // The action fixes both the input type and the handler. Cases 0 and 3 filter by state;
      // cases 1 and 2 and the default forward the value. Every case returns Unit.
      switch (this.action) {
         case 0: {
            ExerciseSubstituteShareViewModel.ExerciseSubstituteState state = (ExerciseSubstituteShareViewModel.ExerciseSubstituteState)value;
            // A null state is ignored. Only CONFIRMED triggers handling.
            if (state == ExerciseSubstituteShareViewModel.ExerciseSubstituteState.CONFIRMED) {
               this.fragment.handleSubstituteState();
            }
            return Unit.INSTANCE;
         }
         // Code 1 hands an exercise item over as chosen, and code 2 sends the same item type to
         // the details handler.
         case 1: RecommendationsFragment.onExerciseSelected(this.fragment, (RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem)value); return Unit.INSTANCE;
         case 2: RecommendationsFragment.onExerciseDetailsRequested(this.fragment, (RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem)value); return Unit.INSTANCE;
         case 3: {
            EquipmentSelectionShareViewModel.EquipmentSelectionState state = (EquipmentSelectionShareViewModel.EquipmentSelectionState)value;
            // As in case 0, any state other than SELECTED, including null, is dropped.
            if (state == EquipmentSelectionShareViewModel.EquipmentSelectionState.SELECTED) {
               this.fragment.handleEquipmentSelection();
            }
            return Unit.INSTANCE;
         }
         // Codes above 3 and negative codes expect a ReplaceOptionSelection, and any other type
         // throws ClassCastException.
         default: RecommendationsFragment.onReplaceOptionSelection(this.fragment, (ExerciseSubstituteShareViewModel.ReplaceOptionSelection)value); return Unit.INSTANCE;
      }
   }
}
