/*
 * Binds the overview screen's views into WorkoutOverviewActivity and wires four clickable views to
 * its methods: the right toolbar button to openSetting, the top back arrow to onBackPressed, the
 * start view to startWorkout and the retry button to retry. The constructor assigns fields and
 * listeners in one pass. It keeps each clickable view in its own field so that unbind() can remove
 * exactly the listeners it added. After unbind(), every bound field on the activity is null, so
 * code that runs later must not touch them.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WorkoutOverviewActivity_ViewBinding implements Unbinder {
    private WorkoutOverviewActivity target;
    private View view7f0a0650;
    private View view7f0a0801;
    private View view7f0a0643;
    private View view7f0a072a;

    public WorkoutOverviewActivity_ViewBinding(WorkoutOverviewActivity target) {
        // The decor view covers the whole window, so every id below must exist somewhere in the
        // content set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public WorkoutOverviewActivity_ViewBinding(final WorkoutOverviewActivity target, View source) {
        this.target = target;

        View view;
        // Fields bound with findRequiredView stay plain Views; the typed variants below also check
        // the class and throw on a mismatch.
        target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbar_background, "field 'toolbarBackground'");
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        view = Utils.findRequiredView(source, R.id.right_button, "field 'settingIcon' and method 'openSetting'");
        target.settingIcon = Utils.castView(view, R.id.right_button, "field 'settingIcon'", AppCompatImageView.class);
        view7f0a0650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backButton' and method 'onBackPressed'");
        target.backButton = Utils.castView(view, R.id.top_back_arrow, "field 'backButton'", AppCompatImageView.class);
        view7f0a0801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back arrow calls the activity's onBackPressed directly, so it acts like the
                // system back action unless the activity overrides that method.
                target.onBackPressed();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", SweatTextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.start, "field 'startButton' and method 'startWorkout'");
        target.startButton = Utils.castView(view, R.id.start, "field 'startButton'", SweatTextView.class);
        view7f0a072a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startWorkout();
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DropLoadingGauge.class);
        // The retry field is bound to the retry id, while clicks are taken from a separate view,
        // retry_button, further down.
        target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
        target.retryIcon = Utils.findRequiredViewAsType(source, R.id.retry_icon, "field 'retryIcon'", AppCompatImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
        // retry_button has no field on the activity; only its click is wired, so its reference
        // lives only in view7f0a0643.
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
        view7f0a0643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        WorkoutOverviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBackground = null;
        target.toolbar = null;
        target.underline = null;
        target.settingIcon = null;
        target.backButton = null;
        target.title = null;
        target.list = null;
        target.startButton = null;
        target.loading = null;
        target.retry = null;
        target.retryIcon = null;
        target.container = null;
        target.pageLock = null;

        // Each view that received a listener in the constructor has it cleared here, so a new
        // clickable binding needs both the constructor step and this one.
        view7f0a0650.setOnClickListener(null);
        view7f0a0650 = null;
        view7f0a0801.setOnClickListener(null);
        view7f0a0801 = null;
        view7f0a072a.setOnClickListener(null);
        view7f0a072a = null;
        view7f0a0643.setOnClickListener(null);
        view7f0a0643 = null;
    }
}
