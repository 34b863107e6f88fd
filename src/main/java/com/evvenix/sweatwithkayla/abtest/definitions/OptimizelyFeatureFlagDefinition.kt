package com.evvenix.sweatwithkayla.abtest.definitions

import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * A feature flag keyed by testCodeName: enabled when the API assigns "on" (or "true") for the
 * user, disabled until then.
 */
abstract class OptimizelyFeatureFlagDefinition : TestAssignment() {

    abstract val testCodeName: String

    fun isEnabled(): Boolean = currentValue().let { it.equals(ON, ignoreCase = true) || it.equals(TRUE, ignoreCase = true) }

    internal override val assignmentCodeName: String
        get() = testCodeName

    internal override val fallbackValue: String
        get() = OFF

    internal override val eligible: Boolean
        get() = true

    internal override fun onAssigned(abTest: ABTest, firstSave: Boolean) {
    }

    private companion object {
        const val ON = "on"
        const val OFF = "off"
        const val TRUE = "true"
    }
}
