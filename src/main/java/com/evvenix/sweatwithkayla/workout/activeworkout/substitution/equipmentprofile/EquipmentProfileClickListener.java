/*
 * Click listener for EquipmentProfileActivity. Code 0 closes the screen through onCloseClicked,
 * and any other code fetches the equipment profile again. Each retry click registers a new
 * EquipmentProfileFetchObserver with the activity as lifecycle owner, so LiveData drops that
 * observer when the activity is destroyed.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import android.view.View;

import androidx.lifecycle.LiveData;

public final class EquipmentProfileClickListener implements View.OnClickListener {
   public final int action;

   public final EquipmentProfileActivity activity;

   public EquipmentProfileClickListener(EquipmentProfileActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            this.activity.onCloseClicked();
            break;
         }
         default: {
            // Fetches the equipment profile again and observes the result
            LiveData equipmentProfile = this.activity.getViewModel().getEquipmentProfile();
            equipmentProfile.observe(this.activity, new EquipmentProfileFetchObserver(this.activity, equipmentProfile));
            break;
         }
      }
   }
}
