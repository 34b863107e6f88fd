package com.evvenix.sweatwithkayla.entities;

import java.util.HashMap;

/**
 * The user's answers to several surveys, by survey code name: {"surveys": {"code": [option ids]}}.
 * Sent to and read back from the surveys endpoint.
 */
public class SurveyAnswersBody {

    private HashMap<String, long[]> surveys;

    public SurveyAnswersBody(HashMap<String, long[]> surveys) {
        this.surveys = surveys;
    }

    /**
     * Never null.
     */
    public HashMap<String, long[]> getSurveys() {
        return surveys == null ? new HashMap<>() : surveys;
    }
}
