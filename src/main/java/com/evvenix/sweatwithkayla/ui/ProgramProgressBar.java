/*
 * Draws a rounded horizontal bar inside the padding. configure stores the counts and colours and
 * invalidates the view. onDraw then paints the full track and, over it, a part filled from the
 * left in proportion to progress over total.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar showing how far the user is through a run of weeks: progress out of total, in the
 * progress colour over the background colour.
 */
public class ProgramProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int total;

    public ProgramProgressBar(Context context) {
        super(context);
    }

    public ProgramProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgramProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configure(int progress, int total, int progressColor, int backgroundColor) {
        this.progress = progress;
        this.total = total;
        progressPaint.setColor(progressColor);
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height makes both ends fully round.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // Nothing is filled when progress or total is zero or negative, which also avoids dividing
        // by zero.
        if (total > 0 && progress > 0) {
            // Capped at 1 so the fill never runs past the track; for example, 3 of 12 on a 200 px
            // track fills 50 px.
            float fraction = Math.min(1f, (float) progress / total);
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
