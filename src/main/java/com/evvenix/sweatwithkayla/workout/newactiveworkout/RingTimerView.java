/*
 * A FrameLayout that shows a countdown as digit text views over a ring it draws itself, where the
 * ring's arc is currentMs / durationMs of a full circle. setTotal gives the full-ring value and
 * setTime the starting value, which is stored in start. startTimer registers a WorkoutTimer with
 * the shared ActiveWorkoutTimer instance; each tick computes the remaining time and calls
 * updateTime, which sets the digits and animates currentMs down across the tick so the ring
 * shrinks smoothly. On reaching zero the completion listener runs once and the timer unregisters
 * itself. currentMs is written by setTime, the animator, handleAnimationUpdate and updateTime, and
 * is read only by drawTimerRing.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutTimer;

public class RingTimerView extends FrameLayout {

    /**
     * Called from the tick that reaches zero; the field is cleared before the call, so a listener
     * that starts a new countdown does not get this callback again.
     */
    public interface OnCompleteListener {
        void onTimerComplete();
    }

    /**
     * Receives the remaining time on every tick, clamped at zero, so the last call before
     * completion gets 0.
     */
    public interface TimerListener {
        void onTick(int timeRemaining);
    }

    /**
     * The styleable attribute's integer is used as an index into values(), so the XML values must
     * follow this declaration order; an index outside 0 to 4 throws.
     */
    public enum Type {
        REST_TIMER, EXERCISE_TIMER, CARDIO_TIMER, LIST_TIMER, REST_TIMER_LANDSCAPE
    }

    /**
     * Holds a color resource id, not a color value; it is resolved with getColor each time the
     * digits are recolored.
     */
    private int textColorRes;

    private ActiveWorkoutTimer.WorkoutTimer timer;
    private OnCompleteListener completeListener;
    /**
     * The remaining time captured by the last setTime; each tick subtracts elapsedTime from it.
     */
    private int start;
    /**
     * Ticks counted since startTimer, not counting a tick that runs while firstTime is set.
     */
    private int elapsedTime;
    /**
     * Stays 0 until setTimerFormat is called, and with 0 updateTimerText changes only the digit
     * color.
     */
    private int format;

    public RingTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @BindView(R.id.minutes)
    TextView minutes;
    @BindView(R.id.seconds)
    TextView seconds;
    @BindView(R.id.colon_or_manual_text)
    TextView colonOrManualText;
    @BindView(R.id.label)
    SweatTextView label;
    @BindView(R.id.timer)
    View timerLayout;
    @BindView(R.id.subtimer)
    SweatTextView subtimer;
    /**
     * Pixel width of both ring strokes; setType replaces this starting value with a dimension
     * resource.
     */
    private int strokeWidth = 48;
    /**
     * The value that fills the whole ring, in the same units as setTime; with 0 the full-ring
     * branch of drawTimerRing is never taken.
     */
    private float durationMs = 0;
    private float currentMs;
    /**
     * The square the ring is drawn in, inset by half the stroke so the stroke stays inside the
     * view.
     */
    private RectF ringRect = new RectF();
    private Paint ringBackground = new Paint();
    private Paint ringForeground = new Paint();
    private ValueAnimator valueAnimator;
    /**
     * One-shot flag: the next draw paints a full ring and then resets it.
     */
    private boolean clearTimer = false;

    public RingTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        elapsedTime = 0;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.active_workout_ring_timer, this);
        ButterKnife.bind(this, this);
        // Used when the view is built without attributes.
        Type type = Type.REST_TIMER;
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.RingTimerView, 0, 0);

            try {
                int typeIndex = array.getInt(0, Type.REST_TIMER.ordinal());
                type = Type.values()[typeIndex];
            } finally {
                // Recycled in finally so the TypedArray is released even if the index lookup
                // throws.
                array.recycle();
            }
        }
        label.setText(getContext().getString(R.string.remaining));

        ringBackground.setColor(getResources().getColor(R.color.ring_timer_background_grey));
        ringBackground.setStyle(Paint.Style.STROKE);
        ringBackground.setAntiAlias(true);
        ringForeground.setColor(getResources().getColor(R.color.sweat_pink));
        ringForeground.setStyle(Paint.Style.STROKE);
        ringForeground.setAntiAlias(true);
        ringForeground.setStrokeCap(Paint.Cap.ROUND);
        // Default digit color; setType overrides it for CARDIO_TIMER and REST_TIMER_LANDSCAPE.
        textColorRes = R.color.sweat_black;
        setType(type);
        // The measured size is still zero at this point, so the usable rect is set later by
        // onMeasure.
        updateSize();
    }

    /**
     * Applies each type's digit size in sp, label visibility, stroke width and, for two types,
     * white digits; LIST_TIMER shrinks the label but leaves its visibility as inflated. The
     * subtimer is hidden for every type until updateSubtimer is called.
     */
    private void setType(Type type) {
        subtimer.setVisibility(GONE);
        switch (type) {
            case REST_TIMER:
                setTimerTextSize(52);
                label.setVisibility(GONE);
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.ring_timer_rest_timer_stroke);
                break;
            case CARDIO_TIMER:
                setTimerTextSize(52);
                label.setVisibility(VISIBLE);
                textColorRes = R.color.white;
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.ring_timer_rest_timer_stroke);
                break;
            case REST_TIMER_LANDSCAPE:
                setTimerTextSize(33);
                label.setVisibility(GONE);
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
                textColorRes = R.color.white;
                break;
            case EXERCISE_TIMER:
                setTimerTextSize(18);
                label.setVisibility(GONE);
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
                break;
            case LIST_TIMER:
                setTimerTextSize(20);
                label.setTextSize(8);
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.cardio_timer_workout_list_ring_stroke);
                break;
        }
        // The cast requires the label's layout params to be MarginLayoutParams; the top margin is
        // cleared for every type.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
        params.topMargin = 0;
        label.setLayoutParams(params);
        ringBackground.setStrokeWidth(strokeWidth);
        ringForeground.setStrokeWidth(strokeWidth);
    }

    /**
     * Expects a color resource id, because it is stored in textColorRes and passed through
     * getColor.
     */
    public void setDigitColor(int digitColor) {
        textColorRes = digitColor;
        updateDigitColor(getResources().getColor(textColorRes));
    }

    /**
     * The subtimer is hidden by setType, so the first call here reveals it.
     */
    public void updateSubtimer(String timer) {
        if (subtimer.getVisibility() != VISIBLE) {
            subtimer.setVisibility(VISIBLE);
        }
        subtimer.setText(timer);
    }

    public void setForegroundColor(int color) {
        ringForeground.setColor(color);
    }

    /**
     * Overridden to recolor the ring's track paint instead of the view background; nothing is
     * invalidated, so the change shows on the next draw.
     */
    @Override
    public void setBackgroundColor(int color) {
        ringBackground.setColor(color);
    }

    /**
     * Recomputes the ring rect so a wider stroke still fits inside the view.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        ringBackground.setStrokeWidth(this.strokeWidth);
        ringForeground.setStrokeWidth(this.strokeWidth);
        updateSize();
    }

    public int getTotal() {
        return (int) durationMs;
    }

    /**
     * Must be set before a partial ring is drawn, since it is the divisor of the ring fraction.
     */
    public void setTotal(int total) {
        durationMs = total;
    }

    public int getCurrent() {
        return 0;
    }

    /**
     * Cancels a running animation first, otherwise its next frame would overwrite currentMs. For
     * example, setTotal(60) and then setTime(60) makes currentMs equal durationMs, so a full ring
     * is drawn.
     */
    public void setTime(int time) {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        currentMs = time;
        start = time;
        updateTimerText(time);
        invalidate();
    }

    /**
     * The time the ring shows now, in the units given to setTime.
     */
    public int getTime() {
        return (int) currentMs;
    }

    public void hideLabel() {
        label.setVisibility(GONE);
    }

    public CharSequence getLabelText() {
        return label.getText();
    }

    /**
     * The word under the digits, e.g. "Minutes".
     */
    public void setLabelText(CharSequence text) {
        label.setText(text);
    }

    /**
     * Sweeps currentMs linearly from start down to start - duration, redrawing on every frame;
     * with start 10 and duration 1 the ring moves from 10 to 9.
     */
    private void animate(final int start, final int duration) {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                currentMs = start - progress * duration;
                invalidate();
            }
        });
        // ValueAnimator takes milliseconds, so a duration of 1 sweeps for 990 ms.
        valueAnimator.setDuration(duration * 990);
        valueAnimator.start();
    }

    /**
     * Moves the ring to the animator's point between startValue and endValue (in timer units),
     * for a ShimmerUpdateListener driving this view.
     */
    public static void handleAnimationUpdate(RingTimerView view, int startValue, int endValue, ValueAnimator animator) {
        float progress = animator.getAnimatedFraction();
        // With startValue 30, endValue 20 and a fraction of 0.5 the ring shows 25.
        view.currentMs = startValue + (endValue - startValue) * progress;
        view.invalidate();
    }

    /**
     * The digits show time at once while the ring animates from time toward time - frequency; at
     * zero the ring is emptied without animating.
     */
    public void updateTime(int time, int frequency) {
        updateTimerText(time);
        if (time == 0) {
            currentMs = 0;
            invalidate();
        } else {
            animate(time, frequency);
        }
    }

    public static final int FORMAT_MIN_SEC = 1;
    public static final int FORMAT_TWO_DIGITS = 2;

    /**
     * With FORMAT_TWO_DIGITS the minutes and seconds views are hidden and colonOrManualText
     * carries the whole number; any other value leaves visibility unchanged.
     */
    public void setTimerFormat(int format) {
        this.format = format;
        if (format == FORMAT_MIN_SEC) {
            minutes.setVisibility(VISIBLE);
            seconds.setVisibility(VISIBLE);
            colonOrManualText.setText(":");
        } else if (format == FORMAT_TWO_DIGITS) {
            minutes.setVisibility(GONE);
            seconds.setVisibility(GONE);
        }
    }

    /**
     * Negative input is shown as 0. In minute-second format the string from DateTimeUtils.getTime
     * is split at its first colon, and a string with no colon leaves both fields unchanged.
     */
    public void updateTimerText(int timeRemaining) {
        if (timeRemaining < 0) {
            timeRemaining = 0;
        }
        if (format == FORMAT_MIN_SEC) {
            String time = DateTimeUtils.getTime(timeRemaining);
            int index = time.indexOf(":");
            if (index >= 0) {
                minutes.setText(time.substring(0, index));
                seconds.setText(time.substring(index + 1));
            }
        } else if (format == FORMAT_TWO_DIGITS) {
            colonOrManualText.setText(String.valueOf(timeRemaining));
        }
        // At zero the digits and label turn the ring's grey; otherwise they use textColorRes.
        updateDigitColor(getResources().getColor(timeRemaining == 0 ? R.color.ring_timer_background_grey : textColorRes));
    }

    public float getDurationMs() {
        return durationMs;
    }

    public float getCurrentMs() {
        return currentMs;
    }

    /**
     * TextView.setTextSize(float) takes sp; the label keeps its own size.
     */
    public void setTimerTextSize(float size) {
        minutes.setTextSize(size);
        colonOrManualText.setTextSize(size);
        seconds.setTextSize(size);
    }

    private void updateDigitColor(int color) {
        minutes.setTextColor(color);
        seconds.setTextColor(color);
        colonOrManualText.setTextColor(color);
        label.setTextColor(color);
    }

    /**
     * Fits the largest centered square into the view, using integer division; for width 200,
     * height 300 and stroke 10 the rect is (5, 55, 195, 245).
     */
    private void updateSize() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width < height) {
            ringRect.set(strokeWidth / 2, (height - width) / 2 + strokeWidth / 2,
                    width - strokeWidth / 2, (height + width) / 2  - strokeWidth / 2);
        } else {
            ringRect.set((width - height) / 2 + strokeWidth / 2, strokeWidth / 2,
                    (width + height) / 2  - strokeWidth / 2, height - strokeWidth / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rect depends on the measured size, so it is rebuilt on every measure.
        updateSize();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ring is drawn before the children so the digits sit on top of it.
        drawTimerRing(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawTimerRing(Canvas canvas) {
        if ((durationMs == currentMs && durationMs != 0) || clearTimer) { // Complete circle
            canvas.drawArc(ringRect, 270, 360, false, ringForeground);
            clearTimer = false;
        } else {                                                          // Partial circle
            // The grey track is drawn only for a partial ring, under the pink arc.
            canvas.drawCircle(ringRect.centerX(), ringRect.centerY(), ringRect.width() / 2, ringBackground);
            // The arc always ends at twelve o'clock and its start moves clockwise toward it; with
            // currentMs 15 and durationMs 60 the angle is 90, so the arc spans from 180 to 270
            // degrees.
            float angle = currentMs / durationMs * 360;
            canvas.drawArc(ringRect, 360 - angle - 90, angle, false, ringForeground);
        }
    }

    /**
     * Only the ring animation is cancelled; call cancelTimer to stop the ticks.
     */
    public void clearTimer() {
        clearTimer = true;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        invalidate();
    }

    public void startTimer(OnCompleteListener listener) {
        startTimer(null, listener);
    }

    /**
     * Any earlier countdown is cancelled first, and counting starts from the value given to the
     * last setTime. If only the first tick has firstTime set, a start of 3 shows 3, 2, 1 and 0
     * before the completion listener runs.
     */
    public void startTimer(final TimerListener timerListener,
                           final OnCompleteListener listener) {
        cancelTimer();
        completeListener = listener;

        elapsedTime = 0;
        timer = new ActiveWorkoutTimer.WorkoutTimer() {
            @Override
            public void onTick() {
                if (!firstTime) {
                    elapsedTime++;
                }

                // Clamped so that a tick after the count has reached zero still reports 0.
                int newTime = Math.max(start - elapsedTime, 0);
                updateTime(newTime, 1);
                if (timerListener != null) {
                    timerListener.onTick(newTime);
                }
                if (newTime <= 0) {
                    if (completeListener != null) {
                        OnCompleteListener onComplete = completeListener;
                        completeListener = null;
                        onComplete.onTimerComplete();
                    }
                    // The timer marks itself cancelled and unregisters from inside its own tick
                    // once zero is reached.
                    cancelled = true;
                    ActiveWorkoutTimer.getInstance().unregister(this);
                }
            }
        };
        ActiveWorkoutTimer.getInstance().register(timer);
    }

    /**
     * Does nothing before the first startTimer; the field is not cleared afterwards.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancelled = true;
            ActiveWorkoutTimer.getInstance().unregister(timer);
        }
    }
}
