/*
 * Reads daily step, calorie, hydration and distance totals from Health Connect, writes hydration
 * entries, and clears the locally stored step events. Every read goes through a readRaw* method
 * that builds a one-day AggregateGroupByDurationRequest for a single metric. That method returns
 * null when the read fails. Mid-level readers turn the buckets into maps keyed either by
 * DateHelper.dateKey or by the bucket's start epoch millis. Public methods then select one day,
 * sum a range, or compute a 30-day average or maximum. The client is passed into each call, so the
 * class holds only the Room DAO and a lazily created AppExecutors.
 */
package com.evvenix.sweatwithkayla.health.repository

import android.app.Application
import android.content.Context
import android.icu.util.Calendar
import androidx.lifecycle.LiveData
import timber.log.Timber
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.DistanceRecord
import com.google.gson.Gson
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase
import com.evvenix.sweatwithkayla.planner.db.StepEventDao
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.utils.AppExecutors
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.extensions.toLocalDateTime
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult
import androidx.health.connect.client.units.Volume
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.Date
import java.util.Objects
import kotlin.collections.setOf
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.records.metadata.Metadata

/**
 * Stateless apart from the DAO and executors, so one instance can serve any number of
 * HealthConnectClient instances passed in per call.
 */
class HealthConnectRepository(private val application: Application) {
    
    /**
     * Both helpers use the ICU Calendar in the default time zone and keep the current time of day,
     * so the 30-day reads below run from this time 30 days ago to this time yesterday, before any
     * snapping to day bounds.
     */
    companion object {
        fun getThirtyDaysAgoMillis(): Long {
            val calendar = Calendar.getInstance()
            calendar.setTime(Date(System.currentTimeMillis()))
            // Adding to Calendar.DATE rolls across month and year boundaries, so on March 10 this
            // gives February 8 or 9, depending on leap year.
            calendar.add(Calendar.DATE, -30)
            return calendar.getTimeInMillis()
        }

        fun getYesterdayMillis(): Long {
            val calendar = Calendar.getInstance()
            calendar.setTime(Date(System.currentTimeMillis()))
            calendar.add(Calendar.DATE, -1)
            return calendar.getTimeInMillis()
        }
    }

    /**
     * Taken from the PlannerRoomDatabase singleton when the repository is built; removeAllSteps
     * uses it, and it is internal, so other code in the module can reach the same DAO.
     */
    internal val stepEventDao: StepEventDao =
        PlannerRoomDatabase.getInstance(application).stepEventDao()

    /**
     * Created only on the first getStepEventsByMonthForPlanner call, then reused for later ones.
     */
    private val appExecutors: AppExecutors by lazy {
        AppExecutors()
    }

    /**
     * Reads the window from dayOffset(-1) to dayOffset(+1) around the date, with day snapping,
     * then keeps only the bucket whose key equals the requested date's key. A day with no bucket
     * gives success(0); only a failed read gives an error.
     */
    suspend fun getCaloriesBurnedForDay(client: HealthConnectClient, dateInMillis: Long): SweatResult<Int> {
        val dateInKey = DateHelper.dateKey(dateInMillis)

        val startTime = DateHelper.dayOffset(-1, dateInMillis)
        val endTime = DateHelper.dayOffset(1, dateInMillis)

        val caloriesBurnedResult: HashMap<Int, Int>? = readCaloriesBurned(
            client,
            startTime,
            endTime,
            true
        )

        return if (caloriesBurnedResult != null) {
            // The neighbouring buckets in the map are discarded here.
            val caloriesBurned = caloriesBurnedResult[dateInKey] ?: 0
            SweatResult.success(caloriesBurned)
        } else {
            SweatResult.error()
        }
    }

    /**
     * Uses the same widened window as the calorie lookup, but through readStepsByDateRange with
     * its defaults (setMinToZero false, day snapping on). An invalid range or a failed read
     * therefore comes back as an error that keeps the underlying message.
     */
    suspend fun getStepsForDay(client: HealthConnectClient, dateInMillis: Long): SweatResult<Int> {

        val dateInKey = DateHelper.dateKey(dateInMillis)

        val startTime = DateHelper.dayOffset(-1, dateInMillis)
        val endTime = DateHelper.dayOffset(1, dateInMillis)

        val result = readStepsByDateRange(
            client,
            startTime,
            endTime
        )

        return when {
            result.isSuccess -> {
                val successResult = result.data?.let { it[dateInKey] } ?: 0
                SweatResult.success(successResult)
            }
            else -> {
                SweatResult.error(
                    message = result.message
                )
            }
        }
    }

    /**
     * Uses the raw bounds without day snapping and sums every bucket. For example, buckets {k1:
     * 1000, k2: 2500} give success(3500). Buckets that map to the same dateKey overwrite each
     * other in readStepsByDateRange, so only the last one for a key is counted.
     */
    suspend fun getStepsByRange(client: HealthConnectClient, startTime: Long, endTime: Long): PlannerResult<Int> {
        val result = readStepsByDateRange(
            client,
            startTime,
            endTime,
            false,
            false
        )

        return when {
            result.isSuccess -> {
                var count = 0
                // result.data is read without a null check, which depends on readStepsByDateRange
                // always putting a map in a success result.
                for (entry in result.data.values) {
                    count += entry
                }
                PlannerResult.success(count)
            }
            else -> PlannerResult.error(null, result.message)
        }
    }

    /**
     * Two flags control this read: setMinToZero turns a bad range or a failed read into success
     * with an empty map, and startOfDayEndOfDay is passed to readRawStepsByDateRange. A start
     * later than the end passes the check below, then fails the require in the raw reader, so it
     * ends up as "Steps Result failed" rather than "Invalid start or end date range".
     */
    suspend fun readStepsByDateRange(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        setMinToZero: Boolean = false,
        startOfDayEndOfDay: Boolean = true,
    ): PlannerResult<HashMap<Int, Int>> {

        val stepsMap = HashMap<Int, Int>()

        // -1 acts as a sentinel for a missing bound, and equal bounds would give an empty
        // interval.
        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return if (setMinToZero) {
                PlannerResult.success(stepsMap)
            } else {
                PlannerResult.error(stepsMap, "Invalid start or end date range")
            }
        }

        val result: List<AggregationResultGroupedByDuration>? = readRawStepsByDateRange(
            client,
            startTime,
            endTime,
            startOfDayEndOfDay
        )
        return if (result != null) {
            for (stepsInfo: AggregationResultGroupedByDuration in result) {
                val dateInKey: Int = DateHelper.dateKey(stepsInfo.startTime.toEpochMilli())
                // A bucket with no COUNT_TOTAL value counts as 0. The Long total is narrowed to
                // Int, which keeps only the low 32 bits for values beyond the Int range.
                val count: Int = (stepsInfo.result[StepsRecord.COUNT_TOTAL] as Long?)?.toInt() ?: 0
                stepsMap[dateInKey] = count
            }
            PlannerResult.success(stepsMap)
        } else {
            if (setMinToZero) {
                PlannerResult.success(stepsMap)
            } else {
                PlannerResult.error(stepsMap, "Steps Result failed")
            }
        }
    }

    /**
     * Daily step totals for the range, keyed by day of the month, with raw bounds. A bad range or a
     * failed read gives an empty map rather than an error.
     */
    suspend fun getDailyStepsByRange(client: HealthConnectClient, startTime: Long, endTime: Long): PlannerResult<HashMap<Int, Int>> =
        readStepsByDateRange(client, startTime, endTime, setMinToZero = true, startOfDayEndOfDay = false)

    /**
     * Keyed by each bucket's start instant rather than by dateKey, so every bucket keeps its own
     * entry. Returns null for an invalid range or a failed read, with no option to fall back to an
     * empty map.
     */
    suspend fun readStepsByDateRangeWithTimestamps(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): HashMap<Long, Int>? {

        val stepsMap = HashMap<Long, Int>()

        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return null
        }

        val result: List<AggregationResultGroupedByDuration>? = readRawStepsByDateRange(
            client,
            startTime,
            endTime,
            startOfDayEndOfDay
        )
        return if (result != null) {
            for (stepsInfo: AggregationResultGroupedByDuration in result) {
                val time: Long = stepsInfo.startTime.toEpochMilli()
                val count: Int = (stepsInfo.result[StepsRecord.COUNT_TOTAL] as Long?)?.toInt() ?: 0
                stepsMap[time] = count
            }
            stepsMap
        } else {
            null
        }
    }

    /**
     * With startOfDayEndOfDay true, the bounds are widened by DateHelper.startOfDay and endOfDay;
     * otherwise the raw millis are used. Duration.ofDays(1) groups results into fixed 24-hour
     * slices counted from instantStartTime, not calendar days.
     */
    suspend fun readRawStepsByDateRange(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): List<AggregationResultGroupedByDuration>? {

        val instantStartTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.startOfDay(startTime) else startTime)
        val instantEndTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.endOfDay(endTime) else endTime)

        try {
            // A failed require throws IllegalArgumentException, which the generic catch below logs
            // and turns into null.
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = AggregateGroupByDurationRequest(
                setOf(StepsRecord.COUNT_TOTAL),
                TimeRangeFilter(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            return client.aggregateGroupByDuration(readRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Builds a new StepEventsByMonthCall on each call and returns its LiveData. Note that year is
     * passed before month, the reverse of this method's parameter order.
     */
    fun getStepEventsByMonthForPlanner(context: Context, month: Int, year: Int): LiveData<*> {
        return StepEventsByMonthCall(this, year, month, context, appExecutors).getResult()
    }

    suspend fun removeAllSteps() {
        // Runs the delete on the IO dispatcher, so callers on the main thread do not block on the
        // database.
        withContext(Dispatchers.IO) {
            stepEventDao.deleteAll()
        }
    }

    /**
     * Serves as a read probe over roughly the last 24 hours with raw bounds. It returns true when
     * the read yields a map, even an empty one, and false when any exception in the read made it
     * return null.
     */
    suspend fun testCanReadSteps(client: HealthConnectClient) = withContext(Dispatchers.IO) {
        val endDate = System.currentTimeMillis()
        val startDate = getYesterdayMillis()

        readStepsByDateRangeWithTimestamps(client, startDate, endDate, false) != null
    }

    suspend fun writeWaterIntake(client: HealthConnectClient, water: Double): Boolean {
        return try {
            // The record covers the minute ending now and uses UTC offsets at both ends. The water
            // argument is read as millilitres.
            val endTime = Instant.now()
            val startTime = endTime.minus(Duration.ofMinutes(1))
            val waterRecord = HydrationRecord(
                startTime,
                ZoneOffset.UTC,
                endTime,
                ZoneOffset.UTC,
                Volume.milliliters(water),
                Metadata.manualEntry()
            )
            client.insertRecords(listOf(waterRecord))
            // Any exception from building or inserting the record, such as a volume the record
            // rejects, gives false after it is logged.
            true
        } catch (e: Exception) {
            e.toString()
            Timber.e(e)
            false
        }
    }

    /**
     * The boolean parameter is passed on as startOfDayEndOfDay. Values are millilitres keyed by
     * dateKey, a bucket without VOLUME_TOTAL gives 0.0, and a failed read gives null.
     */
    suspend fun readWaterIntake(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        boolean: Boolean,
    ): HashMap<Int, Double>? {
         // The inner return exits the function directly with the filled map, which is the same
         // value the let would have yielded.
         return readRawWaterIntake(client, startTime, endTime, boolean)?.let { records ->
            return HashMap<Int, Double>().apply {
                for (stepsInfo: AggregationResultGroupedByDuration in records) {
                    val volume: Volume? = stepsInfo.result[HydrationRecord.VOLUME_TOTAL] as Volume?
                    val dateInKey: Int = DateHelper.dateKey(stepsInfo.startTime.toEpochMilli())

                    this.put(
                        dateInKey,
                        volume?.run {
                            inMilliliters
                        } ?: 0.0
                    )
                }
            }
        }
    }

    /**
     * Same as readWaterIntake, but keyed by bucket start epoch millis, so buckets never collide.
     */
    suspend fun readWaterIntakeWithTimestamps(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        boolean: Boolean,
    ): HashMap<Long, Double>? {
        return readRawWaterIntake(client, startTime, endTime, boolean)?.let { records ->
            return HashMap<Long, Double>().apply {
                for (stepsInfo: AggregationResultGroupedByDuration in records) {
                    val volume: Volume? = stepsInfo.result[HydrationRecord.VOLUME_TOTAL] as Volume?
                    val time: Long = stepsInfo.startTime.toEpochMilli()

                    this.put(time,
                        volume?.run {
                            inMilliliters
                        } ?: 0.0
                    )
                }
            }
        }
    }

    /**
     * Uses the same day lookup as calories and steps: it reads the widened window, takes the
     * requested day's bucket or 0.0 when there is none, and reports an error only when the read
     * itself failed.
     */
    suspend fun getWaterIntakeForDay(client: HealthConnectClient, dateInMillis: Long): SweatResult<Double> {

        val dateInKey = DateHelper.dateKey(dateInMillis)

        val startTime = DateHelper.dayOffset(-1, dateInMillis)
        val endTime = DateHelper.dayOffset(1, dateInMillis)

        val result = readWaterIntake(
            client,
            startTime,
            endTime,
            true
        )

        return result?.let {
            SweatResult.success(it[dateInKey] ?: 0.0)
        } ?: SweatResult.error()
    }

    /**
     * Unlike the step and distance raw readers, this one rejects the -1 sentinel and equal bounds
     * itself, returning null before any request is built.
     */
    suspend fun readRawWaterIntake(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): List<AggregationResultGroupedByDuration>? {

        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return null
        }

        val instantStartTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.startOfDay(startTime) else startTime)
        val instantEndTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.endOfDay(endTime) else endTime)

        try {
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = AggregateGroupByDurationRequest(
                setOf(HydrationRecord.VOLUME_TOTAL),
                TimeRangeFilter(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            return client.aggregateGroupByDuration(readRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toString()
            Timber.e(e)
            return null
        }
    }

    /**
     * Energy totals are truncated to whole kilocalories, so 1834.7 kcal is stored as 1834. A
     * bucket with no ENERGY_TOTAL value counts as 0. The finished map is written to the debug log.
     */
    suspend fun readCaloriesBurned(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): HashMap<Int, Int>? {

        return readRawCaloriesBurned(client, startTime, endTime, startOfDayEndOfDay)?.let { result ->
            return HashMap<Int, Int>().apply {
                for (stepsInfo: AggregationResultGroupedByDuration in result) {
                    val calories: Energy? = stepsInfo.result[TotalCaloriesBurnedRecord.ENERGY_TOTAL] as Energy?
                    val dateInKey: Int = DateHelper.dateKey(stepsInfo.startTime.toEpochMilli())
                    this[dateInKey] = calories?.inKilocalories?.toInt() ?: 0
                }
                this.toString()
                Timber.d(this.toString())
            }
        }
    }

    /**
     * Keyed by bucket start epoch millis. It is the source for the 30-day calorie average and
     * maximum below.
     */
    suspend fun readCaloriesBurnedWithTimestamps(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): HashMap<Long, Int>? {

        return readRawCaloriesBurned(client, startTime, endTime, startOfDayEndOfDay)?.let { result ->
            return HashMap<Long, Int>().apply {
                for (stepsInfo: AggregationResultGroupedByDuration in result) {
                    val calories: Energy? = stepsInfo.result[TotalCaloriesBurnedRecord.ENERGY_TOTAL] as Energy?
                    val time: Long = stepsInfo.startTime.toEpochMilli()
                    this[time] = calories?.inKilocalories?.toInt() ?: 0
                }
                this.toString()
                Timber.d(this.toString())
            }
        }
    }

    /**
     * Validates the sentinel bounds and applies the same optional day snapping as the other raw
     * readers, and also logs the final range as local date-times before sending the request.
     */
    suspend fun readRawCaloriesBurned(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): List<AggregationResultGroupedByDuration>? {

        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return null
        }

        val instantStartTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.startOfDay(startTime) else startTime)
        val instantEndTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.endOfDay(endTime) else endTime)

        // Debug log of the requested range
        val startDateTime = instantStartTime.toLocalDateTime()
        val endDateTime = instantEndTime.toLocalDateTime()
        Objects.toString(startDateTime)
        Objects.toString(endDateTime)
        Timber.d("%s - %s", startDateTime, endDateTime)

        try {
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = AggregateGroupByDurationRequest(
                setOf(TotalCaloriesBurnedRecord.ENERGY_TOTAL),
                TimeRangeFilter(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            return client.aggregateGroupByDuration(readRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toString()
            Timber.e(e)
            return null
        }
    }

    /**
     * Days with zero or less are left out of the average. For example, daily values [0, 2000,
     * 4000] average to 3000, not 2000. It returns null when no day is positive or the read failed,
     * and average() is truncated to Int.
     */
    suspend fun getAverageCaloriesBurnedForLast30Days(client: HealthConnectClient): Int? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readCaloriesBurnedWithTimestamps(client, startDate, endDate, true)?.let {
            it.values.map { value -> value.toInt() }.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toInt()
            }
        }
    }

    /**
     * Averages the daily distances in metres over the same 30-day window, skipping zero days. It
     * returns null when there is no positive day or the read failed.
     */
    suspend fun getAverageDistanceForLast30Days(client: HealthConnectClient): Float? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readDistanceByDateRangeWithTimestamps(client, startDate, endDate, true)?.let {
            it.values.map { value -> value.toFloat() }.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toFloat()
            }
        }
    }

    /**
     * Uses the same rule as the calorie average, applied to step counts read through the
     * timestamp-keyed step reader.
     */
    suspend fun getAverageStepsForLast30Days(client: HealthConnectClient): Int? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readStepsByDateRangeWithTimestamps(client, startDate, endDate, true)?.let {
            it.values.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toInt()
            }
        }
    }

    /**
     * Averages daily millilitres over days with positive intake, and returns the Double average as
     * a Float.
     */
    suspend fun getAverageWaterIntakeForLast30Days(client: HealthConnectClient): Float? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readWaterIntakeWithTimestamps(client, startDate, endDate, true)?.let {
            it.values.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toFloat()
            }
        }
    }

    /**
     * Returns the start millis of the bucket and the highest daily calorie total. On ties, the key
     * comes from the first matching entry in HashMap iteration order, which does not follow date
     * order. For example, {t1: 500, t2: 900, t3: 900} may return t2 or t3 with 900. It returns
     * null when the maximum is 0 or the read failed.
     */
    suspend fun getHighestCaloriesBurnedForLast30Days(client: HealthConnectClient): Pair<Long, Int>? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readCaloriesBurnedWithTimestamps(client, startDate, endDate, true)?.let {
            val max = it.values.map { value -> value.toInt() }.maxOrNull() ?: 0
            val maxKey = it.filter { value -> value.value == max }.keys.run {
                if (isEmpty()) 0L else first()
            }

            // A zero maximum means there was no activity in the window, so no record is reported.
            // The 0L check matches the fallback key from the line above.
            if (max == 0 || maxKey == 0L) {
                null
            } else {
                Pair(maxKey, max)
            }
        }
    }

    /**
     * Applies the same selection of the highest day to distance in metres. Float equality with the
     * max is exact here, because max is taken from the same values it is compared against.
     */
    suspend fun getHighestDistanceForLast30Days(client: HealthConnectClient): Pair<Long, Float>? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readDistanceByDateRangeWithTimestamps(client, startDate, endDate, true)?.let {
            val max = it.values.map { value -> value.toFloat() }.maxOrNull() ?: 0f
            val maxKey = it.filter { value -> value.value == max }.keys.run {
                if (isEmpty()) 0L else first()
            }

            if (max == 0f || maxKey == 0L) {
                null
            } else {
                Pair(maxKey, max)
            }
        }
    }

    /**
     * Zero days are removed before taking the maximum. An all-zero or empty map falls back to max
     * 0 and gives null.
     */
    suspend fun getHighestStepsForLast30Days(client: HealthConnectClient): Pair<Long, Int>? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readStepsByDateRangeWithTimestamps(client, startDate, endDate, true)?.let {
            val max = it.values.filter { value -> value > 0 }.maxOrNull() ?: 0
            val maxKey = it.filter { value -> value.value == max }.keys.run {
                if (isEmpty()) 0L else first()
            }

            if (max == 0 || maxKey == 0L) {
                null
            } else {
                Pair(maxKey, max)
            }
        }
    }

    /**
     * Returns the highest daily millilitre total with its bucket start millis, using the same tie
     * and zero rules as the other highest-value methods.
     */
    suspend fun getHighestWaterIntakeForLast30Days(client: HealthConnectClient): Pair<Long, Double>? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readWaterIntakeWithTimestamps(client, startDate, endDate, true)?.let {
            val max = it.values.maxOrNull() ?: 0.0
            val maxKey = it.filter { value -> value.value == max }.keys.run {
                if (isEmpty()) 0L else first()
            }

            if (max == 0.0 || maxKey == 0L) {
                null
            } else {
                Pair(maxKey, max)
            }
        }
    }

    /**
     * Applies the same day lookup to distance. It returns metres as Float, or 0 when the requested
     * day has no bucket, and an error carrying the read's message when the read failed.
     */
    suspend fun getDistanceMetersForDay(client: HealthConnectClient, dateInMillis: Long): PlannerResult<Float> {

        val dateInKey = DateHelper.dateKey(dateInMillis)

        val startTime = DateHelper.dayOffset(-1, dateInMillis)
        val endTime = DateHelper.dayOffset(1, dateInMillis)

        val result = readDistanceByDateRange(
            client,
            startTime,
            endTime,
            true
        )

        return if (result.isSuccess) {
            PlannerResult.success(result.data?.get(dateInKey) ?: 0f)
        } else {
            PlannerResult.error(null as Float?, result.message)
        }
    }

    /**
     * Sums the metres of all buckets over the raw bounds. Buckets that share a dateKey overwrite
     * each other before summing, as they do for steps.
     */
    suspend fun getDistanceMetersByRange(client: HealthConnectClient, startTime: Long, endTime: Long): PlannerResult<Float> {
        val result = readDistanceByDateRange(
            client,
            startTime,
            endTime,
            false
        )

        return when {
            result.isSuccess -> {
                var count = 0f
                for (entry in result.data.values) {
                    count += entry
                }
                PlannerResult.success(count)
            }
            else -> PlannerResult.error(null as Float?, result.message)
        }
    }

    /**
     * Has no option to fall back to an empty map: both an invalid range and a failed read return
     * an error that wraps an empty map. The failure message is the same "Steps Result failed" text
     * used for steps.
     */
    suspend fun readDistanceByDateRange(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayToEndOfDay: Boolean,
    ): PlannerResult<HashMap<Int, Float>> {

        val distanceResults = HashMap<Int, Float>()

        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return PlannerResult.error(distanceResults, "Invalid start or end date range")
        }

        // Because this is always false, the success branch of the fallback below is never taken.
        val setMinToZero = false

        val result: List<AggregationResultGroupedByDuration>? = readRawDistanceByDateRange(
            client,
            startTime,
            endTime,
            startOfDayToEndOfDay
        )

        return result?.let {
            for (distanceInfo: AggregationResultGroupedByDuration in result) {
                // A missing DISTANCE_TOTAL value is treated as 0 metres, so a bucket with no data
                // still gets a key with 0f.
                val distance: Length = distanceInfo.result[DistanceRecord.DISTANCE_TOTAL] as Length? ?: Length.meters(0.0)
                val time: Long = distanceInfo.startTime.toEpochMilli()
                distance.toString()
                Timber.d(distance.toString())
                val dateInKey: Int = DateHelper.dateKey(time)

                distanceResults[dateInKey] = distance.inMeters.toFloat()
            }

            Gson().toJson(distanceResults)

            result.toString()
            Timber.d(result.toString())
            PlannerResult.success(distanceResults)
        } ?: if (setMinToZero) {
            PlannerResult.success(distanceResults)
        } else {
            PlannerResult.error(distanceResults, "Steps Result failed")
        }
    }

    /**
     * Keyed by bucket start epoch millis. It returns null for the sentinel or equal bounds and for
     * a failed read, and feeds the 30-day distance statistics.
     */
    suspend fun readDistanceByDateRangeWithTimestamps(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayToEndOfDay: Boolean,
    ): HashMap<Long, Float>? {

        val distanceResults = HashMap<Long, Float>()

        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return null
        }

        val result: List<AggregationResultGroupedByDuration>? = readRawDistanceByDateRange(
            client,
            startTime,
            endTime,
            startOfDayToEndOfDay
        )

        return result?.let {
            for (distanceInfo: AggregationResultGroupedByDuration in result) {
                val distance: Length = distanceInfo.result[DistanceRecord.DISTANCE_TOTAL] as Length? ?: Length.meters(0.0)
                distance.toString()
                Timber.d(distance.toString())
                val time: Long = distanceInfo.startTime.toEpochMilli()

                distanceResults[time] = distance.inMeters.toFloat()
            }

            distanceResults
        }
    }

    /**
     * Does not check the -1 sentinel itself; both callers check it first. The require and the
     * rethrow of CancellationException work as in readRawStepsByDateRange, and other failures are
     * logged and give null.
     */
    suspend fun readRawDistanceByDateRange(
        client: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        startOfDayToEndOfDay: Boolean,
    ): List<AggregationResultGroupedByDuration>? {

        val instantStartTime: Instant = Instant.ofEpochMilli(if (startOfDayToEndOfDay) DateHelper.startOfDay(startTime) else startTime)
        val instantEndTime: Instant = Instant.ofEpochMilli(if (startOfDayToEndOfDay) DateHelper.endOfDay(endTime) else endTime)

        return try {
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = AggregateGroupByDurationRequest(
                setOf(DistanceRecord.DISTANCE_TOTAL),
                TimeRangeFilter(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            client.aggregateGroupByDuration(readRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
