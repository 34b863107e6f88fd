package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import com.google.gson.annotations.SerializedName;

/**
 * A yoga pose; it may carry its Sanskrit name, shown as a second name under the pose.
 */
public class Pose extends Exercise {

    @SerializedName("sanskrit_name")
    private String sanskritName;

    @Override
    public Type getType() {
        return Type.POSE;
    }

    public String getSanskritName() {
        return sanskritName;
    }

    public String getSecondaryName() {
        return sanskritName;
    }
}
