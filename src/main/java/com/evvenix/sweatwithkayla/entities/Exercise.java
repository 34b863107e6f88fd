/*
 * Holds one workout exercise as mapped from JSON by Gson, and turns its raw values into display
 * text, audio cue lists and a weight suggestion. Formatting of counts follows the repeatType code
 * (reps, seconds or a rep range), and side handling follows laterality and the alternate flag.
 * getRepeats formats the repeats text once and records that through repsConverted.
 * getWeightRecommended reads the current program and the user's unit setting from global state.
 * The @Parcel annotation lets Parceler copy every field, including that flag, across a Parcel.
 */
package com.evvenix.sweatwithkayla.entities;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.StringUtils;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Exercise {

    /**
     * These codes are compared ignoring case everywhere except getRepRange, whose switch needs an
     * exact match.
     */
    private static final String REPEAT_TYPE_REPS = "REPS";
    private static final String REPEAT_TYPE_SECS = "SECS";
    private static final String REPEAT_TYPE_REPRANGE = "rep_range";
    private static final String LATERALITY_UNILATERAL = "unilateral";
    private static final String LATERALITY_BILATERAL = "bilateral";

    @SerializedName("category_name")
    protected String categoryName;

    @SerializedName("circuit_exercise_id")
    protected long circuitExerciseId;

    @SerializedName("circuit_exercise_type")
    protected CircuitExerciseType circuitExerciseType;

    /**
     * A nested exercise of the same type; the parcel wrapper writes it after every other field.
     */
    @SerializedName("alternative_exercise")
    protected Exercise alternativeExercise;

    @SerializedName("detailed_cues")
    ArrayList<AudioCue> detailedCues;

    protected float duration;

    @SerializedName("min_reps")
    protected int minReps;

    @SerializedName("number_of_loops")
    protected int numberOfLoops;

    protected ArrayList<Equipment> equipment;

    protected long id;

    protected String image;

    protected String name;

    protected int position;

    protected String repeats;

    protected String video;

    protected int reps;

    /**
     * The rest period comes from the JSON key named break.
     */
    @SerializedName("break")
    protected int restTime;

    @SerializedName("sanskrit_name")
    String sanskritName;

    @SerializedName("technique_cues")
    ArrayList<AudioCue> techniqueCues;
    @SerializedName("simplified_cues")
    ArrayList<AudioCue> simplifiedCues;

    @SerializedName("alternative_exercise_steps")
    protected ArrayList<Step> alternativeExerciseSteps;

    @SerializedName("alternative_exercise_name")
    protected String alternativeExerciseName;

    @SerializedName("max_reps")
    protected int maxReps;

    @SerializedName("weight_recommend")
    protected float weightRecommended;

    protected float rpe;
    @SerializedName("name_cue")
    AudioCue nameCue;

    @SerializedName("rep_cue")
    AudioCue repCue;

    protected boolean alternative;
    @SerializedName("has_alternative_exercise")
    protected boolean hasAlternativeExercise;
    @SerializedName("repeat_type_code_name")
    String repeatType;

    @SerializedName("repeat_type_id")
    protected int repeatTypeId;
    @SerializedName("regression_available")
    protected boolean regressionAvailable;
    @SerializedName("is_vinyasa")
    protected boolean isVinyasa;
    String laterality;

    protected boolean alternate;

    /**
     * Set once getRepeats(Context) has rewritten repeats, so the text is not formatted twice. The
     * flag is parceled, so a restored copy keeps the formatted text.
     */
    boolean repsConverted = false;
    boolean isCardio = false;

    /**
     * Builds a count label. In seconds mode, a whole number of minutes becomes the minute count
     * with the singular or plural unit. Other values of 60 or more become minutes plus seconds.
     * Shorter values become the number and the seconds unit, joined without a space only for
     * Portuguese. Outside seconds mode, the label is the number and the reps text. Example: 120
     * gives 2 with the plural unit, 90 uses the minutes-and-seconds string with minutes 1, and 45
     * gives 45 with the seconds unit.
     */
    public static String getDurationText(Context context, int value, boolean inSeconds) {
        StringBuilder stringBuilder = new StringBuilder();
        if (inSeconds) {
            if (value >= 60) {
                if (value % 60 == 0) {
                    int min = value / 60;
                    stringBuilder.append(String.format("%d %s", min, context.getString(min == 1 ? R.string.min : R.string.mins)));
                } else {
                    stringBuilder.append(context.getString(R.string.x_min_y_sec, String.valueOf(value / 60), DateTimeUtils.getSecInTwoDigit(value)));
                }
            } else {
                if (LocaleUtils.isPortuguese()) {
                    stringBuilder.append(value).append(context.getString(R.string.secs));
                } else {
                    stringBuilder.append(value).append(" ").append(context.getString(R.string.secs));
                }
            }
        } else {
            stringBuilder.append(value).append(" ").append(LocaleUtils.getRepsText(context));
        }
        return stringBuilder.toString();
    }

    /**
     * Adds the glossary of the given exercise (none for null): its name, video and image.
     */
    public static void getGlossaryListFromExercse(Context context, java.util.ArrayList<com.evvenix.sweatwithkayla.workout.GlossaryCard.Glossary> glossaries, Exercise exercise) {
        if (exercise != null) {
            glossaries.add(new com.evvenix.sweatwithkayla.workout.GlossaryCard.Glossary(exercise.getName(), exercise.getVideo(), exercise.getImage()));
        }
    }

    /**
     * True for a unilateral exercise that either does not alternate sides, or alternates and
     * counts reps. Example: unilateral, alternating and SECS gives false, and any bilateral
     * exercise gives false.
     */
    public boolean displayAlternate() {
        return (isUnilateral() && hasAlternateSides() && isRepeatTypeReps()) || (isUnilateral() && !hasAlternateSides());
    }

    public Exercise getAlternativeExercise() {
        return alternativeExercise;
    }

    public String getAlternativeExerciseName() {
        return alternativeExerciseName;
    }

    public ArrayList<Step> getAlternativeExerciseSteps() {
        return alternativeExerciseSteps;
    }

    public long getCircuitExerciseId() {
        return circuitExerciseId;
    }

    public CircuitExerciseType getCircuitExerciseType() {
        return circuitExerciseType;
    }

    public ArrayList<AudioCue> getDetailedCues() {
        return detailedCues;
    }

    public float getDuration() {
        return duration;
    }

    public ArrayList<Equipment> getEquipment() {
        // The list is created on first access and kept, so callers such as hasWeightInput never
        // see null.
        if (equipment == null) {
            equipment = new ArrayList<>();
        }
        return equipment;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Collects cues in playback order: the name cue, then the rep cue, then, when isPlayAlternate
     * is set, the rep cue's alternate asset wrapped in a new AudioCue. Cues whose asset is null or
     * empty are skipped, so the list may be empty.
     */
    public ArrayList<AudioCue> getNameAndRepAudioCues(boolean isPlayAlternate) {
        ArrayList<AudioCue> audioCues = new ArrayList<>();
        if (nameCue != null && !TextUtils.isEmpty(nameCue.asset)) {
            audioCues.add(nameCue);
        }
        if (repCue != null && !TextUtils.isEmpty(repCue.asset)) {
            audioCues.add(repCue);
        }

        if (isPlayAlternate) {
            if (repCue != null && !TextUtils.isEmpty(repCue.alternateAsset)) {
                audioCues.add(new AudioCue(repCue.alternateAsset));
            }
        }

        return audioCues;
    }

    public AudioCue getNameCue() {
        return nameCue;
    }

    public int getNumberOfLoops() {
        return numberOfLoops;
    }

    public String getPerSideText(Context context) {
        // Halves reps with integer division, so an odd count rounds down: 21 gives 10 per side. It
        // always uses reps, even for a seconds type.
        return getDurationText(context, getReps() / 2, isRepeatTypeSeconds()) + " " + LocaleUtils.getPerSideText(context);
    }

    public int getPosition() {
        return position;
    }

    public AudioCue getRepCue() {
        return repCue;
    }

    public Pair<Integer, Integer> getRepRange() {
        // repeatType must be non-null, since a switch on a null String throws
        // NullPointerException. An unmatched code returns null, and the seconds case truncates
        // duration to an int.
        Pair<Integer, Integer> repRange = null;
        switch (repeatType) {
            case REPEAT_TYPE_REPS:
                repRange = new Pair<>(getReps(), getReps());
                break;
            case REPEAT_TYPE_SECS:
                repRange = new Pair<>((int) getDuration(), (int) getDuration());
                break;
            case REPEAT_TYPE_REPRANGE:
                repRange = new Pair<>(minReps, maxReps);
                break;
        }
        return repRange;
    }

    public String getRepeats(Context context) {
        // Runs once per instance. The flag is set first, so the early return below also counts as
        // done.
        if (!repsConverted) {
            repsConverted = true;
            // Timed values of a minute or more become minute text. Exact minutes fall through to
            // capitalisation, while other values return minutes and seconds at once,
            // uncapitalised. Example: 150 gives minutes 2 with the seconds formatting of 150.
            if (REPEAT_TYPE_SECS.equalsIgnoreCase(repeatType) && reps >= 60) {
                if (reps % 60 == 0) {
                    int min = reps / 60;
                    repeats = String.format("%d %s", min, context.getString(min == 1 ? R.string.min : R.string.mins));
                } else {
                    repeats = context.getString(R.string.x_min_y_sec, String.valueOf(reps / 60), DateTimeUtils.getSecInTwoDigit(reps));
                    return repeats;
                }
            }
            // Capitalises in every case except a rep count or rep range under a Dutch locale.
            // repeats must be non-null when this branch runs, because of toLowerCase.
            if (!(REPEAT_TYPE_REPS.equalsIgnoreCase(repeatType) || REPEAT_TYPE_REPRANGE.equalsIgnoreCase(repeatType))
                    || !LocaleUtils.isDutch()) {
                repeats = StringUtils.capitaliseWords(repeats.toLowerCase());
            }
        }
        return repeats;
    }

    /**
     * The repeats text as it is stored: the API's, or the one getRepeats(Context) has formatted.
     */
    public String getRepeats() {
        return repeats;
    }

    public int getReps() {
        return reps;
    }

    public int getRestTime() {
        return restTime;
    }

    public float getRpe() {
        return rpe;
    }

    public String getSanskritName() {
        return sanskritName;
    }

    public ArrayList<AudioCue> getSimplifiedCues() {
        return simplifiedCues;
    }

    public ArrayList<Step> getSteps() {
        if (steps == null) {
            steps = new ArrayList<>();
        }
        return steps;
    }

    public ArrayList<AudioCue> getTechniqueCues() {
        if (techniqueCues == null) {
            techniqueCues = new ArrayList<>();
        }
        return techniqueCues;
    }

    public String getVideo() {
        return video;
    }

    public float getWeightRecommended() {
        Program program = GlobalWorkout.getWork().getProgram();

        //NOTE: the program taken from GlobalWorkout may be null
        if (program != null && program.isBuild() && program.isBeginnerWeek()) {
            // Build programs in a beginner week suggest no weight.
            return 0.0f;
        }

        // Rounds down to a multiple of the step, which is 2.5 when the unit system id is 1 and 5
        // otherwise. Example: 13 with step 2.5 gives floor(5.2) = 5, so 12.5, and with step 5
        // gives floor(2.6) = 2, so 10.
        float f = GlobalUser.getUser().getUnitSystemId() == 1 ? 2.5f : 5;
        return (float) (f * Math.floor(weightRecommended / f));
    }

    public boolean hasAlternateSides() {
        return alternate;
    }

    /**
     * Same as hasAlternateSides.
     */
    public boolean getAlternate() {
        return alternate;
    }

    public ArrayList<Step> getAlternative_exercise_steps() {
        return alternativeExerciseSteps;
    }

    public String getAlternative_exercise_name() {
        return alternativeExerciseName;
    }

    /**
     * Depends on whether the nested alternative object exists, not on the hasAlternativeExercise
     * flag from the JSON.
     */
    public boolean hasAlternativeExercise() {
        return alternativeExercise != null;
    }

    /**
     * True if any equipment item takes weight input; with no equipment the answer is false.
     */
    public boolean hasWeightInput() {
        ArrayList<Equipment> equipments = getEquipment();
        for (Equipment eq : equipments) {
            if (eq.hasWeightInput()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or unknown laterality makes both isBilateral and isUnilateral return false.
     */
    public boolean isBilateral() {
        return LATERALITY_BILATERAL.equalsIgnoreCase(laterality);
    }

    public boolean isCardio() {
        return isCardio;
    }

    public boolean isRepeatTypeRepRange() {
        return REPEAT_TYPE_REPRANGE.equalsIgnoreCase(repeatType);
    }

    public boolean isRepeatTypeReps() {
        return REPEAT_TYPE_REPS.equalsIgnoreCase(repeatType);
    }

    public boolean isRepeatTypeSeconds() {
        return REPEAT_TYPE_SECS.equalsIgnoreCase(repeatType);
    }

    public boolean isUnilateral() {
        return LATERALITY_UNILATERAL.equalsIgnoreCase(laterality);
    }

    public boolean is_vinyasa() {
        return isVinyasa;
    }

    /**
     * getSteps replaces a null value here with an empty list and keeps it.
     */
    protected ArrayList<Step> steps;

    /**
     * Uses the same condition as displayAlternate, so changing only one of them makes audio and
     * display disagree.
     */
    public boolean playAlternateAudio() {
        return (isUnilateral() && hasAlternateSides() && isRepeatTypeReps()) || (isUnilateral() && !hasAlternateSides());
    }

    public void setCardio(boolean cardio) {
        isCardio = cardio;
    }
}
