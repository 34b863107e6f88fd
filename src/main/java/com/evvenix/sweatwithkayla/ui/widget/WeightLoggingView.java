/*
 * A panel for logging reps and weight for the current exercise of the active workout session. init
 * inflates the layout, binds the views and starts the reps counter at the lower bound of the
 * current set's or exercise's rep range. It also labels the weight with the user's unit. Every
 * reps change is posted as a sticky UpdateRepsEvent on the default EventBus, and skip posts
 * SkipWeightLoggingEvent. Weight entry is handed to the numpad, which is given the weight text
 * view as its display.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveCircuit;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutSession;

import org.greenrobot.eventbus.EventBus;

public class WeightLoggingView extends FrameLayout {


    @BindView(R.id.exercise_name)
    SweatTextView exerciseName;

    @BindView(R.id.reps)
    SweatTextView reps;
    @BindView(R.id.reps_minus)
    AppCompatImageView repsMinus;
    @BindView(R.id.reps_add)
    AppCompatImageView repsAdd;

    @BindView(R.id.weight)
    SweatTextView weight;
    @BindView(R.id.weight_unit)
    SweatTextView weightUnit;
    @BindView(R.id.weight_lifted_description)
    SweatTextView weightLiftedDescription;

    @BindView(R.id.numpad)
    WeightLoggingNumpad numpad;

    @BindView(R.id.skip)
    SweatTextView skip;

    public WeightLoggingView(Context context) {
        super(context);

        init(context);
    }


    public WeightLoggingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }


    public WeightLoggingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }


    /**
     * Needs an active session with a current workout and circuit. Being clickable makes this view
     * consume touches instead of passing them to views below. Binding must follow inflate.
     */
    private void init(Context context) {
        this.setClickable(true);
        inflate(context, R.layout.one_rm_weight_logging_view, this);
        ButterKnife.bind(this, this);

        ActiveCircuit circuit = ActiveWorkoutSession.getInstance().getCurrentWorkout().getCurrentCircuit();

        Pair<Integer, Integer> repRange = null;
        // Set-based circuits take the range from the current active set, all others from the
        // current exercise.
        if (circuit.isSetBased()) {
            repRange = circuit.getCurrentActiveSet().getRepRange();
        } else {
            repRange = circuit.getCurrentExercise().getRepRange();
        }

        // A missing range starts the counter at 0. The minus button never lowers it below 1, so
        // from 0 only plus works.
        int repsStart = repRange != null ? repRange.first : 0;
        reps.setText(String.valueOf(repsStart));
        // Sticky, so a subscriber that registers later still receives the latest count.
        EventBus.getDefault().postSticky(new UpdateRepsEvent(repsStart));

        numpad.setDisplay(weight);

        // Unit system id 1 selects kilograms; any other value selects pounds.
        String unitText = context.getString(Global.getUser().getUnit_system_id() == 1 ? R.string.kgs : R.string.lbs);
        weightUnit.setText(unitText);
        weightLiftedDescription.setText(context.getString(R.string.weight_lifted_body, unitText));

        // Assessment workouts hide skip; INVISIBLE keeps its space in the layout.
        skip.setVisibility(ActiveWorkoutSession.getInstance().isAssessmentWorkout() ? INVISIBLE : VISIBLE);
    }


    public void setExerciseName(String name) {
        exerciseName.setText(name);
    }


    /**
     * The tint is chosen by exact colour match: blue and challenge get their own pressed shades,
     * and any other colour falls back to pink.
     */
    public void setColor(int color) {
        exerciseName.setTextColor(color);

        int tintRes;
        if (color == getContext().getResources().getColor(R.color.sweat_blue)) {
            tintRes = R.color.sweat_blue_dark_pressed;
        } else if (color == getResources().getColor(R.color.challenge_base_color)) {
            tintRes = R.color.challenge_orange_dark_pressed;
        } else {
            tintRes = R.color.sweat_pink_dark_pressed;
        }
        DrawableCompat.setTintList(repsMinus.getDrawable(), getResources().getColorStateList(tintRes));
        DrawableCompat.setTintList(repsAdd.getDrawable(), getResources().getColorStateList(tintRes));

        skip.setTextColor(getResources().getColorStateList(tintRes));

        numpad.setColor(color);
    }


    /**
     * Floor of 1: text "2" becomes 1 and posts an event, while "1" changes nothing and posts
     * nothing.
     */
    @OnClick(R.id.reps_minus)
    public void decrementReps() {
        int rep = Integer.valueOf(reps.getText().toString());
        if(rep > 1) {
            reps.setText(String.valueOf(--rep));
            EventBus.getDefault().postSticky(new UpdateRepsEvent(rep));
        }
    }

    /**
     * Capped at 999, with no event posted at the cap.
     */
    @OnClick(R.id.reps_add)
    public void incrementReps() {
        int rep = Integer.valueOf(reps.getText().toString());
        if(rep < 999) {
            reps.setText(String.valueOf(++rep));
            EventBus.getDefault().postSticky(new UpdateRepsEvent(rep));
        }
    }

    @OnClick(R.id.skip)
    public void skip() {
        EventBus.getDefault().postSticky(new SkipWeightLoggingEvent());
    }

    /**
     * Parses the displayed text; only integer strings are written to it by this class.
     */
    public int getReps() {
        return Integer.valueOf(reps.getText().toString());
    }

    /**
     * Unlike the buttons, this applies no 1..999 bounds.
     */
    public void setReps(int rep) {
        reps.setText(String.valueOf(rep));
        EventBus.getDefault().postSticky(new UpdateRepsEvent(rep));
    }


    /**
     * Same seeding as init, but through setReps, so the event is posted too; it also needs a
     * current circuit in the session.
     */
    public void reset() {
        ActiveCircuit circuit = ActiveWorkoutSession.getInstance().getCurrentWorkout().getCurrentCircuit();

        Pair<Integer, Integer> repRange = null;
        if (circuit.isSetBased()) {
            repRange = circuit.getCurrentActiveSet().getRepRange();
        } else {
            repRange = circuit.getCurrentExercise().getRepRange();
        }

        int repsStart = repRange != null ? repRange.first : 0;
        setReps(repsStart);
        numpad.setDisplay(weight);
    }

    public void setWeight(float w) {
        numpad.setDisplay(weight, w);
    }

    /**
     * Static nested event classes, so event instances hold no reference to this view.
     */
    public static class SkipWeightLoggingEvent {}

    /**
     * Carries the reps count shown at the moment of posting.
     */
    public static class UpdateRepsEvent {
        public int reps;

        public UpdateRepsEvent(int reps) {
            this.reps = reps;
        }
    }
}
