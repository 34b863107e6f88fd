package com.evvenix.sweatwithkayla.ui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A time of day as three wheel columns: hour (1 to 12), minute (00 to 59) and AM/PM. It starts at
 * the current time.
 */
public class SweatTimePicker extends LinearLayout {

    SweatPicker hourColumn;
    SweatPicker minuteColumn;
    SweatPicker amColumn;

    public SweatTimePicker(Context context) {
        super(context);
        init();
    }

    public SweatTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        hourColumn = new SweatPicker(getContext());
        minuteColumn = new SweatPicker(getContext());
        amColumn = new SweatPicker(getContext());
        addView(hourColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minuteColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(amColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        List<Integer> hours = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            hours.add(i);
        }
        List<Integer> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i);
        }
        List<String> amPm = new ArrayList<>(Arrays.asList(new DateFormatSymbols(Locale.getDefault()).getAmPmStrings()));

        hourColumn.setAdapter(new SweatPickerAdapter<Integer>(hours) {
            @Override
            public String getDisplayString(Integer value) {
                return String.valueOf(value);
            }
        });
        minuteColumn.setAdapter(new SweatPickerAdapter<Integer>(minutes) {
            @Override
            public String getDisplayString(Integer value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });
        amColumn.setAdapter(new SweatPickerAdapter<String>(amPm) {
            @Override
            public String getDisplayString(String value) {
                return value;
            }
        });

        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR);
        // Calendar.HOUR gives 0 for 12 o'clock; the column starts at 1.
        hourColumn.scrollToPosition(hour == 0 ? 11 : hour - 1);
        minuteColumn.scrollToPosition(now.get(Calendar.MINUTE));
        amColumn.scrollToPosition(now.get(Calendar.AM_PM));
    }
}
