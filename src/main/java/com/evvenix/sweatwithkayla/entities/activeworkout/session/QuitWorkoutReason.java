package com.evvenix.sweatwithkayla.entities.activeworkout.session;

import com.google.gson.annotations.SerializedName;

/**
 * Why the user quit a workout: the answer picked in the quit survey and any text typed.
 */
public class QuitWorkoutReason {

    @SerializedName("survey_type")
    private long surveyType;
    @SerializedName("survey_option_id")
    private long surveyOptionId;
    @SerializedName("custom_answer")
    private String customAnswer;

    public long getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(long surveyType) {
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
        return "QuitWorkoutReason{surveyType=" + surveyType + ", surveyOptionId=" + surveyOptionId
                + ", customAnswer='" + customAnswer + "'}";
    }
}
