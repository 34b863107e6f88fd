/*
 * Runs a timed cardio session in one of two modes, chosen by Global.getHiit(): a LISS countdown of
 * whole seconds, or a HIIT cycle that alternates work and rest phases whose lengths come from the
 * launch intent. onCreate reads the total seconds from Global.getCurrent(), binds the views and
 * calls startWorkout, which posts the mCountdown runnable on mHandler. That runnable reposts
 * itself, every 1000 ms for LISS or every 10 ms for HIIT, until mPause is set or the time runs
 * out. Pausing goes through PauseExerciseActivity, whose result codes set flags that
 * onResumeFragments reads to resume or restart the chain. On timeout it opens CountdownActivity,
 * publishes a completion notification and finishes; halfway and five-minute notifications are
 * published at most once per run along the way.
 */
package com.evvenix.sweatwithkayla;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.service.NotificationPublisher;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.NotificationHelper;
import com.evvenix.sweatwithkayla.utils.SensorUtils;
import com.evvenix.sweatwithkayla.utils.UnitUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class CardioWorkoutActivity extends SweatActivity {
    private Toolbar tb;
    /**
     * Built with the activity, so mCountdown runs on the looper of the thread that constructs it;
     * every post and removeCallbacks of mCountdown goes through this one handler.
     */
    private Handler mHandler = new Handler();
    private int mHeight;
    private int mUnit;
    /**
     * Seconds left in the whole session. LISS takes whole seconds off at each tick, while HIIT
     * takes a full phase off only when that phase ends.
     */
    private int mCurrent;
    private boolean mPause;
    private DynamicCircle mProgress;
    private TextView mTime;
    private TextView mSmallTime;
    /**
     * Wall-clock time in ms up to which elapsed time has been counted; each tick measures from
     * here, so it must be reset before the chain restarts if a gap is not meant to count.
     */
    private long lastTime;
    /**
     * Set by onActivityResult when the pause screen returns, then read and cleared by
     * onResumeFragments, which runs after the result arrives.
     */
    private boolean mContinueTImer;
    private boolean mRestartTimer;
    /**
     * Set on every tick and cleared only in timeout; onPause and onResumeFragments use it to tell
     * whether the chain has started.
     */
    private boolean mTimerRunning;

    private SensorUtils mSensor;
    private View mRoot;
    private TextView mSteps;
    private TextView mDistance;

    private int restSeconds;
    private int workSeconds;


    /**
     * Current HIIT phase, true while resting; it picks the phase length in the runnable and the
     * colours in fill.
     */
    private boolean mRest;
    private TextView mHiitTitle;
    private TextView mDistanceUnit;

    /**
     * Total seconds at start, copied from mCurrent in startWorkout; the halfway checks and a
     * restart use it.
     */
    private int mOrigin;
    /**
     * Milliseconds spent in the current HIIT phase, brought back below the phase length by the
     * modulo at each phase change.
     */
    private long hiitTimeMs;
    private TextView rl;
    private TextView belowTime;
    private boolean mLiss;

    /**
     * One-shot flags so each notice is published once per run; the restart branch of
     * onActivityResult sets them true again.
     */
    private boolean mHalfNotification = true;
    private boolean m5minNotification = true;
    /**
     * Tag and id of the last notice of each kind, kept so it can be cancelled later; both come
     * from the clock at publish time, with the id cast to int.
     */
    private String mHalfwayTag;
    private int mHalfwayId;
    private String m5minTag;
    private int m5minId;
    private String mCompleteTag;
    private int mCompleteId;


    /**
     * Extra keys shared by the two starters, timeout and startComplete. Only startLiss sets the
     * LISS type, and only startHiit sets the work and rest lengths, which default to 30 in
     * onCreate.
     */
    private static final String EXTRA_WORK_SECONDS = "work";
    private static final String EXTRA_REST_SECONDS = "rest";
    private static final String EXTRA_LISS_ACTIVITY_TYPE = "lissActivityType";
    private static final String EXTRA_ID = "workout_id";
    private static final String EXTRA_USER_ACTIVITY_ID = "user_activity_id";

    /**
     * The mode itself is taken from Global.getHiit() in onCreate, not from these extras.
     */
    public static void startLiss(Context context, int id, int userActivityId, int lissActivityType) {
        Intent intent = new Intent(context, CardioWorkoutActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_LISS_ACTIVITY_TYPE, lissActivityType);
        intent.putExtra(EXTRA_USER_ACTIVITY_ID, userActivityId);
        context.startActivity(intent);
    }

    /**
     * Passes the phase lengths in seconds that drive the HIIT cycle; no LISS type is set, so
     * timeout forwards none.
     */
    public static void startHiit(Context context, int id, int userActivityId, int workSeconds, int restSeconds) {
        Intent intent = new Intent(context, CardioWorkoutActivity.class);

        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_USER_ACTIVITY_ID, userActivityId);
        intent.putExtra(EXTRA_WORK_SECONDS, workSeconds);
        intent.putExtra(EXTRA_REST_SECONDS, restSeconds);
        context.startActivity(intent);
    }

    /**
     * One tick of the timer. It reposts itself only while mPause is false, so setting mPause stops
     * the chain at its next run; after that, only startWorkout or onResumeFragments start it
     * again.
     */
    private Runnable mCountdown = new Runnable() {
        @Override
        public void run() {

            // Marks that a tick has run, which lets onPause and onResumeFragments act.
            mTimerRunning = true;
            // A total of zero or less ends the session on the first tick.
            if (mCurrent <= 0) {
                timeout();
            } else {
                long now = System.currentTimeMillis();
                // LISS counts whole seconds of wall time since lastTime, so time spent between
                // ticks, even away from the screen, still comes off.
                if (mLiss) {
                    long difference = now - lastTime;
                    if (lastTime != now) {
                        lastTime += (difference / 1000) * 1000;
                    }
                    // Only whole seconds come off, and lastTime moves on by the same amount. Example:
                    // a tick 1040 ms after the last one takes 1 off and carries the other 40 ms.
                    mCurrent -= difference / 1000;
                    // Because of the else-if, a tick that fires the halfway notice cannot also
                    // fire the five-minute one. Example: with mOrigin 600 both thresholds are 300,
                    // so halfway fires at 300 and the five-minute notice at 299.
                    if(mCurrent <= mOrigin/2 && mHalfNotification){
                        // Any earlier notice under the stored tag and id is cancelled before a
                        // fresh one is published.
                        NotificationPublisher.cancel(mHalfwayTag,mHalfwayId);

                        mHalfwayTag = "" + System.currentTimeMillis();
                        mHalfwayId = (int) System.currentTimeMillis();
                        NotificationPublisher.publish(CardioWorkoutActivity.this, NotificationHelper.getNotification(CardioWorkoutActivity.this, getString(R.string.liss_halfway_push)), mHalfwayTag, mHalfwayId);
                        mHalfNotification =false;
                    }else if (mCurrent<= 300 && m5minNotification ){
                        NotificationPublisher.cancel(m5minTag,m5minId);

                        m5minTag = "" + System.currentTimeMillis();
                        m5minId = (int) System.currentTimeMillis();
                        NotificationPublisher.publish(CardioWorkoutActivity.this, NotificationHelper.getNotification(CardioWorkoutActivity.this, getString(R.string.liss_5_minutes_push)), m5minTag, m5minId);
                        m5minNotification =false;
                    }


                    if (mCurrent <= 0) {
                        timeout();
                    } else {
                        // The circle shows elapsed seconds against the session total set in
                        // startWorkout.
                        mProgress.setCurrent(mOrigin - mCurrent);
                        mTime.setText(getTime(mCurrent));
                        if (!mPause) {
                            // When paused, no repost happens, though this tick has already taken
                            // its seconds off.
                            mHandler.postDelayed(this, 1000);
                        }
                    }
                } else {
                    // HIIT counts nothing while paused, and onResumeFragments resets lastTime
                    // before restarting, so the pause gap is dropped.
                    if (!mPause) {
                        long diff = (int) (now - lastTime);
                        LogUtils.log("HIIT", "diff" + diff);
                        hiitTimeMs += diff;
                        // Length in ms of the phase in progress, read before the phase flips
                        // below.
                        int currentMaxTimeMs = 1000 * (mRest ? restSeconds : workSeconds);

                        // At a phase end the whole elapsed seconds come off the total and the
                        // overshoot carries into the next phase. Example: work 30 s with
                        // hiitTimeMs 30012 takes 30 off mCurrent, leaves 12 ms and switches to
                        // rest.
                        if (hiitTimeMs >= currentMaxTimeMs) {
                            mCurrent -= hiitTimeMs / 1000;
                            hiitTimeMs = hiitTimeMs % currentMaxTimeMs;
                            mRest = !mRest;
                            // Switches the circle total and the colours to the new phase.
                            fill();

                        }

                        // This is a threshold, so it fires at the first phase change that reaches
                        // or passes half the total. Example: a total of 1000 with 30 s phases
                        // fires at 490.
                        if (mCurrent <= mOrigin / 2 && mHalfNotification) {
                            NotificationPublisher.cancel(mHalfwayTag,mHalfwayId);

                            mHalfwayTag = "" + System.currentTimeMillis();
                            mHalfwayId = (int) System.currentTimeMillis();
                            NotificationPublisher.publish(CardioWorkoutActivity.this, NotificationHelper.getNotification(CardioWorkoutActivity.this, getString(R.string.liss_halfway_push)), mHalfwayTag, mHalfwayId);
                            mHalfNotification = false;

                        }

                        LogUtils.log("CARDIO", "hiittime" + hiitTimeMs);
                        LogUtils.log("CARDIO", "current" + mCurrent);
                        LogUtils.log("CARDIO", "origin" + mOrigin);
                        // Moved to now only while running, so each diff covers about one 10 ms
                        // step.
                        lastTime = now;
                        // The circle fills with the ms spent inside the phase, against the total
                        // that fill set.
                        mProgress.setCurrent1(hiitTimeMs);
                        mHandler.postDelayed(this, 10);
                        // Large text counts down the phase in whole seconds; a 30 s phase at 12400
                        // ms shows 18.
                        mTime.setText("" + (currentMaxTimeMs/1000 - hiitTimeMs/1000));
                        // Small text takes the seconds of the current phase off mCurrent to show
                        // the live session remainder; mCurrent 600 at 12400 ms gives 09:48.
                        mSmallTime.setText(getTime(mCurrent - (int) hiitTimeMs / 1000));
                    }
                }
            }
        }
    };

    /**
     * Ends the session: opens CountdownActivity as request 3, replaces any pending notices with
     * one completion notice chosen by mode, and finishes. Nothing reposts mCountdown here, so the
     * tick chain stops.
     */
    private void timeout() {
        int id = getIntent().getIntExtra(EXTRA_ID, 0);
        int userActivityId = getIntent().getIntExtra(EXTRA_USER_ACTIVITY_ID, 0);
        Intent launchIntent = CountdownActivity.getLaunchIntent(this, true, true, mLiss ? "liss" : "hiit", id , userActivityId);

        // Only the LISS starter sets this extra, so it is forwarded only in that case.
        if (getIntent().hasExtra(EXTRA_LISS_ACTIVITY_TYPE)) {
            int lissActivityTypeId = getIntent().getIntExtra(EXTRA_LISS_ACTIVITY_TYPE, 0);
            launchIntent.putExtra(EXTRA_LISS_ACTIVITY_TYPE, lissActivityTypeId);
        }

        startActivityForResult(launchIntent, 3);

        NotificationPublisher.cancel(mHalfwayTag,mHalfwayId);
        NotificationPublisher.cancel(m5minTag,m5minId);
        NotificationPublisher.cancel(mCompleteTag,mCompleteId);

        mCompleteTag = "" + System.currentTimeMillis();
        mCompleteId = (int) System.currentTimeMillis();

        if(mLiss){
            NotificationPublisher.publish(CardioWorkoutActivity.this, NotificationHelper.getNotification(CardioWorkoutActivity.this, getString(R.string.liss_completed_push)), mCompleteTag, mCompleteId);
        }else {
            NotificationPublisher.publish(CardioWorkoutActivity.this, NotificationHelper.getNotification(CardioWorkoutActivity.this, getString(R.string.hiit_completed_push)), mCompleteTag, mCompleteId);
        }

        // Cleared so that onPause and onResumeFragments no longer treat the timer as running.
        mTimerRunning = false;
        finish();
    }

    @Override
    protected String getActivityName() {
        // Follows mLiss, which stays false until onCreate sets it.
        return mLiss ? "StartedLISSWorkout" : "StartedHIITWorkout";
    }

    /**
     * Applies the current HIIT phase: the circle total in ms from the phase length, plus the
     * button text colour, background and title. It is called at start, at each phase change and on
     * restart.
     */
    private void fill() {

        mProgress.setTotal((mRest ? restSeconds : workSeconds) * 1000);
        if (mRest) {
            rl.setTextColor(getResources().getColor(R.color.cardioBottomColor));
            mRoot.setBackgroundResource(R.drawable.cardio_background_gradient);
            mHiitTitle.setText(R.string.rest);
        } else {
            rl.setTextColor(getResources().getColor(R.color.text_red));
            mRoot.setBackgroundResource(R.drawable.kayla_pink_background);
            mHiitTitle.setText(R.string.work);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LogUtils.log("CARDIO", "onNewIntent");
        if (getIntent().getBooleanExtra("start", false))
            startWorkout();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        Settings s = Global.getSetting();
        // The step layout is used when the cardio_step setting is 1; startWorkout checks the same
        // setting before it looks up the metrics views.
        if (s.getCardio_step() == 1) {
            setContentView(R.layout.activity_cardio_workout_step);
        } else {
            setContentView(R.layout.activity_cardio_workout);
        }
        Global.setWork(null);
        LogUtils.log("CARDIO", "onCreate");

        // These 30 s defaults apply when the HIIT extras are absent, as with startLiss.
        workSeconds = getIntent().getIntExtra(EXTRA_WORK_SECONDS, 30);
        restSeconds = getIntent().getIntExtra(EXTRA_REST_SECONDS, 30);

        String title_txt = getIntent().getStringExtra("title");
        mSmallTime = (TextView) findViewById(R.id.cardio_small_time);


        mRoot = findViewById(R.id.cardio_root);
        // The mode comes from shared state, not from the intent.
        mLiss = !Global.getHiit();

        mHiitTitle = (TextView) findViewById(R.id.hiit_title);
        mHiitTitle.setTypeface(FontUtils.getBebasNeueRegular(this));

        initSystemUI(title_txt);

        mProgress = (DynamicCircle) findViewById(R.id.cardio_progress_circle);
        mProgress.setColor(Color.WHITE);
        mProgress.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.cardio_circle_stroke_width));


        // Total session length in seconds, shared through Global; startWorkout copies it into
        // mOrigin.
        mCurrent = Global.getCurrent();

        rl = (TextView) findViewById(R.id.cardio_start);
        // startWorkout, called at the end of onCreate, sets a pause listener on rl that replaces
        // this one.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardioWorkoutActivity.this, CountdownActivity.class);
                intent.putExtra("count_down", 3);
                intent.putExtra("last", true);
                intent.putExtra("circuit", 0);
                intent.putExtra("type", 2);
                intent.putExtra(EXTRA_ID, getIntent().getIntExtra(EXTRA_ID, 0));
                intent.putExtra(EXTRA_USER_ACTIVITY_ID, getIntent().getIntExtra(EXTRA_USER_ACTIVITY_ID, -1));

                startActivity(intent);
            }
        });


        belowTime = (TextView) findViewById(R.id.cardio_below_time);
        mTime = (TextView) findViewById(R.id.cardio_time);

        mTime.setText(getTime(mCurrent));


        // Height in cm and the unit system feed the distance estimate in the step callback.
        mHeight = Global.getUser().getHeight_cm();
        mUnit = Global.getUser().getUnit_system_id();

        // The timer starts at once, with no user action needed.
        startWorkout();
    }


    /**
     * Sets a dark toolbar and status bar and lets content lay out under the system bars; the
     * status bar colour call is made only from Lollipop on.
     */
    private void initSystemUI(String title) {
        tb = (Toolbar) findViewById(R.id.cardio_app_bar);
        tb.setBackgroundColor(getResources().getColor(R.color.app_bar_dark));

        setSupportActionBar(tb);
        setTitle(title);
        tb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


    }


    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        LogUtils.log("CARDIO", "onResume");
        if (mHandler != null) {
            if (mContinueTImer || mRestartTimer) {
                lastTime = System.currentTimeMillis();

                // Pending ticks are removed first so only one chain runs.
                mHandler.removeCallbacks(mCountdown);
                // LISS waits a full second before its first tick; HIIT ticks at once.
                if (mLiss) {

                    mHandler.postDelayed(mCountdown, 1000);
                } else {

                    mHandler.post(mCountdown);
                }
                mContinueTImer = false;
                mRestartTimer = false;
            } else if (mTimerRunning) {
                mPause = false;
                mHandler.removeCallbacks(mCountdown);

                LogUtils.log("CARDIO", "continue countdown");
                if (mLiss) {
                    mHandler.postDelayed(mCountdown, 1000);
                } else {
                    lastTime = System.currentTimeMillis();
                    mHandler.post(mCountdown);
                }
            }
        }


    }

    @Override
    public void onPause() {
        // Sets mPause only after a tick has run, which stops the chain at its next run; nothing is
        // removed from the handler here.
        super.onPause();

        LogUtils.log("CARDIO", "onPaues");
        if (mHandler != null) {
            if (mTimerRunning) {
                LogUtils.log("CARDIO", "pauseTimer");
                mPause = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the step sensor and withdraws the halfway and five-minute notices; the completion
        // notice from timeout stays shown.
        super.onDestroy();
        if (mSensor != null) {
            mSensor.cancel();
        }

        NotificationPublisher.cancel(mHalfwayTag, mHalfwayId);
        NotificationPublisher.cancel(m5minTag, m5minId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is the pause screen, where result 1 continues, 2 restarts and 3 quits. Request
        // 3 is the CountdownActivity opened by timeout, where result 4 leads to startComplete. The
        // actual resume happens in onResumeFragments, which reads the flags set here.
        if (requestCode == 2) { //pause

            if (resultCode == 1) {
                mPause = false;
                mContinueTImer = true;

            } else if (resultCode == 2) {

                NotificationPublisher.cancel(mHalfwayTag,mHalfwayId);
                NotificationPublisher.cancel(m5minTag,m5minId);
                NotificationPublisher.cancel(mCompleteTag,mCompleteId);
                // Re-armed so the notices fire again in the restarted run.
                mHalfNotification = true;
                m5minNotification = true;

                if (mLiss) {
                    //restart
                    mCurrent = mOrigin;
                    mTime.setText(getTime(mCurrent));
                    mProgress.setStart(0);
                    mProgress.setTotal(mCurrent);
                    mProgress.setCurrent(mOrigin - mCurrent);
                } else {
                    // HIIT restarts in the first work phase with an empty phase clock.
                    hiitTimeMs = 0;
                    mCurrent = mOrigin;
                    mRest = false;
                    fill();
                }

                if (mSteps != null) {
                    mSteps.setText("0");
                }

                if (mSensor != null) {
                    mSensor.reset();
                }

                mPause = false;
                mRestartTimer = true;
            } else if (resultCode == 3) {
                //quit

                Intent intent = new Intent(this, TodayActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // With CLEAR_TOP and SINGLE_TOP, a TodayActivity already in the back stack is
                // brought forward and the activities above it, this one included, are closed.
                startActivity(intent);
            }
        } else if (requestCode == 3) {
            //from countdown
            if (resultCode == 4) {
                startComplete();

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case android.R.id.home:
                b = true;
                // Opens the pause screen as request 2 with workout id 0. mPause is not set here,
                // so onPause stops the chain once the screen covers this activity.
                Intent intent = PauseExerciseActivity.getLaunchIntent(this, 2, getResources().getColor(R.color.cardioTopColor), 0);
                startActivityForResult(intent, 2);
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent kv) {
        boolean b;

        // Back opens the pause screen the same way and returns true without calling super, so the
        // key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            b = true;
            Intent intent = PauseExerciseActivity.getLaunchIntent(this, 2, getResources().getColor(R.color.cardioTopColor), 0);
            startActivityForResult(intent, 2);

        } else {
            b = super.onKeyUp(keyCode, kv);
        }
        return b;
    }


    /**
     * Formats seconds as mm:ss with a leading zero below 10. Minutes are not capped, so 3725 gives
     * 62:05 and 65 gives 01:05.
     */
    private String getTime(int time) {
        int min = time / 60;
        int sec = time % 60;
        return (min / 10 < 1 ? "0" : "") + min + ":" + (sec / 10 < 1 ? "0" : "") + sec;
    }

    /**
     * Opens CompleteActivity with the shared workout's name and id plus the intent's user activity
     * id (default -1) and LISS type (default 0), then finishes. Nothing happens while
     * Global.getWork() is null.
     */
    private void startComplete() {
        Workout w = Global.getWork();
        if (w != null) {

            int lissWorkoutType = getIntent().getIntExtra(EXTRA_LISS_ACTIVITY_TYPE, 0);
            int userWorkoutId = getIntent().getIntExtra(EXTRA_USER_ACTIVITY_ID, -1);
            CompleteActivity.startForLiss(this, w.getName(),(int) w.getId(), userWorkoutId, 2, lissWorkoutType);
            finish();
        }
    }


    /**
     * Captures mOrigin, starts the first tick, sets up the step metrics when enabled and turns rl
     * into a pause control. Each call posts mCountdown, but the sensor is created only once.
     */
    private void startWorkout() {
        mOrigin = mCurrent;
        if (mLiss) {
            // The LISS circle counts seconds: the total is the session length and the current
            // value is the time elapsed.
            mProgress.setStart(0);
            mProgress.setTotal(mCurrent);
            mProgress.setCurrent(mOrigin - mCurrent);
            mHiitTitle.setVisibility(View.VISIBLE);
            mHiitTitle.setText(getString(R.string.liss));

            lastTime = System.currentTimeMillis();

            mHandler.postDelayed(mCountdown, 1000);
        } else {
            mProgress.setStart(0);
            // The HIIT circle counts ms within one phase, starting with work.
            mProgress.setTotal(workSeconds * 1000);
            mProgress.setCurrent(0);
            mHiitTitle.setVisibility(View.VISIBLE);
            mHiitTitle.setText(getString(R.string.work));

            mSmallTime.setVisibility(View.VISIBLE);

            mSmallTime.setText(getTime(mCurrent));

            // The label under the time depends on the language: Spanish and French share one
            // string, German uses another, and any other language gets the default.
            String systemLocale = Locale.getDefault().getLanguage();

            if (systemLocale != null) {
                if (systemLocale.equalsIgnoreCase("es") || systemLocale.equalsIgnoreCase("fr")) {
                    belowTime.setText(getString(R.string.remains));
                } else if(systemLocale.equalsIgnoreCase("de")) {
                    belowTime.setText(getString(R.string.remain));
                }else{
                    belowTime.setText(getString(R.string.remaining));
                }
            } else {
                belowTime.setText(getString(R.string.remaining));
            }

            lastTime = System.currentTimeMillis();
            mRest = false;

            lastTime = System.currentTimeMillis();
            fill();
            mHandler.post(mCountdown);
        }
        // The toolbar is hidden once the session runs.
        tb.setVisibility(View.GONE);


        Settings s = Global.getSetting();
        // This is the same setting that chose the step layout in onCreate.
        if (s.getCardio_step() == 1) {
            View mMetric = findViewById(R.id.cardio_metrics);
            if (s.getSteps() == 1) {
                mSteps = (TextView) mMetric.findViewById(R.id.cardio_steps);

                mSteps.setTypeface(FontUtils.getBebasNeueBold(this));
                mSteps.setText("0");
                mDistance = (TextView) mMetric.findViewById(R.id.cardio_distance);
                mDistanceUnit = (TextView) mMetric.findViewById(R.id.cardio_distance_unit);
                mDistanceUnit.setText(R.string.km_unit);

                mDistance.setText("0.00");
                // The null check keeps a repeated startWorkout from registering a second sensor.
                if (mSensor == null) {
                    mSensor = new SensorUtils();
                    mSensor.init(this, 19, new SensorUtils.StepCounter() {
                        @Override
                        public void onStep(int am) {
                            mSteps.setText(Integer.toString(am));
                            // Distance in km is steps times 0.413 times height in cm, divided by
                            // 100000. Example: 1000 steps at 170 cm give 0.7021 km.
                            Float distance = (float) am * (float) 0.413 * mHeight / 100000f;
                            // Unit system 2 converts the distance to miles and switches the label
                            // on each step.
                            if (mUnit == 2) {
                                distance = UnitUtils.kms2miles(distance);
                                mDistanceUnit.setText(R.string.miles_unit);
                            }
                            // Rounds half-up to two places, but Float.toString drops trailing
                            // zeros, so 0.7021 shows as 0.7.
                            String distanceString = Float.toString(BigDecimal.valueOf(distance).setScale(2, RoundingMode.HALF_UP).floatValue());
                            mDistance.setText(distanceString);
                        }
                    });
                }
            } else {
                mMetric.setVisibility(View.GONE);
            }
        }


        rl.setText(getString(R.string.pause));
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the pause screen opens so the tick chain stops at its next run;
                // onActivityResult and onResumeFragments clear it again.
                mPause = true;
                int workoutId = -1 ;
                Workout workout = Global.getWork();

                // Workout id -1 is passed when no shared workout is set.
                if (workout != null) {
                    workoutId = (int) workout.getId();
                }

                // The pause screen gets the top colour for LISS and rest, and red during a HIIT
                // work phase.
                if (mLiss) {
                    Intent intent = PauseExerciseActivity.getLaunchIntent(CardioWorkoutActivity.this, 2, getResources().getColor(R.color.cardioTopColor), workoutId);
                    startActivityForResult(intent, 2);
                } else if (mRest) {
                    Intent intent = PauseExerciseActivity.getLaunchIntent(CardioWorkoutActivity.this, 2, getResources().getColor(R.color.cardioTopColor), workoutId);
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = PauseExerciseActivity.getLaunchIntent(CardioWorkoutActivity.this, 2, getResources().getColor(R.color.text_red), workoutId);
                    startActivityForResult(intent, 2);
                }

            }
        });
    }
}
