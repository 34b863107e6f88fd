/*
 * Draws a filled anti-aliased circle one and a half times as wide as the view, centred
 * horizontally with its lowest point on the view's bottom edge, so only the part inside the bounds
 * shows as a broad arc. onSizeChanged sets the radius and onDraw uses it; until a non-zero size
 * arrives nothing is drawn. setColor can change the fill at any time and forces a redraw.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleBackground extends View {
    private int radius;
    private int color = 0xfff8006f;
    private Paint paint;

    public CircleBackground(Context context) {
        super(context);

        init();
    }

    public CircleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CircleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(color);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            // Centre y is height minus radius so the circle's bottom touches the bottom edge; e.g.
            // width 400 gives radius 300, and a height of 500 puts the centre at y 200, the top
            // 100 px above the view and the sides clipped.
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() - radius, radius, paint);
        }
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);

        if (xNew != 0 && yNew != 0) {
            // Radius is three quarters of the new width, truncated; a zero width or height keeps
            // the previous radius.
            radius = (int) ((xNew * 1.5) / 2);
        }
    }

    public void setColor(int color) {
        this.color = color;

        if (paint != null) {
            paint.setColor(color);
        }

        invalidate();
    }

    public void setColorResId(int resId) {
        setColor(getResources().getColor(resId));
    }
}
