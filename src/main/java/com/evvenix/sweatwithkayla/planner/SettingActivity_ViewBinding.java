/*
 * Binds SettingActivity's suggested-plan row and makes its back control call onBackButtonTapped;
 * unbind clears the row field and removes that listener, and it throws if called twice.
 */
package com.evvenix.sweatwithkayla.planner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutSettingItem;
import com.evvenix.sweatwithkayla.SettingActivity;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view7f0a00b7;

    /**
     * Looks views up from the activity's decor view, so the content view must be set before this
     * constructor runs.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.useSuggestedPlanRow = Utils.findRequiredViewAsType(source, R.id.use_suggested_plan, "field 'useSuggestedPlanRow'", WorkoutSettingItem.class);
        // The back control has no field in the activity; view7f0a00b7 keeps it only so that unbind
        // can detach the listener.
        View view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonTapped'");
        view7f0a00b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonTapped();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.useSuggestedPlanRow = null;

        view7f0a00b7.setOnClickListener(null);
        view7f0a00b7 = null;
    }
}
