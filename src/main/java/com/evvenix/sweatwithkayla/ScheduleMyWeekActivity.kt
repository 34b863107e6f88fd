/*
 * Shows a welcome screen for the user's current week, built from the global user and dashboard: a
 * title, the current phase's name and week range, an animated progress bar through that phase, and
 * the weekly session goals for each program category. If the program, dashboard or current phase
 * is missing, the screen finishes right away with the skipped result. Scheduling opens the planner
 * timeline and returns RESULT_OK. Choosing later or pressing back returns 0. Each view and choice
 * is logged under one event name, with the action as its status.
 */
package com.evvenix.sweatwithkayla

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.ActivityScheduleMyWeekBinding
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.entities.WeekGroupData
import com.evvenix.sweatwithkayla.entities.dashboard.Dashboard
import com.evvenix.sweatwithkayla.globals.GlobalDashboard
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity
import com.evvenix.sweatwithkayla.utils.WindowHelper

class ScheduleMyWeekActivity : SweatActivity() {

    lateinit var binding: ActivityScheduleMyWeekBinding

    override fun isDeeplinkHandler(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before any later step, because the labels, progress bar, goal
        // views and buttons are all reached through it.
        binding = DataBindingUtil.setContentView<ActivityScheduleMyWeekBinding>(this, R.layout.activity_schedule_my_week)
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, 0)

        Dashboard.resetWeekWelcome(false)

        // This stays true unless the user has a program, the dashboard exists and the program has
        // a current phase. Only in that case are the views filled in.
        var shouldCloseScreen = true

        val user: User = GlobalUser.getUser()
        val userProgram = user.program
        val dashboard = GlobalDashboard.getDashboard()
        if (userProgram != null && dashboard != null) {
            val currentPhase = userProgram.workoutWeek?.currentWeekGroupData
            if (currentPhase != null) {
                shouldCloseScreen = false
                binding.welcomeToWeekTitle.text = getString(R.string.smw_welcome_week, "${getString(R.string.week)} ${user.week}")
                binding.programLabel.text = currentPhase.name
                // Drops any space that comes before a comma in the formatted description.
                binding.welcomeDescription.text = getString(R.string.smw_detail, user.firstName).replace(" ,", ",")
                binding.startWeekLabel.text = "${getString(R.string.week)} ${currentPhase.startWeek}"
                binding.endWeekLabel.text = "${getString(R.string.week)} ${currentPhase.endWeek}"

                setupProgressBar(currentPhase, user)
                setupWorkoutCategories(dashboard);
            }
        }

        // finish() does not end onCreate, so the "view" event is still logged and the button
        // listeners are still set even when the screen closes here.
        if (shouldCloseScreen) {
            Dashboard.resetWeekWelcome(true)
            finishWithResult(true)
        }

        logSWKAppEventNameSMW("view")

        binding.scheduleMyWeekButton.setOnClickListener {
            TimelineViewActivity.launch(this, System.currentTimeMillis(), "schedule_my_week")
            logSWKAppEventNameSMW("schedule")
            finishWithResult(false)
        }

        binding.scheduleLaterButton.setOnClickListener {
            logSWKAppEventNameSMW("later")
            finishWithResult(true)
        }
    }

    override fun onBackPressed() {
        logSWKAppEventNameSMW("later")
        finishWithResult(true)
    }

    override fun setShowTransition() {
        overridePendingTransition(R.anim.push_up_in, R.anim.stay)
    }

    override fun setCloseTransition() {
        overridePendingTransition(R.anim.stay, R.anim.push_down_out)
    }

    private fun finishWithResult(skipped: Boolean) {
        // A skip returns 0, the same value as RESULT_CANCELED, so the caller can tell skipping
        // apart from scheduling.
        setResult(if (skipped) 0 else RESULT_OK)
        finish()
    }

    private fun logSWKAppEventNameSMW(value: String) {
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameSMW")
                .addField("SWKAppEventParameterActionStatus", value)
                .build(), true)
    }

    /**
     * Fills the bar over 1300 ms in a straight line. For example, with startWeek 5, endWeek 8 and
     * user.week 6, the bar has a max of 4 and grows from 0 to 2.
     */
    private fun setupProgressBar(currentPhase: WeekGroupData, user: User) {
        val totalWeeks: Int = currentPhase.endWeek - currentPhase.startWeek + 1
        val value: Int = user.week - currentPhase.startWeek + 1
        val progressAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            binding.progressBar.setMax(totalWeeks.toFloat())
            it.setInterpolator(LinearInterpolator())
            it.setDuration(1300)
            it.addUpdateListener { animation ->
                val progress: Float = if (value > totalWeeks) totalWeeks.toFloat() else value.toFloat()
                binding.progressBar.setProgress(progress * animation.animatedFraction)
            }
        }

        progressAnimator.start()
    }

    /**
     * Goal views are only made visible here, for the categories the dashboard lists. Any category
     * it does not list keeps the visibility set by the layout.
     */
    private fun setupWorkoutCategories(dashboard: Dashboard) {
        for (category in dashboard.myProgramCategories) {
            when (category.getCodeName()) {
                "cardio" -> {
                    val livcSubcategory = category.getSubcategory("liss")
                    val hiitSubcategory = category.getSubcategory("hiit")
                    val livcWorkouts: Int = livcSubcategory.numberOfWorkouts
                    // The singular string is used only when the count is exactly 1, so 0 sessions
                    // uses the plural.
                    var goalText = String.format("%d %s", livcWorkouts, getString(if (livcWorkouts == 1) R.string.liss_session else R.string.liss_sessions));
                    if (hiitSubcategory != null) {
                        // Optional workouts are not counted as goals: 3 HIIT workouts with 1
                        // optional give "and 2" HIIT sessions. If the result is 0 or less, the
                        // text names only LISS.
                        val hiitWorkouts: Int = hiitSubcategory.getNumberOfWorkouts() - hiitSubcategory.getNumberOfOptionalWorkouts()
                        if (hiitWorkouts > 0) {
                            goalText += String.format(" %s %d %s", getString(R.string.and), hiitWorkouts, getString(if (hiitWorkouts == 1) R.string.hiit_session else R.string.hiit_sessions))
                        }
                    }
                    binding.cardioGoals.setSessionsText(goalText);
                    binding.cardioGoals.setVisibility(View.VISIBLE);
                }
                "resistance" -> {
                    // Only the first subcategory is counted for resistance.
                    val resistanceSubcategory = category.subCategories[0]
                    val resistanceWorkouts: Int = resistanceSubcategory.getNumberOfWorkouts() - resistanceSubcategory.getNumberOfOptionalWorkouts()
                    // If resistance has no required workouts, its goal view is not made visible.
                    if (resistanceWorkouts > 0) {
                        val resistanceText = String.format("%d %s", resistanceWorkouts, getString(R.string.sessions))
                        binding.resistanceGoals.setSessionsText(resistanceText)
                        binding.resistanceGoals.visibility = View.VISIBLE
                    }
                }
                "recovery" -> {
                    // The recovery goal is a fixed text of one rehab and one rest session and does
                    // not depend on the category's data.
                    val recoveryText = String.format("1 %s %s 1 %s", getString(R.string.rehab_session), getString(R.string.and), getString(R.string.rest_session))
                    binding.recoveryGoals.setSessionsText(recoveryText)
                    binding.recoveryGoals.visibility = View.VISIBLE
                }
            }
        }

        // The featured challenge is shown after all the category goals and is marked as optional.
        val challenge = dashboard.getFeaturedChallengeForUserProgram()
        if (challenge != null) {
            val challengeText = String.format("%s (%s)", challenge.name, getString(R.string.optional))
            binding.challengeGoals.setSessionsText(challengeText)
            binding.challengeGoals.visibility = View.VISIBLE
        }
    }

    companion object {

        @JvmStatic
        fun launch(fragment: Fragment, activity: SweatActivity, requestCode: Int) {
            // Started from the fragment, so the result comes back to that fragment's
            // onActivityResult with the given requestCode.
            fragment.startActivityForResult(Intent(activity, ScheduleMyWeekActivity::class.java), requestCode)
        }
    }
}
