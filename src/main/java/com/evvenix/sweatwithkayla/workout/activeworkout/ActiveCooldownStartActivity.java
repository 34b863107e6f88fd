/*
 * Shows the countdown before the cooldown and lets the user start the cooldown or skip to the end
 * screens. The remaining seconds live in left. A WorkoutTimer lowers left once a second while the
 * screen is resumed, and left is saved with the program id when the activity is recreated.
 * Reaching zero stops the timer and pulses the start button, but the screen stays put. Only the
 * two buttons leave the screen, and each calls finish() so the screen does not stay on the back
 * stack.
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
import com.evvenix.sweatwithkayla.workout.assessments.AssessmentResultsActivity;

import java.util.Calendar;

public class ActiveCooldownStartActivity extends SweatActivity {

    public static final String ARG_PROGRAM = "program_id";
    public static final String ARG_TIMER_LEFT = "timer_left";

    @BindView(R.id.minutes)
    TextView minutes;
    @BindView(R.id.seconds)
    TextView seconds;
    @BindView(R.id.skip_cooldown)
    TextView mSkip;
    @BindView(R.id.start_cooldown)
    TextView mStart;

    private WorkoutTimer mTimer;
    /**
     * Seconds still to count down. The instance initializer sets it to 30, and only a restored
     * state replaces that value, so a fresh launch starts at 30.
     */
    private int left;
    private long mProgramId;
    private Unbinder unBind;

    {
        left = 30;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_PROGRAM, mProgramId);
        outState.putInt(ARG_TIMER_LEFT, left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cooldown_start);

        unBind = ButterKnife.bind(this);

        // force start
        if (savedInstanceState == null && !ActiveWorkoutSession.getInstance().isAvailable()) {
            restartToDashboard(false);
            finish();
            return;
        }
        WindowHelper.setStatusBarColor(this, getResources().getColor(R.color.white));

        if (savedInstanceState != null) {
            left = savedInstanceState.getInt(ARG_TIMER_LEFT);
            mProgramId = savedInstanceState.getLong(ARG_PROGRAM);
        } else {
            mProgramId = getIntent().getLongExtra(ARG_PROGRAM, 0);
        }
        setTimerText(WorkoutTimeFormat.time(left));

        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ends the workout here: assessment workouts go to their results, and
                // every other workout goes to the trophy screen built from the workout held in
                // Global.
                if (ActiveWorkoutSession.getInstance().isAssessmentWorkout()) {
                    startActivity(new Intent(ActiveCooldownStartActivity.this, AssessmentResultsActivity.class));
                } else {
                    Workout work = Global.getWork();
                    startActivity(CompleteTrophyActivity.intentFromWorkoutType(ActiveCooldownStartActivity.this, work.getId(), work.getProgram().getProgramName(),
                            work.getSubcategory_type(), work.getName(), work.getTrainerName(), work.getWeek(), Calendar.getInstance(), true));
                }
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session step is updated before the workout screen opens, and finish() keeps
                // this screen out of the back stack.
                ActiveWorkoutSession.getInstance().setStep(4);
                EventUtils.startCooldown();
                startActivity(new Intent(ActiveCooldownStartActivity.this, ActiveWorkoutActivity.class));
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
        if (mTimer != null)
            mTimer.stop();
    }

    private void startTimer() {
        // Once the countdown has reached zero, later resumes do not restart it.
        if (left <= 0)
            return;

        if (mTimer == null) {
            mTimer = new WorkoutTimer();
        }
        mTimer.start();
        mTimer.setMainTimerListener(new WorkoutTimer.MainTimerListener() {
            @Override
            public void oneSecTick() {
                // This is a pre-decrement, so with left at 30 the first tick shows 29.
                setTimerText(WorkoutTimeFormat.time(--left));

                // At zero the start button pulses to prompt the user, but the screen does not move
                // on by itself.
                if (left == 0) {
                    mTimer.stop();

                    final Animation animation = AnimationUtils.loadAnimation(ActiveCooldownStartActivity.this, R.anim.pulse);
                    mStart.startAnimation(animation);
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are bound before the early return in onCreate, so the binder is always set
        // when this runs.
        unBind.unbind();
    }

    private void setTimerText(String time) {
        // The text is split at the first colon: "0:29" puts "0" in minutes and "29" in seconds. A
        // string without a colon leaves both views unchanged.
        int index = time.indexOf(":");
        if (index >= 0) {
            minutes.setText(time.substring(0, index));
            seconds.setText(time.substring(index + 1));
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }
}
