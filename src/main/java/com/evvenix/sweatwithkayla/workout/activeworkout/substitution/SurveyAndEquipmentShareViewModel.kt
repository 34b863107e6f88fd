package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the steps of an exercise substitution: the reason the user gave in the survey.
 */
class SurveyAndEquipmentShareViewModel : ViewModel() {

    /**
     * reason is the code sent with the recommendations request ("too_hard", "no_equipment", ...).
     */
    data class SurveyResult(val reason: String)

    val surveyResult = MutableLiveData<SurveyResult>()
}
