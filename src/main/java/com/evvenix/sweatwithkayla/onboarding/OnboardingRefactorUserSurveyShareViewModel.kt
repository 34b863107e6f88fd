package com.evvenix.sweatwithkayla.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.SurveyAnswersBody
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * The state the survey screen and its pages share: the onboarding surveys, in the order they are
 * asked, and the options chosen for each. Both are kept in the saved state, the answers as option
 * ids, so a recreated screen asks on where it stopped.
 */
class OnboardingRefactorUserSurveyShareViewModel(private val state: SavedStateHandle) : ViewModel() {

    /**
     * The surveys are asked in this order.
     */
    private val surveyIds: List<String> = listOf(
        "onboarding_goals", "onboarding_difficulty_level", "onboarding_location",
        "onboarding_equipment", "onboarding_training_styles"
    )

    private val surveysData: MutableLiveData<ArrayList<Survey>> = state.getLiveData(KEY_SURVEYS)

    /**
     * The chosen options of each survey by its code name. Each list is the one the page's list
     * view changes in place, so the options in it are the survey's own instances.
     */
    private val answers = HashMap<String, ArrayList<SurveyOption>>()

    /**
     * The surveys, or null until they are set or loaded.
     */
    val surveyData: List<Survey>?
        get() = surveysData.value

    val surveyCount: Int
        get() = surveysData.value?.size ?: 0

    fun setSurveys(surveys: List<Survey>) {
        surveysData.value = ArrayList(surveys)
    }

    /**
     * The survey asked on page position; null while the surveys are not there or the position is
     * past the last one.
     */
    fun surveyAt(position: Int): LiveData<Survey?> = surveysData.map { it.getOrNull(position) }

    /**
     * Loads the onboarding surveys from the API and keeps them, ordered as surveyIds. A survey the
     * API does not have is left out.
     */
    fun loadSurvey(): LiveData<SweatResult<List<Survey>>> {
        val result = MutableLiveData<SweatResult<List<Survey>>>()
        SweatCall(
            null,
            NetworkUtils.getRetrofit().create(Apis.UserSurveys::class.java).getUserSurveys(surveyIds),
            null
        ).makeCall(object : SweatCallback<ArrayList<Survey>> {
            override fun onCallStart() {
                result.value = SweatResult.loading()
            }

            override fun onCallSuccess(response: ArrayList<Survey>?) {
                val ordered = surveyIds.mapNotNull { id -> response?.firstOrNull { it.codeName == id } }
                setSurveys(ordered)
                result.value = SweatResult.success(ordered)
            }

            override fun onCallError(error: ApiError) {
                result.value = SweatResult.failed(message = error.message)
            }
        })
        return result
    }

    /**
     * The options chosen for the survey; the list is kept and changed in place by the page.
     */
    fun getAnswers(survey: Survey): ArrayList<SurveyOption> {
        return answers.getOrPut(survey.codeName) {
            val ids = state.get<LongArray>(KEY_ANSWER_PREFIX + survey.codeName)
            ArrayList<SurveyOption>().apply {
                ids?.forEach { id -> survey.getSurveyOptionForId(id)?.let { add(it) } }
            }
        }
    }

    /**
     * Replaces the chosen options of the survey.
     */
    fun setAnswers(survey: Survey, options: List<SurveyOption>) {
        getAnswers(survey).apply {
            clear()
            addAll(options)
        }
        saveAnswers(survey)
    }

    /**
     * Keeps the current answers of the survey in the saved state.
     */
    fun saveAnswers(survey: Survey) {
        state[KEY_ANSWER_PREFIX + survey.codeName] = getAnswers(survey).map { it.id }.toLongArray()
    }

    fun isAnswered(survey: Survey): Boolean = getAnswers(survey).isNotEmpty()

    /**
     * The ids of every chosen option of every survey, in survey order.
     */
    val answerIds: LongArray
        get() = surveyData.orEmpty().flatMap { survey -> getAnswers(survey).map { it.id } }.toLongArray()

    /**
     * The code name of the level chosen in the difficulty survey, or null when it was not asked.
     */
    val difficultyLevel: String?
        get() = surveyData?.firstOrNull { it.codeName == DIFFICULTY_SURVEY }
            ?.let { getAnswers(it).firstOrNull()?.codeName }

    /**
     * Sends the answers of every survey to the API in one request.
     */
    fun postAnswers(): LiveData<SweatResult<Any?>> {
        val result = MutableLiveData<SweatResult<Any?>>()
        val body = HashMap<String, LongArray>()
        surveyData.orEmpty().forEach { survey ->
            body[survey.codeName] = getAnswers(survey).map { it.id }.toLongArray()
        }
        SweatCall(
            null,
            NetworkUtils.getRetrofit().create(Apis.UserSurveys::class.java).postUserSurveys(SurveyAnswersBody(body)),
            null
        ).makeCall(object : SweatCallback<Void> {
            override fun onCallStart() {
                result.value = SweatResult.loading()
            }

            override fun onCallSuccess(response: Void?) {
                result.value = SweatResult.success(Unit)
            }

            override fun onCallError(error: ApiError) {
                result.value = SweatResult.failed(message = error.message)
            }
        })
        return result
    }

    companion object {
        private const val KEY_SURVEYS = "surveys"
        private const val KEY_ANSWER_PREFIX = "answers_"
        const val DIFFICULTY_SURVEY = "onboarding_difficulty_level"
    }
}
