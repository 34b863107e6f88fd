/*
 * Draws the days of the month containing the current time as centred numbers in a seven-column
 * grid. onMeasure and onDraw each rebuild that month from the clock with currentMonth() and place
 * day 1 with firstColumn(), so the number of rows measured matches the rows drawn. The height is
 * the row count times a 40dp row, and the width is taken from the measure spec.
 */
package com.evvenix.sweatwithkayla.planner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

import java.util.Calendar;

/**
 * A month as a grid of its days, a row per week from Monday to Sunday, with today marked. It
 * shows the current month.
 */
public class MonthView extends View {
    private static final int DAYS_PER_WEEK = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        todayPaint.setColor(0x22000000);
        // The 40dp row height, converted to pixels once for the current display.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    /**
     * Column of the month's first day, 0 for Monday.
     */
    private int firstColumn(Calendar month) {
        int dayOfWeek = month.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 and Monday 2, so Monday maps to 0, Saturday (7) to 5, and
        // Sunday is moved to 6.
        return dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
    }

    private Calendar currentMonth() {
        Calendar month = DateHelper.getCalendar();
        month.setTimeInMillis(DateHelper.getStartOfMonth(DateHelper.getYear(System.currentTimeMillis()), DateHelper.getMonth(System.currentTimeMillis())));
        return month;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Calendar month = currentMonth();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Ceiling division over the filled cells. A 31-day month starting on Sunday needs (6 + 31
        // + 6) / 7 = 6 rows, and a 28-day month starting on Monday needs (0 + 28 + 6) / 7 = 4.
        int rows = (firstColumn(month) + days + DAYS_PER_WEEK - 1) / DAYS_PER_WEEK;
        // resolveSize caps the wanted height when the parent's spec limits it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(rows * rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar month = currentMonth();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int column = firstColumn(month);
        float cellWidth = getWidth() / (float) DAYS_PER_WEEK;
        // Only the day of the month is compared, which is enough because the drawn month is always
        // the current one.
        int today = DateHelper.getDay(System.currentTimeMillis());
        int row = 0;
        for (int day = 1; day <= days; day++) {
            float centerX = cellWidth * column + cellWidth / 2;
            float centerY = rowHeight * row + rowHeight / 2f;
            if (day == today) {
                // The circle's radius is the smaller of cell width and row height divided by 2.5,
                // so it stays inside the cell.
                canvas.drawCircle(centerX, centerY, Math.min(cellWidth, rowHeight) / 2.5f, todayPaint);
            }
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyphs are centred on centerY.
            canvas.drawText(String.valueOf(day), centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            column++;
            // After the Sunday column, the next day wraps to the first column of the next row.
            if (column == DAYS_PER_WEEK) {
                column = 0;
                row++;
            }
        }
    }
}
