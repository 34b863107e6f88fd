/*
 * Builds the display text for exercise volumes and load weights, which Exercise.getDetails and
 * ExerciseWithLoad.getLoadDetail show. formatVolume builds a label from the volume's type, then
 * adds a per-side note, while formatWeight only trims the number.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import android.content.Context;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeRepRange;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeReps;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeTime;

import java.text.DecimalFormat;

/**
 * Texts for exercise volumes and weights.
 */
public class ExerciseHelper {

    /**
     * The pattern "0.##" keeps at most two decimals and drops trailing zeros.
     */
    private static final DecimalFormat WEIGHT_FORMAT = new DecimalFormat("0.##");

    /**
     * "12 reps", "8-12 reps" or "45 sec"; each side is noted for a one-sided volume. "" without a
     * volume.
     */
    public static String formatVolume(Context context, ExerciseVolume volume) {
        if (volume == null) {
            return "";
        }
        String text;
        switch (volume.getType()) {
            case TIME:
                text = ((ExerciseVolumeTime) volume).getTime() + " " + context.getString(R.string.secs);
                break;
            case REP_RANGE:
                ExerciseVolumeRepRange range = (ExerciseVolumeRepRange) volume;
                // For example, min 8 and max 12 give "8-12" followed by the reps string.
                text = range.getMinReps() + "-" + range.getMaxReps() + " " + context.getString(R.string.reps);
                break;
            case REPS:
            // Any type other than TIME and REP_RANGE is read as a plain rep count.
            default:
                text = ((ExerciseVolumeReps) volume).getReps() + " " + context.getString(R.string.reps);
                break;
        }
        // The per-side note follows any of the three labels, so 10 unilateral reps read "10", the
        // reps string, then the per-side string.
        if (volume.isUnilateral()) {
            text += " " + context.getString(R.string.per_side);
        }
        return text;
    }

    /**
     * A weight without trailing zeros: 20.0 gives "20", 12.5 gives "12.5".
     */
    public static String formatWeight(float weight) {
        return WEIGHT_FORMAT.format(weight);
    }
}
