package com.evvenix.sweatwithkayla.entities;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.dashboard.ProgramGroup;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * A training program as the API sends it: its trainer, its phases (each a list of macrocycles,
 * the startable blocks of weeks) and its workout weeks (each a list of week groups). For the
 * user's own program the server also sends the current week and its workout week.
 * Gson fills the fields by their serialized names; they are package-private because
 * Program$$Parcelable and the legacy Workout read them directly.
 */
@Parcel
public class Program implements ProgramInformation {

    public static final String ACRONYM_BBG = "bbg";
    public static final String CODE_NAME_BUILD = "build";
    public static final String CODE_NAME_FIERCE = "fierce";
    public static final String CODE_NAME_YOGA = "yoga";
    public static final String CODE_NAME_PWR = "pwr";
    public static final String CODE_NAME_PWR_AT_HOME = "pwr_at_home";
    public static final String CODE_NAME_MUM_WORKOUTS = "mum_workouts";
    private static final String CODE_NAME_SUFFIX_STRONGER = "_stronger";
    private static final String CODE_NAME_PART_POST_PREGNANCY = "post_pregnancy";

    long id;
    String name;
    @SerializedName("code_name") String codeName;
    String acronym;
    Trainer trainer;
    @SerializedName("trainer_name") String trainerName;
    String image;
    @SerializedName("card_image") String cardImage;
    @SerializedName("html_body") String htmlBody;
    @SerializedName("html_body_short") String htmlBodyShort;
    @SerializedName("html_summary") String htmlSummary;
    String discipline;
    @SerializedName("difficulty_level") String difficultyLevel;
    @SerializedName("workouts_per_week") int workoutsPerWeek;
    @SerializedName("avg_workout_duration") int averageWorkoutDuration;
    @SerializedName("is_new") boolean isNew;
    @SerializedName("is_new_macrocycle") boolean isNewMacrocycle;
    @SerializedName("display_all_macrocycles") boolean displayAllMacrocycles;
    @SerializedName("has_one_rm_assessment") boolean oneRmAssessment;
    @SerializedName("program_group") ProgramGroup programGroup;
    ArrayList<ProgramAttribute> attributes;
    ArrayList<ProgramPhase> phases;
    @SerializedName("workout_weeks") ArrayList<WorkoutWeek> workoutWeeks;
    @SerializedName("workout_week") WorkoutWeek workoutWeek;
    @SerializedName("macro_cycle_name") String macroCycleName;
    @SerializedName("start_week") int startWeek;
    @SerializedName("workout_contents") ArrayList<com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary> workoutContents;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getAcronym() {
        return acronym;
    }

    public Trainer getTrainer() {
        return trainer;
    }

    /**
     * The trainer's name as sent with the program, else the trainer's own name; "" without either.
     */
    public String getTrainerName() {
        if (!TextUtils.isEmpty(trainerName)) {
            return trainerName;
        }
        return trainer != null && trainer.getName() != null ? trainer.getName() : "";
    }

    public String getImage() {
        return image;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    /**
     * "" when the program has no summary, so callers can edit the text directly.
     */
    public String getHtmlSummary() {
        return htmlSummary == null ? "" : htmlSummary;
    }

    public String getDiscipline() {
        return discipline;
    }

    public int getWorkoutsPerWeek() {
        return workoutsPerWeek;
    }

    public int getAverageWorkoutDuration() {
        return averageWorkoutDuration;
    }

    public ArrayList<ProgramPhase> getPhases() {
        return phases;
    }

    public ArrayList<WorkoutWeek> getWorkoutWeeks() {
        return workoutWeeks;
    }

    /**
     * The week the user's run of this program started at; for planner weeks.
     */
    public int getStartWeek() {
        return startWeek;
    }

    /**
     * The program's workouts, as sent with the full program. Never null.
     */
    public ArrayList<com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary> getWorkoutContents() {
        return workoutContents == null ? new ArrayList<>() : workoutContents;
    }

    public String getMacroCycleName() {
        return macroCycleName;
    }

    public void setMacroCycleName(String macroCycleName) {
        this.macroCycleName = macroCycleName;
    }

    /**
     * The workout week the user is in: the one the server marked as current, else the first.
     * null when the program has no weeks.
     */
    public WorkoutWeek getWorkoutWeek() {
        if (workoutWeek != null) {
            return workoutWeek;
        }
        return workoutWeeks == null || workoutWeeks.isEmpty() ? null : workoutWeeks.get(0);
    }

    /**
     * The program's name with the week group the user is in, for example "Program - Week 1-4";
     * the name alone when there is no group.
     */
    public String formatProgramName() {
        String group = getWorkoutWeekGroupName();
        String programName = name == null ? "" : name;
        return TextUtils.isEmpty(group) ? programName : programName + " - " + group;
    }

    /**
     * Name of the week group the user is in, or "" when there is none.
     */
    public String getWorkoutWeekGroupName() {
        WorkoutWeek week = getWorkoutWeek();
        WeekGroupData group = week == null ? null : week.getCurrentWeekGroupData();
        return group == null || group.getName() == null ? "" : group.getName();
    }

    public boolean isIntroWeek() {
        WorkoutWeek week = getWorkoutWeek();
        return week != null && week.isIntro();
    }

    public boolean isBeginnerWeek() {
        WorkoutWeek week = getWorkoutWeek();
        return week != null && week.isBeginner();
    }

    /**
     * Neither an intro nor a beginner week.
     */
    public boolean isNormalWeek() {
        return !isIntroWeek() && !isBeginnerWeek();
    }

    /**
     * The phase a new start begins in: the phase holding the user's current week, else the first
     * phase. null without phases.
     */
    public ProgramPhase getStartingPhase() {
        if (phases == null || phases.isEmpty()) {
            return null;
        }
        for (ProgramPhase phase : phases) {
            if (phase.containsCurrentWeek()) {
                return phase;
            }
        }
        return phases.get(0);
    }

    /**
     * Programs with one phase skip the level choice.
     */
    public boolean isSinglePhaseProgram() {
        return phases != null && phases.size() == 1;
    }

    public boolean isDisplayAllMacrocycles() {
        return displayAllMacrocycles;
    }

    public boolean hasOneRmAssessment() {
        return oneRmAssessment;
    }

    /**
     * The BBG program is known by its acronym.
     */
    public boolean isBbg() {
        return ACRONYM_BBG.equalsIgnoreCase(acronym);
    }

    public boolean isBuild() {
        return CODE_NAME_BUILD.equalsIgnoreCase(codeName);
    }

    public boolean isFierce() {
        return CODE_NAME_FIERCE.equalsIgnoreCase(codeName);
    }

    /**
     * The stronger variants carry the suffix "_stronger" in their code name.
     */
    public boolean isStronger() {
        return codeName != null && codeName.toLowerCase(java.util.Locale.ROOT).endsWith(CODE_NAME_SUFFIX_STRONGER);
    }

    public boolean isYoga() {
        return CODE_NAME_YOGA.equalsIgnoreCase(codeName);
    }

    public boolean isPwr() {
        return CODE_NAME_PWR.equalsIgnoreCase(codeName);
    }

    public boolean isPwrAtHome() {
        return CODE_NAME_PWR_AT_HOME.equalsIgnoreCase(codeName);
    }

    /**
     * Every post-pregnancy program has "post_pregnancy" in its code name, for example
     * "trainer_post_pregnancy".
     */
    public boolean isPostPregnancy() {
        return codeName != null && codeName.toLowerCase(java.util.Locale.ROOT).contains(CODE_NAME_PART_POST_PREGNANCY);
    }

    public boolean isMumWorkout() {
        return CODE_NAME_MUM_WORKOUTS.equalsIgnoreCase(codeName);
    }

    // ------------------------------ ProgramInformation ------------------------------

    @Override
    public String getInfoDescription(Context context) {
        return getTrainerName();
    }

    @Override
    public String getInfoImage() {
        return cardImage == null ? "" : cardImage;
    }

    @Override
    public String getInfoLabel(Context context) {
        return acronym == null ? "" : acronym;
    }

    @Override
    public Spanned getInfoBody() {
        return htmlBody == null ? null : Html.fromHtml(htmlBody);
    }

    @Override
    public String getInfoTitle() {
        return name == null ? "" : name;
    }

    /**
     * The "new" tag shows for a new program and for a program with a new macrocycle.
     */
    @Override
    public boolean isNewProgramOrMacrocycle() {
        return isNew || isNewMacrocycle;
    }

    @Override
    public String getNewProgramOrMacrocycleTagText(Context context) {
        return context == null ? "" : context.getString(R.string.shimmer_new);
    }

    @Override
    public ArrayList<ProgramAttribute> getProgramAttributes() {
        return attributes == null ? new ArrayList<>() : attributes;
    }

    @Override
    public String getProgramCardImage() {
        return cardImage;
    }

    @Override
    public String getProgramDifficulty() {
        return difficultyLevel;
    }

    @Override
    public long getProgramId() {
        return id;
    }

    @Override
    public String getProgramName() {
        return name;
    }

    @Override
    public ProgramGroup getProgramProgramGroup() {
        return programGroup;
    }

    @Override
    public String getProgramTrainerName() {
        return getTrainerName();
    }

    @Override
    public boolean isProgramNew() {
        return isNew;
    }

    @Override
    public String getProgramAcronym() {
        return acronym;
    }

    @Override
    public String getProgramCodeName() {
        return codeName;
    }

    @Override
    public String getProgramDiscipline() {
        return discipline;
    }

    @Override
    public String getProgramHtmlBodyShort() {
        return htmlBodyShort;
    }

    @Override
    public int getProgramAverageWorkoutDuration() {
        return averageWorkoutDuration;
    }

    @Override
    public int getProgramWorkoutsPerWeek() {
        return workoutsPerWeek;
    }

    /**
     * Programs are the same program when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Program)) {
            return false;
        }
        return id == ((Program) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
