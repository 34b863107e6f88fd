package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Week header of the food screens: "< WEEK n >" over the seven days of the week, Monday first.
 * The week and the chosen day are kept statically, so every calendar on screen (meal plan and
 * shopping list) shows the same week. While locked, days can't be chosen and only the week
 * changes.
 */
public class CalendarView extends LinearLayout {

    private static final int DAYS = 7;
    private static final int SELECTED_COLOR = 0xFFFF4F8B;
    private static final int DAY_COLOR = 0x8A000000;

    private static int sWeek = 1;
    private static int sDay = todayIndex();

    private CalendarCallback callback;
    private boolean lock;
    private TextView previous;
    private TextView next;
    private TextView weekLabel;
    private final TextView[] days = new TextView[DAYS];

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static void setWeek(int week) {
        sWeek = Math.max(1, week);
    }

    public static int getWeek() {
        return sWeek;
    }

    /**
     * Puts back a saved week. The user's current program week starts on today; any other week
     * starts on its Monday.
     */
    public static void restoreCalendar(int currentWeek, int week) {
        setWeek(week);
        sDay = week == currentWeek ? todayIndex() : 0;
    }

    /**
     * Monday is 0 and Sunday 6.
     */
    private static int todayIndex() {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return (dayOfWeek + 5) % 7;
    }

    /**
     * The Calendar day constant (Sunday 1) of a Monday-first index, as the callbacks hand it.
     */
    private static int calendarDay(int index) {
        return (index + 1) % 7 + 1;
    }

    private void init() {
        setOrientation(VERTICAL);
        int padding = dp(8);
        setPadding(0, padding, 0, padding);

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        previous = arrow("\u2039");
        previous.setOnClickListener(v -> {
            if (sWeek > 1) {
                setWeek(sWeek - 1);
                updateVisibility();
                if (callback != null) {
                    callback.onPreviousWeek(calendarDay(sDay));
                }
            }
        });
        next = arrow("\u203A");
        next.setOnClickListener(v -> {
            setWeek(sWeek + 1);
            updateVisibility();
            if (callback != null) {
                callback.onNextWeek(calendarDay(sDay));
            }
        });
        weekLabel = new TextView(getContext());
        weekLabel.setGravity(Gravity.CENTER);
        weekLabel.setTextColor(Color.BLACK);
        weekLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (!isInEditMode()) {
            weekLabel.setTypeface(FontUtils.getBebasNeueBold(getContext()));
        }
        header.addView(previous, new LayoutParams(dp(48), dp(40)));
        header.addView(weekLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(dp(48), dp(40)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout dayRow = new LinearLayout(getContext());
        dayRow.setOrientation(HORIZONTAL);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < DAYS; i++) {
            final int day = i;
            TextView dayView = new TextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Calendar counts Sunday as 1, so Monday first means 2..7 then 1.
            dayView.setText(names[(i + 1) % 7 + 1].toUpperCase(Locale.getDefault()));
            dayView.setOnClickListener(v -> {
                if (lock) {
                    return;
                }
                sDay = day;
                updateVisibility();
                if (callback != null) {
                    callback.onDaySelect(calendarDay(day));
                }
            });
            days[i] = dayView;
            dayRow.addView(dayView, new LayoutParams(0, dp(36), 1));
        }
        addView(dayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateVisibility();
    }

    private TextView arrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        arrow.setTextColor(Color.BLACK);
        return arrow;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The callback is told the marked day at once, so the screen shows that day from the start.
     */
    public void setCalendarCallback(CalendarCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onDaySelect(calendarDay(sDay));
        }
    }

    /**
     * Locked, the days can't be chosen and none is marked.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
        updateVisibility();
    }

    /**
     * Shows the shared week and day as they are now; the previous arrow hides at week 1.
     */
    public void updateVisibility() {
        weekLabel.setText(getContext().getString(R.string.week).toUpperCase(Locale.getDefault()) + " " + sWeek);
        previous.setVisibility(sWeek > 1 ? View.VISIBLE : View.INVISIBLE);
        for (int i = 0; i < DAYS; i++) {
            boolean selected = !lock && i == sDay;
            days[i].setTextColor(selected ? SELECTED_COLOR : DAY_COLOR);
            days[i].setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            days[i].setEnabled(!lock);
        }
    }

    /**
     * Every method has a default, so a screen overrides only what it uses. Days are Calendar day
     * constants (Calendar.SUNDAY 1 to Calendar.SATURDAY 7).
     */
    public interface CalendarCallback {
        default void onDaySelect(int day) {
        }

        default void onNextWeek(int day) {
        }

        default void onPreviousWeek(int day) {
        }
    }
}
