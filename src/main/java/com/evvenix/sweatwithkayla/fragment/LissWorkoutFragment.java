/*
 * Shows a setup screen for a LISS cardio session, where the user picks a duration in whole minutes
 * between a minimum and a maximum, and picks an activity type. create packs the bounds, title and
 * ids into arguments. onCreateView binds the views, turns the bounds into seconds and sets up the
 * timer display, then requests the list of activity types. When the list arrives, the content is
 * shown and the spinner is filled. Until then onStartClicked does nothing. Starting copies the
 * timing into Global and opens the countdown with the chosen type. The "already" view opens the
 * completion screen instead.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.CompleteActivity;
import com.evvenix.sweatwithkayla.CountdownActivity;
import com.evvenix.sweatwithkayla.entities.LissType;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class LissWorkoutFragment extends Fragment {

    /**
     * Argument keys shared by create and readArgs, so both must use the same constants.
     */
    private static final String ARG_MAX = "max";
    private static final String ARG_MIN = "min";
    private static final String ARG_TITLE = "title";
    private static final String ARG_ID = "workout_id";
    private static final String ARG_USER_ACTIVITY_ID = "user_activity_id";

    /**
     * Filled by LissWorkoutFragment_ViewBinding during ButterKnife.bind and set back to null by
     * unbind in onDestroyView.
     */
    @BindView(R.id.cardio_up_arrow) TextView upArrow;
    @BindView(R.id.cardio_down_arrow) TextView downArrow;
    @BindView(R.id.cardio_progress_circle) DynamicCircle timerCircle;
    @BindView(R.id.cardio_time) TextView timeView;
    @BindView(R.id.cardio_below_time) TextView belowTime;
    @BindView(R.id.liss_already_finish) TextView already;
    @BindView(R.id.liss_workout_type_spinner) Spinner activitiesSpinner;
    @BindView(R.id.liss_content) View contentView;
    @BindView(R.id.liss_loading) View loadingView;
    @BindView(R.id.liss_workout_type_spinner_wrapper) View spinnerWrapper;

    private Unbinder unbinder;
    /**
     * Becomes true only after the type list has been received, and gates onStartClicked.
     */
    private boolean receivedActivities;
    private int id, userActivityId;
    private String title;
    private int maxSeconds;
    private int minSeconds;

    /**
     * Chosen duration in seconds, kept within minSeconds..maxSeconds by the arrow handlers.
     */
    int current;
    private TextView mTitle;
    private DialogFragment dialog;

    /**
     * Bounds are passed in minutes and stored unchanged, and readArgs later converts them to
     * seconds.
     */
    public static LissWorkoutFragment create(String title, int minMinutes, int maxMinutes, int id, int userActivityId){
        LissWorkoutFragment fragment = new LissWorkoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_MAX, maxMinutes);
        args.putInt(ARG_MIN, minMinutes);
        args.putInt(ARG_ID, id);
        args.putInt(ARG_USER_ACTIVITY_ID, userActivityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liss, container, false);
        // Binding must come before setupUi, because setupUi dereferences the bound views.
        unbinder = ButterKnife.bind(this, view);
        readArgs();
        setupUi();
        // this should call onActivitiesReceived and then it should set the timer to show
        RequestFactory.getLissTypes(new LissNetworkCallback());
        already.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LissType lissActivityType = getSelectedActivity();
                // With no selection, for example before the list loads or when it is empty, the
                // click is ignored.
                if (lissActivityType == null) {
                    return;
                }
                CompleteActivity.startForLiss(getContext(), getString(R.string.liss), id, userActivityId, 2, (int) lissActivityType.getId());
            }
        });
        return view;
    }

    private void readArgs(){
        Bundle arguments = getArguments();
        title = arguments.getString(ARG_TITLE);
        // For example, 30 minutes gives 1800 seconds.
        maxSeconds = arguments.getInt(ARG_MAX) * 60;
        minSeconds = arguments.getInt(ARG_MIN) * 60;
        id = arguments.getInt(ARG_ID);
        userActivityId = arguments.getInt(ARG_USER_ACTIVITY_ID);
    }

    private void setupUi(){
        // The title view belongs to the host activity's layout, not this fragment's, so the
        // activity must contain that id.
        mTitle = (TextView) getActivity().findViewById(R.id.resistance_toolbar_title);
        mTitle.setText(title);
        timerCircle.setColor(Color.WHITE);
        timerCircle.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.cardio_circle_stroke_width));
        timerCircle.setStart(minSeconds);
        timerCircle.setTotal(maxSeconds);
        // Starts at the midpoint, snapped down to a whole minute. For example, min 20 and max 45
        // give 1200 and 2700 seconds, so the midpoint is 750 + 1200 = 1950 (32:30). Since 1950 %
        // 60 is 30, the value becomes 1920 (32:00).
        current = (maxSeconds - minSeconds)/2 + minSeconds;
        if(current % 60 == 30){
            current -= 30;
        }

        timeView.setTextColor(Color.WHITE);
        timeView.setTypeface(FontUtils.getBebasNeueRegular(getContext()));
        timeView.setText(getTime());

        belowTime.setText(getString(R.string.min_remaining));
        belowTime.setTypeface(FontUtils.getOpenSansSemiBold(getContext()));

        upArrow.setTextColor(Color.WHITE);
        upArrow.setTypeface(FontUtils.getFontAwesome(getContext()));
        upArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by one minute and clamps to the maximum, so 2670 + 60 becomes 2700, not
                // 2730.
                current += 60;
                if(current >= maxSeconds){
                    current = maxSeconds;
                }
                timerCircle.setCurrent(current);
                timeView.setText(getTime());
            }
        });

        downArrow.setTextColor(Color.WHITE);
        downArrow.setTypeface(FontUtils.getFontAwesome(getContext()));
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-minute step downward, clamped so the value never goes below minSeconds.
                current -= 60;
                if(current <= minSeconds){
                    current = minSeconds;
                }
                timerCircle.setCurrent(current);
                timeView.setText(getTime());
            }
        });

        // mutate gives this background its own drawable state, so the color filter does not spread
        // to other views sharing the same drawable.
        spinnerWrapper.getBackground().mutate().setColorFilter(0x49FFFFFF, PorterDuff.Mode.MULTIPLY);
    }

    private void setupTimer(){
        // Called only from onActivitiesReceived, so the circle moves to current once the content
        // becomes visible.
        timerCircle.setCurrent(current, null);
    }

    private String getTime(){
        // Formats as mm:ss, padding single digits with a zero. For example, 1920 gives "32:00" and
        // 65 gives "01:05". Minutes of 100 or more print all their digits.
        int min = current / 60;
        int sec = current % 60;

        return (min/10 < 1 ? "0" : "") + min + ":" + (sec/10 < 1 ? "0" : "") + sec;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void onActivitiesReceived(LissType[] activities) {
        // Set first so that onStartClicked works once the list is shown.
        receivedActivities = true;
        contentView.setVisibility(View.VISIBLE);
        setupTimer();
        // set the activity options in the spinner.
        ArrayAdapter<LissType> activitiesAdapter = new ArrayAdapter<LissType>(getContext(), R.layout.liss_spinner_view, activities);
        activitiesAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        activitiesSpinner.setAdapter(activitiesAdapter);
    }

    public void onStartClicked() {
        // Taps before the type list arrives are dropped without feedback.
        if(receivedActivities){
            // Timing reaches the countdown screen through Global's static setters, with values
            // already in seconds.
            Global.setMaxTime(maxSeconds);
            Global.setMinTime(minSeconds);
            Global.setCurrent(current);
            Global.setHiit(false);

            LissType lissActivityType = getSelectedActivity();
            if (lissActivityType == null) {
                return;
            }
            CountdownActivity.startLiss(getContext(), false, true, 0, "liss", id, 0, lissActivityType.getId());
        }
    }

    @Nullable
    private LissType getSelectedActivity() {
        Object selectedItem = activitiesSpinner.getSelectedItem();
        // Yields null when the spinner has no selected item, which both callers check.
        selectedItem = selectedItem == null ? null : ((LissType) selectedItem);
        return (LissType) selectedItem;
    }

    private class LissNetworkCallback extends NetworkCallback {

        LissNetworkCallback() {
            // Runs inside onCreateView, where the fragment is attached, so getActivity refers to
            // the host.
            super(getActivity());
        }

        @Override
        public void onFailure(int code, String message) {
            LogUtils.log("LissWorkoutFragment", "getLissTypes.onFailure: " + code + " - " + message);
            // The response may arrive after onDestroyView has cleared the bound views, so they are
            // touched only when still present.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(String response) {
            // When the view is gone the response is dropped unparsed. Otherwise it is read as a
            // JSON array of LissType.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                Gson gson = new Gson();
                LissType[] activities = gson.fromJson(response, LissType[].class);
                onActivitiesReceived(activities);
            }
        }
    }
}
