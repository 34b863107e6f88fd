/*
 * Draws a two-option toggle with a left and a right label. A raised white card with a drop shadow
 * covers the focused half, and a blurred white gradient fills the other half. Touches pass through
 * the GestureDetector to onSingleTapUp, and onClick flips mFocusOnLeft only when the other half
 * was tapped; it then redraws, starts the arrow animation and notifies the SwitchListener.
 * startArrowAnimation drives mValue, and each onDraw uses that value to slide an icon-font arrow
 * toward the label that just lost focus.
 */
package com.evvenix.sweatwithkayla.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class ShadowSwitch extends View implements GestureDetector.OnGestureListener {

    public interface SwitchListener {
        /**
         * leftClick is mFocusOnLeft after the change, so true means the left half has just become
         * focused.
         */
        void onSwitch(boolean leftClick);
    }

    private String mLeftText;
    private String mRightText;

    /**
     * Picks which half gets the white card and which label is drawn gray; only onClick changes it.
     */
    private boolean mFocusOnLeft = true; // 是否focus在left上

    private Paint mBackgroundPaint;

    /**
     * Five density-independent pixels in real pixels (10px at density 2), used as the card's top
     * inset and as the gap between the card and the view's middle.
     */
    private int mShadowHeight;

    private Paint mLeftTextPaint;
    private Paint mRightTextPaint;

    private Paint mArrowPaint;

    private GestureDetector mGestureDetector;

    /**
     * Arrow progress: 0 puts the arrow at its start point and 1 at its end; the overshoot
     * interpolator briefly pushes it past 1.
     */
    private float mValue = 0;

    private int[] back_colors;
    private int[] colors;

    private SwitchListener mListener;

    public ShadowSwitch(Context context) {
        super(context);
        init(context);
    }

    public ShadowSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShadowSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources resources = getResources();
        float density = resources.getDisplayMetrics().density;

        mShadowHeight = (int) (5 * density);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.WHITE);
        mBackgroundPaint.setShadowLayer(12, 10, -10, getResources().getColor(R.color.light_gray));

        mLeftTextPaint = new Paint();
        mLeftTextPaint.setAntiAlias(true);
        mLeftTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.login_button_small));
        mLeftTextPaint.setTypeface(FontUtils.getOpenSansBold(getContext()));
        mLeftTextPaint.setColor(getResources().getColor(R.color.light_gray));

        mRightTextPaint = new Paint();
        mRightTextPaint.setAntiAlias(true);
        mRightTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.login_button_small));
        mRightTextPaint.setTypeface(FontUtils.getOpenSansBold(getContext()));
        mRightTextPaint.setColor(getResources().getColor(R.color.light_blue));

        mArrowPaint = new Paint();
        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.login_button_small));
        mArrowPaint.setTypeface(FontUtils.getFontAwesome(getContext()));
        mArrowPaint.setColor(getResources().getColor(R.color.light_blue));
        mArrowPaint.setShadowLayer(8, -10, -10, Color.parseColor("#D3D3D3"));

        // Software rendering is needed so the shadow layers and the BlurMaskFilter drawn in onDraw
        // actually render.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mLeftText = context.getString(R.string.login).toUpperCase();
        mRightText = context.getString(R.string.sign_up).toUpperCase();

        mGestureDetector = new GestureDetector(getContext(), this);

        setWillNotDraw(false);
    }

    /**
     * Both labels are read only in onDraw, so new text appears at the next redraw; neither may be
     * null, since onDraw calls length() on them.
     */
    public void setText(String lText, String rText) {
        mLeftText = lText;
        mRightText = rText;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int rectBgLeft, rectBgTop, rectBgRight, rectBgBottom;
        int rectShadowLeft, rectShadowTop, rectShadowRight, rectShadowBottom;

        // With width 400 and mShadowHeight 10, focus on the left gives a card from x 0 to 190
        // starting 10px down, and a gradient area from 200 to 400; focus on the right mirrors
        // this.
        if (mFocusOnLeft) {
            rectBgLeft = 0;
            rectBgTop = mShadowHeight;
            rectBgRight = canvas.getWidth() / 2 - mShadowHeight;
            rectBgBottom = canvas.getHeight();

            rectShadowLeft = canvas.getWidth() / 2;
            rectShadowTop = 0;
            rectShadowRight = canvas.getWidth();
            rectShadowBottom = rectBgBottom;
        } else {
            rectBgLeft = canvas.getWidth() / 2 + mShadowHeight;
            rectBgTop = mShadowHeight;
            rectBgRight = canvas.getWidth();
            rectBgBottom = canvas.getHeight();

            rectShadowLeft = 0;
            rectShadowTop = 0;
            rectShadowRight = canvas.getWidth() / 2;
            rectShadowBottom = rectBgBottom - mShadowHeight;
        }

        // The fill fades from transparent white at the top to opaque white at the bottom; the 30px
        // blur softens its edges into a glow.
        Shader shader = new LinearGradient(0, 0, 0, canvas.getHeight(), Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFFFF"), Shader.TileMode.CLAMP);

        Paint shadowPaint = new Paint();
        shadowPaint.setDither(true);
        shadowPaint.setShader(shader);

        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL);
        shadowPaint.setMaskFilter(blurMaskFilter);


        // The gradient is drawn first so the white card covers any blur that spills into its half.
        canvas.drawRect(new RectF(rectShadowLeft, rectShadowTop, rectShadowRight, rectShadowBottom), shadowPaint);

        canvas.drawRect(new RectF(rectBgLeft, rectBgTop, rectBgRight, rectBgBottom), mBackgroundPaint);

        Rect mLeftTextBounds = new Rect();
        mLeftTextPaint.getTextBounds(mLeftText, 0, mLeftText.length(), mLeftTextBounds);

        Rect mRightTextBounds = new Rect();
        mRightTextPaint.getTextBounds(mRightText, 0, mRightText.length(), mRightTextBounds);

        float ascent = mLeftTextPaint.getFontMetrics().ascent;

        // Despite its name, leftX is the vertical offset that centers the text bounds in the
        // height; with height 100 and bounds height 30 it is 35, and adding |ascent| (36) gives a
        // baseline of 71 for all three texts.
        float leftX = 1.0F * (1.0F * canvas.getHeight() - 1.0F * mLeftTextBounds.height()) / 2;
        // Despite its name, leftY is the horizontal start that centers the left label in the left
        // half; with width 400 and text width 80 it is 60, and rightX becomes 260.
        float leftY = (getMeasuredWidth() / 2 - mLeftTextBounds.width()) * 1.0F / 2 ;
        float rightX = getMeasuredWidth() / 2 + (getMeasuredWidth() / 2 - mRightTextBounds.width()) * 1.0F / 2;
        float rightY = leftX + Math.abs(ascent);
        float arrowX;
        float arrowY;

        float mStartX, mEndX;
        String arrow;

        // When focus is on the left, the arrow slides in from the right edge to 20px past the end
        // of the right label.
        if(mFocusOnLeft) {
            mLeftTextPaint.setColor(getResources().getColor(R.color.light_gray));
            mLeftTextPaint.clearShadowLayer();
            mRightTextPaint.setColor(getResources().getColor(R.color.light_blue));
            mRightTextPaint.setShadowLayer(8, -10, -10, Color.parseColor("#D3D3D3"));
            arrow = "\uf061";
            mStartX = canvas.getWidth();
            mEndX = rightX + mRightTextBounds.width() + 20;
        } else {
            mLeftTextPaint.setColor(getResources().getColor(R.color.light_blue));
            mLeftTextPaint.setShadowLayer(8, -10, -10, Color.parseColor("#D3D3D3"));
            mRightTextPaint.setColor(getResources().getColor(R.color.light_gray));
            mRightTextPaint.clearShadowLayer();
            arrow = "\uf060";
            // Starting one arrow width left of 0 keeps the arrow fully hidden at the start; it
            // ends 20px before the left label.
            mStartX = - mArrowPaint.measureText(arrow);
            mEndX = leftY - mArrowPaint.measureText(arrow) - 20;
        }

        canvas.drawText(mLeftText, leftY, leftX + Math.abs(ascent), mLeftTextPaint);
        canvas.drawText(mRightText, rightX, rightY, mRightTextPaint);

        ascent = mArrowPaint.getFontMetrics().ascent;

        // Linear interpolation between the two points, e.g. start 400, end 300 and mValue 0.5 give
        // x 350.
        arrowX = (mEndX - mStartX) * mValue + mStartX;
        arrowY = leftX + Math.abs(ascent);
        canvas.drawText(arrow, arrowX, arrowY, mArrowPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume fall back to the normal View handling.
        boolean result = mGestureDetector.onTouchEvent(event);
        if (!result) {
            result = super.onTouchEvent(event);
        }
        return result;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, so the detector also receives the up event and can
        // report a single tap.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps exactly on the midpoint count as the right half.
        if (e.getX() < (getMeasuredWidth() / 2)) {
            onClick(true);
        } else {
            onClick(false);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private void onClick(boolean left) {
        // Tapping the half that is already focused does nothing: no redraw, no animation and no
        // callback.
        if(mFocusOnLeft && !left) {
            mFocusOnLeft = false;
            invalidate();
            startArrowAnimation();
            if (mListener != null) {
                mListener.onSwitch(mFocusOnLeft);
            }
        } else if (!mFocusOnLeft && left) {
            mFocusOnLeft = true;
            invalidate();
            startArrowAnimation();
            if (mListener != null) {
                mListener.onSwitch(mFocusOnLeft);
            }
        }
    }

    public void startArrowAnimation() {
        // Every switch creates a new 400 ms animator that restarts mValue from 0, so the arrow
        // always begins at its start point.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(400);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }


    public void setSwitchListener(SwitchListener listener) {
        mListener = listener;
    }
}
