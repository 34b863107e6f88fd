/*
 * Shows a 30-second rest countdown between burnout and cooldown as separate minute and second
 * fields. It offers three buttons: burnout (session step 3, ActiveCircuitStartActivity), cooldown
 * (step 4, ActiveWorkoutActivity) or finishing the workout (CompleteTrophyActivity). The timer
 * stops on pause and stores the wall-clock time. On resume, the elapsed whole seconds are
 * subtracted, so the countdown follows real time. The remaining seconds, program id and pause time
 * go into saved state. At zero the timer stops and the burnout button pulses.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.utils.EventUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat;
import com.evvenix.sweatwithkayla.workout.WorkoutTimer;

import java.util.Calendar;

public class BurnoutStartActivity extends SweatActivity {


    /**
     * ARG_PROGRAM is both the intent extra for the program id and its saved-state key.
     */
    public static final String ARG_PROGRAM = "program_id";
    public static final String ARG_TIMER_LEFT = "timer_left";
    private static final String PAUSE_TIME = "pause_time";
    private Unbinder unBind;
    /**
     * Seconds remaining in the rest; the first start counts down from 30.
     */
    private int left = 30;
    /**
     * Wall-clock milliseconds at the last pause while the timer was running. A value of 0 means no
     * such pause, so nothing is subtracted.
     */
    private long pauseTime;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_PROGRAM, mProgramId);
        outState.putInt(ARG_TIMER_LEFT, left);
        outState.putLong(PAUSE_TIME, pauseTime);

    }

    @BindView(R.id.start_cooldown)
    protected TextView startCoolDown;
    @BindView(R.id.start_burnout)
    protected TextView startBurnout;

    @BindView(R.id.minutes)
    TextView minutes;

    @BindView(R.id.seconds)
    TextView seconds;

    @BindView(R.id.finish_workout)
    protected TextView finishWorkout;

    private WorkoutTimer mTimer;
    private long mProgramId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_burnout_start);
        // Views are bound before the session check, so onDestroy can unbind even when the activity
        // finishes early.
        unBind = ButterKnife.bind(this);
        // The session check runs only on a fresh start; after a restore, the state comes from the
        // bundle instead.
        if (savedInstanceState == null) {
            if (!ActiveWorkoutSession.getInstance().isAvailable()) {
                restartToDashboard(false);
                finish();
                return;
            }
        }
        WindowHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
        if (savedInstanceState != null) {
            left = savedInstanceState.getInt(ARG_TIMER_LEFT);
            mProgramId = savedInstanceState.getLong(ARG_PROGRAM);
            pauseTime = savedInstanceState.getLong(PAUSE_TIME);
        } else
            mProgramId = getIntent().getLongExtra(ARG_PROGRAM, 0);


        finishWorkout.setVisibility(View.VISIBLE);

        startCoolDown.setText(R.string.start_cool_down);
        startBurnout.setText(R.string.start_burnout);


        // Shows the starting value before the first tick, which comes only after resume.
        setTimerText(WorkoutTimeFormat.time(left));

        startCoolDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveWorkoutSession.getInstance().setStep(4);
                EventUtils.startCooldown();
                Intent i = new Intent(BurnoutStartActivity.this, ActiveWorkoutActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        startBurnout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveWorkoutSession.getInstance().setStep(3);
                Intent i = new Intent(BurnoutStartActivity.this, ActiveCircuitStartActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });

        finishWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the workout held in Global and passes the current time as a Calendar plus a
                // true flag to build the trophy intent.
                Workout work = Global.getWork();
                Intent i = CompleteTrophyActivity.intentFromWorkoutType(BurnoutStartActivity.this, work.getId(), work.getProgram().getProgramName(),
                        work.getSubcategory_type(), work.getName(), work.getTrainerName(), work.getWeek(), Calendar.getInstance(), true);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });


    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCountdown();
    }

    @Override
    public void onBackPressed() {
    }

    private void startTimer() {

        // Subtracts time spent paused, floored at zero. For example, with left at 20 and a resume
        // 7.9 s after the pause, 7 seconds are subtracted and 13 remain. After 45 s away, left
        // becomes 0.
        if (pauseTime != 0) {
            int elapsed = (int) ((System.currentTimeMillis() - pauseTime) / 1000);
            left = Math.max(left - elapsed, 0);
            setTimerText(WorkoutTimeFormat.time(left));
        }
        // A finished countdown does not restart the timer.
        if (left <= 0)
            return;

        // The timer is created once and reused on later resumes.
        if (mTimer == null) {
            mTimer = new WorkoutTimer();
        }
        mTimer.start();
        mTimer.setMainTimerListener(new WorkoutTimer.MainTimerListener() {
            @Override
            public void oneSecTick() {
                // Decrements before display, so from 30 the first tick shows 29. When it reaches
                // 0, the timer stops and the burnout button starts pulsing.
                setTimerText(WorkoutTimeFormat.time(--left));
                if (left == 0) {
                    mTimer.stop();
                    Animation animation = AnimationUtils.loadAnimation(BurnoutStartActivity.this, R.anim.pulse);
                    startBurnout.startAnimation(animation);
                }
            }
        });
    }

    private void pauseCountdown() {
        // pauseTime changes only when the timer was running, so a pause after the countdown has
        // ended keeps the earlier value, and left stays clamped at 0.
        if (mTimer != null && mTimer.isRunning()) {
            mTimer.stop();
            pauseTime = System.currentTimeMillis();
        }
    }


    /**
     * Splits the formatted time at its first colon, putting the part before it in minutes and the
     * part after it in seconds. A string without a colon leaves both fields unchanged.
     */
    private void setTimerText(String time) {
        int index = time.indexOf(":");
        if (index >= 0) {
            minutes.setText(time.substring(0, index));
            seconds.setText(time.substring(index + 1));
        }

    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBind.unbind();
    }
}
