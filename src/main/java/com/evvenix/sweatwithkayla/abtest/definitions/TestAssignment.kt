package com.evvenix.sweatwithkayla.abtest.definitions

import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.abtest.ABTestCalls
import com.evvenix.sweatwithkayla.entities.ABTest
import org.greenrobot.eventbus.EventBus

/**
 * What every kind of test definition shares: its assignment is fetched from the API once it is
 * first needed and kept on the device; until then the definition answers with its fallback (the
 * control arm). Users who are not eligible are not assigned at all.
 */
abstract class TestAssignment internal constructor() {

    private var fetchStarted = false

    internal abstract val assignmentCodeName: String

    /**
     * The value while nothing is assigned.
     */
    internal abstract val fallbackValue: String

    internal abstract val eligible: Boolean

    /**
     * Called when the API's assignment has been stored; firstSave when there was none before.
     */
    internal abstract fun onAssigned(abTest: ABTest, firstSave: Boolean)

    /**
     * The stored assignment, or null; the first call without one starts fetching it, and posts
     * the answer on the EventBus, so a screen that read the fallback can draw again.
     */
    internal fun assignedValue(): String? {
        val stored = ABTestCalls.storedValue(assignmentCodeName)
        if (stored == null && !fetchStarted) {
            fetchStarted = true
            refresh(null) { EventBus.getDefault().post(it) }
        }
        return stored
    }

    internal fun currentValue(): String = assignedValue() ?: fallbackValue

    /**
     * Fetches the assignment again; onDone gets what is in force afterwards.
     */
    internal fun refresh(activity: SweatActivity?, onDone: (ABTest) -> Unit) {
        ABTestCalls.register(assignmentCodeName) { a, done -> refresh(a, done) }
        if (!eligible) {
            onDone(ABTestCalls.localAssignment(assignmentCodeName, fallbackValue))
            return
        }
        ABTestCalls.fetch(activity, assignmentCodeName) { result ->
            if (result != null) {
                val firstSave = ABTestCalls.store(assignmentCodeName, result.value)
                onAssigned(result, firstSave)
                onDone(result)
            } else {
                val value = ABTestCalls.storedValue(assignmentCodeName) ?: fallbackValue
                onDone(ABTestCalls.localAssignment(assignmentCodeName, value))
            }
        }
    }
}
