/*
 * Runs a full-screen countdown screen between workout phases, in one of three modes chosen by
 * intent extras. It can count down a few seconds before starting a cardio session, show a
 * completion message and then route onward, or run a cooldown timer shown as mm:ss. The static
 * starters build intents with a count of 3, and setupUI reads the extras into fields and picks the
 * mode. Counting is driven by mCountDown, reposted every second on mHandler, while cooldown is
 * driven by a repeating ValueAnimator. mTimerRunning and mPause tie the ticking to the lifecycle:
 * onPause stops reposting, and onResumeFragments either restarts the chain or rebuilds the UI.
 */
package com.evvenix.sweatwithkayla;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.sound.SoundPlayer;
import com.evvenix.sweatwithkayla.ui.widget.TwinkleBackground;
import com.evvenix.sweatwithkayla.utils.ColorPalette;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity;
import com.evvenix.sweatwithkayla.workout.cardio.CardioWorkoutActivity;

public class CountdownActivity extends SweatActivity {

    /**
     * Extra keys shared by the starters, the relaunch intents built below, and setupUI.
     * EXTRA_COOLDOWN is never set by the static starters; the completion path sets it when it
     * relaunches this activity with a 30 second count.
     */
    private static final String EXTRA_COMPLETE          = "complete";
    private static final String EXTRA_LAST              = "last";
    private static final String EXTRA_COUNT_DOWN        = "count_down";
    private static final String EXTRA_CIRCUIT           = "circuit";
    private static final String EXTRA_COOLDOWN          = "cooldown";
    private static final String EXTRA_ID                = "workout_id";
    private static final String EXTRA_PROGRAM_ID        = "program_id";
    private static final String EXTRA_SUBCATEGORY_TYPE  = "type";
    private static final String EXTRA_WORK              = "work";
    private static final String EXTRA_REST              = "rest";
    private static final String EXTRA_LISS_ACTIVITY_TYPE = "lissActivityType";

    /**
     * Theme colour picked in setupUI from the subcategory and circuit, then applied to the number,
     * the ready text and the exit button.
     */
    private int mColor;
    /**
     * Set by onPause while ticking so the next mCountDown run does not repost itself; cleared by
     * onResumeFragments.
     */
    private boolean mPause;

    /**
     * Seconds still to show; each mCountDown run or each animator repeat takes one off before
     * displaying.
     */
    private int mLeft;
    /**
     * Stays false until the first tick leaves mLeft above zero, and drops back at zero; the
     * cooldown animator never changes it. onPause and onResumeFragments branch on it.
     */
    private boolean mTimerRunning;

    /**
     * Created during field initialisation, so posted ticks run on the looper of the thread that
     * built the activity.
     */
    private Handler mHandler = new Handler();
    private long mProgramId;
    private String mSubCategoryType;
    /**
     * Layout holding the number and the ready text; its scale is set to 0 to hide it and animated
     * back to 1 for the completion message.
     */
    private ViewGroup countdown;
    /**
     * Cooldown animator, kept in a field so startComplete can cancel it and stop further repeat
     * ticks.
     */
    private ValueAnimator va;
    private TextView mNumber;
    private View twinkleView;

    /**
     * Adds work and rest extras; their presence is what makes mCountDown start the HIIT session
     * rather than the LISS one.
     */
    public static void startHiit(Context context, boolean init, boolean last, int circuit,
                              String type, long id, long programId, int work, int rest) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(EXTRA_COUNT_DOWN, 3);
        intent.putExtra(EXTRA_COMPLETE, init);
        intent.putExtra(EXTRA_LAST, last);
        intent.putExtra(EXTRA_CIRCUIT, circuit);
        intent.putExtra(EXTRA_SUBCATEGORY_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_PROGRAM_ID, programId);
        intent.putExtra(EXTRA_WORK, work);
        intent.putExtra(EXTRA_REST, rest);
        context.startActivity(intent);
    }

    /**
     * Omits work and rest, so at zero mCountDown takes the LISS branch and passes lissActivityType
     * through.
     */
    public static void startLiss(Context context, boolean init, boolean last, int circuit,
                                 String type, long id, long programId, long lissActivityType) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(EXTRA_COUNT_DOWN, 3);
        intent.putExtra(EXTRA_COMPLETE, init);
        intent.putExtra(EXTRA_LAST, last);
        intent.putExtra(EXTRA_CIRCUIT, circuit);
        intent.putExtra(EXTRA_SUBCATEGORY_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_PROGRAM_ID, programId);
        intent.putExtra(EXTRA_LISS_ACTIVITY_TYPE, lissActivityType);
        context.startActivity(intent);
    }

    /**
     * Returns the intent instead of starting it and sets no circuit, so setupUI reads circuit as 0
     * for it.
     */
    public static Intent getLaunchIntent(Context context, boolean complete, boolean last,
                                         String type, long id, long programId) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(EXTRA_COUNT_DOWN, 3);
        intent.putExtra(EXTRA_COMPLETE, complete);
        intent.putExtra(EXTRA_LAST, last);
        intent.putExtra(EXTRA_SUBCATEGORY_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_PROGRAM_ID, programId);
        return intent;
    }

    /**
     * One tick. With a count of 3, runs show 2, then 1, then 0. At 0 a hiit or liss type starts
     * CardioWorkoutActivity and finishes, about three seconds after the first post. Any other type
     * just shows 0 and stops.
     */
    private Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            Intent intent = getIntent();
            // A tick that runs while the current intent is in completion mode closes the screen
            // instead of counting.
            if (intent.getBooleanExtra(EXTRA_COMPLETE, false)) {
                mTimerRunning = false;
                finish();
            } else {
                mLeft--;
                if (mLeft == 0) {
                    // Cooldown intents reaching zero here show 00:00 and set result code 3,
                    // matching the animator path.
                    if (intent.getBooleanExtra(EXTRA_COOLDOWN, false)) {
                        mNumber.setText(getTime());
                        setResult(3);
                    } else {
                        mNumber.setText("" + mLeft);
                        if ("hiit".equalsIgnoreCase(mSubCategoryType) || "liss".equalsIgnoreCase(mSubCategoryType)) {
                            long id = intent.getLongExtra(EXTRA_ID, 0);
                            // HIIT versus LISS is decided by both work and rest extras being
                            // present, not by the type string. A hiit intent from getLaunchIntent
                            // therefore starts LISS with activity type 0.
                            if (intent.hasExtra(EXTRA_REST) && intent.hasExtra(EXTRA_WORK)) {
                                int work = intent.getIntExtra(EXTRA_WORK, 0);
                                int rest = intent.getIntExtra(EXTRA_REST, 0);
                                long programId = intent.getLongExtra(EXTRA_PROGRAM_ID, 0);
                                CardioWorkoutActivity.startHiit(CountdownActivity.this, id, programId, work, rest);
                                finish();
                            } else {
                                long programId;
                                long lissActivityType = intent.getLongExtra(EXTRA_LISS_ACTIVITY_TYPE, 0);
                                programId = intent.getLongExtra(EXTRA_PROGRAM_ID, 0);
                                CardioWorkoutActivity.startLiss(CountdownActivity.this, id, programId, lissActivityType);
                                finish();
                            }
                        }
                    }
                    // Zero reached: no repost, so the chain ends here.
                    mTimerRunning = false;
                } else {
                    mTimerRunning = true;
                    if (intent.getBooleanExtra(EXTRA_COOLDOWN, false)) {
                        mNumber.setText(getTime());
                    } else {
                        mNumber.setText("" + mLeft);
                    }
                    // While paused the chain stops; onResumeFragments removes any pending tick and
                    // posts a fresh one.
                    if (!mPause) {
                        mHandler.postDelayed(mCountDown, 1000);
                    }
                }
            }
        }
    };

    /**
     * Receives the cooldown relaunch when this instance is reused via CLEAR_TOP and SINGLE_TOP.
     * setIntent makes later getIntent calls, including setupUI on resume, read the new extras.
     * Shrinking the layout to 0 hides the completion message until setupUI redraws.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        countdown = ((ViewGroup) findViewById(R.id.countdown_layout));
        countdown.setScaleX(0);
        countdown.setScaleY(0);
    }

    /**
     * Only inflates and looks up views; all mode setup waits for onResumeFragments, so it reruns
     * on each resume while not ticking.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, getResources().getColor(R.color.transparent));
        twinkleView = findViewById(R.id.twinkle_background);
        countdown = ((ViewGroup) findViewById(R.id.countdown_layout));
    }

    /**
     * removeCallbacks drops the tick still queued from before the pause, so only one chain runs;
     * counting then resumes one second later.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (mTimerRunning) {
            mHandler.removeCallbacks(mCountDown);
            mHandler.postDelayed(mCountDown, 1000);
            mPause = false;
        } else {
            setupUI();
        }
    }

    /**
     * When not ticking, the scale animation is cancelled with its listener cleared first, so its
     * onAnimationEnd navigation does not fire. The layout is then hidden, and setupUI replays it
     * on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTimerRunning) {
            mPause = true;
        } else {
            if (countdown != null) {
                countdown.animate().setListener(null).cancel();
                countdown.setScaleX(0);
                countdown.setScaleY(0);
            }
        }
    }

    /**
     * Resets fields from the current intent and builds one of three modes: cooldown timer,
     * completion message, or plain countdown.
     */
    private void setupUI() {
        ViewGroup cooldown = ((ViewGroup) findViewById(R.id.cooldown_layout));
        twinkleView.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        mLeft = intent.getIntExtra(EXTRA_COUNT_DOWN, 0);
        mSubCategoryType = intent.getStringExtra(EXTRA_SUBCATEGORY_TYPE);
        int circuit = intent.getIntExtra(EXTRA_CIRCUIT, 0);
        mProgramId =  getIntent().getLongExtra(EXTRA_PROGRAM_ID, 0);
        // Resistance colour comes from GlobalWorkout's circuit rather than the circuit extra:
        // circuit 0 gives the resistance base colour and any other value light blue.
        if ("cooldown".equalsIgnoreCase(mSubCategoryType)) {
            mColor = ColorPalette.getCooldownBaseColor(this);
        } else if ("resistance".equalsIgnoreCase(mSubCategoryType)) {
            if (GlobalWorkout.getCircuit() == 0) {
                mColor = getResources().getColor(R.color.resistance_base_color);
            } else {
                mColor = getResources().getColor(R.color.light_blue);
            }
        } else {
            mColor = ColorPalette.getBaseColor(this, mSubCategoryType, circuit);
        }

        // Runs before mNumber is reassigned below, so it recolours the number view from the
        // previous setupUI call.
        resetEcho();
        if (intent.getBooleanExtra(EXTRA_COOLDOWN, false)) {
            countdown.setVisibility(View.GONE);
            cooldown.setVisibility(View.VISIBLE);
            // Cooldown mode overrides whatever colour the type chose above.
            mColor = getResources().getColor(R.color.cooldown_base_color);
            mNumber = (TextView) findViewById(R.id.countdown_timer);
            mNumber.setTypeface(FontUtils.getBebasNeueBold(this));
            mNumber.setTextColor(mColor);
            mNumber.setText(getTime());
            findViewById(R.id.cooldown_pause_button).setOnClickListener(v -> {
                // Pause button has no action
            });
            TextView exitButton = (TextView) findViewById(R.id.cooldown_exit_button);
            ImageUtils.changeDrawableColor(this, exitButton.getBackground(), mColor, true);
            // Exiting ends the cooldown early through the same path as reaching zero.
            exitButton.setOnClickListener((v) -> startComplete());
            playAnimation();
        } else {
            countdown.setVisibility(View.VISIBLE);
            cooldown.setVisibility(View.GONE);
            mNumber = (TextView) findViewById(R.id.countdown_number);
            mNumber.setTextColor(mColor);
            TextView ready = (TextView) findViewById(R.id.countdown_ready);
            ready.setTextColor(mColor);

            // Completion mode: plays the siren, then picks the headline and the large ending text
            // by type.
            if (intent.getBooleanExtra(EXTRA_COMPLETE, false)) {
                SoundPlayer.getInstance(this).playSirenAndVibrate(this, true);
                String ending = "";
                String finishMessage = getString(R.string.completed);

                // Needs a non-null type. Types not listed keep the generic completed text and an
                // empty ending.
                switch (mSubCategoryType) {
                    case "resistance":
                        if (intent.getBooleanExtra(EXTRA_LAST, false)) {
                            finishMessage = getString(R.string.completed_for_resistance);
                            ending = getString(R.string.strength);;
                        } else {
                            finishMessage = getString(R.string.completed_for_circuit);
                            // Shown circuit is 1-based: a global circuit of 0 displays as circuit
                            // 1.
                            ending = getString(R.string.circuit) + " " + (GlobalWorkout.getCircuit() + 1);
                        }
                        break;
                    case "liss":
                    case "hiit":
                        finishMessage = getString(R.string.completed_for_cardio);
                        ending = getString(R.string.workout);
                        break;
                    case "cooldown":
                        finishMessage = getString(R.string.completed_for_cooldown);
                        ending = getString(R.string.cooldown);
                        break;
                    case "rehabilitation":
                        finishMessage = getString(R.string.completed_for_recovery);
                        ending = getString(R.string.rehab);
                        break;
                    case "challenge":
                        finishMessage = getString(R.string.completed_for_challenge);
                        ending = getString(R.string.challenge);
                        break;
                }

                mNumber.setText(ending);
                mNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.countdown_message_size));
                mNumber.setTypeface(FontUtils.getBebasNeueRegular(this));

                ready.setText(finishMessage);
                ready.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.countdown_complete_size));
                ready.setTypeface(FontUtils.getBebasNeueBold(this));

                // Any running scale animation is cancelled with its listener removed, so an
                // earlier completion callback cannot route a second time.
                countdown.animate().setListener(null).cancel();
                countdown.animate().scaleY(1).scaleX(1).setDuration(700).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // After the 700 ms grow, waits a further second before routing. Last
                        // resistance circuit and challenge relaunch this activity in cooldown mode
                        // with 30 seconds. Other resistance circuits go to CardioOverviewActivity.
                        // Cooldown, cardio and rehabilitation go to startComplete.
                        mHandler.postDelayed(() -> {
                            switch (mSubCategoryType) {
                                case "resistance":
                                    if (intent.getBooleanExtra(EXTRA_LAST, false)) {
                                        startActivity(new Intent(CountdownActivity.this, CountdownActivity.class)
                                                .putExtra(EXTRA_COOLDOWN, true)
                                                .putExtra(EXTRA_COUNT_DOWN, 30)
                                                .putExtra(EXTRA_SUBCATEGORY_TYPE, mSubCategoryType)
                                                .putExtra(EXTRA_PROGRAM_ID, mProgramId)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else {
                                        startActivity(new Intent(CountdownActivity.this, CardioOverviewActivity.class)
                                                .putExtra(EXTRA_PROGRAM_ID, mProgramId)
                                                .putExtra(EXTRA_COMPLETE, true)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                                    }
                                    break;
                                case "cooldown":
                                case "liss":
                                case "hiit":
                                case "rehabilitation":
                                    startComplete();
                                    break;
                                case "challenge":
                                    startActivity(new Intent(CountdownActivity.this, CountdownActivity.class)
                                            .putExtra(EXTRA_COOLDOWN, true)
                                            .putExtra(EXTRA_COUNT_DOWN, 30)
                                            .putExtra(EXTRA_SUBCATEGORY_TYPE, mSubCategoryType)
                                            .putExtra(EXTRA_PROGRAM_ID, mProgramId)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    break;
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
            } else {
                // Plain countdown: shown at full size straight away, with the first tick one
                // second later.
                countdown.setScaleX(1);
                countdown.setScaleY(1);
                mNumber.setTypeface(FontUtils.getBebasNeueBold(this));
                ready.setTypeface(FontUtils.getBebasNeueRegular(this));
                mNumber.setText("" + mLeft);
                mHandler.postDelayed(mCountDown, 1000);
            }
        }
    }

    /**
     * Hides the echo overlays and restores the layout's vertical offset; each group is reset only
     * when its image is visible.
     */
    private void resetEcho() {
        ImageView sweat = (ImageView) findViewById(R.id.echo_sweat);
        if (sweat.getAlpha() != 0) {
            sweat.setAlpha(0);
            ((TextView) findViewById(R.id.echo_name)).setAlpha(0);
            ((TextView) findViewById(R.id.echo_say)).setAlpha(0);
            ((TextView) findViewById(R.id.echo_from)).setAlpha(0);
            countdown.setTranslationY(0);
        }
        ImageView kayla = (ImageView) findViewById(R.id.echo_kayla);
        if (kayla.getAlpha() != 0) {
            mNumber.setTextColor(mColor);
            ((TextView) findViewById(R.id.countdown_ready)).setTextColor(mColor);
            kayla.setAlpha(0);
            ((TextView) findViewById(R.id.echo_kayla_said)).setAlpha(0);
            ((TextView) findViewById(R.id.echo_kayla_say)).setAlpha(0);
            ((TwinkleBackground) findViewById(R.id.twinkle_background)).setVisibility(View.INVISIBLE);
            ((TwinkleBackground) findViewById(R.id.twinkle_background1)).setAlpha(0);
            countdown.setTranslationY(0);
        }
    }

    /**
     * Consuming the Back key-up keeps the default handling from closing the screen mid-countdown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The animated value is never read; the animator serves as a one-second clock. With REVERSE
     * and INFINITE repeats, each 1000 ms leg fires onAnimationRepeat once, so a count of 30 shows
     * 00:30, 00:29 and so on.
     */
    private void playAnimation() {
        va = ValueAnimator.ofFloat(0f, 1);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // At zero, sets result code 3 and leaves through startComplete, which cancels this
                // animator.
                mLeft--;
                if (mLeft == 0) {
                    mNumber.setText(getTime());
                    setResult(3);
                    startComplete();
                } else {
                    mNumber.setText(getTime());
                }
            }
        });
        va.setDuration(1000);
        va.setRepeatMode(ValueAnimator.REVERSE);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.start();
    }

    /**
     * Cardio types record the finished workout through NewCompleteTrophyActivity before closing.
     * Cancelling va stops cooldown repeat ticks from running after finish.
     */
    private void startComplete() {
        if ("liss".equalsIgnoreCase(mSubCategoryType) || "hiit".equalsIgnoreCase(mSubCategoryType)) {
            NewCompleteTrophyActivity.completeWorkout(this, GlobalWorkout.getNewActiveWorkout());
        }

        if (va != null) {
            va.cancel();
        }
        finish();
    }

    /**
     * Splits mLeft into zero-padded minutes and seconds. For example, 75 gives 1 and 15, shown as
     * 01:15, and 9 gives 00:09. Minutes of 10 or more are shown without padding.
     */
    private String getTime() {
        int minutes = mLeft / 60;
        int seconds = mLeft % 60;
        return String.valueOf(minutes / 10 < 1 ? "0" : "")
                + minutes
                + ":"
                + String.valueOf(seconds / 10 < 1 ? "0" : "")
                + seconds;
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

}
