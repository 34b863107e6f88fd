/*
 * Finds six views of a WorkoutPhaseCompletedActivity by resource id and assigns them to its public
 * fields, and unbind resets those fields to null. Each lookup is typed, so a missing id or a view
 * of the wrong class throws during construction.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutPhaseCompletedActivity_ViewBinding implements Unbinder {
    private WorkoutPhaseCompletedActivity target;

    public WorkoutPhaseCompletedActivity_ViewBinding(WorkoutPhaseCompletedActivity target) {
        // Binds against the window's decor view, so the content view must already be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WorkoutPhaseCompletedActivity_ViewBinding(WorkoutPhaseCompletedActivity target, View source) {
        this.target = target;

        target.trainerBackground = Utils.findRequiredViewAsType(source, R.id.trainer_background, "field 'trainerBackground'", ImageView.class);
        target.trophy = Utils.findRequiredViewAsType(source, R.id.trophy, "field 'trophy'", ImageView.class);
        target.phase = Utils.findRequiredViewAsType(source, R.id.phase, "field 'phase'", TextView.class);
        target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
        target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
        target.cameraRollIcon = Utils.findRequiredViewAsType(source, R.id.camera_roll_icon, "field 'cameraRollIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkoutPhaseCompletedActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws rather than nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trainerBackground = null;
        target.trophy = null;
        target.phase = null;
        target.week = null;
        target.trainerName = null;
        target.cameraRollIcon = null;
    }
}
