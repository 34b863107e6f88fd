/*
 * Renders a challenge sub-circuit as an overview block through the shared builder in
 * OverviewExerciseItem. It supplies a title that depends on the circuit type, an exercise count,
 * and a copy of the exercise list. It returns no duration, so the builder hides the header's
 * duration field.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.util.AttributeSet;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;

import java.util.ArrayList;
import java.util.List;

public class OverviewChallengeItem extends OverviewExerciseItem<SubCircuit> {
    String displayNumber;

    public OverviewChallengeItem(Context context) {
        super(context);
        initUI();
    }

    public OverviewChallengeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewChallengeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the display number first, because super.setData immediately builds the views and
     * getTitle reads it.
     */
    public void setData(SubCircuit subCircuit, int color, String displayNumber) {
        this.displayNumber = displayNumber;
        super.setData(subCircuit, color);
    }

    @Override
    protected String getTitle() {
        // An "assessment" circuit type code, matched without regard to case, gets the
        // primary-movements string. Every other type shows its type name plus the display number,
        // for example "<type name> 3".
        if ("assessment".equalsIgnoreCase(data.getCircuitTypeCodeName())) {
            return getContext().getString(R.string.primary_movements);
        } else {
            return data.getCircuitTypeName() + " " + displayNumber;
        }
    }

    @Override
    protected String getNumberOfExercises() {
        int numberOfExercise = getExercises().size();
        return String.format("%d %s",
                numberOfExercise,
                getResources().getString(numberOfExercise == 1 ? R.string.exercise : R.string.exercises));
    }

    @Override
    protected List<Exercise> getExercises() {
        // Returns a new list on each call, so callers that change it leave the sub-circuit's own
        // exercise list untouched.
        List<Exercise> exerciseList = new ArrayList<>();
        exerciseList.addAll(data.getExercises());
        return exerciseList;
    }

    /**
     * Returning null makes OverviewExerciseItem.initUI set the header's duration view to GONE.
     */
    @Override
    protected String getDuration() {
        return null;
    }
}
