/*
 * Connects WorkoutSummaryActivity's view fields and its retry click handler to views found in a
 * source hierarchy, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Each lookup requires the view to exist, and the string names
 * the field or method for the failure message. The retry button's listener calls target.onRetry
 * and is kept in view7f0a05c8 so unbind can detach it.
 */
package com.evvenix.sweatwithkayla.planner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WorkoutSummaryActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value means the bindings have been cleared.
     */
    private WorkoutSummaryActivity target;
    private View view7f0a05c8;

    public WorkoutSummaryActivity_ViewBinding(WorkoutSummaryActivity target) {
        // The decor view is the root of the whole window, so any ID in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public WorkoutSummaryActivity_ViewBinding(final WorkoutSummaryActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookups also cast to the given class, so a view of the wrong type fails at
        // bind time rather than on first use.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", NewToolBar.class);
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.retryLayout = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout'");
        target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", DropLoadingGauge.class);
        target.medalView = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medalView'", AppCompatImageView.class);
        target.programDetailView = Utils.findRequiredViewAsType(source, R.id.program_detail, "field 'programDetailView'", TextView.class);
        target.trainerNameView = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerNameView'", TextView.class);
        target.workoutTitleView = Utils.findRequiredViewAsType(source, R.id.workout_title, "field 'workoutTitleView'", TextView.class);
        target.workoutCategoryView = Utils.findRequiredViewAsType(source, R.id.workout_category, "field 'workoutCategoryView'", TextView.class);
        target.completeDateView = Utils.findRequiredViewAsType(source, R.id.complete_date, "field 'completeDateView'", TextView.class);
        target.completeTimeSpanView = Utils.findRequiredViewAsType(source, R.id.complete_time_span, "field 'completeTimeSpanView'", TextView.class);
        target.completeDurationView = Utils.findRequiredViewAsType(source, R.id.complete_duration, "field 'completeDurationView'", TextView.class);
        target.challengeDuration = Utils.findRequiredView(source, R.id.challenge_duration, "field 'challengeDuration'");
        target.challengeDurationText = Utils.findRequiredViewAsType(source, R.id.challenge_duration_text, "field 'challengeDurationText'", SweatTextView.class);
        // The retry button has no field in the activity, so the view is kept here only to remove
        // its listener later.
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetry'");
        view7f0a05c8 = view;
        // A debouncing listener ignores repeated clicks in quick succession, so rapid taps do not
        // start several reloads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
    }

    @Override
    public void unbind() {
        WorkoutSummaryActivity target = this.target;
        // The null check makes unbind one-shot: a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field means the activity no longer holds references to its views after
        // unbind.
        target.toolBar = null;
        target.content = null;
        target.retryLayout = null;
        target.loadingGauge = null;
        target.medalView = null;
        target.programDetailView = null;
        target.trainerNameView = null;
        target.workoutTitleView = null;
        target.workoutCategoryView = null;
        target.completeDateView = null;
        target.completeTimeSpanView = null;
        target.completeDurationView = null;
        target.challengeDuration = null;
        target.challengeDurationText = null;

        // Detaching the listener drops its reference to the target activity.
        view7f0a05c8.setOnClickListener(null);
        view7f0a05c8 = null;
    }
}
