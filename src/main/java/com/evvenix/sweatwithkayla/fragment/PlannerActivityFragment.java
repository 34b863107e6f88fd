/*
 * Builds the screen for adding or editing one planner entry: the user picks a workout or a
 * lifestyle activity type from a single-choice list, sets an alert time and, for lifestyle
 * entries, picks how the entry repeats. onCreate loads the kind, the choice list, the existing
 * item, week, day and base time from the saved state or the arguments, and onSaveInstanceState
 * writes the same keys back. onCreateView binds the views, colours them by kind, seeds the working
 * calendar mCal and wires a three-state toggle between the time picker and the repeat picker. The
 * host then calls commit to copy the choice and time into a PlannerItem, optionally create or
 * update a device calendar event, and send a create or update request whose result reaches a
 * CalendarListener. delete removes the item through the same listener.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.PlannerItem;
import com.evvenix.sweatwithkayla.entities.PlannerWorkoutActivity;
import com.evvenix.sweatwithkayla.entities.UserActivityType;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.CalendarUtils;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcels;

/**
 * Implements NumberPicker.OnValueChangeListener so the repeat picker reports each new index
 * straight into mRecurringType.
 */
public class PlannerActivityFragment extends Fragment implements NumberPicker.OnValueChangeListener {

    /**
     * Called with true each time the user taps a list row; the shown code never calls it with
     * false, so callers that need the current answer can ask isValid().
     */
    public interface ValidityListener {
        void isValid(boolean valid);
    }

    /**
     * Receives every outcome of commit and delete. onFail gets either the local code 100100 with a
     * null message when nothing is selected, or the network error code and text. onSave gets the
     * item parsed from the server reply after commit, or null after delete.
     */
    public interface CalendarListener {
        void onFail(int code, String message);
        void onSave(PlannerItem item);
    }

    /**
     * Argument; false hides both pickers and skips wiring the click handlers, so the screen only
     * shows the entry. It is read in onCreateView and defaults to true.
     */
    public static final String ARG_EDITABLE = "editable";

    /**
     * Argument, default true; when true, the hour and minute of mCal start from the current clock
     * even for an existing item.
     */
    public static final String ARG_SHOW_CURRENT_TIME = "show_current_time";
    /**
     * Argument and saved-state key for the entry kind; "lifestyle" in any case picks the
     * activity-type path, and any other value picks the workout path.
     */
    public static final String ARG_TYPE = "type";

    /**
     * Argument telling whether an existing item is being edited; it decides whether the time
     * picker starts at the item's stored alert hour and minute or at the current time.
     */
    public static final String ARG_EXISTING_ITEM = "exiting";

    /**
     * Week and day are passed unchanged to every create, update and template request; the day also
     * becomes the recurring day for never and weekly lifestyle entries.
     */
    public static final String ARG_WEEK = "w";
    public static final String ARG_DAY = "d";
    /**
     * Key for the choice list: a Parcelable array of UserActivityType for lifestyle, or a
     * Parcelable ArrayList of PlannerWorkoutActivity otherwise.
     */
    public static final String ARG_ARGS = "arg";
    /**
     * Base time in epoch milliseconds; its date is kept, while its hour and minute may be replaced
     * in onCreateView.
     */
    public static final String ARG_TIME = "time";

    /**
     * Key for the existing PlannerItem, wrapped with Parceler; a null item means commit will
     * create a new entry.
     */
    public static final String ARG_ACTIVITY = "activity";
    public static final String STATE_SELECTION = "selection";
    private static final String TAG = PlannerActivityFragment.class.getSimpleName();

    private Unbinder unbinder;

    @BindView(R.id.planner_workout_list)
    protected ListView mList;

    @BindView(R.id.planner_alert_timepicker)
    protected TimePicker mTimePicker;

    @BindView(R.id.planner_alert_time)
    protected TextView mTime;

    @BindView(R.id.planner_alert_date)
    protected TextView mDate;

    @BindView(R.id.planner_alert_name)
    protected TextView mAlert;

    @BindView(R.id.planner_type_name)
    protected TextView mActivityName;

    @BindView(R.id.planner_repeat_name)
    protected TextView mRepeatName;

    @BindView(R.id.planner_repeat_area)
    protected ViewGroup mRepeatArea;

    @BindView(R.id.planner_repeat_rule)
    protected TextView mRepeatRule;

    @BindView(R.id.planner_repeat_picker)
    protected NumberPicker mRepeatPicker;

    /**
     * Working date and time of the entry. The time picker listener rewrites its hour and minute,
     * and commit stores its milliseconds as the start or alert time and reads its date for
     * calendar events.
     */
    private Calendar mCal;
    private int mWeek;
    private int mDay;

    private String mType;
    /**
     * Item being edited, or null for a new one until commit creates it; after commit it holds the
     * values that were just sent.
     */
    private PlannerItem mAct;

    /**
     * Base colour for the entry kind, set in the switch in onCreateView; it tints the labels, the
     * check marks and the repeat name.
     */
    private int mColor;

    /**
     * Only one of these two lists is filled, chosen by mType, and the list adapter, commit and
     * onSaveInstanceState all read that same list.
     */
    private ArrayList<PlannerWorkoutActivity> mWorkouts;
    private UserActivityType[] mActivityTypes;
    /**
     * Package-visible; it is set through setValidityListener and may be null.
     */
    ValidityListener validityListener;
    public static final String STATE_REPEAT_SELECTED = "repeat";

    private long mTimeInMillis;
    boolean editable = true;
    /**
     * List position recorded by the last commit; -1 means none yet, which lets getView pre-check
     * the row that matches mAct.
     */
    private int mSelection = -1;

    /**
     * Localized repeat labels built once in initRepeat, in the same order as parseRecurringType
     * and recurring_values: 0 daily, 1 never, 2 weekly, 3 monthly.
     */
    private String[] repeats = null;
    /**
     * Tracks which picker is open: STATE_IDLE shows neither, STATE_TIME shows the time picker and
     * STATE_REPEAT shows the repeat picker. The alert-area and repeat-area click handlers move
     * between them, and hideTimePicker returns to idle.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_TIME = 1;
    private static final int STATE_REPEAT = 2;
    private int state = STATE_IDLE;

    /**
     * Index into repeats and recurring_values; -1 means not yet chosen and is resolved by
     * initRepeat.
     */
    private int mRecurringType = -1;

    /**
     * Server strings sent as the recurring type; their index order must stay in step with
     * parseRecurringType and repeats.
     */
    private String[] recurring_values = new String[]{"daily", "never", "weekly", "monthly"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so a recreated fragment keeps the
        // user's choice, selection and time.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getString(ARG_TYPE);
            mAct = Parcels.unwrap(savedInstanceState.getParcelable(ARG_ACTIVITY));
            if ("lifestyle".equalsIgnoreCase(mType)) {
                Parcelable[] parcelables = savedInstanceState.getParcelableArray(PlannerActivityFragment.ARG_ARGS);
                mActivityTypes = ParcelableUtils.readParcelableArray(parcelables, com.evvenix.sweatwithkayla.entities.UserActivityType.class);
                // Without an existing item, the repeat type defaults to 1 (never). A saved picker
                // choice takes precedence, and initRepeat keeps it when the view is built.
                if (mAct == null) {
                    mRecurringType = 1;
                } else {
                    mRecurringType = parseRecurringType(mAct.getRecurringType());
                }
                mRecurringType = savedInstanceState.getInt(STATE_REPEAT_SELECTED, mRecurringType);
            } else {
                ArrayList<Parcelable> parcelables = savedInstanceState.getParcelableArrayList(PlannerActivityFragment.ARG_ARGS);
                mWorkouts = ParcelableUtils.unWrap(parcelables);
            }
            // mSelection is only restored here; a fresh fragment keeps the -1 default.
            mSelection = savedInstanceState.getInt(STATE_SELECTION);
            mWeek = savedInstanceState.getInt(ARG_WEEK);
            mDay = savedInstanceState.getInt(ARG_DAY);
            mTimeInMillis = savedInstanceState.getLong(ARG_TIME);
        } else {
            // Arguments must be set before first creation, because every value on this path comes
            // from them.
            mType = getArguments().getString(ARG_TYPE);
            if ("lifestyle".equalsIgnoreCase(mType)) {
                Parcelable[] parcelables = getArguments().getParcelableArray(PlannerActivityFragment.ARG_ARGS);
                mActivityTypes = ParcelableUtils.readParcelableArray(parcelables, com.evvenix.sweatwithkayla.entities.UserActivityType.class);
            } else {
                ArrayList<Parcelable> parcelables = getArguments().getParcelableArrayList(PlannerActivityFragment.ARG_ARGS);
                mWorkouts = ParcelableUtils.unWrap(parcelables);
            }
            mAct = Parcels.unwrap(getArguments().getParcelable(ARG_ACTIVITY));
            mWeek = getArguments().getInt(ARG_WEEK);
            mDay = getArguments().getInt(ARG_DAY);
            mTimeInMillis = getArguments().getLong(ARG_TIME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout parameters of the root XML element are not
        // applied here.
        View v = inflater.inflate(R.layout.layout_planner_activity, null);
        unbinder = ButterKnife.bind(this, v);
        // Read from the arguments each time the view is built, not from the saved state.
        editable = getArguments().getBoolean(ARG_EDITABLE, true);

        // The repeat area starts hidden in both branches; initRepeat shows it for lifestyle
        // entries.
        if (!editable) {
            mTimePicker.setVisibility(View.GONE);
            mRepeatArea.setVisibility(View.GONE);
        } else {
            mRepeatArea.setVisibility(View.GONE);
            mTimePicker.setVisibility(View.VISIBLE);
        }
        // The hideTimePicker call at the end of this method hides the time picker again and leaves
        // the screen idle.
        state = STATE_TIME;

        int strId = 0;
        // Only the lifestyle case calls initRepeat, which shows the repeat area, hides the time
        // picker and needs mColor to be set first.
        switch (mType) {
            case "cardio":
                mColor = getResources().getColor(R.color.cardio_base_color);
                strId = R.string.cardio;
                break;

            case "resistance":
                mColor = getResources().getColor(R.color.resistance_base_color);
                strId = R.string.resistance;
                break;

            case "recovery":
                mColor = getResources().getColor(R.color.recovery_base_color);
                strId = R.string.recovery;
                break;

            case "lifestyle":
                mColor = getResources().getColor(R.color.lifestyle_base_color);
                strId = R.string.lifestyle;
                state = STATE_IDLE;
                initRepeat();
                break;

            case "challenge":
                mColor = getResources().getColor(R.color.challenge_base_color);
                strId = R.string.challenge;
                break;
        }


        // Adapter over whichever list mType selects; it returns no item objects and no distinct
        // ids, so rows are identified only by position.
        mList.setAdapter(new BaseAdapter() {

            // The first entry matches any state that is not checked (the negative attribute) and
            // the second matches a checked row; ColorStateList uses the first match, so a checked
            // row gets selectedColor.
            private ColorStateList getTabColorStateList(int defaultColor, int selectedColor) {
                final int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                };
                final int[] colors = new int[]{
                        defaultColor,
                        selectedColor
                };
                ColorStateList csl = new ColorStateList(states, colors);
                return csl;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The root of the platform single-choice row is a CheckedTextView; it is stored as
                // its own tag so recycled rows can fetch it with getTag.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    convertView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
                    convertView.setTag(convertView);
                    // Rows wrap their text but are never shorter than the checklist row height,
                    // with padding from the dimen_12dp resource above and below.
                    ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    convertView.setLayoutParams(layoutParams);
                    convertView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.general_checklist_row_height));
                    int padding = getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
                    convertView.setPadding(0, padding, 0, padding);
                }

                    // Retrieves the cached CheckedTextView for both new and recycled rows.
                    final CheckedTextView checkedTextView = (CheckedTextView) convertView.getTag();
                    // The listener is replaced on every bind so the captured position is the row's
                    // current one; a tap checks the row in the ListView and reports validity.
                    checkedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.setItemChecked(position, true);

                            if (validityListener != null) {
                                validityListener.isValid(true);
                            }
                        }
                    });

                    checkedTextView.setTypeface(FontUtils.getOpenSansRegular(getContext()));
                    checkedTextView.setTextColor(getResources().getColor(R.color.text_grey));
                    // setCheckMarkTintList exists only from API 21, so older devices keep the
                    // default check mark colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        checkedTextView.setCheckMarkTintList(getTabColorStateList(getResources().getColor(R.color.grey_light),
                                mColor));
                    }

                    if ("lifestyle".equalsIgnoreCase(mType)) {
                        UserActivityType workout = mActivityTypes[position];
                        checkedTextView.setText(workout.getName());
                        // The row matching mAct is checked only while no commit has recorded a
                        // selection, so later binds leave the user's check alone. Lifestyle rows
                        // match by activity type id and workout rows by workout content id.
                        if (mAct != null && mSelection < 0) {
                            mList.setItemChecked(position, workout.getId() == mAct.getUserActivityType().getId());
                        }
                    } else {
                        com.evvenix.sweatwithkayla.entities.PlannerWorkoutActivity workout = mWorkouts.get(position);
                        checkedTextView.setText(workout.getName());
                        if (mAct != null && mSelection < 0) {
                            mList.setItemChecked(position, workout.getWorkout_content_id() == mAct.getWorkoutContentId());
                        }
                    }

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                // The row count comes from the same list that getView indexes, so both must branch
                // on mType the same way.
                if ("lifestyle".equalsIgnoreCase(mType)) {
                    return mActivityTypes.length;
                }
                return mWorkouts.size();
            }

        });

        // The heading shows the kind name in its colour; the time and date labels also start in
        // that colour until hideTimePicker greys them at the end.
        mActivityName.setTextColor(mColor);
        mActivityName.setText(strId);

        mAlert.setTextColor(mColor);
        mTime.setTextColor(mColor);
        mDate.setTextColor(mColor);
        // The format follows the device's 12- or 24-hour setting and is shared by the time label
        // and the picker mode.
        final boolean use24HourFormat = DateTimeUtils.is24HourFormat(getContext());
        final SimpleDateFormat timeFormat = use24HourFormat ? DateTimeUtils.TIME_24_HOUR_FORMAT : DateTimeUtils.TIME_12_HOUR_FORMAT_SHORT;

        // Each reported change keeps the date in mCal, replaces its hour and minute with the
        // picker's values, and refreshes the label if the views are still bound.
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                mCal.set(mCal.get(Calendar.YEAR),
                        mCal.get(Calendar.MONTH),
                        mCal.get(Calendar.DAY_OF_MONTH),
                        view.getCurrentHour(),
                        view.getCurrentMinute());

                // Guards against the unbound state after onDestroyView, when ButterKnife has
                // cleared the field.
                if (mTime != null) {
                    mTime.setText(timeFormat.format(mCal.getTime()));
                }
            }
        });
        mCal = Calendar.getInstance();
        mCal.setTimeInMillis(mTimeInMillis);
        boolean exiting = getArguments().getBoolean(ARG_EXISTING_ITEM, false);
        boolean showCurrentTime = getArguments().getBoolean(ARG_SHOW_CURRENT_TIME, true);
        // Example: a base time of midnight on some day and a clock reading of 14:35 gives mCal
        // that day at 14:35. An existing item with ARG_SHOW_CURRENT_TIME set to false keeps the
        // base hour and minute instead.
        if (!exiting || showCurrentTime) {
            Calendar cal = Calendar.getInstance();
            mCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
            mCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        }

        mTimePicker.setIs24HourView(use24HourFormat);
        // For workouts, and for lifestyle items without a start time, a non-zero stored alert time
        // replaces mCal entirely, date included; a zero alert time leaves mCal as set above.
        if (mAct != null && (!"lifestyle".equalsIgnoreCase(mType) || mAct.getStartTime() == 0)) {
            if (mAct.getAlertTime() != 0) {
                Calendar calendar = Calendar.getInstance();
                mCal.setTimeInMillis(mAct.getAlertTime());
                // Editing shows the stored hour and minute; otherwise the picker is set to now,
                // and when the picker reports that change, the listener moves that hour and minute
                // onto the alert date in mCal.
                if (exiting) {
                    int hour = mCal.get(Calendar.HOUR_OF_DAY);
                    int minute = mCal.get(Calendar.MINUTE);

                    mTimePicker.setCurrentHour(hour);
                    mTimePicker.setCurrentMinute(minute);
                } else {
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    mTimePicker.setCurrentHour(hour);
                    mTimePicker.setCurrentMinute(minute);
                }
            }
        }

        // The label is set directly because the listener only runs when the picker reports a
        // change.
        mTime.setText(timeFormat.format(mCal.getTime()));
        // A Handler created here posts to the main thread's queue, so the relayout runs after
        // onCreateView returns and the view is attached.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                v.requestLayout();
            }
        });

        if (editable) {
            // Tapping the alert area opens the time picker from either of the other states,
            // closing the repeat picker, or closes the time picker when it is already open.
            v.findViewById(R.id.planner_alert_area).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Re-entry guard; each handler that raises the flag clears it again before
                    // returning.
                    if (timePickerAnimating) {
                        return;
                    }

                    switch (state) {
                        case STATE_IDLE:
                        case STATE_REPEAT:
                            mRepeatPicker.setVisibility(View.GONE);
                            timePickerAnimating = true;
                            state = STATE_TIME;
                            if (editable) {
                                mTimePicker.setVisibility(View.VISIBLE);
                            }
                            mTime.setTextColor(mColor);
                            mDate.setTextColor(mColor);
                            timePickerAnimating = false;
                            break;

                        case STATE_TIME:
                            hideTimePicker();
                            break;
                        default:
                            break;
                    }
                }
            });

        }

        // The date label uses the default locale's medium date style; it is set once and is not
        // refreshed when the time changes.
        mDate.setText(DateFormat.getDateInstance().format(mCal.getTime()));
        // Leaves the screen idle with the time and date labels greyed, whichever branch ran above.
        hideTimePicker();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; handlers that run afterwards see null fields.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes every key that onCreate reads back, so the two methods must stay in step.
        outState.putString(ARG_TYPE, mType);
        if ("lifestyle".equalsIgnoreCase(mType)) {
            outState.putParcelableArray(ARG_ARGS, ParcelableUtils.writeParcelableArray(mActivityTypes));
        } else {
            outState.putParcelableArrayList(ARG_ARGS, ParcelableUtils.wrap(mWorkouts));
        }

        outState.putInt(STATE_SELECTION, mSelection);
        outState.putParcelable(ARG_ACTIVITY, Parcels.wrap(mAct));
        outState.putInt(ARG_WEEK, mWeek);
        outState.putInt(ARG_DAY, mDay);
        outState.putLong(ARG_TIME, mTimeInMillis);
        // The repeat choice is saved even for workout entries, where onCreate ignores it.
        outState.putInt(STATE_REPEAT_SELECTED, mRecurringType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * inputs arrive through the arguments bundle instead.
     */
    public PlannerActivityFragment() {
    }

    /**
     * Maps a server recurring string to its index, ignoring case: "Weekly" gives 2. Null or
     * unknown strings fall back to 0, which is daily.
     */
    private int parseRecurringType(String value) {
        if ("daily".equalsIgnoreCase(value)) {
            return 0;
        } else if ("never".equalsIgnoreCase(value)) {
            return 1;
        } else if ("weekly".equalsIgnoreCase(value)) {
            return 2;
        } else if ("monthly".equalsIgnoreCase(value)) {
            return 3;
        }

        return 0;
    }

    /**
     * Sets up the repeat row for lifestyle entries and is called only from the lifestyle case in
     * onCreateView.
     */
    private void initRepeat() {
        mRepeatArea.setVisibility(View.VISIBLE);
        mTimePicker.setVisibility(View.GONE);

        // The labels are built once per fragment instance and reused when the view is rebuilt.
        if (repeats == null) {
            repeats = new String[4];
            repeats[0] = getString(R.string.daily);
            repeats[1] = getString(R.string.never);
            repeats[2] = getString(R.string.weekly);
            repeats[3] = getString(R.string.monthly);
        }

        // Precedence runs from a value already set, to the item's stored type, to 1 (never) for a
        // new item or one with an empty stored type.
        if (mRecurringType >= 0) {
            // A choice already made or restored is kept.
        } else if (mAct == null || TextUtils.isEmpty(mAct.getRecurringType())) {
            mRecurringType = 1;
        } else {
            mRecurringType = parseRecurringType(mAct.getRecurringType());
        }

        mRepeatRule.setText(repeats[mRecurringType]);
        //repeat picker
        mRepeatPicker.setMinValue(0);
        // The range is 0 to 3 with no wrap, so newVal in onValueChange always indexes repeats; the
        // labels are shown in place of the numbers.
        mRepeatPicker.setMaxValue(repeats.length - 1);
        mRepeatPicker.setValue(mRecurringType);
        mRepeatPicker.setWrapSelectorWheel(false);
        mRepeatPicker.setOnValueChangedListener(this);
        // The picker is kept out of its parent's state save, so the view system does not restore
        // an older value over setValue; mRecurringType in the fragment's saved state is the
        // source.
        mRepeatPicker.setSaveFromParentEnabled(false);
        mRepeatPicker.setSaveEnabled(true);
        mRepeatPicker.setDisplayedValues(repeats);

        mRepeatName.setTextColor(mColor);

        if (editable) {
            // Tapping the repeat area opens the repeat picker from idle, closes it when it is
            // open, or swaps it in for an open time picker and greys the time and date labels.
            mRepeatArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (timePickerAnimating) {
                        return;
                    }

                    switch (state) {
                        case STATE_IDLE:
                            state = STATE_REPEAT;
                            if (editable) {
                                mRepeatPicker.setVisibility(View.VISIBLE);
                            }
                            break;
                        case STATE_REPEAT:
                            mRepeatPicker.setVisibility(View.GONE);
                            state = STATE_IDLE;
                            timePickerAnimating = false;
                            break;
                        case STATE_TIME:
                            timePickerAnimating = true;
                            mTimePicker.setVisibility(View.GONE);
                            mTime.setTextColor(getResources().getColor(R.color.food_text_color));
                            mDate.setTextColor(getResources().getColor(R.color.food_text_color));
                            if (editable) {
                                mRepeatPicker.setVisibility(View.VISIBLE);
                            }
                            state = STATE_REPEAT;
                            timePickerAnimating = false;
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Kept in the field so commit and onSaveInstanceState use the latest choice.
        mRecurringType = newVal;
        mRepeatRule.setText(repeats[newVal]);
    }

    public void setValidityListener(ValidityListener validityListener) {
        this.validityListener = validityListener;
    }


    /**
     * True once any row is checked; nothing else about the entry is examined.
     */
    public boolean isValid() {
        return mList.getCheckedItemPosition() >= 0;
    }


    /**
     * Returns false at once when no row is checked. Otherwise it fills mAct, syncs the device
     * calendar when asked, starts one request and returns true before that request's result, which
     * arrives later through the listener.
     */
    public boolean commit(final CalendarListener listener, boolean updateCalendar) {
        mSelection = mList.getCheckedItemPosition();

        if (mSelection < 0) {
            // Each visible row gets a wobble, with the second argument rising by 100 per row: 100,
            // 200, 300 and so on.
            for (int i = 0; i < mList.getChildCount(); i++) {
                ImageUtils.wobble(mList.getChildAt(i), 100 + i * 100);
            }
            listener.onFail(100100, null);
            return false;
        }

        // Decided before mAct is filled, so a new item goes through the create requests and an
        // existing one through the update requests.
        boolean isNew = mAct == null;

        if (isNew) {
            mAct = new PlannerItem();
            mAct.setCompleted(false);
        }

        if ("lifestyle".equalsIgnoreCase(mType)) {
            // Name and activity type come from the checked row; the recurring type is written as
            // its server string.
            mAct.setName(mActivityTypes[mSelection].getName());
            mAct.setUserActivityType(mActivityTypes[mSelection]);

            // Example: mRecurringType 2 sends "weekly" with mDay as the recurring day; 3 sends
            // "monthly" with the day of month from mCal; daily leaves the recurring day as it was.
            mAct.setRecurringType(recurring_values[mRecurringType]);
            switch (mRecurringType) {
                case 0:
                    break;
                case 1:
                    mAct.setRecurringDay(mDay);
                    break;
                case 2:
                    mAct.setRecurringDay(mDay);
                    break;
                case 3:
                    mAct.setRecurringDay(mCal.get(Calendar.DAY_OF_MONTH));
                    break;
            }
            // Lifestyle entries store mCal as the start time, while workouts store it as the alert
            // time.
            mAct.setStartTime(mCal.getTimeInMillis());
        } else {
            // Name, day, content, category, focus and type all come from the checked workout.
            mAct.setName(mWorkouts.get(mSelection).getName());
            mAct.setDay(mDay);
            mAct.setWorkoutContentId(mWorkouts.get(mSelection).getWorkout_content_id());
            mAct.setCategoryId(mWorkouts.get(mSelection).getCategory_id());
            mAct.setCategoryName(mWorkouts.get(mSelection).getCategory_name());
            mAct.setFocusId(mWorkouts.get(mSelection).getFocus_id());
            mAct.setType(mWorkouts.get(mSelection).getCategory_type());
            int minute = mTimePicker.getCurrentMinute();
            int hour = mTimePicker.getCurrentHour();

            mAct.setAlertTime(mCal.getTimeInMillis());
        }

        // Calendar sync needs both the app setting and the caller's flag.
        if (Global.getSetting().getCalendarSync() && updateCalendar) {

            // With no stored id there is no event yet, so one is created and its id kept as a
            // string; later commits then update that event.
            if (TextUtils.isEmpty(mAct.getCalendarId())) {
                long id;

                if ("lifestyle".equalsIgnoreCase(mType)) {
                    // getHour and getMinute exist only from API 23; older devices use
                    // getCurrentHour and getCurrentMinute, which return the same values.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        id = CalendarUtils.addRecurringEvent(getActivity(), mAct.getName(), mAct.getRecurringType(),
                                mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH), mTimePicker.getHour(), mTimePicker.getMinute());
                    } else {
                        id = CalendarUtils.addRecurringEvent(getActivity(), mAct.getName(), mAct.getRecurringType(),
                                mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        id = CalendarUtils.addEvent(getActivity(), mAct.getName(),
                                mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH),
                                mTimePicker.getHour(), mTimePicker.getMinute());
                    } else {
                        id = CalendarUtils.addEvent(getActivity(), mAct.getName(),
                                mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH),
                                mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                    }
                }
                mAct.setCalendarId(String.valueOf(id));
            } else {
                // A stored id that is not a number skips the calendar update without error; the
                // server request still goes out.
                try {
                    if ("lifestyle".equalsIgnoreCase(mType)) {
                        long id = Long.parseLong(mAct.getCalendarId());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            CalendarUtils.updateRecurringEvent(getActivity(), id, mAct.getName(), mAct.getRecurringType(),
                                    mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH), mTimePicker.getHour(), mTimePicker.getMinute());
                        } else {
                            CalendarUtils.updateRecurringEvent(getActivity(), id, mAct.getName(), mAct.getRecurringType(),
                                    mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                        }
                    } else {
                        long id = Long.parseLong(mAct.getCalendarId());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            CalendarUtils.updateEvent(getActivity(), id, mAct.getName(),
                                    mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH), mTimePicker.getHour(), mTimePicker.getMinute());
                        } else {
                            CalendarUtils.updateEvent(getActivity(), id, mAct.getName(),
                                    mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                        }
                    }
                } catch (NumberFormatException e) {
                    /* Do nothing */
                }
            }

        }

        // Each branch parses the reply into a PlannerItem with Gson and passes it to onSave;
        // failures pass the code and text to onFail.
        if (isNew) {
            if ("lifestyle".equalsIgnoreCase(mType)) {
                Date startTime = new Date();
                startTime.setTime(mAct.getStartTime());
                // The lifestyle start time is sent as text in the 24-hour format, while the
                // workout requests send the alert time in seconds.
                RequestFactory.createUserActivity(DateTimeUtils.TIME_24_HOUR_FORMAT.format(startTime),
                        mWeek,
                        mDay,
                        mAct.getRecurringType(),
                        mAct.getRecurringDay(),
                        mAct.getUserActivityType().getId(),
                        mAct.getCalendarId(),
                        new NetworkCallback(getActivity()) {
                            @Override
                            public void onFailure(int errorCode, String errorResult) {
                                listener.onFail(errorCode, errorResult);
                            }

                            @Override
                            public void onSuccess(String result) {
                                PlannerItem item = new Gson().fromJson(result, com.evvenix.sweatwithkayla.entities.PlannerItem.class);
                                listener.onSave(item);
                            }
                        });
            } else {
                RequestFactory.createUserWorkout(mAct.getAlertTimeInSeconds(),
                        mWeek,
                        mDay,
                        mAct.getWorkoutContentId(),
                        mAct.getCalendarId(),
                        new NetworkCallback(getActivity()) {
                            @Override
                            public void onFailure(int errorCode, String errorResult) {
                                listener.onFail(errorCode, errorResult);
                            }

                            @Override
                            public void onSuccess(String result) {
                                PlannerItem item = new Gson().fromJson(result, com.evvenix.sweatwithkayla.entities.PlannerItem.class);
                                listener.onSave(item);
                            }
                        });
            }
        } else {
            if ("lifestyle".equalsIgnoreCase(mType)) {
                Date startTime = new Date();
                startTime.setTime(mAct.getStartTime());
                RequestFactory.updateUserActivity(DateTimeUtils.TIME_24_HOUR_FORMAT.format(startTime),
                        mWeek,
                        mDay,
                        mAct.getRecurringType(),
                        mAct.getRecurringDay(),
                        mAct.getId(),
                        mAct.getUserActivityType().getId(),
                        new NetworkCallback(getActivity()) {
                            @Override
                            public void onFailure(int errorCode, String errorResult) {
                                listener.onFail(errorCode, errorResult);
                            }

                            @Override
                            public void onSuccess(String result) {
                                PlannerItem item = new Gson().fromJson(result, com.evvenix.sweatwithkayla.entities.PlannerItem.class);
                                listener.onSave(item);
                            }
                        });
            } else {
                // An existing workout with id 0 goes through the template update, keyed by week,
                // day, content and focus; otherwise the item's own id is used.
                if (mAct.getId() == 0) {
                    RequestFactory.updateUserWorkoutTemplate(mAct.getAlertTimeInSeconds(),
                            mWeek,
                            mDay,
                            mAct.getWorkoutContentId(),
                            mAct.getFocusId(),
                            new NetworkCallback(getActivity()) {
                                @Override
                                public void onFailure(int errorCode, String errorResult) {
                                    listener.onFail(errorCode, errorResult);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    PlannerItem item = new Gson().fromJson(result, com.evvenix.sweatwithkayla.entities.PlannerItem.class);
                                    listener.onSave(item);
                                }
                            });
                } else {
                    RequestFactory.updateUserWorkout(mAct.getAlertTimeInSeconds(),
                            mWeek,
                            mDay,
                            mAct.getId(),
                            mAct.getWorkoutContentId(),
                            mAct.getFocusId(),
                            new NetworkCallback(getActivity()) {
                                @Override
                                public void onFailure(int errorCode, String errorResult) {
                                    listener.onFail(errorCode, errorResult);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    PlannerItem item = new Gson().fromJson(result, com.evvenix.sweatwithkayla.entities.PlannerItem.class);
                                    listener.onSave(item);
                                }
                            });

                }
            }
        }

        return true;
    }

    /**
     * With no item there is nothing to delete, so onSave(null) is called at once; otherwise one
     * request is sent and onSave(null) follows on success.
     */
    public void delete(final CalendarListener listener, boolean updateCalendar) {
        if (mAct == null) {
            listener.onSave(null);
            return;
        }

        // Lifestyle entries are deleted by item id.
        if ("lifestyle".equalsIgnoreCase(mType)) {
            RequestFactory.deleteUserWorkout(mAct.getId(),
                    new NetworkCallback(getActivity()) {
                        @Override
                        public void onFailure(int errorCode, String errorResult) {
                            listener.onFail(errorCode, errorResult);
                        }

                        @Override
                        public void onSuccess(String result) {
                            listener.onSave(null);
                        }
                    });
        } else {
            // An id of 0 deletes by activity type id, week, day and content id instead of by item
            // id.
            if (mAct.getId() == 0) {
                RequestFactory.deleteUserWorkoutTemplateWithoutId(mAct.getUserActivityType().getId(),
                        mWeek,
                        mDay,
                        mAct.getWorkoutContentId(),
                        new NetworkCallback(getActivity()) {
                            @Override
                            public void onFailure(int errorCode, String errorResult) {
                                listener.onFail(errorCode, errorResult);
                            }

                            @Override
                            public void onSuccess(String result) {
                                listener.onSave(null);
                            }
                        });
            } else {
                RequestFactory.deleteUserWorkout(mAct.getId(),
                        new NetworkCallback(getActivity()) {
                            @Override
                            public void onFailure(int errorCode, String errorResult) {
                                listener.onFail(errorCode, errorResult);
                            }

                            @Override
                            public void onSuccess(String result) {
                                listener.onSave(null);
                            }
                        });
            }
        }

        // The device event is removed right after the request is sent, without waiting for the
        // server's answer.
        if (Global.getSetting().getCalendarSync() && updateCalendar) {
            if (!TextUtils.isEmpty(mAct.getCalendarId())) {
                try {
                    long id = Long.parseLong(mAct.getCalendarId());
                    CalendarUtils.removeEvent(getActivity(), id);
                } catch (NumberFormatException e) {
                    /* Do nothing */
                }
            }
        }
    }

    /**
     * Closes the time picker, greys the time and date labels and returns to idle; it does nothing
     * while the guard flag is raised.
     */
    private void hideTimePicker() {
        if (timePickerAnimating) {
            return;
        }
        timePickerAnimating = true;
        mTimePicker.setVisibility(View.GONE);
        mTime.setTextColor(getResources().getColor(R.color.food_text_color));
        mDate.setTextColor(getResources().getColor(R.color.food_text_color));
        state = STATE_IDLE;
        timePickerAnimating = false;
    }

    /**
     * Re-entry guard for the picker toggles, checked by both click handlers and by hideTimePicker.
     */
    private boolean timePickerAnimating = false;
}
