/*
 * Shows the setup screen for a low-intensity cardio session: the user picks a duration between 10
 * and 60 minutes in one-minute steps and an activity type fetched from the server, then starts a
 * countdown. onCreateView builds the timer UI, restores or computes the starting duration, and
 * requests the activity list; the content only becomes usable once that list arrives and
 * onActivitiesReceived fills the spinner. onStartClicked then copies the chosen duration into
 * GlobalWorkout and the session before launching the countdown. The host activity drives the
 * planner controls through the PlannerEditView setters, and the banner lets the user mark the
 * workout complete without running it.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.CountdownActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.LissType;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.planner.PlannerEditView;
import com.evvenix.sweatwithkayla.planner.PlannerEditor;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StringUtils;
import com.evvenix.sweatwithkayla.utils.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Fragment state lives in `current` (seconds) and `activitySelection` (spinner index), both saved
 * and restored across recreation; the view fields are valid only between bind and unbind.
 */
public class LissWorkoutFragment extends BaseFragment implements EventNames, PlannerEditView {

    private static final String ARG_TITLE = "title";

    /**
     * Keys for the creation bundle; ARG_TIME and ARG_ACTIVITY_TYPE are used only in the
     * saved-instance-state bundle.
     */
    private static final String ARG_ID = "workout_id";
    private static final String ARG_MAX = "max";
    private static final String ARG_MIN = "min";
    private static final String ARG_TIME = "current_time";
    private static final String ARG_ACTIVITY_TYPE = "activity_type";
    private static final String ARG_PROGRAM_ID = "program_id";
    /**
     * Duration bounds in seconds: 3600 (60 minutes) and 600 (10 minutes).
     */
    private static final int MAX_TIME = 60 * 60;
    private static final int MIN_TIME = 10 * 60;
    @BindView(R.id.cardio_up_arrow)
    TextView upArrow;

    @BindView(R.id.cardio_down_arrow)
    TextView downArrow;

    @BindView(R.id.cardio_progress_circle)
    DynamicCircle timerCircle;

    @BindView(R.id.cardio_time)
    TextView timeView;

    @BindView(R.id.cardio_below_time)
    TextView belowTime;
    @BindView(R.id.liss_workout_type_spinner)
    Spinner activitiesSpinner;
    @BindView(R.id.liss_content)
    View contentView;
    @BindView(R.id.liss_loading)
    View loadingView;
    @BindView(R.id.liss_workout_type_spinner_wrapper)
    View spinnerWrapper;
    @BindView(R.id.overview_already_finish)
    TextView already;
    @BindView(R.id.event_create_icon)
    AppCompatImageView eventCreateButton;
    @BindView(R.id.edit_view)
    View eventEditView;
    @BindView(R.id.event_edit_icon)
    AppCompatImageView eventEditIcon;
    @BindView(R.id.event_date)
    SweatTextView eventDetailView;
    @BindView(R.id.event_edit)
    SweatTextView eventEditText;

    /**
     * Workout id from the arguments, sent with the completion analytics and passed to the
     * countdown.
     */
    long id;
    private String title;
    private int maxSeconds, minSeconds;
    private long programId;
    /**
     * Set only once the activity list has been shown; onStartClicked does nothing until then.
     */
    private boolean receivedActivities;
    private int activitySelection;
    /**
     * Chosen duration in seconds, kept within minSeconds..maxSeconds by the arrow handlers.
     */
    int current;
    private Unbinder unbinder;
    private DialogFragment dialog;

    /**
     * Packs the values into the argument bundle so they survive fragment recreation; readArgs
     * reads back only title, workoutId and programId, and the min and max passed here are not
     * read.
     */
    public static LissWorkoutFragment create(String title, int min, int max, long workoutId, long programId) {

        LissWorkoutFragment fragment = new LissWorkoutFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putInt(ARG_MAX, max);
        args.putInt(ARG_MIN, min);
        args.putLong(ARG_ID, workoutId);
        args.putLong(ARG_PROGRAM_ID, programId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Persists the chosen duration and spinner index so a recreated fragment restores them in
     * onCreateView instead of recomputing the midpoint.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_TIME, current);
        outState.putInt(ARG_ACTIVITY_TYPE, activitySelection);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liss, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Records the index so onSaveInstanceState and onActivitiesReceived can restore the same
        // choice; the cast assumes the adapter holds LissType items.
        activitiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LissType type = (LissType) activitiesSpinner.getSelectedItem();
                EventLogger.log("LISSSelector:" + type.getName());
                activitySelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Must run before the duration is computed, since it sets minSeconds and maxSeconds.
        readArgs();

        if (savedInstanceState == null) {
            // Start halfway through the range, rounded down to a whole minute
            current = minSeconds + (maxSeconds - minSeconds) / 2;
            // With the fixed bounds, 600 + (3600 - 600) / 2 = 2100 and 2100 % 60 is 0, so the
            // start stays at 35:00; the check only matters if the midpoint lands on a half minute.
            if (current % 60 == 30) {
                current -= 30;
            }
        } else {
            current = savedInstanceState.getInt(ARG_TIME);
            activitySelection = savedInstanceState.getInt(ARG_ACTIVITY_TYPE);
        }
        setupUi();

        // The spinner stays empty behind the loading view until the request answers.
        loadingView.setVisibility(View.VISIBLE);
        Apis.WorkoutLissTypes service = NetworkUtils.getRetrofit().create(Apis.WorkoutLissTypes.class);
        Call<ArrayList<LissType>> call = service.getLissTypes();
        // The response can arrive after onDestroyView has unbound the views and set them to null,
        // so each branch checks loadingView before touching it.
        call.enqueue(new NetworkCallback<ArrayList<LissType>>(this) {
            @Override
            public void onResult(ArrayList<LissType> result) {
                if (result != null) {
                    if (loadingView == null) {
                        return;
                    }
                    loadingView.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // Only a non-null result reveals the content; a null result or an error hides
                    // the loader but leaves the content hidden and Start inert.
                    onActivitiesReceived(result.toArray(new LissType[0]));
                } else {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSubscriptionExpired(int errorCode) {

            }

            @Override
            public void handleError(ApiError status) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });

        already.setText(StringsKt.getWorkoutAlreadyCompleteBannerText(getActivity()));
        // Tapping the banner opens a confirmation dialog; confirming finishes the cardio in the
        // host activity and records a completion with zero elapsed time.
        already.setOnClickListener(view1 -> SweatDialogFragment.popUp(getFragmentManager(), 6, getString(R.string.warning_complete_message), new SweatDialogFragment.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                FragmentActivity fracmentActivity = getActivity();
                if (fracmentActivity != null && fracmentActivity instanceof CardioOverviewActivity) {
                    ((CardioOverviewActivity) fracmentActivity).finishCardio();
                }
                // Assumes a logged-in user with a current program; getProgram() is dereferenced
                // without a check.
                Program mCurrentProgram = GlobalUser.getUser().getProgram();
                EventLogger.log(new AppEvent.Builder("SWKAppEventNameCompletedWorkout")
                        .addField("SWKAppEventParameterId", id)
                        .addField("SWKAppEventParameterProgram", mCurrentProgram.getCodeName())
                        .addField("SWKAppEventParameterProgramId", mCurrentProgram.getId())
                        .addField("SWKAppEventParameterCategory", "cardio")
                        .addField("SWKAppEventParameterName", "Low Intensity")
                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                        .addField("SWKAppEventParameterOtherProgram", "No")
                        .addField("SWKAppEventParameterElapsed", 0)
                        .build());

                // Sends the same completion fields to the second tracker, with every value turned
                // into a string.
                HashMap<String, String> params = new HashMap<>();
                params.put("SWKAppEventParameterId", String.valueOf(id));
                params.put("SWKAppEventParameterProgram", mCurrentProgram.getCodeName());
                params.put("SWKAppEventParameterProgramId", String.valueOf(mCurrentProgram.getId()));
                params.put("SWKAppEventParameterCategory", "liss");
                params.put("SWKAppEventParameterName", "Low Intensity");
                params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
                params.put("SWKAppEventParameterOtherProgram", "No");
                params.put("SWKAppEventParameterElapsed", String.valueOf(0));
                EmarsysHelper.track("SWKAppEventNameCompletedWorkout", params);
            }

            @Override
            public void onNegativeButtonClicked() {
            }
        }));

        // Lets the host activity fill in the planner controls by calling back into the
        // PlannerEditView methods below.
        if (getActivity() instanceof CardioOverviewActivity) {
            ((CardioOverviewActivity) getActivity()).renderPlannerEventUi(this);
        }

        return view;
    }

    /**
     * The bounds always come from the constants (600 and 3600), not from the bundle.
     */
    private void readArgs() {
        Bundle args = getArguments();
        title = args.getString(ARG_TITLE);
        maxSeconds = MAX_TIME;
        minSeconds = MIN_TIME;
        id = args.getLong(ARG_ID);
        programId = args.getLong(ARG_PROGRAM_ID);
    }

    private void setupUi() {
        // The title view belongs to the host activity's layout, so this needs the activity
        // attached.
        TextView titleView = getActivity().findViewById(R.id.resistance_toolbar_title);
        titleView.setText(title);

        timerCircle.setColor(Color.WHITE);
        timerCircle.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.cardio_circle_stroke_width));
        // The circle spans minSeconds..maxSeconds; its current position is only set by setupTimer
        // or the arrows.
        timerCircle.setStart(minSeconds);
        timerCircle.setTotal(maxSeconds);

        timeView.setTextColor(Color.WHITE);
        timeView.setTypeface(FontUtils.getBebasNeueRegular(getContext()));
        timeView.setText(getTime());

        belowTime.setText(getString(R.string.min_remaining));
        belowTime.setTypeface(FontUtils.getOpenSansSemiBold(getContext()));

        upArrow.setTextColor(Color.WHITE);
        upArrow.setTypeface(FontUtils.getFontAwesome(getContext()));
        // Adds one minute and clamps at the maximum, so 3540 becomes 3600 and another tap keeps
        // 3600.
        upArrow.setOnClickListener(v -> {
            current += 60;
            if (current >= maxSeconds) {
                current = maxSeconds;
            }
            timerCircle.setCurrent(current);
            timeView.setText(getTime());
        });

        downArrow.setTextColor(Color.WHITE);
        downArrow.setTypeface(FontUtils.getFontAwesome(getContext()));
        // Takes one minute off and clamps at the minimum, so 660 becomes 600 and further taps stay
        // at 600.
        downArrow.setOnClickListener(v -> {
            current -= 60;
            if (current <= minSeconds) {
                current = minSeconds;
            }
            timerCircle.setCurrent(current);
            timeView.setText(getTime());
        });
        // mutate() gives this view its own copy of the drawable, so the multiply filter does not
        // tint other views sharing the same background.
        spinnerWrapper.getBackground().mutate().setColorFilter(0x49FFFFFF, PorterDuff.Mode.MULTIPLY);
    }

    private void setupTimer() {
        timerCircle.setCurrent(current);
    }

    /**
     * Formats seconds as two-digit minutes and seconds: 2100 gives "35:00", 605 gives "10:05";
     * minutes above 99 would simply show three digits.
     */
    private String getTime() {
        int time = current;
        int minutes = time / 60;
        int seconds = time % 60;
        return (minutes / 10 < 1 ? "0" : "") + minutes + ":" + (seconds / 10 < 1 ? "0" : "") + seconds;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the bound view fields to null, which the network callback checks for.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reveals the content and sets the circle to the current duration, then restores the saved
     * spinner index; setSelection fires the selection listener, which logs the restored choice.
     */
    private void onActivitiesReceived(LissType[] types) {
        receivedActivities = true;
        contentView.setVisibility(View.VISIBLE);
        setupTimer();
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.liss_spinner_view, types);
        adapter.setDropDownViewResource(com.evvenix.sweatwithkayla.R.layout.simple_list_item_single_choice);
        activitiesSpinner.setAdapter(adapter);
        activitiesSpinner.setSelection(activitySelection);
    }

    /**
     * Called from outside this file; does nothing until the list has arrived and an item is
     * selected.
     */
    public void onStartClicked() {
        if (!receivedActivities) {
            return;
        }
        LissType selectedActivity = getSelectedActivity();
        if (selectedActivity == null) {
            return;
        }
        // Stores the duration in GlobalWorkout and copies it into the new session before saving,
        // so the countdown reads the chosen time.
        GlobalWorkout.setMaxTime();
        GlobalWorkout.setMinTime();
        GlobalWorkout.setCurrent(current);
        GlobalWorkout.setHiit(false);

        WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
        session.setCurrentCardioWorkoutDuration(GlobalWorkout.getCurrent());
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        CountdownActivity.startLiss(getContext(), false, true,
                0, "liss", id, programId, selectedActivity.getId());
        // Logs the start through the host activity when it is a CardioOverviewActivity, then
        // closes it so Back does not return to this screen.
        if (getActivity() != null) {
            if (getActivity() instanceof CardioOverviewActivity) {
                ((CardioOverviewActivity) getActivity()).logCardioStart();
            }
            getActivity().finish();
        }
    }

    /**
     * Returns null when the spinner has no selection, such as an empty list.
     */
    private LissType getSelectedActivity() {
        Object selected = activitiesSpinner.getSelectedItem();

        if (selected == null) {
            return null;
        }
        return (LissType) selected;
    }

    /**
     * Only acts when the host implements PlannerEditor; otherwise the tap is ignored.
     */
    @OnClick(R.id.event_create_icon)
    public void onAddEvent() {
        FragmentActivity fracmentActivity = getActivity();
        if (fracmentActivity != null && fracmentActivity instanceof PlannerEditor) {
            ((PlannerEditor) fracmentActivity).createNewEvent();
        }
    }

    /**
     * Editing requires a CardioOverviewActivity host, unlike creation, which accepts any
     * PlannerEditor.
     */
    @OnClick(R.id.event_edit)
    public void onEventEdit() {
        FragmentActivity fracmentActivity = getActivity();
        if (fracmentActivity != null && fracmentActivity instanceof CardioOverviewActivity) {
            ((CardioOverviewActivity) fracmentActivity).editPlannerEvent();
        }
    }

    /**
     * These PlannerEditView methods are called by the host activity; they touch bound views, so
     * they must run between bind and unbind.
     */
    @Override
    public void showAddEventButton(int visibility) {
        eventCreateButton.setVisibility(visibility);
    }

    @Override
    public void setAddEventButtonColor(@ColorInt int color) {
        eventCreateButton.setColorFilter(color);
    }

    @Override
    public void showEventDetailView(int visibility) {
        eventEditView.setVisibility(visibility);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    @Override
    public boolean isEventDetailViewVisile() {
        return eventEditView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEditIconColor(@ColorInt int color) {
        eventEditIcon.setColorFilter(color);
    }

    @Override
    public void setEventDateDetail(String formattedDate) {
        eventDetailView.setText(formattedDate);
        eventDetailView.setTextColor(Color.WHITE);
    }

    @Override
    public void setEditButtonTextColor(@ColorInt int color) {
        eventEditText.setTextColor(color);
    }

    /**
     * Rebuilds the current label text as underlined text.
     */
    @Override
    public void underlineEditButtonText() {
        eventEditText.setText(StringUtils.underlineText(eventEditText.getText().toString()));
    }

    @Override
    public View getAddEventButton() {
        return eventCreateButton;
    }
}
