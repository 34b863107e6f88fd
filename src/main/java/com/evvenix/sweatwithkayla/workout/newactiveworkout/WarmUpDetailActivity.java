/*
 * Shows the warm-up already held in the active workout session: its type, exercise count,
 * equipment and a horizontal strip of its first section's exercises and rests. The screen is
 * tinted with a colour passed by the caller. launch chooses between this screen and the
 * preview-enabled variant. onCreate reads everything from GlobalWorkout and falls back to the
 * dashboard when the session or its warm-up is missing. The start button hands off to
 * NewActiveWorkoutActivity. The exercise adapter receives this activity as its GlossaryPresenter,
 * so showGlossary is reached from there.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.GlossaryCard;

import java.util.ArrayList;

public class WarmUpDetailActivity extends SweatActivity implements GlossaryPresenter {
    /**
     * Intent key for the tint colour; onCreate falls back to sweat_pink when the extra is absent.
     */
    public static final String EXTRA_COLOR = "extra_color";

    @BindView(R.id.white_toolbar_title)
    SweatTextView title;
    @BindView(R.id.top_back_arrow)
    AppCompatImageView backArrow;
    @BindView(R.id.name)
    SweatTextView name;
    @BindView(R.id.number_of_exercises)
    SweatTextView numberOfExercises;
    @BindView(R.id.equipment_text)
    SweatTextView equipmentText;
    @BindView(R.id.equipment_list)
    RecyclerView equipmentList;
    @BindView(R.id.exercise_list)
    RecyclerView exerciseList;
    @BindView(R.id.start)
    SweatTextView startButton;

    /**
     * Opens nothing when there is no session or workout. The workout's trainer decides the screen:
     * NewWarmUpDetailActivity when preview is enabled for that trainer, otherwise this activity,
     * with the colour carried in EXTRA_COLOR.
     */
    public static void launch(Context context, int color) {
        final WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        if (workoutSession == null || workoutSession.getWorkout() == null) {
            return;
        }
        if (GlobalWorkout.isWorkoutPreviewEnabled(workoutSession.getWorkout().getTrainer())) {
            NewWarmUpDetailActivity.launch(context, color);
        } else {
            context.startActivity(new Intent(context, WarmUpDetailActivity.class).putExtra(EXTRA_COLOR, color));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen depends on global session state. If the session or its workout is missing,
        // the user goes back to the dashboard and the screen closes before any layout is set or
        // views are bound.
        if (GlobalWorkout.getNewActiveWorkoutSession() == null || GlobalWorkout.getNewActiveWorkoutSession().getWorkout() == null) {
            restartToDashboard();
            finish();
            return;
        }
        setContentView(R.layout.activity_warm_up_detail);
        ButterKnife.bind(this);
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, Color.WHITE);

        title.setText(R.string.warm_up);

        // One colour drives the back arrow and the start button.
        int color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));

        backArrow.setColorFilter(color);

        // The session's warm-up phase is required; without it, the same dashboard fallback
        // applies.
        WorkoutPhaseSession workoutPhaseSession = GlobalWorkout.getNewActiveWorkoutSession().getWarmup();

        if (workoutPhaseSession == null) {
            restartToDashboard();
            finish();
            return;
        }

        WorkoutPhase warmUp = workoutPhaseSession.getPhase();

        // The label depends only on the type computed from the phase; a type outside these three
        // cases leaves the name text as the layout set it.
        switch (WorkoutPhase.WarmUp.determineType(warmUp)) {
            case CARDIO: {
                name.setText(R.string.cardio);
                break;
            }
            case MOVEMENT: {
                name.setText(R.string.movement_only);
                break;
            }
            case CARDIO_AND_MOVEMENT: {
                name.setText(R.string.cardio_movement);
                break;
            }
        }

        int numberOfExercisesValue = warmUp.getExerciseCount();

        // Picks the singular or plural format by count and fills in the number: 1 uses the
        // singular string, while 0 or 5 use the plural one.
        numberOfExercises.setText(getString(numberOfExercisesValue == 1 ? R.string.workout_exercise_with_variable : R.string.workout_exercises_with_variable, numberOfExercisesValue));

        ArrayList<Equipment> equipment = warmUp.getEquipment();
        // A null or empty equipment list hides the strip and shows the no-equipment text, so the
        // equipment adapter never receives an empty list.
        if (equipment == null || equipment.isEmpty()) {
            equipmentText.setText(R.string.workout_overview_no_equipment);
            equipmentList.setVisibility(View.GONE);
        } else {
            equipmentText.setText(R.string.workout_overview_equipment);
            equipmentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // Spacing values come from dimension resources converted to pixels for the current
            // screen density.
            equipmentList.addItemDecoration(new RecyclerViewMarginDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_8dp),
                    getResources().getDimensionPixelSize(R.dimen.dimen_20dp), getResources().getDimensionPixelSize(R.dimen.dimen_20dp)));
            equipmentList.setAdapter(new OverviewEquipmentAdapter(equipment));
        }

        // Only the first section of the warm-up is shown; the phase must have at least one
        // section, because get(0) throws on an empty list.
        WorkoutSection section = warmUp.getSections().get(0);

        // The adapter gets this activity as its presenter, and setExerciseList receives both the
        // mixed exercise-and-rest items and the section they belong to.
        OverviewSectionExerciseAdapter warmUpExerciseAdapter = new OverviewSectionExerciseAdapter(this);
        warmUpExerciseAdapter.setExerciseList(section.getExercisesAndRests(), section);

        exerciseList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        exerciseList.setAdapter(warmUpExerciseAdapter);
        exerciseList.addItemDecoration(new RecyclerViewMarginDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_12dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_20dp), getResources().getDimensionPixelSize(R.dimen.dimen_20dp)));

        // The start button's background is built from the same tint colour as the back arrow.
        startButton.setBackground(StateListCreator.createButtonBackground(color, 0));
    }

    /**
     * Bound to the toolbar back arrow, so a tap there acts like the system back key.
     */
    @OnClick(R.id.top_back_arrow)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hands control to NewActiveWorkoutActivity.startWorkout with this activity as the context.
     */
    @OnClick(R.id.start)
    @SuppressWarnings("unused")
    public void startWorkout() {
        NewActiveWorkoutActivity.startWorkout(WarmUpDetailActivity.this);
    }

    /**
     * Reports to the SweatActivity base class that this screen handles deep links.
     */
    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void showGlossary(Exercise exercise, WorkoutSection section) {
        // Taps arriving while the activity is not shown are ignored: no event is logged and no
        // card opens.
        if (!isShown()) {
            return;
        }
        // Event fields come from the active workout, its program and category, the user's week and
        // the other-program status computed by GlobalWorkout; the class name records which screen
        // the view came from.
        Workout workout = GlobalWorkout.getNewActiveWorkout();

        AppEvent.Builder event = new AppEvent.Builder("SWKAppEventNameViewedExercise")
                .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
                .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
                .addField("SWKAppEventParameterName", workout.getName())
                .addField("SWKAppEventParameterExerciseName", exercise.getName())
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))
                .addField("SWKAppScreenParameterType", getClass().getSimpleName());
        EventLogger.log(event.build());

        ArrayList<GlossaryCard.Glossary> glossaryList = new ArrayList<>();
        ArrayList<GlossaryCard.Glossary> alternativeGlossaryList = null;
        // Glossary entries for the main exercise fill glossaryList. The alternative list stays
        // null unless an alternative exists, so the card receives null rather than an empty list
        // when there is none.
        Exercise.getGlossaryListFromExercise(this, glossaryList, exercise);
        if (exercise.hasAlternativeExercise()) {
            alternativeGlossaryList = new ArrayList<>();
            exercise = exercise.getAlternativeExercise();
            Exercise.getGlossaryListFromExercise(this, alternativeGlossaryList, exercise);
        }

        // The card is tinted with the section's colour, not the intent colour used elsewhere on
        // this screen.
        int color = WorkoutSessionHelper.getSectionColor(section);
        GlossaryCard.popUp(getSupportFragmentManager(), color, glossaryList, alternativeGlossaryList);
    }
}
