/*
 * Fetches a month of daily step totals from Health Connect and stores them locally. The cached
 * step events for the year and month are read from the DAO as LiveData. The map returned by
 * asyncCall is keyed by day of month, which is the form saveCallResult reads when it turns it into
 * one Step row per calendar day.
 */
package com.evvenix.sweatwithkayla.health.repository

import android.content.Context

import androidx.lifecycle.LiveData

import com.evvenix.sweatwithkayla.health.HealthPermissionsHelper
import com.evvenix.sweatwithkayla.planner.entities.db.Step
import com.evvenix.sweatwithkayla.planner.entities.db.StepEvent
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.utils.AppExecutors
import com.evvenix.sweatwithkayla.utils.livedatanetwork.AsyncCallResult

import kotlinx.coroutines.runBlocking

import kotlin.coroutines.EmptyCoroutineContext

import androidx.health.connect.client.HealthConnectClient

import java.util.ArrayList
import java.util.HashMap

class StepEventsByMonthCall(private val repository: HealthConnectRepository,
                            private val year: Int,
                            private val month: Int,
                            private val context: Context,
                            appExecutors: AppExecutors) : AsyncCallResult<List<StepEvent>, HashMap<Int, Int>>(appExecutors) {

    override fun loadFromDb(): LiveData<List<StepEvent>> {
        return repository.stepEventDao
                .getStepEvents(year, month)
    }

    /**
     * Blocks the calling thread until Health Connect answers. An unavailable SDK, a missing step
     * permission or null range data each yield an empty map rather than null.
     */
    override fun asyncCall(): HashMap<Int, Int>? {
        return runBlocking(EmptyCoroutineContext) {
            // A client is only created when the SDK status is 3
            val healthConnect = if (HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE) HealthConnectClient.getOrCreate(context) else null
            if (healthConnect == null) {
                HashMap()
            } else {
                val permissions = healthConnect.permissionController.getGrantedPermissions()
                // The granted set must include every step permission, not just some of them.
                if (!permissions.containsAll(HealthPermissionsHelper.stepsPermissions)) {
                    HashMap()
                } else {
                    val monthStartTime = DateHelper.getTimestamp(year, month, 1)
                    val monthEndTime = DateHelper.getEndOfMonthTimestamp(year, month)
                    repository.getDailyStepsByRange(healthConnect, monthStartTime, monthEndTime).data ?: HashMap()
                }
            }
        }
    }

    override fun saveCallResult(data: HashMap<Int, Int>) {
        val dao = repository.stepEventDao
        val stepsByDay = ArrayList<Step>()

        (1..DateHelper.getDaysInMonth(year, month)).forEach {
            val steps = data[it]
            val step = Step()
            step.day = it
            step.month = month
            step.year = year
            step.steps = steps ?: 0
            step.timeStamp = DateHelper.getTimestamp(year, month, it)
            stepsByDay.add(step)
        }

        dao.insertSteps(stepsByDay)
    }

    /**
     * Cached results need no further handling here.
     */
    override fun onDbResult(data: List<StepEvent>) {
    }
}
