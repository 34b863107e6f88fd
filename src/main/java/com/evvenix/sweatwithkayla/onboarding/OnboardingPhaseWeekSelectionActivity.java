/*
 * Runs a two-step picker over a program's phases and weeks and hands the choice back to the caller
 * as an activity result. onCreate reads the program from the intent, preselects the phase whose id
 * matches the optional int extra, and shows the phase fragment. Picking a phase stores it in
 * selectedPhase and pushes the week fragment, and picking a week builds the result intent and
 * finishes. Both fragments go on the fragment back stack under the names in TAG_PHASE and
 * TAG_WEEK, which onBackPressed reads to decide whether to pop or close.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import org.parceler.Parcels;

public class OnboardingPhaseWeekSelectionActivity extends SweatActivity {

    private static final String TAG = OnboardingProgramConfirmationActivity.class.getSimpleName();

    public static final String EXTRA_PROGRAM = "program";
    public static final String EXTRA_SELECTED_WEEKGROUP_DATA = "selected_workout";

    @BindView(R.id.toolbar)
    NewToolBar toolbar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    final String TAG_PHASE = "phase";
    final String TAG_WEEK = "week";

    Program program;
    WeekGroupData selectedPhase;

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that any exit before a week is picked, including the early finish below,
        // reports cancellation.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.onboarding_phase_week_selection_activity);
        ButterKnife.bind(this);

        program = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PROGRAM));
        if(program == null) {
            Log.w(TAG, "Program not defined in EXTRA_PROGRAM");
            finish();
            return;
        }

        // -1 means no phase is preselected; otherwise the value is compared against each group id
        // in the program.
        final int selectedWorkout = getIntent().getIntExtra(EXTRA_SELECTED_WEEKGROUP_DATA, -1);
        if(selectedWorkout == -1) {
            Log.i(TAG, "Selected Workout is -1");
        }

        if(selectedWorkout != -1) {

            for(WorkoutWeek ww: program.getWorkoutWeeks()) {
                for(WeekGroupData d: ww.getGroups()) {
                    if(d.getId() == selectedWorkout) {
                        selectedPhase = d;
                        Log.i(TAG, "Found Selected Phase: "+selectedPhase.getName());
                        // The break only leaves the inner loop; the check below stops the outer
                        // one once a match is set.
                        break;
                    }
                }
                if(selectedPhase != null) {
                    break;
                }
            }

        }

        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                OnboardingPhaseWeekSelectionActivity.this.onBackPressed();
            }
        });

        showPhaseFragment();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // Reads the topmost entry, so this expects at least the phase entry to be on the stack.
        FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1);
        // With the phase list on top, popping would leave an empty container, so the activity
        // closes instead.
        if(TAG_PHASE.equals(entry.getName())) {
            finish();
        } else {
            super.onBackPressed();
            // Popping the week entry returns to the phase list, which has no back step.
            toolbar.hideBackButton();
        }
    }

    private void showPhaseFragment() {
        toolbar.hideBackButton();
        // Skips adding a second phase fragment when one with that tag is already attached.
        if(getFragmentManager().findFragmentByTag(TAG_PHASE) != null) {
            return;
        }

        OnboardingPhaseSelectionFragment fragment = new OnboardingPhaseSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("workouts", ParcelableUtils.wrap(program.getWorkoutWeeks()));
        if(selectedPhase != null) {
            // Only put when a phase was found, so the fragment sees no selected_id when the extra
            // was -1 or matched nothing.
            bundle.putLong("selected_id", selectedPhase.getId());
        }
        fragment.setArguments(bundle);
        fragment.setListener(new OnboardingPhaseSelectionFragment.OnPhaseSelectedListener() {
            @Override
            public void onPhaseSelected(WeekGroupData groupData) {
                selectedPhase = groupData;
                showWeekFragment(groupData);
            }
        });

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, 0);
        ft.replace(R.id.fragment_container, fragment);
        // The entry name here is what onBackPressed compares to TAG_PHASE.
        ft.addToBackStack(TAG_PHASE);
        ft.commit();
    }

    private void showWeekFragment(WeekGroupData phase) {
        toolbar.showBackButton();
        OnboardingWeekSelectionFragment fragment = new OnboardingWeekSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("weekgroup", Parcels.wrap(phase));
        fragment.setArguments(bundle);
        fragment.setListener(new OnboardingWeekSelectionFragment.OnWeekSelectedListener() {
            @Override
            public void onWeekSelected(int selectedWeek) {

                // Finds the workout week whose groups contain the chosen phase by id; workout
                // stays null if no week matches.
                WorkoutWeek workout = null;
                for(WorkoutWeek ww: program.getWorkoutWeeks()) {
                    for(WeekGroupData d: ww.getGroups()) {
                        if(d.getId() == selectedPhase.getId()) {
                            workout = ww;
                            break;
                        }
                    }
                    if(workout != null) {
                        break;
                    }
                }

                Intent data = new Intent();
                // workout_id is left out when no containing week was found, while the name, week
                // number and wrapped phase are always set.
                if(workout != null) {
                    data.putExtra("workout_id", workout.getId());
                }
                data.putExtra("workout_name", selectedPhase.getName());
                data.putExtra("week", selectedWeek);
                data.putExtra("weekgroup_data", Parcels.wrap(selectedPhase));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Enter and exit animations slide the week list in from the right, and the pop animations
        // reverse this on back.
        ft.setCustomAnimations(R.animator.fragment_in_from_right, R.animator.fragment_out_to_left, R.animator.fragment_in_from_left, R.animator.fragment_out_to_right);
        ft.replace(R.id.fragment_container, fragment);
        ft.addToBackStack(TAG_WEEK);
        ft.commit();
    }
}
