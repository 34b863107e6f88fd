package com.evvenix.sweatwithkayla.entities.activeworkout.result;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer to completing an assessment: the results and the planner event the completion was
 * logged as.
 */
public class AssessmentResultWithEventId {

    @SerializedName("event_id")
    private long eventId;
    private ArrayList<AssessmentResult1RM> results;

    public long getEventId() {
        return eventId;
    }

    /**
     * Never null.
     */
    public ArrayList<AssessmentResult1RM> getResults() {
        return results == null ? new ArrayList<>() : results;
    }
}
