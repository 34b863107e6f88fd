/*
 * Shows a full-width dialog to book, move or delete one planner workout. A PlannerEvent travels in
 * the arguments as JSON. onCreateDialog rebuilds it, and bindEvent fills the day cells from today,
 * preselects a day and, for a scheduled event, the time. Confirm and delete call
 * EventEditViewModel and observe the LiveData it returns. Success updates the event, sends
 * tracking, dismisses and then notifies the PlannerEventUpdater; failure shows a retry view that
 * reruns the last action. isBooked decides between schedule and reschedule and whether delete is
 * offered.
 */
package com.evvenix.sweatwithkayla.planner;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.ui.PlannerWorkoutInformation;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.planner.viewmodel.EventEditViewModel;
import com.evvenix.sweatwithkayla.planner.viewmodel.EventEditViewModelFactory;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatPicker;
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatTimePicker;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Books a workout on the planner, or moves or deletes a booked one: a row of the coming days, a
 * time of day and a confirm button. The screen that opened it hears of the change through
 * PlannerEventUpdater, as the activity or the parent fragment.
 */
public class EventEditPopup extends SweatDialog {

    /**
     * The tag the popup is shown under; the ARG_ keys name the argument entries that popup writes
     * and onCreateDialog reads.
     */
    private static final String TAG = "event_edit_popup";
    private static final String ARG_EVENT = "arg_event";
    private static final String ARG_COLOR = "arg_color";
    private static final String ARG_SOURCE = "arg_source";
    /**
     * How many days, today included, a workout can be booked ahead.
     */
    private static final int BOOKABLE_DAYS = 14;

    /**
     * A screen that shows planner events and refreshes them after a change made in this popup.
     */
    public interface PlannerEventUpdater {
        /**
         * Called after the popup has dismissed itself following a successful delete.
         */
        void onEventDeleted();

        /**
         * Receives the event with its new scheduled time and the scheduled state already set.
         */
        void onEventUpdated(PlannerEvent plannerEvent);
    }

    @BindView(R.id.root)
    View root;
    @BindView(R.id.title)
    SweatTextView titleView;
    @BindView(R.id.date_list)
    RecyclerView dateList;
    @BindView(R.id.time_picker)
    SweatTimePicker timePicker;
    @BindView(R.id.delete_event_layout)
    View deleteEventLayout;
    @BindView(R.id.delete_icon)
    AppCompatImageView deleteIcon;
    @BindView(R.id.delete_event)
    SweatTextView deleteEvent;
    @BindView(R.id.button_layout)
    View bottomButton;
    @BindView(R.id.button_text)
    SweatTextView buttonTextView;
    @BindView(R.id.loading_gauge)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.progress)
    DropLoadingGauge fullDialogLoading;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.retry_layout)
    View retryLayout;

    /**
     * Rebuilt from the arguments in onCreateDialog and changed in place after a successful save.
     */
    private PlannerEvent plannerEvent;
    private String source;
    /**
     * A resolved colour int, not a resource id; it fills the confirm button and the chosen day
     * cell.
     */
    private int color;
    private EventEditViewModel viewModel;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Start-of-day timestamps with today at index 0; DateAdapter shows them and selectedDay
     * indexes into them.
     */
    private final List<Long> days = new ArrayList<>();
    private int selectedDay;
    /**
     * The action to repeat when the user taps retry after a failure.
     */
    private Runnable lastAction;

    /**
     * Opens the popup for an event that is booked or about to be.
     *
     * @param color the colour resource of the workout's category
     */
    public static void popup(FragmentManager fragmentManager, PlannerEvent plannerEvent, int color, String source) {
        EventEditPopup popup = new EventEditPopup();
        Bundle args = new Bundle();
        // The event is kept as JSON in the arguments, which the FragmentManager restores with the
        // fragment, so it survives the dialog being recreated.
        args.putString(ARG_EVENT, new Gson().toJson(plannerEvent));
        args.putInt(ARG_COLOR, color);
        args.putString(ARG_SOURCE, source);
        popup.setArguments(args);
        popup.show(fragmentManager, TAG);
    }

    /**
     * Opens the popup to book a workout the program recommends for the given week and weekday.
     */
    public static void popup(FragmentManager fragmentManager, PlannerWorkoutInformation workoutInformation, String dashboardItem,
                             int recommendedWeek, int recommendedWeekDay, int color, String source) {
        PlannerEvent event = new PlannerEvent();
        event.setEventType("workout");
        // Marked unscheduled, so isBooked is false and the popup offers Book, with no delete
        // option.
        event.setEventState(PlannerEvent.STATE_UNSCHEDULED);
        event.setWorkoutId(workoutInformation.getId());
        event.setProgramId(workoutInformation.getProgramId());
        event.setName(workoutInformation.getName());
        event.setWorkoutName(workoutInformation.getName());
        event.setSubCategoryType(workoutInformation.getSubCategoryType());
        event.setOptional(workoutInformation.isOptional());
        // The event counts as part of the user's program unless the workout is flagged as another
        // workout.
        event.setMyProgram(!workoutInformation.isOtherWorkout());
        event.setDashboardItem(dashboardItem);
        event.setRecommended(true);
        event.setRecommendedProgramWeek(recommendedWeek);
        event.setRecommendedWeekDay(recommendedWeekDay);
        popup(fragmentManager, event, color, source);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.event_edit_popup, null);
        // Views are bound before bindEvent runs, since bindEvent reads and writes these views.
        ButterKnife.bind(this, view);

        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.FullScreenDialogTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Gson returns null for a missing JSON string, so an absent argument falls back to an
        // empty event instead of failing later in bindEvent.
        plannerEvent = new Gson().fromJson(args.getString(ARG_EVENT), PlannerEvent.class);
        if (plannerEvent == null) {
            plannerEvent = new PlannerEvent();
        }
        // ARG_COLOR holds a colour resource, resolved here; it defaults to the resistance base
        // colour when absent.
        color = ContextCompat.getColor(requireContext(), args.getInt(ARG_COLOR, R.color.resistance_base_color));
        source = args.getString(ARG_SOURCE);
        // Scoped to this dialog, so the view model lives as long as the popup and its LiveData
        // observers.
        viewModel = new ViewModelProvider(this, new EventEditViewModelFactory(requireActivity().getApplication())).get(EventEditViewModel.class);

        bindEvent();
        return dialog;
    }

    /**
     * Booked means a non-zero id and a scheduled or incomplete state. It picks Save over Book,
     * shows delete, and makes confirm reschedule instead of schedule.
     */
    private boolean isBooked() {
        return plannerEvent.getId() != 0
                && (PlannerEvent.STATE_SCHEDULED.equals(plannerEvent.getEventState())
                || PlannerEvent.STATE_INCOMPLETE.equals(plannerEvent.getEventState()));
    }

    private void bindEvent() {
        titleView.setText(plannerEvent.getWorkoutName());
        buttonTextView.setText(isBooked() ? R.string.save : R.string.book);
        bottomButton.setBackgroundColor(color);
        deleteEventLayout.setVisibility(isBooked() ? View.VISIBLE : View.GONE);
        deleteIcon.setVisibility(isBooked() ? View.VISIBLE : View.GONE);
        deleteEvent.setVisibility(isBooked() ? View.VISIBLE : View.GONE);
        // Every loading and retry view starts hidden with the content shown, so a bind always
        // opens in the idle state.
        loadingGauge.setVisibility(View.GONE);
        fullDialogLoading.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

        long today = DateHelper.startOfDay(System.currentTimeMillis());
        days.clear();
        for (int i = 0; i < BOOKABLE_DAYS; i++) {
            days.add(DateHelper.addDays(i, today));
        }
        selectedDay = 0;
        // An existing scheduled date wins; otherwise a recommended weekday is turned into that day
        // of the current week. Example: if dateInWeek gives a date two days after today,
        // selectedDay becomes 2.
        long preselected = 0;
        if (plannerEvent.getScheduledDate() > 0) {
            preselected = plannerEvent.getScheduledDateInMilliSec();
        } else if (plannerEvent.isRecommended() && plannerEvent.getRecommendedWeekDay() > 0) {
            preselected = DateHelper.dateInWeek(today, plannerEvent.getRecommendedWeekDay());
        }
        // A preselected date before today or past the last bookable day matches no cell and leaves
        // selectedDay at 0.
        for (int i = 0; i < days.size(); i++) {
            if (preselected > 0 && DateHelper.startOfDay(preselected) == days.get(i)) {
                selectedDay = i;
            }
        }
        // Only a scheduled event moves the wheels; otherwise the picker keeps whatever time it
        // starts with.
        if (plannerEvent.getScheduledDate() > 0) {
            setTime(plannerEvent.getScheduledDateInMilliSec());
        }
        dateList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dateList.setAdapter(new DateAdapter());
        dateList.scrollToPosition(selectedDay);
    }

    /**
     * The picker's three wheels are its hour (1 to 12), minute and AM/PM columns, in that order.
     */
    private void setTime(long timeStamp) {
        Calendar calendar = DateHelper.getCalendar();
        calendar.setTimeInMillis(timeStamp);
        // Calendar.HOUR runs from 0 to 11, with 0 for twelve o'clock. So 0 maps to the last hour
        // row (12), and every other hour maps to hour minus one. Example: 3:45 PM gives rows 2, 45
        // and 1, as Calendar.PM is 1.
        int hour = calendar.get(Calendar.HOUR);
        wheel(0).scrollToPosition(hour == 0 ? 11 : hour - 1);
        wheel(1).scrollToPosition(calendar.get(Calendar.MINUTE));
        wheel(2).scrollToPosition(calendar.get(Calendar.AM_PM));
    }

    private SweatPicker wheel(int index) {
        return (SweatPicker) timePicker.getChildAt(index);
    }

    /**
     * The chosen day at the chosen time, in milliseconds.
     */
    private long getSelectedTime() {
        Calendar calendar = DateHelper.getCalendar();
        // Starts from the chosen day's stored timestamp and overwrites hour, minute and AM/PM;
        // seconds and milliseconds stay as stored.
        calendar.setTimeInMillis(days.get(selectedDay));
        int hour = wheel(0).getCurrentPosition() + 1;
        // Undoes setTime's mapping: row 11 gives 12, stored as HOUR 0. With PM selected that means
        // noon, with AM midnight.
        calendar.set(Calendar.HOUR, hour == 12 ? 0 : hour);
        calendar.set(Calendar.MINUTE, wheel(1).getCurrentPosition());
        calendar.set(Calendar.AM_PM, wheel(2).getCurrentPosition() == 0 ? Calendar.AM : Calendar.PM);
        return calendar.getTimeInMillis();
    }

    @OnClick(R.id.button_layout)
    public void onConfirmationButtonClicked() {
        // The time and booked state are read before the request, so the result handler works with
        // the values the user confirmed.
        long time = getSelectedTime();
        boolean reschedule = isBooked();
        // Remembered so a retry repeats this confirm, reading the wheels and chosen day again.
        lastAction = this::onConfirmationButtonClicked;
        showSaving(true);
        LiveData<Result<Void>> change = reschedule
                ? viewModel.reschedule(plannerEvent, time, source)
                : viewModel.schedule(plannerEvent, time, source);
        // Observed with the dialog as owner. Only success and error are handled, so any other
        // state leaves the saving spinner up.
        change.observe(this, result -> {
            if (result.isSuccess()) {
                // The local event takes the new time and scheduled state, so the updater receives
                // it as it now stands.
                plannerEvent.setScheduledTime(time);
                plannerEvent.setEventState(PlannerEvent.STATE_SCHEDULED);
                if (reschedule) {
                    EmarsysHelper.trackOnWorkoutRescheduled(plannerEvent);
                } else {
                    EmarsysHelper.trackOnWorkoutScheduled(plannerEvent);
                }
                // The updater is looked up before dismissing, while the popup is still attached to
                // its parent fragment and activity.
                PlannerEventUpdater updater = getUpdater();
                dismissAllowingStateLoss();
                if (updater != null) {
                    updater.onEventUpdated(plannerEvent);
                }
            } else if (result.isError()) {
                showSaving(false);
                showRetry(true);
            }
        });
    }

    @OnClick(R.id.delete_event_layout)
    public void deleteEvent() {
        // Delete uses the full-dialog loader, which hides the whole content, instead of the button
        // spinner that confirm uses.
        lastAction = this::deleteEvent;
        showFullLoading(true);
        viewModel.delete(plannerEvent, source).observe(this, result -> {
            if (result.isSuccess()) {
                EmarsysHelper.trackOnScheduledWorkoutDeleted(plannerEvent);
                PlannerEventUpdater updater = getUpdater();
                dismissAllowingStateLoss();
                if (updater != null) {
                    updater.onEventDeleted();
                }
            } else if (result.isError()) {
                // Hiding the loader shows the content again, and showRetry then hides it under the
                // retry view.
                showFullLoading(false);
                showRetry(true);
            }
        });
    }

    @OnClick(R.id.retry_button)
    public void onRetry() {
        // Hiding retry shows the content again before the last action puts up its own loading
        // state. With no action yet, the popup is simply back to its content.
        showRetry(false);
        if (lastAction != null) {
            lastAction.run();
        }
    }

    /**
     * The parent fragment when it listens, otherwise the activity.
     */
    private PlannerEventUpdater getUpdater() {
        // A listening parent fragment is preferred, so a popup opened from a fragment reaches that
        // fragment even when the activity also listens.
        Fragment parent = getParentFragment();
        if (parent instanceof PlannerEventUpdater) {
            return (PlannerEventUpdater) parent;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof PlannerEventUpdater) {
            return (PlannerEventUpdater) activity;
        }
        // With neither listening, the change still goes through and the popup closes without
        // telling any screen.
        return null;
    }

    private void showSaving(boolean saving) {
        loadingGauge.setVisibility(saving ? View.VISIBLE : View.GONE);
        buttonTextView.setVisibility(saving ? View.INVISIBLE : View.VISIBLE);
        // Confirm and delete are disabled so no second request starts while one is running.
        // INVISIBLE keeps the button text's space, so the button does not change size.
        bottomButton.setEnabled(!saving);
        deleteEventLayout.setEnabled(!saving);
    }

    private void showFullLoading(boolean loading) {
        fullDialogLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        content.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Retry and content share the same space: while one is shown the other is invisible.
     */
    private void showRetry(boolean show) {
        retryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        content.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * One cell per bookable day, showing the weekday and the date; the chosen one is filled with
     * the category colour.
     */
    private class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {

        @NonNull
        @Override
        public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are built in code with even padding and centred text; all styling that depends
            // on the day happens in onBindViewHolder.
            SweatTextView cell = new SweatTextView(parent.getContext());
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            cell.setPadding(padding, padding, padding, padding);
            cell.setGravity(android.view.Gravity.CENTER);
            return new DateHolder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull DateHolder holder, int position) {
            SweatTextView cell = (SweatTextView) holder.itemView;
            long day = days.get(position);
            cell.setText(DateHelper.formatDate(day, "EEE") + "\n" + DateHelper.getDay(day));
            boolean selected = position == selectedDay;
            // A colour of 0 is fully transparent, so unselected cells show the list's own
            // background.
            cell.setBackgroundColor(selected ? color : 0);
            cell.setTextColor(ContextCompat.getColor(cell.getContext(), selected ? android.R.color.white : R.color.text_grey));
            cell.setOnClickListener(v -> {
                int previous = selectedDay;
                // The position is read at click time rather than captured from onBindViewHolder,
                // since a captured position can go stale.
                selectedDay = holder.getBindingAdapterPosition();
                // Both the old and the new cell are rebound so the highlight moves;
                // getSelectedTime reads selectedDay when the user confirms.
                notifyItemChanged(previous);
                notifyItemChanged(selectedDay);
            });
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            DateHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
