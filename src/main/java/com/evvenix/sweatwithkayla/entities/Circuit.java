/*
 * Holds one circuit of a workout: its exercises, optional sub-circuits, circuit type and timing
 * values, filled from JSON through Gson names and carried between components by Parceler. The
 * getters do more than return fields. They replace null lists with empty ones, sort exercises and
 * sub-circuits by position once each, build a single sub-circuit from the circuit's own values
 * when none exist, and collect equipment from every exercise into a list built once. The fields
 * marked @Transient hold those caches and flags; they are not parcelled, so an unparcelled copy
 * recomputes them.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.utils.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class Circuit {
    /**
     * These circuit-type code names are compared against circuitType.codeName; within this class
     * only RESISTANCE is checked, in getRepeat.
     */
    public static final String CARDIO = "cardio";

    public static final String CIRCUIT_TRAINING = "circuit_training";
    public static final String RESISTANCE = "resistance";
    public static final String TABATA = "tabata";
    public static final String PYRAMID = "pyramid";
    public static final String SUPERSETS = "super_set";
    public static final String TRISETS = "triset";
    public static final String CHALLENGE = "challenge";
    public static final String ACTIVATION = "pre_fatigue";
    public static final String VOLUME_TRAINING = "volume_training";
    public static final String REHAB = "rehabilitation";
    public static final String STANDING_STRENGTH = "strength1_standing_strength";
    public static final String VINYASA = "strength1_vinyasa";
    public static final String BALANCE = "strength2_balance";
    public static final String DEEP_STRETCHING = "strength2_deep_stretching";
    public static final String BURNOUT = "burnout";
    public static final String YOGA = "yoga";
    public static final String MOVEMENT = "movement";
    public static final String SUN_SALUTATION = "intro_sun_salutation";
    public static final String ASSESSMENT = "assessment";
    public static final String WARMUP = "warm_up";
    public static final String COOLDOWN = "cooldown";
    public static final String SEATED_STRETCHING = "outro_seated_stretching";


    protected long id;
    protected ArrayList<Exercise> exercises;
    /**
     * Built on the first getEquipment call and returned from then on, so exercises changed
     * afterwards are not reflected.
     */
    @Transient
    private ArrayList<Equipment> equipmentList;
    protected int position;
    protected int repeat;
    @SerializedName("break")
    protected int breakTime;
    protected int duration;
    /**
     * Once set, the list is not sorted again, so exercises added after the first getExercises call
     * keep their insertion position.
     */
    @Transient
    private boolean sorted = false;
    @Transient
    private boolean subCircuitsSorted = false;
    @SerializedName("circuit_type")
    CircuitType circuitType;
    @SerializedName("sub_circuits")
    List<SubCircuit> subCircuits;
    @SerializedName("is_lap_based")
    boolean isLapBased;
    int laps;

    public int getBreakTime() {
        return this.breakTime;
    }

    public String getCircuitTypeCodeName() {
        // A missing type yields "" rather than null, which lets callers compare it safely, as
        // getRepeat does.
        if (this.circuitType == null) {
            return "";
        }
        return this.circuitType.codeName;
    }

    public String getCircuitTypeName() {
        if (this.circuitType == null) {
            return "";
        }
        return this.circuitType.name;
    }

    public int getDuration() {
        return this.duration;
    }

    public ArrayList<Equipment> getEquipment() {
        // The first call also triggers the sorting and sub-circuit building in getExercises and
        // getSubCircuits.
        if (this.equipmentList == null) {
            this.equipmentList = new ArrayList();
            for (Exercise exercise : getExercises()) {
                // Equipment goes in through Lists.addUnique, for top-level exercises first and
                // then for each sub-circuit's exercises.
                Lists.addUnique(this.equipmentList, exercise.getEquipment());
            }
            for (SubCircuit subCircuit : getSubCircuits()) {
                for (Exercise exercise : subCircuit.getExercises()) {
                    Lists.addUnique(this.equipmentList, exercise.getEquipment());
                }
            }
        }
        return this.equipmentList;
    }

    public ArrayList<Exercise> getExercises() {
        if (this.exercises == null) {
            this.exercises = new ArrayList();
        }
        if (!this.sorted) {
            Collections.sort(this.exercises, new ExercisePositionComparator());
            this.sorted = true;
        }
        return this.exercises;
    }

    public long getId() {
        return this.id;
    }

    public int getPosition() {
        return this.position;
    }

    public int getRepeat() {
        // The comparison ignores case, so "Resistance" with repeat 3 gives 3, "tabata" with repeat
        // 3 gives 1, and a missing type ("") gives 1.
        return RESISTANCE.equalsIgnoreCase(getCircuitTypeCodeName()) ? this.repeat : 1;
    }

    public List<SubCircuit> getSubCircuits() {
        if (this.subCircuits == null) {
            this.subCircuits = new ArrayList();
        }
        // With no sub-circuits, one is built from this circuit's own values; it shares the same
        // exercises list object, so code that walks both views reaches the same exercises.
        if (this.subCircuits.isEmpty()) {
            SubCircuit subCircuit = new SubCircuit();
            subCircuit.exercises = this.exercises;
            subCircuit.circuitType = this.circuitType;
            subCircuit.repeat = this.repeat;
            subCircuit.breakTime = this.breakTime;
            subCircuit.duration = this.duration;
            subCircuit.laps = this.laps;
            subCircuit.isLapBased = this.isLapBased;
            this.subCircuits.add(subCircuit);
        }
        if (!this.subCircuitsSorted) {
            Collections.sort(this.subCircuits, new SubCircuitPositionComparator());
            this.subCircuitsSorted = true;
        }
        return this.subCircuits;
    }

    private static class ExercisePositionComparator implements Comparator<Exercise> {
        private ExercisePositionComparator() {
        }

        public int compare(Exercise left, Exercise right) {
            // Ascending by position: for positions 2 and 0 this returns 2, so the left exercise
            // sorts after the right one.
            return left.position - right.position;
        }
    }

    private static class SubCircuitPositionComparator implements Comparator<SubCircuit> {
        private SubCircuitPositionComparator() {
        }

        public int compare(SubCircuit left, SubCircuit right) {
            // Orders sub-circuits by ascending position, in the same way as the exercise
            // comparator.
            return left.position - right.position;
        }
    }
}
