/*
 * Sets up the screen where the user picks a HIIT session length and how each minute-long interval
 * splits between work and rest, then launches the countdown. onCreateView binds the views, fixes
 * the length range to 10–20 minutes, restores or defaults the pickers and the length, and wires
 * the up/down arrows that move the length one minute at a time. LengthChangeListener keeps work
 * plus rest at 60 seconds. onStartClicked copies the chosen values into GlobalWorkout and a new
 * session, then starts CountdownActivity and closes the host activity. A CardioOverviewActivity
 * host drives the planner-event widgets through the PlannerEditView methods, and onActivityResult
 * reacts to request code 2.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.CountdownActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.planner.PlannerEditView;
import com.evvenix.sweatwithkayla.planner.PlannerEditor;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StringUtils;
import com.evvenix.sweatwithkayla.utils.StringsKt;

import java.util.HashMap;
import java.util.Map;

public class HiitWorkoutFragment extends Fragment implements EventNames, PlannerEditView
{
    /**
     * Each HIIT interval lasts this many seconds. The work and rest pickers split it, and the
     * arrows step the total length by it.
     */
    private static final int INTERVAL_DURATION = 60;
    /**
     * This gives bounds of 15 and 45 seconds, a quarter and three quarters of the interval.
     * Because the partner picker is set to 60 minus the value, it always lands inside the same
     * range.
     */
    private static final int MIN_PICKER_VALUE = INTERVAL_DURATION / 4;
    private static final int MAX_PICKER_VALUE = MIN_PICKER_VALUE * 3;

    @BindView(R.id.cardio_progress_circle)
    DynamicCircle progressCircle;
    @BindView(R.id.cardio_time)
    TextView mTime;
    @BindView(R.id.cardio_down_arrow)
    TextView down;
    @BindView(R.id.cardio_up_arrow)
    TextView up;
    @BindView(R.id.hiit_rest_length_picker)
    NumberPicker restPicker;
    @BindView(R.id.hiit_work_length_picker)
    NumberPicker workPicker;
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

    private static final String ARG_ID = "workout_id";
    private static final String ARG_PROGRAM_ID = "program_id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MIN = "min";
    private static final String ARG_MAX = "max";
    private static final String ARG_REST = "rest_time";
    private static final String ARG_WORK = "work_time";
    private static final String ARG_TIME = "current_time";

    private static final int NUMBER_PICKER_EDIT_TEXT_ID = 0x0102044A;

    private String title;
    private int minSeconds;
    private int maxSeconds;
    /**
     * The chosen session length in seconds. The arrow handlers keep it between minSeconds and
     * maxSeconds, getTime formats it, and onStartClicked passes it on.
     */
    private int current;

    long id;
    private long programId;

    private Unbinder unbinder;

    TextView restPickerTextView;
    TextView workPickerTextView;

    public HiitWorkoutFragment()
    {
    }

    /**
     * Stores the values in the argument bundle that readArgs reads in onCreateView. Of these, only
     * title, id and programId are read back.
     */
    public static HiitWorkoutFragment create(String title, int minSeconds, int maxSeconds, long id, long programId)
    {
        HiitWorkoutFragment fragment = new HiitWorkoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_MAX, maxSeconds);
        args.putInt(ARG_MIN, minSeconds);
        args.putLong(ARG_ID, id);
        args.putLong(ARG_PROGRAM_ID, programId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 2 is handled. Result 1 resumes the progress circle. Result 2 zeroes
        // the length and the circle, so the clock reads 00:00. Result 3 returns to
        // NewTodayActivity, clearing any activities stacked above it.
        if (requestCode == 2)
        {
            switch (resultCode)
            {
                case 1:
                    progressCircle.resume();
                    break;
                case 2:
                    current = 0;
                    mTime.setText(getTime());
                    progressCircle.setStart(0);
                    progressCircle.setTotal(0);
                    progressCircle.setCurrent(0);
                    break;
                case 3:
                    startActivity(new Intent(getContext(), NewTodayActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    break;
            }

        }

    }

    /**
     * Requires arguments set through create. Without them getArguments() returns null and the
     * first read throws.
     */
    private void readArgs()
    {
        Bundle arguments = getArguments();
        title = arguments.getString(ARG_TITLE);
        // fixed range of 10 to 20 minutes
        maxSeconds = 20 * 60;
        minSeconds = 10 * 60;
        id = arguments.getLong(ARG_ID);
        programId = arguments.getLong(ARG_PROGRAM_ID);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Picker values are saved only while the pickers are bound. onCreateView restores these values.
        super.onSaveInstanceState(outState);
        // current is written whether or not the view exists. onCreateView reads it back with
        // getInt, which yields 0 if the key is missing.
        outState.putInt(ARG_TIME, current);
        if (workPicker != null && restPicker != null)
        {
            outState.putInt(ARG_WORK, workPicker.getValue());
            outState.putInt(ARG_REST, restPicker.getValue());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_hiit, container, false);
        unbinder = ButterKnife.bind(this, view);
        restPickerTextView = restPicker.findViewById(NUMBER_PICKER_EDIT_TEXT_ID);
        workPickerTextView = workPicker.findViewById(NUMBER_PICKER_EDIT_TEXT_ID);

        // Must run before the toolbar title and circle setup below, which read title, minSeconds
        // and maxSeconds.
        readArgs();
        if (getActivity() instanceof CardioOverviewActivity)
        {
            ((CardioOverviewActivity) getActivity()).renderPlannerEventUi(this);
        }

        already.setText(StringsKt.getWorkoutAlreadyCompleteBannerText(getActivity()));
        // Tapping the banner asks for confirmation. On the positive answer the host finishes the
        // cardio, and the completion is then logged twice: once through EventLogger and once as a
        // string map to a second tracker, both with elapsed time 0.
        already.setOnClickListener(v -> SweatDialogFragment.popUp(getFragmentManager(), 6, getString(R.string.warning_complete_message), new SweatDialogFragment.DialogListener()
        {
            @Override
            public void onPositiveButtonClicked()
            {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof CardioOverviewActivity)
                    ((CardioOverviewActivity) activity).finishCardio();

                // Assumes the global user has a program. A null program would throw on
                // getCodeName.
                Program program = GlobalUser.getUser().getProgram();
                EventLogger.log(new AppEvent.Builder("SWKAppEventNameCompletedWorkout")
                        .addField("SWKAppEventParameterId", id)
                        .addField("SWKAppEventParameterProgram", program.getCodeName())
                        .addField("SWKAppEventParameterProgramId", program.getId())
                        .addField("SWKAppEventParameterCategory", "cardio")
                        .addField("SWKAppEventParameterName", "High Intensity")
                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                        .addField("SWKAppEventParameterOtherProgram", "No")
                        .addField("SWKAppEventParameterElapsed", 0)
                        .build());
                // Carries the same fields as the event above, converted to strings because this
                // tracker takes a String map.
                Map<String, String> params = new HashMap<>();
                params.put("SWKAppEventParameterId", String.valueOf(id));
                params.put("SWKAppEventParameterProgram", program.getCodeName());
                params.put("SWKAppEventParameterProgramId", String.valueOf(program.getId()));
                params.put("SWKAppEventParameterCategory", "hiit");
                params.put("SWKAppEventParameterName", "High Intensity");
                params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
                params.put("SWKAppEventParameterOtherProgram", "No");
                params.put("SWKAppEventParameterElapsed", String.valueOf(0));
                EmarsysHelper.track("SWKAppEventNameCompletedWorkout", params);
            }

            @Override
            public void onNegativeButtonClicked()
            {
                // NO-OP.
            }
        }));
        (((TextView) getActivity().findViewById(R.id.resistance_toolbar_title))).setText(title);

        // Clears the work held in GlobalWorkout each time this view is created.
        GlobalWorkout.setWork(null);

        workPicker.setMinValue(MIN_PICKER_VALUE);
        workPicker.setMaxValue(MAX_PICKER_VALUE);
        // On restore the saved picker value is used. It falls back to 30 when state was saved
        // while the pickers were unbound, since their values were not written then. A fresh start
        // splits the interval 30/30.
        if (savedInstanceState != null)
        {
            workPicker.setValue(savedInstanceState.getInt(ARG_WORK, INTERVAL_DURATION / 2));
        } else
        {
            workPicker.setValue(INTERVAL_DURATION / 2);
        }

        restPicker.setMinValue(MIN_PICKER_VALUE);
        restPicker.setMaxValue(MAX_PICKER_VALUE);
        if (savedInstanceState != null)
        {
            restPicker.setValue(savedInstanceState.getInt(ARG_REST, INTERVAL_DURATION / 2));
        } else
        {
            restPicker.setValue(INTERVAL_DURATION / 2);
        }

        // Keeps the pickers' inner input field from taking focus, so values change by scrolling
        // rather than by typing.
        restPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        workPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // One shared listener lets a change on either picker rebalance the other.
        LengthChangeListener lengthChangeListener = new LengthChangeListener();
        restPicker.setOnValueChangedListener(lengthChangeListener);
        workPicker.setOnValueChangedListener(lengthChangeListener);

        progressCircle.setColor(Color.WHITE);
        progressCircle.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.cardio_circle_stroke_width));
        // The circle spans 600 to 1200 seconds, the fixed range set in readArgs.
        progressCircle.setStart(minSeconds);
        progressCircle.setTotal(maxSeconds);
        if (savedInstanceState != null)
        {
            current = savedInstanceState.getInt(ARG_TIME);
        } else
        {
            // The default is the midpoint: 600 + (1200 - 600) / 2 = 900 seconds, shown as 15:00.
            current = minSeconds + (maxSeconds - minSeconds) / 2;
        }

        progressCircle.setCurrent(current);
        // snap a half-minute value down to the whole minute
        if (current % INTERVAL_DURATION == INTERVAL_DURATION / 2)
        {
            // A restored value such as 930 drops to 900, so later one-minute steps land on whole
            // minutes. The circle was already set from the value before snapping.
            current -= INTERVAL_DURATION / 2;
        }

        mTime.setTextColor(Color.WHITE);
        mTime.setTypeface(FontUtils.getBebasNeueRegular(getContext()));
        mTime.setText(getTime());

        up.setTextColor(Color.WHITE);
        up.setTypeface(FontUtils.getFontAwesome(getContext()));
        // Adds one minute and clamps at maxSeconds. For example, 1140 becomes 1200, and a further
        // tap stays at 1200.
        up.setOnClickListener(view1 -> {
            current += INTERVAL_DURATION;
            if (current >= maxSeconds)
            {
                current = maxSeconds;
            }
            progressCircle.setCurrent(current);
            mTime.setText(getTime());
        });

        down.setTextColor(Color.WHITE);
        down.setTypeface(FontUtils.getFontAwesome(getContext()));
        // Subtracts one minute and clamps at minSeconds. For example, 660 becomes 600 and stays
        // there.
        down.setOnClickListener(view12 -> {
            current -= INTERVAL_DURATION;
            if (current <= minSeconds)
            {
                current = minSeconds;
            }
            progressCircle.setCurrent(current);
            mTime.setText(getTime());
        });

        if (getActivity() instanceof CardioOverviewActivity)
        {
            ((CardioOverviewActivity) getActivity()).renderPlannerEventUi(this);
        }
        return view;
    }

    /**
     * Only a host implementing PlannerEditor can create an event; with any other host the tap does
     * nothing.
     */
    @OnClick(R.id.event_create_icon)
    public void onAddEvent()
    {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof PlannerEditor)
        {
            ((PlannerEditor) activity).createNewEvent();
        }
    }

    /**
     * Editing requires the host to be CardioOverviewActivity specifically, not just any
     * PlannerEditor.
     */
    @OnClick(R.id.event_edit)
    public void onEventEdit()
    {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof CardioOverviewActivity)
        {
            ((CardioOverviewActivity) activity).editPlannerEvent();
        }
    }

    /**
     * The host calls the PlannerEditView methods below to draw planner-event state. They touch
     * bound views, so they only work between onCreateView and onDestroyView.
     */
    @Override
    public void showAddEventButton(int visibility)
    {
        eventCreateButton.setVisibility(visibility);
    }

    @Override
    public void setAddEventButtonColor(int color)
    {
        eventCreateButton.setColorFilter(color);
    }

    @Override
    public void showEventDetailView(int visibility)
    {
        eventEditView.setVisibility(visibility);
    }

    /**
     * Returns true only for VISIBLE; both INVISIBLE and GONE count as hidden.
     */
    @Override
    public boolean isEventDetailViewVisile()
    {
        return eventEditView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEditIconColor(int color)
    {
        eventEditIcon.setColorFilter(color);
    }


    @Override
    public void setEventDateDetail(String detail)
    {
        eventDetailView.setText(detail);
        eventDetailView.setTextColor(Color.WHITE);
    }

    @Override
    public void setEditButtonTextColor(int color)
    {
        eventEditText.setTextColor(color);
    }

    @Override
    public void underlineEditButtonText()
    {
        // Rebuilds the label from its plain text, since toString drops any spans, and wraps that
        // text in the underline.
        eventEditText.setText(StringUtils.underlineText(eventEditText.getText().toString()));
    }

    @Override
    public View getAddEventButton()
    {
        return eventCreateButton;
    }

    /**
     * Formats current as zero-padded mm:ss; the test minutes / 10 < 1 means fewer than 10 minutes.
     * For example, 900 gives 15:00 and 65 gives 01:05. Minutes are not capped, so 6000 seconds
     * gives 100:00.
     */
    private String getTime()
    {
        String time = "";
        int minutes = current / 60;
        int seconds = current % 60;

        if (minutes / 10 < 1)
        {
            time += "0";
        }
        time += String.valueOf(minutes) + ":";
        if (seconds / 10 < 1)
        {
            time += "0";
        }
        time += String.valueOf(seconds);

        return time;
    }

    /**
     * Needs the view bound, because it reads both pickers. current is stored in GlobalWorkout
     * first and read back for the session, so setCurrent must precede getCurrent. The host
     * activity finishes afterwards, so Back does not return here.
     */
    public void onStartClicked()
    {
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameCompletedInterval")
                .addField("SWKAppEventParameterProgram", GlobalUser.getUser().getProgram().getCodeName())
                .addField("SWKAppEventParameterCategory", "Cardio")
                .addField("SWKAppEventParameterName", "hiit")
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterHIITRestDuration", restPicker.getValue())
                .addField("SWKAppEventParameterHIITWorkDuration", workPicker.getValue())
                .build());
        GlobalWorkout.setMaxTime();
        GlobalWorkout.setMinTime();
        GlobalWorkout.setCurrent(current);
        GlobalWorkout.setHiit(true);
        WorkoutSession activeWorkoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        activeWorkoutSession.setCurrentCardioWorkoutDuration(GlobalWorkout.getCurrent());
        activeWorkoutSession.setHiitWorkDuration(workPicker.getValue());
        GlobalWorkout.saveNewActiveWorkoutSession(activeWorkoutSession);

        CountdownActivity.startHiit(getContext(), false, true, 0, "hiit", id, programId, workPicker.getValue(), restPicker.getValue());
        if (getActivity() != null)
        {
            if (getActivity() instanceof CardioOverviewActivity)
            {
                ((CardioOverviewActivity) getActivity()).logCardioStart();
            }
            getActivity().finish();
        }
    }

    /**
     * Keeps work + rest equal to INTERVAL_DURATION; for example, moving rest to 20 sets work to
     * 40. The sum check skips the update when the partner already matches. Since newVal is 15–45,
     * the partner value of 60 - newVal stays within its picker range.
     */
    private class LengthChangeListener implements NumberPicker.OnValueChangeListener
    {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal)
        {
            // Unbinding nulls the pickers, so changes arriving after onDestroyView are ignored.
            if (workPicker != null && restPicker != null)
            {

                NumberPicker toChange = picker == restPicker ? workPicker : restPicker;
                if (toChange.getValue() + newVal != INTERVAL_DURATION)
                {
                    toChange.setValue(INTERVAL_DURATION - newVal);
                    toChange.clearFocus();
                }

            }
        }
    }
}
