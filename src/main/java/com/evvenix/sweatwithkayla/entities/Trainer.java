/*
 * Holds a trainer as read from the API, and Parceler carries it between screens through the JSON
 * wrapper Trainer$$Parcelable. Equality and hashing use only id. Two copies of one trainer with
 * different programs or images therefore count as equal in sets and as map keys.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * A trainer and, where the API sends them, the trainer's programs.
 */
@Parcel
public class Trainer {

    long id;
    String name;
    @SerializedName("code_name") String codeName;
    @SerializedName("hero_image_url") String heroImageUrl;
    @SerializedName("profile_image_url") String profileImageUrl;
    /**
     * This is null when the JSON has no programs key, and getPrograms returns it unchanged.
     */
    ArrayList<Program> programs;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getHeroImageUrl() {
        return heroImageUrl;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public ArrayList<Program> getPrograms() {
        return programs;
    }

    /**
     * Trainers are the same trainer when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Trainer)) {
            return false;
        }
        return id == ((Trainer) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
