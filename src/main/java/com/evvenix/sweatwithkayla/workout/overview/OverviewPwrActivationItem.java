/*
 * Supplies the header text for one circuit in the workout overview by overriding hooks of
 * OverviewExerciseItem, which holds the circuit as data. setSubCircuit records the display number
 * and then hands the circuit and color to setData. Each hook reads the circuit and the current
 * program from Global to produce the title, exercise count, RPE text, weight text and duration.
 * The duration is dropped for Build circuits that carry an RPE or weight range.
 */
package com.evvenix.sweatwithkayla.workout.overview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.util.Pair;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.SubCircuit;

import java.util.List;

public class OverviewPwrActivationItem extends OverviewExerciseItem<SubCircuit> {

    String displayNumber;

    public OverviewPwrActivationItem(Context context) {
        super(context);
        initUI();
    }

    public OverviewPwrActivationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewPwrActivationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSubCircuit(SubCircuit subCircuit, int color, String displayNumber) {
        // Assigned before setData so that any title built from then on uses the new number.
        this.displayNumber = displayNumber;
        setData(subCircuit, color);
    }

    @Override
    protected String getTitle() {
        if (Global.getWork().getProgram().isBuild() || Global.getWork().getProgram().isFierce() ||
                Global.getWork().getProgram().isPwrAtHome() || Global.getWork().getProgram().isPwr()) {
            // For these programs displayNumber must parse as an integer, since Integer.valueOf
            // throws otherwise. "3" gives the type name plus " 3", while "0", a negative value or
            // an empty string leaves the bare type name.
            return TextUtils.isEmpty(displayNumber) ? data.getCircuitTypeName()
                    : data.getCircuitTypeName() +
                    (Integer.valueOf(displayNumber) > 0 ? " " + displayNumber : "");
        } else {
            return data.getCircuitTypeName() + " " + displayNumber;
        }
    }

    @Override
    protected String getNumberOfExercises() {
        int size = data.getExercises().size();
        // The singular resource is chosen only for exactly one exercise; zero and larger counts
        // use the plural.
        return String.format("%d %s", size, getResources().getString((size == 1) ? R.string.exercise : R.string.exercises));
    }

    @Override
    protected boolean isRpeInfoAvailable() {
        // True only for Build circuits that are not super sets and carry an RPE range, so
        // getRpeInfo can read the range without its own null check.
        return !"super_set".equalsIgnoreCase(data.getCircuitTypeCodeName()) && Global.getWork().getProgram().isBuild() && data.getRpeRange() != null;
    }

    @Override
    protected boolean isWeightRecommendAvailable() {
        return !"super_set".equalsIgnoreCase(data.getCircuitTypeCodeName()) && Global.getWork().getProgram().isBuild() && data.getWeightRange() != null;
    }

    @Override
    protected String getRpeInfo() {
        Pair<Float, Float> range = data.getRpeRange();

        // Equal bounds collapse to one value: (7.0, 7.0) gives "7.0 RPE", while (6.0, 8.0) gives
        // "6.0 - 8.0 RPE".
        if (range.first.floatValue() == range.second.floatValue()) {
            return range.first + " RPE";
        } else {
            return range.first + " - " + range.second + " RPE";
        }
    }

    @Override
    protected String getWeightRecommend() {
        Pair<Float, Float> range = data.getWeightRange();

        // unit system id 1 is metric
        String kg = getResources().getString(Global.getUser().getUnit_system_id() == 1 ? R.string.kgs : R.string.lbs);
        // Same collapsing as getRpeInfo: (10.0, 10.0) gives "10.0" followed by the unit text.
        if (range.first.floatValue() == range.second.floatValue()) {
            return range.first + " " + kg;
        } else {
            return range.first + " - " + range.second + " " + kg;
        }
    }

    @Override
    protected String getDuration() {
        // Super sets and non-Build programs always show laps or time; only the remaining Build
        // circuits can skip the duration.
        if ("super_set".equalsIgnoreCase(data.getCircuitTypeCodeName()) || !Global.getWork().getProgram().isBuild()) {
            if (data.isLapBased()) {
                int numberOfLaps = data.getLaps();
                return String.format("%d %s", numberOfLaps, getResources().getString(numberOfLaps == 1 ? R.string.lap : R.string.laps));
            } else {
                return getDuration(getContext(), data.getDuration());
            }
        } else {
            // A Build circuit with an RPE or weight range returns null here, so no lap count or
            // time is produced for it.
            if (data.getRpeRange() != null) {
                return null;
            } else if (data.getWeightRange() != null) {
                return null;
            } else if (data.isLapBased()) {
                int numberOfLaps = data.getLaps();
                return String.format("%d %s", numberOfLaps, getResources().getString(numberOfLaps == 1 ? R.string.lap : R.string.laps));
            } else {
                return getDuration(getContext(), data.getDuration());
            }
        }
    }

    @Override
    protected List<Exercise> getExercises() {
        return data.getExercises();
    }
}
