package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

import org.parceler.Parcel;

/**
 * A piece of equipment of the legacy workout screens: its pictures, the weight to use, a safety
 * note, and whether it is only recommended rather than needed. Equal ids mean the same equipment.
 */
@Parcel
public class Equipment {

    long id;
    String name;
    String image;
    @SerializedName("photo_image_sm") String photoImageSm;
    String weight;
    @SerializedName("safety_description") String safetyDescription;
    boolean recommend;
    @SerializedName("weight_input") boolean weightInput;

    /**
     * Orders equipment by name, ignoring case; nameless equipment comes last.
     */
    public static class AlphabeticalSorter implements Comparator<Equipment> {
        @Override
        public int compare(Equipment a, Equipment b) {
            if (a.name == null) {
                return b.name == null ? 0 : 1;
            }
            if (b.name == null) {
                return -1;
            }
            return a.name.compareToIgnoreCase(b.name);
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPhotoImageSm() {
        return photoImageSm;
    }

    public String getWeight() {
        return weight;
    }

    public String getSafetyDescription() {
        return safetyDescription;
    }

    public boolean isRecommend() {
        return recommend;
    }

    /**
     * Equipment whose weight the user can log.
     */
    public boolean hasWeightInput() {
        return weightInput;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Equipment)) {
            return false;
        }
        return id == ((Equipment) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
