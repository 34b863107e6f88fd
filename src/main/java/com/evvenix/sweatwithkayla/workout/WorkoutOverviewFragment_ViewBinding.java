/*
 * Finds four views of a WorkoutOverviewFragment under the given root view and stores them in the
 * fragment's fields, and unbind sets them back to null. Each lookup throws if the id is missing,
 * and the three typed lookups also throw on a class mismatch. alreadyCompletedContainer is bound
 * as a plain View.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutOverviewFragment_ViewBinding implements Unbinder {
    private WorkoutOverviewFragment target;

    public WorkoutOverviewFragment_ViewBinding(WorkoutOverviewFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.workout_overview_list, "field 'mList'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.overview_already, "field 'mBanner'", TextView.class);
        target.alreadyCompletedContainer = Utils.findRequiredView(source, R.id.already_completed_container, "field 'alreadyCompletedContainer'");
    }

    @Override
    public void unbind() {
        WorkoutOverviewFragment target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.mList = null;
        target.mBanner = null;
        target.alreadyCompletedContainer = null;
    }
}
