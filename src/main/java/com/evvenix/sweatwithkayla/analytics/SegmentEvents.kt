/*
 * Builds analytics property maps for workout, program, survey, dashboard, metric and payment
 * events, then passes each map with a fixed event name to SegmentHelper.track. Each method fills
 * an insertion-ordered LinkedHashMap of JsonElement values, wraps it in a JsonObject and sends it.
 * Workout Viewed and Started share buildWorkoutProperties. Survey and program selection events go
 * through trackEventWithUser, which puts the current user's name and email ahead of the caller's
 * properties. Several methods return early and send nothing: when a session disables tracking,
 * when a source or survey code isn't recognized, or when an enum value has no event name.
 */
package com.evvenix.sweatwithkayla.analytics

import kotlinx.serialization.json.JsonElement
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.dashboard.view.TabListStacker.DashboardTab
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject

object SegmentEvents {

    // ── Param key constants ──

    private const val PARAM_EYEBROW_TEXT = "eyebrow_text"
    /**
     * These values are the exact property names sent with events, so changing one renames that
     * property in every event that uses the constant. Some methods write the same keys as string
     * literals, such as "query", "filters" and "share_via", and those don't follow a change here.
     */
    private const val PARAM_TOTAL_WORKOUT_TIME = "total_workout_time"
    private const val PARAM_ELEMENT_ORDER = "element_order"
    private const val PARAM_METRIC_TYPE = "metric_type"
    private const val PARAM_START_POINT_SELECTION_NAME = "start_point_selection_name"
    private const val PARAM_DEFAULT_START_POINT = "default_start_point"
    private const val PARAM_SOURCE = "source"
    private const val PARAM_SURVEY_ANSWER = "survey_answer"
    private const val PARAM_SHARE_VIA = "share_via"
    private const val PARAM_SHARE_MESSAGE = "share_message"
    private const val PARAM_PREP_DURATION = "prep_duration"
    private const val PARAM_COOK_DURATION = "cook_duration"
    private const val PARAM_SERVING_SIZE = "serving_size"
    private const val PARAM_RECIPE_NAME = "recipe_name"
    private const val PARAM_SECTION_NAME = "section_name"
    private const val PARAM_SECTION_ID = "section_id"
    private const val PARAM_RECIPE_ID = "recipe_id"
    private const val PARAM_WORK_INTERVAL = "work_interval"
    private const val PARAM_REST_INTERVAL = "rest_interval"
    private const val PARAM_VOLUME = "volume"
    private const val PARAM_VOLUME_TYPE = "volume_type"
    private const val PARAM_EXERCISE_NAME = "exercise_name"
    private const val PARAM_EXERCISE_ID = "exercise_id"
    private const val PARAM_CARDIO_TYPE = "cardio_type"
    private const val PARAM_DURATION = "duration"
    private const val PARAM_ACTIVITY_TYPE = "activity_type"
    private const val PARAM_RECIPE_CODE = "recipe_code"
    private const val PARAM_RECIPE_COLLECTION_NAME = "recipe_collection_name"
    private const val PARAM_RECIPE_COLLECTION_ID = "recipe_collection_id"
    private const val PARAM_RECIPE_COLLECTION_CODE = "recipe_collection_code"
    private const val PARAM_RECIPES_COUNT = "recipes_count"
    private const val PARAM_FILTER_NAMES = "filter_names"
    private const val PARAM_SUB_CATEGORY = "sub_category"
    private const val PARAM_CIRCUIT_COUNT = "circuit_count"
    private const val PARAM_EXERCISE_COUNT = "exercise_count"
    private const val PARAM_WORKOUT_ID = "workout_id"
    private const val PARAM_WORKOUT_NAME = "workout_name"
    private const val PARAM_PROGRAM_WEEK = "program_week"
    private const val PARAM_TOTAL_DURATION = "total_duration"
    private const val PARAM_PROGRAM_NAME = "program_name"
    private const val PARAM_PROGRAM_ID = "program_id"
    private const val PARAM_PROGRAM_CODE_NAME = "program_code_name"
    private const val PARAM_PROGRAM_PHASE = "program_phase"
    private const val PARAM_TRAINER_CODE_NAME = "trainer_code_name"
    private const val PARAM_TRAINER_NAME = "trainer_name"
    private const val PARAM_TRAINER_ID = "trainer_id"
    private const val PARAM_IMAGE_URL = "image_url"
    private const val PARAM_QUERY = "query"
    private const val PARAM_TITLE = "title"
    private const val PARAM_ATTRIBUTES = "attributes"
    private const val PARAM_TAB_NAME = "tab_name"
    private const val PARAM_MEMBER_PROGRAM_CODE_NAME = "member_program_code_name"
    private const val PARAM_LANDED = "landed"
    private const val PARAM_IS_ONBOARDING = "is_onboarding"
    private const val PARAM_IS_RECOMMENDED = "is_recommended"
    private const val PARAM_SCHEDULE_DATE = "schedule_date"
    private const val PARAM_TRAINING_STYLE = "training_style"
    private const val PARAM_TAGS = "tags"
    private const val PARAM_SUBTITLE = "subtitle"
    private const val PARAM_FILTERS = "filters"
    private const val PARAM_LOGIN_METHOD = "login_method"
    private const val PARAM_BIRTHDAY = "birthday"
    private const val PARAM_LAST_NAME = "last_name"
    private const val PARAM_FIRST_NAME = "first_name"
    private const val PARAM_EMAIL = "email"
    private const val PARAM_CURRENCY = "currency"
    private const val PARAM_SUBSCRIPTION_COST = "subscription_cost"
    private const val PARAM_SUBSCRIPTION_PLAN = "subscription_plan"
    private const val PARAM_PLAN_IS_DEFAULT = "plan_is_default"
    private const val PARAM_PLAN_TRIAL_LENGTH = "plan_trial_length"
    private const val PARAM_PAYMENT_SUCCESS_FLAG = "payment_success_flag"
    private const val PARAM_PAYMENT_METHOD = "payment_method"
    private const val PARAM_SORT_NAME = "sort_name"
    private const val PARAM_WORKOUT_DURATION = "workout_duration"
    private const val PARAM_VIEW_TYPE = "view_type"

    // ── Reusable property builders ──

    /** Build the common workout properties for Workout Viewed / Started events. */
    fun buildWorkoutProperties(workoutSession: WorkoutSession): JsonObject {
        // LinkedHashMap keeps insertion order, so the resulting JsonObject lists keys in the order
        // they are put below.
        val builder = LinkedHashMap<String, JsonElement>()
        val workout = workoutSession.workout
        // A session without a workout yields an empty JsonObject, which the Viewed and Started
        // events still send.
        if (workout != null) {
            builder[PARAM_WORKOUT_ID] = JsonPrimitive(workout.id)
            builder[PARAM_WORKOUT_NAME] = JsonPrimitive(workout.name)
            builder[PARAM_CIRCUIT_COUNT] = JsonPrimitive(workout.circuitCount)
            builder[PARAM_EXERCISE_COUNT] = JsonPrimitive(workout.exerciseCount)
            builder[PARAM_TRAINER_ID] = JsonPrimitive(workout.trainer.id)
            builder[PARAM_TRAINER_NAME] = JsonPrimitive(workout.trainerName)
            // The duration value depends on the sub-category code. For hiit with longestTime 45,
            // routineRounds 3 and currentRound 2 it is "45:3:2". For liss it is just "45". For
            // rest it is "0". Any other code uses the focus's estimated duration, or "0" when
            // there is none.
            val duration = when (workout.subCategory.codeName) {
                "hiit" -> {
                    // A longestTime of -1 is written as "0", so hiit with -1, 3 rounds and round 2
                    // gives "0:3:2".
                    val longestTime = workoutSession.longestTime
                    val routineRounds = workoutSession.routineRounds
                    val currentRound = workoutSession.currentRound
                    "${if (longestTime != -1) longestTime.toString() else "0"}:$routineRounds:$currentRound"
                }
                "liss" -> {
                    val longestTime = workoutSession.longestTime
                    if (longestTime != -1) longestTime.toString() else "0"
                }
                "rest" -> "0"
                else -> workout.focus?.estimatedDuration ?: "0"
            }
            // Duration is always sent as a string, even in the cases that hold a single number.
            builder[PARAM_DURATION] = JsonPrimitive(duration)
            builder[PARAM_IMAGE_URL] = JsonPrimitive(workout.imageUrl)
            builder[PARAM_SUB_CATEGORY] = JsonPrimitive(workout.subCategory.codeName)
        }
        return JsonObject(builder)
    }

    /** The workout properties of a running session, for the events sent during a workout. */
    @JvmStatic
    fun workoutSessionProperties(workoutSession: WorkoutSession): JsonObject = buildWorkoutProperties(workoutSession)

    /** Build program context properties. */
    fun buildProgramProperties(week: Int, programCodeName: String?, programPhase: String?): JsonObject {
        // Keys are put in the order code name, phase, week. A null code name or phase is stored as
        // a JSON null through kotlinx.serialization's nullable JsonPrimitive factory.
        val builder = LinkedHashMap<String, JsonElement>()
        builder[PARAM_PROGRAM_CODE_NAME] = JsonPrimitive(programCodeName)
        builder[PARAM_PROGRAM_PHASE] = JsonPrimitive(programPhase)
        builder[PARAM_PROGRAM_WEEK] = JsonPrimitive(week)
        return JsonObject(builder)
    }

    // ── User Events ──

    @JvmStatic
    fun trackEventWithUser(eventName: String, properties: JsonObject?) {
        // The user returned here is dereferenced without a null check, unlike the safe calls in
        // trackWorkoutSummaryEvent.
        val currentUser = GlobalUser.getUser()
        val builder = LinkedHashMap<String, JsonElement>()
        builder[PARAM_FIRST_NAME] = JsonPrimitive(currentUser.firstName)
        builder[PARAM_LAST_NAME] = JsonPrimitive(currentUser.lastName)
        builder[PARAM_EMAIL] = JsonPrimitive(currentUser.email)

        // The caller's properties go in after the user fields. A caller key such as "email"
        // therefore replaces the user's value but keeps the first key position, because
        // LinkedHashMap keeps the original order for keys that already exist.
        if (properties != null) builder.putAll(properties)
        val props = JsonObject(builder)
        SegmentHelper.track(eventName, props)
    }

    // ── Workout Detail Events ──

    @JvmStatic
    fun trackWorkoutSearched(query: String, selectedFilters: List<SWTWorkoutFilterSubTag>) {
        // The query goes out as typed. The filters become an array of each tag's codeName in list
        // order, and an empty selection sends an empty array.
        val builder = LinkedHashMap<String, JsonElement>()
        builder["query"] = JsonPrimitive(query)
        val filters = ArrayList<JsonElement>()
        for (tag in selectedFilters) {
            filters.add(JsonPrimitive(tag.codeName))
        }
        builder["filters"] = JsonArray(filters)
        val props = JsonObject(builder)
        SegmentHelper.track("Workout Searched", props)
    }

    @JvmStatic
    fun trackWorkoutViewed(workoutSession: WorkoutSession) {
        // Sessions flagged with isTrackingDisabled send no Workout Viewed event.
        if (workoutSession.isTrackingDisabled) return
        val props = buildWorkoutProperties(workoutSession)
        SegmentHelper.track("Workout Viewed", props)
    }

    @JvmStatic
    fun trackWorkoutStarted(workoutSession: WorkoutSession) {
        // Same check as trackWorkoutViewed, so a disabled session sends neither event.
        if (workoutSession.isTrackingDisabled) return
        val props = buildWorkoutProperties(workoutSession)
        SegmentHelper.track("Workout Started", props)
    }

    @JvmStatic
    fun trackWorkoutShared(workout: Workout, shareMethod: String, shareMessage: String) {
        // The share fields come first, then the same workout fields buildWorkoutProperties writes.
        // Duration is always the focus estimate or "0" here, because there is no session from
        // which to take hiit or liss timings.
        val builder = LinkedHashMap<String, JsonElement>()
        builder["share_via"] = JsonPrimitive(shareMethod)
        builder["share_message"] = JsonPrimitive(shareMessage)
        builder[PARAM_WORKOUT_ID] = JsonPrimitive(workout.id)
        builder[PARAM_WORKOUT_NAME] = JsonPrimitive(workout.name)
        builder[PARAM_CIRCUIT_COUNT] = JsonPrimitive(workout.circuitCount)
        builder[PARAM_EXERCISE_COUNT] = JsonPrimitive(workout.exerciseCount)
        builder[PARAM_TRAINER_ID] = JsonPrimitive(workout.trainer.id)
        builder[PARAM_TRAINER_NAME] = JsonPrimitive(workout.trainerName)
        builder[PARAM_DURATION] = JsonPrimitive(workout.focus?.estimatedDuration ?: "0")
        builder[PARAM_IMAGE_URL] = JsonPrimitive(workout.imageUrl)
        builder[PARAM_SUB_CATEGORY] = JsonPrimitive(workout.subCategory.codeName)
        val props = JsonObject(builder)
        SegmentHelper.track("Workout Shared", props)
    }

    @JvmStatic
    fun trackWorkoutFavorited(workoutId: Long, workoutName: String, imageUrl: String) {
        val builder = LinkedHashMap<String, JsonElement>()
        // The id is sent as a string, made from the Long with toString.
        builder[PARAM_WORKOUT_ID] = JsonPrimitive(workoutId.toString())
        builder[PARAM_WORKOUT_NAME] = JsonPrimitive(workoutName)
        builder[PARAM_IMAGE_URL] = JsonPrimitive(imageUrl)
        val props = JsonObject(builder)
        // The event name sent is "Workout Favorites", plural, not "Workout Favorited".
        SegmentHelper.track("Workout Favorites", props)
    }

    @JvmStatic
    fun trackWorkoutUnfavorited(workoutId: Long, workoutName: String, imageUrl: String) {
        val builder = LinkedHashMap<String, JsonElement>()
        // Sends the same three keys as trackWorkoutFavorited; only the event name differs.
        builder[PARAM_WORKOUT_ID] = JsonPrimitive(workoutId.toString())
        builder[PARAM_WORKOUT_NAME] = JsonPrimitive(workoutName)
        builder[PARAM_IMAGE_URL] = JsonPrimitive(imageUrl)
        val props = JsonObject(builder)
        SegmentHelper.track("Workout Unfavorites", props)
    }

    // ── Workout Summary Events ──

    fun trackWorkoutSummaryEvent(eventName: String, summary: WorkoutSummary, elementOrder: Int) {
        // Program code, week, phase and trainer code come from the current user, not the summary.
        // Each falls back to "" or 0 when the user or a nested value is null.
        val currentUser = GlobalUser.getUser()
        val builder = LinkedHashMap<String, JsonElement>()
        builder[PARAM_WORKOUT_NAME] = JsonPrimitive(summary.name)
        builder[PARAM_WORKOUT_ID] = JsonPrimitive(summary.id)
        builder[PARAM_PROGRAM_NAME] = JsonPrimitive(summary.programName)
        builder[PARAM_PROGRAM_CODE_NAME] = JsonPrimitive(currentUser?.program?.codeName ?: "")
        builder[PARAM_PROGRAM_WEEK] = JsonPrimitive(currentUser?.week ?: 0)
        builder[PARAM_PROGRAM_PHASE] = JsonPrimitive(currentUser?.programPhase?.codeName ?: "")
        builder[PARAM_TRAINER_NAME] = JsonPrimitive(summary.trainerName)
        builder[PARAM_TRAINER_CODE_NAME] = JsonPrimitive(currentUser?.program?.trainer?.codeName ?: "")
        // elementOrder is passed through unchanged, as an integer.
        builder[PARAM_ELEMENT_ORDER] = JsonPrimitive(elementOrder)
        // A missing estimated duration or training style is sent as "", whereas the workout
        // builders above use "0" for a missing duration.
        builder[PARAM_WORKOUT_DURATION] = JsonPrimitive(summary.focus?.estimatedDuration ?: "")
        builder[PARAM_TRAINING_STYLE] = JsonPrimitive(summary.trainingStyle ?: "")
        val props = JsonObject(builder)
        SegmentHelper.track(eventName, props)
    }

    // ── Program Events ──

    @JvmStatic
    fun trackProgramStartTapped(programCodeName: String, startPointSelectionName: String?, source: String?, defaultStartPoint: Boolean) {
        // Only sources that sanitizeSource accepts are tracked. Any other source, including null,
        // drops the whole event.
        val sanitized = sanitizeSource(source) ?: return
        val builder = LinkedHashMap<String, JsonElement>()
        builder[PARAM_PROGRAM_CODE_NAME] = JsonPrimitive(programCodeName)
        builder[PARAM_START_POINT_SELECTION_NAME] = JsonPrimitive(startPointSelectionName ?: "")
        builder[PARAM_DEFAULT_START_POINT] = JsonPrimitive(defaultStartPoint)
        builder[PARAM_SOURCE] = JsonPrimitive(sanitized)
        val props = JsonObject(builder)
        SegmentHelper.track("Program Start Tapped", props)
    }

    /**
     * Passes through only "onboarding" and "program_preferences". Everything else, and null, maps
     * to null, which trackProgramStartTapped treats as "do not send".
     */
    fun sanitizeSource(source: String?): String? {
        return when (source) {
            "onboarding", "program_preferences" -> source
            else -> null
        }
    }

    @JvmStatic
    fun trackProgramSelection(isRecommended: Boolean) {
        val builder = LinkedHashMap<String, JsonElement>()
        // is_onboarding is true while the user's isStartedOrCancelled is false.
        builder[PARAM_IS_ONBOARDING] = JsonPrimitive(!GlobalUser.getUser().isStartedOrCancelled)
        builder[PARAM_IS_RECOMMENDED] = JsonPrimitive(isRecommended)
        val props = JsonObject(builder)
        // Sent through trackEventWithUser, so first name, last name and email come before these
        // two keys.
        trackEventWithUser("Program selection", props)
    }

    // ── Onboarding Survey Events ──

    @JvmStatic
    fun trackSurveyAnswered(surveyCodeName: String, answers: ArrayList<String>) {
        // Maps each known survey code to a fixed event name; for example, "onboarding_goals" is
        // sent as "Primary Goal". An unrecognized code returns before anything is built or sent.
        val eventName = when (surveyCodeName) {
            "onboarding_training_styles" -> "Training Style"
            "onboarding_equipment" -> "Equipment vs Non equipment training"
            "onboarding_goals" -> "Primary Goal"
            "onboarding_difficulty_level" -> "Fitness Level"
            "onboarding_location" -> "Home vs Gym training"
            else -> return
        }
        val builder = LinkedHashMap<String, JsonElement>()
        builder[PARAM_IS_ONBOARDING] = JsonPrimitive(!GlobalUser.getUser().isStartedOrCancelled)
        val answerArray = ArrayList<JsonElement>()
        // Answers keep their list order as string primitives, and an empty list sends an empty
        // array.
        answerArray.addAll(answers.map { answer -> JsonPrimitive(answer) })
        builder[PARAM_SURVEY_ANSWER] = JsonArray(answerArray)
        val props = JsonObject(builder)
        trackEventWithUser(eventName, props)
    }

    // ── Dashboard Tab Events ──

    @JvmStatic
    fun trackDashboardTabTapped(tab: DashboardTab, landed: Boolean) {
        // The when is exhaustive over DashboardTab, so a new tab value will not compile until it
        // is given an event name or a return. INVALID_POSITION sends nothing.
        val eventName = when (tab) {
            DashboardTab.MY_PROGRAM_TAB -> "My Program Tab Tapped"
            DashboardTab.BROWSE_TAB -> "On Demand Tab Tapped"
            DashboardTab.FAVOURITES_TAB -> "Favorites Tab Tapped"
            DashboardTab.INVALID_POSITION -> return
        }
        val builder = LinkedHashMap<String, JsonElement>()
        // Only the program and browse tabs carry properties; the favourites tab sends an empty
        // object.
        if (tab == DashboardTab.MY_PROGRAM_TAB || tab == DashboardTab.BROWSE_TAB) {
            val currentUser = GlobalUser.getUser()
            // orEmpty turns a missing user, program or code name into "".
            builder[PARAM_MEMBER_PROGRAM_CODE_NAME] = JsonPrimitive(currentUser?.program?.codeName.orEmpty())
            builder[PARAM_LANDED] = JsonPrimitive(landed)
        }
        val props = JsonObject(builder)
        SegmentHelper.track(eventName, props)
    }

    // ── Metric Events ──

    fun trackMetricEvent(eventName: String, metricType: MetricType) {
        // The metric type is sent as a display label. UNKNOWN__ returns without sending, and the
        // exhaustive when forces new MetricType values to be handled here.
        val type = when (metricType) {
            MetricType.STEPS -> "Steps"
            MetricType.DISTANCE -> "Distance"
            MetricType.WATER -> "Water"
            MetricType.ACTIVE_CALORIES -> "Active Calories"
            MetricType.UNKNOWN__ -> return
        }
        val builder = LinkedHashMap<String, JsonElement>()
        builder[PARAM_METRIC_TYPE] = JsonPrimitive(type)
        val props = JsonObject(builder)
        SegmentHelper.track(eventName, props)
    }

    // ── Payment Events ──

    @JvmStatic
    fun trackPaymentSuccessful(billingProduct: BillingProduct, isDefault: Boolean) {
        val builder = LinkedHashMap<String, JsonElement>()
        // The period becomes a plan label: 1 gives "monthly", 12 gives "annual", and any other
        // count is sent as its number in text, so 6 gives "6". The same mapping is repeated in the
        // three payment methods below.
        val period = billingProduct.periodInMonths
        val subLength = when (period) {
            1 -> "monthly"
            12 -> "annual"
            else -> period.toString()
        }
        builder[PARAM_SUBSCRIPTION_PLAN] = JsonPrimitive(subLength)
        builder[PARAM_PLAN_IS_DEFAULT] = JsonPrimitive(isDefault)
        builder[PARAM_SUBSCRIPTION_COST] = JsonPrimitive(billingProduct.price)
        builder[PARAM_CURRENCY] = JsonPrimitive(billingProduct.currency)
        builder[PARAM_PLAN_TRIAL_LENGTH] = JsonPrimitive(billingProduct.trialLength)
        // The payment method is always the fixed text "Play Store".
        builder[PARAM_PAYMENT_METHOD] = JsonPrimitive("Play Store")
        // The login method is sent as the enum constant's name.
        builder[PARAM_LOGIN_METHOD] = JsonPrimitive(GlobalUser.getLoginMethod().name)
        val props = JsonObject(builder)
        SegmentHelper.track("Payment Successful", props)
    }

    @JvmStatic
    fun trackCheckoutStarted(billingProduct: BillingProduct) {
        val builder = LinkedHashMap<String, JsonElement>()
        val period = billingProduct.periodInMonths
        val subLength = when (period) {
            1 -> "monthly"
            12 -> "annual"
            else -> period.toString()
        }
        builder[PARAM_SUBSCRIPTION_PLAN] = JsonPrimitive(subLength)
        // Checkout Started always reports plan_is_default as true and takes no isDefault argument.
        builder[PARAM_PLAN_IS_DEFAULT] = JsonPrimitive(true)
        builder[PARAM_SUBSCRIPTION_COST] = JsonPrimitive(billingProduct.price)
        builder[PARAM_CURRENCY] = JsonPrimitive(billingProduct.currency)
        builder[PARAM_PLAN_TRIAL_LENGTH] = JsonPrimitive(billingProduct.trialLength)
        builder[PARAM_LOGIN_METHOD] = JsonPrimitive(GlobalUser.getLoginMethod().name)
        val props = JsonObject(builder)
        SegmentHelper.track("Checkout Started", props)
    }

    @JvmStatic
    fun trackPaymentInfoEntered(billingProduct: BillingProduct, isDefault: Boolean, paymentSuccessFlag: Boolean) {
        val builder = LinkedHashMap<String, JsonElement>()
        val period = billingProduct.periodInMonths
        val subLength = when (period) {
            1 -> "monthly"
            12 -> "annual"
            else -> period.toString()
        }
        builder[PARAM_SUBSCRIPTION_PLAN] = JsonPrimitive(subLength)
        builder[PARAM_PLAN_IS_DEFAULT] = JsonPrimitive(isDefault)
        builder[PARAM_SUBSCRIPTION_COST] = JsonPrimitive(billingProduct.price)
        builder[PARAM_CURRENCY] = JsonPrimitive(billingProduct.currency)
        builder[PARAM_PLAN_TRIAL_LENGTH] = JsonPrimitive(billingProduct.trialLength)
        builder[PARAM_PAYMENT_METHOD] = JsonPrimitive("Play Store")
        // The caller's flag is sent as is, so this event is sent for both successful and failed
        // attempts.
        builder[PARAM_PAYMENT_SUCCESS_FLAG] = JsonPrimitive(paymentSuccessFlag)
        builder[PARAM_LOGIN_METHOD] = JsonPrimitive(GlobalUser.getLoginMethod().name)
        val props = JsonObject(builder)
        SegmentHelper.track("Payment Info Entered", props)
    }

    @JvmStatic
    fun trackCartUpdated(billingProduct: BillingProduct, isDefault: Boolean) {
        val builder = LinkedHashMap<String, JsonElement>()
        val period = billingProduct.periodInMonths
        val subLength = when (period) {
            1 -> "monthly"
            12 -> "annual"
            else -> period.toString()
        }
        builder[PARAM_SUBSCRIPTION_PLAN] = JsonPrimitive(subLength)
        builder[PARAM_PLAN_IS_DEFAULT] = JsonPrimitive(isDefault)
        builder[PARAM_SUBSCRIPTION_COST] = JsonPrimitive(billingProduct.price)
        builder[PARAM_CURRENCY] = JsonPrimitive(billingProduct.currency)
        builder[PARAM_PLAN_TRIAL_LENGTH] = JsonPrimitive(billingProduct.trialLength)
        builder[PARAM_LOGIN_METHOD] = JsonPrimitive(GlobalUser.getLoginMethod().name)
        val props = JsonObject(builder)
        SegmentHelper.track("Cart Updated", props)
    }
}
