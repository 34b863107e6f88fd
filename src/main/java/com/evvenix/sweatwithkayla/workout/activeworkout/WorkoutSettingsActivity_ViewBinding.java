/*
 * Binds the back image view of WorkoutSettingsActivity by id and clears it on unbind(); no click
 * handler is attached here.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsActivity;

public class WorkoutSettingsActivity_ViewBinding implements Unbinder {
    private WorkoutSettingsActivity target;

    public WorkoutSettingsActivity_ViewBinding(WorkoutSettingsActivity target) {
        // Without an explicit source, lookup starts at the window's decor view, which needs the
        // content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public WorkoutSettingsActivity_ViewBinding(WorkoutSettingsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        WorkoutSettingsActivity target = this.target;
        // A second call throws, since the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
    }
}
