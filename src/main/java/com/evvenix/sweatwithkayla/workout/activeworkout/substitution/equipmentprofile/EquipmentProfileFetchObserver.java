package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Hands each result of an equipment profile fetch to the screen, and stops observing once the
 * fetch has settled.
 */
final class EquipmentProfileFetchObserver implements Observer<Object> {
    private final EquipmentProfileActivity activity;
    private final LiveData<?> profile;

    EquipmentProfileFetchObserver(EquipmentProfileActivity activity, LiveData<?> profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void onChanged(Object value) {
        new EquipmentProfileResultHandler(activity, 0).invoke(value);
        if (!(value instanceof com.evvenix.sweatwithkayla.utils.SweatResult.Loading)) {
            profile.removeObserver(this);
        }
    }
}
