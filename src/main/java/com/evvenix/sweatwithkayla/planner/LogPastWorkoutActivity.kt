/*
 * Collects a workout done outside the app through a form that is built in code and bound to
 * LogPastWorkoutViewModel. addFormFields creates the rows and places them above the notes field
 * with a ConstraintSet. Text fields push each edit into the view model through afterTextChanged
 * watchers. The type, date and duration pickers write LiveData values whose observers call
 * refresh() to redraw every row. save() observes the view model's save LiveData. On success it
 * finishes the session and hands the event's day to onLogged, which opens the timeline and closes
 * the screen.
 */
package com.evvenix.sweatwithkayla.planner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ActivityLogPastWorkoutBinding
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent
import com.evvenix.sweatwithkayla.planner.utils.DateHelper
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.TextField
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DayTimePickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DurationPickerBottomSheet
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result

/**
 * Logs a workout the user did outside the app: its type, when it ended, how long it took, for
 * cardio the distance and steps, a name and notes. Saving sends it to the planner and opens the
 * planner on the workout's day.
 */
class LogPastWorkoutActivity : SweatActivity() {

    /**
     * The order is the order of the type list in the picker.
     */
    enum class WorkoutCategoryOption(val code: String, @StringRes val label: Int) {
        /**
         * refresh() treats CARDIO as the category when none is set, and it is the only one that
         * shows the distance and steps rows.
         */
        CARDIO("cardio", R.string.cardio),
        RESISTANCE("resistance", R.string.resistance),
        RECOVERY("recovery", R.string.recovery),
        OTHER("other", R.string.other)
    }

    companion object {
        private const val EXTRA_SOURCE = "source"
        private const val TAG_WORKOUT_TYPE = "workout_type_tag"

        @JvmStatic
        fun launch(context: Context, source: String) {
            context.startActivity(Intent(context, LogPastWorkoutActivity::class.java).putExtra(EXTRA_SOURCE, source))
        }
    }

    lateinit var binding: ActivityLogPastWorkoutBinding

    /**
     * The factory receives the launch extras, so the view model can read the same source extra
     * that launch() put in.
     */
    val viewModel: LogPastWorkoutViewModel by viewModels {
        LogPastWorkoutViewModelFactory(application, this, intent.extras)
    }

    private lateinit var typeCell: TableCell
    private lateinit var dateCell: TableCell
    private lateinit var durationCell: TableCell
    private lateinit var distanceInput: TextField
    private lateinit var stepsInput: TextField
    private lateinit var nameInput: TextField

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_log_past_workout,
            NavigationBar.Builder()
                .title(R.string.workout)
                .backButton { finish() }
                .build(this))
        // A launch without the extra stores an empty source instead of null.
        viewModel.source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        // Must run before the observers below are added, because refresh() uses the lateinit cells
        // and fields that this call assigns.
        addFormFields()

        // The text is set before the watcher is attached, so prefilling the field does not write
        // the same value back into the view model.
        binding.notesInputText.editText.setText(viewModel.workoutNotes.value ?: "")
        binding.notesInputText.addTextWatcher(afterTextChanged { viewModel.workoutNotes.value = it })
        binding.layoutGradientButton.buttonText = getString(R.string.save)
        binding.layoutGradientButton.button.setOnClickListener { save() }
        binding.layoutGradientButton.root.post(LayoutOrPlannerRunnable(0, binding, binding.layoutGradientButton.button))

        // Any change to type, date or duration redraws all rows, not just the one that changed.
        viewModel.workoutCategory.observe(this) { refresh() }
        viewModel.workoutDateMillis.observe(this) { refresh() }
        viewModel.workoutDurationSecs.observe(this) { refresh() }
    }

    override fun isDeeplinkHandler(): Boolean = false

    /**
     * The form rows go above the notes; the save button sits at the bottom of the screen.
     */
    private fun addFormFields() {
        // ConstraintSet connects views by id, so a view built in code needs a generated id before
        // it can be constrained.
        val form = LinearLayout(this).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
        }
        typeCell = TableCell(this).apply {
            setLabel(getString(R.string.lpw_workout_type))
            showRightArrow(true)
            setOnClickListener {
                // categoryAdapter() supplies the options and the checked row, and
                // workoutTypeListener() receives the choice.
                ListViewRadioBoxBottomSheet.show(supportFragmentManager, getString(R.string.lpw_workout_type), null,
                    getString(R.string.save), categoryAdapter(), workoutTypeListener(), null, TAG_WORKOUT_TYPE)
            }
        }
        dateCell = TableCell(this).apply {
            setLabel(getString(R.string.workout_summary_date_cell))
            showRightArrow(true)
            setOnClickListener { pickDate() }
        }
        durationCell = TableCell(this).apply {
            setLabel(getString(R.string.duration))
            showRightArrow(true)
            setOnClickListener { pickDuration() }
        }
        distanceInput = TextField(this).apply {
            setLabelText(getString(R.string.distance))
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Typing 5 gives 5000 metres in metric and 8046 in imperial (5 × 1609.344 = 8046.72,
            // truncated). Empty or unparsable text sends -1.
            addTextWatcher(afterTextChanged { text ->
                val value = text.toFloatOrNull()
                // Kilometres or miles as typed, stored in metres.
                val metres = value?.let { (if (viewModel.metric) it * 1000f else it * 1609.344f).toInt() } ?: -1
                viewModel.setWorkoutDistanceMeters(this@LogPastWorkoutActivity, metres)
            })
        }
        stepsInput = TextField(this).apply {
            setLabelText(getString(R.string.steps))
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            // Empty text, or a number too large for an Int, makes toIntOrNull return null, so -1
            // is stored.
            addTextWatcher(afterTextChanged { text -> viewModel.workoutSteps.value = text.toIntOrNull() ?: -1 })
        }
        nameInput = TextField(this).apply {
            setLabelText(getString(R.string.workout))
            // Prefilled before the watcher is added, for the same reason as the notes field.
            editText.setText(viewModel.workoutName.value ?: "")
            addTextWatcher(afterTextChanged { viewModel.workoutName.value = it })
        }
        val wrap = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each row gets its own copy of the params instead of sharing one instance.
        listOf(typeCell, dateCell, durationCell, distanceInput, stepsInput, nameInput).forEach { form.addView(it, LinearLayout.LayoutParams(wrap)) }

        val root = binding.root as ConstraintLayout
        // A width of 0 in a ConstraintLayout means match constraints, so the form spans the parent
        // once its start and end are connected below.
        root.addView(form, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        ConstraintSet().apply {
            // Cloning first keeps the existing children's constraints when applyTo rewrites the
            // layout.
            clone(root)
            connect(form.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(form.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(form.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // Moves the notes field's top to the form's bottom, which puts the added rows above
            // the notes.
            connect(binding.notesInputText.id, ConstraintSet.TOP, form.id, ConstraintSet.BOTTOM)
            applyTo(root)
        }
    }

    /**
     * Reduces TextWatcher to the after-change callback. A null Editable is passed on as an empty
     * string.
     */
    private fun afterTextChanged(onChanged: (String) -> Unit): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString() ?: "")
        }
    }

    /**
     * The count and titles come from the enum's declaration order. When no category is set, no row
     * is checked, even though refresh() shows CARDIO.
     */
    fun categoryAdapter() = object : SelectionGroup.SelectionGroupAdapter {
        override fun getCount(): Int = WorkoutCategoryOption.values().size
        override fun getTitle(index: Int): String = getString(WorkoutCategoryOption.values()[index].label)
        override fun isChecked(index: Int): Boolean = viewModel.workoutCategory.value == WorkoutCategoryOption.values()[index]
    }

    /**
     * Applies the chosen workout type and closes the picker.
     */
    fun workoutTypeListener(): ListViewRadioBoxBottomSheet.BottomSheetSelectionListener = PrivacyAndPickerListener(this)

    private fun pickDate() {
        val daySpan = viewModel.daySpan
        // The earliest date is the start of the day daySpan − 1 days ago; with a daySpan of 7 the
        // user can pick today or any of the 6 days before it, and the latest date is the current
        // time.
        val minDate = DateHelper.startOfDay(DateHelper.addDays(-(daySpan - 1), System.currentTimeMillis()))
        DayTimePickerBottomSheet.popUp(supportFragmentManager, getString(R.string.workout_summary_date_cell), null,
            getString(R.string.save), null, minDate, viewModel.workoutDateMillis.value, System.currentTimeMillis(), null,
            object : DayTimePickerBottomSheet.BottomSheetSelectionListener {
                override fun onDateSelected(bottomSheet: DialogFragment?, dateTimeMillis: Long) {
                    // The picker reports seconds.
                    val millis = dateTimeMillis * 1000
                    // A future time is not stored. The sheet stays open and its busy state is
                    // cleared so the user can pick again.
                    if (!DateHelper.isInFuture(millis)) {
                        viewModel.workoutDateMillis.value = millis
                        bottomSheet?.dismiss()
                    } else {
                        (bottomSheet as? BaseBottomSheet)?.setBusy(false)
                    }
                }
            })
    }

    private fun pickDuration() {
        // The picker starts at 0 when no duration is set yet.
        DurationPickerBottomSheet.popUp(supportFragmentManager, getString(R.string.duration), null, getString(R.string.save), null,
            viewModel.workoutDurationSecs.value ?: 0L,
            object : DurationPickerBottomSheet.BottomSheetSelectionListener {
                override fun onDurationSelected(bottomSheet: DialogFragment?, durationSecs: Long) {
                    viewModel.workoutDurationSecs.value = durationSecs
                    bottomSheet?.dismiss()
                }
            })
    }

    /**
     * Shows the view model's values in the rows; distance and steps only apply to cardio.
     */
    fun refresh() {
        val category = viewModel.workoutCategory.value ?: WorkoutCategoryOption.CARDIO
        viewModel.clampWorkoutDate()
        typeCell.showValue(getString(category.label))
        val date = viewModel.workoutDateMillis.value ?: System.currentTimeMillis()
        // Shows the word "today" instead of a date when the chosen time falls on the current day.
        // When no date is set, the current time is used.
        dateCell.showValue(if (DateHelper.isToday(date)) getString(R.string.today) else DateHelper.formatLogExternalWorkoutDate(date))
        val duration = viewModel.workoutDurationSecs.value ?: 0L
        // A duration of 0 counts as unset and shows the add label. Otherwise the seconds go to the
        // formatter as an Int.
        durationCell.showValue(if (duration == 0L) getString(R.string.add) else DateHelper.formatDurationHoursMins(this, duration.toInt()))
        val cardio = category == WorkoutCategoryOption.CARDIO
        // GONE removes the rows from the layout. Their text, and the view model values it wrote,
        // are kept.
        distanceInput.visibility = if (cardio) View.VISIBLE else View.GONE
        stepsInput.visibility = if (cardio) View.VISIBLE else View.GONE
    }

    private fun save() {
        // The button stays in its loading state until a success or error result arrives.
        binding.layoutGradientButton.button.setLoading(true)
        viewModel.saveExternalWorkout(this).observe(this, Observer { result ->
            val saved = result as? Result<*> ?: return@Observer
            if (saved.isSuccess) {
                viewModel.finishWorkoutSession()
                // On success the event's year, month and day become a timestamp string. When the
                // data is not a PlannerExternalEvent, the string is empty and onLogged falls back
                // to the chosen date.
                onLogged((saved.data as? PlannerExternalEvent)?.let { DateHelper.getTimeStamp(it.year, it.month, it.day).toString() } ?: "")
            } else if (saved.isError) {
                // Loading is turned off only on error, so the user can tap save again.
                binding.layoutGradientButton.button.setLoading(false)
                showErrorUnknownMessage()
            }
        })
    }

    /**
     * Closes the screen and shows the planner on the day of the logged workout.
     */
    fun onLogged(result: String) {
        // A string that is not a number falls back to the chosen workout date, then to the current
        // time.
        val day = result.toLongOrNull() ?: (viewModel.workoutDateMillis.value ?: System.currentTimeMillis())
        TimelineViewActivity.launch(this, day)
        finish()
    }
}
