/*
 * Marks an activity row in the intra-workout section list as selected and opens its detail. The
 * adapter's outer IntraWorkoutActivity serves as the shared state for both steps.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;

public final class SectionActivityClickListener implements View.OnClickListener {
    public final IntraWorkoutActivity.SectionListAdapter adapter;
    public final IntraWorkoutActivity.ActivityHolder holder;
    public final int position;
    public final IntraWorkoutActivity.ActivityItem item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The row's view and adapter position are recorded on the outer activity before the detail
        // opens. The position is the one captured when the listener was created, not one re-read
        // at click time.
        IntraWorkoutActivity.setSelectedView(this.adapter.outer, this.holder.itemView);
        IntraWorkoutActivity.setSelectedPosition(this.adapter.outer, this.position);
        // The detail is addressed by the item's phase, section and activity indices rather than by
        // its list position.
        this.adapter.outer.showActivityDetail(IntraWorkoutActivity.ActivityItem.getPhaseIndex(this.item), IntraWorkoutActivity.ActivityItem.getSectionIndex(this.item), IntraWorkoutActivity.ActivityItem.getActivityIndex(this.item));
    }

    public SectionActivityClickListener(IntraWorkoutActivity.SectionListAdapter sectionListAdapter, IntraWorkoutActivity.ActivityHolder activityHolder, int i, IntraWorkoutActivity.ActivityItem activityItem) {
        this.adapter = sectionListAdapter;
        this.holder = activityHolder;
        this.position = i;
        this.item = activityItem;
    }
}
