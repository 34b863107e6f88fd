/*
 * Holds one sub-circuit of a workout as parsed from JSON by Gson and made parcelable by Parceler.
 * SubCircuit$$Parcelable reads and writes these package-private fields directly, including the
 * sorted flag. Most methods are plain getters. getExercises lazily creates the exercise list and
 * sorts it by position, and getRpeRange and getWeightRange scan that list to build a min/max pair
 * over positive values.
 */
package com.evvenix.sweatwithkayla.entities;

import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SubCircuit {
    long id;

    String video;

    List<Exercise> exercises;

    @SerializedName("repeat_type_id")
    int repeatTypeId;

    String repeats;

    /**
     * The JSON key is mapped explicitly because break is a reserved word in Java.
     */
    @SerializedName("break")
    int breakTime;

    @SerializedName("lap_break")
    int lapRestTime;

    int reps;

    @SerializedName("is_vinyasa")
    boolean isVinyasa;

    @SerializedName("is_lap_based")
    boolean isLapBased;

    int laps;

    @SerializedName("sanskrit_name")
    String sanskritName;

    @SerializedName("circuit_type")
    CircuitType circuitType;

    int duration;

    @SerializedName("number_of_loops")
    int numberOfLoops;

    @SerializedName("turn_point")
    int turnPoint;

    public int repeat;

    @SerializedName("circuit_exercise_id")
    long circuitExerciseId;

    @SerializedName("video_480p")
    String video480P;

    int position;

    /**
     * Once getExercises sets this, the list is not re-sorted, so exercises added later keep their
     * insertion order; it is also restored from a parcel as written.
     */
    boolean sorted = false;

    public int getBreakTime() {
        return breakTime;
    }

    public CircuitType getCircuitType() {
        return circuitType;
    }

    /**
     * Returns "" instead of null when no circuit type is set, so callers need no null check;
     * getCircuitTypeName does the same.
     */
    public String getCircuitTypeCodeName() {
        if (circuitType == null) {
            return "";
        }
        return circuitType.codeName;
    }

    public String getCircuitTypeName() {
        if (circuitType == null) {
            return "";
        }
        return circuitType.name;
    }

    public int getDuration() {
        return duration;
    }

    public List<Exercise> getExercises() {
        // A null list is replaced by an empty one stored back in the field, so every caller gets
        // the same list object and changes to it affect this SubCircuit.
        if (exercises == null) {
            exercises = new ArrayList<>();
        }
        if (!sorted) {
            // Sorts in place only on the first call; later calls return the list as it stands.
            Collections.sort(exercises, new PositionComparator());
            sorted = true;
        }
        return exercises;
    }

    public long getId() {
        return id;
    }

    public int getLapRestTime() {
        return lapRestTime;
    }

    public int getLaps() {
        return laps;
    }

    public int getNumberOfLoops() {
        return numberOfLoops;
    }

    /**
     * Same as getNumberOfLoops.
     */
    public int getNumber_of_loops() {
        return numberOfLoops;
    }

    public int getPosition() {
        return position;
    }

    public int getRepeatTypeId() {
        return repeatTypeId;
    }

    public String getRepeats() {
        return repeats;
    }

    public int getReps() {
        return reps;
    }

    /**
     * Returns the same field as getBreakTime.
     */
    public int getRestTime() {
        return breakTime;
    }

    public Pair<Float, Float> getRpeRange() {
        // Zero means unset for both bounds, and only positive RPE values count; for values 5, 3,
        // 7: 5 sets max to 5 and then min to 5, 3 is below 5 so min becomes 3, and 7 sets max to
        // 7, giving (3, 7).
        float min = 0;
        float max = 0;

        for (Exercise exercise : getExercises()) {
            if (exercise.getRpe() > 0) {
                if (exercise.getRpe() < min) {
                    min = exercise.getRpe();
                } else if (exercise.getRpe() > max) {
                    max = exercise.getRpe();
                }
                if (min == 0) {
                    min = max;
                }
            }
        }

        // Null when no exercise had a positive value.
        if (min != 0 || max != 0) {
            return new Pair<>(min, max);
        }

        return null;
    }

    public String getSanskritName() {
        return sanskritName;
    }

    public int getTurnPoint() {
        return turnPoint;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo480P() {
        return video480P;
    }

    /**
     * Uses the same scan as getRpeRange, applied to each exercise's recommended weight.
     */
    public Pair<Float, Float> getWeightRange() {
        float min = 0;
        float max = 0;

        for (Exercise exercise : getExercises()) {
            if (exercise.getWeightRecommended() > 0) {
                if (exercise.getWeightRecommended() < min) {
                    min = exercise.getWeightRecommended();
                } else if (exercise.getWeightRecommended() > max) {
                    max = exercise.getWeightRecommended();
                }
                if (min == 0) {
                    min = max;
                }
            }
        }

        if (min != 0 || max != 0) {
            return new Pair<>(min, max);
        }

        return null;
    }

    public boolean isLapBased() {
        return isLapBased;
    }

    public boolean is_vinyasa() {
        return isVinyasa;
    }

    /*
        Comparison functions
     */
    private static class PositionComparator implements Comparator<Exercise> {
        @Override
        public int compare(Exercise a, Exercise b) {
            // Orders exercises by ascending position.
            return a.position - b.position;
        }
    }
}
