/*
 * A circular countdown view that draws a pink arc over a grey ring and shows the remaining time
 * inside it. A ValueAnimator runs linearly from the remaining milliseconds down to zero. Each
 * animation frame updates currentMs, notifies the listener with whole seconds rounded up, redraws
 * the arc and refreshes the text. The Type chosen from XML sets the text sizes, the label and the
 * stroke width. setDurationSeconds, updateTimer and syncWith rebuild the animator, but only
 * syncWith starts it, and only when the other timer is running. The State field tracks progress
 * separately from the animator, so pauses and finishes are read from it.
 */
package com.evvenix.sweatwithkayla.workout.widget;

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
import com.evvenix.sweatwithkayla.utils.StringUtils;

public class CardioTimer extends FrameLayout {
    @BindView(R.id.timer)
    View timerLayout;
    @BindView(R.id.minutes)
    TextView minutes;
    @BindView(R.id.seconds)
    TextView seconds;
    @BindView(R.id.colon_or_manual_text)
    TextView colonOrManualText;
    @BindView(R.id.label)
    SweatTextView label;

    /**
     * Stroke width in pixels; it is applied to both paints and used to inset ringRect so the
     * stroke stays inside the view.
     */
    private Type type = Type.WORKOUT_CARDIO;
    private int strokeWidth = 48;
    private ValueAnimator timer;
    /**
     * durationMs and currentMs both start at 0, so before any duration is set they are equal and
     * the ring is drawn full.
     */
    private float durationMs = 0;
    private float currentMs;

    private RectF ringRect = new RectF();
    private Paint ringBackground = new Paint();
    private Paint ringForeground = new Paint();

    /**
     * When true, updateTimerText never writes, so the text stays as last set; only YOGA_TIMER
     * turns this on.
     */
    private boolean manualText = false;

    private OnTimerChangeListener timerChangeListener;

    private State state = State.NOT_STARTED;

    /**
     * One-shot flag: the next draw shows a full ring and then resets it.
     */
    private boolean clearTimer = false;

    public CardioTimer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardioTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_cardio_timer, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.CardioTimer,
                    0, 0);
            try {
                // The XML attribute value is read as an ordinal into Type, so the order of the
                // Type constants must match the attribute's values.
                int t = typedArray.getInt(0, Type.WORKOUT_CARDIO.ordinal());
                this.type = Type.values()[t];
            } finally {
                typedArray.recycle();
            }
        }

        // Clears the text and hides the minute and second fields until a duration is set.
        setManualText("");
        label.setText("Remaining");

        ringBackground.setColor(getResources().getColor(R.color.ring_timer_background_grey));
        ringBackground.setStyle(Paint.Style.STROKE);
        ringBackground.setAntiAlias(true);

        // foreground
        ringForeground.setColor(getResources().getColor(R.color.sweat_pink));
        ringForeground.setStyle(Paint.Style.STROKE);
        ringForeground.setAntiAlias(true);
        ringForeground.setStrokeCap(Paint.Cap.ROUND);

        // setType runs before updateSize because the ring inset depends on the stroke width it
        // picks; at this point the measured size is still 0, and onMeasure fixes ringRect later.
        setType(type);
        updateSize();
    }

    private void setType(Type type) {
        int marginTop = 0;
        switch (type) {
            case LIST_CARDIO:
                setTimerTextSize(20);
                label.setTextSize(11);
                label.setText(StringUtils.capitalizeString(getResources().getString(R.string.remaining)));
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.cardio_timer_workout_list_ring_stroke);
                marginTop = getResources().getDimensionPixelSize(R.dimen.dimen_negative_4dp);
                break;
            case OVERVIEW_CARDIO:
                setTimerTextSize(60);
                label.setTextSize(20);
                label.setText(StringUtils.capitalizeString(getResources().getString(R.string.minutes)));
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_14dp);
                marginTop = getResources().getDimensionPixelSize(R.dimen.dimen_negative_8dp);
                break;
            case GLOSSARY_CARDIO:
                setTimerTextSize(40);
                label.setTextSize(15);
                label.setText(StringUtils.capitalizeString(getResources().getString(R.string.minutes)));
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                marginTop = getResources().getDimensionPixelSize(R.dimen.dimen_negative_4dp);
                break;
            case WORKOUT_CARDIO:
                setTimerTextSize(60);
                label.setTextSize(20);
                label.setText(StringUtils.capitalizeString(getResources().getString(R.string.remaining)));
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.cardio_timer_workout_full_ring_stroke);
                marginTop = getResources().getDimensionPixelSize(R.dimen.dimen_negative_8dp);
                break;
            case PWR_REST:
                setTimerTextSize(60);
                label.setVisibility(GONE);
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.cardio_timer_workout_full_ring_stroke);
                break;
            case YOGA_TIMER:
                setTimerTextSize(18);
                label.setVisibility(GONE);
                strokeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
                manualText = true;
                break;
        }

        // A negative top margin pulls the label up toward the digits. The cast requires the
        // label's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
        lp.topMargin = marginTop;
        label.setLayoutParams(lp);

        ringBackground.setStrokeWidth(strokeWidth);
        ringForeground.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ring is painted before the children so the time text and label sit on top of it.
        drawTimerRing(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawTimerRing(Canvas canvas) {
        // The arc sweep is the remaining fraction of 360 degrees, ending at 12 o'clock. For
        // example, 15000 of 60000 ms gives 90, so the start angle is 360-90-90=180 and the arc
        // runs clockwise from 9 o'clock to 12 o'clock, shrinking toward the top as time runs down.
        if (durationMs != currentMs && !clearTimer) {
            canvas.drawCircle(ringRect.centerX(), ringRect.centerY(), ringRect.width() / 2, ringBackground);
            float percent = currentMs / durationMs * 360;
            canvas.drawArc(ringRect, 360 - percent - 90, percent, false, ringForeground);
        } else {
            // Full ring drawn as a 360 degree arc with the foreground paint
            canvas.drawArc(ringRect, 270, 360, false, ringForeground);
            clearTimer = false;
        }
    }

    /**
     * Both arguments are multiplied by 1000, and a negative second value is clamped to 0. The new
     * animator is left unstarted in state NOT_STARTED.
     */
    public void setDurationSeconds(int durationSeconds, int currentMs) {
        this.durationMs = durationSeconds * 1000;
        this.currentMs = Math.max(currentMs * 1000, 0);

        cancelTimer();
        createTimer();

        updateTimerText();

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateSize();
    }

    /**
     * Fits the largest centred square inside the view, inset by half the stroke. For example,
     * w=200, h=300 and stroke 20 give the rect (10, 60, 190, 240), a 180-pixel square.
     */
    private void updateSize() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        if (w < h) {
            ringRect.set(strokeWidth / 2, (h - w) / 2 + strokeWidth / 2, w - strokeWidth / 2, (h + w) / 2 - strokeWidth / 2);
        } else {
            ringRect.set((w - h) / 2 + strokeWidth / 2, strokeWidth / 2, (w + h) / 2 - strokeWidth / 2, h - strokeWidth / 2);
        }
    }

    public void setColor(int color) {
        ringForeground.setColor(color);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The animator does not replace a running one by itself, so callers cancel the old animator
     * first. It runs from currentMs down to 0 over currentMs milliseconds, and the linear
     * interpolation keeps the animated value equal to the real time left.
     */
    private void createTimer() {
        // start = currentMs
        // end = 0
        this.timer = ValueAnimator.ofFloat(currentMs, 0);
        timer.setInterpolator(new LinearInterpolator());
        timer.setDuration((long) currentMs);
        updateTimerText();

        timer.addUpdateListener(animation -> {
            currentMs = (float) animation.getAnimatedValue();

            if (timerChangeListener != null) {
                // Rounding up makes the listener see 2 at 1500 ms and 1 until the value reaches
                // exactly 0.
                timerChangeListener.onTimerChanged((int) Math.ceil(currentMs / 1000));
            }

            if (currentMs <= 0) {
                state = State.FINISHED;
            }

            invalidate();
            updateTimerText();
        });

        // Each new animator resets the state, which also clears FINISHED so a recreated timer can
        // start again.
        state = State.NOT_STARTED;
    }

    public boolean isRunning() {
        return state == State.STARTED;
    }

    /**
     * Does nothing once the timer is FINISHED or already STARTED. From PAUSED it resumes the
     * animator if it had begun, otherwise it starts it; from NOT_STARTED it starts it.
     */
    private void startTimer() {
        if (state == State.FINISHED) {
            return;
        }

        if (timer != null && state != State.STARTED) {
            if (state == State.PAUSED) {
                if (!timer.isStarted()) {
                    timer.start();
                } else {
                    timer.resume();
                }
            } else {
                timer.start();
            }
            state = State.STARTED;
        }

    }

    public void pauseTimer() {
        if (timer != null) {
            timer.pause();
        }
        // FINISHED is kept so a finished timer is not turned back into a paused one.
        if (state != State.FINISHED) {
            state = State.PAUSED;
        }
    }

    private void updateTimerText() {
        if (!manualText) {
            // PWR_REST shows whole seconds rounded up, so 4200 ms displays as "5". Other types
            // pass truncated seconds to DateTimeUtils.getTime.
            if (type == Type.PWR_REST) {
                setManualText(String.valueOf((int) Math.ceil(currentMs / 1000)));
            } else {
                setTimerText(DateTimeUtils.getTime((int) (currentMs / 1000)));
            }
        }
    }

    private void setTimerText(String timerText) {
        minutes.setVisibility(VISIBLE);
        seconds.setVisibility(VISIBLE);
        colonOrManualText.setText(":");
        // The text is split at the first colon into minutes and seconds; if there is no colon, the
        // previous digits stay on screen.
        int colonIndex = timerText.indexOf(":");
        if (colonIndex >= 0) {
            minutes.setText(timerText.substring(0, colonIndex));
            seconds.setText(timerText.substring(colonIndex + 1));
        }
    }

    private void setManualText(String text) {
        minutes.setVisibility(GONE);
        seconds.setVisibility(GONE);
        colonOrManualText.setText(text);
    }

    private void setTimerTextSize(float size) {
        this.minutes.setTextSize(size);
        this.colonOrManualText.setTextSize(size);
        this.seconds.setTextSize(size);
    }

    public float getCurrentMs() {
        return currentMs;
    }

    public float getDurationMs() {
        return durationMs;
    }

    /**
     * Blanks the text and flags the next draw to show a full ring.
     */
    public void clearTimer() {
        clearTimer = true;
        setManualText("");
        invalidate();
    }

    /**
     * Copies the other timer's duration and remaining time. currentMs is then overwritten with the
     * exact float and the animator is rebuilt, and it starts only if the other timer is in state
     * STARTED.
     */
    public void syncWith(CardioTimer cardioTimer) {
        setDurationSeconds((int) (cardioTimer.getDurationMs() / 1000), (int) cardioTimer.getCurrentMs());

        this.currentMs = cardioTimer.getCurrentMs();

        createTimer();

        updateTimerText();

        if (cardioTimer.state == State.STARTED) {
            startTimer();
        }

    }

    /**
     * Subtracts elapsed milliseconds and floors the result at 0: 30000 minus 12500 gives 17500,
     * and 30000 minus 40000 gives 0. The rebuilt animator is left unstarted.
     */
    public void updateTimer(float durationMs) {
        this.currentMs = Math.max((this.currentMs - durationMs), 0);

        cancelTimer();
        createTimer();

        updateTimerText();
    }

    public void setTimerChangeListener(OnTimerChangeListener timerChangeListener) {
        this.timerChangeListener = timerChangeListener;
    }

    interface OnTimerChangeListener {
        void onTimerChanged(int time);
    }

    enum State {
        NOT_STARTED,
        STARTED,
        PAUSED,
        FINISHED
    }

    public enum Type {
        LIST_CARDIO,
        OVERVIEW_CARDIO,
        GLOSSARY_CARDIO,
        WORKOUT_CARDIO,
        /** Specified to handle displaying timer seconds instead of minutes and seconds for PWR rests */
        PWR_REST,
        YOGA_TIMER
    }
}
