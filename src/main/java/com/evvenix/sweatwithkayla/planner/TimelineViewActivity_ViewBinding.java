/*
 * Binds TimelineViewActivity's tool bar, retry layout, loading gauge, timeline list, container and
 * page-lock frame, and routes retry button taps to onRetry. Construction looks up all six fields
 * before attaching the listener; unbind clears the same six fields and then detaches it, after
 * which the binding cannot be reused.
 */
package com.evvenix.sweatwithkayla.planner;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class TimelineViewActivity_ViewBinding implements Unbinder {
    private TimelineViewActivity target;

    private View view7f0a0643;

    /**
     * Delegates with the window's decor view as root, which holds the activity's content once it
     * has been set.
     */
    public TimelineViewActivity_ViewBinding(TimelineViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimelineViewActivity_ViewBinding(TimelineViewActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", NewToolBar.class);
        target.retryLayout = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout'");
        target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", DropLoadingGauge.class);
        target.timelineList = Utils.findRequiredViewAsType(source, R.id.timeline_list, "field 'timelineList'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        // The field name differs from its id, tooltips_page_lock; if the view is missing, the
        // error text names the field, not the id.
        target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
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
        TimelineViewActivity target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.retryLayout = null;
        target.loadingGauge = null;
        target.timelineList = null;
        target.container = null;
        target.pageLock = null;

        // Detached through the stored view because the activity has no field for the retry button.
        view7f0a0643.setOnClickListener(null);
        view7f0a0643 = null;
    }
}
