/*
 * Shows one program week as seven day rows, Monday first, each holding a horizontal strip of
 * planner activity cards. updateWorkoutTemplateFromServer fetches the selected week and passes it
 * to updateWithContents. That method builds mPlannerWeek and daysOfWeek, adds step cards, installs
 * a fresh DayListAdapter and asks GoogleFitHelper for the week's steps. FitCallbacks then fills
 * stepsPerDayList, sets googleFitConnected and rebinds the list, so step cards show live counts.
 * Calendar navigation, resuming, becoming visible and returning from the editor all change or
 * reload mSelectedWeek. Card clicks open the editor, the trophy share screen or the Google Fit
 * permission dialog.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.PlannerEditActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.TrophyShareActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.PlannerActivityType;
import com.evvenix.sweatwithkayla.entities.PlannerActivityWeek;
import com.evvenix.sweatwithkayla.entities.PlannerItem;
import com.evvenix.sweatwithkayla.entities.PlannerWorkoutContent;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.WorkoutWeek;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.ui.widget.PlannerFullCalendarView;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.CalendarUtils;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.GoogleFitHelper;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.UserGoalsUtil;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PlannerFragment extends Fragment {

    private static final String TAG = PlannerFragment.class.getSimpleName();

    /**
     * Formats alert and start times as hour, minute and AM/PM, for example 9:05PM, when the device
     * is not set to 24-hour time.
     */
    private static final SimpleDateFormat TIME_FORMAT_12HR = new SimpleDateFormat("h:mma");

    private RecyclerView mDayList;

    private PlannerActivityWeek mPlannerWeek;

    /**
     * Today at 23:59:59.999. Entries in daysOfWeek use the same time of day, so today's entry
     * compares exactly equal and every earlier day compares lower.
     */
    private Date mCurrentDay;

    private GoogleFitHelper googleFitHelper;

    /**
     * Set true only when weekly step data arrives and false when authentication must be requested;
     * binding uses it to choose between step counts and a connect prompt.
     */
    private boolean googleFitConnected;

    /**
     * Reconnect action handed over by requestAuthenticationToUser; the steps card's permission
     * dialog runs it when the user taps allow.
     */
    private Runnable googleFitRunnable;

    private View mProgress;

    /**
     * Daily step totals read by binding through the item's day index; the list object is never
     * replaced, so it also serves as the lock between the Fit callback that refills it and the
     * binder that reads it.
     */
    private List<Integer> stepsPerDayList = new ArrayList<>();

    // Set when the server answers with error 5003; the next update request is then skipped once
    private boolean skipUpdating = false;

    /**
     * Shared by both click handlers: the first tap clears it and a delayed runnable restores it
     * after 500 ms, so quick repeated taps cannot open two screens.
     */
    private boolean mClickable = true;

    /**
     * Read from the saved state key "calendar_expanded" in onCreateView and refreshed by
     * animateCalendar.
     */
    private boolean calendarExpanded = false;

    /**
     * Gives the short weekday name shown on each day row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEE");

    private PlannerFullCalendarView mCalendarView;

    /**
     * Holds a moment inside the displayed week; updateWithContents derives that week's Monday from
     * it, and the calendar callbacks move it along with mSelectedWeek.
     */
    private Calendar mCurrentCalendar;

    /**
     * Row height is measured once as the list height divided by seven, for example 1400 px gives
     * 200 px rows; later rows and later adapters reuse it.
     */
    private int originalHeight = -1;

    /**
     * Despite its name this holds the measured list width, which is reused for every row.
     */
    private int originalWeight = -1;

    /**
     * Program week number being displayed. It starts at the user's current week and changes by
     * whole weeks as the calendar moves; values below 1 load an empty week.
     */
    private int mSelectedWeek;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the displayed week each time the fragment resumes, so changes made on other
        // screens show up.
        if (mSelectedWeek != 0) {
            updateWorkoutTemplateFromServer(mSelectedWeek);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the fragment becomes visible to the user, as when it is paged into view.
        if (isVisibleToUser && mSelectedWeek != 0) {
            updateWorkoutTemplateFromServer(mSelectedWeek);
        }
    }

    /**
     * Holds one activity card. The click goes one of two ways: tagged cards (completed activities
     * and step cards) open trophy or Google Fit flows, and untagged cards open the editor with the
     * item, day and position set during binding.
     */
    private class DayActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView activityIcon;
        TextView topLine;
        TextView bottomLine;
        TextView clock;
        PlannerItem item;
        boolean editable = true;
        int day;
        int position;

        public DayActivityViewHolder(View itemView) {
            super(itemView);
            activityIcon = (ImageView) itemView.findViewById(R.id.planner_activity_type);
            topLine = (TextView) itemView.findViewById(R.id.planner_activity_topline);
            bottomLine = (TextView) itemView.findViewById(R.id.planner_activity_bottomline);
            clock = (TextView) itemView.findViewById(R.id.planner_scheduled);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (!mClickable) {
                return;
            }
            mClickable = false;
            v.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mClickable = true;
                }
            }, 500);

            // onBindViewHolder sets the tag only on completed non-step items and on step cards, so
            // a null tag means the card should open the editor.
            if (v.getTag() != null) {
                PlannerItem clickedItem = (PlannerItem) v.getTag();
                String itemName = clickedItem.getName();
                // Step cards are recognised by their name matching the localized steps string, the
                // same name updatePlannerWithStepActivities gives them.
                boolean stepsItem = (itemName != null && getString(R.string.steps).equalsIgnoreCase(itemName));
                if (stepsItem) {
                    // If Google Fit is not connected, ask the user to allow it and run the stored reconnect runnable
                    if (!googleFitConnected && googleFitRunnable != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoogleFitPermissionsDialogTheme);
                        builder.setView(R.layout.sweat_summary_google_fit_dialog);
                        final AlertDialog dialog = builder.show();
                        ImageView heart = (ImageView) dialog.findViewById(R.id.sweat_summary_heart);
                        heart.setImageResource(R.drawable.google_fit_icon);
                        dialog.findViewById(R.id.allow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                googleFitRunnable.run();
                                dialog.dismiss();
                            }
                        });
                        dialog.findViewById(R.id.deny).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else if (clickedItem.isCompleted()) {
                        // A completed step card opens the daily goal trophy with the step count
                        // and time stored on the item during binding.
                        CompleteTrophyActivity.startFromDailyGoal(getContext(), getResources().getColor(R.color.sweat_step_color),
                                getString(R.string.daily_step_goal),
                                clickedItem.getStepCount() + " " + getString(R.string.steps), clickedItem.getStepsTime(), Global.getUser().getStepsAchievementCount());
                    }
                } else if (!TextUtils.isEmpty(clickedItem.getWorkoutCategoryType())) {

                    /**
                     * Clicking on a trophy
                     */
                    launchTrophySharePage(clickedItem);
                }
            } else {
                // Finds the card's date by adding the day index to Monday; because daysOfWeek
                // holds end-of-day times, day 2 gives Wednesday at 23:59:59.999.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(daysOfWeek.get(0).getTime());
                calendar.add(Calendar.DAY_OF_MONTH, day);
                // The week passed on is at least 1. A read-only item with an alert passes its
                // alert time, other cases pass the end of the card's day, and the last argument
                // tells the editor whether the item has no alert.
                PlannerEditActivity.start(getActivity(), item, mSelectedWeek < 1 ? 1 : mSelectedWeek, day, position, !editable && item != null && item.getAlertTime() != 0 ? item.getAlertTime() : calendar.getTimeInMillis(), editable, item.getAlertTime() == 0);
            }
        }
    }

    /**
     * Binds one day's items. The user's current week and today's day index are captured when the
     * adapter is built, and binding compares them with mSelectedWeek and dayPosition to decide if
     * a lifestyle activity is already past.
     */
    private class ActivityAdapter extends RecyclerView.Adapter<DayActivityViewHolder> {
        List<PlannerItem> weekList;
        int dayPosition;
        int currentWeek;
        int currentDay;
        boolean editable;

        public ActivityAdapter(List<PlannerItem> weekList, int dayPosition, boolean editable) {
            this.weekList = weekList;
            this.dayPosition = dayPosition;
            currentWeek = Global.getUser().getWeek();
            // Converted to the API's day numbering so it can be compared with dayPosition.
            currentDay = DateTimeUtils.convertCalendarToApiDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            this.editable = editable;
        }

        @Override
        public DayActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_planner_activity_item, parent, false);
            return new DayActivityViewHolder(root);
        }

        @Override
        public void onBindViewHolder(DayActivityViewHolder holder, int position) {
            // Binding runs in three passes: the category type picks top line, colours and icon;
            // the lookupStatus result then replaces the bottom line, icon and tint; step cards are
            // last and are overridden again from Google Fit data.
            PlannerItem item = weekList.get(position);
            int background = getResources().getColor(R.color.progress_bar_back_color);
            int foreground = getResources().getColor(R.color.grey);
            String topLine = item.getCategoryName();
            Log.i(TAG, "Activity: " + item.toString());
            // Rehabilitation items show their own name instead of the category name.
            if ("rehabilitation".equalsIgnoreCase(item.getCategoryType())) {
                topLine = item.getName();
            }
            String bottomLine = getString(R.string.no_time_set);
            String workoutCategoryType = item.getWorkoutCategoryType();
            // Colour of the activity type, only applied once the item is completed (or steps are shown)
            int baseColor = -1;
            int startColor = -1;
            int endColor = -1;
            int icon = -1;
            // Known category strings map to indexes 0 to 5; any other string leaves the index at
            // -1, no case matches, and colours and icon keep their -1 defaults.
            if (workoutCategoryType != null) {
                int activityType = -1;
                switch (item.getWorkoutCategoryType()) {
                    case "resistance":
                        activityType = 0;
                        break;
                    case "cardio":
                        activityType = 1;
                        break;
                    case "recovery":
                        activityType = 2;
                        break;
                    case "challenge":
                        activityType = 3;
                        break;
                    case "steps":
                        activityType = 4;
                        break;
                    case "lifestyle":
                        activityType = 5;
                        break;
                }
                switch (activityType) {
                    case 0:
                        baseColor = getResources().getColor(R.color.resistance_base_color);
                        startColor = R.color.sweat_summary_gradient_resistance_start;
                        endColor = R.color.sweat_summary_gradient_resistance_end;
                        icon = R.drawable.sweat_summary_resistance;
                        // Resistance cards show the workout's own name rather than its category.
                        topLine = item.getName();
                        break;

                    case 1:
                        baseColor = getResources().getColor(R.color.cardio_base_color);
                        startColor = R.color.sweat_summary_gradient_cardio_start;
                        endColor = R.color.sweat_summary_gradient_cardio_end;
                        icon = R.drawable.sweat_summary_cardio;
                        break;

                    case 2:
                        baseColor = getResources().getColor(R.color.recovery_base_color);
                        startColor = R.color.sweat_summary_gradient_recovery_start;
                        endColor = R.color.sweat_summary_gradient_recovery_end;
                        icon = R.drawable.sweat_summary_recovery;
                        break;

                    case 3:
                        baseColor = getResources().getColor(R.color.challenge_base_color);
                        startColor = R.color.sweat_summary_gradient_challenge_start;
                        endColor = R.color.sweat_summary_gradient_challenge_end;
                        icon = R.drawable.sweat_summary_challenge;
                        break;

                    case 4:
                        baseColor = getResources().getColor(R.color.steps_purple);
                        startColor = R.color.sweat_summary_gradient_steps_start;
                        endColor = R.color.sweat_summary_gradient_steps_end;
                        icon = R.drawable.sweat_summary_steps;
                        break;

                    case 5:
                        baseColor = getResources().getColor(R.color.lifestyle_base_color);
                        startColor = R.color.sweat_summary_gradient_lifestyle_start;
                        endColor = R.color.sweat_summary_gradient_lifestyle_end;
                        icon = R.drawable.ic_lifestyle_outline;
                        topLine = item.getUserActivityType().getName();
                        Date time = new Date();
                        time.setTime(item.getStartTime());
                        // Shows Completed when the displayed week is earlier, the day is earlier
                        // in the current week, or it is today and the item is past. For example,
                        // week 5 of 5 with dayPosition 2 and currentDay 3 gives Completed;
                        // otherwise the bottom line reads Set plus the start time.
                        bottomLine = (mSelectedWeek < currentWeek) || (mSelectedWeek == currentWeek && dayPosition < currentDay) || (mSelectedWeek == currentWeek && dayPosition == currentDay && item.isInThePast())
                                ? getResources().getString(R.string.completed) : getResources().getString(R.string.set) + " • " + (DateTimeUtils.is24HourFormat(getContext()) ? DateTimeUtils.TIME_24_HOUR_FORMAT.format(time) : TIME_FORMAT_12HR.format(time));
                        break;
                }
            } else {
                // Items without a workout category type are either step cards, found by name, or
                // user lifestyle entries that have neither a category id nor a name.
                String name = item.getName();
                if (item.getCategoryId() != 0 || (name != null && !TextUtils.isEmpty(name))) {
                    boolean stepItem = (name != null && getString(R.string.steps).equalsIgnoreCase(name));
                    if (stepItem) {
                        baseColor = getResources().getColor(R.color.steps_purple);
                        startColor = R.color.sweat_summary_gradient_steps_start;
                        endColor = R.color.sweat_summary_gradient_steps_end;
                        icon = R.drawable.sweat_summary_steps;
                    }
                } else {
                    // With no category id and no name, the item is shown as a user lifestyle
                    // activity named after its activity type, with the same past or set time rule
                    // as above.
                    startColor = R.color.sweat_summary_gradient_lifestyle_start;
                    endColor = R.color.sweat_summary_gradient_lifestyle_end;
                    baseColor = getResources().getColor(R.color.lifestyle_base_color);
                    icon = R.drawable.ic_lifestyle_outline;
                    topLine = item.getUserActivityType().getName();
                    Date time = new Date();
                    time.setTime(item.getStartTime());
                    bottomLine = (mSelectedWeek < currentWeek) || (mSelectedWeek == currentWeek && dayPosition < currentDay) || (mSelectedWeek == currentWeek && dayPosition == currentDay && item.isInThePast())
                            ? getResources().getString(R.string.completed) : (getResources().getString(R.string.set) + " • " + (DateTimeUtils.is24HourFormat(getContext()) ? DateTimeUtils.TIME_24_HOUR_FORMAT.format(time) : TIME_FORMAT_12HR.format(time)));
                }
            }

            int status = lookupStatus(item);
            Log.i(TAG, "Status: " + PlannerActivityType.getStatusString(status));
            holder.editable = editable;
            // Holders are recycled, so the tag and clock left by a previous item are cleared
            // first; a stale tag would send an editable card to the trophy page.
            holder.itemView.setTag(null);
            holder.clock.setVisibility(View.GONE);
            // Completed non-step items get a tick, the category colour as both text colour and
            // background tint, and a tag, so a tap opens the trophy share page.
            if (status == 0 && !"steps".equalsIgnoreCase(workoutCategoryType)) {
                bottomLine = getResources().getString(R.string.complete);
                icon = R.drawable.ic_tick_outline;
                holder.itemView.setTag(item);
                background = baseColor;
                foreground = background;
            } else if (status == 3) {
                Log.i(TAG, "Setting INCOMPLETE: ItemID: " + item.getId());
                bottomLine = getResources().getString(R.string.incomplete);
                icon = R.drawable.ic_cross_outline;
            } else if (status == 1 && !"lifestyle".equalsIgnoreCase(workoutCategoryType)) {
                Date time = new Date();
                time.setTime(item.getAlertTime());
                bottomLine = getResources().getString(R.string.set) + " • " + (DateTimeUtils.is24HourFormat(getContext()) ? DateTimeUtils.TIME_24_HOUR_FORMAT.format(time) : TIME_FORMAT_12HR.format(time));
            } else if (!"lifestyle".equalsIgnoreCase(workoutCategoryType)) {
                holder.clock.setVisibility(View.VISIBLE);
                holder.clock.setTypeface(FontUtils.getFontAwesome(getActivity()));
                holder.clock.setText("\uf017");
                holder.clock.setTextColor(foreground);
                holder.clock.setAlpha(0.6f);
            }
            // Step cards are always tagged so a tap reaches the steps branch of onClick; the clock
            // is made invisible rather than gone, so it keeps its space.
            if ("steps".equalsIgnoreCase(workoutCategoryType)) {
                holder.itemView.setTag(item);
                holder.clock.setVisibility(View.INVISIBLE);
                if (googleFitConnected) {
                    // Compares the day's total with the user's step goal, for example 12000 steps
                    // against a 10000 goal shows Complete. The completed flag and step count are
                    // written back to the item for the trophy launched from onClick.
                    if (stepsPerDayList != null && stepsPerDayList.size() > 0) {
                        synchronized (stepsPerDayList) {
                            int dayOfWeek = item.getDay();
                            if (stepsPerDayList.get(dayOfWeek) >= new UserGoalsUtil(getActivity()).getStepsGoal()) {
                                bottomLine = getResources().getString(R.string.complete);
                                item.setCompleted(true);
                            } else {
                                item.setCompleted(false);
                                bottomLine = stepsPerDayList.get(dayOfWeek) + " " + getString(R.string.steps);
                            }
                            item.setStepCount(stepsPerDayList.get(dayOfWeek));
                        }
                    } else {
                        // Fit is connected but no weekly totals have arrived yet, so the bottom
                        // line stays empty.
                        bottomLine = "";
                    }
                    background = baseColor;
                    foreground = background;
                } else {
                    // Without a Fit connection the card asks the user to connect; tapping it shows
                    // the permission dialog when a reconnect runnable is stored.
                    bottomLine = getString(R.string.connect);
                }
            }


            ImageUtils.setIconGradient(getActivity(), startColor, endColor,
                    icon, holder.activityIcon);
            holder.topLine.setText(topLine);
            holder.topLine.setTextColor(foreground);
            holder.topLine.setAlpha(0.6f);
            holder.bottomLine.setText(bottomLine);
            holder.bottomLine.setTextColor(foreground);
            holder.bottomLine.setAlpha(0.6f);
            // Tints the card background with the chosen colour; an alpha of 51 out of 255 leaves
            // it at 20 percent opacity.
            holder.itemView.getBackground().setColorFilter(background, PorterDuff.Mode.SRC_ATOP);
            holder.itemView.getBackground().setAlpha(51);
            holder.topLine.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
            holder.bottomLine.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
            holder.bottomLine.setAlpha(0.6f);
            // Saved for onClick, which opens the editor for this item, day and position.
            holder.item = item;
            holder.day = dayPosition;
            holder.position = position;
        }

        @Override
        public int getItemCount() {
            return weekList != null ? weekList.size() : 0;
        }
    }

    // Status codes: 0 completed, 1 alert still ahead, 3 alert already passed, 2 no alert set
    private int lookupStatus(PlannerItem item) {
        if (item.isCompleted()) {
            return 0;
        }
        Log.i(TAG, "PlannerItemID: " + item.getId() + ", AlertTime: " + item.getAlertTime());
        // An alert time of 0 means no alert, which falls through to status 2.
        if (item.getAlertTime() != 0) {
            Date alertTime = parseAlertTime(item.getAlertTime());
            long now = Calendar.getInstance().getTimeInMillis();
            Date nowDate = Calendar.getInstance().getTime();
            Log.i(TAG, String.format("AlertDate: %s\\nCurrentDate: %s", DateTimeUtils.DATE_DEBUG.format(alertTime), DateTimeUtils.DATE_DEBUG.format(nowDate)));
            // An alert exactly at the current millisecond still counts as upcoming (status 1);
            // only strictly earlier alerts give status 3.
            if (alertTime != null && alertTime.getTime() >= now) {
                return 1;
            } else if (alertTime != null && alertTime.getTime() < now) {
                return 3;
            }
        }
        return 2;
    }

    /**
     * One day row with its date labels, its activity strip and an add button; the add button opens
     * the editor for a new item on that day.
     */
    private class DayListRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dayOfMonth;
        TextView dayOfWeek;
        RecyclerView activityList;
        ImageView addActivity;
        View divider;

        public DayListRowViewHolder(View itemView) {
            super(itemView);
            dayOfMonth = (TextView) itemView.findViewById(R.id.planner_day);
            dayOfWeek = (TextView) itemView.findViewById(R.id.planner_week_day);
            activityList = (RecyclerView) itemView.findViewById(R.id.planner_day_activity_list);
            addActivity = (ImageView) itemView.findViewById(R.id.planner_add_activity);
            divider = itemView.findViewById(R.id.divider);
            addActivity.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (!mClickable) {
                return;
            }
            // The new item's default time is the row's date, Monday's end-of-day time plus the row
            // position in days.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(daysOfWeek.get(0).getTime());
            calendar.add(Calendar.DAY_OF_MONTH, getAdapterPosition());
            mClickable = false;
            v.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mClickable = true;
                }
            }, 500);
            // A null item and position -1 ask the editor for a new entry, with the week clamped to
            // at least 1.
            PlannerEditActivity.start(getActivity(), null, mSelectedWeek < 1 ? 1 : mSelectedWeek, getAdapterPosition(), -1, calendar.getTimeInMillis());
        }
    }

    /**
     * Always shows seven rows, one per entry in daysOfWeek, so updateWithContents must have built
     * that list first.
     */
    private class DayListAdapter extends RecyclerView.Adapter<DayListRowViewHolder> {

        @Override
        public DayListRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_planner_day_row, parent, false);
            RecyclerView.LayoutParams layoutParams;
            // Row size is taken from the parent's measured size the first time a holder is
            // created, so all seven rows fill the visible list.
            if (originalHeight == -1) {
                originalHeight = parent.getMeasuredHeight() / daysOfWeek.size();
            }
            if (originalWeight == -1) {
                originalWeight = parent.getMeasuredWidth();
            }
            layoutParams = new RecyclerView.LayoutParams(originalWeight, originalHeight);
            root.setLayoutParams(layoutParams);
            return new DayListRowViewHolder(root);
        }

        @Override
        public void onBindViewHolder(DayListRowViewHolder holder, int position) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(daysOfWeek.get(position));
            String dayOfWeekString = dateFormat.format(daysOfWeek.get(position));
            holder.dayOfMonth.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
            holder.dayOfMonth.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
            holder.dayOfWeek.setTypeface(FontUtils.getOpenSansSemiBold(getActivity()));
            holder.dayOfWeek.setText(dayOfWeekString);
            // Both dates sit at 23:59:59.999, so only earlier days count as past and today stays
            // editable; past days hide the add button and get a read-only activity strip.
            boolean dateInPast = daysOfWeek.get(position).getTime() < mCurrentDay.getTime();
            if (dateInPast) {
                holder.dayOfWeek.setTextColor(getResources().getColor(R.color.text_grey));
                holder.dayOfMonth.setTextColor(getResources().getColor(R.color.text_grey));
                holder.addActivity.setVisibility(View.GONE);
            } else {
                holder.dayOfWeek.setTextColor(getResources().getColor(R.color.sweat_pink));
                holder.dayOfMonth.setTextColor(getResources().getColor(R.color.sweat_pink));
            }
            holder.activityList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // Each bind builds a new ActivityAdapter over that day's list from mPlannerWeek, with
            // editing allowed only for today and later.
            holder.activityList.setAdapter(new ActivityAdapter(mPlannerWeek.getWeeklyPlannerList().get(position), position, !dateInPast));
            holder.activityList.getAdapter().notifyDataSetChanged();
            // The divider is hidden on the last row only.
            holder.divider.setVisibility(position >= getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return daysOfWeek.size();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_planner, container, false);
        mDayList = (RecyclerView) root.findViewById(R.id.planner_day_list_vertical);
        mDayList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mProgress = root.findViewById(R.id.drop_loading_gauge);
        mCalendarView = (PlannerFullCalendarView) root.findViewById(R.id.planner_header_calendar);
        mCalendarView.setCalendarCallback(new PlannerFullCalendarView.CalendarCallback() {

            @Override
            public void onNextWeek(Calendar startCalendar) {

                // Moving one week forward keeps mCurrentCalendar and mSelectedWeek in step before
                // reloading.
                mCurrentCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
                mSelectedWeek += 1;
                updateWorkoutTemplateFromServer(mSelectedWeek);

            }

            @Override
            public void onPreviousWeek(Calendar startCalendar) {

                mCurrentCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
                mSelectedWeek -= 1;
                updateWorkoutTemplateFromServer(mSelectedWeek);
            }

            @Override
            public void onNextMonth(Calendar startCalendar) {
                // Month navigation is handled like choosing a week, so mSelectedWeek moves by the
                // number of weeks between the two calendars.
                onWeekSelect(startCalendar);
            }

            @Override
            public void onPreviousMonth(Calendar startCalendar) {
                onWeekSelect(startCalendar);
            }

            @Override
            public void onWeekSelect(Calendar startCalendar) {

                // For example, choosing a week two weeks after the displayed one adds 2 to
                // mSelectedWeek before reloading.
                int weeksDiff = CalendarUtils.differenceInWeeks(mCurrentCalendar, startCalendar);
                mCurrentCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
                mSelectedWeek += weeksDiff;
                updateWorkoutTemplateFromServer(mSelectedWeek);
            }
        });
        if (savedInstanceState != null) {
            calendarExpanded = savedInstanceState.getBoolean("calendar_expanded", false);
        }
        if (calendarExpanded) {
            // Re-expands the calendar if it was expanded before the view was recreated.
            animateCalendar();
        }
        googleFitHelper = new GoogleFitHelper(new FitCallbacks());
        googleFitHelper.onCreate();
        Calendar calendar = Calendar.getInstance();
        // Today is stored at its last millisecond so date comparisons line up with daysOfWeek.
        setTimeToAlmostMidnight(calendar);
        mCurrentDay = calendar.getTime();
        mCurrentCalendar = Calendar.getInstance();
        mSelectedWeek = Global.getUser().getWeek();
        updateWorkoutTemplateFromServer(mSelectedWeek);
        return root;
    }

    /**
     * Moves the calendar to the last millisecond of its day, the time used for mCurrentDay and
     * every daysOfWeek entry.
     */
    private void setTimeToAlmostMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Sets hour, minute and second to zero; updateWithContents uses it for the start of the Google
     * Fit read range.
     */
    private void setToVeryStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the Google Fit helper together with the fragment.
        googleFitHelper.onStop();
    }

    /**
     * One 5003 error sets skipUpdating, which swallows exactly the next call. Otherwise progress
     * is shown and weeks below 1 get empty content without a request. Progress is hidden again by
     * the error callbacks or, after a success, by the Google Fit callbacks.
     */
    private void updateWorkoutTemplateFromServer(final int requestedWeek) {
        if (skipUpdating) {
            skipUpdating = false;
            return;
        }
        mProgress.setVisibility(View.VISIBLE);
        final SweatActivity sweatActivity = ((SweatActivity) getActivity());
        if (sweatActivity == null) {
            return;
        }
        if (requestedWeek < 1) {
            updateWithContents(PlannerWorkoutContent.getEmpty());
            return;
        }
        NetworkUtils.getRetrofit().create(Apis.UserActivitiesPlanner.class).getActivitiesList(requestedWeek).enqueue(new NetworkCallback<PlannerWorkoutContent>(sweatActivity) {
            @Override
            public void onResult(PlannerWorkoutContent result) {
                // A reply is applied only if the host is still attached and shown and the week is
                // still selected, so a slow reply for week 5 cannot overwrite week 6 after the
                // user moves on.
                if (PlannerFragment.this.getActivity() != null
                        && ((SweatActivity) PlannerFragment.this.getActivity()).isShown()
                        && requestedWeek == mSelectedWeek) {
                    updateWithContents(result);
                }
            }

            @Override
            public void handleError(ApiError error) {
                final SweatActivity sweatActivity = ((SweatActivity) PlannerFragment.this.getActivity());
                if (sweatActivity != null) {
                    ApiLogicHandler.processError(error, sweatActivity);
                }
                // Error code 5003 suppresses the next reload, such as the one onResume triggers
                // after the error handling.
                if (error.getCode() == 5003) {
                    skipUpdating = true;
                }
                Crashlytics.log(Log.ERROR, "Planer", "Planner workout failed to load from server: " + error.getMessage());
                LogUtils.log("PLANNER", "Error requesting planner data: " + error.getMessage());
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSubscriptionExpired(int code) {
                final SweatActivity sweatActivity = ((SweatActivity) PlannerFragment.this.getActivity());
                if (sweatActivity != null) {
                    // The expiry code is passed on only while a host activity is attached; the
                    // progress view is hidden either way.
                    ApiLogicHandler.handleExpiration(code);
                }
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The seven dates of the displayed week, Monday to Sunday, each at 23:59:59.999; replaced by
     * updateWithContents and read by both adapters and the click handlers.
     */
    private List<Date> daysOfWeek;

    /**
     * Rebuilds the whole week from server content. The order matters: daysOfWeek must exist before
     * step cards are added and before the new DayListAdapter binds, and the Fit read comes last so
     * its callback can refresh the bound list.
     */
    private void updateWithContents(PlannerWorkoutContent content) {
        Calendar startOfWeek = Calendar.getInstance();
        // Monday is set as the first day so setting DAY_OF_WEEK to MONDAY moves back to this
        // week's Monday, not forward, whatever the locale's default.
        startOfWeek.setFirstDayOfWeek(Calendar.MONDAY);
        startOfWeek.setTime(mCurrentCalendar.getTime());
        startOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        setToVeryStartOfDay(startOfWeek);

        Calendar endOfWeek = Calendar.getInstance();
        endOfWeek.setTimeInMillis(startOfWeek.getTimeInMillis());
        // The end of the range is one week after Monday's start, moved to the last millisecond of
        // that day.
        endOfWeek.add(Calendar.WEEK_OF_YEAR, 1);
        setTimeToAlmostMidnight(endOfWeek);

        mPlannerWeek = new PlannerActivityWeek();
        // Groups the content into per-day lists, with startOfWeek as day 0; binding reads them by
        // row position.
        mPlannerWeek.setSevenDayWeek(content, startOfWeek);

        daysOfWeek = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(mCurrentCalendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        setTimeToAlmostMidnight(calendar);
        // The Monday entry uses the end-of-day time, and each following day adds one calendar day,
        // giving seven entries in all.
        daysOfWeek.add(0, calendar.getTime());

        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            daysOfWeek.add(i, calendar.getTime());
        }

        updatePlannerWithStepActivities(mPlannerWeek);
        mDayList.setAdapter(new DayListAdapter());

        // Asks Google Fit for this range; the totals arrive later in onWeeklyStepsReceived, which
        // refreshes the list.
        googleFitHelper.onStartWithDateRange(startOfWeek.getTimeInMillis(), endOfWeek.getTimeInMillis());
    }

    /**
     * Add a steps item at the top of each day up to today when Google Fit is connected,
     * otherwise only for today
     */
    private void updatePlannerWithStepActivities(PlannerActivityWeek plannerActivityWeek) {
        List<List<PlannerItem>> weeklyPlannerList = plannerActivityWeek.getWeeklyPlannerList();
        for (int i = 0; i < weeklyPlannerList.size(); i++) {
            // With Fit connected, every day up to and including today gets a step card; otherwise
            // only the exact match with today does. For example, on a Wednesday with Fit
            // connected, Monday to Wednesday each get one.
            if ((Global.getGoogleFitConnected() && daysOfWeek.get(i).getTime() <= mCurrentDay.getTime())
                    || daysOfWeek.get(i).getTime() == mCurrentDay.getTime()) {
                PlannerItem plannerItem = new PlannerItem();
                plannerItem.setCategoryName(getString(R.string.steps));
                plannerItem.setName(getString(R.string.steps));
                plannerItem.setWorkoutCategoryType("steps");
                plannerItem.setDay(i);
                plannerItem.setStartTime(daysOfWeek.get(i).getTime());
                // Inserted at index 0 so the step card leads the day's strip.
                weeklyPlannerList.get(i).add(0, plannerItem);
            }
        }
    }

    /**
     * Turns an alert timestamp in milliseconds into a Date for comparison with the current time.
     */
    private Date parseAlertTime(long alertTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alertTime);
        return calendar.getTime();
    }

    /**
     * Connects GoogleFitHelper to this fragment: it exposes the host activity and fragment
     * manager, and turns helper events into changes of the step state and the progress view.
     */
    private class FitCallbacks implements GoogleFitHelper.Callbacks {

        @Override
        public SweatActivity getActivity() {
            return (SweatActivity) PlannerFragment.this.getActivity();
        }

        @Override
        public FragmentManager getFragmentManager() {
            return PlannerFragment.this.getFragmentManager();
        }

        @Override
        public void onStepsReceived(int steps) {
            Log.d("STEPS", "Current day steps: " + steps);
        }

        @Override
        public void onWeeklyStepsReceived(HashMap<String, Integer> weeklySteps) {
            Log.d("STEPS", "Weekly steps: " + weeklySteps);

            // Replaces the totals under the same lock the binder uses, so a bind never reads a
            // half-filled list.
            synchronized (stepsPerDayList) {
                stepsPerDayList.clear();
                stepsPerDayList.addAll(weeklySteps.values());
            }
            googleFitConnected = true;
            // The callback may arrive off the main thread, so the rebind and progress change are
            // posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDayList != null && mDayList.getAdapter() != null) {
                        mDayList.getAdapter().notifyDataSetChanged();
                    }
                    if (mProgress != null) {
                        mProgress.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onGoogleClientConnectedWithPermissions() {
            // Step history is read only after the client connects with permissions.
            googleFitHelper.readHistoricalStepsAsync();
        }

        @Override
        public void onResolutionFailed(Runnable errorDialog) {
            // The helper may pass a Play services error dialog; it is shown only when present.
            mProgress.setVisibility(View.GONE);
            // The helper hands over the Play services error dialog when it has one to show.
            if (errorDialog != null) {
                errorDialog.run();
            }
        }

        @Override
        public void onGoogleClientConnectedWithoutPermissions(boolean errorPermissionNoAccountSelected) {
            // requestAuthenticationToUser keeps the permission request for later and hides the
            // progress; nothing more is read without permissions.
        }

        @Override
        public void onStepsReadingFailed() {
            mProgress.setVisibility(View.GONE);
        }

        @Override
        public void onWaterReceived(float amountDrunk) {
        }

        @Override
        public boolean isShown() {
            // The fragment counts as shown only while it is both visible and resumed.
            return isVisible() && isResumed();
        }

        @Override
        public void requestAuthenticationToUser(final Runnable runnable) {
            // Marks Fit as disconnected both globally and locally and keeps the helper's runnable,
            // so step cards show the connect prompt and their dialog can run the runnable later.
            Global.setGoogleFitConnected(false);
            googleFitRunnable = runnable;
            googleFitConnected = false;
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the calendar's expanded state and records the result for later view recreation.
     */
    public void animateCalendar() {
        mCalendarView.animateCalendar();
        calendarExpanded = mCalendarView.isExpanded();
    }

    /*
     * If a planner item related to a trophy, launch an activity to show trophy
     */
    private void launchTrophySharePage(PlannerItem item) {
        String programName = "";

        long itemProgramId = item.getProgram().getId();
        long currentProgramID = Global.getUser().getProgram().getId();
        int currentPlanerWeek = Global.getUser().getWeek();
        // Uses the program's week group name when the item belongs to the user's current program
        // and week, and the program's short name otherwise.
        if (itemProgramId == currentProgramID && mSelectedWeek == currentPlanerWeek) {
            programName = Global.getUser().getProgram().getWorkoutWeekGroupName();
        } else {
            programName = item.getProgram().getAcronym();
        }

        String weekTitle = "";
        int totalActivities = 0;
        int completedActivities = 0;
        String bottomLeftCaption = "";
        String bottomRightCaption = "";
        String rightExtra = "";

        int trophyImage = R.drawable.trophy_icon_tick;

        ArrayList<WorkoutWeek> workoutWeekArrayList = item.getProgram().getWorkoutWeeks();
        // The title depends on whether the program's first workout week is an intro week;
        // otherwise it uses the user's current week number, not mSelectedWeek.
        if (workoutWeekArrayList.get(0).isIntro()) {
            weekTitle = getString(R.string.introduction_week);
        } else {
            weekTitle = getString(R.string.week) + " " + Global.getUser().getWeek();
        }

        List<ProgressToday> progressToday = Global.getUser().getProgress();
        // Takes counts from the first progress entry whose category code matches the item, for
        // example "3 of 4"; if none matches, the totals stay 0 and the right caption stays empty.
        for (ProgressToday today : progressToday) {
            if (today.getCategoryCodeName().equalsIgnoreCase(item.getCategoryType())) {
                completedActivities = today.getCompleted();
                bottomRightCaption = completedActivities + " " + getResources().getString(R.string.of)
                        + " " + today.getTotal();

                totalActivities = today.getTotal();
                break;
            }
        }


        bottomLeftCaption = item.getCategoryName();

        // Challenges show the time of the last completed workout and the empty trophy image in
        // place of the tick.
        if ("challenge".equals(item.getCategoryType())) {
            rightExtra = DateTimeUtils.getTime(Global.getLastCompleteWorkoutTime());
            trophyImage = R.drawable.trophy_icon_empty;
        }


        int programColor = Subcategory.getColor(getContext(), item.getCategoryType());
        startActivity(new Intent(getActivity(), TrophyShareActivity.class)
                .putExtra("program_name", programName)
                .putExtra("workout_name", item.getName())
                .putExtra("week_name", weekTitle)
                .putExtra("total", totalActivities)
                .putExtra("complete", completedActivities)
                .putExtra("progress_left_label", bottomLeftCaption)
                .putExtra("progress_right_label", bottomRightCaption)
                .putExtra("color", programColor)
                .putExtra("image", item.getFocusImage())
                .putExtra("trophy", trophyImage)
                .putExtra("trophy_text", rightExtra));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current week is reloaded only when PLANNER_EDIT_REQUEST returns RESULT_OK and a week is set.
        if (requestCode == PlannerEditActivity.PLANNER_EDIT_REQUEST && resultCode == Activity.RESULT_OK) {
            if (mSelectedWeek != 0) {
                updateWorkoutTemplateFromServer(mSelectedWeek);
            }
        }
    }

    /**
     * Passes the result of a Google API resolution screen on to the helper so it can continue
     * connecting.
     */
    public void onGoogleApiResolveActivityResult(int requestCode, int resultCode, Intent data) {
        googleFitHelper.onGoogleApiResolveActivityResult(requestCode, resultCode);
    }

}
