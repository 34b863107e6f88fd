/*
 * Kotlin one-argument callback that passes an observed value to one of three static handlers on
 * ExerciseSubstitutionPopup, chosen by action code. Code 0 expects a SurveyResult, code 1 an
 * EquipmentSelectionState, and any other code an ExerciseSubstituteState. A value of the wrong
 * type throws ClassCastException.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExerciseSubstitutionStateHandler implements Function1 {
   public final int action;

   public final ExerciseSubstitutionPopup popup;

   public ExerciseSubstitutionStateHandler(int action, ExerciseSubstitutionPopup popup) {
      this.action = action;
      this.popup = popup;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.action) {
         case 0: ExerciseSubstitutionPopup.onSurveyResult(this.popup, (SurveyAndEquipmentShareViewModel.SurveyResult)value); break;
         case 1: ExerciseSubstitutionPopup.onEquipmentSelectionState(this.popup, (EquipmentSelectionShareViewModel.EquipmentSelectionState)value); break;
         default: ExerciseSubstitutionPopup.onExerciseSubstituteState(this.popup, (ExerciseSubstituteShareViewModel.ExerciseSubstituteState)value);
      }
      // The handlers' results are ignored, and Unit satisfies the Function1 return type.
      return Unit.INSTANCE;
   }
}
