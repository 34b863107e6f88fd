/*
 * Shows workout summaries as a horizontal list of cards, where every card uses the same layout and
 * is sized from the screen width. The view type depends only on the category string, so a
 * challenges list treats every item as a challenge. Binding fills a top and a bottom text row in
 * one of three ways: completed workouts, challenge averages, or card information. Tapping a card
 * posts a sticky event on the default EventBus carrying the workout and its attribution.
 */
package com.evvenix.sweatwithkayla.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.dashboard.items.OpenWorkoutOverviewEvent;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.NumberUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HorizontalWorkoutListAdapter extends RecyclerView.Adapter<HorizontalWorkoutListAdapter.WorkoutHolder> {
    private static final int TYPE_CHALLENGE = 0;
    private static final int TYPE_OTHER = 1;

    ArrayList<WorkoutSummary> workouts;
    LayoutInflater inflater;
    String dashboardItem;
    String categoryType;
    int color;
    /**
     * Screen width in pixels, read once in the constructor and used to size every card in
     * onCreateViewHolder.
     */
    int deviceWidth;

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in
     * getItemCount and binding. color tints each card's workout name.
     */
    public HorizontalWorkoutListAdapter(Context context, ArrayList<WorkoutSummary> challenges, String destinationCategory, String dashboardItem, int color) {
        this.workouts = challenges;
        this.categoryType = destinationCategory;
        this.dashboardItem = dashboardItem;
        this.color = color;
        inflater = LayoutInflater.from(context);
        deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * getItemViewType ignores the position, so position 0 stands for every item, and this works
     * even when the list is empty.
     */
    private boolean isChallenge() {
        return TYPE_CHALLENGE == getItemViewType(0);
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case, so "Challenges" also gives TYPE_CHALLENGE, and a null
        // categoryType gives TYPE_OTHER because equalsIgnoreCase returns false for null.
        if ("challenges".equalsIgnoreCase(categoryType)) {
            return TYPE_CHALLENGE;
        }
        return TYPE_OTHER;
    }

    @Override
    public void onBindViewHolder(WorkoutHolder holder, int position) {
        final WorkoutSummary workout = workouts.get(position);
        final Context context = holder.itemView.getContext();

        Images.loadImage(workout.getFocus().getImage(), holder.image, Images.TRANSPARENT_DEFAULT);
        holder.workoutName.setText(workout.getName());
        holder.programName.setText(workout.getTrainerName() + " \u2022 " + workout.getProgramName());

        // Holders are recycled, so the top row is reset on each bind in case an earlier item hid
        // the text or showed the timer icon.
        holder.topText.setVisibility(View.VISIBLE);
        holder.topTextIcon.setVisibility(View.GONE);
        // Completed workouts show their card information in the top row and collapse the bottom
        // row.
        if (workout.isCompleted()) {
            holder.topText.setText(workout.getCardInformation(holder.itemView.getContext()));
            holder.showBottomText(false);
        } else if (TYPE_CHALLENGE == getItemViewType(position)) {
            String s = context.getString(R.string.completed_by_number_members, String.valueOf(workout.getCommunityCompletedCount()));
            holder.bottomText.setText(
                    context.getString(
                            R.string.completed_by_number_members,
                            NumberUtils.NUMBER_COMMA_FORMATTER.format(workout.getCommunityCompletedCount())
                    )
            );
            // The cast drops any fractional seconds. For 3725 seconds: hours = 1, minutes = (3725
            // - 3600) / 60 = 2, seconds = 3725 % 60 = 5.
            long commAvgIntervalSeconds = (long) workout.getCommunityAverageDuration();
            long hours = commAvgIntervalSeconds / 60 / 60;
            long minutes = (commAvgIntervalSeconds - (hours * 60 * 60)) / 60;
            long seconds = commAvgIntervalSeconds % 60;

            // With no average time to show, both rows are hidden.
            if (hours == 0 && minutes == 0 && seconds == 0) {
                holder.showBottomText(false);
                holder.topText.setVisibility(View.INVISIBLE);
            } else {
                holder.showBottomText(true);
                String avgText = context.getString(R.string.average_time);
                // A space goes between the number and its unit only when LocaleUtils.isDutch() is
                // true. Otherwise the number runs straight into the abbreviation.
                String space = LocaleUtils.isDutch() ? " " : "";
                // Zero parts are skipped, so 120 seconds gives only the minutes part: " 2"
                // followed by the minutes abbreviation.
                if (hours > 0) {
                    avgText += " " + hours + space + context.getString(R.string.hours_abbreviated);
                }
                if (minutes > 0) {
                    avgText += " " + minutes + space + context.getString(R.string.minutes_abbreviated);
                }
                if (seconds > 0) {
                    avgText += " " + seconds + space + context.getString(R.string.seconds_abbreviated);
                }
                holder.topText.setText(avgText);
                holder.topTextIcon.setVisibility(View.VISIBLE);
                holder.topTextIcon.setImageResource(R.drawable.timer_icon);
            }
        } else {
            // Uncompleted, non-challenge workouts put their card information in the bottom row and
            // blank the top row, while it still keeps its space.
            holder.showBottomText(true);
            holder.topText.setVisibility(View.INVISIBLE);
            holder.bottomText.setText(workout.getCardInformation(holder.itemView.getContext()));
        }

        // The lambda captures this position's workout, and each bind installs a new listener, so a
        // recycled card opens the right workout. Because the event is sticky, a subscriber that
        // registers after the tap still receives it.
        holder.card.setOnClickListener(v -> {
            NewRelicHelper.addTimer("ChallengeSelection", new NewRelicHelper.NewRelicTimer(true));
            EventBus.getDefault().postSticky(new OpenWorkoutOverviewEvent(workout, dashboardItem, new DashboardWorkoutAttribution(dashboardItem, categoryType)));
        });
    }

    @Override
    public WorkoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent without attaching gives the view RecyclerView layout params, whose
        // width is changed below.
        View v = inflater.inflate(R.layout.other_workouts_horizontal_list_item, parent, false);
        int horizontalMargin = v.getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

        // The width is the screen width minus a 20dp margin on each side, capped at the tablet
        // item width on large devices. For example, a 1080 px screen with a 55 px margin gives 970
        // px.
        if (v.getResources().getBoolean(R.bool.is_large_device)) {
            int maxItemWidth = v.getResources().getDimensionPixelSize(R.dimen.horizontal_workout_list_item_width_tablet);
            layoutParams.width = Math.min(deviceWidth - horizontalMargin - horizontalMargin, maxItemWidth);
        } else {
            layoutParams.width = deviceWidth - horizontalMargin - horizontalMargin;
        }
        v.setLayoutParams(layoutParams);

        // The challenge flag is the same for every holder, so the starting state of the bottom row
        // doesn't depend on viewType. Binding then sets it per item.
        return new WorkoutHolder(v, color, isChallenge());
    }

    public static class WorkoutHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview)
        CardView card;
        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.workout_name)
        SweatTextView workoutName;
        @BindView(R.id.program_name)
        SweatTextView programName;
        @BindView(R.id.top_text)
        SweatTextView topText;
        @BindView(R.id.top_text_front_icon)
        AppCompatImageView topTextIcon;
        @BindView(R.id.bottom_text)
        SweatTextView bottomText;

        /**
         * endColor tints the workout name. The bottom row starts out shown only for challenge
         * lists.
         */
        public WorkoutHolder(View itemView, int endColor, boolean isChallenge) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            workoutName.setTextColor(endColor);
            showBottomText(isChallenge);
        }

        /**
         * To hide the row, its height is set to 0 and it is made INVISIBLE, so it takes no space.
         * Showing it restores WRAP_CONTENT and VISIBLE.
         */
        public void showBottomText(boolean show) {
            bottomText.getLayoutParams().height = show ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
            bottomText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
