/*
 * Shows the program and the week the user will start on, and reports that choice as a sticky
 * ReportWeekSelection event. The week starts as a restored value or the first group of the
 * program's first workout week. It changes when a Build survey result arrives while the fragment
 * is started, or when the week selection activity returns a pick. Each change refreshes the
 * program name line and posts the event again.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;

import java.util.List;

import junit.framework.Assert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class OnboardingConfirmationFragment extends Fragment {
    @BindView(R.id.trainer_name)
    TextView trainerName;
    @BindView(R.id.program_name)
    TextView programName;
    @BindView(R.id.week_change_text)
    TextView weekChangeText;
    @BindView(R.id.content)
    TextView content;
    /**
     * Request code that onActivityResult matches to recognise the week selection activity's
     * result.
     */
    private final int REQUEST_CODE_PHASE_WEEK = 1000;
    private Program program;
    public final static String RESULT_WORKOUT_NAME = "workout_name";
    public final static String RESULT_WORKOUT_ID = "workout_id";
    public final static String RESULT_WEEK = "week";
    public final static String RESULT_WEEKGROUP_DATA = "weekgroup_data";
    public final static String ARG_FROM_ONBOARING = "from_onboarding";

    /**
     * Sticky event carrying the currently selected week, posted after every change.
     */
    public class ReportWeekSelection {
        public WeekData weekData;

        public ReportWeekSelection(WeekData weekData) {
            this.weekData = weekData;
        }
    }

    private static final String SELECT_WEEK = "select_week";

    private WeekData selectedWeek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_confirmation_fragment, container, false);
        ButterKnife.bind(this, view);
        program = (Program) Parcels.unwrap(getArguments().getParcelable("program"));

        if (savedInstanceState != null) {
            selectedWeek = Parcels.unwrap(savedInstanceState.getParcelable(SELECT_WEEK));
        }

        // With no saved week, the default pick is the first group of the first workout week.
        if (selectedWeek == null) {
            selectWeekByDefault();
        }

        // Fails when the program has no workout week with a group, since every later step reads
        // selectedWeek.
        Assert.assertNotNull(selectedWeek);
        EventBus.getDefault().postSticky(new ReportWeekSelection(selectedWeek));
        // Defaults to true when the argument is missing.
        boolean fromOnboarding = getArguments().getBoolean(ARG_FROM_ONBOARING, true);
        if (program.isBuild()) {
            // Build programs hide the week change link; INVISIBLE still keeps its space in the
            // layout.
            weekChangeText.setVisibility(View.INVISIBLE);
        } else if (!fromOnboarding) {
            weekChangeText.setText(R.string.change_program_week);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (selectedWeek != null) {
            outState.putParcelable(SELECT_WEEK, Parcels.wrap(selectedWeek));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop. The subscriber is not marked sticky, so only
        // SubmitBuildResult events posted while started reach setBuildSelection.
        EventBus.getDefault().register(this);
        trainerName.setText(program.getTrainerName());
        fillProgramName();
        weekChangeText.setPaintFlags(weekChangeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The paragraph tags are stripped before Html.fromHtml so the summary renders without the
        // paragraph breaks they would add.
        content.setText(Html.fromHtml(program.getHtmlSummary().replace("<p>", "").replace("</p>", "")));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBuildSelection(OnboardingChecklistFragment.SubmitBuildResult processBuildOptionResult) {
        selectWeekByPreference(processBuildOptionResult.beginnerWeek);
        fillProgramName();
        EventBus.getDefault().postSticky(new ReportWeekSelection(selectedWeek));
        content.setText(getString(R.string.build_program_confirmation, selectedWeek.name));
    }

    /**
     * Leaves selectedWeek unchanged when there are no weeks, the first week is null or it has no
     * groups.
     */
    private void selectWeekByDefault() {
        List<WorkoutWeek> workoutWeeks = program.getWorkoutWeeks();
        if (workoutWeeks != null && !workoutWeeks.isEmpty() && !workoutWeeks.isEmpty()) {
            //Select the default week.
            WorkoutWeek week = workoutWeeks.get(0);
            if (week != null) {
                List<WeekGroupData> weeKgroups = week.getGroups();
                if (weeKgroups != null && !weeKgroups.isEmpty()) {
                    WeekGroupData weekGroupData = weeKgroups.get(0);
                    selectedWeek = new WeekData(weekGroupData.getName(), week.getId(), weekGroupData.getStart_week());
                }
            }
        }
    }

    /**
     * Chooses the first workout week whose code name matches "beginner" or "normal", ignoring
     * case, and uses its first group. The loop stops at that week even if it has no groups, so the
     * earlier selection stays.
     */
    private void selectWeekByPreference(boolean beginnerWeek) {
        List<WorkoutWeek> workoutWeeks = program.getWorkoutWeeks();
        if (workoutWeeks == null || workoutWeeks.isEmpty() || workoutWeeks.isEmpty())
            return;

        //else, select according to the user preference.
        for (WorkoutWeek week : workoutWeeks) {
            if (beginnerWeek) {
                if (week.getCodeName().equalsIgnoreCase("beginner")) {

                    List<WeekGroupData> weeKgroups = week.getGroups();
                    if (weeKgroups != null && !weeKgroups.isEmpty()) {
                        WeekGroupData weekGroupData = weeKgroups.get(0);
                        selectedWeek = new WeekData(weekGroupData.getName(), week.getId(), weekGroupData.getStart_week());
                    }

                    break;
                }
            } else {
                if (week.getCodeName().equalsIgnoreCase("normal")) {

                    List<WeekGroupData> weeKgroups = week.getGroups();
                    if (weeKgroups != null && !weeKgroups.isEmpty()) {
                        WeekGroupData weekGroupData = weeKgroups.get(0);
                        selectedWeek = new WeekData(weekGroupData.getName(), week.getId(), weekGroupData.getStart_week());
                    }

                    break;
                }
            }
        }
    }

    @OnClick(R.id.week_change_text)
    public void changePhaseWeek() {
        // Opens the week selection activity with the program and the current week's phase id, so
        // it can show the current choice.
        startActivityForResult(new Intent(getActivity(), OnboardingPhaseWeekSelectionActivity.class).putExtra("program", Parcels.wrap(program)).putExtra("selected_workout", selectedWeek.phaseId), REQUEST_CODE_PHASE_WEEK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PHASE_WEEK:
                if (resultCode == Activity.RESULT_OK) {
                    // Update the week here.
                    if (data != null && data.getExtras() != null) {
                        String workoutName = data.getStringExtra(RESULT_WORKOUT_NAME);
                        // Missing extras fall back to the first workout week's id and week 1.
                        long workoutId = data.getLongExtra(RESULT_WORKOUT_ID, program.getWorkoutWeeks().get(0).getId());
                        int week = data.getIntExtra(RESULT_WEEK, 1);
                        selectedWeek = new WeekData(workoutName, workoutId, week);
                        //Set the boolean to process the update.
                        selectedWeek.existing = true;
                        fillProgramName();
                        EventBus.getDefault().postSticky(new ReportWeekSelection(selectedWeek));
                    }
                }
                break;
            default:
                // Results for other request codes are passed on to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void fillProgramName() {
        // Builds "<name> • <week label> <startWeek>". It needs a non-null selectedWeek.
        programName.setText(selectedWeek.name + " • " + getString(R.string.week) + " " + selectedWeek.startWeek);
    }

    /**
     * Turns clicks on the week change link on or off.
     */
    public void enableWeekSelection(boolean state) {
        weekChangeText.setEnabled(state);
    }
}
