package com.evvenix.sweatwithkayla.entities.activeworkout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.ExerciseHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutRest;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutResultExercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolume;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutTimer;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.ActivityListInFloorMode;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutListAdapter;

/**
 * One item of the active workout's activity list as the screen runs it: an activity session, or
 * one side of a two-sided exercise (both sides share the session), linked to the other parts of
 * its cell. It shows itself in the list's cards, counts down timed exercises and rests on the
 * shared ActiveWorkoutTimer (the elapsed seconds are kept in the session, so a restored screen
 * continues where it was), tells the screen when the countdown is over, and runs the short
 * pause between the parts of a cell.
 */
public class WorkoutUiActivity {

    /**
     * Told when a timed activity has run out.
     */
    public interface OnActivityCompletionListener {
        void onActivityCompleted();
    }

    /**
     * How long the change-side (or next pose) curtain stays before the next part starts.
     */
    private static final long TRANSITION_DURATION_MS = 1500;

    private WorkoutActivitySession activitySession;
    private boolean leftSide = true;
    /**
     * Seconds or reps of this part of a two-sided exercise; -1 when the item is the whole
     * activity.
     */
    private int exerciseDuration = -1;
    private int exerciseReps = -1;
    private WorkoutUiActivity nextActivityInCell;
    private WorkoutUiActivity prevActivityInCell;
    private WorkoutUiActivity lastActivityInCell;
    private boolean lastInSection;
    /**
     * From this lap on the trainer's audio is shortened; 0 when it never is.
     */
    private int simplifyTrainerAudioAtLap;

    private NewWorkoutListAdapter.ActivityHolder holder;
    private OnActivityCompletionListener completionListener;
    private ActiveWorkoutTimer.WorkoutTimer timer;
    private boolean transitioning;
    private Runnable pendingTransition;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WorkoutActivitySession getActivitySession() {
        return activitySession;
    }

    public void setActivitySession(WorkoutActivitySession activitySession) {
        this.activitySession = activitySession;
    }

    private WorkoutActivity getWorkoutActivity() {
        return activitySession == null ? null : activitySession.getWorkoutActivity();
    }

    /**
     * The type of the session's activity; null before the session has its activity.
     */
    public WorkoutActivity.Type getType() {
        WorkoutActivity activity = getWorkoutActivity();
        return activity == null ? null : activity.getType();
    }

    public boolean isExercise() {
        return getWorkoutActivity() instanceof Exercise;
    }

    public boolean isRest() {
        return getType() == WorkoutActivity.Type.WORKOUT_REST;
    }

    public boolean isLapReward() {
        return getType() == WorkoutActivity.Type.WORKOUT_REWARD_LAP;
    }

    /**
     * The activity's name, "" for activities without one.
     */
    public String getName() {
        WorkoutActivity activity = getWorkoutActivity();
        String name = activity == null ? null : activity.getName();
        return name == null ? "" : name;
    }

    /**
     * The volume shown under an exercise, for one side when this item is one side ("12 reps" or
     * "30 sec"); "" for other activities.
     */
    public String getExerciseDetail(Context context) {
        if (!isExercise()) {
            return "";
        }
        Exercise exercise = (Exercise) getWorkoutActivity();
        ExerciseVolume volume = exercise.getVolume();
        if (volume != null && (exerciseDuration >= 0 || exerciseReps >= 0)) {
            if (volume.getType() == ExerciseVolume.Type.TIME) {
                return exerciseDuration + " " + context.getString(R.string.secs);
            }
            return exerciseReps + " " + context.getString(R.string.reps);
        }
        return ExerciseHelper.formatVolume(context, volume);
    }

    /**
     * The seconds of a rest; 0 for other activities.
     */
    public int getRestTime() {
        WorkoutActivity activity = getWorkoutActivity();
        return activity instanceof WorkoutRest ? ((WorkoutRest) activity).getTime() : 0;
    }

    public int getPosition() {
        return activitySession.getPosition();
    }

    public int getLapPosition() {
        return activitySession.getLapPosition();
    }

    public int getExercisePosition() {
        return activitySession.getExercisePosition();
    }

    public int getSetPosition() {
        return activitySession.getSetPosition();
    }

    public boolean isLastInLap() {
        return activitySession.isLastInLap();
    }

    public boolean isLastInSection() {
        return lastInSection;
    }

    public void setLastInSection(boolean lastInSection) {
        this.lastInSection = lastInSection;
    }

    public boolean isLeftSide() {
        return leftSide;
    }

    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
    }

    public void setExerciseDuration(int exerciseDuration) {
        this.exerciseDuration = exerciseDuration;
    }

    public void setExerciseReps(int exerciseReps) {
        this.exerciseReps = exerciseReps;
    }

    public WorkoutUiActivity getNextActivityInCell() {
        return nextActivityInCell;
    }

    public void setNextActivityInCell(WorkoutUiActivity nextActivityInCell) {
        this.nextActivityInCell = nextActivityInCell;
    }

    public WorkoutUiActivity getPrevActivityInCell() {
        return prevActivityInCell;
    }

    public void setPrevActivityInCell(WorkoutUiActivity prevActivityInCell) {
        this.prevActivityInCell = prevActivityInCell;
    }

    public WorkoutUiActivity getLastActivityInCell() {
        return lastActivityInCell;
    }

    public void setLastActivityInCell(WorkoutUiActivity lastActivityInCell) {
        this.lastActivityInCell = lastActivityInCell;
    }

    public int getSimplifyTrainerAudioAtLap() {
        return simplifyTrainerAudioAtLap;
    }

    public void setSimplifyTrainerAudioAtLap(int simplifyTrainerAudioAtLap) {
        this.simplifyTrainerAudioAtLap = simplifyTrainerAudioAtLap;
    }

    // ------------------------------- timing -------------------------------

    /**
     * The seconds this item counts down: a timed exercise (or its side) or a rest; 0 when it is
     * not timed.
     */
    private int getTotalTime() {
        WorkoutActivity activity = getWorkoutActivity();
        if (activity instanceof WorkoutRest) {
            return ((WorkoutRest) activity).getTime();
        }
        if (activity instanceof Exercise) {
            Exercise exercise = (Exercise) activity;
            if (exercise.getVolume() == null || exercise.getVolume().getType() != ExerciseVolume.Type.TIME) {
                return 0;
            }
            return exerciseDuration >= 0 ? exerciseDuration : exercise.getDuration();
        }
        return 0;
    }

    private int getRemainingTime() {
        return Math.max(getTotalTime() - activitySession.getElapsedTime(), 0);
    }

    private void setElapsedTime(int elapsedTime) {
        activitySession.setElapsedTime(elapsedTime);
        WorkoutActivity activity = getWorkoutActivity();
        // The floor mode list draws a rest's ring from the rest itself.
        if (activity instanceof WorkoutRest) {
            ((WorkoutRest) activity).setElapsedTime(elapsedTime);
        }
    }

    /**
     * Shows the remaining time on the card this item was started on.
     */
    public void updateTimer() {
        int total = getTotalTime();
        if (total <= 0 || holder == null) {
            return;
        }
        if (holder instanceof NewWorkoutListAdapter.RestHolder) {
            ((NewWorkoutListAdapter.RestHolder) holder).restTimer.setTotal(total);
            ((NewWorkoutListAdapter.RestHolder) holder).restTimer.setTime(getRemainingTime());
        } else if (holder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            ((NewWorkoutListAdapter.ExerciseHolder) holder).cardioTimer.setTotal(total);
            ((NewWorkoutListAdapter.ExerciseHolder) holder).cardioTimer.setTime(getRemainingTime());
        }
    }

    private void startTimer() {
        cancelTimer();
        if (getTotalTime() <= 0) {
            return;
        }
        timer = new ActiveWorkoutTimer.WorkoutTimer() {
            @Override
            public void onTick() {
                if (cancelled) {
                    return;
                }
                // The first tick shows the starting time; every later one is a second.
                if (!firstTime) {
                    setElapsedTime(activitySession.getElapsedTime() + 1);
                }
                updateTimer();
                if (getRemainingTime() <= 0) {
                    cancelled = true;
                    ActiveWorkoutTimer.getInstance().unregister(this);
                    timer = null;
                    activitySession.setState(WorkoutActivitySession.State.COMPLETED);
                    if (completionListener != null) {
                        completionListener.onActivityCompleted();
                    }
                }
            }
        };
        ActiveWorkoutTimer.getInstance().register(timer);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancelled = true;
            ActiveWorkoutTimer.getInstance().unregister(timer);
            timer = null;
        }
    }

    // ------------------------------- binding -------------------------------

    /**
     * Fills an exercise card: the name, the volume, the video (prepared, not started) and, for a
     * timed exercise, its ring.
     */
    public void bindExerciseView(NewWorkoutListAdapter.ExerciseHolder exerciseHolder) {
        shallowBindExerciseView(exerciseHolder);
        if (isExercise()) {
            exerciseHolder.workoutVideoView.init(((Exercise) getWorkoutActivity()).getProperVideoUrl(), false);
        }
    }

    /**
     * Same as bindExerciseView without touching the video.
     */
    public void shallowBindExerciseView(NewWorkoutListAdapter.ExerciseHolder exerciseHolder) {
        Context context = exerciseHolder.itemView.getContext();
        exerciseHolder.title.setTitleText(getName());
        exerciseHolder.detail.setText(getExerciseDetail(context));
        boolean twoSided = isExercise() && ((Exercise) getWorkoutActivity()).getVolume() != null
                && ((Exercise) getWorkoutActivity()).getVolume().needLeftAndRight();
        exerciseHolder.changeSideIndicator.setVisibility(twoSided ? View.VISIBLE : View.GONE);
        if (twoSided) {
            exerciseHolder.changeSideIndicator.setRotationY(leftSide ? 0f : 180f);
        }
        exerciseHolder.changeSideCurtain.setVisibility(View.GONE);
        int total = getTotalTime();
        exerciseHolder.cardioTimer.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        if (total > 0) {
            exerciseHolder.cardioTimer.setTotal(total);
            exerciseHolder.cardioTimer.setTime(getRemainingTime());
        }
    }

    public void bindRestView(NewWorkoutListAdapter.RestHolder restHolder) {
        restHolder.title.setText(R.string.rest);
        restHolder.restTimer.setTotal(getTotalTime());
        restHolder.restTimer.setTime(getRemainingTime());
    }

    public void bindLapRewardView(NewWorkoutListAdapter.LapRewardHolder lapRewardHolder) {
        lapRewardHolder.title.setText(lapRewardHolder.itemView.getContext()
                .getString(R.string.lap_number_complete, String.valueOf(getLapPosition())));
    }

    /**
     * Shows the logger with what was logged before (or the recommendation) for the result's
     * exercise; the user may skip it.
     */
    public void bindWeightLoggerView(NewWorkoutListAdapter.WeightLoggerHolder weightLoggerHolder) {
        WorkoutActivity activity = getWorkoutActivity();
        int reps = activitySession.getReps();
        float weight = activitySession.getWeight();
        if (activity instanceof WorkoutResultExercise) {
            WorkoutResultExercise result = (WorkoutResultExercise) activity;
            if (reps <= 0) {
                reps = result.getReps();
            }
            if (weight <= 0) {
                weight = result.getWeight();
            }
        }
        weightLoggerHolder.weightLogger.reset(getName(), reps, weight, true);
    }

    // ------------------------------- running -------------------------------

    /**
     * Readies the card for this item before it starts: its content and its time.
     */
    public void prepare(NewWorkoutListAdapter.ActivityHolder activityHolder) {
        holder = activityHolder;
        if (activityHolder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            bindExerciseView((NewWorkoutListAdapter.ExerciseHolder) activityHolder);
        } else if (activityHolder instanceof NewWorkoutListAdapter.RestHolder) {
            bindRestView((NewWorkoutListAdapter.RestHolder) activityHolder);
        }
    }

    /**
     * Marks this item as the running one in its session and readies its card; start follows.
     * The holder is null in floor mode, whose list draws the item from its session.
     */
    public void prepareForStart(NewWorkoutListAdapter.ActivityHolder activityHolder,
                                ActivityListInFloorMode.ViewHolder floorModeViewHolder,
                                OnActivityCompletionListener listener) {
        completionListener = listener;
        activitySession.setActive(true);
        activitySession.setAtLeftSide(leftSide);
        if (activityHolder != null) {
            prepare(activityHolder);
        }
    }

    /**
     * Starts the item: its video plays and, when it is timed, its countdown runs from the time
     * already spent on it.
     */
    public void start(Context context, NewWorkoutListAdapter.ActivityHolder activityHolder,
                      ActivityListInFloorMode.ViewHolder floorModeViewHolder,
                      OnActivityCompletionListener listener) {
        if (activityHolder != null) {
            holder = activityHolder;
        }
        completionListener = listener;
        activitySession.setActive(true);
        activitySession.setAtLeftSide(leftSide);
        if (activitySession.getState() == WorkoutActivitySession.State.NOT_STARTED) {
            activitySession.setState(WorkoutActivitySession.State.STARTED);
        }
        if (holder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            ((NewWorkoutListAdapter.ExerciseHolder) holder).workoutVideoView.start();
        }
        if (getRemainingTime() > 0) {
            startTimer();
        } else {
            updateTimer();
        }
    }

    /**
     * Holds the countdown and the video where they are.
     */
    public void pause(Context context) {
        cancelTimer();
        if (holder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            ((NewWorkoutListAdapter.ExerciseHolder) holder).workoutVideoView.stop();
        }
    }

    /**
     * Goes on after pause; an item that has run out is not started again.
     */
    public void resume(Context context) {
        if (holder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            ((NewWorkoutListAdapter.ExerciseHolder) holder).workoutVideoView.start();
        }
        if (activitySession.isActive() && getRemainingTime() > 0) {
            startTimer();
        }
    }

    /**
     * Ends the item: the countdown stops and the video with it.
     */
    public void stop(Context context) {
        cancelTimer();
        if (holder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            ((NewWorkoutListAdapter.ExerciseHolder) holder).workoutVideoView.stop();
        }
        activitySession.setActive(false);
    }

    /**
     * Leaves the item as if it had not been run: no countdown, no running side change, the time
     * spent on it cleared (so a later visit starts it afresh) and its card back to the start.
     */
    public void reset(Context context) {
        cancelTimer();
        cancelTransition();
        activitySession.setActive(false);
        setElapsedTime(0);
        if (holder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            ((NewWorkoutListAdapter.ExerciseHolder) holder).workoutVideoView.stop();
        }
        updateTimer();
        holder = null;
        completionListener = null;
    }

    // ----------------------------- transitions -----------------------------

    public boolean isTransitioning() {
        return transitioning;
    }

    /**
     * Moves onto this part from the part before it in the cell (e.g. the right side after the
     * left): the curtain shows for a moment, then the callback may start this part.
     */
    public void transitionForward(int color, WorkoutActivity.ActivityTransitionCallback callback) {
        runTransition(prevActivityInCell, color, callback);
    }

    /**
     * Moves back onto this part from the part after it in the cell.
     */
    public void transitionBackward(int color, WorkoutActivity.ActivityTransitionCallback callback) {
        runTransition(nextActivityInCell, color, callback);
    }

    private void runTransition(WorkoutUiActivity from, int color, WorkoutActivity.ActivityTransitionCallback callback) {
        cancelTransition();
        final NewWorkoutListAdapter.ActivityHolder fromHolder = from == null ? null : from.holder;
        if (fromHolder != null) {
            holder = fromHolder;
        }
        final View curtain = holder instanceof NewWorkoutListAdapter.ExerciseHolder
                ? ((NewWorkoutListAdapter.ExerciseHolder) holder).changeSideCurtain : null;
        if (curtain != null) {
            curtain.setBackgroundColor(color);
            curtain.setVisibility(View.VISIBLE);
        }
        transitioning = true;
        pendingTransition = () -> {
            pendingTransition = null;
            if (curtain != null) {
                curtain.setVisibility(View.GONE);
            }
            callback.onNextActivityReadyToDisplay();
            transitioning = false;
            callback.onTransitionFinished();
        };
        handler.postDelayed(pendingTransition, TRANSITION_DURATION_MS);
    }

    /**
     * Drops a running side change without starting the next part.
     */
    public void cancelTransition() {
        if (pendingTransition != null) {
            handler.removeCallbacks(pendingTransition);
            pendingTransition = null;
        }
        if (transitioning && holder instanceof NewWorkoutListAdapter.ExerciseHolder) {
            ((NewWorkoutListAdapter.ExerciseHolder) holder).changeSideCurtain.setVisibility(View.GONE);
        }
        transitioning = false;
    }

    /**
     * The screen is rebuilt for floor mode, which starts the running part again from the
     * session: a pending side change is dropped.
     */
    public void skipTransitionForChangeToFloorMode() {
        cancelTransition();
    }
}
