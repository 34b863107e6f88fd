/*
 * Maps a click to one of the activity's control handlers by a code set at construction. Code 0
 * calls the instance method onFirstControlClick, while codes 1 to 6 call static handlers that take
 * the activity as their argument. The view argument is not used.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.longform;

import android.view.View;

public final class LongFormControlClickListener implements View.OnClickListener {
   public final int action;

   public final LongFormActiveWorkoutActivity activity;

   public LongFormControlClickListener(LongFormActiveWorkoutActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            this.activity.onFirstControlClick();
            break;
         }
         case 1: LongFormActiveWorkoutActivity.onSecondControlClick(this.activity); break;
         case 2: LongFormActiveWorkoutActivity.onThirdControlClick(this.activity); break;
         case 3: LongFormActiveWorkoutActivity.onFourthControlClick(this.activity); break;
         case 4: LongFormActiveWorkoutActivity.onFifthControlClick(this.activity); break;
         case 5: LongFormActiveWorkoutActivity.onSixthControlClick(this.activity); break;
         case 6: LongFormActiveWorkoutActivity.onSeventhControlClick(this.activity); break;
         // Codes outside 0 to 6 behave exactly like code 0.
         default: {
            this.activity.onFirstControlClick();
            break;
         }
      }
   }
}
