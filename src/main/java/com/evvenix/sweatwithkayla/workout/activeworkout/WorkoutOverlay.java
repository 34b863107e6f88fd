package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

/**
 * The dimmed layer over a workout player: a "3, 2, 1" countdown before the workout starts, and the
 * paused state. It is hidden while the workout runs.
 */
public class WorkoutOverlay extends FrameLayout {

    private final TextView message;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable countdownStep;

    public WorkoutOverlay(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkoutOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.argb(170, 0, 0, 0));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
        // The overlay takes the touches meant for what is under it while it shows.
        setClickable(true);
    }

    /**
     * Counts down from seconds, one number a second with a beep, then hides and runs onDone.
     */
    public void showCountdown(int seconds, Runnable onDone) {
        cancelCountdown();
        setVisibility(VISIBLE);
        final int[] left = {seconds};
        countdownStep = new Runnable() {
            @Override
            public void run() {
                if (left[0] <= 0) {
                    countdownStep = null;
                    setVisibility(GONE);
                    SoundEffectsPlayer.playSound(1);
                    if (onDone != null) {
                        onDone.run();
                    }
                    return;
                }
                message.setText(String.valueOf(left[0]));
                SoundEffectsPlayer.playSound(2);
                left[0]--;
                handler.postDelayed(this, 1000);
            }
        };
        countdownStep.run();
    }

    public boolean isCountingDown() {
        return countdownStep != null;
    }

    public void cancelCountdown() {
        if (countdownStep != null) {
            handler.removeCallbacks(countdownStep);
            countdownStep = null;
        }
    }

    /**
     * Shows or hides the paused state.
     */
    public void showPaused(boolean paused) {
        cancelCountdown();
        message.setText(R.string.pause);
        setVisibility(paused ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountdown();
        super.onDetachedFromWindow();
    }
}
