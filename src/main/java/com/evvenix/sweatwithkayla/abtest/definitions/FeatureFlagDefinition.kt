package com.evvenix.sweatwithkayla.abtest.definitions

import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.abtest.ABTestCallCompleteListener
import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * An on/off flag the API assigns per user: on when assigned the test value.
 */
abstract class FeatureFlagDefinition : TestAssignment() {

    abstract val testCodeName: String
    abstract val testValue: String
    abstract val controlValue: String

    open val eligibilityCriteria: Boolean
        get() = true

    fun isTestActive(): Boolean = eligibilityCriteria && currentValue() == testValue

    /**
     * Fetches the flag now; the listener (may be null) is told the assignment in force and
     * whether the flag is on.
     */
    fun fetchTestResult(activity: SweatActivity?, listener: ABTestCallCompleteListener?) {
        refresh(activity) { abTest ->
            listener?.onComplete(abTest, isTestActive())
        }
    }

    internal override val assignmentCodeName: String
        get() = testCodeName

    internal override val fallbackValue: String
        get() = controlValue

    internal override val eligible: Boolean
        get() = eligibilityCriteria

    internal override fun onAssigned(abTest: ABTest, firstSave: Boolean) {
    }
}
