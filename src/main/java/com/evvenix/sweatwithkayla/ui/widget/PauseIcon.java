/*
 * Draws a circle outline with a font-icon glyph centred in it. The view is a square three times
 * the glyph's bounding height, and setColor and setSize update both paints together.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evvenix.sweatwithkayla.utils.FontUtils;

public class PauseIcon extends View {
    private Paint mPaint;
    private float mStrokeWidth;
    private static final String pause = "\uf04c";
    private Rect mTextBound;
    private TextPaint mTextPaint;

    public PauseIcon(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PauseIcon(Context context) {
        super(context);
        init(context);
    }

    private void init(Context c){
        // Stroke width is in pixels; the stroke is centred on the circle's path.
        mStrokeWidth = 10;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new TextPaint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(FontUtils.getFontAwesome(c));

        mTextBound = new Rect();
    }

    public void setColor(int color){
        mPaint.setColor(color);
        mTextPaint.setColor(color);
    }

    public void setSize(float size){
        mTextPaint.setTextSize(size);
        mTextPaint.getTextBounds(pause,0,1,mTextBound);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMesaureSpec, heightMeasureSpec);
        mTextPaint.getTextBounds(pause,0,1,mTextBound);
        // The parent's measure specs are ignored; a glyph 20 px tall gives a 60 by 60 view.
        setMeasuredDimension(mTextBound.height() * 3,mTextBound.height()*3);
    }

    @Override
    public void onDraw(Canvas canvas){
        float cx = getMeasuredWidth()/2;
        float cy = getMeasuredHeight()/2;
        // Insetting by the stroke keeps it inside the view: with 60 px and stroke 10, r = 20 and
        // the stroke reaches 25 of the available 30.
        float r = (getMeasuredWidth() - mStrokeWidth*2)/2;
        canvas.drawCircle(cx,cy,r,mPaint);
        float left = (getMeasuredWidth()-mTextBound.width())/2;
        // The baseline is the ascent's size plus half the spare height, centring the glyph
        // vertically.
        float top = Math.abs(mTextPaint.ascent()) + (getMeasuredHeight()-mTextBound.height())/2;
        canvas.drawText(pause,left,top,mTextPaint);
    }
}
