/*
 * Lets the user pick a HIIT duration and work and rest interval lengths before starting a
 * countdown. create packs the title, the minute bounds and the ids into arguments. onCreateView
 * reads them, converts the bounds to seconds, starts the selection midway and wires up and down
 * arrows that move it by one minute within the bounds. Two pickers ranging from 15 to 45 are kept
 * summing to 60 by a shared listener. onStartClicked copies the bounds and selection into Global
 * and launches CountdownActivity, and results with request code 2 are handled in onActivityResult.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.CompleteActivity;
import com.evvenix.sweatwithkayla.CountdownActivity;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class HiitWorkoutFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MAX = "max";
    private static final String ARG_ID = "workout_id";
    private static final String ARG_USER_ACTIVITY_ID = "user_activity_id";

    private static final String ARG_MIN = "min";
    /**
     * Raw view id looked up inside each NumberPicker to reach its text field; the lookup can
     * return null, hence the nullable fields below.
     */
    private static final int NUMBER_PICKER_EDIT_TEXT_ID = 16909386;
    private static final int MIN_PICKER_VALUE = 15;
    private static final int MAX_PICKER_VALUE = 45;
    /**
     * Factor that turns the minute arguments into seconds, and also the step each arrow tap
     * applies to current.
     */
    private static final int INTERVAL_DURATION = 60;  // 60 seconds

    @BindView(R.id.cardio_time)
    TextView mTime;

    @BindView(R.id.cardio_down_arrow)
    TextView down;

    @BindView(R.id.cardio_progress_circle)
    DynamicCircle progressCircle;

    @BindView(R.id.hiit_rest_length_picker)
    NumberPicker restPicker;

    /**
     * Null when the picker has no child with NUMBER_PICKER_EDIT_TEXT_ID; every use below is
     * guarded.
     */
    @Nullable
    TextView restPickerTextView;

    @BindView(R.id.hiit_work_length_picker)
    NumberPicker workPicker;

    @Nullable
    TextView workPickerTextView;

    @BindView(R.id.cardio_up_arrow)
    TextView up;
    @BindView(R.id.hiit_already_finish)
    TextView already;

    private String title;
    /**
     * The bounds are kept in seconds: the minute arguments times INTERVAL_DURATION.
     */
    private int maxSeconds;
    private int minSeconds;
    /**
     * Selected duration in seconds; getTime formats it and onStartClicked publishes it.
     */
    private int current;

    private TextView mTitle;
    private DialogFragment mDialog;

    private int id;
    private int userActivityId;
    private Unbinder unbinder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 2 is handled. Result 1 resumes the circle, result 2 zeroes the
        // selection, the text and the circle, and result 3 returns to TodayActivity, reusing an
        // existing instance through CLEAR_TOP and SINGLE_TOP. Any other result changes nothing.
        if (requestCode == 2) {
            if (resultCode == 1)
                progressCircle.resume();
            else if (resultCode == 2) {
                current = 0;
                mTime.setText(getTime());
                progressCircle.setStart(0.0F);
                progressCircle.setTotal(0.0F);
                progressCircle.setCurrent(0.0F);
            } else if (resultCode == 3) {
                Intent today = new Intent(getContext(), TodayActivity.class);
                startActivity(today.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }

    }

    /**
     * Must run before anything reads the title, the bounds or the ids, so onCreateView calls it
     * before wiring the views. getArguments is dereferenced directly, so the fragment has to be
     * built through create.
     */
    private void readArgs() {
        Bundle args = getArguments();
        title = args.getString(ARG_TITLE);
        // parse seconds for calculation
        maxSeconds = args.getInt(ARG_MAX) * INTERVAL_DURATION;
        minSeconds = args.getInt(ARG_MIN) * INTERVAL_DURATION;
        id = args.getInt(ARG_ID);
        userActivityId = args.getInt(ARG_USER_ACTIVITY_ID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only when onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hiit, container, false);
        unbinder = ButterKnife.bind(this, v);
        // in order to unselected when touched
        restPickerTextView = (TextView) restPicker.findViewById(NUMBER_PICKER_EDIT_TEXT_ID);
        workPickerTextView = (TextView) workPicker.findViewById(NUMBER_PICKER_EDIT_TEXT_ID);

        LogUtils.log("PL", "restPickerTextView is null? " + (restPickerTextView == null));
        readArgs();
        already.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompleteActivity.start(getContext(), getString(R.string.hiit), id, userActivityId, 2);
            }
        });
        // The title view belongs to the host activity's layout, so the host must contain
        // resistance_toolbar_title or this line fails.
        mTitle = (TextView) getActivity().findViewById(R.id.resistance_toolbar_title);
        mTitle.setText(title);

        if (restPickerTextView != null) {
            restPickerTextView.setFocusable(false);
            restPickerTextView.clearFocus();
        }

        if (workPickerTextView != null) {
            workPickerTextView.setFocusable(false);
            workPickerTextView.clearFocus();
        }

        // default will be 30/30s
        Global.setWork(null);
        workPicker.setMinValue(MIN_PICKER_VALUE);
        workPicker.setMaxValue(MAX_PICKER_VALUE);
        workPicker.setValue(30);

        restPicker.setMinValue(MIN_PICKER_VALUE);
        restPicker.setMaxValue(MAX_PICKER_VALUE);
        restPicker.setValue(30);
        restPicker.clearFocus();
        workPicker.clearFocus();

        // adjust the one picker value change, another picker should happen together
        LengthChangeListener changedListener = new LengthChangeListener();
        // One listener serves both pickers and tells them apart by reference.
        restPicker.setOnValueChangedListener(changedListener);
        workPicker.setOnValueChangedListener(changedListener);

        progressCircle.setColor(Color.WHITE);
        progressCircle.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.cardio_circle_stroke_width));

        progressCircle.setStart(minSeconds);
        progressCircle.setTotal(maxSeconds);
        // Example: min 10 and max 25 minutes give 600 and 1500 seconds, so current starts at 1050
        // (17:30). The check below trims the half minute to 1020 (17:00), so arrow steps land on
        // whole minutes. The circle is set before the trim and receives 1050.
        current = (maxSeconds - minSeconds) / 2 + minSeconds;
        progressCircle.setCurrent(current, null);
        if (current % INTERVAL_DURATION == INTERVAL_DURATION / 2)
            current -= INTERVAL_DURATION / 2;

        mTime.setTextColor(Color.WHITE);
        mTime.setTypeface(FontUtils.getBebasNeueRegular(getContext()));
        mTime.setText(getTime());

        up.setTextColor(Color.WHITE);
        up.setTypeface(FontUtils.getFontAwesome(getContext()));
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up one minute and clamps: from 1440 with a max of 1500, one tap gives 1500
                // and another stays at 1500.
                current = current + INTERVAL_DURATION;
                if (current >= maxSeconds) {
                    current = maxSeconds;
                }
                progressCircle.setCurrent(current);
                mTime.setText(getTime());
            }
        });

        down.setTextColor(Color.WHITE);
        down.setTypeface(FontUtils.getFontAwesome(getContext()));
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the up arrow, clamped at minSeconds instead.
                current = current - INTERVAL_DURATION;
                if (current <= minSeconds) {
                    current = minSeconds;
                }
                progressCircle.setCurrent(current);
                mTime.setText(getTime());
            }
        });

        return v;
    }

    /**
     * Formats current as mm:ss and pads single digits with a zero. For example, 65 seconds gives
     * min 1 and sec 5, so "01:05"; minutes of 100 or more print in full.
     */
    private String getTime() {
        int min = current / INTERVAL_DURATION;
        int sec = current % INTERVAL_DURATION;

        String time = (min / 10 < 1 ? "0" : "") + min + ":" + (sec / 10 < 1 ? "0" : "") + sec;
        return time;
    }

    public static HiitWorkoutFragment create(String title, int min, int max, int id, int userActivityId) {
        HiitWorkoutFragment f = new HiitWorkoutFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_MAX, max);
        args.putInt(ARG_MIN, min);
        args.putInt(ARG_ID, id);
        args.putInt(ARG_USER_ACTIVITY_ID, userActivityId);
        f.setArguments(args);

        return f;
    }

    public void onStartClicked() {
        // Global carries the bounds and the selection to the countdown, so these setters must run
        // before startHiit launches it. The work and rest lengths are passed as the current picker
        // values.
        Global.setMaxTime(maxSeconds);
        Global.setMinTime(minSeconds);
        Global.setCurrent(current);
        Global.setHiit(true);
        CountdownActivity.startHiit(getContext(), false, true, 0, "hiit",
                id, 0, workPicker.getValue(), restPicker.getValue());
    }


    // make 15 sec add to 45 ; 45 sec add to 15 and so on
    private class LengthChangeListener implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker numberPicker, int old, int newVal) {
            // ButterKnife's unbind in onDestroyView nulls the bound fields, so a late callback
            // does nothing.
            if (workPicker == null || restPicker == null)
                return;
            // the other picker, which gets adjusted
            NumberPicker affectPicker = numberPicker == restPicker ? workPicker : restPicker;
            // When the other picker already holds the complement, it is left untouched.
            if (affectPicker.getValue() + newVal == MIN_PICKER_VALUE + MAX_PICKER_VALUE) {
                return;
            }
            // For example, moving work to 20 sets rest to 60 - 20 = 40. The result stays within 15
            // to 45 because newVal does.
            affectPicker.setValue(MIN_PICKER_VALUE + MAX_PICKER_VALUE - newVal);
            affectPicker.clearFocus();
        }
    }
}
