package com.evvenix.sweatwithkayla.entities.activeworkout.session;

import com.google.gson.annotations.SerializedName;

/**
 * Why the user quit a workout: the answer picked in the quit survey and any text typed.
 */
public class QuitWorkoutReason {

    /**
     * The survey's type name, e.g. "quit_workout".
     */
    @SerializedName("survey_type")
    private String surveyType;
    @SerializedName("survey_option_id")
    private long surveyOptionId;
    @SerializedName("custom_answer")
    private String customAnswer;

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    public long getSurveyOptionId() {
        return surveyOptionId;
    }

    public void setSurveyOptionId(long surveyOptionId) {
        this.surveyOptionId = surveyOptionId;
    }

    public String getCustomAnswer() {
        return customAnswer;
    }

    public void setCustomAnswer(String customAnswer) {
        this.customAnswer = customAnswer;
    }

    @Override
    public String toString() {
        return "QuitWorkoutReason{surveyType='" + surveyType + "', surveyOptionId=" + surveyOptionId
                + ", customAnswer='" + customAnswer + "'}";
    }
}
