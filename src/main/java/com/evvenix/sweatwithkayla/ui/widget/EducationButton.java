/*
 * Builds a pill-shaped control holding five children: four text glyph buttons and a cross, each
 * sized to a startWidth square. Tapping any child calls toggle, which either stretches the control
 * from startWidth to endWidth with a spring from ImageUtils, or shrinks an open control back with
 * a ValueAnimator and then reports onButtonClose. The glyph buttons first report their own
 * EducationListener callback. circularReveal and circularHide grow the control into a large circle
 * and back, hiding the children meanwhile. onLayout spreads the children over an endWidth-wide
 * strip centred in the current width, so the stretch animation only has to change the width.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class EducationButton extends ViewGroup {
    private TextView previous;
    private TextView next;
    private View cross;
    private TextView book;
    private TextView chapter;

    private int startWidth;
    private int endWidth;
    /**
     * Spring driving the current expansion. It is destroyed and nulled before any other resize
     * animation starts, so its updates stop writing the layout width.
     */
    private Spring mSpring;
    private EducationListener mListener;
    /**
     * Collapse animator, built on the first collapse and reused afterwards; circularToggle uses
     * its own local animator instead.
     */
    private ValueAnimator va;
    /**
     * Width seen by the last onLayout or spring update. toggle compares it with getWidth to decide
     * that the control is open.
     */
    private int mLatestWidth = 0;
    private int screenHeight;
    private boolean mLayout = false;

    public EducationButton(Context context) {
        super(context);
        init(context);
    }

    public EducationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setEducationListener(EducationListener listener) {
        mListener = listener;
    }

    /**
     * Each child is inserted at index 0, so the child list ends up in reverse creation order with
     * cross first. Children are measured here once to a startWidth square; this class does not
     * override onMeasure, so these are the sizes onLayout reads.
     */
    private void init(Context context) {
        setBackgroundResource(R.drawable.education_button);

        startWidth = getResources().getDimensionPixelSize(R.dimen.education_button_start_width);
        endWidth = getResources().getDimensionPixelSize(R.dimen.education_button_end_width);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        book = new TextView(context);
        book.setTypeface(FontUtils.getIcommon(context));
        book.setTextColor(0xffffffff);
        book.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        book.setText("\uE788");
        book.setGravity(Gravity.CENTER);
        // The listener is called before toggle starts the resize animation; the other glyph
        // buttons follow the same order.
        book.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBookOpen();
                }
                toggle();
            }
        });
        addViewInLayout(book, 0, new LayoutParams(startWidth, startWidth), true);
        book.measure(MeasureSpec.makeMeasureSpec(startWidth, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(startWidth, MeasureSpec.EXACTLY));

        chapter = new TextView(context);
        chapter.setTypeface(FontUtils.getIcommon(context));
        chapter.setTextColor(0xffffffff);
        chapter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        chapter.setText("\uE7B7");
        chapter.setGravity(Gravity.CENTER);
        chapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onChapterOpen();
                }
                toggle();
            }
        });
        addViewInLayout(chapter, 0, new LayoutParams(startWidth, startWidth), true);
        chapter.measure(MeasureSpec.makeMeasureSpec(startWidth, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(startWidth, MeasureSpec.EXACTLY));

        previous = new TextView(context);
        previous.setTypeface(FontUtils.getIcommon(context));
        previous.setTextColor(0xffffffff);
        previous.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        previous.setText("\uEA73");
        previous.setGravity(Gravity.CENTER);
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPreviousPressed();
                }
                toggle();
            }
        });
        addViewInLayout(previous, 0, new LayoutParams(startWidth, startWidth), true);
        previous.measure(MeasureSpec.makeMeasureSpec(startWidth, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(startWidth, MeasureSpec.EXACTLY));



        next = new TextView(context);
        next.setTypeface(FontUtils.getIcommon(context));
        next.setTextColor(0xffffffff);
        next.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        next.setText("\uEA74");
        next.setGravity(Gravity.CENTER);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNextPressed();
                }
                toggle();
            }
        });
        addViewInLayout(next, 0, new LayoutParams(startWidth, startWidth), true);
        next.measure(MeasureSpec.makeMeasureSpec(startWidth, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(startWidth, MeasureSpec.EXACTLY));

        cross = new View(context);
        cross.setBackgroundResource(R.drawable.education_cross);
        // The cross only toggles and reports no callback of its own; onButtonClose comes later
        // from the collapse animator.
        cross.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("Education", "onclick ");
                toggle();
            }
        });
        addViewInLayout(cross, 0, new LayoutParams(startWidth, startWidth), true);
        cross.measure(MeasureSpec.makeMeasureSpec(startWidth, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(startWidth, MeasureSpec.EXACTLY));
    }

    /**
     * Used while the control is a growing or shrinking circle, so the glyphs neither show nor take
     * clicks.
     */
    private void hideAndDisableButton() {
        book.setVisibility(INVISIBLE);
        next.setVisibility(INVISIBLE);
        previous.setVisibility(INVISIBLE);
        chapter.setVisibility(INVISIBLE);
        cross.setVisibility(INVISIBLE);

        book.setEnabled(false);
        next.setEnabled(false);
        previous.setEnabled(false);
        chapter.setEnabled(false);
        cross.setEnabled(false);
    }

    private void showAndEnableButton() {
        book.setVisibility(VISIBLE);
        next.setVisibility(VISIBLE);
        previous.setVisibility(VISIBLE);
        chapter.setVisibility(VISIBLE);
        cross.setVisibility(VISIBLE);

        book.setEnabled(true);
        next.setEnabled(true);
        previous.setEnabled(true);
        chapter.setEnabled(true);
        cross.setEnabled(true);
    }

    /**
     * Only starts when the control is at or below startWidth, that is collapsed; an open control
     * ignores the call and the listener is never called. The target diameter is 7/5 of height, so
     * 1000 gives 1400 px.
     */
    public void circularReveal(int height, Animator.AnimatorListener listener) {
        screenHeight = height;
        if (getWidth() <= startWidth) {
            hideAndDisableButton();
            circularToggle(height * 7 / 5, listener);
        }
    }

    /**
     * Animates width and height together from the current size to height, recomputing the position
     * each frame from the start position captured here.
     */
    private void circularToggle(int height, Animator.AnimatorListener listener) {
        final int startWidth = getWidth();
        final int startHeight = getHeight();
        final int endWidth = height;
        final float startY = getY();
        final float startX = getX();
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                LayoutParams p = getLayoutParams();
                p.width = (int) (startWidth + (endWidth - startWidth) * value);
                p.height = (int) (startHeight + (endWidth - startHeight) * value);
                requestLayout();
                // The background must be a GradientDrawable or this cast throws. A corner radius
                // of half the width keeps the shape a circle once width and height are equal.
                GradientDrawable drawable = (GradientDrawable) getBackground();
                drawable.setCornerRadius(getLayoutParams().width / 2);
                // X moves left by half the growth so the centre stays put, and Y moves up by four
                // fifths so the circle grows mostly upward. Going from 150 to 1400 px, the final
                // shift is -625 in x and -1000 in y. Shrinking back reverses the signs and returns
                // the view to where it began.
                setX(startX - (p.width - startWidth) / 2);
                setY(startY - (p.height - startHeight) * 4 / 5);
            }
        });
        va.addListener(listener);
        va.setDuration(300);
        va.setInterpolator(new AccelerateInterpolator());

        // Stops any expansion spring so it cannot overwrite the size this animator sets.
        if (mSpring != null) {
            mSpring.destroy();
            mSpring = null;
        }

        va.start();
    }

    /**
     * Shrinks back to startWidth. Only when the animation ends are the children shown and enabled
     * again and onButtonReturn reported.
     */
    public void circularHide() {
        circularToggle(startWidth, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                showAndEnableButton();
                if (mListener != null) {
                    mListener.onButtonReturn();
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
        });
    }

    /**
     * Chooses a branch from the current width. Exactly startWidth means collapsed, so it expands;
     * a width equal to the last recorded one means open, so it collapses. Any other width, such as
     * after a spring update that has not yet been laid out, does nothing.
     */
    private void toggle() {
        final int height = startWidth;

        LogUtils.log("Education", "latestWidth : " + mLatestWidth + " current width : " + getWidth());

        if (getWidth() == startWidth) {
            // Book and chapter start smaller before the spring runs. Each update then scales them
            // by 0.6 + 0.4 × value, reaching full size at value 1.
            book.setScaleX(0.8f);
            book.setScaleY(0.8f);
            chapter.setScaleX(0.8f);
            chapter.setScaleY(0.8f);
            mSpring =
                    ImageUtils.stretch(EducationButton.this, 10, new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(final Spring spring) {
                            float value = (float) spring.getCurrentValue();
                            LayoutParams p = getLayoutParams();
                            // Width interpolates from startWidth to endWidth while the height
                            // stays at startWidth.
                            p.width = (int) (startWidth + (endWidth - startWidth) * value);
                            mLatestWidth = p.width;
                            p.height = height;
                            requestLayout();

                            // Previous and next start shifted a third of startWidth toward the
                            // centre, then slide out to their laid-out spots. With startWidth 150
                            // the offset is 50 at value 0, 25 at 0.5 and 0 at 1.
                            previous.setX(previous.getLeft() + startWidth / 3 -
                                    startWidth * value / 3);
                            next.setX(next.getLeft() - startWidth / 3 +
                            startWidth * value / 3);

                            book.setScaleX(0.6f + value * 0.4f);
                            book.setScaleY(0.6f + value * 0.4f);

                            chapter.setScaleX(0.6f + value * 0.4f);
                            chapter.setScaleY(0.6f + value * 0.4f);

                            // The cross turns up to 45 degrees; the collapse animator turns it
                            // back.
                            cross.setRotation(45 * value);
                        }
                    });
        } else if (getWidth() == mLatestWidth) {
            if (va == null) {
                va = ValueAnimator.ofFloat(0, 1);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        LayoutParams p = getLayoutParams();
                        // Width runs from endWidth down to startWidth whatever width the control
                        // actually had. A collapse during a partial expansion therefore jumps to
                        // endWidth first.
                        p.width = (int) (endWidth - (endWidth - startWidth) * value);
                        p.height = height;
                        requestLayout();

                        cross.setRotation(45 * (1 - value));
                    }
                });
                va.setDuration(200);
                va.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(final Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        if (mListener != null) {
                            mListener.onButtonClose();
                        }
                    }

                    @Override
                    public void onAnimationCancel(final Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(final Animator animation) {

                    }
                });
                va.setInterpolator(new AccelerateInterpolator());
            }
            // Ending a running collapse snaps it to startWidth and fires onButtonClose before it
            // restarts.
            if (va.isRunning()) {
                va.end();
            }

            if (mSpring != null) {
                mSpring.destroy();
                mSpring = null;
            }

            va.start();
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Buttons are laid out across the expanded width, centred in the current width
        int margin = (right - left - endWidth) / 2;
        // When collapsed, the width is below endWidth, so margin is negative and the outer
        // children sit outside the bounds. For example, with endWidth 600, current width 600 and
        // 100 px children: previous 0–100, cross 250–350, book 125–225, next 500–600, chapter
        // 375–475.
        int start = margin;
        // Recording the laid-out width lets toggle treat this width as the open state.
        mLatestWidth = right - left;
        previous.layout(start, (getMeasuredHeight() - previous.getMeasuredHeight()) / 2,
                start + previous.getMeasuredWidth(), (getMeasuredHeight() + previous .getMeasuredHeight()) / 2);

        start += previous.getMeasuredWidth();

        cross.layout(margin + (endWidth - cross.getMeasuredWidth()) / 2,
                (getMeasuredHeight() - cross.getMeasuredHeight()) / 2,
                margin + (endWidth + cross.getMeasuredWidth()) / 2,
                (getMeasuredHeight() + cross.getMeasuredHeight()) / 2);

        // Book is centred in the gap between previous and cross. This reads cross.getLeft, so it
        // must follow the cross layout call.
        start += (cross.getLeft() - start - book.getMeasuredWidth()) / 2;
        book.layout(start, (getMeasuredHeight() - book.getMeasuredHeight()) / 2,
                start + book.getMeasuredWidth(), (getMeasuredHeight() + book			.getMeasuredHeight()) / 2);

        // Next sits at the right edge of the endWidth strip, mirroring previous.
        start = endWidth + (right - left - endWidth) / 2 - next.getMeasuredWidth();
        next.layout(start, (getMeasuredHeight() - next.getMeasuredHeight()) / 2,
                start + next.getMeasuredWidth(), (getMeasuredHeight() + next.getMeasuredHeight()) / 2);


        // Chapter is centred between the laid-out cross and next, so it must follow both.
        start = cross.getRight() + (next.getLeft() - cross.getRight() - chapter.getMeasuredWidth()) / 2;
        chapter.layout(start, (getMeasuredHeight() - chapter.getMeasuredHeight()) / 2,
                        start + chapter.getMeasuredWidth(),
                (getMeasuredHeight() + chapter.getMeasuredHeight()) / 2);
    }


    /**
     * onButtonReturn fires after circularHide finishes and onButtonClose after a collapse. The
     * other four fire when their glyph is tapped, before the toggle.
     */
    public interface EducationListener {
        void onButtonReturn();

        void onButtonClose();

        void onBookOpen();

        void onPreviousPressed();

        void onNextPressed();

        void onChapterOpen();
    }
}
