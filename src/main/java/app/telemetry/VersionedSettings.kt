/*
 * Adds one special case to JsonSettings. LegacyAppBuild is read as an integer from the store and
 * returned as text, and every other key uses the parent lookup.
 */
package app.telemetry

import analytics.AnalyticsKey
import cache.CoroutineDispatcherCache
import dispatch.DispatchConfig
import gv.t_2
import app.request.MultiHolder
import settings.JsonSettings

class VersionedSettings(
    persistence: DispatchConfig,
    version: MultiHolder,
    ioDispatcher: CoroutineDispatcherCache,
    hashedKey: String,
    constructorKey: String,
    mappings: t_2,
) : JsonSettings(
    persistence,
    version,
    ioDispatcher,
    hashedKey,
    constructorKey,
    mappings
) {
    override fun getValue(key: AnalyticsKey): String? = if (key == AnalyticsKey.LegacyAppBuild) {
        // A stored value of 42 returns "42", while a result of -1 returns null.
        store.getInt(-1, key.code).let { if (it == -1) null else it.toString() }
    } else {
        super.getValue(key)
    }
}
