/*
 * Turns observed values into UI updates for three screens, picked by type. For the activity
 * progress fragment it renders a UiState. On success it fills the weekly goal rings, streaks,
 * program progress and progress photos from the fragment's HealthViewModel and wires
 * ActivityProgressClickListener instances for navigation. It then hides the spinner and checks
 * goal achievements, while loading and error toggle the spinner or the retry layout. The
 * showLoading flag gates the spinner for the fragment and is passed straight on to the survey and
 * equipment screens.
 */
package com.evvenix.sweatwithkayla.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel
import com.evvenix.sweatwithkayla.onboarding.prenatal.PrenatalSurveyActivity
import com.evvenix.sweatwithkayla.ui.UiState
import com.evvenix.sweatwithkayla.utils.DateTimeUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.utils.extensions.loadImage
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.equipmentprofile.EquipmentProfileActivity
import java.text.DateFormat
import java.util.Locale

// Shared callback; [type] selects which behaviour runs for the given target.
class ActivityProgressStateHandler(
    val showLoading: Boolean,
    val type: Int,
    val target: Any?
) : Function1<Any?, Any?> {

    /**
     * Dispatches on type: 0 renders the progress fragment for a UiState, 1 hands a SweatResult to
     * the prenatal survey and 2 shows an equipment list. The casts throw ClassCastException if
     * target or input does not match the type.
     */
    public override operator fun invoke(input: Any?): Any? {
        // Each branch evaluates to Unit or to the callee's result, and that value is what invoke
        // returns.
        return when (type) {
            0 -> {
            val fragment = target as ActivityProgressFragment
            when (input as UiState?) {
                UiState.SUCCESS -> {
                    // Only the view binding needs a context. When the fragment is detached this
                    // block is skipped, but showLoading(false) and checkGoalAchievements below
                    // still run.
                    if (fragment.context != null) {
                        fragment.bindMetricsCards()
                        val thisWeekBinding = fragment.binding.thisWeek
                        
                        // Get workout completion data
                        val workoutsCompleted = fragment.healthViewModel.getWorkoutsCompleted()
                        val totalWorkouts = fragment.healthViewModel.getWeeklyGoal()
                        val bonusWorkouts = fragment.healthViewModel.getBonusWorkouts()
                        
                        // A weekly goal of 0 hides the whole this-week section, so the completion
                        // ratio below is never computed with a zero divisor.
                        if (totalWorkouts == 0) {
                            fragment.binding.thisWeekTitle.visibility = View.GONE
                            thisWeekBinding.root.visibility = View.GONE
                        } else {
                            fragment.binding.thisWeekTitle.visibility = View.VISIBLE
                            thisWeekBinding.root.visibility = View.VISIBLE
                            // Set title text based on whether user has bonus workouts
                            thisWeekBinding.heading.text = if (bonusWorkouts != 0) {
                                // The full sentence must contain bonusText verbatim. Otherwise
                                // indexOf gives -1 and setSpan throws. For example, with
                                // bonusWorkouts 2 both strings are formatted with "2", and the
                                // green span starts where bonusText appears and runs for its
                                // length.
                                val bonusText = fragment.getString(R.string.progress_motivational_variable_map, bonusWorkouts.toString())
                                val spannable = fragment.getString(R.string.progress_motivational_with_variable, bonusWorkouts.toString())
                                SpannableString(spannable).apply {
                                    setSpan(
                                        ForegroundColorSpan(
                                            fragment.requireContext().getColor(R.color.color_dark_green)
                                        ),
                                        spannable.indexOf(bonusText),
                                        spannable.indexOf(bonusText) + bonusText.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            } else {
                                fragment.getString(R.string.progress_motivational)
                            }
                            
                            // Main workout completion ring
                            val completionPercentage = workoutsCompleted.toFloat() / totalWorkouts.toFloat()
                            thisWeekBinding.mainRing.animateFillPercentage(completionPercentage)
                            
                            // Main workout completion count
                            thisWeekBinding.workoutsCompletedCount.text = workoutsCompleted.toString()
                            thisWeekBinding.totalCount.text = fragment.getString(R.string.progress_of_with_variable, totalWorkouts.toString()).uppercase()
                            
                            // Cardio goal ring and count
                            val cardioCompleted = fragment.healthViewModel.getCompletedFor(HealthViewModel.WeeklyGoalCategory.CARDIO)
                            val cardioGoal = fragment.healthViewModel.getGoalFor(HealthViewModel.WeeklyGoalCategory.CARDIO)
                            // With a nonzero goal the ring animates to the ratio, and the count
                            // turns green only once completed reaches the goal, as with 3 of 3.
                            // Below the goal the text color is left as the view already had it. A
                            // zero goal sets the ring to 0 directly, without animation, and greys
                            // the count.
                            if (cardioGoal != 0) {
                                thisWeekBinding.cardioRing.animateFillPercentage(cardioCompleted.toFloat() / cardioGoal.toFloat())
                                if (cardioCompleted >= cardioGoal) {
                                    thisWeekBinding.cardioCount.setTextColor(fragment.requireContext().getColor(R.color.color_dark_green))
                                }
                            } else {
                                thisWeekBinding.cardioRing.fillPercentage = 0.0f
                                thisWeekBinding.cardioCount.setTextColor(fragment.requireContext().getColor(R.color.grey_10)) // greyed out
                            }
                            // The text always reads completed/goal, for example "2/3", including
                            // "0/0" when the goal is zero.
                            thisWeekBinding.cardioCount.text = "${cardioCompleted}/$cardioGoal"

                            // Resistance goal ring and count
                            val resistanceCompleted = fragment.healthViewModel.getCompletedFor(HealthViewModel.WeeklyGoalCategory.RESISTANCE)
                            // Resistance follows the same goal, ring and color rules as cardio.
                            val resistanceGoal = fragment.healthViewModel.getGoalFor(HealthViewModel.WeeklyGoalCategory.RESISTANCE)
                            if (resistanceGoal != 0) {
                                thisWeekBinding.resistanceRing.animateFillPercentage(resistanceCompleted.toFloat() / resistanceGoal.toFloat())
                                if (resistanceCompleted >= resistanceGoal) {
                                    thisWeekBinding.resistanceCount.setTextColor(fragment.requireContext().getColor(R.color.color_dark_green))
                                }
                            } else {
                                thisWeekBinding.resistanceRing.fillPercentage = 0.0f
                                thisWeekBinding.resistanceCount.setTextColor(fragment.requireContext().getColor(R.color.grey_10)) // greyed out
                            }
                            thisWeekBinding.resistanceCount.text = "${resistanceCompleted}/$resistanceGoal"
                            
                            // Recovery goal ring and count
                            val recoveryCompleted = fragment.healthViewModel.getCompletedFor(HealthViewModel.WeeklyGoalCategory.RECOVERY)
                            // Recovery follows the same goal, ring and color rules as cardio.
                            val recoveryGoal = fragment.healthViewModel.getGoalFor(HealthViewModel.WeeklyGoalCategory.RECOVERY)
                            if (recoveryGoal != 0) {
                                thisWeekBinding.recoveryRing.animateFillPercentage(recoveryCompleted.toFloat() / recoveryGoal.toFloat())
                                if (recoveryCompleted >= recoveryGoal) {
                                    thisWeekBinding.recoveryCount.setTextColor(fragment.requireContext().getColor(R.color.color_dark_green))
                                }
                            } else {
                                thisWeekBinding.recoveryRing.fillPercentage = 0.0f
                                thisWeekBinding.recoveryCount.setTextColor(fragment.requireContext().getColor(R.color.grey_10)) // greyed out
                            }
                            thisWeekBinding.recoveryCount.text = "${recoveryCompleted}/$recoveryGoal"
                            
                            // Streak information
                            fragment.healthViewModel.getStreakInfo()?.let { streak ->
                                // Current streak
                                streak.current?.let { currentWeeks ->
                                    thisWeekBinding.currentStreak.visibility = View.VISIBLE
                                    // Exactly 1 week picks the singular resource. Any other value,
                                    // including 0, uses the plural one.
                                    thisWeekBinding.currentStreak.setValue(
                                        if (currentWeeks == 1) {
                                            fragment.getString(R.string.difficulty_level_number_of_week, currentWeeks)
                                        } else {
                                            fragment.getString(R.string.difficulty_level_number_of_weeks, currentWeeks)
                                        }
                                    )
                                } ?: run {
                                    thisWeekBinding.currentStreak.visibility = View.GONE
                                }
                                
                                // All time best
                                streak.longest?.let { longestWeeks ->
                                    thisWeekBinding.allTimeBest.visibility = View.VISIBLE
                                    thisWeekBinding.allTimeBest.setValue(
                                        if (longestWeeks == 1) {
                                            fragment.getString(R.string.difficulty_level_number_of_week, longestWeeks)
                                        } else {
                                            fragment.getString(R.string.difficulty_level_number_of_weeks, longestWeeks)
                                        }
                                    )
                                } ?: run {
                                    thisWeekBinding.allTimeBest.visibility = View.GONE
                                }
                            } ?: run {
                                thisWeekBinding.currentStreak.visibility = View.GONE
                                thisWeekBinding.allTimeBest.visibility = View.GONE
                            }
                            
                            // Log workout button
                            thisWeekBinding.addLogWorkoutButton.setOnClickListener(ActivityProgressClickListener(fragment, 1))
                        }
                        
                        // Set up "Your Program" section
                        val currentProgram = fragment.healthViewModel.getCurrentProgram()
                        
                        // A program is shown only when it exists and has at least one week. A
                        // totalWeeks of 0 falls to the empty state, which also keeps the week
                        // ratio below from dividing by zero.
                        if (currentProgram != null && currentProgram.totalWeeks > 0) {
                            // User has a program enrolled
                            val yourProgramBinding = fragment.binding.yourProgram
                            
                            // Set up program overview headline
                            yourProgramBinding.programOverview.setTopLabel(currentProgram.difficulty)
                            yourProgramBinding.programOverview.setTitle(currentProgram.name)
                            
                            // Format program description with trainer and start date
                            val trainerName = currentProgram.trainer.name
                            val startDate = currentProgram.startDate.toString()
                            // Any failure while parsing or formatting yields null. The description
                            // then drops the started part and shows only the trainer name.
                            val formattedStartDate = try {
                                val parsedDate = DateTimeUtils.DATE_TIME_ISO_8601_SERVER.parse(startDate)
                                // The locale comes from the host SweatActivity when there is one,
                                // otherwise from the default locale.
                                val locale = (fragment.requireActivity() as? SweatActivity)?.deviceLocale
                                val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale ?: Locale.getDefault())
                                dateFormat.format(parsedDate)
                            } catch (e: Exception) {
                                null
                            }
                            
                            // The result is the trainer name, followed by " • " and the formatted
                            // started string only when a date was formatted.
                            val programDescription = "$trainerName" +
                                (formattedStartDate?.let { " • ${yourProgramBinding.programOverview.resources.getString(R.string.progress_started_with_variable, it)}" } ?: "")
                            yourProgramBinding.programOverview.setDescription(programDescription)
                            
                            // Update program progress text
                            yourProgramBinding.programProgress.text = 
                                "${fragment.getString(R.string.progress_week_with_variables, currentProgram.currentWeek.toString(), currentProgram.totalWeeks.toString())} • " +
                                fragment.getString(R.string.progress_block_with_variables, currentProgram.currentBlock.position.toString(), currentProgram.totalBlocks.toString())
                            
                            // Update SectionalProgressBar
                            yourProgramBinding.programProgressBar.setSectionCount(currentProgram.totalBlocks)
                            // Fill reflects weeks, not blocks. For example, week 3 of 12 gives
                            // 0.25, regardless of the section count set above.
                            yourProgramBinding.programProgressBar.fillPercentage = 
                                currentProgram.currentWeek.toFloat() / currentProgram.totalWeeks.toFloat()
                            
                            // Set up current block headline
                            yourProgramBinding.blockOverview.setTopLabel(R.string.progress_current_block)
                            yourProgramBinding.blockOverview.setTitle(currentProgram.currentBlock.name)
                            
                            // Update ProgressBarWithPercentage for the block
                            yourProgramBinding.blockProgressBar.fillPercentage = when (val weeksCount = currentProgram.currentBlock.totalWeeks.takeIf { it > 0 }) {
                                null -> 0f
                                else -> currentProgram.currentBlock.currentWeek.toFloat() / weeksCount.toFloat()
                            }
                            
                            // The text uses the raw totalWeeks even when it is 0 or less.
                            yourProgramBinding.blockProgress.text = 
                                fragment.getString(R.string.progress_week_with_variables, currentProgram.currentBlock.currentWeek.toString(), currentProgram.currentBlock.totalWeeks.toString())
                        } else {
                            // User has no program enrolled - show empty state
                            fragment.binding.yourProgramTitle.visibility = View.GONE
                            fragment.binding.yourProgram.root.visibility = View.GONE
                            
                            // Show program agnostic section
                            fragment.binding.programAgnosticTitle.visibility = View.VISIBLE
                            fragment.binding.programAgnosticContent.visibility = View.VISIBLE
                            
                            // Set up click listener for program selection
                            fragment.binding.selectAProgram.setOnClickListener(ActivityProgressClickListener(fragment, 3))
                        }
                        
                        // Set up "Your Photos" section
                        val photos = fragment.healthViewModel.getActivityInsight()?.progressPhotos
                        
                        // Set up click listeners for navigation to full progress screen
                        val navigationClickListener = ActivityProgressClickListener(fragment, 0)
                        fragment.binding.updateLabel.setOnClickListener(navigationClickListener)
                        fragment.binding.rightArrow.setOnClickListener(navigationClickListener)
                        
                        val photosBinding = fragment.binding.yourPhotos
                        if (!photos.isNullOrEmpty()) {
                            // User has photos - show them
                            fragment.setPhotosEmptyState(false)
                            
                            photosBinding.progressPhotoContainer.setOnClickListener(navigationClickListener)
                            
                            // Sort photos for the before/after display
                            val sortedPhotos = photos.sortedBy { it.imageUrl }
                            
                            // Load before image
                            photosBinding.leftProgress.loadImage(sortedPhotos[0].imageUrl)
                            
                            // Load after image if available
                            when (photos.size) {
                                1 -> {
                                    // Only one photo - show "Add photo" for after
                                    photosBinding.progressAfterLabel.visibility = View.VISIBLE
                                    photosBinding.progressAddPhotoButton.visibility = View.VISIBLE
                                    photosBinding.progressAddPhotoButton.setOnClickListener(navigationClickListener)
                                }
                                2 -> {
                                    // Two photos - show the second as after
                                    photosBinding.rightProgress.loadImage(sortedPhotos[1].imageUrl)
                                    photosBinding.progressAfterLabel.visibility = View.GONE
                                    photosBinding.progressAddPhotoButton.visibility = View.GONE
                                }
                            }
                        } else {
                            // No photos - show empty state
                            fragment.setPhotosEmptyState(true)
                            photosBinding.progressEmptyButton.setOnClickListener(navigationClickListener)
                        }
                    }
                    
                    // This runs for every SUCCESS, whether or not the fragment had a context.
                    fragment.showLoading(false)
                    fragment.checkGoalAchievements()
                }
                
                UiState.LOADING -> {
                    // When showLoading is false, a LOADING state leaves the current content on
                    // screen.
                    if (showLoading) {
                        fragment.showLoading(true)
                    }
                }
                
                UiState.ERROR -> {
                    // The retry layout replaces both the spinner and the content. Its button uses
                    // listener type 2, which calls observeHealthData(true).
                    fragment.binding.loading.visibility = View.GONE
                    fragment.binding.content.visibility = View.GONE
                    val retryBinding = fragment.binding.retryLayout
                    retryBinding.root.visibility = View.VISIBLE
                    retryBinding.retryButton.setOnClickListener(ActivityProgressClickListener(fragment, 2))
                }
                
                else -> throw NoWhenBranchMatchedException()
            }
            
            Unit
            }
            
            1 -> {
                // showLoading is forwarded as the survey handler's boolean argument. The generic
                // type of the SweatResult is not checked at runtime.
                PrenatalSurveyActivity.handleSurveyResult(target as PrenatalSurveyActivity, showLoading, input as SweatResult<com.evvenix.sweatwithkayla.entities.Survey>)
            }
            
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = input as List<Nothing>?
                (target as EquipmentProfileActivity).showEquipmentList(list!!, showLoading)
                Unit
            }
            
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
