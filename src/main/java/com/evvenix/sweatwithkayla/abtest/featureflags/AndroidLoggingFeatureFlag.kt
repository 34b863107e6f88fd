package com.evvenix.sweatwithkayla.abtest.featureflags

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyFeatureFlagDefinition

/**
 * Turns on the extra diagnostic events of workout sessions.
 */
object AndroidLoggingFeatureFlag : OptimizelyFeatureFlagDefinition() {
    override val testCodeName: String = "android_logging"

    @JvmStatic
    fun getInstance(): AndroidLoggingFeatureFlag = this
}
