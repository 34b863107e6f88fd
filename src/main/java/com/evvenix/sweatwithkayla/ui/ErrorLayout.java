/*
 * Custom view that paints a top-to-bottom two-colour gradient over its whole canvas and one white
 * icon glyph, centred horizontally, at the top. Every constructor calls init, which builds the
 * gradient and all paints once. onDraw then reuses them on each frame. Of the paints, only the
 * icon paint is used in drawing; the title, message and button paints are set up with zero alpha.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evvenix.sweatwithkayla.utils.FontUtils;

public class ErrorLayout extends View {

    private GradientDrawable mBackDrawable;
    /**
     * Colours are in #AARRGGBB form; the first is the top of the gradient and the second the
     * bottom.
     */
    private int[] mBackColors =
            new int[]{
                    Color.parseColor("#E5FA4D8F")
                    , Color.parseColor("#E5FE9F9A")
            };

    private Paint mIconPaint;
    private Paint mTitlePaint;
    private Paint mMessagePaint;
    private Paint mButtonTextPaint;
    private Paint mButtonPaint;


    public ErrorLayout(Context context) {
        super(context);
        init();
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mBackDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mBackColors);
        mIconPaint = new Paint();
        mIconPaint.setAntiAlias(true);
        mIconPaint.setAlpha(255);
        mIconPaint.setTypeface(FontUtils.getIcommon(getContext()));
        mIconPaint.setTextSize(432f);
        mIconPaint.setColor(Color.WHITE);

        mTitlePaint = new Paint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setAlpha(0);
        mTitlePaint.setTypeface(FontUtils.getBebasNeueBold(getContext()));
        mTitlePaint.setTextSize(32f);

        mMessagePaint = new Paint();
        mMessagePaint.setAntiAlias(true);
        mMessagePaint.setAlpha(0);

        mButtonPaint = new Paint();
        mButtonPaint.setAntiAlias(true);
        mButtonPaint.setAlpha(0);

        mButtonTextPaint = new Paint();
        mButtonTextPaint.setAntiAlias(true);
        mButtonTextPaint.setAlpha(0);

        // Keeps the view's draw flag cleared so onDraw runs and the gradient and icon appear.
        setWillNotDraw(false);
    }

    public void popIn(){

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are reset on every draw so the gradient follows the current canvas size after any
        // resize.
        mBackDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        mBackDrawable.setDither(true);
        mBackDrawable.setAlpha(255);
        mBackDrawable.draw(canvas);

        Rect bound = new Rect();
        // A single glyph from the icon font set on mIconPaint in init; it renders only with that
        // typeface.
        String icon = "\ue677";
        // Measures the glyph so its width can centre it: on a 1080-wide canvas with a 400-wide
        // glyph, x is (1080 - 400) / 2 = 340.
        mIconPaint.getTextBounds(icon, 0, 1, bound);
        float iconY = 0f;
        // The baseline sits at the ascent's magnitude plus iconY, so with iconY 0 the top of the
        // text ascent touches the view's top edge.
        canvas.drawText(icon, (canvas.getWidth() - bound.width()) / 2, Math.abs(mIconPaint.ascent()) + iconY, mIconPaint);

    }
}
