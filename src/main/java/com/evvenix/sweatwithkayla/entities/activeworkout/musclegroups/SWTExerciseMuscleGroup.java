/*
 * Holds the names of an exercise's primary and secondary muscle groups and passes them between
 * Android components as a Parcelable, with getters that never hand out null.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.musclegroups;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The muscle groups an exercise works: the primary ones and those it works less.
 */
public class SWTExerciseMuscleGroup implements Parcelable {

    private ArrayList<String> primary;
    private ArrayList<String> secondary;

    /**
     * Never null.
     */
    public ArrayList<String> getPrimary() {
        // A missing list yields a new empty list on each call, so adding to it leaves this object
        // unchanged; a present list is returned as it is.
        return primary == null ? new ArrayList<>() : primary;
    }

    /**
     * Never null.
     */
    public ArrayList<String> getSecondary() {
        return secondary == null ? new ArrayList<>() : secondary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null survives the parcel and the getters still cover it.
        dest.writeStringList(primary);
        dest.writeStringList(secondary);
    }

    public static final Creator<SWTExerciseMuscleGroup> CREATOR = new Creator<SWTExerciseMuscleGroup>() {
        @Override
        public SWTExerciseMuscleGroup createFromParcel(Parcel in) {
            SWTExerciseMuscleGroup group = new SWTExerciseMuscleGroup();
            group.primary = in.createStringArrayList();
            group.secondary = in.createStringArrayList();
            return group;
        }

        @Override
        public SWTExerciseMuscleGroup[] newArray(int size) {
            return new SWTExerciseMuscleGroup[size];
        }
    };
}
