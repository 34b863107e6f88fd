/*
 * Exposes one lazily built Optimizely feature flag definition for the "user_deletion_android" test
 * code name.
 */
@file:JvmName("UserDeletion")

package com.evvenix.sweatwithkayla.abtest.featureflags

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyFeatureFlagDefinition

/**
 * Built on first read, and later reads return that same object.
 */
val userDeletion: OptimizelyFeatureFlagDefinition by lazy {
    object : OptimizelyFeatureFlagDefinition() {
        override val testCodeName: String = "user_deletion_android"
    }
}
