/*
 * Hosts the planner timeline as a child TimelineViewFragment, opened on today's date, inside a
 * FrameLayout created in code. The container's generated id is saved in the instance state, so
 * after recreation the restored child fragment finds a view with the same id. The child setup and
 * the deeplink run only on first creation. A restored tab therefore neither replaces its timeline
 * nor repeats the deeplink.
 */
package com.evvenix.sweatwithkayla.planner

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.planner.utils.DateHelper

/**
 * The planner as a tab: the timeline, and the planner deeplinks handed to it (for example
 * /log-workout, which opens the log-past-workout screen).
 */
class PlannerTabFragment : BaseFragment() {

    companion object {
        private const val ARG_DEEPLINK = "arg_deeplink"
        private const val SOURCE = "planner_tab"
        private const val STATE_CONTAINER_ID = "state_container_id"

        @JvmStatic
        fun newInstance(deeplink: Uri?): PlannerTabFragment = PlannerTabFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_DEEPLINK, deeplink) }
        }

        @JvmStatic
        fun handleSelectedUri(fragment: PlannerTabFragment, uri: Uri) {
            // Does nothing once the fragment is detached from a context.
            val context = fragment.context ?: return
            // Only the /log-workout path has an effect; any other path is ignored.
            if (uri.path == "/log-workout") {
                LogPastWorkoutActivity.launch(context, SOURCE)
            }
        }
    }

    private var containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses the saved id so that restored child fragments attach to the recreated container.
        savedInstanceState?.let { containerId = it.getInt(STATE_CONTAINER_ID, containerId) }
        return FrameLayout(inflater.context).apply { id = containerId }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CONTAINER_ID, containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val now = System.currentTimeMillis()
            childFragmentManager.beginTransaction()
                .replace(containerId, TimelineViewFragment.newInstance(DateHelper.getYear(now), DateHelper.getMonth(now), DateHelper.getDay(now), null))
                .commit()
            // The deprecated getParcelable overload is used. With no deeplink in the arguments,
            // nothing is posted.
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Uri>(ARG_DEEPLINK)?.let { view.post(LayoutOrPlannerRunnable(1, this, it)) }
        }
    }
}
