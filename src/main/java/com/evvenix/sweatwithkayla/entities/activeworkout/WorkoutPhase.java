/*
 * Models one phase of a workout as loaded through Gson, with its behaviour, its sections and its
 * rest and flag fields. Derived getters walk the sections to count exercises, gather sets and
 * equipment, and check for activities. They also read the phase length from the behaviour, casting
 * it to the circuit and completion subtypes only after the matching type tag is checked. WarmUp
 * classifies a phase from the activities of its first section. WorkoutPhaseSerializer writes the
 * stored fields back to JSON, keeping the raw rest values instead of the defaulted ones.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout;

import com.google.gson.JsonSerializationContext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Cardio;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviour;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviourCircuit;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionLapBased;
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletionTimeBased;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class WorkoutPhase {

    /**
     * Int codes for the kinds of phase: lap-based and time-based circuits, list, set, and two cell
     * forms.
     */
    public static final int LAP_BASED_CIRCUIT = 0;
    public static final int TIME_BASED_CIRCUIT = 1;
    public static final int LIST = 2;
    public static final int SET = 3;
    public static final int LAP_BASED_CELL = 4;
    public static final int LIST_CELL = 5;

    public static class WarmUp {

        public enum Type {
            NO_WARM_UP, CARDIO, MOVEMENT, CARDIO_AND_MOVEMENT
        }

        /**
         * Classifies from the first section only; activities that are neither Cardio nor Exercise
         * are ignored, so a first section holding only such activities gives NO_WARM_UP.
         */
        public static Type determineType(WorkoutPhase phase) {
            if (phase == null || phase.getSections() == null || phase.getSections().isEmpty()) {
                return Type.NO_WARM_UP;
            }

            boolean gotCardio = false;
            boolean gotMovement = false;

            for (WorkoutActivity workoutActivity : phase.getSections().get(0).getActivities()) {
                if (workoutActivity instanceof Cardio) {
                    gotCardio = true;
                } else if (workoutActivity instanceof Exercise) {
                    gotMovement = true;
                }
            }

            // The combined case is tested first because a section with both flags set would
            // otherwise return CARDIO. For example, [Cardio, Exercise] gives CARDIO_AND_MOVEMENT,
            // and [Exercise] gives MOVEMENT.
            if (gotCardio && gotMovement) {
                return Type.CARDIO_AND_MOVEMENT;
            }

            if (gotCardio) {
                return Type.CARDIO;
            }

            if (gotMovement) {
                return Type.MOVEMENT;
            }

            return Type.NO_WARM_UP;
        }
    }

    private long id;
    private String name;
    /**
     * Its getType tag decides which subclass it is; the getters below cast it to
     * PhaseBehaviourCircuit only when the tag is CIRCUIT.
     */
    private PhaseBehaviour behaviour;
    private boolean optional;
    /**
     * Zero means unset; the duration getters substitute their defaults for zero.
     */
    @SerializedName("phase_rest")
    private int phaseRest;
    @SerializedName("section_rest")
    private int sectionRest;
    /**
     * getSectionCount, getExerciseCount and hasActivities treat null as no sections.
     */
    private ArrayList<WorkoutSection> sections;
    /**
     * These three flags can be switched on by the setters below but never switched off.
     */
    private boolean warmup;
    private boolean cooldown;

    @SerializedName("is_last_in_workout")
    private boolean isLastInWorkout;

    /**
     * Set by the API for a phase the user does actively along with the workout's timer.
     */
    private boolean active;

    /**
     * From this lap on the trainer's audio is shortened; 0 when it never is.
     */
    @SerializedName("simplify_trainer_audio_at_lap")
    private int simplifyTrainerAudioAtLap;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final PhaseBehaviour getBehaviour() {
        return behaviour;
    }

    public final boolean isOptional() {
        return optional;
    }

    public final int getPhaseRestDuration() {
        // Zero falls back to 60, so a stored 0 gives 60 and a stored 45 gives 45.
        return phaseRest == 0 ? 60 : phaseRest;
    }

    public final int getSectionRestDuration() {
        // Same rule as the phase rest, but with 30 as the fallback.
        return sectionRest == 0 ? 30 : sectionRest;
    }

    public final ArrayList<WorkoutSection> getSections() {
        return sections;
    }

    /**
     * 0 when there are no sections.
     */
    public final int getSectionCount() {
        return sections == null ? 0 : sections.size();
    }

    /**
     * The exercises of all sections together.
     */
    public final int getExerciseCount() {
        int count = 0;
        if (sections != null) {
            for (WorkoutSection section : sections) {
                // Uses each section's cached count, so sections are counted at most once.
                count += section.getExerciseCount();
            }
        }
        return count;
    }

    /**
     * The stored rests, 0 when unset; getPhaseRestDuration and getSectionRestDuration give the
     * rests with their defaults.
     */
    public final int getPhaseRest() {
        return phaseRest;
    }

    public final int getSectionRest() {
        return sectionRest;
    }

    /**
     * True for a time-based circuit.
     */
    public final boolean isTimed() {
        // The checks short-circuit in order, so the casts are reached only once the type is
        // CIRCUIT and the completion is non-null.
        return behaviour != null && behaviour.getType() == PhaseBehaviour.Type.CIRCUIT
                && ((PhaseBehaviourCircuit) behaviour).getCompletion() != null
                && ((PhaseBehaviourCircuit) behaviour).getCompletion().getType() == PhaseCompletion.Type.TIME_BASED;
    }

    /**
     * The seconds of a time-based circuit; 0 for every other phase.
     */
    public final int getTimeBasedCircuitTime() {
        if (isTimed()) {
            // isTimed has already confirmed a circuit with a TIME_BASED completion, which is what
            // allows both casts.
            return ((PhaseCompletionTimeBased) ((PhaseBehaviourCircuit) behaviour).getCompletion()).getTime();
        }
        return 0;
    }

    /**
     * How long the phase runs: the seconds of a time-based circuit, the laps of a lap-based
     * circuit, and 1 (one pass) for a list or sets.
     */
    public final int getLength() {
        // The time-based check must come first because a time-based circuit is also CIRCUIT, and
        // getLapCount would return 0 for it. For example, a time-based circuit of 600 gives 600, a
        // lap-based one of 3 laps gives 3, and a list gives 1.
        if (isTimed()) {
            return getTimeBasedCircuitTime();
        }
        if (behaviour != null && behaviour.getType() == PhaseBehaviour.Type.CIRCUIT) {
            return getLapCount();
        }
        return 1;
    }

    public final boolean isActive() {
        return active;
    }

    public final int getSimplifyTranerAudioAtLap() {
        return simplifyTrainerAudioAtLap;
    }

    /**
     * Merges each section's equipment in the order first seen, dropping repeats through contains
     * (Equipment.equals). Sections are assumed non-null here.
     */
    public final ArrayList<Equipment> getEquipment() {
        ArrayList<Equipment> equipment = new ArrayList<>();
        for (WorkoutSection section : sections) {
            for (Equipment equipment1 : section.getEquipment()) {
                if (!equipment.contains(equipment1)) {
                    equipment.add(equipment1);
                }
            }
        }
        return equipment;
    }

    // Collects the sets of every exercise across all sections
    public final ArrayList getExercises() {
        // A raw list built by concatenating each section's getExerciseSets in section order.
        ArrayList exercises = new ArrayList<>();
        for (WorkoutSection section : sections) {
            exercises.addAll(section.getExerciseSets());
        }
        return exercises;
    }

    /**
     * Returns true at the first section with a non-empty activity list, so sections that are
     * present but all empty give false.
     */
    public final boolean hasActivities() {
        if (sections == null || sections.isEmpty()) {
            return false;
        }
        for (WorkoutSection section : sections) {
            if (section.getActivities() != null && !section.getActivities().isEmpty()) {
                return true;
            }
        }

        return false;
    }

    public final int getLapCount() {
        // Expects behaviour, and for a circuit its completion, to be non-null. It returns 0 for a
        // non-circuit or a time-based circuit.
        if (behaviour.getType() == PhaseBehaviour.Type.CIRCUIT) {
            PhaseBehaviourCircuit circuit = (PhaseBehaviourCircuit) behaviour;
            PhaseCompletion completion = circuit.getCompletion();
            if (completion.getType() == PhaseCompletion.Type.LAP_BASED) {
                PhaseCompletionLapBased lapBased = (PhaseCompletionLapBased) completion;
                return lapBased.getLapCount();
            }
        }
        return 0;
    }

    /**
     * Returns -1 rather than 0 when the phase is not a lap-based circuit, unlike getLapCount.
     */
    public final int getLapLimit() {
        if (behaviour.getType() == PhaseBehaviour.Type.CIRCUIT) {
            PhaseBehaviourCircuit circuit = (PhaseBehaviourCircuit) behaviour;
            PhaseCompletion completion = circuit.getCompletion();
            if (completion.getType() == PhaseCompletion.Type.LAP_BASED) {
                PhaseCompletionLapBased lapBased = (PhaseCompletionLapBased) completion;
                return lapBased.getLapLimit();
            }
        }
        return -1;
    }

    /**
     * Returns 0 unless the phase is a time-based circuit; it has the same non-null expectations as
     * getLapCount.
     */
    public final int getTimeLimit() {
        if (behaviour.getType() == PhaseBehaviour.Type.CIRCUIT) {
            PhaseBehaviourCircuit circuit = (PhaseBehaviourCircuit) behaviour;
            PhaseCompletion completion = circuit.getCompletion();
            if (completion.getType() == PhaseCompletion.Type.TIME_BASED) {
                PhaseCompletionTimeBased timeBased = (PhaseCompletionTimeBased) completion;
                return timeBased.getTimeLimit();
            }
        }
        return 0;
    }

    public final boolean isWarmup() {
        return warmup;
    }

    public final boolean isCooldown() {
        return cooldown;
    }

    public final boolean isLastInWorkout() {
        return isLastInWorkout;
    }

    public final void setWarmup() {
        warmup = true;
    }

    public final void setCooldown() {
        cooldown = true;
    }

    public final void setLastInWorkout() {
        this.isLastInWorkout = true;
    }

    @Override
    public final String toString() {
        // Leaves out the warmup, cooldown, last-in-workout, active and audio-lap fields.
        return "WorkoutPhase{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", behaviour=" + behaviour +
                ", optional=" + optional +
                ", phaseRest=" + phaseRest +
                ", sectionRest=" + sectionRest +
                ", sections=" + sections +
                '}';
    }

    /**
     * Writes the stored fields under their JSON names. Behaviour and sections go through the
     * context, so any serializers registered on the Gson instance, such as
     * WorkoutSectionSerializer, apply to them. active and simplifyTrainerAudioAtLap are not
     * written.
     */
    public static class WorkoutPhaseSerializer implements JsonSerializer {

        @Override
        public final JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context) {
            WorkoutPhase src = (WorkoutPhase) object;
            JsonObject json = new JsonObject();

            // The id is written as a string, not a number.
            json.addProperty("id", String.valueOf(src.id));
            json.add("behaviour", context.serialize(src.behaviour));
            json.addProperty("optional", src.isOptional());
            json.addProperty("name", src.getName());
            // Writes the raw rests, so an unset rest goes out as 0 rather than as the 60 or 30
            // default.
            json.addProperty("phase_rest", src.phaseRest);
            json.addProperty("section_rest", src.sectionRest);
            json.add("sections", context.serialize(src.getSections()));
            json.addProperty("warmup", src.warmup);
            json.addProperty("cooldown", src.cooldown);
            json.addProperty("is_last_in_workout", src.isLastInWorkout);

            return json;
        }
    }
}
