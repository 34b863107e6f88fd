/*
 * Feeds the horizontal active-workout list one row per WorkoutUiActivity and picks the layout from
 * each activity's type. getItemViewType maps types to four holder kinds, and onCreateViewHolder
 * inflates the matching layout and styles it with the shared color. Both bind methods hand the
 * holder back to the activity delegate, which fills in the row. getHolder can find a holder only
 * after the list has called onAttachedToList. Taps report the WorkoutActivity stored at the tapped
 * position.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutUiActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Drawables;
import com.evvenix.sweatwithkayla.workout.widget.AutoResizeWorkoutTitle;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

import java.util.ArrayList;

public class NewWorkoutListAdapter extends ActiveWorkoutHorizontalList.Adapter {

    /**
     * The list is kept by reference rather than copied. Its size is the item count, and each
     * position indexes straight into it.
     */
    private ArrayList<WorkoutUiActivity> activityDelegates;
    private int color;
    private LayoutInflater inflater;
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding. A 0
     * from an unmatched activity type has no holder.
     */
    private final int TYPE_EXERCISE = 1;
    private final int TYPE_REST = 2;
    private final int TYPE_LAP_REWARD = 3;
    private final int TYPE_WEIGHT_LOGGER = 4;
    /**
     * May be null, in which case rows get no click listener at all.
     */
    private OnActivityTapListener tapListener;
    /**
     * Set only by onAttachedToList and read by getHolder. It stays null until then.
     */
    private ActiveWorkoutHorizontalList parent;

    public NewWorkoutListAdapter(final Context context, final ArrayList<WorkoutUiActivity> activityDelegates,
                          final int color, OnActivityTapListener listener) {
        inflater = LayoutInflater.from(context);
        this.activityDelegates = activityDelegates;
        this.color = color;
        this.tapListener = listener;
    }

    @Override
    public ActiveWorkoutHorizontalList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EXERCISE:
                return new ExerciseHolder(inflater.inflate(R.layout.active_workout_exercise_item,
                        parent, false), color);
            case TYPE_REST:
                return new RestHolder(inflater.inflate(R.layout.active_workout_rest_item,
                        parent, false), color);
            case TYPE_LAP_REWARD:
                return new LapRewardHolder(inflater.inflate(R.layout.active_workout_lap_reward_item,
                        parent, false), color);
            case TYPE_WEIGHT_LOGGER:
                return new WeightLoggerHolder(inflater.inflate(R.layout.active_workout_weight_logger_item,
                        parent, false), color);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ActiveWorkoutHorizontalList.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_EXERCISE:
                WorkoutUiActivity activityDelegate = activityDelegates.get(position);
                // When the exercise's session is at the end of its cell, the row shows the next
                // activity in that cell rather than the one at this position. The tap listener
                // still reports the stored one.
                if (activityDelegate.getActivitySession().isAtEndOfCell()) {
                    activityDelegate = activityDelegate.getNextActivityInCell();
                }
                // These casts depend on onCreateViewHolder having built the holder class that
                // matches this same type code.
                activityDelegate.bindExerciseView((ExerciseHolder) holder);
                break;
            case TYPE_REST:
                activityDelegates.get(position).bindRestView((RestHolder) holder);
                break;
            case TYPE_LAP_REWARD:
                activityDelegates.get(position).bindLapRewardView((LapRewardHolder) holder);
                break;
            case TYPE_WEIGHT_LOGGER:
                activityDelegates.get(position).bindWeightLoggerView((WeightLoggerHolder) holder);
                break;
        }

        // The lambda captures position at bind time, so a later tap reports whatever item is at
        // that index in activityDelegates when the tap happens.
        if (tapListener != null) {
            holder.itemView.setOnClickListener(view -> {
                if (tapListener != null) {
                    tapListener.onActivityTapped(activityDelegates.get(position)
                            .getActivitySession().getWorkoutActivity());
                }
            });
        }
    }

    @Override
    public void onShallowBindViewHolder(ActiveWorkoutHorizontalList.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_EXERCISE:
                WorkoutUiActivity activityDelegate = activityDelegates.get(position);
                if (activityDelegate.getActivitySession().isAtEndOfCell()) {
                    activityDelegate = activityDelegate.getNextActivityInCell();
                }
                activityDelegate.shallowBindExerciseView((ExerciseHolder) holder);
                break;
            case TYPE_REST:
                activityDelegates.get(position).bindRestView((RestHolder) holder);
                break;
            case TYPE_LAP_REWARD:
                activityDelegates.get(position).bindLapRewardView((LapRewardHolder) holder);
                break;
            case TYPE_WEIGHT_LOGGER:
                activityDelegates.get(position).bindWeightLoggerView((WeightLoggerHolder) holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return activityDelegates.size();
    }

    @Override
    public int getItemViewType(int position) {
        WorkoutActivity activity =
                activityDelegates.get(position).getActivitySession().getWorkoutActivity();
        switch (activity.getType()) {
            case CARDIO:
            case EXERCISE_WITH_LOAD:
            case EXERCISE:
            case POSE:
                return TYPE_EXERCISE;
            case WORKOUT_REST:
                return TYPE_REST;
            case WORKOUT_REWARD_LAP:
                return TYPE_LAP_REWARD;
            case WORKOUT_RESULT_EXERCISE:
                return TYPE_WEIGHT_LOGGER;
            default:
                return 0;
        }
    }

    @Override
    public void onAttachedToList(ActiveWorkoutHorizontalList parent) {
        this.parent = parent;
    }

    /**
     * Returns null before attachment, when the list has no holder at that position, or when the
     * holder found is not an ActivityHolder.
     */
    public ActivityHolder getHolder(int position) {
        if (parent != null) {
            ActiveWorkoutHorizontalList.ViewHolder holder = parent.findHolderByPosition(position);
            if (holder instanceof ActivityHolder) {
                return (ActivityHolder) holder;
            }
        }
        return null;
    }

    /**
     * Common base for the four row holders. It carries the adapter color, fixed at construction.
     */
    public abstract static class ActivityHolder extends ActiveWorkoutHorizontalList.ViewHolder {

        final int color;

        ActivityHolder(View itemView, int color) {
            super(itemView);
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public static class ExerciseHolder extends ActivityHolder {
        @BindView(R.id.title)
        public AutoResizeWorkoutTitle title;
        @BindView(R.id.detail)
        public SweatTextView detail;
        @BindView(R.id.video)
        public WorkoutVideoView workoutVideoView;
        @BindView(R.id.change_side_indicator)
        public AppCompatImageView changeSideIndicator;
        @BindView(R.id.change_side_curtain)
        public View changeSideCurtain;
        @BindView(R.id.cardio_timer)
        public RingTimerView cardioTimer;

        /**
         * ButterKnife.bind must come first, because the annotated fields are null until it fills
         * them. The title and cardio timer then take the adapter color.
         */
        ExerciseHolder(View itemView, int color) {
            super(itemView, color);
            ButterKnife.bind(this, itemView);
            title.setTextColor(color);
            cardioTimer.setTimerFormat(1);
            cardioTimer.setForegroundColor(color);
        }
    }

    public static class RestHolder extends ActivityHolder {
        @BindView(R.id.rest_timer)
        public RingTimerView restTimer;
        @BindView(R.id.title)
        public TextView title;

        /**
         * The rest timer uses a different format code from the exercise timer's cardio timer. An
         * integer resource of 0 keeps the timer's own text size, and any other value overrides it.
         */
        RestHolder(View itemView, int color) {
            super(itemView, color);
            ButterKnife.bind(this, itemView);
            restTimer.setTimerFormat(2);
            restTimer.setForegroundColor(color);

            int textSize = restTimer.getResources()
                    .getInteger(R.integer.new_active_workout_rest_timer_text_size);
            if (textSize != 0) {
                restTimer.setTimerTextSize(textSize);
            }
        }
    }

    public static class LapRewardHolder extends ActivityHolder {
        @BindView(R.id.white_circle)
        View whiteCircle;
        @BindView(R.id.coloured_circle)
        public View colouredCircle;
        @BindView(R.id.tick)
        public AppCompatImageView tick;
        @BindView(R.id.title)
        public TextView title;

        /**
         * Only the coloured circle is painted, with a circle drawable built from the adapter
         * color.
         */
        LapRewardHolder(View itemView, int color) {
            super(itemView, color);
            ButterKnife.bind(this, itemView);
            colouredCircle.setBackground(Drawables.createCircle(color));
        }
    }

    public static class WeightLoggerHolder extends ActivityHolder {
        public WeightLogger weightLogger;

        /**
         * No ButterKnife binding happens here. The inflated root itself is cast to WeightLogger,
         * so the weight logger layout's root must be that class or the cast throws.
         */
        WeightLoggerHolder(View itemView, int color) {
            super(itemView, color);
            weightLogger = (WeightLogger) itemView;
            weightLogger.setColor(color);
        }

    }

    /**
     * Called with the WorkoutActivity stored at the tapped position.
     */
    public interface OnActivityTapListener {
        void onActivityTapped(WorkoutActivity activity);
    }
}
