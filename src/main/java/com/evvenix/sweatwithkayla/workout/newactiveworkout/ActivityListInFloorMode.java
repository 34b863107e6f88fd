/*
 * Shows workout activities one at a time using just two reusable cells: the visible one
 * (selectedView) and a spare (unSelectedView). setSelection renders straight into the visible
 * cell. moveToIndex renders the target activity into the spare cell, parks it off the right or
 * left edge, and slides both cells sideways for 300 ms while crossfading them. When the slide
 * ends, the holders swap roles and SelectionCallback gets the new and previous indexes.
 * setActivityList must come first, since every render reads from that list.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutUiActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutRest;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.widget.AutoResizeWorkoutTitle;

import java.util.ArrayList;

public class ActivityListInFloorMode extends FrameLayout {

    /**
     * Only one slide runs at a time; each move cancels the current animator. On Android,
     * cancelling a running animator also fires onAnimationEnd, so the interrupted slide still
     * swaps holders before the next move positions the spare.
     */
    private ValueAnimator valueAnimator;
    /**
     * Side margin in pixels; it is the resting x of the visible cell and the base of every
     * computed x.
     */
    private int paddingLeft;

    // Holds the views of one activity cell
    public class ViewHolder {

        @BindView(R.id.activity_name_landscape)
        AutoResizeWorkoutTitle activityName;

        @BindView(R.id.activity_detail_landscape)
        SweatTextView activityDetail;

        @BindView(R.id.rest_timer_landscape)
        RingTimerView restTimer;

        @BindView(R.id.lap_view_landscape)
        View lapView;

        @BindView(R.id.exercise_view_landscape)
        View exerciseView;

        @BindView(R.id.rest_view_landscape)
        View restView;

        /**
         * -1 means the cell has never been rendered; setSelection relies on this to pick its
         * callback argument.
         */
        int index = -1;

        View itemView;

        ViewHolder(View view) {
            itemView = view;
            ButterKnife.bind(this, view);
        }

        public SweatTextView getActivityDetail() {
            return activityDetail;
        }

        public RingTimerView getRestTimer() {
            return restTimer;
        }
    }

    private ViewHolder selectedView;
    private ViewHolder unSelectedView;

    private ArrayList<WorkoutUiActivity> activities;

    private SelectionCallback selectionCallback;

    public ActivityListInFloorMode(Context context) {
        super(context);
        init();
    }

    public ActivityListInFloorMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityListInFloorMode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ActivityListInFloorMode(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Both cells inflate the same layout at full width and wrap height; only the visible one
        // is placed at the margin here, and the spare is positioned when a move starts.
        paddingLeft = getResources().getDimensionPixelSize(R.dimen.floor_mode_side_margin);

        selectedView = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.activity_info_floor_mode, null));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(selectedView.itemView, params);
        selectedView.itemView.setX(paddingLeft);

        unSelectedView = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.activity_info_floor_mode, null));
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(unSelectedView.itemView, params1);
    }

    public void setActivityList(ArrayList<WorkoutUiActivity> activities) {
        this.activities = activities;
    }

    /**
     * No animation here. If the spare cell was never rendered, the visible index is reported for
     * both arguments, e.g. a first setSelection(3) calls onSelectionChanged(3, 3).
     */
    public void setSelection(int selection) {
        renderCell(selectedView, selection);
        if (selectionCallback != null) {
            selectionCallback.onSelectionChanged(selectedView.index, unSelectedView.index < 0 ? selectedView.index : unSelectedView.index);
        }
    }

    public int getSelection() {
        return selectedView.index;
    }

    /**
     * Direction comes from comparing with the current index; an equal index takes the left branch
     * and slides the same activity in again. An out-of-range index only repositions the spare cell
     * and renders nothing, e.g. moveToIndex(5) with five activities leaves the selection at 4.
     */
    public void moveToIndex(int newIndex) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (newIndex > selectedView.index) {
            setCellRight();

            if (newIndex < activities.size()) {
                renderCell(unSelectedView, newIndex);
                animateFromRightToLeft();
            }
        } else {
            setCellLeft();
            if (newIndex >= 0) {
                renderCell(unSelectedView, newIndex);
                animateFromLeftToRight();
            }
        }
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public ViewHolder getSelectedView() {
        return selectedView;
    }

    public interface SelectionCallback {
        void onSelectionChanged(int selectedIndex, int unselectedIndex);
    }

    private void setCellRight() {
        // Parks the spare just past the right edge, e.g. width 1000 and margin 40 give x = 1040.
        unSelectedView.itemView.setX(getMeasuredWidth() + paddingLeft);
    }

    private void setCellLeft() {
        // Parks the spare so its right edge sits at the margin, e.g. cell width 1000 and margin 40
        // give x = -960.
        unSelectedView.itemView.setX(-unSelectedView.itemView.getMeasuredWidth() + paddingLeft);
    }

    /**
     * Hides all three variants, then shows the one matching the activity kind; if no kind matches,
     * all stay hidden. index must be within the list, and the stored index is updated last.
     */
    private void renderCell(ViewHolder holder, int index) {
        WorkoutUiActivity activity = activities.get(index);
        holder.exerciseView.setVisibility(INVISIBLE);
        holder.lapView.setVisibility(INVISIBLE);
        holder.restView.setVisibility(INVISIBLE);

        if (activity.isExercise()) {
            holder.exerciseView.setVisibility(VISIBLE);
            holder.activityName.setMaxTextSize(R.dimen.floor_mode_activity_name_size);
            holder.activityName.setMinTextSize(R.dimen.dimen_20dp);
            holder.activityName.setTitleText(activity.getName());
            holder.activityDetail.setText(activity.getExerciseDetail(getContext()));
        } else if (activity.isLapReward()) {
            holder.lapView.setVisibility(VISIBLE);
        } else if (activity.isRest()) {
            holder.restView.setVisibility(VISIBLE);
            holder.restTimer.setForegroundColor(Color.WHITE);
            holder.restTimer.setBackgroundColor(Color.TRANSPARENT);
            holder.restTimer.setTimerFormat(2);
            // A rest activity's session is expected to hold a WorkoutRest; any other type fails
            // this cast.
            WorkoutRest restActivity = (WorkoutRest) activity.getActivitySession().getWorkoutActivity();
            holder.restTimer.setTotal(restActivity.getTime());
            // Remaining time is clamped at zero, e.g. total 30 and elapsed 45 show 0.
            holder.restTimer.setTime(Math.max(restActivity.getTime() - restActivity.getElapsedTime(), 0));
        }

        holder.index = index;
    }

    private void animateFromRightToLeft() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        // Fraction 0 to 1 moves the outgoing cell from the margin to one cell width further left
        // while fading it out. The incoming cell moves from one container width right of the
        // margin to the margin. At 0.5 with widths 1000 and margin 40: outgoing x = -460, incoming
        // x = 540, both at alpha 0.5.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(animation -> {
            float value = animation.getAnimatedFraction();
            selectedView.itemView.setX(paddingLeft - selectedView.itemView.getMeasuredWidth() * value);
            selectedView.itemView.setAlpha(1 - value);
            unSelectedView.itemView.setX(paddingLeft + getMeasuredWidth() * (1 - value));
            unSelectedView.itemView.setAlpha(value);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The cell that arrived becomes the visible one, and the one that left becomes the
                // spare for the next move; the callback gets the new index and the one just left.
                ViewHolder temp = selectedView;
                selectedView = unSelectedView;
                unSelectedView = temp;
                if (selectionCallback != null) {
                    selectionCallback.onSelectionChanged(selectedView.index, unSelectedView.index);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    private void animateFromLeftToRight() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(animation -> {
            float value = animation.getAnimatedFraction();
            // The mirror of the leftward slide: the outgoing cell heads to the margin plus the
            // container width, and the incoming cell comes from the margin minus its own width.
            selectedView.itemView.setX(paddingLeft + getMeasuredWidth() * value);
            selectedView.itemView.setAlpha(1 - value);
            unSelectedView.itemView.setX(paddingLeft + unSelectedView.itemView.getMeasuredWidth() * (value - 1));
            unSelectedView.itemView.setAlpha(value);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewHolder temp = selectedView;
                selectedView = unSelectedView;
                unSelectedView = temp;
                if (selectionCallback != null) {
                    selectionCallback.onSelectionChanged(selectedView.index, unSelectedView.index);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

}
