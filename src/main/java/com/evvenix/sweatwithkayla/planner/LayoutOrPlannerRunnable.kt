package com.evvenix.sweatwithkayla.planner

import android.net.Uri
import android.view.ViewGroup

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.ActivityLogPastWorkoutBinding
import com.evvenix.sweatwithkayla.ui.components.Button

/**
 * kind decides how first and second are cast: 0 needs a binding and a Button, any other kind a
 * PlannerTabFragment and a Uri; other types throw ClassCastException.
 */
class LayoutOrPlannerRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val binding = first as ActivityLogPastWorkoutBinding
                val button = second as Button
                val notesInputText = binding.notesInputText
                // Gradient button has been measured and now we know its height. Add a margin to the
                // EditText box that is the height of a gradient button + extra padding.
                val layoutParams = (notesInputText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = binding.layoutGradientButton.root.measuredHeight + button.resources.getDimensionPixelSize(
                        R.dimen.dimen_16dp)
                }
                // Assigning layoutParams again requests a new layout so the changed margin takes
                // effect.
                notesInputText.layoutParams = layoutParams
            }
            else -> PlannerTabFragment.handleSelectedUri(first as PlannerTabFragment, second as Uri)
        }
    }
}
