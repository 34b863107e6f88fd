/*
 * Holds the Activity tab's health numbers and goals for the screens that share this view model.
 * Each public loader returns a fresh LiveData, starts one coroutine in viewModelScope and sets the
 * value once when the work ends, so observers see nothing (or STATE_LOADING) until then. The
 * loaders write into private fields, and the plain getters return whatever the last load stored,
 * so they read null or 0 until loadHealthData or fetchMetrics has run. Health Connect is reached
 * through clientOrNull, which creates the client once and reuses it. The authorized flag is
 * shared: several methods set it, and loadTodayMetrics and hasMetricAccess read it.
 */
package com.evvenix.sweatwithkayla.health.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.activity.graphql.GetMetricGoalsQuery
import com.evvenix.sweatwithkayla.activity.graphql.GetMyProgramQuery
import com.evvenix.sweatwithkayla.activity.graphql.GetStreakInfoQuery
import com.evvenix.sweatwithkayla.activity.graphql.GetWeeklyGoalsQuery
import com.evvenix.sweatwithkayla.activity.graphql.UpdateMetricGoalMutation
import com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricUpdateGoalInput
import com.evvenix.sweatwithkayla.entities.achievements.SWTActivityInsight
import com.evvenix.sweatwithkayla.globals.GlobalHealth
import com.evvenix.sweatwithkayla.globals.GlobalSummary
import com.evvenix.sweatwithkayla.health.HealthPermissionsHelper
import com.evvenix.sweatwithkayla.health.repository.HealthConnectRepository
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.ui.UiState
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.extensions.toSweatResult
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The data of the Activity tab and its metric screens: the day's steps, distance, water and active
 * calories (and their 30 day averages and bests) read from Health Connect, the user's daily metric
 * goals, weekly workout goals, streak and program from the app's GraphQL API, and the activity
 * insight from the REST API.
 *
 * Values are cached in the view model, so screens sharing it (the detail screen and its bottom
 * sheet) read the same numbers.
 */
class HealthViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Outcomes of a permission check: PermissionNotAllowed carries only the permissions still
     * missing, and PermissionsAllowed hands over the client that was checked.
     */
    sealed class PermissionState {
        class PermissionNotAllowed(val permissions: Set<String>) : PermissionState()
        object SdkNotInstalled : PermissionState()
        class PermissionsAllowed(val client: HealthConnectClient) : PermissionState()
    }

    /**
     * The three weekly goal groups; getBonusWorkouts walks all of them through values().
     */
    enum class WeeklyGoalCategory { CARDIO, RESISTANCE, RECOVERY }

    private val repository = HealthConnectRepository(application)
    /**
     * The Apollo client is built on the first GraphQL query, not when the view model is made.
     */
    private val apolloClient by lazy { NetworkUtils.getFANApolloClient() }

    /**
     * Cached client, filled by setHealthConnectClient or by the first successful clientOrNull.
     */
    private var healthConnectClient: HealthConnectClient? = null
    /**
     * Shared flag: loadTodayMetrics reads nothing while it is false, and hasMetricAccess also
     * requires it.
     */
    private var authorized = false

    /**
     * Empty until a GetMetricGoalsQuery succeeds; fetchMetrics and setStepGoal load goals only
     * while it is empty, and setGoal swaps entries in it by id.
     */
    private var metricGoals: List<MetricGoal> = emptyList()
    private var weeklyGoals: GetWeeklyGoalsQuery.WeeklyGoals? = null
    private var streak: GetStreakInfoQuery.Streak? = null
    private var currentProgram: GetMyProgramQuery.MyProgram? = null
    private var activityInsight: SWTActivityInsight? = null

    /**
     * The day's values; each is null until loaded, and a failed read sets it back to null.
     */
    private var steps: Int? = null
    private var distance: Float? = null
    private var water: Float? = null
    private var activeCalories: Int? = null

    /**
     * Set by fetchMetrics; it decides which field currentMetricValue returns and makes
     * hasCachedMetrics possible.
     */
    private var detailMetric: MetricType? = null
    private var averageSteps: Int? = null
    private var averageDistance: Float? = null
    private var averageWater: Float? = null
    private var averageCalories: Int? = null
    /**
     * Best values as pairs of a Long and the value, stored as the repository returns them.
     */
    private var maxSteps: Pair<Long, Int>? = null
    private var maxDistance: Pair<Long, Float>? = null
    private var maxWater: Pair<Long, Double>? = null

    // ---- Health Connect access ----

    fun setHealthConnectClient(client: HealthConnectClient) {
        healthConnectClient = client
    }

    /**
     * A cached client is returned without checking the SDK status again; otherwise null is
     * returned when the SDK is not available, and a new client is created and cached when it is.
     */
    private fun clientOrNull(context: Context): HealthConnectClient? {
        healthConnectClient?.let { return it }
        if (HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_AVAILABLE) {
            return null
        }
        return HealthConnectClient.getOrCreate(context).also { healthConnectClient = it }
    }

    /**
     * Whether Health Connect is present on the device; authorisation is read at the same time.
     */
    fun isHealthConnectAvailable(context: Context): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val client = clientOrNull(context)
            // authorized is written before result is set, so an observer reacting to result
            // already reads the new value from isHealthConnectAuthorized.
            authorized = client != null && HealthPermissionsHelper.checkHealthPermissions(context)
            result.value = client != null
        }
        return result
    }

    fun isHealthConnectAuthorized(): Boolean = authorized

    /**
     * Whether the permissions the app needs are granted, found with the SDK's own client.
     */
    suspend fun getPermissionState(context: Context, requiredPermissions: Set<String>): PermissionState {
        val client = clientOrNull(context) ?: return PermissionState.SdkNotInstalled
        // A failure reading the granted permissions counts as none granted, which leads to
        // PermissionNotAllowed listing every required permission.
        val granted = try {
            client.permissionController.getGrantedPermissions()
        } catch (e: Exception) {
            Timber.w(e)
            emptySet()
        }
        return if (granted.containsAll(requiredPermissions)) {
            // Only this branch writes authorized; when permissions are missing the flag keeps its
            // previous value.
            authorized = true
            PermissionState.PermissionsAllowed(client)
        } else {
            // Set difference, for example required {A, B, C} with {A} granted gives
            // PermissionNotAllowed({B, C}).
            PermissionState.PermissionNotAllowed(requiredPermissions - granted)
        }
    }

    /**
     * The permission state for every health permission, for screens that send the user on to ask
     * for them.
     */
    fun requestHealthAccess(activity: Activity): LiveData<PermissionState> {
        val result = MutableLiveData<PermissionState>()
        viewModelScope.launch {
            result.value = getPermissionState(activity, HealthPermissionsHelper.permissions)
        }
        return result
    }

    /**
     * True once every health permission is granted on client.
     */
    fun getPermissionStatus(client: HealthConnectClient): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val granted = try {
                client.permissionController.getGrantedPermissions()
            } catch (e: Exception) {
                emptySet()
            }
            // Unlike getPermissionState, this writes authorized both ways, so revoked permissions
            // set it back to false.
            authorized = granted.containsAll(HealthPermissionsHelper.permissions)
            result.value = authorized
        }
        return result
    }

    /**
     * Whether the permissions of metricType are granted.
     */
    fun checkHealthPermissions(activity: Activity, metricType: MetricType): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            result.value = HealthPermissionsHelper.checkPermissions(activity, permissionsFor(metricType))
        }
        return result
    }

    fun hasMetricAccess(metricType: MetricType): Boolean = authorized && getMetricId(metricType) != null

    /**
     * WATER, ACTIVE_CALORIES and any other type are checked against the full permission set.
     */
    private fun permissionsFor(metricType: MetricType): Set<String> = when (metricType) {
        MetricType.STEPS -> HealthPermissionsHelper.stepsPermissions
        MetricType.DISTANCE -> HealthPermissionsHelper.distancePermissions
        else -> HealthPermissionsHelper.permissions
    }

    // ---- Activity tab ----

    /**
     * Loads everything the Activity tab shows, reading authorisation again (the user may have just
     * granted it). The value is SUCCESS once done, even when parts failed: each part then reads as
     * missing.
     */
    fun loadHealthData(context: Context): LiveData<UiState> {
        val result = MutableLiveData<UiState>(UiState.STATE_LOADING)
        viewModelScope.launch {
            // Goals are loaded before Health Connect is checked, so they are filled even without
            // health access.
            loadGoals()
            // Authorisation is read again here because loadTodayMetrics returns at once while
            // authorized is false.
            authorized = clientOrNull(context) != null && HealthPermissionsHelper.checkHealthPermissions(context)
            loadTodayMetrics(context)
            result.value = UiState.SUCCESS
        }
        return result
    }

    /**
     * Reads the day's metrics again; true when Health Connect answered.
     */
    fun refreshHealthData(context: Context): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            result.value = loadTodayMetrics(context)
        }
        return result
    }

    /**
     * The four GraphQL queries run one after another; each result is stored only when it succeeds,
     * so a failed query keeps the previously cached value.
     */
    private suspend fun loadGoals() {
        (apolloClient.query(GetMetricGoalsQuery()).toSweatResult() as? SweatResult.Success)?.let { success ->
            metricGoals = success.data.dailyMetricCollection.goals.map { it.metricGoal }
            metricGoals.forEach { keepGoal(it) }
        }
        (apolloClient.query(GetWeeklyGoalsQuery()).toSweatResult() as? SweatResult.Success)?.let {
            weeklyGoals = it.data.weeklyGoals
        }
        (apolloClient.query(GetStreakInfoQuery()).toSweatResult() as? SweatResult.Success)?.let {
            streak = it.data.streak
        }
        (apolloClient.query(GetMyProgramQuery()).toSweatResult() as? SweatResult.Success)?.let {
            currentProgram = it.data.myProgram
        }
        // The REST call uses the blocking execute, so it runs on the IO dispatcher. Unlike the
        // queries above, a thrown exception or an unsuccessful response sets activityInsight to
        // null.
        activityInsight = withContext(Dispatchers.IO) {
            try {
                val response = NetworkUtils.getRetrofit().create(Apis.Achievements::class.java).getActivityInsights().execute()
                if (response.isSuccessful) response.body() else null
            } catch (e: Exception) {
                null
            }
        }
    }

    private suspend fun loadTodayMetrics(context: Context): Boolean {
        // Without a client or authorisation it returns false and leaves the stored day values as
        // they were.
        val client = clientOrNull(context) ?: return false
        if (!authorized) {
            return false
        }
        val now = System.currentTimeMillis()
        // Each metric is read on its own; one failing sets only that field to null and the others
        // still load.
        steps = (repository.getStepsForDay(client, now) as? SweatResult.Success)?.data
        // Distance is taken by its isSuccess flag instead of a Success cast.
        distance = repository.getDistanceMetersForDay(client, now).takeIf { it.isSuccess }?.data
        water = (repository.getWaterIntakeForDay(client, now) as? SweatResult.Success)?.data?.toFloat()
        activeCalories = (repository.getCaloriesBurnedForDay(client, now) as? SweatResult.Success)?.data
        return true
    }

    /**
     * Keeps a goal where the screens read the day's goals (steps, water in millilitres, distance in
     * metres).
     */
    private fun keepGoal(goal: MetricGoal) {
        // A goal without a value is skipped. A STEPS goal of 10000.0, for example, is stored as
        // the int 10000 in GlobalSummary, while WATER and DISTANCE goals go to GlobalHealth as
        // floats.
        val value = goal.goal ?: return
        when (goal.metricType) {
            MetricType.STEPS -> GlobalSummary.setStepsGoal(value.toInt())
            MetricType.WATER -> GlobalHealth.setWaterGoal(value.toFloat())
            MetricType.DISTANCE -> GlobalHealth.setDistanceGoal(value.toFloat())
            else -> {}
        }
    }

    fun getSteps(): Int? = steps

    fun getDistance(): Float? = distance

    fun getWater(): Float? = water

    fun getActiveCalories(): Int? = activeCalories

    fun getMetricId(metricType: MetricType): String? = metricIdFor(metricType)

    /**
     * The position the user gave the metric's card, or null when the metric has no goal.
     */
    fun getMetricOrder(metricType: MetricType): Int? = metricGoals.find { it.metricType == metricType }?.position

    /**
     * Missing groups count as 0, for example cardio 2, resistance 3 and no recovery gives 5.
     */
    fun getWorkoutsCompleted(): Int = weeklyGoals?.let {
        (it.cardio?.completed ?: 0) + (it.resistance?.completed ?: 0) + (it.recovery?.completed ?: 0)
    } ?: 0

    fun getWeeklyGoal(): Int = weeklyGoals?.let {
        (it.cardio?.total ?: 0) + (it.resistance?.total ?: 0) + (it.recovery?.total ?: 0)
    } ?: 0

    /**
     * Workouts done beyond the week's goal, counted per category.
     */
    fun getBonusWorkouts(): Int = WeeklyGoalCategory.values().sumOf { maxOf(0, getCompletedFor(it) - getGoalFor(it)) }

    /**
     * getBonusWorkouts clamps each group at 0 before summing, so cardio 4 of 3 with resistance 1
     * of 3 gives 1, not -1.
     */
    fun getCompletedFor(category: WeeklyGoalCategory): Int = when (category) {
        WeeklyGoalCategory.CARDIO -> weeklyGoals?.cardio?.completed
        WeeklyGoalCategory.RESISTANCE -> weeklyGoals?.resistance?.completed
        WeeklyGoalCategory.RECOVERY -> weeklyGoals?.recovery?.completed
    } ?: 0

    fun getGoalFor(category: WeeklyGoalCategory): Int = when (category) {
        WeeklyGoalCategory.CARDIO -> weeklyGoals?.cardio?.total
        WeeklyGoalCategory.RESISTANCE -> weeklyGoals?.resistance?.total
        WeeklyGoalCategory.RECOVERY -> weeklyGoals?.recovery?.total
    } ?: 0

    fun getStreakInfo(): GetStreakInfoQuery.Streak? = streak

    fun getCurrentProgram(): GetMyProgramQuery.MyProgram? = currentProgram

    fun getActivityInsight(): SWTActivityInsight? = activityInsight

    // ---- Metric detail screen and its sheet ----

    fun hasCachedMetrics(): Boolean = detailMetric != null && metricGoals.isNotEmpty()

    /**
     * Loads the goals and the day's, average and best values of metricType.
     */
    fun fetchMetrics(activity: Activity, metricType: MetricType): LiveData<UiState> {
        // Set before the coroutine starts, so currentMetricValue and hasCachedMetrics already
        // refer to this metric while the load runs.
        detailMetric = metricType
        val result = MutableLiveData<UiState>(UiState.STATE_LOADING)
        viewModelScope.launch {
            // Goals are fetched only when none are cached, so repeated visits to the detail screen
            // reuse them.
            if (metricGoals.isEmpty()) {
                loadGoals()
            }
            val client = clientOrNull(activity)
            if (client == null || !HealthPermissionsHelper.checkPermissions(activity, permissionsFor(metricType))) {
                // Without a client or the metric's permissions the screen still opens
                // (STATE_READY) on the goals alone, and STATE_RETRY is set only when the goals are
                // also missing.
                result.value = if (metricGoals.isEmpty()) UiState.STATE_RETRY else UiState.STATE_READY
                return@launch
            }
            // Setting authorized first lets loadTodayMetrics read the day's values with only this
            // metric's permissions granted.
            authorized = true
            loadTodayMetrics(activity)
            // Afterwards the flag goes back to whether every health permission is granted, which
            // hasMetricAccess relies on.
            authorized = HealthPermissionsHelper.checkHealthPermissions(activity)
            when (metricType) {
                MetricType.STEPS -> {
                    averageSteps = repository.getAverageStepsForLast30Days(client)
                    maxSteps = repository.getHighestStepsForLast30Days(client)
                }
                MetricType.DISTANCE -> {
                    averageDistance = repository.getAverageDistanceForLast30Days(client)
                    maxDistance = repository.getHighestDistanceForLast30Days(client)
                }
                MetricType.WATER -> {
                    averageWater = repository.getAverageWaterIntakeForLast30Days(client)
                    maxWater = repository.getHighestWaterIntakeForLast30Days(client)
                }
                // Active calories get only an average; no best value is read for them.
                MetricType.ACTIVE_CALORIES -> averageCalories = repository.getAverageCaloriesBurnedForLast30Days(client)
                else -> {}
            }
            result.value = UiState.STATE_READY
        }
        return result
    }

    fun getTodaySteps(): Int? = steps

    fun getTodayDistance(): Float? = distance

    fun getTodayWater(): Float? = water

    fun getTodayActiveCalories(): Int? = activeCalories

    fun getAverageSteps(): Int? = averageSteps

    fun getAverageDistance(): Float? = averageDistance

    fun getAverageWater(): Float? = averageWater

    fun getAverageActiveCalories(): Int? = averageCalories

    fun getMaxSteps(): Pair<Long, Int>? = maxSteps

    fun getMaxDistance(): Pair<Long, Float>? = maxDistance

    fun getMaxWater(): Pair<Long, Double>? = maxWater

    /**
     * The day's value of the metric on the detail screen (water in millilitres).
     */
    fun currentMetricValue(): Float? = when (detailMetric) {
        MetricType.STEPS -> steps?.toFloat()
        MetricType.DISTANCE -> distance
        MetricType.WATER -> water
        MetricType.ACTIVE_CALORIES -> activeCalories?.toFloat()
        else -> null
    }

    /**
     * Returns null when goals are not loaded or the metric has no goal; getMetricId and
     * hasMetricAccess depend on this.
     */
    fun metricIdFor(metricType: MetricType): String? = metricGoals.find { it.metricType == metricType }?.id

    /**
     * The lowest and highest goal the user may set for metricType.
     */
    fun goalLimits(metricType: MetricType): Pair<Double, Double>? =
        metricGoals.find { it.metricType == metricType }?.let { goal ->
            val min = goal.minLimit
            val max = goal.maxLimit
            // Both limits must be present, or no range is returned.
            if (min != null && max != null) Pair(min, max) else null
        }

    /**
     * Records water drunk now (millilitres) in Health Connect; the 30 day average takes it in.
     */
    fun logMetric(value: Double): LiveData<SweatResult<Float>> {
        val result = MutableLiveData<SweatResult<Float>>(SweatResult.loading())
        viewModelScope.launch {
            // Prefers the stored client, and falls back to creating one from the application
            // context.
            val client = healthConnectClient ?: clientOrNull(getApplication())
            if (client != null && repository.writeWaterIntake(client, value)) {
                // The day's total is read again after the write so it includes the new record. If
                // that read fails, water becomes null and the result falls back to the logged
                // amount.
                water = (repository.getWaterIntakeForDay(client, System.currentTimeMillis()) as? SweatResult.Success)?.data?.toFloat()
                averageWater = repository.getAverageWaterIntakeForLast30Days(client)
                result.value = SweatResult.success(water ?: value.toFloat())
            } else {
                result.value = SweatResult.error()
            }
        }
        return result
    }

    /**
     * Saves a new daily goal for the metric with metricId.
     */
    fun setGoal(metricId: String, goal: Double): LiveData<SweatResult<MetricGoal>> {
        val result = MutableLiveData<SweatResult<MetricGoal>>(SweatResult.loading())
        // The type comes from the cached goals before any network call; an unknown id, or goals
        // not yet loaded, gives an error at once.
        val metricType = metricGoals.find { it.id == metricId }?.metricType
        if (metricType == null) {
            result.value = SweatResult.error()
            return result
        }
        viewModelScope.launch {
            val response = apolloClient.mutation(UpdateMetricGoalMutation(MetricUpdateGoalInput(metricType, goal))).toSweatResult()
            val updated = (response as? SweatResult.Success)?.data?.updateMetricGoal?.metricGoal
            if (updated != null) {
                // Only the goal with the same id is replaced, and the list order is kept, which
                // getMetricOrder's positions rely on; keepGoal then updates the global goal.
                metricGoals = metricGoals.map { if (it.id == updated.id) updated else it }
                keepGoal(updated)
                result.value = SweatResult.success(updated)
            } else {
                // The message is passed on only when the response was an Error; a Success without
                // a goal gives an error with no message.
                result.value = SweatResult.error((response as? SweatResult.Error)?.message)
            }
        }
        return result
    }

    // ---- Daily summary screens ----

    /**
     * The steps of the day containing dateInMillis.
     */
    fun getStepsByDay(dateInMillis: Long): LiveData<PlannerResult<Int>> {
        val result = MutableLiveData<PlannerResult<Int>>()
        viewModelScope.launch {
            val client = clientOrNull(getApplication())
            // Without a client, steps is null, which falls into the error branch with a null
            // message.
            val steps = client?.let { repository.getStepsForDay(it, dateInMillis) }
            result.value = if (steps is SweatResult.Success) {
                PlannerResult.success(steps.data)
            } else {
                PlannerResult.error(null as Int?, (steps as? SweatResult.Error)?.message)
            }
        }
        return result
    }

    /**
     * The water drunk today, in litres.
     */
    fun getWaterIntakeToday(): LiveData<PlannerResult<Float>> {
        val result = MutableLiveData<PlannerResult<Float>>()
        viewModelScope.launch {
            val client = clientOrNull(getApplication())
            val millilitres = client?.let { repository.getWaterIntakeForDay(it, System.currentTimeMillis()) }
            result.value = if (millilitres is SweatResult.Success) {
                // Health Connect gives millilitres, and this screen wants litres: 1500 becomes
                // 1.5.
                PlannerResult.success((millilitres.data / 1000.0).toFloat())
            } else {
                PlannerResult.error(null as Float?, (millilitres as? SweatResult.Error)?.message)
            }
        }
        return result
    }

    /**
     * Brings today's water in Health Connect up to litres: the difference from what it holds is
     * recorded. A lower total is kept as it is, as records cannot be taken back.
     */
    fun setWaterIntakeToday(litres: Float) {
        viewModelScope.launch {
            val client = clientOrNull(getApplication()) ?: return@launch
            // If the day's total cannot be read, nothing is written.
            val stored = (repository.getWaterIntakeForDay(client, System.currentTimeMillis()) as? SweatResult.Success)?.data ?: return@launch
            // For example, 2.0 litres against 1500 ml stored writes 500 ml; against 2500 ml the
            // difference is -500 and nothing is written.
            val difference = litres * 1000.0 - stored
            if (difference > 0) {
                repository.writeWaterIntake(client, difference)
            }
        }
    }

    /**
     * Saves the daily step goal from the given day on, through the metric goal of STEPS.
     */
    fun setStepGoal(goal: Int, year: Int, month: Int, day: Int) {
        viewModelScope.launch {
            // The cached goals are loaded first when empty; the mutation itself sends STEPS with
            // the goal as a double.
            if (metricGoals.isEmpty()) {
                loadGoals()
            }
            apolloClient.mutation(UpdateMetricGoalMutation(MetricUpdateGoalInput(MetricType.STEPS, goal.toDouble()))).toSweatResult()
        }
    }
}
