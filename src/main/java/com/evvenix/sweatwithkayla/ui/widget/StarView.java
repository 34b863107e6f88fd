/*
 * Draws a rating star that switches between an empty and a full image and, when selected, plays a
 * burst: a coloured disc grows, a white disc spreads from the centre to hollow it into a ring, and
 * five short lines shoot outward and fade. Both star images are child views stacked in the frame,
 * while the disc, ring and lines are painted in onDraw from four fractions that ObjectAnimators
 * drive through the private Property classes, each setter invalidating the view. setStarSelected
 * picks animateToSelected or animateToDeselected, and a listener on the exit animator zeroes the
 * fractions so the burst vanishes and the next selection starts again from zero.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvenix.sweatwithkayla.R;

public class StarView extends FrameLayout {

    private ImageView fullStar;
    private ImageView emptyStar;

    /**
     * When true, the disc and the white centre stop at 0.8 of the maximum radius instead of
     * filling it.
     */
    private boolean smallerAnimation = false;

    private Paint whitePaint;
    private Paint linesPaint;

    /**
     * Fractions of the maximum radius (half the shorter side) for the coloured disc and the white
     * centre disc; both rest at 0 between animations.
     */
    private float outerRadiusMultiplier;
    private float innerRadiusMultiplier;
    /**
     * Progress from 0 to 1 of the lines shrinking toward the rim, and of them sliding outward
     * while fading.
     */
    private float linesEnterAnimationState;
    private float linesExitAnimationState;

    private boolean isSelected;
    /**
     * ARGB tint for the empty star; setEmptyStarColor can replace it after construction.
     */
    private int emptyStarColor = 0xffe5e6e7;

    public StarView(Context context) {
        super(context);
        init();
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // FrameLayout, as a ViewGroup, skips onDraw by default; without this the circles and lines
        // would never be painted.
        setWillNotDraw(false);

        Context context = getContext();

        fullStar = new AppCompatImageView(context);
        emptyStar = new AppCompatImageView(context);

        VectorDrawableCompat fullStarDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.rate_app_star_full, getContext().getTheme());
        fullStar.setImageDrawable(fullStarDrawable);
        VectorDrawableCompat emptyStarDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.rate_app_star_empty, getContext().getTheme());
        emptyStar.setImageDrawable(emptyStarDrawable);
        emptyStar.setColorFilter(emptyStarColor);

        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        fullStar.setPadding(padding, padding, padding, padding);
        emptyStar.setPadding(padding, padding, padding, padding);

        // The empty star is added first so the full star, added second, is drawn over it; the
        // empty star gets a fixed square size while the full star wraps its drawable.
        addView(emptyStar, context.getResources().getDimensionPixelSize(R.dimen.navigation_action_button_icon_size), context.getResources().getDimensionPixelSize(R.dimen.navigation_action_button_icon_size));
        addView(fullStar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // isSelected is still false here, so the empty star starts visible and the full one
        // hidden.
        updateViewVisibility();

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(ContextCompat.getColor(context, R.color.white));

        linesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linesPaint.setColor(ContextCompat.getColor(context, R.color.navigation_icon_color));
        linesPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.rate_app_star_line_thickness));
    }

    private void updateViewVisibility() {
        fullStar.setVisibility(isSelected ? VISIBLE : INVISIBLE);
        emptyStar.setVisibility(isSelected ? INVISIBLE : VISIBLE);
    }

    public void setSmallerAnimation(boolean smallerAnimation) {
        this.smallerAnimation = smallerAnimation;
    }

    public void setEmptyStarColor(int newColor) {
        emptyStarColor = newColor;
        if (emptyStar != null) {
            emptyStar.setColorFilter(emptyStarColor);
        }
    }

    public void setStarSelected(boolean selected) {
        setStarSelected(selected, true);
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls don't restart the burst or the
     * fade.
     */
    public void setStarSelected(boolean selected, boolean animate) {

        if (selected != isSelected) {
            isSelected = selected;
            if (selected) {
                animateToSelected(animate);
            } else {
                animateToDeselected(animate);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getWidth() / 2 is integer division, so an odd width of 41 puts the centre at 20.
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        float maxRadius = Math.min(getHeight(), getWidth()) / 2;
        float outerRadius = outerRadiusMultiplier * maxRadius;

        // A full-size white disc is always painted first, behind both stars.
        canvas.drawCircle(x, y, maxRadius, whitePaint);

        // The coloured disc is drawn only while the white centre is below full size; once
        // innerRadiusMultiplier reaches 1 the white disc drawn next would cover it completely.
        if (outerRadiusMultiplier > 0 && innerRadiusMultiplier < 1) {
            canvas.drawCircle(x, y, outerRadius, linesPaint);
        }

        // Painting white over the coloured disc leaves a ring whose width is (outer minus inner
        // multiplier) times maxRadius.
        if (innerRadiusMultiplier > 0 && innerRadiusMultiplier < 1) {
            canvas.drawCircle(x, y, innerRadiusMultiplier * maxRadius, whitePaint);
        }

        if (linesEnterAnimationState > 0 || innerRadiusMultiplier > 0) {
            float density = getResources().getDisplayMetrics().density;
            float lineStartOffset = 4 * density;
            float lineMaxLength = outerRadius - 2 * lineStartOffset;
            float lineMinLength = 1 * density;
            float lineStartY = y + lineStartOffset + (lineMaxLength - lineMinLength) * linesEnterAnimationState;
            float lineEndY = y + outerRadius - lineStartOffset;
            // During exit each line slides up to one more offset outward and its alpha falls from
            // 255 to 0; LinesAnimatorListener restores the alpha afterwards.
            if (linesExitAnimationState > 0) {
                linesPaint.setAlpha((int) (255 * (1 - linesExitAnimationState)));
                lineStartY = lineStartY + lineStartOffset * linesExitAnimationState;
                lineEndY = lineEndY + lineStartOffset * linesExitAnimationState;
            }

            if (outerRadius > lineStartOffset) {
                // five lines spaced evenly around the centre
                for (int i = 0; i < 5; i++) {
                    // Five turns of 72 degrees add up to 360, so the canvas ends at its starting
                    // rotation without save and restore; each line is drawn straight down from the
                    // centre and the turn places it on its spoke.
                    canvas.rotate(72, x, y);
                    canvas.drawLine(x, lineStartY, x, lineEndY, linesPaint);
                }
            }
        }
    }

    private void animateToSelected(boolean animate) {
        // Shows the full star and hides the empty one at once; the full star is then scaled up
        // from 0 so it pops in with an overshoot.
        updateViewVisibility();

        fullStar.setScaleX(0);
        fullStar.setScaleY(0);

        //inner radius animation - determines when white circle is shown in centre
        ObjectAnimator innerRadius = ObjectAnimator.ofFloat(this, new StarViewInnerRadiusProperty(), smallerAnimation ? 0.8F : 1F);
        //outer radius animation - determines length of lines that expand out
        ObjectAnimator outerRadius = ObjectAnimator.ofFloat(this, new StarViewOuterRadiusProperty(), !smallerAnimation ? 1F : 0.8F);
        //entering line animation - determines if lines draw in stage, giving effect of lines moving out to the edge of the circle
        ObjectAnimator lines = ObjectAnimator.ofFloat(this, new LinesEnterAnimationStateProperty(), 1F);
        //exiting line animation - determines if lines should start drawing off the view
        ObjectAnimator linesExit = ObjectAnimator.ofFloat(this, new LinesExitAnimationStateProperty(), 1F);

        //star scale animation
        ObjectAnimator starScaleX = ObjectAnimator.ofFloat(fullStar, View.SCALE_X, 0F, 1F);
        ObjectAnimator starScaleY = ObjectAnimator.ofFloat(fullStar, View.SCALE_Y, 0F, 1F);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        starScaleX.setInterpolator(interpolator);
        starScaleY.setInterpolator(interpolator);

        //calculate animation start timings, this is to cause a staggered animation that is not linear
        int mediumAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        //ensure that if animations are not running, that each animation perfectly overlaps each other
        int animationStartDelay = mediumAnimationDuration * (animate ? 1 : 0);
        // With a short animation time of 200 ms the coloured disc grows over 0 to 200, the white
        // centre over 66 to 266, the lines shrink over 200 to 400, the star scales over 200 to
        // 450, and the lines slide out and fade over 400 to 500; with animate false every delay
        // and duration is 0, so each animator jumps straight to its end value.
        innerRadius.setStartDelay(animationStartDelay / 3);
        lines.setStartDelay(animationStartDelay);
        linesExit.setStartDelay(animationStartDelay * 2);
        starScaleX.setStartDelay(animationStartDelay);
        starScaleY.setStartDelay(animationStartDelay);

        AnimatorSet set = new AnimatorSet();
        outerRadius.setDuration(animationStartDelay);
        innerRadius.setDuration(animationStartDelay);
        lines.setDuration(animationStartDelay);
        linesExit.setDuration(animationStartDelay / 2);
        //same as above - ensure that if animations are not running, that each animation perfectly overlaps each other
        int scaleDuration = animationStartDelay + (animate ? 1 : 0) * 50;
        starScaleX.setDuration(scaleDuration);
        starScaleY.setDuration(scaleDuration);

        // The four animators on this view give only an end value, so ObjectAnimator reads each
        // start from the Property getter; this is why the fractions must be back at 0 before the
        // next selection.
        set.playTogether(outerRadius, innerRadius, starScaleX, starScaleY, lines, linesExit);
        // When the exit animation ends the listener zeroes every fraction and redraws, removing
        // the disc, ring and lines while the full star stays shown.
        linesExit.addListener(new LinesAnimatorListener());
        set.start();
    }

    private void animateToDeselected(boolean animate) {
        // The empty star appears under the full one right away; the full star is hidden only after
        // its fade.
        emptyStar.setVisibility(VISIBLE);
        if(animate) {
            fullStar.animate().alpha(0F).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // isSelected is already false, so this hides the full star, and the alpha goes
                    // back to 1 so the next selection shows it opaque.
                    updateViewVisibility();
                    fullStar.setAlpha(1F);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            updateViewVisibility();
            fullStar.setAlpha(1F);
        }
    }

    private class LinesAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Zero gives the next animateToSelected a start value of 0 and makes every condition
            // in onDraw fail, so no disc, ring or lines are drawn.
            innerRadiusMultiplier = 0;
            outerRadiusMultiplier = 0;
            linesEnterAnimationState = 0;
            linesExitAnimationState = 0;
            // The exit animation lowered the paint's alpha, so it is restored for the next burst.
            linesPaint.setAlpha(255);
            invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Lets ObjectAnimator read and write innerRadiusMultiplier, redrawing only when the value
     * changes; the other three Property classes do the same for their own fields.
     */
    private static class StarViewInnerRadiusProperty extends Property<StarView, Float> {
        StarViewInnerRadiusProperty() {
            super(float.class, "InnerRadius");
        }

        @Override
        public Float get(StarView object) {
            return object.innerRadiusMultiplier;
        }

        @Override
        public void set(StarView object, Float value) {
            // The Float is unboxed to compare with the float field, so this compares numbers, not
            // references.
            if (value != object.innerRadiusMultiplier) {
                object.innerRadiusMultiplier = value;
                object.invalidate();
            }
        }
    }

    private static class StarViewOuterRadiusProperty extends Property<StarView, Float> {
        StarViewOuterRadiusProperty() {
            super(float.class, "OuterRadius");
        }

        @Override
        public Float get(StarView object) {
            return object.outerRadiusMultiplier;
        }

        @Override
        public void set(StarView object, Float value) {
            if (value != object.outerRadiusMultiplier) {
                object.outerRadiusMultiplier = value;
                object.invalidate();
            }
        }
    }

    private static class LinesEnterAnimationStateProperty extends Property<StarView, Float> {
        LinesEnterAnimationStateProperty() {
            super(float.class, "LinesEnterAnimationState");
        }

        @Override
        public Float get(StarView object) {
            return object.linesEnterAnimationState;
        }

        @Override
        public void set(StarView object, Float value) {
            if (value != object.linesEnterAnimationState) {
                object.linesEnterAnimationState = value;
                object.invalidate();
            }
        }
    }

    private static class LinesExitAnimationStateProperty extends Property<StarView, Float> {
        LinesExitAnimationStateProperty() {
            super(float.class, "LinesExitAnimationState");
        }

        @Override
        public Float get(StarView object) {
            return object.linesExitAnimationState;
        }

        @Override
        public void set(StarView object, Float value) {
            if (value != object.linesExitAnimationState) {
                object.linesExitAnimationState = value;
                object.invalidate();
            }
        }
    }
}
