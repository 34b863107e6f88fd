/*
 * Kotlin no-argument callback whose action code picks between two separate jobs for
 * EquipmentProfileActivity. Code 0 redraws the equipment list from the view model's current items,
 * passing false as the second argument, and returns Unit. Any other code returns a new
 * EquipmentProfileViewModelFactory built for the activity.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EquipmentProfileInitializer implements Function0 {
   public final int action;

   public final EquipmentProfileActivity activity;

   public EquipmentProfileInitializer(EquipmentProfileActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.action) {
         case 0: {
            this.activity.updateEquipmentList(this.activity.getViewModel().getEquipmentItems(), false);
            return Unit.INSTANCE;
         }
         default: {
            return new EquipmentProfileViewModelFactory(this.activity);
         }
      }
   }
}
