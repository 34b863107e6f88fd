/*
 * Lets the user log a workout done outside the app. The launcher passes a completion time in
 * seconds and a source tag. The screen keeps the chosen date (in milliseconds) and duration (in
 * seconds) in fields that two bottom-sheet pickers update. The action button checks that a name is
 * present, then saveWorkout builds a PlannerExternalEvent from those fields and the text inputs
 * and posts it through the repository. It watches the returned result with this activity as
 * lifecycle owner, opening the timeline on success or restoring the button and showing an error on
 * failure.
 */
package com.evvenix.sweatwithkayla.planner

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ActivityCreateExternalWorkoutBinding
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.ui.components.TextField
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DurationPickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.TextUtils
import java.util.Calendar

class CreateExternalWorkoutActivity : SweatActivity() {

    companion object {
        @JvmStatic
        fun launch(activity: SweatActivity, completedDateSeconds: Long, source: String) {
            activity.startActivity(Intent(activity, CreateExternalWorkoutActivity::class.java).apply {
                putExtra(EXTRA_COMPLETED_DATE, completedDateSeconds)
                putExtra(EXTRA_SOURCE, source)
            })
        }

        /**
         * The source key is also read through the literal "source" in saveWorkout, so changing
         * this value alone would break that lookup.
         */
        private const val EXTRA_COMPLETED_DATE = "completed_date"
        private const val EXTRA_SOURCE = "source"
    }

    /**
     * Built lazily, so the repository is only created when the first save runs.
     */
    private val plannerEventRepository by lazy { PlannerEventRepository(application) }

    private lateinit var binding: ActivityCreateExternalWorkoutBinding

    /**
     * Milliseconds. It stays 0 if the launch intent carried no completion date.
     */
    private var workoutDateMillis: Long = 0

    /**
     * Seconds. 0 means no duration has been chosen; the duration cell then shows "Add".
     */
    private var workoutDurationSecs: Long = 0

    /**
     * Assigned in saveWorkout before posting, because the result observer reads its date fields to
     * open the timeline.
     */
    private lateinit var plannerExternalEvent: PlannerExternalEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = setContentViewWithNavigationBarDatabinding(
            R.layout.activity_create_external_workout,
            NavigationBar.Builder().backButton({ finish() }, true).title(R.string.log_nonsweat_workout).build(
                this
            ),
        )

        // Converts the seconds extra to milliseconds, e.g. 1,700,000,000 becomes
        // 1,700,000,000,000.
        workoutDateMillis = intent.getLongExtra(EXTRA_COMPLETED_DATE, 0) * 1000
        // The check returns true for null or blank text, the same case validate() flags with
        // applyError.
        binding.workoutNameInputText.setShowErrorCondition(object : TextField.ShowErrorListener {
            override fun isValid(text: String?): Boolean = (text == null || text.isBlank())
        })

        binding.notesInputText.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.notesInputText.editText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs after focus is cleared.
        binding.notesInputText.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.notesInputText.editText.clearFocus()
            }
            false
        }

        // The picker opens at the current workoutDurationSecs, so reopening it shows the last
        // choice.
        binding.durationCell.setOnClickListener { _ ->
            val listener = object : DurationPickerBottomSheet.BottomSheetSelectionListener {
                override fun onDurationSelected(bottomSheet: DialogFragment?, durationSecs: Long) {
                    workoutDurationSecs = durationSecs
                    binding.durationCell.showValue(
                        when (durationSecs) {
                            // A zero duration shows the capitalised "Add" label. Any other value,
                            // e.g. 5400 seconds, is formatted as hours and minutes after narrowing
                            // to Int.
                            0L -> TextUtils.capitaliseFirstLetter(getString(R.string.add))
                            else -> DateHelper.formatDurationHoursMins(
                                this@CreateExternalWorkoutActivity,
                                durationSecs.toInt()
                            )
                        }
                    )
                    bottomSheet?.dismiss()
                }
            }

            DurationPickerBottomSheet.popUp(
                supportFragmentManager,
                getString(R.string.duration),
                null,
                "Done",
                null,
                workoutDurationSecs,
                listener
            )
        }

        binding.whenCell.setOnClickListener { _ ->
            val listener = object : DayTimePickerBottomSheet.BottomSheetSelectionListener {
                override fun onDateSelected(bottomSheet: DialogFragment?, dateTimeMillis: Long) {
                    // The day-time picker reports seconds, so the value is scaled to milliseconds
                    // to match workoutDateMillis.
                    workoutDateMillis = dateTimeMillis * 1000

                    // Today and earlier days are accepted and the sheet closes. A future day keeps
                    // the sheet open behind an error modal, and dismissing the modal clears the
                    // sheet's confirming state so another date can be chosen.
                    if (!DateHelper.isInFutureDay(workoutDateMillis)) {
                        binding.whenCell.showValue(
                            if (DateHelper.isToday(workoutDateMillis)) {
                                getString(R.string.today)
                            } else {
                                DateHelper.formatLogExternalWorkoutDate(workoutDateMillis)
                            }
                        )
                        bottomSheet?.dismiss()
                    } else {
                        DialogModal.popUp(
                            supportFragmentManager,
                            3,
                            null,
                            getString(R.string.log_nonsweat_workout_date_picker_error),
                            null,
                            null,
                            null,
                            DialogInterface.OnDismissListener { (bottomSheet as? BaseBottomSheet)?.showConfirming(false) }
                        )
                    }
                }

            }
            // Earliest selectable date is 14 days back
            val minDate =
                Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }.apply {
                    add(Calendar.DAY_OF_MONTH, -14)
                }.timeInMillis
            // minDate keeps the current time of day, and the sheet opens at the date already held
            // in workoutDateMillis.
            DayTimePickerBottomSheet.popUp(
                supportFragmentManager,
                getString(R.string.workout_summary_date_cell),
                null,
                "Done",
                null,
                minDate,
                workoutDateMillis,
                null,
                null,
                listener
            )
        }

        binding.layoutGradientButton.button.setOnClickListener { validate() }

        // Runs after the first layout pass, when the button container's measuredHeight is known.
        // It sets the notes field's bottom margin to that height plus 16dp.
        binding.root.post {
            val params = binding.notesInputText.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin =
                binding.layoutGradientButton.root.measuredHeight + binding.layoutGradientButton.button.resources.getDimensionPixelSize(
                    R.dimen.dimen_16dp
                )
            binding.notesInputText.layoutParams = params
        }
    }

    /**
     * A null or blank name only puts the field into its error state; nothing is saved until a name
     * is entered.
     */
    fun validate() {
        if (binding.workoutNameInputText.text.isNullOrBlank()) {
            binding.workoutNameInputText.applyError(true)
        } else {
            saveWorkout()
        }
    }

    private fun saveWorkout() {
        // The loading state is turned off again only on error; on success the timeline is opened
        // while the button is still loading.
        showLoading(true)
        plannerExternalEvent = PlannerExternalEvent().apply {
            eventType = "external_workout"
            // The event stores the completion time in seconds, plus year, month and day taken from
            // the millisecond value.
            completedDate = workoutDateMillis / 1000
            completedYear = DateHelper.getYear(workoutDateMillis)
            completedMonth = DateHelper.getMonth(workoutDateMillis)
            completedDay = DateHelper.getDay(workoutDateMillis)
            duration = workoutDurationSecs
            name = binding.workoutNameInputText.text.toString()
            notes = binding.notesInputText.text.toString()
        }

        val source = intent.getStringExtra("source")
        val completable = plannerEventRepository.postExternalEvent(plannerExternalEvent, source)
        // Results that are neither success nor error leave the screen in its loading state until a
        // later update.
        completable.observe(this@CreateExternalWorkoutActivity,
            Observer { result ->
                if (result.isSuccess) {
                    TimelineViewActivity.launch(
                        this@CreateExternalWorkoutActivity,
                        plannerExternalEvent.year,
                        plannerExternalEvent.month,
                        plannerExternalEvent.day
                    )
                } else if (result.isError) {
                    showLoading(false)
                    showErrorUnknownMessage()
                }
            })
    }

    private fun showLoading(loading: Boolean) {
        binding.layoutGradientButton.button.showLoading(loading)
    }

    /**
     * Returns false, so this activity reports that it does not handle deeplinks.
     */
    override fun isDeeplinkHandler(): Boolean {
        return false
    }

    override fun setShowTransition() {
        // Opening slides the screen up while the previous one stays in place.
        overridePendingTransition(R.anim.push_up_in, R.anim.stay)
    }

    override fun setCloseTransition() {
        // Closing slides this screen down and out, matching the opening transition.
        overridePendingTransition(R.anim.stay, R.anim.push_down_out)
    }
}
