/*
 * Routes callbacks from several listener interfaces to one target held as Any, casting it to the
 * type each callback expects. The start-delay callback expects the activity's delayed-start
 * holder, and the scroll callback expects the muscle-groups overview popup. A target of any other
 * type throws ClassCastException when that callback fires.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import androidx.core.widget.NestedScrollView

import com.evvenix.sweatwithkayla.dialog.FullScreenPopup
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity
import com.evvenix.sweatwithkayla.workout.newactiveworkout.ActivityListInFloorMode
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity

class ActivityCallbackListener(target: Any) : WorkoutActivity.OnCompletionListener, ActivityListInFloorMode.SelectionCallback,
    IntraWorkoutActivity.ActivityDetailTapListener, NestedScrollView.OnScrollChangeListener {

    private var target: Any

    init {
        this.target =target
    }

    override fun onStartDelayed() {
        var target = target as ActiveWorkoutActivity.StartActivityDelayed
        target.activity.startActivityAfterDelay()
    }

    override fun onScrollChange(scrollBarView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val popup: FullScreenPopup = target as MuscleGroupsOverviewPopup
        popup.getScrollHelper().onScrolled(scrollY)
        // A scrollY of zero or less counts as being at the top, so negative overscroll values also
        // report the top.
        popup.setAtTop(scrollY <= 0)
    }

}
