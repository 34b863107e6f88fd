/*
 * Binds the six views that ActiveCircuitStartActivity uses, looking each one up by id under a root
 * view, and nulls them on unbind. The one-argument constructor takes the activity window's decor
 * view as the root. The target field is the only state shared between binding and unbind, and
 * unbind clears it so that it can run only once.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoList;

public class ActiveCircuitStartActivity_ViewBinding implements Unbinder {
    private ActiveCircuitStartActivity target;

    public ActiveCircuitStartActivity_ViewBinding(ActiveCircuitStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActiveCircuitStartActivity_ViewBinding(ActiveCircuitStartActivity target, View source) {
        this.target = target;

        // The toolbar is bound as a plain View because the activity only sets its background
        // colour.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.timerLabel = Utils.findRequiredViewAsType(source, R.id.timer_label, "field 'timerLabel'", TextView.class);
        target.startButton = Utils.findRequiredViewAsType(source, R.id.start, "field 'startButton'", TextView.class);
        // The exercise list must be a WorkoutVideoList, because the activity sets its adapter and
        // item click listener.
        target.exerciseList = Utils.findRequiredViewAsType(source, R.id.exercise_list, "field 'exerciseList'", WorkoutVideoList.class);
        target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", TextView.class);
        target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextView.class);
    }

    @Override
    public void unbind() {
        ActiveCircuitStartActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.timerLabel = null;
        target.startButton = null;
        target.exerciseList = null;
        target.minutes = null;
        target.seconds = null;
    }
}
