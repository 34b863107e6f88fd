/*
 * Runnable that applies a stored boolean to one of three kinds of target, chosen by action code.
 * Code 0 hands it to EquipmentProfileActivity.applyPendingState, and code 1 hands it to
 * RunningServiceViewModel.applyRunningState. Any other code writes it into a field of an object
 * reached through the target.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import com.evvenix.sweatwithkayla.workout.running.services.RunningServiceViewModel;

import h7.h_2;

import l7.g0_2;

import r7.s_2;
import r7.y_2;

public final class DeferredStateRunnable implements Runnable {
   public final int action;
   public final Object target;
   public final boolean enabled;

   public DeferredStateRunnable(boolean enabled, int action, Object target) {
      this.action = action;
      this.target = target;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0:
            EquipmentProfileActivity.applyPendingState((EquipmentProfileActivity)this.target, this.enabled);
            break;
         case 1:
            RunningServiceViewModel.applyRunningState((RunningServiceViewModel)this.target, this.enabled);
            break;
         default:
            // For the default case the target must be a dp.b_2 whose b field holds an s_2,
            // otherwise the casts throw ClassCastException.
            s_2 holder = (s_2)((dp.b_2)this.target).b;
            String tag = g0_2.a;
            y_2 player = holder.a;
            // Only notifies listeners (event 23) when the flag actually changes
            if (player.D0 != this.enabled) {
               player.D0 = this.enabled;
               player.m.g(23, new h_2(this.enabled, 2));
            }
      }

   }
}
