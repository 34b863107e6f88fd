package com.evvenix.sweatwithkayla.analytics

import kotlinx.serialization.json.JsonObject
import timber.log.Timber

/**
 * Product-analytics tracking calls: an event name with an optional JSON object of properties.
 * Events are written to the local log under the tag "Segment".
 */
object SegmentHelper {

    private const val TAG = "Segment"

    @JvmStatic
    @JvmOverloads
    fun track(eventName: String, properties: JsonObject? = null) {
        Timber.tag(TAG).i("track %s %s", eventName, properties ?: JsonObject(emptyMap()))
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: JsonObject?) {
        track(eventName, properties)
    }
}
