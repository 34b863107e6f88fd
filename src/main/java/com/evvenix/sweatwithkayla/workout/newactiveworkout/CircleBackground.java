/*
 * Fills an anti-aliased circle whose diameter is 1.5 times the view width, centred horizontally
 * and resting on the view's bottom edge, so it reaches past both sides. The radius is set only in
 * onSizeChanged, so nothing is drawn until the view has a nonzero size. The colour can be changed
 * at any time and triggers a redraw.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleBackground extends View {

    private int radius;
    /**
     * Fill colour used until setColor or setColorResId is called.
     */
    private int color = 0xFFF8006F;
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

    public void setColor(int color) {
        this.color = color;
        // paint is created by init in every constructor, so this only guards against a call before
        // that.
        if (paint != null) {
            paint.setColor(color);
        }
        invalidate();
    }

    public void setColorResId(int colorId) {
        setColor(getResources().getColor(colorId));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        // For example, width 400 gives radius 300, a circle 600 wide.
        radius = (int) ((w * 1.5)/2);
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
        if (radius <= 0) {
            return;
        }
        // Centre y = height - radius puts the bottom of the circle on the bottom edge, e.g. height
        // 200 and radius 300 give centre y = -100.
        canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight() - radius, radius, paint);
    }

}
