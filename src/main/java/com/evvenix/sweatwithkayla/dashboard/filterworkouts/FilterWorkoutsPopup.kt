/*
 * Hosts the filter screen as a child fragment in a full-screen dialog, with a close control above
 * it. On first creation it places the child and hands it any preselected code names from the
 * arguments. Applying goes through onFiltersApplied, which passes the picks to the listener set
 * beforehand and then dismisses the dialog.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

/**
 * The workout filter as a full-screen popup over another screen, for example the search. The
 * options picked are handed to the listener when applied.
 */
class FilterWorkoutsPopup : DialogFragment() {

    companion object {
        const val EXTRA_PRESELECTED_TAGS = "extra_preselected_tags"
        const val EXTRA_DISABLED_TAGS = "extra_disabled_tags"
        const val EXTRA_IS_SEARCH_EXECUTED = "extra_is_search_executed"

        /**
         * Closes a given popup statically; dismissAllowingStateLoss does not throw once the host's
         * state is saved.
         */
        @JvmStatic
        fun onCloseClick(popup: FilterWorkoutsPopup) {
            popup.dismissAllowingStateLoss()
        }
    }

    private var onFilterTagsSelected: kotlin.jvm.functions.Function1<Any?, Any?>? = null
    /**
     * Generated once per instance. onCreateView gives it to the frame, and onViewCreated places
     * the child by it.
     */
    private val containerId = View.generateViewId()

    /**
     * Hears the picked options, a List of SWTWorkoutFilterSubTag.
     */
    fun setOnFilterTagsSelected(listener: kotlin.jvm.functions.Function1<Any?, Any?>?) {
        onFilterTagsSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val close = SweatTextView(context)
        close.setText(R.string.close)
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        close.setPadding(padding, padding, padding, padding)
        close.setOnClickListener(FilterFragmentClickListener(0, this))
        root.addView(close)
        val frame = FrameLayout(context)
        frame.id = containerId
        // A height of 0 with weight 1 lets the frame take all the height left under the close
        // control.
        root.addView(frame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation. After a restore the child fragment manager brings the child back
        // itself.
        if (savedInstanceState == null) {
            // commitNow, not commit, attaches the child before the lookup below. Otherwise
            // findFragmentById would return null and the cast would throw.
            childFragmentManager.beginTransaction().replace(containerId, FilterWorkoutsFragment()).commitNow()
            val fragment = childFragmentManager.findFragmentById(containerId) as FilterWorkoutsFragment
            arguments?.getStringArrayList(EXTRA_PRESELECTED_TAGS)?.let { fragment.viewModel.setSelectedTagsFromPreselected(it) }
        }
    }

    /**
     * Hands the picked options to the listener and closes.
     */
    fun onFiltersApplied(subTags: List<SWTWorkoutFilterSubTag>) {
        // With no listener set the picks are dropped, but the popup still closes.
        onFilterTagsSelected?.invoke(subTags)
        dismissAllowingStateLoss()
    }
}
