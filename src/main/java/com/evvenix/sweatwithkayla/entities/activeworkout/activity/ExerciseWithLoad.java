package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.onerm.LoadFrom1RM;

/**
 * An exercise with a weight: its target effort (RPE) and, when the user has a one-rep maximum,
 * the load worked out from it.
 */
public class ExerciseWithLoad extends Exercise {

    private float rpe;
    @SerializedName("one_rm_load")
    private LoadFrom1RM oneRmLoad;

    @Override
    public Type getType() {
        return Type.EXERCISE_WITH_LOAD;
    }

    public float getRpe() {
        return rpe;
    }

    public LoadFrom1RM getOneRmLoad() {
        return oneRmLoad;
    }

    /**
     * The weight of the one-rep-maximum load; 0 without one.
     */
    public float getLoadWeight() {
        return oneRmLoad == null ? 0 : oneRmLoad.getWeight();
    }

    /**
     * " • " and the load weight, to follow the volume; "" without a load.
     */
    @Override
    public String getLoadDetail(Context context) {
        if (getLoadWeight() > 0) {
            return " \u2022 " + ExerciseHelper.formatWeight(getLoadWeight());
        }
        return "";
    }
}
