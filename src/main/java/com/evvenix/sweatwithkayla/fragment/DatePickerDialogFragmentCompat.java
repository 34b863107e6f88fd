/*
 * Dialog with three number pickers for day, month and year that keeps one Calendar, currentDate,
 * as the selected date and redraws the pickers from it. Each picker change is applied as a
 * Calendar add or set on a scratch copy, clamped between minDate and maxDate by setDate, and shown
 * again by updateSpinners. Pressing OK sends the listener onDateChanged and then onDateSelected,
 * and onDialogDismiss comes whenever the view is destroyed. The start date comes from
 * createWithDate arguments or defaults to 1 January 1990, and a saved date replaces it after
 * recreation.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragmentCompat extends DialogFragment {

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";
    private static final String STATE_DATE = "date";

    @BindView(R.id.date_picker_day) NumberPicker dayPicker;
    @BindView(R.id.date_picker_month) NumberPicker monthPicker;
    @BindView(R.id.date_picker_year) NumberPicker yearPicker;

    private Calendar minDate = Calendar.getInstance();
    /**
     * Never changed after construction, so the latest selectable date is the moment the fragment
     * was created.
     */
    private Calendar maxDate = Calendar.getInstance();
    private Calendar currentDate = Calendar.getInstance();
    /**
     * Scratch copy so a picker step can be worked out without touching currentDate before
     * clamping.
     */
    private Calendar tempDate = Calendar.getInstance();
    private Unbinder unbinder;
    private OnDateChangedListener onDateChangedListener;

    //////////////////
    // FACTORY METHODS
    ///////////////////////////////////////////////////////////////////////////

    private static DatePickerDialogFragmentCompat createWithDate(int year, int month, int day) {
        DatePickerDialogFragmentCompat fragment = new DatePickerDialogFragmentCompat();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, day);
        fragment.setArguments(args);
        return fragment;
    }

    private static DatePickerDialogFragmentCompat createWithDate(Calendar calendar) {
        return createWithDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static DatePickerDialogFragmentCompat createWithDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return createWithDate(calendar);
    }

    public static DatePickerDialogFragmentCompat create() {
        return new DatePickerDialogFragmentCompat();
    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getContext(), android.R.style.Theme_Material_Light_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_date_picker, null);

        builder.setView(view)

                .setPositiveButton(android.R.string.ok, (dialog, id) -> onSelectClicked())

                .setNegativeButton(R.string.cancel, (dialog, id) -> {

                });


        AlertDialog dialog = builder.create();

        // setupUi loads the argument date first, so the saved date restored just below overrides
        // it.
        setupUi(view);
        // A recreated dialog shows the date picked before, not the one it was opened with.
        if (savedInstanceState != null) {
            currentDate.setTimeInMillis(savedInstanceState.getLong(STATE_DATE));
            updateSpinners();
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as milliseconds so the exact instant, including any clamp to a bound, survives
        // recreation.
        outState.putLong(STATE_DATE, currentDate.getTimeInMillis());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if the dialog was never built, so unbinding is skipped then.
        if (unbinder != null) unbinder.unbind();

        // Runs on every view destruction, so the listener hears it on recreation as well as on a
        // user dismissal.
        onDialogDismiss();
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    ///////////////////////////////////////////////////////////////////////////

    private void notifyDateChanged() {
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getYear(), getMonth(), getDayOfMonth());
        }
    }

    private void onDialogDismiss() {
        if (onDateChangedListener != null) {
            onDateChangedListener.onDialogDismiss();
        }
    }

    private void onSelectClicked() {
        // The listener receives onDateChanged and onDateSelected with the same date, in that
        // order.
        notifyDateChanged();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateSelected(getYear(), getMonth(), getDayOfMonth());
        }
    }

    private NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            updateInputState();
            tempDate.setTimeInMillis(currentDate.getTimeInMillis());

            // The steps are Calendar adds rather than direct sets, so a wrap carries into the next
            // field, for example day 31 rolling to 1 in January gives 1 February.
            if (picker == dayPicker) {
                // we're changing day
                int maxDayOfMonth = tempDate.getActualMaximum(Calendar.DAY_OF_MONTH);

                if (oldVal == maxDayOfMonth && newVal == 1) {
                    // wrapping forwards
                    tempDate.add(Calendar.DAY_OF_MONTH, 1);
                } else if (oldVal == 1 && newVal == maxDayOfMonth) {
                    // wrapping backwards
                    tempDate.add(Calendar.DAY_OF_MONTH, -1);
                } else {
                    // no wrapping
                    tempDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                }
            } else if (picker == monthPicker) {
                // we're changing month
                if (oldVal == 11 && newVal == 0) {
                    // wrapping forwards
                    tempDate.add(Calendar.MONTH, 1);
                } else if (oldVal == 0 && newVal == 11) {
                    // wrapping backwards
                    tempDate.add(Calendar.MONTH, -1);
                } else {
                    // no wrapping
                    tempDate.add(Calendar.MONTH, newVal - oldVal);
                }
            } else if (picker == yearPicker) {
                // Only the year changes; month and day are kept.
                tempDate.set(Calendar.YEAR, newVal);
            } else {
                // The shared listener is attached only to the three pickers, so any other source
                // is rejected.
                throw new IllegalArgumentException();
            }

            // setDate clamps the result into the allowed range before it is stored.
            setDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DAY_OF_MONTH));

            // Ranges are rebuilt because the day count and the boundary limits depend on the new
            // date.
            updateSpinners();
        }
    };

    private void setDate(int year, int month, int dayOfMonth) {
        // set changes only the date fields, keeping currentDate's time of day; a date outside the
        // range is replaced by the bound's exact instant, which is what lets updateSpinners match
        // that bound with equals.
        currentDate.set(year, month, dayOfMonth);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    private void setupUi(View view) {
        // Views must be bound before any picker is configured below.
        unbinder = ButterKnife.bind(this, view);

        // Short month names indexed 0 to 11 line up with monthPicker's zero-based values.
        String[] months = buildMonthArray();
        monthPicker.setDisplayedValues(months);

        dayPicker.setOnValueChangedListener(onChangeListener);
        monthPicker.setOnValueChangedListener(onChangeListener);
        yearPicker.setOnValueChangedListener(onChangeListener);

        // Only the date fields are set, so minDate keeps the time of day from when it was created.
        minDate.set(1900, 0, 1);

        Bundle args = getArguments();
        if (args == null) {
            currentDate.set(1990, 0, 1);
        } else {
            currentDate.set(args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
        }

        updateSpinners();
    }

    private String[] buildMonthArray() {
        return new DateFormatSymbols().getShortMonths();
    }

    private void updateInputState() {
        // Hide the soft keyboard while a picker value changes
        Object inputMethodManager = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager instanceof InputMethodManager) {
            ((InputMethodManager) inputMethodManager).hideSoftInputFromWindow(
                    yearPicker.getWindowToken(), 0);
        }
    }

    private void updateSpinners() {
        // equals compares exact instants, so these branches apply only after setDate has clamped
        // currentDate to a bound; at 1 January 1900 the ranges are the full 1 to 31 and 0 to 11
        // but wrapping is off so the wheels cannot roll below the first day.
        if (currentDate.equals(minDate)) {
            dayPicker.setMinValue(currentDate.get(Calendar.DAY_OF_MONTH));
            dayPicker.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(false);
            monthPicker.setMinValue(currentDate.get(Calendar.MONTH));
            monthPicker.setMaxValue(currentDate.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else if (currentDate.equals(maxDate)) {
            // At maxDate, say 15 June, the day range is 1 to 15 and the month range 0 to 5, so no
            // later date can be scrolled to.
            dayPicker.setMinValue(currentDate.getActualMinimum(Calendar.DAY_OF_MONTH));
            dayPicker.setMaxValue(currentDate.get(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(false);
            monthPicker.setMinValue(currentDate.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(currentDate.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else {
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(true);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }

        // make sure the year range is always displayed
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        // The year range runs from 1900 to maxDate's year.
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);

        // set the spinner values
        yearPicker.setValue(currentDate.get(Calendar.YEAR));
        // Values are set after the ranges because NumberPicker clamps a value into its current min
        // and max.
        monthPicker.setValue(currentDate.get(Calendar.MONTH));
        dayPicker.setValue(currentDate.get(Calendar.DAY_OF_MONTH));
    }

    private int getYear() {
        return currentDate.get(Calendar.YEAR);
    }

    private int getMonth() {
        return currentDate.get(Calendar.MONTH);
    }

    private int getDayOfMonth() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    //////////////
    // inner classes
    ///////////////////////////////////////////////////////////////////////////

    public interface OnDateChangedListener {
        /**
         * All three date callbacks use a zero-based month.
         */
        void onDateSelected(int year, int month, int dayOfMonth);
        void onDateChanged(int year, int month, int dayOfMonth);
        void onDialogDismiss();
    }
}
