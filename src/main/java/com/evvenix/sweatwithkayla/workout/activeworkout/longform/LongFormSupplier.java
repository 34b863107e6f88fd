/*
 * Supplies a value from LongFormActiveWorkoutActivity each time it is invoked. Code 0 returns
 * lazyPrimaryValue and every other code returns lazySecondaryValue. The result comes back as
 * Object, so callers must cast it.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.longform;

import kotlin.jvm.functions.Function0;

public final class LongFormSupplier implements Function0 {
   public final int action;

   public final LongFormActiveWorkoutActivity activity;

   public LongFormSupplier(LongFormActiveWorkoutActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.action) {
         case 0: return LongFormActiveWorkoutActivity.lazyPrimaryValue(this.activity);
         default: return LongFormActiveWorkoutActivity.lazySecondaryValue(this.activity);
      }
   }
}
