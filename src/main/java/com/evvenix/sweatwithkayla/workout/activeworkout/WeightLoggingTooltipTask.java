/*
 * Runnable that shows the weight-logging tooltip on the intra-workout screen, anchored to one
 * activity detail row. It reuses the IntraWorkoutWeightLoggingTooltip held by that class's static
 * instance accessor, creating and storing one when none exists. It then shows the tooltip using
 * the root layout and the tooltip page-lock frame from the outer activity's binding, with the row
 * view as anchor.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvenix.sweatwithkayla.databinding.ActivityUpdatedIntraworkoutBinding;
import com.evvenix.sweatwithkayla.workout.activeworkout.tooltips.IntraWorkoutWeightLoggingTooltip;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;

public final class WeightLoggingTooltipTask implements Runnable {
    public final IntraWorkoutActivity.ActivityDetailAdapter adapter;
    public final Context context;
    public final IntraWorkoutActivity.ActivityDetailAdapter.ActivityDetailViewHolder holder;

    @Override // java.lang.Runnable
    public final void run() {
        IntraWorkoutWeightLoggingTooltip intraWorkoutWeightLoggingTooltip;
        IntraWorkoutWeightLoggingTooltip existing = IntraWorkoutWeightLoggingTooltip.getInstance();
        // The tooltip is created lazily and stored through setInstance, so later runs get the same
        // tooltip object instead of a new one each time.
        if (existing == null) {
            IntraWorkoutWeightLoggingTooltip intraWorkoutWeightLoggingTooltip2 = new IntraWorkoutWeightLoggingTooltip();
            IntraWorkoutWeightLoggingTooltip.setInstance(intraWorkoutWeightLoggingTooltip2);
            intraWorkoutWeightLoggingTooltip = intraWorkoutWeightLoggingTooltip2;
        } else {
            intraWorkoutWeightLoggingTooltip = existing;
        }
        // The binding is read from the adapter's outer activity when the task runs, not stored
        // when the task is created.
        ActivityUpdatedIntraworkoutBinding binding = this.adapter.outer.binding;
        Context context2 = this.context;
        ConstraintLayout constraintLayout = binding.root;
        View view = this.holder.itemView;
        FrameLayout frameLayout = binding.tooltipsPageLock;
        intraWorkoutWeightLoggingTooltip.show(context2, constraintLayout, frameLayout, view);
    }

    public WeightLoggingTooltipTask(IntraWorkoutActivity.ActivityDetailAdapter activityDetailAdapter, Context context2, IntraWorkoutActivity.ActivityDetailAdapter.ActivityDetailViewHolder activityDetailViewHolder) {
        this.adapter = activityDetailAdapter;
        this.context = context2;
        this.holder = activityDetailViewHolder;
    }
}
