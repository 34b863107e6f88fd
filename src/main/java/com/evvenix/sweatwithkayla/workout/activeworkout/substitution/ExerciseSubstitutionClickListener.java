/*
 * Click listener for ExerciseSubstitutionPopup that picks its response by action code. Code 0
 * dismisses the popup, and any other code calls onSecondaryClick. The clicked view is not
 * consulted.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution;

import android.view.View;

public final class ExerciseSubstitutionClickListener implements View.OnClickListener {
   public final int action;

   public final ExerciseSubstitutionPopup popup;

   public ExerciseSubstitutionClickListener(int action, ExerciseSubstitutionPopup popup) {
      this.action = action;
      this.popup = popup;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            this.popup.dismiss();
            break;
         }
         default: {
            this.popup.onSecondaryClick();
            break;
         }
      }
   }
}
