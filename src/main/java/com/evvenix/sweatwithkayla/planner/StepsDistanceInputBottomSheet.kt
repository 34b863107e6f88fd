/*
 * Shows a bottom sheet with one numeric field that edits either the distance or the step count,
 * depending on the type argument. show() stores the title, button text, type name, starting value,
 * duration and date in the arguments. createContentView reads them to set the keyboard and prefill
 * the field. onPrimaryAction parses the text and writes metres or steps into the host
 * LogPastWorkoutActivity's view model before dismissing. Both buttons close the sheet.
 */
package com.evvenix.sweatwithkayla.planner

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet
import java.util.Locale

/**
 * Asks for the distance (in kilometres, or miles for imperial users) or the step count of a
 * logged workout and hands it to the log-past-workout screen.
 */
class StepsDistanceInputBottomSheet : BaseBottomSheet() {

    enum class InputDataType {
        DISTANCE, STEPS
    }

    /**
     * The sheet's views.
     */
    class Binding(val root: View, val dataInput: EditText)

    companion object {
        private const val ARG_TYPE = "arg_input_type"
        private const val ARG_VALUE = "arg_input_value"
        private const val ARG_DURATION = "arg_workout_duration"
        private const val ARG_DATE = "arg_workout_date"
        private const val TAG = "steps_distance_input"
        /**
         * Kilometres per mile. The distance value is shown as value / KM_PER_MILE, and typed miles
         * are turned into metres with it.
         */
        private const val KM_PER_MILE = 1.609344f

        /**
         * value is the current distance in kilometres or the current step count; duration (seconds)
         * and date (milliseconds) describe the workout it belongs to.
         */
        @JvmStatic
        fun show(activity: LogPastWorkoutActivity?, fragmentManager: FragmentManager, type: InputDataType, value: Float,
                 workoutDuration: Long, workoutDate: Long) {
            // Showing after the fragment manager has saved its state would throw, so the call is
            // dropped. A null activity is also dropped, because its strings are needed for the
            // arguments.
            if (fragmentManager.isStateSaved || activity == null) {
                return
            }
            StepsDistanceInputBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_BOTTOM_SHEET_TITLE, activity.getString(if (type == InputDataType.DISTANCE) R.string.distance else R.string.steps))
                    putString(ARG_BOTTOM_SHEET_PRIMARY_BUTTON_TEXT, activity.getString(R.string.save))
                    // The enum is stored by name and read back with valueOf in type().
                    putString(ARG_TYPE, type.name)
                    putFloat(ARG_VALUE, value)
                    putLong(ARG_DURATION, workoutDuration)
                    putLong(ARG_DATE, workoutDate)
                }
            }.show(fragmentManager, TAG)
        }
    }

    private var binding: Binding? = null

    /**
     * Valid only after createContentView has set binding; called earlier, it throws.
     */
    fun binding(): Binding = binding!!

    /**
     * Without a user this returns false, so distances are treated as miles.
     */
    fun usesMetric(): Boolean = GlobalUser.getUser()?.unitSystemId == 1

    /**
     * A missing type argument falls back to STEPS.
     */
    private fun type(): InputDataType = InputDataType.valueOf(arguments?.getString(ARG_TYPE) ?: InputDataType.STEPS.name)

    override fun createContentView(): View {
        val context = requireContext()
        val input = EditText(context)
        val value = arguments?.getFloat(ARG_VALUE, 0f) ?: 0f
        if (type() == InputDataType.DISTANCE) {
            input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Imperial users see miles, for example a value of 10 shows as 6.21. With the default
            // locale the decimal separator may be a comma, which onPrimaryAction turns back into a
            // point.
            val shown = if (usesMetric()) value else value / KM_PER_MILE
            // Zero or negative values leave the field empty rather than showing 0.00.
            if (shown > 0) input.setText(String.format(Locale.getDefault(), "%.2f", shown))
        } else {
            input.inputType = InputType.TYPE_CLASS_NUMBER
            // Any fraction in the stored step value is dropped when it is shown.
            if (value > 0) input.setText(value.toInt().toString())
        }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(input)
        binding = Binding(layout, input)
        return layout
    }

    /**
     * Distance is stored in metres, steps as typed; an empty field clears the value.
     */
    override fun onPrimaryAction() {
        // When the host is not a LogPastWorkoutActivity, the sheet just closes without saving.
        val activity = activity as? LogPastWorkoutActivity ?: return dismiss()
        // Turns a locale comma into a point so toFloatOrNull can parse values such as "5,5".
        val text = binding?.dataInput?.text?.toString()?.replace(',', '.') ?: ""
        if (type() == InputDataType.DISTANCE) {
            val typed = text.toFloatOrNull()
            // 5 in metric becomes 5000, and 5 miles becomes 8046 (5 × 1.609344 × 1000 = 8046.72,
            // truncated). Empty or unparsable text sends -1.
            val metres = typed?.let { ((if (usesMetric()) it else it * KM_PER_MILE) * 1000).toInt() } ?: -1
            activity.viewModel.setWorkoutDistanceMeters(activity, metres)
        } else {
            // Step counts are capped at 99999. Empty text, or a number that overflows Int, stores
            // -1.
            activity.viewModel.workoutSteps.value = text.toIntOrNull()?.coerceAtMost(99999) ?: -1
        }
        dismiss()
    }

    override fun onSecondaryAction() {
        dismiss()
    }
}
