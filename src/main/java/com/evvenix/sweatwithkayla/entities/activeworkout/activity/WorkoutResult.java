package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import com.google.gson.annotations.SerializedName;

/**
 * An activity that records a result, such as what was lifted in an assessment.
 */
public abstract class WorkoutResult extends WorkoutActivity {

    @SerializedName("result_type")
    protected String resultType;

    public String getResultType() {
        return resultType;
    }
}
