/*
 * Handles clicks on the activity progress fragment, chosen by type. Type 0 opens ProgressActivity,
 * 1 opens LogPastWorkoutActivity with source "activity", 2 retries loading health data, and any
 * other value opens ViewAllProgramsActivity with source "activity_progress".
 */
package com.evvenix.sweatwithkayla.activity

import android.content.Intent
import android.view.View
import com.evvenix.sweatwithkayla.ProgressActivity
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.planner.LogPastWorkoutActivity
import com.evvenix.sweatwithkayla.program.ViewAllProgramsActivity

class ActivityProgressClickListener(
    val progressFragment: ActivityProgressFragment,
    val type: Int
) : View.OnClickListener {

    public override fun onClick(view: View): Unit {
        when (type) {
            0 -> {
                // A detached fragment has no context, so the click does nothing instead of
                // crashing.
                val context = progressFragment.context
                if (context != null) {
                    context.startActivity(Intent(context, ProgressActivity::class.java))
                }
                return
            }
            
            1 -> {
                // requireActivity and requireContext below throw if the fragment is not attached.
                LogPastWorkoutActivity.launch(progressFragment.requireActivity(), "activity")
                return
            }
            
            2 -> {
                progressFragment.observeHealthData(true)
                return
            }
            
            else -> {
                ViewAllProgramsActivity.Companion.start(progressFragment.requireContext(), "activity_progress")
                return
            }
        }
    }
}
