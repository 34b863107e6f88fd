package com.evvenix.sweatwithkayla.entities.dashboard;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A tag of a workout, such as its training style or target area.
 * Fields are package-private for WorkoutTag$$Parcelable.
 */
@Parcel
public class WorkoutTag {

    long id;
    String name;
    @SerializedName("code_name") String codeName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }
}
