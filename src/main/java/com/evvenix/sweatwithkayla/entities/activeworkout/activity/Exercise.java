package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.instruction.ExerciseInstruction;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeRepRange;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeReps;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeTime;
import com.evvenix.sweatwithkayla.entities.activeworkout.asset.Asset;
import com.evvenix.sweatwithkayla.entities.activeworkout.asset.AudioAsset;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.entities.activeworkout.musclegroups.SWTExerciseMuscleGroup;

import java.util.ArrayList;

/**
 * An exercise activity. exercise_type tells the kinds apart: "exercise", "exercise_with_load",
 * "cardio" and "pose". exercise_id is the exercise itself (the same across workouts, for weight
 * history); id is this activity within the workout.
 */
public class Exercise extends WorkoutActivity {

    public static final String EXERCISE_TYPE_EXERCISE = "exercise";
    public static final String EXERCISE_TYPE_EXERCISE_WITH_LOAD = "exercise_with_load";
    public static final String EXERCISE_TYPE_CARDIO = "cardio";
    public static final String EXERCISE_TYPE_POSE = "pose";

    /**
     * Whether the exercise was swapped for a substitute.
     */
    public enum SubstitutionStatus {
        NONE, PENDING, COMPLETED
    }

    protected String name;
    @SerializedName("exercise_type")
    protected String exerciseType;
    @SerializedName("exercise_id")
    protected long exerciseId;
    @SerializedName("local_exercise_id")
    protected long localExerciseId;
    @SerializedName("image_url")
    protected String imageUrl;
    @SerializedName("video_url")
    protected String videoUrl;
    @SerializedName("streaming_video_url")
    protected String streamingVideoUrl;
    protected ExerciseVolume volume;
    protected int sets;
    protected ArrayList<Equipment> equipment;
    protected ArrayList<ExerciseInstruction> instructions;
    @SerializedName("muscle_groups")
    protected SWTExerciseMuscleGroup muscleGroups;
    @SerializedName("alternative_exercise")
    protected Exercise alternativeExercise;
    @SerializedName("substitution_status")
    protected SubstitutionStatus substitutionStatus;
    @SerializedName("audio_cues")
    protected ArrayList<AudioAsset> audioCues;
    @SerializedName("activity_cues")
    protected ArrayList<ActivityCue> activityCues;

    /**
     * A cue played a number of seconds into the exercise.
     */
    public static class ActivityCue {

        @SerializedName("seconds_in")
        private int secondsIn;
        @SerializedName("audio_asset")
        private AudioAsset audioAsset;

        public int getSecondsIn() {
            return secondsIn;
        }

        public AudioAsset getAudioAsset() {
            return audioAsset;
        }
    }

    @Override
    public Type getType() {
        return Type.EXERCISE;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The name, as the running screens title the exercise.
     */
    public String getTitle() {
        return name;
    }

    /**
     * The trainer's cues, played one after the other. Never null.
     */
    public ArrayList<AudioAsset> getAudioCues() {
        return audioCues == null ? new ArrayList<>() : audioCues;
    }

    /**
     * Cues tied to moments of the exercise, or null.
     */
    public ArrayList<ActivityCue> getActivityCues() {
        return activityCues;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    /**
     * The id this exercise is kept under on the device; the exercise id unless a local one was
     * given.
     */
    public long getLocalExerciseId() {
        return localExerciseId != 0 ? localExerciseId : exerciseId;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The video to play: the streaming one when there is one, else the plain video.
     */
    public String getProperVideoUrl() {
        return streamingVideoUrl != null && !streamingVideoUrl.isEmpty() ? streamingVideoUrl : videoUrl;
    }

    public ExerciseVolume getVolume() {
        return volume;
    }

    public void setVolume(ExerciseVolume volume) {
        this.volume = volume;
    }

    /**
     * Seconds, for an exercise done for a time; 0 otherwise.
     */
    public int getDuration() {
        return volume instanceof ExerciseVolumeTime ? ((ExerciseVolumeTime) volume).getTime() : 0;
    }

    /**
     * Reps, for an exercise done for reps or a rep range; 0 otherwise.
     */
    public int getReps() {
        if (volume instanceof ExerciseVolumeReps) {
            return ((ExerciseVolumeReps) volume).getReps();
        }
        if (volume instanceof ExerciseVolumeRepRange) {
            return ((ExerciseVolumeRepRange) volume).getReps();
        }
        return 0;
    }

    /**
     * The volume as shown under the exercise, for example "12 reps" or "45 sec".
     */
    public String getDetails(Context context) {
        return ExerciseHelper.formatVolume(context, volume);
    }

    /**
     * The load to show after the volume; only exercises with a load have one, so "" here.
     */
    public String getLoadDetail(Context context) {
        return "";
    }

    /**
     * One entry per set, each this exercise; at least one.
     */
    public ArrayList<Exercise> getSets() {
        ArrayList<Exercise> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, sets); i++) {
            list.add(this);
        }
        return list;
    }

    /**
     * Never null.
     */
    public ArrayList<Equipment> getEquipment() {
        return equipment == null ? new ArrayList<>() : equipment;
    }

    /**
     * Never null.
     */
    public ArrayList<ExerciseInstruction> getInstructions() {
        return instructions == null ? new ArrayList<>() : instructions;
    }

    public SWTExerciseMuscleGroup getMuscleGroups() {
        return muscleGroups;
    }

    public Exercise getAlternativeExercise() {
        return alternativeExercise;
    }

    public boolean hasAlternativeExercise() {
        return alternativeExercise != null;
    }

    /**
     * NONE when nothing was substituted.
     */
    public SubstitutionStatus getSubstitutionStatus() {
        return substitutionStatus == null ? SubstitutionStatus.NONE : substitutionStatus;
    }

    /**
     * A one-sided exercise done on both sides in one activity, which turns from one side to the
     * other half-way.
     */
    public boolean isTransitioning() {
        return volume != null && volume.needLeftAndRight();
    }

    /**
     * Adds the glossary of the given exercise (none for null) to the list the glossary card shows.
     */
    public static void getGlossaryListFromExercise(Context context, java.util.ArrayList<com.evvenix.sweatwithkayla.workout.GlossaryCard.Glossary> glossaries, Exercise exercise) {
        if (exercise != null) {
            glossaries.add(new com.evvenix.sweatwithkayla.workout.GlossaryCard.Glossary(exercise));
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", name='" + name + "', exerciseType='" + exerciseType
                + "', exerciseId=" + exerciseId + ", volume=" + volume + "}";
    }

    /**
     * Reads an exercise as the class its exercise_type names. A plain exercise is read by a Gson
     * of its own, since this reader is the one registered for Exercise.
     */
    public static class ExerciseDeserializer implements JsonDeserializer<Exercise> {

        private static final Gson PLAIN = new GsonBuilder()
                .registerTypeAdapter(Asset.class, new Asset.AssetDeserializer())
                .registerTypeAdapter(Equipment.class, new Equipment.EquipmentDeserializer())
                .registerTypeAdapter(ExerciseVolume.class, new ExerciseVolume.ExerciseVolumeDeserializer())
                .create();

        @Override
        public Exercise deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("exercise_type") && !object.get("exercise_type").isJsonNull()
                    ? object.get("exercise_type").getAsString() : "";
            switch (type.toLowerCase(java.util.Locale.ROOT)) {
                case EXERCISE_TYPE_EXERCISE_WITH_LOAD:
                    return context.deserialize(json, ExerciseWithLoad.class);
                case EXERCISE_TYPE_CARDIO:
                    return context.deserialize(json, Cardio.class);
                case EXERCISE_TYPE_POSE:
                    return context.deserialize(json, Pose.class);
                default:
                    Exercise exercise = PLAIN.fromJson(json, Exercise.class);
                    if (exercise != null && object.has("alternative_exercise")) {
                        exercise.alternativeExercise = context.deserialize(object.get("alternative_exercise"), Exercise.class);
                    }
                    return exercise;
            }
        }
    }
}
