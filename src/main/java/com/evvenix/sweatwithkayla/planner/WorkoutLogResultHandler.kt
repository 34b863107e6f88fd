package com.evvenix.sweatwithkayla.planner

import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result

/**
 * Handles the outcome of submitting a logged workout: on success the screen closes onto the
 * planner, on failure the loading state ends and an error is shown. kind names the submission,
 * 1 for a workout logged from the log-past-workout screen.
 */
class WorkoutLogResultHandler(private val activity: LogPastWorkoutActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val outcome = result as? Result<*> ?: return
        when {
            outcome.isSuccess -> {
                activity.setLoading(false)
                activity.onLogged(if (kind == 1) "logged" else "")
            }
            outcome.isError -> {
                activity.setLoading(false)
                activity.showErrorUnknownMessage()
            }
        }
    }
}
