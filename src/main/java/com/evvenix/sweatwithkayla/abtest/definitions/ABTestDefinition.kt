package com.evvenix.sweatwithkayla.abtest.definitions

import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * A test with one test value and one control value. While nothing is assigned the default value
 * applies (the control value unless a test says otherwise).
 */
abstract class ABTestDefinition : TestAssignment() {

    abstract val testCodeName: String
    abstract val testValue: String
    abstract val controlValue: String

    open val defaultValue: String
        get() = controlValue

    open val eligibilityCriteria: Boolean
        get() = true

    /**
     * Called each time an assignment from the API is stored.
     */
    open fun onStoreValue(abTest: ABTest) {
    }

    fun isTestActive(): Boolean = eligibilityCriteria && currentValue() == testValue

    internal override val assignmentCodeName: String
        get() = testCodeName

    internal override val fallbackValue: String
        get() = defaultValue

    internal override val eligible: Boolean
        get() = eligibilityCriteria

    internal override fun onAssigned(abTest: ABTest, firstSave: Boolean) {
        onStoreValue(abTest)
    }
}
