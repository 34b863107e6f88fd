/*
 * A bottom sheet that builds, in code, a title, one check box per DifficultyLevel, and Apply and
 * Clear texts, then reports the checked levels to whoever set its Listener. The selection starts
 * from the ArrayList in its arguments and is changed in place by the check boxes. onApplyClicked
 * hands the listener a copy of it and dismisses the sheet, and onClearClicked empties the
 * selection first and then applies. If the sheet is destroyed without either, and not because of a
 * configuration change, the listener is told it was cancelled.
 */
package com.evvenix.sweatwithkayla.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The program library's difficulty filter: one check box per level, Apply and Clear. The levels
 * checked when it opens come from its arguments.
 */
class FilterProgramsPopup : BottomSheetDialogFragment() {

    interface Listener {
        fun onDifficultyLevelsApplied(levels: ArrayList<DifficultyLevel>)

        fun onCancelled()
    }

    companion object {
        const val ARG_CURRENT_FILTER_SELECTIONS = "current_filter_selections"

        @JvmStatic
        fun onApplyClicked(popup: FilterProgramsPopup) {
            popup.applied = true
            // A copy, so later changes to selections do not reach the list the listener keeps.
            popup.listener?.onDifficultyLevelsApplied(ArrayList(popup.selections))
            popup.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onClearClicked(popup: FilterProgramsPopup) {
            // An empty selection goes through the same path, so the listener receives an empty
            // list.
            popup.selections.clear()
            onApplyClicked(popup)
        }
    }

    private var listener: Listener? = null
    private val selections = ArrayList<DifficultyLevel>()
    /**
     * Set by onApplyClicked before dismissing, so onDestroy does not also report a cancel for an
     * applied selection.
     */
    private var applied = false

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read on every creation and savedInstanceState is not, so after re-creation
        // the boxes show the levels passed in, not ones checked but never applied; a missing or
        // wrongly typed argument leaves nothing checked.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (arguments?.getSerializable(ARG_CURRENT_FILTER_SELECTIONS) as? ArrayList<DifficultyLevel>)?.let { selections.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        val title = SweatTextView(context)
        title.setText(R.string.filter)
        title.textSize = 20f
        layout.addView(title)
        DifficultyLevel.values().forEach { level ->
            val box = CheckBox(context)
            box.setText(level.label)
            box.isChecked = selections.contains(level)
            box.setOnCheckedChangeListener { _, checked ->
                if (checked && !selections.contains(level)) selections.add(level) else if (!checked) selections.remove(level)
            }
            layout.addView(box)
        }
        val apply = SweatTextView(context)
        apply.setText(R.string.apply)
        apply.setPadding(0, padding, 0, padding / 2)
        apply.setOnClickListener(FilterProgramsClickListener(this, 0))
        layout.addView(apply)
        val clear = SweatTextView(context)
        clear.setText(R.string.clear)
        clear.setPadding(0, padding / 2, 0, padding)
        clear.setOnClickListener(FilterProgramsClickListener(this, 1))
        layout.addView(clear)
        return layout
    }

    override fun onDestroy() {
        if (!applied && !requireActivity().isChangingConfigurations) {
            listener?.onCancelled()
        }
        super.onDestroy()
    }
}
