package com.evvenix.sweatwithkayla.abtest.definitions

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * A test with a control arm and one or more test arms, each a value and its override value. An
 * eligible user is in an arm when assigned its value; any user assigned its override value is in
 * it regardless of eligibility.
 */
abstract class ABFeatureFlagTestDefinition : TestAssignment() {

    abstract val testCodeName: String
    abstract val controlValuePair: ABTestValuePair
    abstract val testValuePairs: List<ABTestValuePair>

    open val eligibilityCriteria: Boolean
        get() = true

    /**
     * Called each time an assignment from the API is stored; firstSave when the test had none
     * before.
     */
    open fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
    }

    /**
     * Whether the user is in any test arm.
     */
    fun isTestActive(): Boolean = testValuePairs.any { isTestActive(it) }

    fun isTestActive(valuePair: ABTestValuePair): Boolean {
        val value = assignedValue() ?: return false
        return value == valuePair.overrideValue || (eligibilityCriteria && value == valuePair.value)
    }

    internal override val assignmentCodeName: String
        get() = testCodeName

    internal override val fallbackValue: String
        get() = controlValuePair.value

    internal override val eligible: Boolean
        get() = eligibilityCriteria

    internal override fun onAssigned(abTest: ABTest, firstSave: Boolean) {
        onStoreValue(abTest, firstSave)
    }
}
