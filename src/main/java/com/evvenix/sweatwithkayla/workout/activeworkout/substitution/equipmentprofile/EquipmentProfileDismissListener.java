/*
 * Dialog dismiss listener for EquipmentProfileActivity. Code 0 forwards the dismissal to
 * onDialogDismissed, and any other code finishes the activity, so dismissing that dialog also
 * closes the screen.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import android.content.DialogInterface;

public final class EquipmentProfileDismissListener implements DialogInterface.OnDismissListener {
   public final int action;

   public final EquipmentProfileActivity activity;

   public EquipmentProfileDismissListener(EquipmentProfileActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      switch (this.action) {
         case 0: EquipmentProfileActivity.onDialogDismissed(this.activity); break;
         default: {
            this.activity.finish();
            break;
         }
      }
   }
}
