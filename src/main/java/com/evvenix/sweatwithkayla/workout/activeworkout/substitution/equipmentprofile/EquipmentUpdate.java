package com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile;

import com.google.gson.annotations.SerializedName;

/**
 * One change to the user's equipment profile: whether the piece of equipment with this id is at
 * hand. Sent in a list by Apis.updateEquipmentProfile.
 */
public class EquipmentUpdate {

    @SerializedName("id")
    private final long id;
    @SerializedName("selected")
    private final boolean selected;

    public EquipmentUpdate(long id, boolean selected) {
        this.id = id;
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}
