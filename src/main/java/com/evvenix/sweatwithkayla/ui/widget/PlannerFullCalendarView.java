/*
 * Holds its state in weekStart, month and expanded, and redraws from them in build(), which
 * rewrites the title and recreates every day row. Arrow taps go to step(), day taps (wired only
 * while expanded) to selectWeek(), and title taps to animateCalendar(); each updates the fields,
 * then calls build(). step() and selectWeek() then hand the callback a clone of weekStart, so a
 * receiver changing it leaves the view untouched. The rows container is sized in whole rows, and
 * animateCalendar() animates it between one row and the month.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Planner header calendar. Collapsed, it shows the selected week (Monday to Sunday) and its arrows
 * step a week at a time; expanded, it shows the whole month, its arrows step a month and tapping a
 * day selects that day's week. Every change hands the callback the Monday that starts the newly
 * selected week.
 */
public class PlannerFullCalendarView extends LinearLayout {

    private static final int SELECTED_WEEK_COLOR = 0x1FFF4F8B;
    private static final int TODAY_COLOR = 0xFFFF4F8B;
    private static final int OTHER_MONTH_COLOR = 0x42000000;
    private static final int DAY_COLOR = 0xDE000000;
    private static final long ANIMATION_DURATION = 250;

    private CalendarCallback callback;
    private boolean expanded;
    /** Monday of the selected week. */
    private final Calendar weekStart = Calendar.getInstance();
    /** First day of the month shown while expanded. */
    private final Calendar month = Calendar.getInstance();

    private TextView title;
    private LinearLayout rows;
    /**
     * Pixel height of one week row; the rows container is sized in multiples of it.
     */
    private int rowHeight;

    public PlannerFullCalendarView(Context context) {
        super(context);
        init();
    }

    public PlannerFullCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init() {
        setOrientation(VERTICAL);
        rowHeight = dp(36);
        // Both fields start from now: weekStart moves back to this week's Monday at midnight, and
        // month to the 1st of the month holding that week's Thursday.
        toWeekStart(weekStart);
        toMonthStart(month, weekStart);

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER);
        TextView previous = arrow("\u2039");
        previous.setOnClickListener(v -> step(-1));
        TextView next = arrow("\u203A");
        next.setOnClickListener(v -> step(1));
        title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setOnClickListener(v -> animateCalendar());
        if (!isInEditMode()) {
            title.setTypeface(FontUtils.getOpenSansBold(getContext()));
        }
        header.addView(previous, new LayoutParams(dp(48), dp(40)));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(dp(48), dp(40)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout names = new LinearLayout(getContext());
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // getShortWeekdays is indexed by Calendar.SUNDAY (1) to SATURDAY (7), so (i + 1) % 7 +
            // 1 maps columns 0 to 5 onto 2 to 7, Monday to Saturday, and column 6 onto 1, Sunday.
            name.setText(weekdays[(i + 1) % 7 + 1]);
            names.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        rows = new LinearLayout(getContext());
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        build();
    }

    private TextView arrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        arrow.setTextColor(Color.BLACK);
        return arrow;
    }

    private static void toWeekStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (day + 5) % 7 counts days since
        // Monday: Monday gives 0, Wednesday 2, Sunday 6. The zeroed time keeps every week start at
        // midnight.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
    }

    private static void toMonthStart(Calendar month, Calendar from) {
        month.setTimeInMillis(from.getTimeInMillis());
        // The month is the one holding the week's Thursday, so a week is never shown under a month
        // it barely touches.
        month.add(Calendar.DAY_OF_MONTH, 3);
        // Adding 3 to a Monday lands on its Thursday; a Monday on the 29th of a 31-day month gives
        // the 1st of the next month, which then becomes the month.
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    public void setCalendarCallback(CalendarCallback callback) {
        this.callback = callback;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Opens the month view, or closes it back to the selected week.
     */
    public void animateCalendar() {
        // Toggled before build() so the new mode is drawn. On opening, month is reset from
        // weekStart, so the grid always opens on the month holding the selected week's Thursday.
        expanded = !expanded;
        if (expanded) {
            toMonthStart(month, weekStart);
        }
        build();
        // build() has already set the target height, but getHeight() keeps the last laid-out
        // height until the next layout pass, so it is the start value; before any layout it is 0
        // and one row is used.
        final int from = rows.getHeight() > 0 ? rows.getHeight() : rowHeight;
        final int to = rows.getChildCount() * rowHeight;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = rows.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            rows.setLayoutParams(params);
        });
        animator.start();
    }

    private void step(int direction) {
        if (expanded) {
            month.add(Calendar.MONTH, direction);
            // weekStart goes to the new month's 1st and back to its Monday; if the 1st is a
            // Saturday that is five days back, in the month before, and the Thursday check below
            // then moves it on a week.
            weekStart.setTimeInMillis(month.getTimeInMillis());
            toWeekStart(weekStart);
            // The first week of a month may start in the month before; move on to the week that
            // holds the 1st's Thursday.
            Calendar check = (Calendar) weekStart.clone();
            check.add(Calendar.DAY_OF_MONTH, 3);
            if (check.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                weekStart.add(Calendar.DAY_OF_MONTH, 7);
            }
            build();
            if (callback != null) {
                // Only the arrow listeners call step(), with -1 or 1, so the sign alone picks the
                // callback.
                Calendar start = (Calendar) weekStart.clone();
                if (direction > 0) {
                    callback.onNextMonth(start);
                } else {
                    callback.onPreviousMonth(start);
                }
            }
        } else {
            // Collapsed, the week moves seven days per step and month follows it, so the title
            // changes month once the new week's Thursday lies in another month.
            weekStart.add(Calendar.DAY_OF_MONTH, 7 * direction);
            toMonthStart(month, weekStart);
            build();
            if (callback != null) {
                Calendar start = (Calendar) weekStart.clone();
                if (direction > 0) {
                    callback.onNextWeek(start);
                } else {
                    callback.onPreviousWeek(start);
                }
            }
        }
    }

    private void selectWeek(Calendar start) {
        // month is left as it is, so the grid stays on the same month with the tapped row
        // highlighted.
        weekStart.setTimeInMillis(start.getTimeInMillis());
        build();
        if (callback != null) {
            callback.onWeekSelect((Calendar) weekStart.clone());
        }
    }

    private void build() {
        Calendar shown = (Calendar) month.clone();
        if (!expanded) {
            // Collapsed, the title month comes from weekStart, since a week picked in the expanded
            // grid leaves month unchanged.
            toMonthStart(shown, weekStart);
        }
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shown.getTime()));
        rows.removeAllViews();
        Calendar today = Calendar.getInstance();
        Calendar rowStart = (Calendar) (expanded ? month : weekStart).clone();
        toWeekStart(rowStart);
        int rowCount = 1;
        if (expanded) {
            Calendar end = (Calendar) month.clone();
            end.add(Calendar.MONTH, 1);
            // Days from the first row's Monday to the next month's 1st, rounded so a
            // daylight-saving hour doesn't change the count. For example, a 31-day month whose 1st
            // is a Wednesday starts two days early: 33 days, and ceil(33 / 7) = 5 rows.
            long days = Math.round((end.getTimeInMillis() - rowStart.getTimeInMillis()) / (double) (24L * 60 * 60 * 1000));
            rowCount = (int) Math.ceil(days / 7.0);
        }
        for (int r = 0; r < rowCount; r++) {
            final Calendar start = (Calendar) rowStart.clone();
            LinearLayout row = new LinearLayout(getContext());
            boolean selected = start.get(Calendar.YEAR) == weekStart.get(Calendar.YEAR)
                    && start.get(Calendar.DAY_OF_YEAR) == weekStart.get(Calendar.DAY_OF_YEAR);
            if (selected) {
                row.setBackgroundColor(SELECTED_WEEK_COLOR);
            }
            Calendar day = (Calendar) start.clone();
            for (int d = 0; d < 7; d++) {
                TextView dayView = new TextView(getContext());
                dayView.setGravity(Gravity.CENTER);
                dayView.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                if (isToday) {
                    dayView.setTextColor(TODAY_COLOR);
                    dayView.setTypeface(null, Typeface.BOLD);
                } else if (expanded && day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                    dayView.setTextColor(OTHER_MONTH_COLOR);
                } else {
                    dayView.setTextColor(DAY_COLOR);
                }
                if (expanded) {
                    // start is a separate clone per row, so every day in a row selects that row's
                    // Monday.
                    dayView.setOnClickListener(v -> selectWeek(start));
                }
                row.addView(dayView, new LayoutParams(0, rowHeight, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            rowStart.add(Calendar.DAY_OF_MONTH, 7);
        }
        ViewGroup.LayoutParams params = rows.getLayoutParams();
        if (params != null && params.height != rowCount * rowHeight) {
            params.height = rowCount * rowHeight;
            rows.setLayoutParams(params);
        }
    }

    /**
     * Every change passes the Monday starting the newly selected week.
     */
    public interface CalendarCallback {
        void onNextWeek(Calendar startCalendar);

        void onPreviousWeek(Calendar startCalendar);

        /**
         * Expanded arrows only; the Monday passed starts the first week whose Thursday is in the
         * new month, so it can fall up to three days before the 1st.
         */
        void onNextMonth(Calendar startCalendar);

        void onPreviousMonth(Calendar startCalendar);

        void onWeekSelect(Calendar startCalendar);
    }
}
