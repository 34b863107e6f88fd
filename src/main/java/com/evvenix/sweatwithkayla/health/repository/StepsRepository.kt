package com.evvenix.sweatwithkayla.health.repository

import android.app.Application
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evvenix.sweatwithkayla.health.HealthPermissionsHelper
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult

/**
 * Step counts for components without a view model (the goals service), read from Health Connect.
 */
class StepsRepository(private val application: Application) {

    private val repository = HealthConnectRepository(application)

    /**
     * The steps of the day containing dateInMillis; an error when Health Connect is missing or the
     * steps permission is not granted.
     */
    fun getStepsForDay(dateInMillis: Long): LiveData<PlannerResult<Int>> = liveData {
        if (HealthConnectClient.getSdkStatus(application) != HealthConnectClient.SDK_AVAILABLE ||
            !HealthPermissionsHelper.checkPermissions(application, HealthPermissionsHelper.stepsPermissions)
        ) {
            emit(PlannerResult.error(null as Int?, "Health Connect unavailable"))
            return@liveData
        }
        val client = HealthConnectClient.getOrCreate(application)
        when (val steps = repository.getStepsForDay(client, dateInMillis)) {
            is SweatResult.Success -> emit(PlannerResult.success(steps.data))
            is SweatResult.Error -> emit(PlannerResult.error(null as Int?, steps.message))
            else -> emit(PlannerResult.error(null as Int?, null))
        }
    }
}
