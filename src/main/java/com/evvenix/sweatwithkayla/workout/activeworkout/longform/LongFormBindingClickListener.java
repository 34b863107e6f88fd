/*
 * Sends a view click to one of four static handlers on LongFormActiveWorkoutActivity, picked by an
 * action code fixed at construction. Each handler gets both the layout binding and the activity.
 * The clicked view is ignored, so one instance can serve several views.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.longform;

import android.view.View;

import com.evvenix.sweatwithkayla.databinding.ActivityLongFormActiveWorkoutBinding;

public final class LongFormBindingClickListener implements View.OnClickListener {
   public final int action;

   public final LongFormActiveWorkoutActivity activity;

   public final ActivityLongFormActiveWorkoutBinding binding;

   public LongFormBindingClickListener(ActivityLongFormActiveWorkoutBinding activityLongFormActiveWorkoutBinding, LongFormActiveWorkoutActivity activity, int action) {
      this.action = action;
      this.binding = activityLongFormActiveWorkoutBinding;
      this.activity = activity;
   }

   public LongFormBindingClickListener(ActivityLongFormActiveWorkoutBinding activityLongFormActiveWorkoutBinding, LongFormActiveWorkoutActivity longFormActiveWorkoutActivity) {
      // Code 3 matches no case, so every instance built through this constructor calls
      // onBindingClickDefault.
      this(activityLongFormActiveWorkoutBinding, longFormActiveWorkoutActivity, 3);
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: LongFormActiveWorkoutActivity.onBindingClickPrimary(this.binding, this.activity); break;
         case 1: LongFormActiveWorkoutActivity.onBindingClickSecondary(this.binding, this.activity); break;
         case 2: LongFormActiveWorkoutActivity.onBindingClickTertiary(this.binding, this.activity); break;
         // Any code outside 0 to 2 lands here, including 3 and negative values.
         default: LongFormActiveWorkoutActivity.onBindingClickDefault(this.binding, this.activity); break;
      }
   }
}
