/*
 * Models a workout for the active-workout flow and derives display values from it: a title and
 * trainer name with fallbacks, counts summed over the main phases, and an info line built from the
 * focus duration and the exercise count. markWarmupsAndCooldowns has to run before the phases are
 * used, so each WorkoutPhase carries its warm-up, cool-down or last flag. The counts only walk the
 * main phases, so warm-ups and cool-downs add nothing to them. isOtherProgram reads the user held
 * by Global, so its answer follows whoever is stored there at call time.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Trainer;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.WorkoutInformation;
import com.evvenix.sweatwithkayla.entities.activeworkout.asset.AudioAsset;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.Focus;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutTag;

import java.util.ArrayList;

/**
 * A workout of the active-workout screens as the workout endpoint sends it: its phases (each a
 * list of sections of activities), the optional warm-up and cool-down phases, and what it belongs
 * to (program, trainer, category). The style says how the screen runs it ("activity_style",
 * "section_style", "single_section_style").
 */
public class Workout implements WorkoutInformation {

    /**
     * Values of dashboardItem, compared ignoring case; only the workouts value has its own check
     * method here.
     */
    public static final String DASHBOARD_ITEM_MY_PROGRAM = "my_program";
    public static final String DASHBOARD_ITEM_WORKOUTS = "workouts";

    private long id;
    private String name;
    @SerializedName("workout_name")
    private String workoutName;
    @SerializedName("image_url")
    private String imageUrl;
    private String details;
    private String style;
    @SerializedName("assessment_type")
    private String assessmentType;
    @SerializedName("dashboard_item")
    private String dashboardItem;
    private Program program;
    private Trainer trainer;
    @SerializedName("trainer_name")
    private String trainerName;
    private Category category;
    private Subcategory subcategory;
    private Focus focus;
    private ArrayList<WorkoutTag> tags;
    private ArrayList<WorkoutPhase> phases;
    private ArrayList<WorkoutPhase> warmups;
    private ArrayList<WorkoutPhase> cooldowns;
    @SerializedName("audio_cues")
    private ArrayList<AudioAsset> audioCues;
    @SerializedName("result_logging")
    private boolean resultLogging;
    @SerializedName("is_other_workout")
    private boolean otherWorkout;
    private boolean optional;
    private boolean favourite;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The title shown for the workout: its own workout name when it has one, else its name.
     */
    public String getWorkoutName() {
        // An empty workoutName falls back to name just as null does; name itself may still be
        // null.
        return TextUtils.isEmpty(workoutName) ? name : workoutName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetails() {
        return details;
    }

    public String getStyle() {
        return style;
    }

    public boolean isSectionStyle() {
        // Only "section_style", in any letter case, matches. The call is made on the literal, so a
        // null style gives false rather than an exception.
        return "section_style".equalsIgnoreCase(style);
    }

    public String getAssessmentType() {
        return assessmentType;
    }

    public boolean hasAssessment() {
        // Both null and "" count as having no assessment.
        return !TextUtils.isEmpty(assessmentType);
    }

    public String getDashboardItem() {
        return dashboardItem;
    }

    public void setDashboardItem(String dashboardItem) {
        this.dashboardItem = dashboardItem;
    }

    public boolean isWorkoutsDashboardItem() {
        return DASHBOARD_ITEM_WORKOUTS.equalsIgnoreCase(dashboardItem);
    }

    public Program getProgram() {
        return program;
    }

    @Override
    public long getProgramId() {
        // Callers get 0 rather than a NullPointerException when the workout carries no program.
        return program == null ? 0 : program.getId();
    }

    public Trainer getTrainer() {
        return trainer;
    }

    /**
     * The trainer's name as sent, else the trainer's own name; "" without either.
     */
    public String getTrainerName() {
        if (!TextUtils.isEmpty(trainerName)) {
            return trainerName;
        }
        // For example, trainerName "" with a trainer named "A" gives "A". A missing trainer, or
        // one with a null name, gives "" rather than null, so the result can be shown directly.
        return trainer != null && trainer.getName() != null ? trainer.getName() : "";
    }

    public Category getCategory() {
        return category;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    /**
     * Returns the same object as getSubcategory under a second spelling.
     */
    public Subcategory getSubCategory() {
        return subcategory;
    }

    @Override
    public String getSubCategoryType() {
        // Null, not "", when there is no subcategory.
        return subcategory == null ? null : subcategory.getCodeName();
    }

    public boolean isYoga() {
        return subcategory != null && subcategory.isYoga();
    }

    public Focus getFocus() {
        return focus;
    }

    public ArrayList<WorkoutTag> getTags() {
        return tags;
    }

    public ArrayList<WorkoutPhase> getPhases() {
        return phases;
    }

    public ArrayList<WorkoutPhase> getWarmups() {
        return warmups;
    }

    public ArrayList<WorkoutPhase> getCooldowns() {
        return cooldowns;
    }

    public boolean hasWarmUp() {
        return warmups != null && !warmups.isEmpty();
    }

    public boolean hasCoolDown() {
        return cooldowns != null && !cooldowns.isEmpty();
    }

    /**
     * Never null.
     */
    public ArrayList<AudioAsset> getAudioCues() {
        // When the list is absent, each call returns a new empty list, so anything added to it is
        // not kept. When present, the stored list itself is returned.
        return audioCues == null ? new ArrayList<>() : audioCues;
    }

    public boolean getResultLogging() {
        return resultLogging;
    }

    public boolean hasResultLogging() {
        // Returns the same flag as getResultLogging.
        return resultLogging;
    }

    @Override
    public boolean isOptional() {
        return optional;
    }

    @Override
    public boolean isOtherWorkout() {
        return otherWorkout;
    }

    /**
     * A workout of a program other than the user's current one. Without a program it is not.
     */
    public boolean isOtherProgram() {
        // Checked first, so a workout without a program is never "other", even when no user is
        // stored.
        if (program == null) {
            return false;
        }
        User user = Global.getUser();
        // With a program present, a missing user or a user without a program counts as other.
        // Otherwise the ids decide: workout program 5 against user program 7 gives true, 5 against
        // 5 gives false.
        return user == null || user.getProgram() == null || user.getProgram().getId() != program.getId();
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Flags the warm-up and cool-down phases as such and the last main phase as the last in the
     * workout, so the phases know their role once they are run.
     */
    public void markWarmupsAndCooldowns() {
        if (warmups != null) {
            for (WorkoutPhase phase : warmups) {
                // Null lists are skipped, so a workout without warm-ups or cool-downs only gets
                // its last-phase flag.
                phase.setWarmup();
            }
        }
        if (cooldowns != null) {
            for (WorkoutPhase phase : cooldowns) {
                phase.setCooldown();
            }
        }
        if (phases != null && !phases.isEmpty()) {
            // Only the final main phase is flagged. Cool-down phases, which come from a separate
            // list, are never marked last here.
            phases.get(phases.size() - 1).setLastInWorkout();
        }
    }

    /**
     * Sections of the main phases.
     */
    public int getSectionCount() {
        int count = 0;
        if (phases != null) {
            for (WorkoutPhase phase : phases) {
                // Phases with null sections add 0 instead of failing. For example, main phases
                // with 3, null and 2 sections give 5.
                if (phase.getSections() != null) {
                    count += phase.getSections().size();
                }
            }
        }
        return count;
    }

    /**
     * Circuit phases among the main phases.
     */
    public int getCircuitCount() {
        int count = 0;
        if (phases != null) {
            for (WorkoutPhase phase : phases) {
                // Only phases whose behaviour type is CIRCUIT count; a phase without a behaviour
                // is skipped.
                if (phase.getBehaviour() != null
                        && phase.getBehaviour().getType() == com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviour.Type.CIRCUIT) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Exercises in the sections of the main phases.
     */
    public int getExerciseCount() {
        int count = 0;
        if (phases != null) {
            for (WorkoutPhase phase : phases) {
                if (phase.getSections() != null) {
                    for (WorkoutSection section : phase.getSections()) {
                        // Each section supplies its own exercise count, so the total is summed per
                        // section across every main phase.
                        count += section.getExerciseCount();
                    }
                }
            }
        }
        return count;
    }

    /**
     * The estimated duration of the workout's focus; "" without one.
     */
    public String getDuration(Context context) {
        // Returns the focus text unchanged; nothing is formatted here.
        return focus == null || focus.getEstimatedDuration() == null ? "" : focus.getEstimatedDuration();
    }

    /**
     * The line under the title: the duration, then the number of exercises, joined by " • ".
     */
    public String getInformation(Context context) {
        String duration = getDuration(context);
        int exercises = getExerciseCount();
        // Uses the singular string for exactly 1 and the plural for anything above. For 0, the
        // text stays empty, so the line never shows zero exercises.
        String exerciseText = exercises > 0 ? exercises + " " + context.getString(
                exercises == 1 ? com.evvenix.sweatwithkayla.R.string.exercise : com.evvenix.sweatwithkayla.R.string.exercises) : "";
        if (TextUtils.isEmpty(duration)) {
            return exerciseText;
        }
        // Trace: duration "30 min" with 12 exercises gives "30 min • 12" followed by the plural
        // string. An empty duration gives just the exercise text, and both empty gives "".
        return TextUtils.isEmpty(exerciseText) ? duration : duration + " \u2022 " + exerciseText;
    }

    @Override
    public String toString() {
        // Phases print through their own toString. Warm-ups, cool-downs, program and the other
        // fields are left out.
        return "Workout{id=" + id + ", name='" + name + "', style='" + style + "', dashboardItem='" + dashboardItem
                + "', phases=" + phases + "}";
    }
}
