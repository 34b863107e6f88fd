/*
 * Connects the popup's two button views to its endWorkout and keepGoing fields and routes their
 * clicks to the methods of the same names through debouncing listeners. It receives the dialog's
 * inflated view, which onCreateDialog binds. unbind() clears the fields and the listeners, and it
 * throws if called twice.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutIdlePopup_ViewBinding implements Unbinder {
    private WorkoutIdlePopup target;
    private View view7f0a0289;
    private View view7f0a03ce;

    public WorkoutIdlePopup_ViewBinding(WorkoutIdlePopup target, View source) {
        this.target = target;

        View view;
        // The lookup throws when the id is missing, and castView throws if the view is not a
        // TextView, so a layout mismatch surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.end_workout, "field 'endWorkout' and method 'endWorkout'");
        target.endWorkout = Utils.castView(view, R.id.end_workout, "field 'endWorkout'", TextView.class);
        view7f0a0289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endWorkout();
            }
        });
        view = Utils.findRequiredView(source, R.id.keep_going, "field 'keepGoing' and method 'keepGoing'");
        target.keepGoing = Utils.castView(view, R.id.keep_going, "field 'keepGoing'", TextView.class);
        view7f0a03ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.keepGoing();
            }
        });
    }

    @Override
    public void unbind() {
        WorkoutIdlePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.endWorkout = null;
        target.keepGoing = null;

        // Removing the listeners drops their references to the popup, so the views no longer keep
        // it reachable.
        view7f0a0289.setOnClickListener(null);
        view7f0a0289 = null;
        view7f0a03ce.setOnClickListener(null);
        view7f0a03ce = null;
    }
}
