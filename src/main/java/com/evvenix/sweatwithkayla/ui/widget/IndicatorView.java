package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per dashboard card. Completed cards show a filled dot, the others an outline;
 * the week-complete and invite cards get a dot of their own colour. The selected dot is drawn
 * larger. Without an adapter, a page indicator set up with setIndicator fills the unselected dots
 * with the colour given there and the selected one with the accent colour.
 */
public class IndicatorView extends View {

    private static final int COMPLETE_COLOR = 0xFFFF4F8B;
    private static final int WEEK_COMPLETE_COLOR = 0xFFFFC107;
    private static final int INVITE_COLOR = 0xFF3B5998;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorAdapter adapter;
    private int count;
    private int selection = -1;
    private Integer unselectedColor;
    private final float radius;
    private final float gap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(Color.GRAY);
    }

    /**
     * Sets how many dots there are and which is selected; -1 selects none.
     */
    public void initTab(int count, int selection) {
        this.count = count;
        this.selection = selection;
        requestLayout();
        invalidate();
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    /**
     * A page indicator of count dots, the first one selected; unselected dots are filled with
     * unselectedColor.
     */
    public void setIndicator(int unselectedColor, int count) {
        this.unselectedColor = unselectedColor;
        initTab(count, 0);
    }

    public void setSelectedIndex(int index) {
        setSelection(index);
    }

    /**
     * Redraws the dots from the adapter.
     */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 2 * 1.5f + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2 * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float step = radius * 2 + gap;
        float total = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float r = i == selection ? radius * 1.5f : radius;
            if (adapter != null && adapter.isWeekComplete(i)) {
                fillPaint.setColor(WEEK_COMPLETE_COLOR);
                canvas.drawCircle(x, y, r, fillPaint);
            } else if (adapter != null && adapter.isFacebookInvite(i)) {
                fillPaint.setColor(INVITE_COLOR);
                canvas.drawCircle(x, y, r, fillPaint);
            } else if (adapter != null && adapter.isComplete(i)) {
                fillPaint.setColor(COMPLETE_COLOR);
                canvas.drawCircle(x, y, r, fillPaint);
            } else if (adapter == null && unselectedColor != null) {
                fillPaint.setColor(i == selection ? COMPLETE_COLOR : unselectedColor);
                canvas.drawCircle(x, y, r, fillPaint);
            } else {
                canvas.drawCircle(x, y, r - strokePaint.getStrokeWidth() / 2, strokePaint);
            }
            x += step;
        }
    }

    public interface IndicatorAdapter {
        boolean isComplete(int position);

        boolean isWeekComplete(int position);

        boolean isFacebookInvite(int position);
    }
}
