/*
 * Looks up the activity's toolbar, list, loading, retry and tooltip-lock views by id and stores
 * them in the activity's fields. It attaches debounced click handlers that call the activity's
 * scheduleWorkout and retry methods. unbind reverses all of this once and throws if it is called a
 * second time. Required lookups throw when an id is missing from the source hierarchy, so the
 * layout must contain every id listed here.
 */
package com.evvenix.sweatwithkayla.workout.syfw;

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

public class SyfwWorkoutOverviewActivity_ViewBinding implements Unbinder {
    private SyfwWorkoutOverviewActivity target;

    private View scheduleNowView;
    private View retryButtonView;

    public SyfwWorkoutOverviewActivity_ViewBinding(SyfwWorkoutOverviewActivity target) {
        // Searching from the window's decor view only finds the views once the activity's content
        // view has been set, so this constructor must run after that.
        this(target, target.getWindow().getDecorView());
    }

    public SyfwWorkoutOverviewActivity_ViewBinding(final SyfwWorkoutOverviewActivity target, View source) {
        this.target = target;

        target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbar_background, "field 'toolbarBackground'");
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // The scheduleNow view serves two purposes: it is stored in the startButton field and it
        // also triggers scheduleWorkout.
        View startButtonView = Utils.findRequiredView(source, R.id.scheduleNow, "field 'startButton' and method 'scheduleWorkout'");
        // castView fails with the given description if the view is not a SweatTextView, instead of
        // leaving a wrong type in the field.
        target.startButton = Utils.castView(startButtonView, R.id.scheduleNow, "field 'startButton'", SweatTextView.class);
        // The binding keeps its own reference so unbind can still detach the listener after the
        // activity's field has been nulled.
        this.scheduleNowView = startButtonView;
        startButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.scheduleWorkout();
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", DropLoadingGauge.class);
        target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
        target.retryIcon = Utils.findRequiredViewAsType(source, R.id.retry_icon, "field 'retryIcon'", AppCompatImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
        target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'rightTextButton'", SweatTextView.class);
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.topBackButton = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'topBackButton'");
        // retry_button backs no field, only the retry handler, so this binding's own reference is
        // the only one kept for it.
        View retryButtonView = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
        this.retryButtonView = retryButtonView;
        retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        SyfwWorkoutOverviewActivity target = this.target;
        // A second unbind fails fast instead of silently nulling fields on an activity that may
        // already be rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBackground = null;
        target.toolbar = null;
        target.list = null;
        target.startButton = null;
        target.loading = null;
        target.retry = null;
        target.retryIcon = null;
        target.container = null;
        target.pageLock = null;
        target.rightTextButton = null;
        target.underline = null;
        target.topBackButton = null;

        // The listeners are removed so the views stop calling into the activity after it has been
        // released.
        this.scheduleNowView.setOnClickListener(null);
        this.scheduleNowView = null;
        this.retryButtonView.setOnClickListener(null);
        this.retryButtonView = null;
    }
}
