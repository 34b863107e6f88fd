/*
 * Describes a circuit's type, read from JSON through Gson and parcelled through Parceler; Circuit
 * reads name and codeName from it directly.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CircuitType {
    public static final String TYPE_CARDIO = "cardio";
    public static final String TYPE_MOVEMENT = "movement";
    /**
     * Filled from the JSON key "code_name"; Circuit compares this value with its type constants,
     * for example in getRepeat.
     */
    @SerializedName("code_name")
    String codeName;
    long id;
    boolean looping;
    String name;

    public String getCodeName() {
        return this.codeName;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
