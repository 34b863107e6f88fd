/*
 * Kotlin one-argument callback for EquipmentProfileActivity. Code 0 passes a SweatResult to
 * onEquipmentProfileResult, and any other code passes an Equipment to onEquipmentClicked. It
 * returns whatever the chosen handler returns rather than a fixed Unit, and a value of the wrong
 * type throws ClassCastException.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.utils.SweatResult;

import kotlin.jvm.functions.Function1;

public final class EquipmentProfileResultHandler implements Function1 {
   public final int action;

   public final EquipmentProfileActivity activity;

   public EquipmentProfileResultHandler(EquipmentProfileActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch (this.action) {
         case 0: result = EquipmentProfileActivity.onEquipmentProfileResult(this.activity, (SweatResult)value); break;
         default: result = EquipmentProfileActivity.onEquipmentClicked(this.activity, (Equipment)value);
      }
      return result;
   }
}
