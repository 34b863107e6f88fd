/*
 * Holds the live state of one activity in a running workout: a link to its WorkoutActivity, flat
 * copies of that activity's fields, timing, its place in the lap and section, a lifecycle state
 * and any logged result. setActivity, setWorkoutActivity and setExerciseCopy fill the copies
 * through applyActivityFields, and the type checks such as isExercise then read those copied
 * strings rather than the activity. The activity link is transient, so the two nested Gson
 * serializers read it directly: one writes a remote form holding only the keys for the activity's
 * type, the other a fuller local form with positions and state. A result is attached by
 * recordResult or copyActivityWorkoutResult and is later updated from the weight-logging screen by
 * applyWeightInput.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.session;

import android.content.Context;

import com.google.gson.JsonSerializationContext;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.evvenix.sweatwithkayla.abtest.featureflags.AndroidLoggingFeatureFlag;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.ExerciseHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.ExerciseWithLoad;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutRest;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutResultExercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutRewardLap;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.onerm.LoadFrom1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeRepRange;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeReps;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeTime;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.utils.DataKeeper;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.SkipExport;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper;
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.WeightInputData;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class WorkoutActivitySession {

    /**
     * Activity-type strings, compared ignoring case by isExercise, isRest, isResult and isReward
     * but matched exactly by the switch in applyActivityFields.
     */
    private static final String ACTIVITY_TYPE_EXERCISE = "exercise";

    private static final String ACTIVITY_TYPE_REST = "rest";

    public static final String ACTIVITY_TYPE_RESULT = "result";

    private static final String ACTIVITY_TYPE_REWARD = "reward";

    /**
     * Exercise-type strings; applyActivityFields matches them exactly, while isExerciseWithLoad
     * ignores case.
     */
    private static final String EXERCISE_TYPE_EXERCISE = "exercise";

    private static final String EXERCISE_TYPE_EXERCISE_WITH_LOAD = "exercise_with_load";

    private static final String EXERCISE_TYPE_CARDIO = "cardio";

    private static final String EXERCISE_TYPE_POSE = "pose";

    /**
     * Lifecycle of the activity; a new session starts at NOT_STARTED, only setState changes it,
     * and the local serializer writes it by enum name.
     */
    public enum State {
        NOT_STARTED,
        STARTED,
        COMPLETED
    }

    /**
     * Transient, so Gson's default reflection skips it; after deserialization it stays null until
     * setActivity, setWorkoutActivity or setExerciseCopy runs, which is why the serializers and
     * isSubstitutionCompleted test it for null.
     */
    private transient WorkoutActivity activity;

    /**
     * Taken from the activity only by setActivity; setExerciseCopy leaves it unchanged. Both
     * serializers write it as a string.
     */
    private long id;

    /**
     * Local exercise id, copied only for exercise activities.
     */
    @SerializedName("local_exercise_id")
    private long exerciseId;

    @SerializedName("activity_type")
    private String activityType;

    @SerializedName("exercise_type")
    private String exerciseType;

    private String name;

    /**
     * Copied from exercise activities; read by isTimeVolume, getVolumeDescription and
     * recordResult. For a substituted session it is also pushed back onto a new activity whose
     * volume has the same type.
     */
    private ExerciseVolume volume;

    private float rpe;

    @SerializedName("one_rm_load")
    private LoadFrom1RM oneRmLoad;

    @SerializedName("reward_type")
    private String rewardType;

    private int time;

    @SerializedName("result_type")
    private String resultType;

    private int reps;

    private float weight;

    /**
     * Logged result for the activity; null until recordResult or copyActivityWorkoutResult runs,
     * and reset by clearActivityWorkoutResult. The local serializer nests it only for exercises
     * with load.
     */
    @SkipExport
    private ActivityWorkoutResult activityWorkoutResult;

    /**
     * Id of the exercise a result activity points to, written as exercise_id; separate from
     * exerciseId, which holds the local id of an exercise activity.
     */
    @SerializedName("exercise_id")
    private long resultExerciseId;

    private boolean skipped;

    @SerializedName("is_substituted")
    private boolean userSubstituted;

    /**
     * Start and end dates use zero for unset, since hasStartDate and hasEndDate test only for a
     * value above zero.
     */
    @SerializedName("start_date")
    private long startDate;

    @SerializedName("end_date")
    private long endDate;

    @SerializedName("pause_duration")
    private float pauseDuration;

    /**
     * Layout fields from here to elapsedTime are set by callers rather than taken from the
     * activity; only the local serializer writes them, apart from lap_position, which both forms
     * write.
     */
    private int position;

    @SerializedName("lap_position")
    private int lapPosition;

    private int setPosition;

    private int exercisePosition;

    private boolean lastInLap;

    private boolean lastInSection;

    private boolean active;

    private boolean endOfCell;

    private int elapsedTime;

    private State state = State.NOT_STARTED;

    @SerializedName("at_left_side")
    private boolean atLeftSide;

    /**
     * Weight and reps put aside when the user skips logging, so they come back if she returns.
     */
    @SkipExport
    private float tempWeight;

    @SkipExport
    private int tempReps;

    public boolean isAtLeftSide() {
        return atLeftSide;
    }

    public boolean hasEndDate() {
        return endDate > 0;
    }

    /**
     * Builds the remote JSON from the live activity rather than from the copied fields, so each
     * activity type gets only its own keys.
     */
    public static class WorkoutActivitySessionRemoteSerializer implements JsonSerializer {

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext typeDelegate) {
            WorkoutActivitySession wActSession = (WorkoutActivitySession) src;
            JsonObject json = new JsonObject();
            // Without an activity the session is logged, an app event follows when the logging
            // flag is on, and an empty JSON object is returned in place of the session.
            if (wActSession.getCurrentActivity() == null) {
                LogUtils.log("WorkoutActivitySessionRemoteSerializer", WorkoutSessionHelper
                        .getSessionDescription(GlobalWorkout.getWorkoutSession())
                        + " activity session : "
                        + wActSession.getName()
                        + " is missing activity, isSubstituted: "
                        + wActSession.isSubstitutionCompleted());
                if (AndroidLoggingFeatureFlag.getInstance().isEnabled()) {
                    AppEvent.Builder builder = new AppEvent.Builder("SWTAppEventWASRemoteSerializerCrash");
                    // String.valueOf calls toString, which lists every field of the session, so
                    // the event carries its whole state.
                    builder.addParameter("SWTAppParameterRawSource", String.valueOf(src));
                    EventLogger.logEvent(builder.build(), false);
                }
                return json;
            }
            json.addProperty("id", String.valueOf(wActSession.getId()));
            json.addProperty("activity_type", wActSession.getCurrentActivity().getActivityType());
            json.addProperty("is_substituted", wActSession.isUserSubstituted());
            // Activity types with no case here add no type-specific keys; the timing keys after
            // the switch are still written.
            switch (wActSession.getCurrentActivity().getType()) {
                case WORKOUT_REST:
                    json.addProperty("time", ((WorkoutRest) wActSession.getCurrentActivity()).getTime());
                    break;
                case WORKOUT_REWARD_LAP:
                    WorkoutRewardLap workoutRewardLap = (WorkoutRewardLap) wActSession.getCurrentActivity();
                    json.addProperty("reward_type", workoutRewardLap.getRewardType());
                    break;
                // weight, reps and skipped come from the session, not the activity:
                // applyActivityFields seeds weight and reps from the result activity, and
                // setWeight, setReps and setSkipped may change them later.
                case WORKOUT_RESULT_EXERCISE:
                    WorkoutResultExercise workoutResultExercise = (WorkoutResultExercise) wActSession.getCurrentActivity();
                    json.addProperty("result_type", workoutResultExercise.getResultType());
                    json.addProperty("exercise_id", workoutResultExercise.getExerciseId());
                    json.addProperty("weight", wActSession.getWeight());
                    json.addProperty("reps", wActSession.getReps());
                    json.addProperty("skipped", wActSession.isSkipped());
                    break;
                case EXERCISE_WITH_LOAD:
                    ExerciseWithLoad exerciseWithLoad = (ExerciseWithLoad) wActSession.getCurrentActivity();
                    json.addProperty("rpe", exerciseWithLoad.getRpe());
                    // typeDelegate.serialize hands nested objects back to Gson, so any adapter
                    // registered for LoadFrom1RM or ExerciseVolume is used.
                    json.add("one_rm_load", typeDelegate.serialize(exerciseWithLoad.getOneRmLoad()));
                    // falls through to the common exercise properties
                case EXERCISE:
                case CARDIO:
                case POSE:
                    Exercise exercise = (Exercise) wActSession.getCurrentActivity();
                    // The remote name comes from the activity, while the local serializer always
                    // uses the session's copied name.
                    json.addProperty("name", wActSession.getCurrentActivity().getName());
                    json.addProperty("exercise_type", exercise.getExerciseType());
                    json.add("volume", typeDelegate.serialize(exercise.getVolume()));
                    break;
            }
            // Timing keys and lap_position are written for every activity type that gets this far.
            json.addProperty("start_date", wActSession.getStartDate());
            json.addProperty("end_date", wActSession.getEndDate());
            json.addProperty("pause_duration", wActSession.getPauseDuration());
            json.addProperty("lap_position", wActSession.getLapPosition());
            return json;
        }
    }

    /**
     * Writes the fuller form kept on the device, with layout positions, elapsed time and state.
     * Unlike the remote serializer it goes on when the activity is missing: it logs an event if
     * the flag is on, falls back to the stored activity type, and writes only what the session
     * itself holds.
     */
    public static class WorkoutActivitySessionLocalSerializer implements JsonSerializer {

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext typeDelegate) {
            WorkoutActivitySession wActSession = (WorkoutActivitySession) src;
            if (wActSession.getCurrentActivity() == null && AndroidLoggingFeatureFlag.getInstance().isEnabled()) {
                AppEvent.Builder builder = new AppEvent.Builder("SWTAppEventWASLocalSerializerCrash");
                builder.addParameter("SWTAppParameterRawSource", String.valueOf(src));
                EventLogger.logEvent(builder.build(), false);
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(wActSession.getId()));
            json.addProperty("name", wActSession.getName());
            json.addProperty("activity_type", wActSession.getCurrentActivity() != null
                    ? wActSession.getCurrentActivity().getActivityType() : wActSession.getActivityType());
            json.addProperty("position", wActSession.getPosition());
            json.addProperty("setPosition", wActSession.getSetPosition());
            json.addProperty("lap_position", wActSession.getLapPosition());
            json.addProperty("exercisePosition", wActSession.getExercisePosition());
            json.addProperty("lastInLap", wActSession.isLastInLap());
            json.addProperty("active", wActSession.isActive());
            json.addProperty("lastInSection", wActSession.isLastInSection());
            json.addProperty("elapsedTime", wActSession.getElapsedTime());
            json.addProperty("is_substituted", wActSession.isUserSubstituted());
            // The nested result depends on the copied activity and exercise types, not the live
            // activity, so it is still written when the activity link is null.
            if (wActSession.hasExerciseWithLoadResult()) {
                json.add("activityWorkoutResult", typeDelegate.serialize(wActSession.getActivityWorkoutResult()));
            }
            // Without an activity, the type-specific fields are skipped.
            if (wActSession.getCurrentActivity() != null) {
                switch (wActSession.getCurrentActivity().getType()) {
                    case WORKOUT_REST:
                        json.addProperty("time", ((WorkoutRest) wActSession.getCurrentActivity()).getTime());
                        break;
                    case WORKOUT_REWARD_LAP:
                        json.addProperty("reward_type", ((WorkoutRewardLap) wActSession.getCurrentActivity()).getRewardType());
                        break;
                    case EXERCISE_WITH_LOAD:
                        ExerciseWithLoad exerciseWithLoad = (ExerciseWithLoad) wActSession.getCurrentActivity();
                        json.addProperty("rpe", exerciseWithLoad.getRpe());
                        json.add("one_rm_load", typeDelegate.serialize(exerciseWithLoad.getOneRmLoad()));
                        // falls through to the common exercise properties
                    case EXERCISE:
                    case CARDIO:
                    case POSE:
                        Exercise exercise = (Exercise) wActSession.getCurrentActivity();
                        json.addProperty("exercise_type", exercise.getExerciseType());
                        // The local form adds local_exercise_id and equipment, which the remote
                        // form leaves out. Result activities have no case in this switch, so their
                        // result_type, weight and reps are not written here.
                        json.addProperty("local_exercise_id", exercise.getLocalExerciseId());
                        json.add("volume", typeDelegate.serialize(exercise.getVolume()));
                        json.add("equipment", typeDelegate.serialize(exercise.getEquipment()));
                        break;
                }
            }
            json.addProperty("start_date", wActSession.getStartDate());
            json.addProperty("end_date", wActSession.getEndDate());
            json.addProperty("pause_duration", wActSession.getPauseDuration());
            // String.valueOf gives the enum name, so the value is NOT_STARTED, STARTED or
            // COMPLETED.
            json.addProperty("state", String.valueOf(wActSession.getState()));
            json.addProperty("at_left_side", wActSession.isAtLeftSide());
            return json;
        }
    }

    public boolean isExercise() {
        return ACTIVITY_TYPE_EXERCISE.equalsIgnoreCase(activityType);
    }

    /**
     * False while volume is null; applyActivityFields copies a volume only for exercise
     * activities.
     */
    public boolean isTimeVolume() {
        return volume != null && volume.getType() == ExerciseVolume.Type.TIME;
    }

    /**
     * Needs both the activity type exercise and the exercise type exercise_with_load.
     */
    public boolean isExerciseWithLoad() {
        return isExercise() && EXERCISE_TYPE_EXERCISE_WITH_LOAD.equalsIgnoreCase(exerciseType);
    }

    public boolean isReward() {
        return ACTIVITY_TYPE_REWARD.equalsIgnoreCase(activityType);
    }

    public boolean isLastInLap() {
        return lastInLap;
    }

    public boolean isLastInSection() {
        return lastInSection;
    }

    public boolean hasExerciseWithLoadResult() {
        return isExerciseWithLoad() && activityWorkoutResult != null;
    }

    public boolean isRest() {
        return ACTIVITY_TYPE_REST.equalsIgnoreCase(activityType);
    }

    public boolean isResult() {
        return ACTIVITY_TYPE_RESULT.equalsIgnoreCase(activityType);
    }

    public boolean isSkipped() {
        return skipped;
    }

    /**
     * True once the activity has been started (and until it completes).
     */
    public boolean isStarted() {
        return state == State.STARTED;
    }

    /**
     * Same as isTimeVolume.
     */
    public boolean isExerciseVolumeTimeBased() {
        return isTimeVolume();
    }

    public boolean hasStartDate() {
        return startDate > 0;
    }

    /**
     * True when the user flag is set, or when the linked activity is an exercise whose
     * substitution status is COMPLETED; with no activity linked only the flag counts.
     */
    public boolean isSubstitutionCompleted() {
        return userSubstituted ||
                (activity != null && activity.isExercise() && ((Exercise) activity)
                        .getSubstitutionStatus() == Exercise.SubstitutionStatus.COMPLETED);
    }

    public boolean isUserSubstituted() {
        return userSubstituted;
    }

    /**
     * Same as isSubstitutionCompleted.
     */
    public boolean isSubstituted() {
        return isSubstitutionCompleted();
    }

    /**
     * True when a result is to be logged for this activity, i.e. one was attached by recordResult
     * or copied from another session.
     */
    public boolean isRequiresResult() {
        return activityWorkoutResult != null;
    }

    /**
     * Same as getActivity.
     */
    public WorkoutActivity getWorkoutActivity() {
        return activity;
    }

    /**
     * Same as setActivity.
     */
    public void setWorkoutActivity(WorkoutActivity activity) {
        setActivity(activity);
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getTempWeight() {
        return tempWeight;
    }

    public void setTempWeight(float tempWeight) {
        this.tempWeight = tempWeight;
    }

    public int getTempReps() {
        return tempReps;
    }

    public void setTempReps(int tempReps) {
        this.tempReps = tempReps;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void clearActivityWorkoutResult() {
        this.activityWorkoutResult = null;
    }

    // Stores a deep copy made through Gson, keeping the given exercise if copying fails
    public void setExerciseCopy(Exercise activity) {
        try {
            Gson gson = DataKeeper.getGson();
            // The round trip goes through the base type WorkoutActivity, so which subclass comes
            // back depends on how DataKeeper's Gson handles that type; any exception keeps the
            // caller's object itself instead of a copy.
            this.activity = gson.fromJson(gson.toJson(activity), WorkoutActivity.class);
        } catch (Exception ignoredParsingException) {
            this.activity = activity;
        }
        // Unlike setActivity, id is not taken from the copy, so the session keeps the id it had
        // before.
        applyActivityFields(this.activity);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAtLeftSide(boolean atLeftSide) {
        this.atLeftSide = atLeftSide;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEndOfCell(boolean endOfCell) {
        this.endOfCell = endOfCell;
    }

    public void setExercisePosition(int exercisePosition) {
        this.exercisePosition = exercisePosition;
    }

    public void setLapPosition(int lapPosition) {
        this.lapPosition = lapPosition;
    }

    public void setLastInLap(boolean lastInLap) {
        this.lastInLap = lastInLap;
    }

    public void setPauseDuration(float pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    /**
     * Builds a new result instead of sharing the source's object, using the source session's id
     * and the given lapPosition rather than the source's lap. When the source has no result, this
     * session's current result is left untouched.
     */
    public void copyActivityWorkoutResult(WorkoutActivitySession fromCopy, int lapPosition) {
        ActivityWorkoutResult fromCopyResult = fromCopy.activityWorkoutResult;
        if (fromCopyResult == null) {
            return;
        }
        this.activityWorkoutResult = new ActivityWorkoutResult(fromCopy.id,
                fromCopyResult.getActivityType(),
                fromCopyResult
                        .getResultType(),
                fromCopyResult
                        .getExerciseId(),
                lapPosition,
                fromCopyResult
                        .getWeight(),
                fromCopyResult
                        .getReps(),
                fromCopyResult
                        .getTime());

        // Logged values are copied only when the source was logged; otherwise the new result keeps
        // whatever its constructor sets.
        if (fromCopyResult.isWeightLogged()) {
            activityWorkoutResult.setWeightLogged(true);
            activityWorkoutResult.setLoggedWeight(fromCopyResult.getLoggedWeight());
            activityWorkoutResult
                    .setLoggedReps(fromCopyResult.getLoggedReps());
            activityWorkoutResult.setLogStartTime(fromCopyResult.getLogStartTime());
            activityWorkoutResult.setLogEndTime(
                    fromCopyResult.getLogEndTime());
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public WorkoutActivity getActivity() {
        return activity;
    }

    public void setSetPosition(int setPosition) {
        this.setPosition = setPosition;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public ActivityWorkoutResult getActivityWorkoutResult() {
        return activityWorkoutResult;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * activity must not be null, since its id is read at once. Unlike setExerciseCopy this keeps
     * the caller's object, and fields copied from an earlier activity of another type are not
     * cleared.
     */
    public void setActivity(WorkoutActivity activity) {
        this.activity = activity;
        id = activity.getId();
        applyActivityFields(activity);
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setUserSubstituted(boolean userSubstituted) {
        this.userSubstituted = userSubstituted;
    }

    public String getVolumeDescription(Context context) {
        return ExerciseHelper.formatVolume(context, volume);
    }

    /**
     * Does nothing while there is no result. The logged flag is always copied, the other values
     * only when the input reports a change. Reps of zero or less keep the previous logged reps,
     * and a weight of zero or less is stored as 0. The start time is set only while still 0, but
     * the end time is overwritten on each change. Example: input weight -2.5 with reps 0 logs
     * weight 0 and keeps the old reps.
     */
    public void applyWeightInput(WeightInputData weightInputData) {
        if (activityWorkoutResult != null) {
            activityWorkoutResult.setWeightLogged(weightInputData.isWeightLogged());
            if (weightInputData.hasChanged()) {
                if (weightInputData.getReps() > 0) {
                    activityWorkoutResult.setLoggedReps(weightInputData.getReps());
                }
                activityWorkoutResult.setLoggedWeight(!(weightInputData.getWeight() <= 0) ? weightInputData.getWeight() : 0);
                if (activityWorkoutResult.getLogStartTime() == 0) {
                    activityWorkoutResult.setLogStartTime(weightInputData.getWeightLogStartTime());
                }
                activityWorkoutResult.setLogEndTime(weightInputData.getWeightLogEndTime());
            }
        }
    }

    /**
     * Copies type-specific fields from the activity into the flat session fields, keyed on the
     * activity type string. Other activity types change only activityType, and no field from a
     * previous activity is cleared.
     */
    public void applyActivityFields(WorkoutActivity activity){
        activityType = activity.getActivityType();
        switch (activityType) {
            case ACTIVITY_TYPE_REST:
                WorkoutRest workoutRest = (WorkoutRest) activity;
                time = workoutRest.getTime();
                break;
            case ACTIVITY_TYPE_REWARD:
                WorkoutRewardLap workoutRewardLap = (WorkoutRewardLap) activity;
                rewardType = workoutRewardLap.getRewardType();
                break;
            case ACTIVITY_TYPE_EXERCISE:
                Exercise exerciseActivity = ((Exercise) activity);
                exerciseType = exerciseActivity.getExerciseType();
                exerciseId = exerciseActivity.getLocalExerciseId();
                switch (exerciseType) {
                    // Cardio and pose leave the inner switch at once and go on to the name and
                    // volume copy below.
                    case EXERCISE_TYPE_CARDIO:
                    case EXERCISE_TYPE_POSE:
                        break;
                    case EXERCISE_TYPE_EXERCISE:
                    case EXERCISE_TYPE_EXERCISE_WITH_LOAD:
                        if (exerciseType
                                .equalsIgnoreCase(EXERCISE_TYPE_EXERCISE_WITH_LOAD)) {
                            ExerciseWithLoad exerciseWithLoad = (ExerciseWithLoad) exerciseActivity;
                            rpe = exerciseWithLoad.getRpe();
                            oneRmLoad = exerciseWithLoad.getOneRmLoad();
                        }
                        // For a user-substituted session, a volume already held here overwrites
                        // the new activity's own volume when both have the same volume type, so
                        // the copy below keeps it. This changes the activity object itself.
                        if (userSubstituted && (volume != null && volume
                                .getType() == exerciseActivity
                                .getVolume().getType())) {
                            exerciseActivity.setVolume(volume);
                        }
                        break;
                    default:
                        // An unknown exercise type returns after exerciseType and exerciseId are
                        // set, so name and volume stay as they were.
                        return;
                }
                name = exerciseActivity.getName();
                volume = exerciseActivity.getVolume();
                break;
            case ACTIVITY_TYPE_RESULT:
                WorkoutResultExercise workoutResultExercise = (WorkoutResultExercise) activity;

                resultType = workoutResultExercise.getResultType();
                resultExerciseId = workoutResultExercise.getExerciseId();
                // weight and reps are overwritten from the result activity, replacing anything set
                // earlier through setWeight or setReps.
                weight = workoutResultExercise.getWeight();
                reps = workoutResultExercise.getReps();
                name = workoutResultExercise.getName();
                break;
        }
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEndOfCell() {
        return endOfCell;
    }

    /**
     * Same as isEndOfCell.
     */
    public boolean isAtEndOfCell() {
        return endOfCell;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public int getExercisePosition() {
        return exercisePosition;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public long getId() {
        return id;
    }

    public int getLapPosition() {
        return lapPosition;
    }

    public String getName() {
        return name;
    }

    public float getPauseDuration() {
        return pauseDuration;
    }

    public int getPosition() {
        return position;
    }

    public int getReps() {
        return reps;
    }

    public int getSetPosition() {
        return setPosition;
    }

    public long getStartDate() {
        return startDate;
    }

    public State getState() {
        return state;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        // The raw-source parameter logged by both serializers is this string, and it includes the
        // activity's own toString.
        return "WorkoutActivitySession{" +
                "activity=" + activity +
                ", id=" + id +
                ", exerciseId=" + exerciseId +
                ", activityType='" + activityType + '\'' +
                ", exerciseType='" + exerciseType + '\'' +
                ", name='" + name + '\'' +
                ", volume=" + volume +
                ", rpe=" + rpe +
                ", oneRmLoad=" + oneRmLoad +
                ", rewardType='" + rewardType + '\'' +
                ", time=" + time +
                ", resultType='" + resultType + '\'' +
                ", reps=" + reps +
                ", weight=" + weight +
                ", activityWorkoutResult=" + activityWorkoutResult +
                ", resultExerciseId=" + resultExerciseId +
                ", skipped=" + skipped +
                ", userSubstituted=" + userSubstituted +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", pauseDuration=" + pauseDuration +
                ", position=" + position +
                ", lapPosition=" + lapPosition +
                ", setPosition=" + setPosition +
                ", exercisePosition=" + exercisePosition +
                ", lastInLap=" + lastInLap +
                ", lastInSection=" + lastInSection +
                ", active=" + active +
                ", endOfCell=" + endOfCell +
                ", elapsedTime=" + elapsedTime +
                ", state=" + state +
                ", atLeftSide=" + atLeftSide +
                '}';
    }

    public float getWeight() {
        return weight;
    }

    public WorkoutActivity getCurrentActivity() {
        return activity;
    }

    /**
     * Creates a new result from the session's volume and the given result activity. A reps or
     * rep-range volume gives reps and leaves time 0, a time volume gives time and leaves reps 0,
     * and other volume types leave both 0. The weight is the load weight only for an
     * ExerciseWithLoad. Example: a reps volume of 12 on an unweighted exercise gives weight 0,
     * reps 12 and time 0. volume must already be set.
     */
    public void recordResult(WorkoutResultExercise resultExercise) {
        int reps = 0, time = 0;

        switch (volume.getType()) {
            case REPS:
                reps = ((ExerciseVolumeReps) volume).getReps();
                break;
            case REP_RANGE:
                reps = ((ExerciseVolumeRepRange) volume).getReps();
                break;
            case TIME:
                time = ((ExerciseVolumeTime) volume).getTime();
                break;
        }
        // The lap position comes from this session, so set it before calling.
        activityWorkoutResult = new ActivityWorkoutResult(
                id,
                resultExercise.getActivityType(),
                resultExercise.getResultType(),
                resultExercise.getExerciseId(),
                lapPosition,
                activity instanceof ExerciseWithLoad ? ((ExerciseWithLoad) activity).getLoadWeight() : 0,
                reps,
                time);
    }
}
