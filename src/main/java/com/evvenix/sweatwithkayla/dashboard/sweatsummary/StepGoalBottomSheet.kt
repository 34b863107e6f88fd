/*
 * Shows a bottom sheet where the user adjusts a step goal in steps of 250 with hold-to-repeat plus
 * and minus buttons. `popUp` builds the sheet with its title, button text and starting goal, and
 * `onCreate` reads that goal back. Each press or repeat first calls the listener, then changes the
 * local `stepsGoal` and redraws it. The current goal survives recreation through the saved-state
 * bundle. The listener is told of every dismissal.
 */
package com.evvenix.sweatwithkayla.dashboard.sweatsummary

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.LayoutStepGoalBinding
import com.evvenix.sweatwithkayla.ui.OnHoldRepeatListener
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet
import java.text.DecimalFormat
import kotlin.math.max

class StepGoalBottomSheet : BaseBottomSheet() {

    /**
     * Assigned only in `createContentView`; `updateStepGoal` reads it, so calling that method
     * earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var binding: LayoutStepGoalBinding
    /**
     * Groups digits in threes with the locale's separator, e.g. 10000 shows as "10,000".
     */
    val stepGoalFormatter = DecimalFormat("###,###,###,###")
    /**
     * Kept at zero or above by `updateStepGoal`.
     */
    private var stepsGoal = 0

    interface StepGoalBottomSheetListener {
        fun onIncrementStepsCallback()
        fun onDecrementStepsCallback()
        fun onDismissStepsCallback()
    }


    var listener: StepGoalBottomSheetListener? = null

    companion object {
        const val ARG_STEPS_GOAL = "arg_steps_goal"
        // Resolves to the simple name of WaterIntakeBottomSheet's companion object class.
        private val TAG = WaterIntakeBottomSheet.javaClass.simpleName
        fun getTAG(): String = TAG

        @JvmStatic
        fun popUp(fragmentManager: FragmentManager, title: String, primaryButtonText: String, stepsGoal: Int): StepGoalBottomSheet? {
            // Showing a dialog after the manager has saved its state would commit a fragment
            // transaction too late, so the sheet is skipped and null is returned.
            if (!fragmentManager.isStateSaved) {
                val instance = StepGoalBottomSheet()
                val args = Bundle()
                args.putString("arg_bottom_sheet_title", title)
                args.putString("arg_bottom_sheet_primary_button_text", primaryButtonText)
                args.putInt(ARG_STEPS_GOAL, stepsGoal)
                instance.arguments = args
                instance.show(fragmentManager, TAG)
                return instance
            }
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved value wins over the launch argument, so a goal edited before recreation is kept.
        // With neither present the goal is 0.
        stepsGoal = savedInstanceState?.getInt(ARG_STEPS_GOAL) ?: arguments?.getInt(ARG_STEPS_GOAL) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the argument key so that `onCreate` finds the edited value first.
        outState.putInt(ARG_STEPS_GOAL, stepsGoal)
        super.onSaveInstanceState(outState)
    }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_step_goal, dialogLayout, false)

        binding.decreaseButton.setOnTouchListener(OnHoldRepeatListener(250, 50) {
            listener?.onDecrementStepsCallback()
            // The listener is called before the clamp, so it still fires at zero even when the
            // goal stays 0.
            updateStepGoal(-250)
        })

        binding.increaseButton.setOnTouchListener(OnHoldRepeatListener(250, 50) {
            listener?.onIncrementStepsCallback()
            updateStepGoal(250)
        })
        // Shows the starting goal without changing it; this must come after `binding` is assigned
        // above.
        updateStepGoal(0)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissStepsCallback()
    }

    private fun updateStepGoal(changeSteps: Int) {
        // The goal is clamped rather than allowed to go negative: 100 minus 250 gives max(0, -150)
        // = 0.
        stepsGoal = max(0, stepsGoal + changeSteps)
        binding.stepGoal.text = stepGoalFormatter.format(stepsGoal)
    }

    override fun onPrimaryAction() {
        // Dismissing here also runs `onDismiss`, which fires `onDismissStepsCallback`.
        dialog?.dismiss()
    }

    override fun onSecondaryAction() {}
}
