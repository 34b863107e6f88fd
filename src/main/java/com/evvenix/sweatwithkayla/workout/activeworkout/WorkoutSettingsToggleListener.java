/*
 * Forwards a settings switch change to one of eight static handlers on WorkoutSettingsFragment,
 * chosen by the type code given at construction. Each handler receives the fragment and the new
 * checked state.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.widget.CompoundButton;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSettingsFragment;

public final class WorkoutSettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which setting this switch listener updates.
    public final int type;
    public final WorkoutSettingsFragment fragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The CompoundButton is not passed on, so a handler knows which switch fired only through
        // the type that selected it.
        switch (this.type) {
            case 0:
                WorkoutSettingsFragment.onFirstToggleChanged(this.fragment, z);
                return;
            case 1:
                WorkoutSettingsFragment.onSecondToggleChanged(this.fragment, z);
                return;
            case 2:
                WorkoutSettingsFragment.onThirdToggleChanged(this.fragment, z);
                return;
            case 3:
                WorkoutSettingsFragment.onFourthToggleChanged(this.fragment, z);
                return;
            case 4:
                WorkoutSettingsFragment.onFifthToggleChanged(this.fragment, z);
                return;
            case 5:
                WorkoutSettingsFragment.onSixthToggleChanged(this.fragment, z);
                return;
            case 6:
                WorkoutSettingsFragment.onSeventhToggleChanged(this.fragment, z);
                return;
            // Type 7 and any value outside 0 to 6, negative ones included, all reach the eighth
            // handler.
            default:
                WorkoutSettingsFragment.onEighthToggleChanged(this.fragment, z);
                return;
        }
    }

    /**
     * One instance is needed per switch, because the type is fixed when the listener is created.
     */
    public WorkoutSettingsToggleListener(WorkoutSettingsFragment workoutSettingsFragment, int i) {
        this.type = i;
        this.fragment = workoutSettingsFragment;
    }
}
