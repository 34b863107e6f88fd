/*
 * Binds a RehabSelectionActivity's loading gauge, tool bar, workout list and retry layout, and
 * routes retry button taps to onRetry through a debounced listener; unbind clears those fields and
 * the listener, once.
 */
package com.evvenix.sweatwithkayla.planner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class RehabSelectionActivity_ViewBinding implements Unbinder {
    private RehabSelectionActivity target;

    private View view7f0a0643;

    /**
     * Uses the activity window's decor view as the lookup root, so the content view must already
     * be set when this runs; otherwise the required lookups throw.
     */
    public RehabSelectionActivity_ViewBinding(RehabSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RehabSelectionActivity_ViewBinding(RehabSelectionActivity target, View source) {
        this.target = target;

        target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", DropLoadingGauge.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", NewToolBar.class);
        target.workoutList = Utils.findRequiredViewAsType(source, R.id.workout_list, "field 'workoutList'", RecyclerView.class);
        target.retryLayout = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout'");
        // Only the click is bound for the retry button, so this reference is the sole handle
        // unbind uses to detach the listener.
        View view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetry'");
        view7f0a0643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetry();
            }
        });
    }

    @Override
    public void unbind() {
        RehabSelectionActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingGauge = null;
        target.toolBar = null;
        target.workoutList = null;
        target.retryLayout = null;

        view7f0a0643.setOnClickListener(null);
        view7f0a0643 = null;
    }
}
