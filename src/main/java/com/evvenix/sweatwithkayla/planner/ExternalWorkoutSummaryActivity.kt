/*
 * Shows the summary of one external planner workout, whose id arrives as the intent extra that
 * launch sets. onCreate builds the repository and the data-bound layout with its toolbar, then
 * shows the loading gauge. If the id is missing, it shows an error popup and closes. Otherwise it
 * observes the repository's LiveData for that event. A successful result goes into the binding,
 * which fills the content, and the gauge is swapped for the content.
 */
package com.evvenix.sweatwithkayla.planner

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.dashboard.widget.SweatToolBar
import com.evvenix.sweatwithkayla.databinding.ActivityExternalWorkoutSummaryBinding
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result

class ExternalWorkoutSummaryActivity : SweatActivity() {

    lateinit var plannerEventRepository: PlannerEventRepository

    lateinit var binding: ActivityExternalWorkoutSummaryBinding

    companion object {
        @JvmStatic
        fun launch(activity: SweatActivity, externalWorkoutId: Long) {
            activity.startActivity(Intent(activity, ExternalWorkoutSummaryActivity::class.java)
                    .putExtra(ARG_EXTERNAL_WORKOUT_ID, externalWorkoutId))
        }

        private const val ARG_EXTERNAL_WORKOUT_ID = "external_workout"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        plannerEventRepository = PlannerEventRepository(application)
        super.onCreate(savedInstanceState)
        binding = setContentViewWithToolbarDatabinding(R.layout.activity_external_workout_summary,
                SweatToolBar.Builder(this)
                        .sweatLogo()
                        .backButton(View.OnClickListener { v -> finish() })
                        .build(),
        ) as ActivityExternalWorkoutSummaryBinding
        showLoading(true)

        // A missing extra reads as the default 0, so 0 is taken to mean no id was passed.
        val eventId = intent.getLongExtra(ARG_EXTERNAL_WORKOUT_ID, 0)
        if (eventId == 0L) {
            // The content is already invisible from showLoading(true), so hiding the gauge leaves
            // only the popup on screen.
            binding.loadingGauge.visibility = View.INVISIBLE
            // Dismissing the error popup finishes the activity, so the user never stays on an
            // empty summary.
            popup(7, getString(R.string.error_unknown), DialogInterface.OnDismissListener { finish() })
            return
        }

        loadEvent(eventId)
    }

    private fun loadEvent(eventId: Long) {
        var owner = this
        // The observer is tied to this activity's lifecycle and may fire several times. Each
        // successful emission rebinds the event, while non-success results leave the gauge
        // showing.
        plannerEventRepository.getExternalEvent(eventId).observe(owner, Observer<Result<PlannerExternalEvent>> { res ->
            if (res.isSuccess) {
                binding.externalEvent = res.data
                showLoading(false)
            }
        })
    }

    private fun showLoading(show: Boolean) {
        // Content and gauge always take opposite states, and INVISIBLE keeps each view's layout
        // space.
        binding.content.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.loadingGauge.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun isDeeplinkHandler(): Boolean {
        return false;
    }

}
