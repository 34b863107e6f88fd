/*
 * Holds one instruction step (id, title and details) and passes it between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.activity.instruction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of an exercise's instructions.
 */
public class ExerciseInstruction implements Parcelable {

    private long id;
    private String title;
    private String details;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, title, details, and createFromParcel reads them back in exactly this
        // order, so a new field has to be added in both places.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(details);
    }

    public static final Creator<ExerciseInstruction> CREATOR = new Creator<ExerciseInstruction>() {
        @Override
        public ExerciseInstruction createFromParcel(Parcel in) {
            // Fields are set directly on a fresh instance because the class has no setters or
            // field constructor.
            ExerciseInstruction instruction = new ExerciseInstruction();
            instruction.id = in.readLong();
            instruction.title = in.readString();
            instruction.details = in.readString();
            return instruction;
        }

        @Override
        public ExerciseInstruction[] newArray(int size) {
            return new ExerciseInstruction[size];
        }
    };
}
