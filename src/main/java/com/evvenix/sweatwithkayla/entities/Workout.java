/*
 * Holds one workout as loaded from JSON through Gson and passed between Android components with
 * Parceler, and reshapes its circuit data for playback. extractBurnout and organizeWarmup change
 * the circuit lists in place, so they alter what getCircuits and getWarmUps return afterwards. The
 * three audio-cue methods each walk the main circuits in their own way, then append cooldown cues
 * and drop cues that have no asset. Several getters dereference category or program directly and
 * need them to be set.
 */
package com.evvenix.sweatwithkayla.entities;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.dashboard.Focus;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutTag;
import com.evvenix.sweatwithkayla.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Workout implements WorkoutInformation {

    /**
     * SerializedName maps a field to its snake_case JSON key, and fields without it use their own
     * name as the key.
     */
    @SerializedName("code_name") protected String codeName;
    @SerializedName("max_time") protected int maxTime;
    @SerializedName("category_type") protected String categoryType;
    protected int week;
    protected ArrayList<Circuit> burnouts;
    protected ArrayList<Equipment> equipment;
    Focus focus;
    @SerializedName("html_body") String htmlBody;
    @SerializedName("enable_audio_cue") protected boolean enableAudioCue;
    Program program;
    @SerializedName("min_time") protected int minTime;
    protected ArrayList<Circuit> circuits;
    protected ArrayList<Circuit> warmups;
    protected String name;
    protected long id;
    protected Category category;
    @SerializedName("user_scheduled_id") protected int userScheduledId;
    protected int day;
    boolean rpeForced;
    @SerializedName("workout_tags")
    ArrayList<WorkoutTag> workoutTags;
    /**
     * The boxed Integer lets an absent position stay null instead of becoming 0.
     */
    @SerializedName("position") Integer position;
    protected ArrayList<Circuit> cooldown;
    @SerializedName("week_groups")
    List<WeekGroupData> weekGroups;
    boolean isOtherWorkout;

    public boolean enableAudioCues() {
        return enableAudioCue;
    }

    /**
     * Requires circuits to be non-null. Moves every circuit whose type code is burnout, in any
     * letter case, from circuits into burnouts, and reuses the existing burnouts list. A second
     * call finds no burnouts left in circuits, so it leaves burnouts empty.
     */
    public void extractBurnout() {
        if (burnouts == null) {
            burnouts = new ArrayList<>();
        } else {
            burnouts.clear();
        }
        for (Circuit circuit : getCircuits()) {
            if ("burnout".equalsIgnoreCase(circuit.getCircuitTypeCodeName())) {
                burnouts.add(circuit);
            }
        }
        if (!burnouts.isEmpty()) {
            getCircuits().removeAll(burnouts);
        }
    }

    /**
     * Collects cues for circuits whose exercises sit directly on the circuit. For each exercise it
     * takes the name cue, then the rep cue, then the technique cues. Warmups and burnouts are not
     * included, and a workout with null circuits still yields its cooldown cues.
     */
    public ArrayList<AudioCue> getAudioCues(){
        ArrayList<AudioCue> audioCues = new ArrayList<>();

        if (circuits != null) {
            for (Circuit circuit : circuits) {
                for (Exercise exercise : circuit.getExercises()){
                    if (exercise.getNameCue() != null) {
                        audioCues.add(exercise.getNameCue());
                    }

                    if (exercise.getRepCue() != null) {
                        audioCues.add(exercise.getRepCue());
                    }

                    audioCues.addAll(exercise.getTechniqueCues());
                }
            }
        }

        addAudioCuesForCooldown(audioCues);

        removeNullAudioCues(audioCues);

        return audioCues;
    }

    /**
     * Uses the same order as getAudioCues, but reads the exercises from each circuit's
     * sub-circuits.
     */
    public ArrayList<AudioCue> getAudioCuesForPWR(){
        ArrayList<AudioCue> audioCues = new ArrayList<>();

        if (circuits != null) {
            for (Circuit circuit : circuits) {
                for (SubCircuit subCircuit : circuit.getSubCircuits()) {
                    for (Exercise exercise : subCircuit.getExercises()){
                        if (exercise.getNameCue() != null) {
                            audioCues.add(exercise.getNameCue());
                        }

                        if (exercise.getRepCue() != null) {
                            audioCues.add(exercise.getRepCue());
                        }

                        audioCues.addAll(exercise.getTechniqueCues());
                    }
                }
            }
        }

        addAudioCuesForCooldown(audioCues);

        removeNullAudioCues(audioCues);

        return audioCues;
    }

    /**
     * Takes detailed cues and then simplified cues for each exercise instead of name, rep and
     * technique cues. The cooldown part still uses name, rep and technique cues.
     */
    public ArrayList<AudioCue> getAudioCuesForYoga(){
        ArrayList<AudioCue> audioCues = new ArrayList<>();

        if (circuits != null) {
            for (Circuit circuit : circuits) {
                for (SubCircuit subCircuit : circuit.getSubCircuits()) {
                    for (Exercise exercise : subCircuit.getExercises()){
                        audioCues.addAll(exercise.getDetailedCues());
                        audioCues.addAll(exercise.getSimplifiedCues());
                    }
                }
            }
        }
        addAudioCuesForCooldown(audioCues);

        removeNullAudioCues(audioCues);

        return audioCues;
    }

    /**
     * Appends to the caller's list in place, and a null cooldown adds nothing.
     */
    private void addAudioCuesForCooldown(ArrayList<AudioCue> audioCues) {
        if (cooldown != null) {
            for (Circuit circuit : cooldown) {
                for (Exercise exercise : circuit.getExercises()){
                    if (exercise.getNameCue() != null) {
                        audioCues.add(exercise.getNameCue());
                    }

                    if (exercise.getRepCue() != null) {
                        audioCues.add(exercise.getRepCue());
                    }

                    audioCues.addAll(exercise.getTechniqueCues());
                }
            }
        }
    }

    /**
     * Removes cues whose asset is null or empty. Matches are gathered first and removed
     * afterwards, because removing from an ArrayList during a for-each loop throws
     * ConcurrentModificationException.
     */
    private void removeNullAudioCues(ArrayList<AudioCue> audioCues) {
        ArrayList<AudioCue> removeCue = new ArrayList<>();

        for (AudioCue cue : audioCues) {
            if (TextUtils.isEmpty(cue.asset)) {
                removeCue.add(cue);
            }
        }

        audioCues.removeAll(removeCue);
    }

    public ArrayList<Circuit> getBurnouts() {
        return burnouts;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Returns the category's code name, not the categoryType field; that field is what
     * getSubCategoryType and getSubcategory_type return. A null category throws
     * NullPointerException.
     */
    public String getCategoryType() {
        return category.codeName;
    }

    public String getCategory_name() {
        return category.getName();
    }

    @Override
    public String getSubCategoryType() {
        return categoryType;
    }

    public String getSubcategory_type() {
        return categoryType;
    }

    public ArrayList<Circuit> getCircuits() {
        return circuits;
    }

    public String getCodeName() {
        return codeName;
    }

    public ArrayList<Circuit> getCooldown() {
        return cooldown;
    }

    public ArrayList<Equipment> getEquipment() {
        return equipment;
    }

    public Focus getFocus() {
        return focus;
    }

    /**
     * HTML comments are stripped on each call, and the stored htmlBody keeps them.
     */
    public String getHtmlBody() {
        return HtmlUtils.removeHtmlComments(htmlBody);
    }

    @Override
    public long getId() {
        return id;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public int getMinTime() {
        return minTime;
    }

    @Override
    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    public Program getProgram() {
        return program;
    }

    @Override
    public long getProgramId() {
        // Returns 0 for no program, so callers need no null check here. getTrainerName, by
        // contrast, dereferences program.
        return program != null ? program.id : 0;
    }

    public String getTrainerName() {
        return program.getTrainerName();
    }

    public ArrayList<Circuit> getWarmUps() {
        return warmups;
    }

    public int getWeek() {
        return week;
    }

    public List<WeekGroupData> getWeekGroups() {
        return weekGroups;
    }

    public String getWorkoutCategoryName() {
        return category.getName();
    }

    public String getWorkoutCategoryType() {
        return category.getCodeName();
    }

    /**
     * Same as getWorkoutCategoryType and getWorkoutCategoryName.
     */
    public String getWorkout_category_type() {
        return getWorkoutCategoryType();
    }

    public String getWorkout_category_name() {
        return getWorkoutCategoryName();
    }

    /**
     * The category's id (1 resistance, 2 cardio, 3 recovery, ...). Requires category to be
     * non-null.
     */
    public int getCategory_id() {
        return (int) category.getId();
    }

    /**
     * The planner activity this workout was opened for; 0 when none.
     */
    public int getUserScheduledId() {
        return userScheduledId;
    }

    public void setUserScheduledId(int userScheduledId) {
        this.userScheduledId = userScheduledId;
    }

    /**
     * True only for a code name of one_rm in any letter case, and null or empty gives false.
     */
    public boolean isAssessmentWorkout() {
        return (!TextUtils.isEmpty(codeName) && "one_rm".equalsIgnoreCase(codeName));
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public boolean isOtherWorkout() {
        return isOtherWorkout;
    }

    public boolean isRpeForced() {
        return rpeForced;
    }

    /**
     * Compares the categoryType field, not the category's code name, and null gives false.
     */
    public boolean isYoga() {
        return "yoga_flow".equalsIgnoreCase(categoryType);
    }

    /**
     * Marks the exercises of every cardio-typed sub-circuit in the warmups as cardio. A warmup
     * circuit with exactly two sub-circuits is also merged: the cardio sub-circuit is removed and
     * its exercises go in front of those of the remaining one.
     */
    public void organizeWarmup() {
        if (warmups != null) {
            for (Circuit circuit : warmups) {

                // For a cardio sub-circuit [A, B] and another [C, D], the circuit ends with one
                // sub-circuit holding A, B, C, D.
                if (circuit.getSubCircuits().size() == 2) {
                    List<Exercise> exercises = new ArrayList<>();
                    SubCircuit cardioCircuit = null;
                    for (SubCircuit subCircuit : circuit.getSubCircuits()) {
                        if ("cardio".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())) {
                            for (Exercise exercise : subCircuit.getExercises()) {
                                exercise.setCardio(true);
                            }
                            cardioCircuit = subCircuit;
                            // exercises is the cardio sub-circuit's own list, so the addAll below
                            // extends that list, which is then copied into the remaining
                            // sub-circuit.
                            exercises = subCircuit.getExercises();
                        }
                    }

                    // The removal must happen before get(0), so that index 0 points at the
                    // sub-circuit that stays. With no cardio sub-circuit, exercises starts empty
                    // and the first sub-circuit keeps its own exercises unchanged.
                    if (cardioCircuit != null) {
                        //remove cardio circuit
                        circuit.getSubCircuits().remove(cardioCircuit);
                    }

                    exercises.addAll(circuit.getSubCircuits().get(0).getExercises());
                    circuit.getSubCircuits().get(0).getExercises().clear();
                    circuit.getSubCircuits().get(0).getExercises().addAll(exercises);
                } else {
                    for (SubCircuit subCircuit : circuit.getSubCircuits()) {
                        if ("cardio".equalsIgnoreCase(subCircuit.getCircuitTypeCodeName())) {
                            for (Exercise exercise : subCircuit.getExercises()) {
                                exercise.setCardio(true);
                            }
                        }
                    }
                }

            }
        }
    }

    public void setOtherWorkout(boolean otherWorkout) {
        isOtherWorkout = otherWorkout;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setRpeForced(boolean rpeForced) {
        this.rpeForced = rpeForced;
    }

    public void setWeekGroups(List<WeekGroupData> weekGroups) {
        this.weekGroups = weekGroups;
    }
}
