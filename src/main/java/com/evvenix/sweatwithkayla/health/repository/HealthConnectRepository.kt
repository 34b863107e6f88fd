package com.evvenix.sweatwithkayla.health.repository

import android.app.Application
import android.content.Context
import android.icu.util.Calendar
import androidx.lifecycle.j0_2
import androidx.lifecycle.x0_2
import b6.a2_2
import b6.b2_2
import b6.u0_2
import com.google.gson.Gson
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase
import com.evvenix.sweatwithkayla.planner.db.StepEventDao
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.utils.AppExecutors
import com.evvenix.sweatwithkayla.payment.model.SweatResult
import com.evvenix.sweatwithkayla.utils.extensions.toLocalDateTime
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult
import g6.d1_2
import g6.e1_2
import g6.k_2
import g6.s_2
import gv.a0_2
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.Date
import java.util.Objects
import kotlin.collections.setOf
import l5.b_2
import m5.l_2
import ov.d_2

/**
 * Reads steps, calories, distance and water from the client passed into each call. Each metric has
 * a day-keyed form (Int dateKey) and a timestamp-keyed form (epoch millis). Null or error results
 * mean the read failed.
 */
class HealthConnectRepository(private val application: Application) {
    
    companion object {
        /**
         * Same time of day, thirty calendar days back. For example, 14:00 on the 31st gives 14:00
         * on the 1st.
         */
        fun getThirtyDaysAgoMillis(): Long {
            val calendar = Calendar.getInstance()
            calendar.setTime(Date(System.currentTimeMillis()))
            calendar.add(Calendar.DATE, -30)
            return calendar.getTimeInMillis()
        }

        /**
         * Same time of day, one calendar day back.
         */
        fun getYesterdayMillis(): Long {
            val calendar = Calendar.getInstance()
            calendar.setTime(Date(System.currentTimeMillis()))
            calendar.add(Calendar.DATE, -1)
            return calendar.getTimeInMillis()
        }
    }

    /**
     * Taken from the shared database instance when the repository is built, so construction
     * touches the database.
     */
    private val stepEventDao: StepEventDao =
        PlannerRoomDatabase.getInstance(application).stepEventDao()

    /**
     * Created on first use and then shared by every planner request from this repository.
     */
    private val appExecutors: AppExecutors by lazy {
        AppExecutors()
    }

    suspend fun getCaloriesBurnedForDay(client: b_2, dateInMillis: Long): SweatResult<Int> {
        val dateInKey = DateHelper.dateKey(dateInMillis)

        // The read spans one dayOffset on each side of the date, but only the entry whose dateKey
        // matches the requested day is returned. A day with no entry gives 0, not an error. A null
        // map means the read failed.
        val startTime = DateHelper.dayOffset(-1, dateInMillis)
        val endTime = DateHelper.dayOffset(1, dateInMillis)

        val caloriesBurnedResult: HashMap<Int, Int>? = readCaloriesBurned(
            client,
            startTime,
            endTime,
            true
        )

        return if (caloriesBurnedResult != null) {
            val caloriesBurned = caloriesBurnedResult[dateInKey] ?: 0
            SweatResult.success(caloriesBurned)
        } else {
            SweatResult.error()
        }
    }

    suspend fun getStepsForDay(client: b_2, dateInMillis: Long): SweatResult<Int> {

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
     * Raw bounds are used (startOfDayEndOfDay is false), and an invalid range is reported as an
     * error. The daily values are summed, so an empty map gives 0.
     */
    suspend fun getStepsByRange(client: b_2, startTime: Long, endTime: Long): PlannerResult<Int> {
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
                for (entry in result.data.values) {
                    count += entry
                }
                PlannerResult.success(count)
            }
            else -> PlannerResult.error(null, result.message)
        }
    }

    suspend fun readStepsByDateRange(
        client: b_2,
        startTime: Long,
        endTime: Long,
        setMinToZero: Boolean = false,
        startOfDayEndOfDay: Boolean = true,
    ): PlannerResult<HashMap<Int, Int>> {

        val stepsMap = HashMap<Int, Int>()

        // -1 marks an unset bound, and equal bounds give an empty window. With setMinToZero, a bad
        // range or a failed read becomes a success holding an empty map. Without it, the error
        // still carries that empty map.
        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return if (setMinToZero) {
                PlannerResult.success(stepsMap)
            } else {
                PlannerResult.error(stepsMap, "Invalid start or end date range")
            }
        }

        val result: List<l_2>? = readRawStepsByDateRange(
            client,
            startTime,
            endTime,
            startOfDayEndOfDay
        )
        return if (result != null) {
            for (stepsInfo: l_2 in result) {
                val dateInKey: Int = DateHelper.dateKey(stepsInfo.b.toEpochMilli())
                // A missing value counts as 0. Long.toInt() keeps only the low 32 bits, so a count
                // above Int.MAX_VALUE would not survive.
                val count: Int = (stepsInfo.a.a(a2_2.g) as Long?)?.toInt() ?: 0
                // Each entry is keyed by the day of its start instant, so a later entry on the
                // same day replaces the earlier one instead of adding to it.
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

    suspend fun readStepsByDateRangeWithTimestamps(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): HashMap<Long, Int>? {

        val stepsMap = HashMap<Long, Int>()

        // Unlike the day-keyed read, an invalid range here always gives null. The callers read
        // null as failure.
        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return null
        }

        val result: List<l_2>? = readRawStepsByDateRange(
            client,
            startTime,
            endTime,
            startOfDayEndOfDay
        )
        return if (result != null) {
            for (stepsInfo: l_2 in result) {
                // Keyed by exact start epoch millis, so entries on one day don't collide unless
                // their start instants match.
                val time: Long = stepsInfo.b.toEpochMilli()
                val count: Int = (stepsInfo.a.a(a2_2.g) as Long?)?.toInt() ?: 0
                stepsMap[time] = count
            }
            stepsMap
        } else {
            null
        }
    }

    suspend fun readRawStepsByDateRange(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): List<l_2>? {

        val instantStartTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.startOfDay(startTime) else startTime)
        val instantEndTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.endOfDay(endTime) else endTime)

        try {
            // A reversed or zero-length range throws here and is caught below, so the caller gets
            // null rather than an exception. Any failure from the client read also returns null.
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = d6.a_2(
                setOf(a2_2.g),
                f6.a_2(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            return client.e(readRequest)
        } catch (e: Exception) {
            x0_2.p()
            return null
        }
    }

    /**
     * Hands this repository and the shared executors to the month loader, and returns that
     * loader's result.
     */
    fun getStepEventsByMonthForPlanner(context: Context, month: Int, year: Int): j0_2<*> {
        return StepEventsByMonthForPlanner(this, month, year, context, appExecutors).getResult()
    }

    /**
     * Clears only the local step-event table. No records held by the client are touched.
     */
    suspend fun removeAllSteps() {
        a0_2.E(d_2.b) {
            stepEventDao.deleteAll()
        }
    }

    suspend fun testCanReadSteps(client: b_2) = a0_2.E(d_2.b) {
        val endDate = System.currentTimeMillis()
        val startDate = getYesterdayMillis()

        // True whenever the read returned a map, even an empty one. The range runs from this time
        // yesterday to now, with raw bounds.
        readStepsByDateRangeWithTimestamps(client, startDate, endDate, false) != null
    }

    suspend fun writeWaterIntake(client: b_2, water: Double): Boolean {
        return try {
            // The record covers the minute ending now, with both ends at UTC offset. Any exception
            // while building or writing it returns false.
            val endTime = Instant.now()
            val startTime = endTime.minus(Duration.ofMinutes(1))
            val waterRecord = u0_2(
                startTime,
                ZoneOffset.UTC,
                endTime,
                ZoneOffset.UTC,
                e1_2(water, d1_2.MILLILITERS),
                c6.c_2(
                    3,
                    "",
                    c6.a_2(""),
                    Instant.EPOCH,
                    null,
                    0L,
                    null
                )
            )
            client.b(listOf(waterRecord))
            true
        } catch (e: Exception) {
            e.toString()
            x0_2.w()
            false
        }
    }

    suspend fun readWaterIntake(
        client: b_2,
        startTime: Long,
        endTime: Long,
        boolean: Boolean,
    ): HashMap<Int, Double>? {
         // The inner return leaves the whole function. A null raw read gives null, and an empty
         // record list gives an empty map.
         return readRawWaterIntake(client, startTime, endTime, boolean)?.let { records ->
            return HashMap<Int, Double>().apply {
                for (stepsInfo: l_2 in records) {
                    val volume: e1_2? = stepsInfo.a.a(u0_2.h) as e1_2?
                    val dateInKey: Int = DateHelper.dateKey(stepsInfo.b.toEpochMilli())

                    this.put(
                        dateInKey,
                        volume?.run {
                            // Millilitre values pass through as stored. A missing volume is stored
                            // as 0.0.
                            if (b == d1_2.MILLILITERS) a else (this.a() / 0.001)
                        } ?: 0.0
                    )
                }
            }
        }
    }

    suspend fun readWaterIntakeWithTimestamps(
        client: b_2,
        startTime: Long,
        endTime: Long,
        boolean: Boolean,
    ): HashMap<Long, Double>? {
        return readRawWaterIntake(client, startTime, endTime, boolean)?.let { records ->
            return HashMap<Long, Double>().apply {
                for (stepsInfo: l_2 in records) {
                    val volume: e1_2? = stepsInfo.a.a(u0_2.h) as e1_2?
                    val time: Long = stepsInfo.b.toEpochMilli()

                    this.put(time,
                        volume?.run {
                            if (b == d1_2.MILLILITERS) a else (this.a() / 0.001)
                        } ?: 0.0
                    )
                }
            }
        }
    }

    suspend fun getWaterIntakeForDay(client: b_2, dateInMillis: Long): SweatResult<Double> {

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

    suspend fun readRawWaterIntake(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): List<l_2>? {

        // -1 marks an unset bound. An unset or empty range gives null before any read is
        // attempted.
        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return null
        }

        val instantStartTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.startOfDay(startTime) else startTime)
        val instantEndTime: Instant = Instant.ofEpochMilli(if (startOfDayEndOfDay) DateHelper.endOfDay(endTime) else endTime)

        try {
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = d6.a_2(
                setOf(u0_2.h),
                f6.a_2(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            return client.e(readRequest)
        } catch (e: Exception) {
            e.toString()
            x0_2.w()
            return null
        }
    }

    suspend fun readCaloriesBurned(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): HashMap<Int, Int>? {

        return readRawCaloriesBurned(client, startTime, endTime, startOfDayEndOfDay)?.let { result ->
            return HashMap<Int, Int>().apply {
                for (stepsInfo: l_2 in result) {
                    val calories: k_2? = stepsInfo.a.a(b2_2.h) as k_2?
                    val dateInKey: Int = DateHelper.dateKey(stepsInfo.b.toEpochMilli())
                    // A missing energy value is stored as 0. As with the other day-keyed reads,
                    // duplicates on one day overwrite one another.
                    this[dateInKey] = calories?.b()?.toInt() ?: 0
                }
                this.toString()
                x0_2.t()
            }
        }
    }

    suspend fun readCaloriesBurnedWithTimestamps(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): HashMap<Long, Int>? {

        return readRawCaloriesBurned(client, startTime, endTime, startOfDayEndOfDay)?.let { result ->
            return HashMap<Long, Int>().apply {
                for (stepsInfo: l_2 in result) {
                    val calories: k_2? = stepsInfo.a.a(b2_2.h) as k_2?
                    val time: Long = stepsInfo.b.toEpochMilli()
                    // Keyed by exact start time, so entries on the same day stay separate. A
                    // missing value is stored as 0.
                    this[time] = calories?.b()?.toInt() ?: 0
                }
                this.toString()
                x0_2.t()
            }
        }
    }

    suspend fun readRawCaloriesBurned(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayEndOfDay: Boolean,
    ): List<l_2>? {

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
        x0_2.t()

        try {
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = d6.a_2(
                setOf(b2_2.h),
                f6.a_2(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            return client.e(readRequest)
        } catch (e: Exception) {
            e.toString()
            x0_2.w()
            return null
        }
    }

    suspend fun getAverageCaloriesBurnedForLast30Days(client: b_2): Int? {
        val startDate = getThirtyDaysAgoMillis()
        // The window ends at yesterday's timestamp rather than now.
        val endDate = getYesterdayMillis()

        return readCaloriesBurnedWithTimestamps(client, startDate, endDate, true)?.let {
            // Zero days are dropped before averaging, so days with no data don't pull the mean
            // down. For example, [0, 3, 4] averages 3.5, and toInt() gives 3. Null when every day
            // is zero or the map is empty.
            it.values.map { value -> value.toInt() }.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toInt()
            }
        }
    }

    suspend fun getAverageDistanceForLast30Days(client: b_2): Float? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readDistanceByDateRangeWithTimestamps(client, startDate, endDate, true)?.let {
            it.values.map { value -> value.toFloat() }.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toFloat()
            }
        }
    }

    suspend fun getAverageStepsForLast30Days(client: b_2): Int? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readStepsByDateRangeWithTimestamps(client, startDate, endDate, true)?.let {
            // Same rule as the calories average: only positive days count, and the Double mean is
            // truncated by toInt(). For example, [4000, 6001] gives 5000.
            it.values.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toInt()
            }
        }
    }

    suspend fun getAverageWaterIntakeForLast30Days(client: b_2): Float? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readWaterIntakeWithTimestamps(client, startDate, endDate, true)?.let {
            // Only positive days are averaged. Null when none remain.
            it.values.filter { value -> value > 0 }.run {
                if (isEmpty()) null else average().toFloat()
            }
        }
    }

    suspend fun getHighestCaloriesBurnedForLast30Days(client: b_2): Pair<Long, Int>? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readCaloriesBurnedWithTimestamps(client, startDate, endDate, true)?.let {
            val max = it.values.map { value -> value.toInt() }.maxOrNull() ?: 0
            // On a tie, the key taken is the first in HashMap iteration order, which is not
            // defined. So any day holding the maximum may be reported.
            val maxKey = it.filter { value -> value.value == max }.keys.run {
                if (isEmpty()) 0L else first()
            }

            // Null when nothing above zero was read, or when the chosen timestamp is 0. A read
            // failure also yields null through the outer let.
            if (max == 0 || maxKey == 0L) {
                null
            } else {
                Pair(maxKey, max)
            }
        }
    }

    suspend fun getHighestDistanceForLast30Days(client: b_2): Pair<Long, Float>? {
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

    suspend fun getHighestStepsForLast30Days(client: b_2): Pair<Long, Int>? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readStepsByDateRangeWithTimestamps(client, startDate, endDate, true)?.let {
            // Values are filtered to positive first, so an all-zero or empty read gives max 0 and
            // a null result.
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

    suspend fun getHighestWaterIntakeForLast30Days(client: b_2): Pair<Long, Double>? {
        val startDate = getThirtyDaysAgoMillis()
        val endDate = getYesterdayMillis()

        return readWaterIntakeWithTimestamps(client, startDate, endDate, true)?.let {
            // Unlike the other maxima, no positive filter is applied first. The max == 0.0 check
            // below still turns an all-zero read into null.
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

    suspend fun getDistanceMetersForDay(client: b_2, dateInMillis: Long): PlannerResult<Float> {

        val dateInKey = DateHelper.dateKey(dateInMillis)

        val startTime = DateHelper.dayOffset(-1, dateInMillis)
        val endTime = DateHelper.dayOffset(1, dateInMillis)

        val result = readDistanceByDateRange(
            client,
            startTime,
            endTime,
            true
        )

        // A failure returns null data plus the message. A success with no entry for the day gives
        // 0f.
        return if (result.isSuccess) {
            PlannerResult.success(result.data?.get(dateInKey) ?: 0f)
        } else {
            PlannerResult.error(null as Float?, result.message)
        }
    }

    suspend fun getDistanceMetersByRange(client: b_2, startTime: Long, endTime: Long): PlannerResult<Float> {
        // Raw bounds, and the per-day values are summed as floats. An empty map gives 0f, and a
        // failed read gives an error with null data.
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

    suspend fun readDistanceByDateRange(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayToEndOfDay: Boolean,
    ): PlannerResult<HashMap<Int, Float>> {

        val distanceResults = HashMap<Int, Float>()

        // Unlike the step read, a bad range here is always an error, never an empty success.
        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return PlannerResult.error(distanceResults, "Invalid start or end date range")
        }

        val setMinToZero = false

        val result: List<l_2>? = readRawDistanceByDateRange(
            client,
            startTime,
            endTime,
            startOfDayToEndOfDay
        )

        return result?.let {
            for (distanceInfo: l_2 in result) {
                // A missing distance is replaced by a zero value, so it is stored as 0 rather than
                // skipped. toFloat() narrows the double reading.
                val distance: s_2 = distanceInfo.a.a(b6.n.h) as s_2? ?: g6.l_2.a(0.0)
                val time: Long = distanceInfo.b.toEpochMilli()
                distance.toString()
                x0_2.t()
                val dateInKey: Int = DateHelper.dateKey(time)

                // Entries sharing a day key overwrite one another. Only the last one read for a
                // day is kept.
                distanceResults[dateInKey] = distance.a().toFloat()
            }

            Gson().i(distanceResults)

            result.toString()
            x0_2.t()
            PlannerResult.success(distanceResults)
        } ?: if (setMinToZero) {
            PlannerResult.success(distanceResults)
        } else {
            PlannerResult.error(distanceResults, "Steps Result failed")
        }
    }

    suspend fun readDistanceByDateRangeWithTimestamps(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayToEndOfDay: Boolean,
    ): HashMap<Long, Float>? {

        val distanceResults = HashMap<Long, Float>()

        if (startTime == -1L || endTime == -1L || startTime == endTime) {
            return null
        }

        val result: List<l_2>? = readRawDistanceByDateRange(
            client,
            startTime,
            endTime,
            startOfDayToEndOfDay
        )

        return result?.let {
            for (distanceInfo: l_2 in result) {
                val distance: s_2 = distanceInfo.a.a(b6.n.h) as s_2? ?: g6.l_2.a(0.0)
                distance.toString()
                x0_2.t()
                val time: Long = distanceInfo.b.toEpochMilli()

                distanceResults[time] = distance.a().toFloat()
            }

            distanceResults
        }
    }

    suspend fun readRawDistanceByDateRange(
        client: b_2,
        startTime: Long,
        endTime: Long,
        startOfDayToEndOfDay: Boolean,
    ): List<l_2>? {

        val instantStartTime: Instant = Instant.ofEpochMilli(if (startOfDayToEndOfDay) DateHelper.startOfDay(startTime) else startTime)
        val instantEndTime: Instant = Instant.ofEpochMilli(if (startOfDayToEndOfDay) DateHelper.endOfDay(endTime) else endTime)

        return try {
            require(instantStartTime.isBefore(instantEndTime)) { "end time needs be after start time" }
            val readRequest = d6.a_2(
                setOf(b6.n.h),
                f6.a_2(instantStartTime, instantEndTime, null),
                Duration.ofDays(1),
            )
            client.e(readRequest)
        } catch (e: Exception) {
            x0_2.p()
            null
        }
    }
}
