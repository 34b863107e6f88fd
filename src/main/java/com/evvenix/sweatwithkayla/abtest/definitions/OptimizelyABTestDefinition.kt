package com.evvenix.sweatwithkayla.abtest.definitions

import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * An experiment with a control variant and test variants; the variant comes from the API's
 * assignment for the experiment key (testCodeName).
 */
abstract class OptimizelyABTestDefinition : TestAssignment() {

    abstract val testCodeName: String
    abstract val testVariants: List<String>
    abstract val controlVariant: String

    open val eligibilityCriteria: Boolean
        get() = true

    /**
     * Called once, when the first variant for this user is stored.
     */
    open fun onFirstFetch(value: String) {
    }

    /**
     * Whether the user is eligible and assigned any variant, the control variant included.
     */
    val isParticipatingInTest: Boolean
        get() = eligibilityCriteria && assignedValue() != null

    /**
     * Whether the user is in any test variant.
     */
    fun isTestActive(): Boolean = eligibilityCriteria && assignedValue() in testVariants

    fun isTestActive(variant: String): Boolean = eligibilityCriteria && assignedValue() == variant

    internal override val assignmentCodeName: String
        get() = testCodeName

    internal override val fallbackValue: String
        get() = controlVariant

    internal override val eligible: Boolean
        get() = eligibilityCriteria

    internal override fun onAssigned(abTest: ABTest, firstSave: Boolean) {
        if (firstSave) {
            onFirstFetch(abTest.value)
        }
    }
}
