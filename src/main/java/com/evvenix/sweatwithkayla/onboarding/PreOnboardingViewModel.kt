/*
 * Loads the onboarding surveys and marks the user as program agnostic through two network calls,
 * exposing each result as LiveData of SweatResult. Each public method creates a fresh
 * MutableLiveData, starts a SweatCall and returns the LiveData at once. The callbacks then move
 * that LiveData through loading to success or failed. Surveys are put in the order of surveyIds
 * before they are delivered.
 */
package com.evvenix.sweatwithkayla.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.utils.SweatResult

class PreOnboardingViewModel: ViewModel() {

    /**
     * The order of these IDs fixes the order of the delivered surveys, and the same list is sent
     * as the request parameter.
     */
    private val surveyIds: List<String> = listOf("onboarding_goals", "onboarding_difficulty_level", "onboarding_location", "onboarding_equipment", "onboarding_training_styles")
    private var surveyResult: MutableLiveData<SweatResult<List<Survey>>>? = null

    private fun getSurveys() {
        // The request is made only while surveyResult is non-null, which loadSurveys ensures by
        // assigning it first.
        surveyResult?.let {
            val call = SweatCall<ArrayList<Survey>>(
                    null,
                    NetworkUtils.getRetrofit().create(Apis.UserSurveys::class.java).getUserSurveys(surveyIds),
                    null)
            call.makeCall(object : SweatCallback<ArrayList<Survey>> {

                        override fun onCallError(error: ApiError) {
                            // The callbacks write to the LiveData captured when this call was made,
                            // so a second loadSurveys before this call finishes does not send its
                            // results to the newer LiveData.
                            it.value = SweatResult.failed(message = error.message)
                        }

                        override fun onCallStart() {
                            it.value = SweatResult.loading()
                        }

                        override fun onCallSuccess(result: ArrayList<Survey>?) {
                            it.value = SweatResult.success(orderSurveyResponse(result))
                        }
                    })
        }
    }

    // Returns the surveys sorted in the order of surveyIds
    private fun orderSurveyResponse(serverResponse: ArrayList<Survey>?) : ArrayList<Survey> {
        // A null response yields an empty list. Surveys whose codeName is not in surveyIds are
        // dropped, and every survey sharing one codeName is kept. For example, a response of
        // equipment, goals and other gives goals then equipment.
        return serverResponse?.let { response ->
            ArrayList<Survey>().apply {
                for (id in surveyIds) {
                    for (survey in response) {
                        if (id == survey.codeName) {
                            add(survey)
                        }
                    }
                }
            }
        } ?: ArrayList()
    }

    fun loadSurveys(): LiveData<SweatResult<List<Survey>>> {
        // A new LiveData per call means each caller observes only the request started here.
        surveyResult = MutableLiveData()
        getSurveys()
        return surveyResult!!
    }

    /**
     * Each call sends a new request and returns its own LiveData, so repeated calls each reach the
     * server.
     */
    fun programAgnosticOnboard(): LiveData<SweatResult<Any?>> {
        val onboardResult = MutableLiveData<SweatResult<Any?>>()

        val call = SweatCall<Void>(null,
                NetworkUtils.getRetrofit().create(Apis.Trainers::class.java).setUserAsProgramAgnostic(),
                null)
        call.makeCall(object: SweatCallback<Void> {
                    override fun onCallError(error: ApiError) {
                        onboardResult.value = SweatResult.failed(message = error.message)
                    }

                    override fun onCallStart() {
                        onboardResult.value = SweatResult.loading()
                    }

                    override fun onCallSuccess(result: Void?) {
                        // The Void response has no body, so Unit is sent as the success value.
                        onboardResult.value = SweatResult.success(Unit)
                    }

                })

        return onboardResult
    }
}
