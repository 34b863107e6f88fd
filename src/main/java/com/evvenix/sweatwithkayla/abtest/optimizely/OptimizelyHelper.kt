package com.evvenix.sweatwithkayla.abtest.optimizely

import android.content.Context
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import timber.log.Timber

/**
 * Conversion metrics of the running experiments. They go to Optimizely once a client has been set
 * up with the project's SDK key (initialize); until then they are only written to the local log.
 */
object OptimizelyHelper {

    private const val TAG = "Optimizely"

    private var optimizelyClient: OptimizelyClient? = null

    /**
     * Starts the Optimizely client for the project with this SDK key; metrics tracked before it
     * is ready are logged only.
     */
    @JvmStatic
    fun initialize(context: Context, sdkKey: String) {
        OptimizelyManager.builder()
            .withSDKKey(sdkKey)
            .withLogger(OptimizelyLogger(TAG))
            .build(context.applicationContext)
            .initialize(context.applicationContext, null) { client -> optimizelyClient = client }
    }

    /**
     * Records one occurrence of the metric (an Optimizely event key) for the signed-in user.
     */
    @JvmStatic
    fun trackMetric(eventKey: String) {
        Timber.tag(TAG).d("metric %s", eventKey)
        val client = optimizelyClient ?: return
        val userId = GlobalUser.getUser()?.id ?: return
        if (client.isValid) {
            client.track(eventKey, userId.toString())
        }
    }

    /**
     * Logs the app event and records its name as a metric.
     */
    @JvmStatic
    fun trackEvent(event: AppEvent.Builder) {
        EventLogger.log(event.build())
        trackMetric(event.name)
    }
}

/**
 * Logs the app event and records its name as an experiment metric.
 */
fun trackMetric(event: AppEvent.Builder) {
    OptimizelyHelper.trackEvent(event)
}
