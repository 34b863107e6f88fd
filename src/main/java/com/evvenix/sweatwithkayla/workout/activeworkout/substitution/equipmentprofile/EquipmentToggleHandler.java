/*
 * Kotlin two-argument callback that receives a list item and its new checked state. Code 0 handles
 * a HeaderItem through onHeaderToggled, and any other code handles an Equipment through
 * onEquipmentToggled, returning that handler's result.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;

import kotlin.jvm.functions.Function2;

public final class EquipmentToggleHandler implements Function2 {
   public final int action;

   public final EquipmentProfileActivity activity;

   public EquipmentToggleHandler(EquipmentProfileActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object item, Object checked) {
      Object result;
      switch (this.action) {
         // The second argument must be a non-null Boolean, since unboxing null throws
         // NullPointerException.
         case 0: result = EquipmentProfileActivity.onHeaderToggled(this.activity, (EquipmentProfileActivity.AllEquipmentAdapter.EquipmentListItem.HeaderItem)item, ((Boolean)checked).booleanValue()); break;
         default: result = EquipmentProfileActivity.onEquipmentToggled(this.activity, (Equipment)item, ((Boolean)checked).booleanValue());
      }
      return result;
   }
}
