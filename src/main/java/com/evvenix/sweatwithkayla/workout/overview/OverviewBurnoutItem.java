/*
 * Renders one sub-circuit as an overview block with a coloured header and a numbered, clickable
 * row per exercise, all laid out by the shared builder in OverviewExerciseItem. setSubCircuit
 * records the display number and then hands the sub-circuit to setData. The builder then pulls the
 * title, exercise count, duration and exercise list back through the overrides below.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.util.AttributeSet;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;

import java.util.List;

public class OverviewBurnoutItem extends OverviewExerciseItem<SubCircuit> {
    String displayNumber;

    public OverviewBurnoutItem(Context context) {
        super(context);
        initUI();
    }

    public OverviewBurnoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewBurnoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The display number must be stored before setData, because setData runs initUI, which calls
     * getTitle and reads it.
     */
    public void setSubCircuit(SubCircuit subCircuit, int color, String displayNumber) {
        this.displayNumber = displayNumber;
        setData(subCircuit, color);
    }


    @Override
    protected String getTitle() {
        // A display number of "0" shows only the circuit type name; any other value is appended
        // after a space, so "2" gives "<type name> 2".
        if ("0".equalsIgnoreCase(displayNumber)) {
            return data.getCircuitTypeName();
        } else {
            return data.getCircuitTypeName() + " " + displayNumber;
        }
    }

    @Override
    protected String getNumberOfExercises() {
        // A list of one gives the singular resource, e.g. "1 <exercise>"; any other size,
        // including zero, takes the plural.
        int numberOfExercise = data.getExercises().size();
        return String.format("%d %s",
                numberOfExercise,
                getResources().getString(numberOfExercise == 1 ? R.string.exercise : R.string.exercises));
    }

    @Override
    protected String getDuration() {
        return getDuration(getContext(), data.getDuration());
    }

    @Override
    protected List<Exercise> getExercises() {
        return data.getExercises();
    }
}
