/*
 * Stand-in for CircularProgressBar of circular-progress-bar (com.budiyev.android:circular-progress-bar),
 * which no registry here serves. It draws a full background ring and, over it, an arc from the start
 * angle (the top) clockwise in proportion to progress / maximum.
 *
 * Layout attributes, read by name when the app declares them: app:maximum (float, default 100),
 * app:progress (float), app:foregroundStrokeColor and app:backgroundStrokeColor (color),
 * app:foregroundStrokeWidth and app:backgroundStrokeWidth (dimension), app:startAngle (float,
 * degrees clockwise from 3 o'clock, default 270), app:drawBackgroundStroke (boolean, default true).
 */
package com.budiyev.android.circularprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Attributes are looked up by name in the app's own resources, so an attribute the app does not
 * declare itself is silently ignored here. The library declares its attributes itself.
 */
public class CircularProgressBar extends View {

    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private float maximum = 100f;
    private float progress = 0f;
    private float startAngle = 270f;
    private boolean drawBackgroundStroke = true;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(0xFF2196F3);
        foregroundPaint.setStrokeWidth(3 * density);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(0xFFDDDDDD);
        backgroundPaint.setStrokeWidth(1 * density);

        // Only the attributes below are read. The library's indeterminate mode and progress
        // animation settings are not read, so this bar always draws as a plain determinate ring.
        if (attrs != null) {
            TypedArray a;
            if ((a = attribute(context, attrs, "maximum")) != null) {
                maximum = a.getFloat(0, maximum);
                a.recycle();
            }
            if ((a = attribute(context, attrs, "progress")) != null) {
                progress = a.getFloat(0, progress);
                a.recycle();
            }
            if ((a = attribute(context, attrs, "startAngle")) != null) {
                startAngle = a.getFloat(0, startAngle);
                a.recycle();
            }
            if ((a = attribute(context, attrs, "drawBackgroundStroke")) != null) {
                drawBackgroundStroke = a.getBoolean(0, drawBackgroundStroke);
                a.recycle();
            }
            if ((a = attribute(context, attrs, "foregroundStrokeColor")) != null) {
                foregroundPaint.setColor(a.getColor(0, foregroundPaint.getColor()));
                a.recycle();
            }
            if ((a = attribute(context, attrs, "backgroundStrokeColor")) != null) {
                backgroundPaint.setColor(a.getColor(0, backgroundPaint.getColor()));
                a.recycle();
            }
            if ((a = attribute(context, attrs, "foregroundStrokeWidth")) != null) {
                foregroundPaint.setStrokeWidth(a.getDimension(0, foregroundPaint.getStrokeWidth()));
                a.recycle();
            }
            if ((a = attribute(context, attrs, "backgroundStrokeWidth")) != null) {
                backgroundPaint.setStrokeWidth(a.getDimension(0, backgroundPaint.getStrokeWidth()));
                a.recycle();
            }
        }
        progress = clamp(progress);
    }

    /**
     * The one attribute of that name from the layout, or null when the app does not declare such an
     * attribute or the layout does not set it.
     */
    private static TypedArray attribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {id});
        if (a.getType(0) == TypedValue.TYPE_NULL) {
            a.recycle();
            return null;
        }
        return a;
    }

    /** Progress is kept between 0 and the maximum. */
    public void setProgress(float progress) {
        // The new value is drawn at once. The library can animate a progress change, but this stub
        // never does.
        float value = clamp(progress);
        if (this.progress != value) {
            this.progress = value;
            invalidate();
        }
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(maximum, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(foregroundPaint.getStrokeWidth(), backgroundPaint.getStrokeWidth());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcBounds.set(left, top, left + size, top + size);

        if (drawBackgroundStroke) {
            canvas.drawOval(arcBounds, backgroundPaint);
        }
        float sweep = maximum > 0 ? 360f * progress / maximum : 0f;
        if (sweep > 0) {
            canvas.drawArc(arcBounds, startAngle, sweep, false, foregroundPaint);
        }
    }
}
