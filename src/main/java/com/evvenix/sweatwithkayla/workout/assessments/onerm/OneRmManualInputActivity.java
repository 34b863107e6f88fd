package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutResultExercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Lets the user type their 1RM (one-rep max) for each lift of the 1RM assessment instead of
 * doing the assessment. The values are kept like assessment results, for the weights workouts
 * suggest.
 */
public class OneRmManualInputActivity extends SweatActivity {

    @BindView(R.id.toolbar) NewToolBar toolbar;
    @BindView(R.id.values_container) LinearLayout valuesContainer;
    @BindView(R.id.progress_container) View progressContainer;
    @BindView(R.id.progress) View progress;
    @BindView(R.id.focusable_item) View focusableItem;
    @BindView(R.id.continue_to_workout) SweatTextView continueToWorkout;
    @BindView(R.id.network_progress) View networkProgress;

    private final ArrayList<OneRmManualInputRow> rows = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_rm_manual_input_activity);
        ButterKnife.bind(this);
        continueToWorkout.setText(R.string.continue_button);
        continueToWorkout.setEnabled(false);
        loadExercises();
    }

    /**
     * The lifts of the 1RM assessment workout (the exercises its result steps log), each once.
     */
    private void loadExercises() {
        progressContainer.setVisibility(View.VISIBLE);
        networkProgress.setVisibility(View.VISIBLE);
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewAssessmentWorkout(OneRmAssessmentIntroductionActivity.ONE_RM_ASSESSMENT)
                .enqueue(new NetworkCallback<Workout>(this) {
                    @Override
                    public void onResult(Workout workout) {
                        progressContainer.setVisibility(View.GONE);
                        networkProgress.setVisibility(View.GONE);
                        showRows(workout);
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        networkProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void handleError(ApiError error) {
                        networkProgress.setVisibility(View.GONE);
                        processError(error.getCode(), error.getMessage());
                    }
                });
    }

    private void showRows(Workout workout) {
        Map<Long, String> exercises = new LinkedHashMap<>();
        Set<Long> lifts = new HashSet<>();
        if (workout.getPhases() != null) {
            for (WorkoutPhase phase : workout.getPhases()) {
                for (WorkoutSection section : phase.getSections()) {
                    for (WorkoutActivity activity : section.getActivities()) {
                        if (activity instanceof Exercise) {
                            exercises.put(((Exercise) activity).getExerciseId(), activity.getName());
                        } else if (activity instanceof WorkoutResultExercise) {
                            lifts.add(((WorkoutResultExercise) activity).getExerciseId());
                        }
                    }
                }
            }
        }
        exercises.keySet().retainAll(lifts);
        valuesContainer.removeAllViews();
        rows.clear();
        for (Map.Entry<Long, String> exercise : exercises.entrySet()) {
            OneRmManualInputRow row = new OneRmManualInputRow(this);
            row.setExercise(exercise.getKey(), exercise.getValue());
            AssessmentResult1RM stored = Global.getOneRmAssessmentResult(exercise.getKey());
            if (stored != null) {
                row.setValue(stored.getOneRmValue());
            }
            valuesContainer.addView(row);
            rows.add(row);
        }
        continueToWorkout.setEnabled(!rows.isEmpty());
    }

    /**
     * Keeps the values entered (empty ones are left out) and closes.
     */
    @OnClick(R.id.continue_to_workout)
    public void continueToWorkout() {
        Gson gson = new Gson();
        ArrayList<AssessmentResult1RM> results = new ArrayList<>();
        for (OneRmManualInputRow row : rows) {
            float value = row.getValue();
            if (value <= 0) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("one_rm_exercise_id", row.getExerciseId());
            json.addProperty("name", row.getName());
            json.addProperty("one_rm_value", value);
            json.addProperty("weight", value);
            json.addProperty("reps", 1);
            results.add(gson.fromJson(json, AssessmentResult1RM.class));
        }
        focusableItem.requestFocus();
        Global.setOneRmResults(results);
        finish();
    }
}
