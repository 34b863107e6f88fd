/*
 * Binds the intro screen's list and progress bar to the activity's fields, and fails right away if
 * either id is missing or of the wrong type. unbind nulls both fields and throws if the bindings
 * were already cleared.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlannerIntroActivity_ViewBinding implements Unbinder {
    private PlannerIntroActivity target;

    public PlannerIntroActivity_ViewBinding(PlannerIntroActivity target) {
        // The decor view is the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PlannerIntroActivity_ViewBinding(PlannerIntroActivity target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.planner_intro_diet_list, "field 'mList'", ListView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.planner_intro_loading, "field 'mLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PlannerIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mLoading = null;
    }
}
