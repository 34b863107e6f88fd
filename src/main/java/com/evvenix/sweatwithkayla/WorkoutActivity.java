/*
 * Runs one timed workout screen. onCreate reads the current workout from Global, picks a circuit
 * from the cooldown flag and the numeric type, colours the views, and starts either a countdown or
 * a count-up runnable that reposts itself on a Handler every 10 ms. The Next button goes through
 * next() to nextMove, nextRepeat or nextLap; these advance the shared mCurrentStep, mCurrentSide,
 * mCurrentReps and mCurrentTime, then scroll the list and resize the top progress bar. Back and
 * the pause button open a pause screen for a result, and onActivityResult together with
 * onResumeFragments resumes, restarts or leaves the flow. The nested adapter reports an
 * effectively unlimited item count, folds each position back onto an exercise by modulo, and binds
 * a full-screen or a row layout depending on the toggled view type.
 */
package com.evvenix.sweatwithkayla;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.evvenix.sweatwithkayla.entities.Circuit;
import com.evvenix.sweatwithkayla.entities.Exercise;
import com.evvenix.sweatwithkayla.entities.Workout;
import com.evvenix.sweatwithkayla.ui.CustomVideoTextureView;
import com.evvenix.sweatwithkayla.ui.NoScrollRecyclerView;
import com.evvenix.sweatwithkayla.tooltip.TooltipContainer;
import com.evvenix.sweatwithkayla.utils.ColorPalette;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.VectorCompatUtils;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WorkoutActivity extends SweatActivity {

    /**
     * Circuit whose exercises are listed and timed. onCreate picks it from the cooldown list or
     * from the workout circuits, and the step, lap and modulo arithmetic all use its exercise
     * count.
     */
    Circuit mCircuit;
    /**
     * Posted by doFinish after a 500 ms delay. doFinish removes any pending copy first, so several
     * quick finishing calls still lead to a single startFinish.
     */
    private Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            startFinish();
        }
    };
    private TextView mTime;
    private TextView mLapCount;
    private NoScrollRecyclerView mRecyclerView;
    private int mColor;
    private TextView mCircuitCount;
    /**
     * Read from the "type" intent extra (default 0). Values 1, 9 and 3 each have their own branch
     * in onCreate, next, onActivityResult, countDownFinish and startFinish.
     */
    private int mType;
    /**
     * Repeat index taken from Global.getRepeat. onCreate compares it with the circuit's repeat
     * count to finish early, and nextCircuit compares it to decide whether this was the last pass.
     */
    private int mResistanceRepeat;
    /**
     * Number of equal slices in the top progress bar for type 1: circuit repeat count times the
     * number of circuits.
     */
    private int mSegments;
    /**
     * Zero-based slice of the progress bar that this circuit pass fills. Slices before it are
     * drawn as already complete.
     */
    private int mCurrentSegment;
    /**
     * Sum of getReps over every exercise of the first circuit, used as the target in the type 9
     * "done/total" counter.
     */
    private int mChallengeReps;
    /**
     * Reps done so far in type 9. nextRepeat adds the current exercise's reps on each Next press.
     */
    private int mCurrentReps;
    /**
     * Zero-based index of the current exercise inside mCircuit. In type 1 it wraps back to 0 at
     * the end of each lap, so adapter positions add lap offsets to it.
     */
    private int mCurrentStep;
    /**
     * One-based lap number for type 1. nextLap increments it after the last exercise of a lap.
     */
    private int mResistanceLap;
    /**
     * Coloured bar whose layout width is set directly to show progress across the screen width.
     */
    private View mProgress;
    /**
     * True when the "workout" extra is false. It overrides mType in next, pause, startFinish and
     * onActivityResult.
     */
    private boolean mCooldown;
    /**
     * Chooses which runnable drives the timer: true for mCountDownRunnable, false for
     * mCountUpRunnable. onResumeFragments also uses it when restarting.
     */
    private boolean mCountdown;
    /**
     * View type values shared by the adapter layouts and by the scroller speed in
     * LinearLayoutManagerWithSmoothScroller.
     */
    private static final int FULL_SCREEN_VIEW = 0;
    private static final int ROW_VIEW = 1;

    /**
     * Vertical layout manager whose smooth scrolls stop with the target row aligned to the top.
     * The scroll speed depends on which of the two view types is shown.
     */
    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

        /**
         * Time a scroll takes per inch, divided by the screen density to get ms per pixel. At 480
         * dpi the full-screen view scrolls at 80/480 ≈ 0.17 ms per pixel and the row view at
         * 160/480 ≈ 0.33, so rows move half as fast.
         */
        private static final float MILLISECONDS_PER_INCH_FULL = 80f;
        private static final float MILLISECONDS_PER_INCH_ROW = 160f;
        /**
         * Copied at construction and updated through setViewType. The adapter's view type lives in
         * the activity field, so toggling must push the new value here as well.
         */
        private int mViewType;

        /**
         * Called from toggleItemViewType so that later scrolls use the speed that matches the new
         * layout.
         */
        void setViewType(int viewType) {
            this.mViewType = viewType;
        }

        public LinearLayoutManagerWithSmoothScroller(Context context, int viewType) {
            super(context, LinearLayoutManager.VERTICAL, false);
            this.mViewType = viewType;
        }

        /**
         * Replaces the default smooth scroll with TopSnappedSmoothScroller, so the target row ends
         * at the top instead of just becoming visible.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Gives the scroll direction from the enclosing layout manager, which the smooth
                // scroller needs to search toward a target that is not yet laid out.
                return LinearLayoutManagerWithSmoothScroller.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target row's top edge with the RecyclerView's top, so
                // the current exercise is the first thing visible.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel; a larger value means a slower scroll. The row
                // view uses the 160 constant, every other value uses 80.
                return mViewType == ROW_VIEW ?
                        MILLISECONDS_PER_INCH_ROW / displayMetrics.densityDpi :
                        MILLISECONDS_PER_INCH_FULL / displayMetrics.densityDpi;
            }
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only delegates. No timer, step or lap state is written to the bundle here.
        super.onSaveInstanceState(outState);
    }

    /**
     * Click listener that passes a click on to onDebouncedClick only when the same view has not
     * been clicked within the interval.
     */
    public abstract class DebouncedOnClickListener implements View.OnClickListener {

        private final long minimumInterval;
        /**
         * Per-view timestamp of the latest click, kept in a WeakHashMap so the entry does not keep
         * a destroyed view reachable.
         */
        private Map<View, Long> lastClickMap;

        DebouncedOnClickListener(long minimumIntervalMsec) {
            this.minimumInterval = minimumIntervalMsec;
            this.lastClickMap = new WeakHashMap<>();
        }

        @Override
        public void onClick(View clickedView) {
            Long previousClickTimestamp = lastClickMap.get(clickedView);
            // uptimeMillis is monotonic, so changing the wall clock cannot open or close the
            // debounce window.
            long currentTimestamp = SystemClock.uptimeMillis();

            // The timestamp is stored before the check, so ignored clicks also restart the window.
            // With 800 ms and clicks at 0, 500 and 1200 ms, only the first fires, because 1200 −
            // 500 = 700 is not above 800.
            lastClickMap.put(clickedView, currentTimestamp);
            // The first click on a view always fires because no earlier timestamp exists. A gap
            // exactly equal to the interval is still ignored.
            if (previousClickTimestamp == null || (currentTimestamp - previousClickTimestamp > minimumInterval)) {
                onDebouncedClick(clickedView);
            }
        }

        /**
         * Receives only the clicks that pass the interval check.
         */
        public abstract void onDebouncedClick(View v);
    }

    /**
     * Toggle icon that switches between the row and full-screen layouts. It is tinted with the
     * workout colour.
     */
    private ImageView mViewTypeIcon;
    private ImageView mNextBackground;
    private LinearLayout nextButton;
    /**
     * Shared spring that animateSideChange uses to scale the change-side indicator. It is created
     * in onCreate and destroyed in onDestroy.
     */
    private Spring spring;
    private ImageView gradientOverlay;
    /**
     * Overlay faded in and out behind the change-side indicator during a side switch.
     */
    private View changeSideCurtain;
    private ImageView changeSideIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each path that cannot find its circuit calls finish and returns before any timer starts.
        // The timer is started only at the end, right away or after the tutorial tooltips are
        // dismissed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        SpringSystem system = SpringSystem.create();
        spring = system.createSpring();
        // Rebound config with bounciness 2.0 and speed 2.0. animateSideChange nudges its end value
        // to 1.01 and then back to 1.0.
        spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(2.0, 2.0));

        changeSideIndicator = (ImageView) findViewById(R.id.change_side_indicator);
        changeSideCurtain = findViewById(R.id.change_side_curtain);
        gradientOverlay = (ImageView) findViewById(R.id.workout_bottom_gradient);
        // Defaults to 0, which matches none of the type branches below.
        mType = getIntent().getIntExtra("type", 0);
        mViewTypeIcon = ((ImageView) findViewById(R.id.workout_select_viewtype));
        // Flips the adapter's view type and rebinds every row so holders of the new layout are
        // created. The null check covers the case where no workout was loaded and the adapter was
        // never built.
        mViewTypeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.toggleItemViewType();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // A missing extra counts as a normal workout. Only an explicit false selects the cooldown
        // flow.
        boolean workout = getIntent().getBooleanExtra("workout", true);
        mCooldown = !workout;

        // With no current workout nothing below runs, so no views are wired and no timer starts.
        Workout wt = Global.getWork();
        if (wt != null) {
            flashPopup = findViewById(R.id.flash_popup);
            flashPopupFirstLine = (TextView) findViewById(R.id.flash_popup_first_line);
            flashPopupSecondLine = (TextView) findViewById(R.id.flash_popup_second_line);
            flashPopupImage = (ImageView) findViewById(R.id.flash_popup_image);

            mRecyclerView = (NoScrollRecyclerView) findViewById(R.id.workout_recycler_view);
            // mViewType still holds its initial FULL_SCREEN_VIEW value here, so the first scrolls
            // use the faster full-screen speed.
            mRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this, mViewType));

            nextButton = (LinearLayout) findViewById(R.id.workout_next);
            // Presses on Next within 800 ms of the previous press are dropped. An accepted press
            // restores full alpha on the circle (the pulse may have dimmed it), plays the fade and
            // advances.
            nextButton.setOnClickListener(new DebouncedOnClickListener(800) {
                @Override
                public void onDebouncedClick(View v) {
                    mNextBackground.setAlpha(1f);
                    doFadeNextButton();
                    next();
                }
            });

            TextView mPauseButtonText = (TextView) findViewById(R.id.workout_pause_text);
            if (mPauseButtonText != null) {
                mPauseButtonText.setTypeface(FontUtils.getOpenSansBold(this));
                mPauseButtonText.setAllCaps(true);
            }

            TextView mNextButtonText = (TextView) findViewById(R.id.workout_next_text);
            if (mNextButtonText != null) {
                mNextButtonText.setTypeface(FontUtils.getOpenSansBold(this));
                mNextButtonText.setAllCaps(true);
            }

            ImageView mPauseBackground = (ImageView) findViewById(R.id.workout_leftside_circle);
            mNextBackground = (ImageView) findViewById(R.id.workout_rightside_circle);
            LinearLayout pauseButton = (LinearLayout) findViewById(R.id.workout_pause);
            if (pauseButton != null) {
                pauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pause();
                    }
                });
            }

            mLapCount = (TextView) findViewById(R.id.workout_lap_count);
            mLapCount.setTypeface(FontUtils.getOpenSansBold(this));
            mLapCount.setAllCaps(true);

            mCircuitCount = (TextView) findViewById(R.id.workout_circuit_count);
            mCircuitCount.setTypeface(FontUtils.getOpenSansBold(this));
            mCircuitCount.setAllCaps(true);

            TextView mTimeRemaining = (TextView) findViewById(R.id.workout_time_remaining);
            if (mTimeRemaining != null) {
                mTimeRemaining.setTypeface(FontUtils.getOpenSansRegular(this));
                mTimeRemaining.setVisibility(View.VISIBLE);
            }

            View progressBase = findViewById(R.id.top_progress_base);
            mProgress = findViewById(R.id.top_progress);
            if (progressBase != null && mProgress != null) {
                progressBase.setVisibility(View.VISIBLE);
                assert mProgress != null;
                mProgress.setVisibility(View.VISIBLE);
            }

            // The adapter is attached before mExerciseList is assigned below. getItemCount reads
            // the list each time it is called, not at construction.
            mAdapter = new RecyclerViewAdapter(this);
            mRecyclerView.setAdapter(mAdapter);

            // Cooldown flow: it uses only the first cooldown circuit, counts moves "done/total"
            // and counts each move down from its own duration.
            if (mCooldown) {
                mColor = ColorPalette.getCooldownBaseColor(this);
                mProgress.setBackgroundColor(mColor);
                // Without a cooldown list the activity closes at once.
                if (wt.getCooldown() == null) {
                    finish();
                    return;
                }
                mCircuit = wt.getCooldown().get(0);
                mExerciseList = mCircuit.getExercises();
                mCountdown = true;
                mLapCount.setText(R.string.stretches);
                // For five stretches the counter starts as "0/5". nextMove moves it forward.
                String count = "0/" + this.mExerciseList.size();
                mCircuitCount.setText(count);
                assert mTimeRemaining != null;
                mTimeRemaining.setText(getString(R.string.time_remaining));

                // Loads the first move's duration into mCurrentTime before the countdown starts.
                initMove();

            } else {
                mCooldown = false;

                // detect if this is a resistance workout by its type
                if (mType == 1) {
                    int circuit = Global.getCircuit();
                    // A circuit index past the end of the list closes the screen rather than
                    // indexing out of range.
                    if (circuit >= wt.getCircuits().size()) {
                        finish();
                        return;
                    }

                    mCircuit = wt.getCircuits().get(Global.getCircuit());
                    mExerciseList = mCircuit.getExercises();
                    mCountdown = true;

                    mCircuitCount.setText(getString(R.string.circuit) + ": " + (circuit + 1));
                    assert mTimeRemaining != null;
                    mTimeRemaining.setText(getString(R.string.time_remaining));
                    mResistanceRepeat = Global.getRepeat();

                    // The first circuit uses the base colour and every later circuit uses the
                    // light blue colour.
                    if (circuit == 0) {
                        mColor = getResources().getColor(R.color.resistance_base_color);
                    } else {
                        mColor = getResources().getColor(R.color.light_blue);
                    }

                    mProgress.setBackgroundColor(mColor);
                    mCircuit = wt.getCircuits().get(circuit);

                    // Slices before this pass are treated as done. With 3 circuits, repeat 2 and
                    // circuit 1, the slice is (2 − 1) × 3 + 1 = 4, i.e. the fifth of the bar's
                    // slices.
                    if (mResistanceRepeat >= 1) {
                        mCurrentSegment = ((mResistanceRepeat - 1) * wt.getCircuits().size()) + circuit;
                    } else {
                        mCurrentSegment = 0;
                    }
                    // With a repeat count of 2 and 3 circuits the bar has 6 slices, so each pass
                    // of one circuit fills a sixth of the width.
                    mSegments = mCircuit.getRepeat() * wt.getCircuits().size();

                    // A repeat index beyond the circuit's repeat count closes the screen.
                    if (mResistanceRepeat > mCircuit.getRepeat()) {
                        finish();
                        return;
                    }

                    mResistanceLap = 1;
                    mLapCount.setText(getString(R.string.lap) + ": " + mResistanceLap);
                    // Duration is in minutes, so 10 gives 600000 ms to count down.
                    this.mCurrentTime = mCircuit.getDuration() * 60 * 1000;

                } else if (mType == 9) {
                    mCircuit = wt.getCircuits().get(0);
                    mExerciseList = mCircuit.getExercises();
                    mColor = getResources().getColor(R.color.challenge_base_color);
                    mProgress.setBackgroundColor(mColor);
                    mCountdown = false;
                    this.mCurrentReps = 0;

                    // Find out the necessary number of reps of the challenge
                    for (int i = 0; i < mCircuit.getExercises().size(); i++) {
                        this.mChallengeReps += mCircuit.getExercises().get(i).getReps();
                    }

                    mLapCount.setText(getString(R.string.reps));
                    assert mTimeRemaining != null;
                    mTimeRemaining.setText(getString(R.string.time_elapsed));

                    String count = mCurrentReps + "/" + this.mChallengeReps;
                    mCircuitCount.setText(count);

                } else if (mType == 3) {
                    mCircuit = wt.getCircuits().get(0);
                    mExerciseList = mCircuit.getExercises();
                    mColor = getResources().getColor(R.color.recovery_base_color);
                    mProgress.setBackgroundColor(mColor);
                    mCountdown = true;

                    mCircuit = wt.getCircuits().get(0);
                    mCurrentReps = 0;

                    mLapCount.setText(getString(R.string.moves));
                    String count = mCurrentReps + "/" + mCircuit.getExercises().size();
                    mCircuitCount.setText(count);
                    assert mTimeRemaining != null;
                    mTimeRemaining.setText(getString(R.string.time_remaining));

                    // Sets mCurrentTime from the first move, halving it when that move alternates
                    // sides.
                    initMove();
                }
            }

            mTime = (TextView) findViewById(R.id.workout_countdown_time);
            if (mTime != null) {
                // Placeholder until the first tick of the chosen runnable writes the real time.
                mTime.setText("00:00");
                mTime.setTextColor(mColor);
                mTime.setTypeface(FontUtils.getBebasNeueRegular(this));
            }

            assert mTimeRemaining != null;
            mTimeRemaining.setTextColor(mColor);
            // Tints the icons, counters and both button circles with the colour chosen for this
            // flow.
            mViewTypeIcon.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
            mLapCount.setTextColor(mColor);
            mCircuitCount.setTextColor(mColor);
            assert mPauseBackground != null;
            mPauseBackground.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
            mNextBackground.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);

            TooltipContainer tt = (TooltipContainer) findViewById(R.id.workout_tooltip);
            if (tt != null) {
                tt.setVisibility(View.GONE);
                // When the tutorial setting is 1, three tooltips are queued. The timer does not
                // start until the view-type tooltip is dismissed, and that dismissal also sets the
                // setting to 0 so the tutorial is not shown again.
                if (Global.getSetting().getTutorial() == 1) {
                    tt.setColor(mColor);
                    tt.setRoot(getWindow().getDecorView());
                    tt.addTooltip(R.id.workout_img, getString(R.string.indicate_glossary_tip), null, 0, true);
                    tt.addTooltip(R.id.workout_next, getString(R.string.indicate_next_tip), null);
                    tt.addTooltip(R.id.workout_select_viewtype, getString(R.string.indicate_view_toggle_tip), new TooltipContainer.TooltipCallBack() {
                        @Override
                        public boolean beforeTooltip(int tId, TooltipContainer.TooltipHostCallback host) {
                            return false;
                        }

                        @Override
                        public void onTooltipDismiss(int tId) {
                            // Starts the same runnable that the non-tutorial path below starts
                            // immediately.
                            tt.setVisibility(View.GONE);
                            Global.getSetting().setTutorial(0);
                            if (mCountdown) {
                                countDown();
                            } else {
                                countUp();
                            }
                        }
                    }, 1, false);
                    tt.setVisibility(View.VISIBLE);
                } else {
                    // Without the tutorial, the timer starts as soon as the views are set up.
                    if (mCountdown) {
                        countDown();
                    } else {
                        countUp();
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityName() {
        String name = "";
        if (!mCooldown) {
            if (mType == 1) {
                name = "StartedResistanceWorkout";
            } else if (mType == 9) {
                name = "StartedChallengeWorkout";
            } else if (mType == 3) {
                name = "StartedRehabWorkout";
            }
        }
        return name;
    }

    /**
     * Advances the per-move flows (cooldown and type 3). For an alternating exercise, the first
     * press only switches from side 1 to side 2; the second press resets to side 1 and moves to
     * the next exercise. The run ends when the step reaches the exercise count.
     */
    private void nextMove() {
        if (mCircuit != null && mCircuit.getExercises() != null) {
            List<Exercise> exs = mCircuit.getExercises();
            int exerciseCount = exs.size();
            if (mCurrentStep < exerciseCount) {
                Exercise exercise = mCircuit.getExercises().get(mCurrentStep);
                if (exercise.getAlternate()) {
                    // Side 2 finished, so the step advances. Side 1 finished, so only the side
                    // changes and the same exercise continues.
                    if (mCurrentSide == 2) {
                        mCurrentSide = 1;
                        mCurrentStep++;
                        // When the last exercise completes, doFinish is queued and the counter
                        // keeps its previous value instead of showing "N/N".
                        if (mCurrentStep == exerciseCount) {
                            doFinish();
                        } else {
                            String count = mCurrentStep + "/" + exerciseCount;
                            mCircuitCount.setText(count);
                        }
                    } else {
                        mCurrentSide = 2;
                    }

                    // Half the reps in milliseconds per side: 30 reps give 15000 ms for each side.
                    // initMove below replaces this whenever another exercise remains.
                    mCurrentTime = (exercise.getReps() * 1000) / 2;
                } else {
                    // Reps are treated as seconds, so 20 reps give 20000 ms.
                    mCurrentTime = exercise.getReps() * 1000;
                    mCurrentStep++;
                    if (mCurrentStep == exerciseCount) {
                        doFinish();
                    } else {
                        String count = mCurrentStep + "/" + exerciseCount;
                        mCircuitCount.setText(count);
                    }

                    String count = mCurrentStep + "/" + exerciseCount;
                    mCircuitCount.setText(count);
                }
                // Guards initMove, which would otherwise read past the end of the list once the
                // last exercise is done.
                if (mCurrentStep < exerciseCount) {
                    initMove();
                }
                // Clears the hold set when the previous move ran out, so the countdown resumes
                // subtracting time and the Next button stops pulsing.
                if (mPauseCountDown) {
                    mPauseCountDown = false;
                }
                // Scrolls the new current exercise to the top. Rebinding then moves the highlight
                // and the side labels.
                mRecyclerView.smoothScrollToPosition(mCurrentStep);
                mAdapter.notifyDataSetChanged();
                // Fills the bar in proportion to the completed exercises.
                updateProgressBarIncremental(exerciseCount);
            } else {
                // A step already at or past the end finishes straight away.
                doFinish();
            }
        }
    }

    /**
     * Only type 1 draws a continuous bar. The width is the completed slices plus the elapsed
     * fraction of the current slice. Example: width 1080 and 6 slices give 180 px per slice; slice
     * 4 starts at 720, so half-way through the circuit gives 720 + 90 = 810 px.
     */
    private void updateProgressBarLinear() {
        int width = getResources().getDisplayMetrics().widthPixels;
        if (mProgress != null && mType == 1) {
            ViewGroup.LayoutParams params = mProgress.getLayoutParams();
            // Elapsed fraction: (total − remaining) / total, with both in milliseconds from the
            // circuit duration in minutes.
            float fraction = ((float) ((-mCurrentTime) + (mCircuit.getDuration() * 60 * 1000))) * 1.0f / (mCircuit.getDuration() * 60 * 1000);
            // Integer division drops the remainder, so the slices can add up to slightly less than
            // the full width.
            int segmentWidth = width / this.mSegments;
            float segmentOffset = this.mCurrentSegment * width * 1.0f / this.mSegments;
            params.width = (int) ((float) segmentWidth * fraction + segmentOffset);
            mProgress.setLayoutParams(params);
        }
    }

    /**
     * Sets the bar width to completedSteps / length of the screen width. Example: step 2 of 5 on a
     * 1080 px screen gives 432 px.
     */
    private void updateProgressBarIncremental(int length) {
        int width = getResources().getDisplayMetrics().widthPixels;
        if (mProgress != null) {
            ViewGroup.LayoutParams params = mProgress.getLayoutParams();
            params.width = (int) (this.mCurrentStep * width * 1.0f / length);
            mProgress.setLayoutParams(params);
        }
    }

    /**
     * Disables Next so no further press can advance past the end while the delayed startFinish is
     * pending.
     */
    private void doFinish() {
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, 500);
        nextButton.setEnabled(false);
    }

    /**
     * Advances the type 9 reps flow on each Next press. It reads the exercises of the workout's
     * first circuit (the circuit onCreate chose) and adds the current exercise's reps. On the last
     * exercise it queues doFinish and adds the reps without moving the step. Example with 10, 15,
     * 20 reps: the counter goes 10, 25, 45.
     */
    private void nextRepeat() {
        Workout w = Global.getWork();
        if (w != null) {
            List<Exercise> exs = w.getCircuits().get(0).getExercises();
            int exerciseCount = exs.size();
            // A step beyond the list only finishes and does not read an exercise.
            if (mCurrentStep > exerciseCount) {
                doFinish();
            } else {
                if (mCurrentStep == exerciseCount - 1) {
                    doFinish();
                    mCurrentReps += exs.get(mCurrentStep).getReps();
                } else {
                    mCurrentReps += exs.get(mCurrentStep).getReps();
                    mCurrentStep++;
                }

                String count = mCurrentReps + "/" + this.mChallengeReps;
                mCircuitCount.setText(count);
                mRecyclerView.smoothScrollToPosition(mCurrentStep);
                mAdapter.notifyDataSetChanged();
                if (mType == 9) {
                    // Fraction of exercises passed. With 4 exercises, the first press moves the
                    // step to 1, giving 0.25, which triggers the first milestone.
                    float progress = ((float) mCurrentStep / exerciseCount);
                    // At most one milestone flashes per press, and the label shows the threshold
                    // reached, not the exact progress. With 2 exercises, the first press reaches
                    // 0.5 but shows "25%" and raises the threshold to 0.5.
                    if (progress >= nextProgressNotification) {
                        // The threshold as a whole percent: 0.25 gives "25".
                        String firstLine = ((int) (nextProgressNotification * 100)) + "%";
                        flashMessage(firstLine, R.string.complete);
                        // Thresholds go 0.25, 0.5, 0.75. After 0.75 the value 2.0 is higher than
                        // any step/count ratio, so no further milestone can flash.
                        if (nextProgressNotification < 0.75f) {
                            nextProgressNotification += 0.25;
                        } else {
                            nextProgressNotification = 2.0f;
                        }
                    }
                }
                updateProgressBarIncremental(exerciseCount);
            }
        }
    }

    /**
     * Popup shown by flashMessage. The views are found in onCreate only when a workout is loaded.
     */
    private View flashPopup;
    private TextView flashPopupFirstLine;
    private TextView flashPopupSecondLine;
    private ImageView flashPopupImage;

    /**
     * Next progress fraction at which nextRepeat flashes a percentage.
     */
    private float nextProgressNotification = 0.25f;

    /**
     * Shows a two-line popup over the screen. It fades in over 200 ms, stays for 725 ms, then
     * fades out over 250 ms, and Next stays disabled for that whole time, about 1175 ms. The popup
     * is recoloured only when its text colour differs from mColor, so repeated flashes skip the
     * tint.
     */
    private void flashMessage(String firstLine, @StringRes int secondLine) {
        if (flashPopupFirstLine.getCurrentTextColor() != mColor) {
            flashPopupFirstLine.setTextColor(mColor);
            flashPopupSecondLine.setTextColor(mColor);
            VectorCompatUtils.tintVectorDrawable(flashPopupImage, mColor);
        }

        Drawable drawable = flashPopupImage.getDrawable();
        // Only an animated vector drawable can be started. Other drawables are shown as they are.
        if (drawable instanceof Animatable) {
            Animatable animatable = ((Animatable) drawable);
            animatable.start();
        }

        flashPopupFirstLine.setText(firstLine);
        flashPopupSecondLine.setText(secondLine);
        flashPopup.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 each time, so a popup still visible from an earlier flash fades in
        // again from transparent.
        flashPopup.setAlpha(0f);
        nextButton.setEnabled(false);
        flashPopup.animate()
                .alpha(1f)
                .setStartDelay(0)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The fade-out is chained from the end of the fade-in. Its listener
                        // re-enables Next when the popup is gone.
                        flashPopup.animate()
                                .alpha(0f)
                                .setStartDelay(725)
                                .setDuration(250)
                                .setListener(new EnableNextButtonOnEndAnimatorListener());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Turns the Next button back on when the animation it listens to ends. flashMessage and
     * animateSideChange both use it to end their lockout.
     */
    private class EnableNextButtonOnEndAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            nextButton.setEnabled(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Advances the type 1 lap flow. The list repeats without end, so the scroll target adds one
     * lap of rows per finished lap. Example with 4 exercises in lap 2 at step 1: position 1 + 4 =
     * 5. The lap number is used before it is incremented, so finishing lap 1 scrolls to position
     * 4, the first row of lap 2.
     */
    private void nextLap() {
        mCurrentStep++;
        mRecyclerView.smoothScrollToPosition(mCurrentStep + ((mResistanceLap - 1) * this.mCircuit.getExercises().size()));
        mAdapter.notifyDataSetChanged();

        // After the last exercise the step wraps to 0, a "lap N complete" popup flashes, and the
        // lap counter moves on.
        if (mCurrentStep == mCircuit.getExercises().size()) {
            mCurrentStep = 0;
            flashMessage(getString(R.string.lap) + " " + mResistanceLap, R.string.complete);
            mResistanceLap++;
        }

        // Uses the singular label only for lap 1 and the plural label for every later lap.
        if (mResistanceLap == 1) {
            mLapCount.setText(getString(R.string.lap) + ": " + mResistanceLap);
        } else {
            mLapCount.setText(getString(R.string.laps) + ": " + mResistanceLap);
        }
    }

    /**
     * Restarts the type 1 circuit at lap 1 with its full duration. The bar goes to zero here, but
     * the next countdown tick recomputes it from mCurrentTime, so it springs back to this
     * circuit's slice offset.
     */
    private void resetLap() {
        mResistanceLap = 1;

        if (mPauseCountDown) {
            mPauseCountDown = false;
        }

        mCurrentStep = 0;
        mCurrentTime = mCircuit.getDuration() * 60 * 1000;

        int circuit = Global.getCircuit();
        mCircuitCount.setText(getString(R.string.circuit) + ": " + (circuit + 1));
        mLapCount.setText(getString(R.string.lap) + ": " + mResistanceLap);

        mRecyclerView.smoothScrollToPosition(mCurrentStep);
        mAdapter.notifyDataSetChanged();
        resetProgressBar();
    }

    /**
     * Routes a Next press: cooldown and type 3 advance by move, type 9 by reps, type 1 by lap. Any
     * other type does nothing.
     */
    private void next() {
        if (mCooldown) {
            nextMove();
        } else {
            if (mType == 9) {
                nextRepeat();
            } else {
                if (mType == 1) {
                    nextLap();
                } else if (mType == 3) {
                    nextMove();
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        // Back does not leave the workout. It opens the pause screen, which decides through its
        // result whether to resume, restart or exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pause();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    /**
     * Restarts the type 9 flow: no reps, first exercise, and the count-up clock back to 0.
     */
    private void resetReps() {
        mCurrentStep = 0;
        mCurrentReps = 0;
        mCurrentTime = 0;
        mProgress.setMinimumWidth(0);

        String count = mCurrentReps + "/" + this.mChallengeReps;
        mCircuitCount.setText(count);

        mRecyclerView.smoothScrollToPosition(mCurrentStep);
        mAdapter.notifyDataSetChanged();
        resetProgressBar();
    }

    /**
     * Restarts the per-move flows at the first exercise on side 1, with that exercise's duration,
     * halved when it alternates.
     */
    private void resetMove() {
        mCurrentStep = 0;
        mCurrentSide = 1;

        Exercise exercise = mCircuit.getExercises().get(mCurrentStep);
        mCurrentTime = exercise.getReps() * 1000;
        if (exercise.getAlternate()) {
            mCurrentTime = mCurrentTime / 2;
        }

        if (mPauseCountDown) {
            mPauseCountDown = false;
        }

        String count = mCurrentReps + "/" + this.mCircuit.getExercises().size();
        mCircuitCount.setText(count);

        mRecyclerView.smoothScrollToPosition(mCurrentStep);
        mAdapter.notifyDataSetChanged();
        resetProgressBar();
    }

    /**
     * Zero width hides the bar. updateProgressBarLinear and updateProgressBarIncremental set it
     * again on the next tick or press.
     */
    private void resetProgressBar() {
        if (mProgress != null) {
            ViewGroup.LayoutParams params = mProgress.getLayoutParams();
            params.width = 0;
            mProgress.setLayoutParams(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 resumes. mContinueTimer makes onResumeFragments restart the runnable with a fresh
        // lastTime, so the time spent paused is not counted.
        if (resultCode == 1) {
            mPause = false;
            mContinueTimer = true;
        } else if (resultCode == 2) {
            mRestartTimer = true;
            // reset current progress bar and recyclerview
            if (mCooldown) {
                resetMove();
            } else {
                if (mType == 9) {
                    resetReps();
                } else {
                    if (mType == 1) {
                        resetLap();
                    } else if (mType == 3) {
                        resetMove();
                    }
                }
            }
        } else if (resultCode == 3) {
            if (mCooldown) {
                startComplete();
            } else {
                goBackToDash();
            }
        } else if (resultCode == 4) {
            // Force workout completion and goto next workout
            if (mCooldown) {
                startComplete();
            } else if (mType == 1) {
                // Type 1 ends the circuit through the same path its countdown takes when the time
                // runs out.
                nextCircuit();
            } else if (mType == 3) {
                // Type 3 only advances one move, just like a Next press.
                next();
            }
        }
    }

    /**
     * Ends a type 1 circuit by opening CountdownActivity. "last" is true only on the final repeat
     * of the final circuit. CLEAR_TOP with SINGLE_TOP brings an existing instance forward and
     * removes the activities above it.
     */
    private void nextCircuit() {
        if ((mResistanceRepeat == mCircuit.getRepeat() && Global.getCircuit() == Global.getWork().getCircuits().size() - 1)) {
            LogUtils.log("Workout", "workout complete");
            Intent intent = new Intent(this, CountdownActivity.class);
            intent.putExtra("complete", true);
            intent.putExtra("last", true);
            intent.putExtra("type", mType);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            LogUtils.log("Workout", "circuit complete");
            Intent intent = new Intent(this, CountdownActivity.class);
            intent.putExtra("complete", true);
            intent.putExtra("last", false);
            intent.putExtra("type", mType);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    private void goBackToDash() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing TodayActivity and clears the workout
        // screens above it from the back stack.
        startActivity(new Intent(this, TodayActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Runs when mFinish fires. The cooldown passes type 5 instead of mType. Type 9 first records
     * the elapsed whole seconds: 95400 ms becomes 95. Type 1 has no branch here because it
     * finishes through nextCircuit.
     */
    private void startFinish() {
        if (mCooldown) {
            Intent intent = new Intent(this, CountdownActivity.class);
            intent.putExtra("complete", true);
            intent.putExtra("type", 5);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            if (mType == 9) {
                Global.setChallengeCompleteTime((int) (this.mCurrentTime / 1000));
                Intent intent = new Intent(this, CountdownActivity.class);
                intent.putExtra("complete", true);
                intent.putExtra("type", mType);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (mType == 3) {
                Intent intent = new Intent(this, CountdownActivity.class);
                intent.putExtra("complete", true);
                intent.putExtra("type", mType);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the completion screen with the workout's name and type. Nothing happens when no
     * workout is loaded.
     */
    private void startComplete() {
        Workout w = Global.getWork();
        if (w != null) {
            startActivity(new Intent(this, CompleteActivity.class)
                    .putExtra("name", w.getName())
                    .putExtra("type", mType));
        }
    }

    /**
     * Milliseconds left in countdown flows, or milliseconds elapsed in the type 9 count-up flow.
     */
    private long mCurrentTime;
    private RecyclerViewAdapter mAdapter;

    /**
     * When true, both runnables stop reposting after their current tick. onPause sets it and
     * onResumeFragments clears it.
     */
    private boolean mPause;
    /**
     * Set by a "resume" result. onResumeFragments consumes it and restarts the timer with a fresh
     * lastTime.
     */
    private boolean mContinueTimer;
    /**
     * Wall-clock time of the previous tick. Each tick adjusts mCurrentTime by the real time
     * elapsed, so a late tick does not add up to drift.
     */
    private long lastTime;
    /**
     * Set by the first tick of either runnable. onPause only marks a pause, and onResumeFragments
     * only reposts, once a timer has actually run.
     */
    private boolean mTimerRunning;
    /**
     * Set by a "restart" result and consumed in onResumeFragments like mContinueTimer.
     */
    private boolean mRestartTimer;
    private ArrayList<Exercise> mExerciseList;
    /**
     * Created while the activity is constructed on the main thread, so the runnables it posts run
     * on the main thread and can touch views.
     */
    private Handler mHandler = new Handler();
    private int mViewType = FULL_SCREEN_VIEW;
    /**
     * 1 for the first side of an alternating exercise and 2 for the second. The adapter reads it
     * to label and animate the sides.
     */
    private int mCurrentSide = 1;

    /**
     * Seeds lastTime so the first tick subtracts almost nothing.
     */
    private void countDown() {
        lastTime = System.currentTimeMillis();
        mHandler.post(mCountDownRunnable);
    }

    /**
     * Dims the Next circle to 40% over 300 ms and reverses once, 600 ms in all.
     */
    private void doFadeNextButton() {
        AlphaAnimation fade = new AlphaAnimation(1f, 0.40f);
        fade.setDuration(300);
        fade.setRepeatCount(1);
        fade.setRepeatMode(Animation.REVERSE);
        mNextBackground.startAnimation(fade);
    }

    /**
     * Pulses the Next button while a finished move waits for a press. mPulseScale moves between
     * about 0 and 500 by the elapsed milliseconds, mapping to a scale of 1.0 to 1.2 and an alpha
     * of 1.0 to 0.6. At 250 the button is at scale 1.1 and alpha 0.8. The direction test comes
     * before the update, so the value can pass a bound by one tick's diff.
     */
    private void doPulseButton(long diff) {
        if (mPulseDirection) {
            if (mPulseScale <= 0) {
                mPulseDirection = false;
            }

            mPulseScale -= (float) diff;

            nextButton.setScaleX(1f + (0.2f * mPulseScale / (500f)));
            nextButton.setScaleY(1f + (0.2f * mPulseScale / (500f)));
            nextButton.setAlpha(1f - (0.4f * mPulseScale / (500f)));
            mNextBackground.setAlpha(1f - (0.4f * mPulseScale / (500f)));
        } else {
            if (mPulseScale >= 500) {
                mPulseDirection = true;
            }

            mPulseScale += (float) diff;

            nextButton.setScaleX(1f + (0.2f * mPulseScale / (500f)));
            nextButton.setScaleY(1f + (0.2f * mPulseScale / (500f)));
            nextButton.setAlpha(1f - (0.4f * mPulseScale / (500f)));
            mNextBackground.setAlpha(1f - (0.4f * mPulseScale / (500f)));
        }
    }

    /**
     * True while mPulseScale is shrinking toward 0, false while it grows toward 500.
     */
    private boolean mPulseDirection;
    private float mPulseScale = 0f;

    /**
     * Set when a countdown reaches zero and countDownFinish returns true. While set, time is not
     * subtracted and the Next button pulses; nextMove and the reset methods clear it.
     */
    private boolean mPauseCountDown = false;

    /**
     * Countdown tick. It subtracts the real elapsed time, rounds the remaining seconds for
     * display, updates the bar and reposts itself in 10 ms unless paused.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            mTimerRunning = true;
            long now = System.currentTimeMillis();
            long diff = now - lastTime;
            if (!mPauseCountDown) {
                // Clears any leftover pulse scale and alpha once the countdown is running again.
                if (nextButton.getScaleX() != 1f) {
                    nextButton.setScaleX(1f);
                    nextButton.setScaleY(1f);
                    nextButton.setAlpha(1f);
                }

                mCurrentTime -= diff;
                float seconds = (float) mCurrentTime / 1000f;
                // At zero, countDownFinish decides whether to hold the timer, and the clock stays
                // at 00:00 rather than going negative.
                if (seconds <= 0) {
                    mPauseCountDown = countDownFinish();
                    mCurrentTime = 0;
                    seconds = 0;
                }
                // Rounds half up to whole seconds: 4.5 s shows as 5 and 4.4 s as 4.
                DecimalFormat df = new DecimalFormat("#");
                df.setRoundingMode(RoundingMode.HALF_UP);
                int secondsRounded = Integer.valueOf(df.format(seconds));
                mTime.setText(getTime(secondsRounded));
                // Has an effect only for type 1. The per-move flows update the bar on Next presses
                // instead.
                updateProgressBarLinear();
            } else {
                // Only the per-move flows pulse Next while held. Other held flows just keep
                // ticking.
                if (mCooldown || mType == 3) {
                    doPulseButton(diff);
                }
            }
            // Updated on every tick, held or not, so the next diff covers only the last interval.
            lastTime = now;

            // Reposting stops once mPause is set. onResumeFragments posts the runnable again.
            if (!mPause) {
                mHandler.postDelayed(mCountDownRunnable, 10);
            }
        }
    };

    /**
     * Returns true for the cooldown and for types 1 and 3, which becomes the hold flag in the
     * runnable. Type 1 also opens the next-circuit screen right away. Any other type returns
     * false.
     */
    private boolean countDownFinish() {
        boolean finished = true;
        if (!mCooldown) {
            if (mType == 1) {
                nextCircuit();
            } else if (mType != 3) {
                finished = false;
            }
        }
        return finished;
    }

    /**
     * Seeds lastTime so the first count-up tick adds almost nothing.
     */
    private void countUp() {
        lastTime = System.currentTimeMillis();
        mHandler.post(mCountUpRunnable);
    }

    /**
     * Loads the current exercise's time for the per-move flows, treating reps as seconds: 20 reps
     * give 20000 ms, or 10000 ms per side when the exercise alternates. Other flows keep their own
     * mCurrentTime.
     */
    private void initMove() {
        if (mCooldown || mType == 3) {
            Exercise exercise = mCircuit.getExercises().get(mCurrentStep);
            mCurrentTime = exercise.getReps() * 1000;

            if (exercise.getAlternate()) {
                mCurrentTime = mCurrentTime / 2;
            }
        }
    }

    /**
     * Count-up tick for type 9. It adds the real elapsed time and shows whole elapsed seconds.
     */
    private Runnable mCountUpRunnable = new Runnable() {
        @Override
        public void run() {
            mTimerRunning = true;
            long now = System.currentTimeMillis();
            long diff = now - lastTime;
            mCurrentTime += diff;
            if (mTime != null) {
                // The cast applies to mCurrentTime before the division, so the seconds are
                // truncated: 59999 ms shows as 00:59.
                mTime.setText(getTime((int) mCurrentTime / 1000));
            }
            lastTime = now;

            if (!mPause && mHandler != null) {
                mHandler.postDelayed(mCountUpRunnable, 10);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Marks a pause only if a timer has ticked. The runnable then stops after its current
        // tick.
        if (mHandler != null && mTimerRunning) {
            mPause = true;
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (mHandler != null) {
            if (mContinueTimer || mRestartTimer) {
                lastTime = System.currentTimeMillis();
                if (mCountdown) {
                    mHandler.removeCallbacks(mCountDownRunnable);
                    mHandler.post(mCountDownRunnable);
                } else {
                    mHandler.removeCallbacks(mCountUpRunnable);
                    mHandler.post(mCountUpRunnable);
                }
                mContinueTimer = false;
                mRestartTimer = false;
            } else {
                if (mTimerRunning) {
                    mPause = false;
                    if (mCountdown) {
                        mHandler.post(mCountDownRunnable);
                    } else {
                        mHandler.post(mCountUpRunnable);
                    }
                }
            }
        }
        // Cleared on every path, before the posted tick runs, so that tick keeps reposting.
        mPause = false;
    }

    private void pause() {
        // The pause screen gets 5 for the cooldown and mType otherwise, plus the colour and the
        // workout id, or −1 without a workout.
        int type = this.mType;
        if (this.mCooldown) {
            type = 5;
        }

        int workoutId = -1;

        Workout wt = Global.getWork();
        if (wt != null) {
            workoutId = (int) wt.getId();
        }

        Intent pauseIntent = com.evvenix.sweatwithkayla.PauseExerciseActivity
                .getLaunchIntent(this, type, mColor, workoutId);
        // Request code 1. Its result codes are handled in onActivityResult.
        startActivityForResult(pauseIntent, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the spring created in onCreate.
        spring.destroy();
    }

    /**
     * Formats whole seconds as zero-padded mm:ss: 125 gives "02:05" and 605 gives "10:05". At 100
     * minutes or more the minutes take three digits.
     */
    private String getTime(int time) {
        return ((time / 60) / 10 < 1 ? "0" : "") + (time / 60) + ":" + ((time % 60) / 10 < 1 ? "0" : "") + (time % 60);
    }

    /**
     * Binds one exercise per row in either layout. Positions run without end and are folded back
     * onto the exercise list by modulo.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RowViewHolder> {

        private Context mContext;

        RecyclerViewAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RowViewHolder holder;
            // Picks the layout from the activity's current mViewType. getItemViewType returns the
            // same value, so a toggle plus notifyDataSetChanged makes the RecyclerView create
            // holders of the new layout.
            if (mViewType == FULL_SCREEN_VIEW) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_workout_fullscreen_item, parent, false);
                holder = new RowViewHolder(itemView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_workout_row_item, parent, false);
                holder = new RowViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RowViewHolder holder, int position) {
            // In the cooldown and types 3 and 9, rows past the last exercise are hidden, so the
            // list appears to end there. Type 1 keeps repeating the exercises as further laps.
            if ((mCooldown || mType == 3 || mType == 9) && position >= mExerciseList.size()) {
                holder.excerciseRow.setVisibility(View.INVISIBLE);
                holder.excerciseRow.setEnabled(false);
            } else {
                holder.excerciseRow.setVisibility(View.VISIBLE);
                // Converts the position to a 1-based exercise number: with 4 exercises, position 3
                // gives 4 % 4 = 0, which becomes 4, and position 5 gives 6 % 4 = 2.
                int exerciseNumber = (position + 1) % mCircuit.getExercises().size();
                if (exerciseNumber == 0) {
                    exerciseNumber = mCircuit.getExercises().size();
                }
                if (mViewType == ROW_VIEW) {
                    displayRowView(holder, exerciseNumber);
                } else if (mViewType == FULL_SCREEN_VIEW) {
                    displayFullScreenView(holder, exerciseNumber);
                }
            }
        }

        /**
         * Binds the compact row. position here is the 1-based exercise number, so list reads use
         * position − 1.
         */
        private void displayRowView(RowViewHolder holder, int position) {
            // The thumbnail is the image of the exercise's first step. An exercise without steps
            // keeps whatever image the recycled holder last showed.
            if (mExerciseList.get(position - 1).getSteps().size() > 0) {
                // Tints the loading spinner with the workout colour before the image request
                // starts.
                ImageUtils.changeDrawableColor(mContext, holder.loadingAnimation.getIndeterminateDrawable(), mColor, false);
                Glide.with(mContext)
                        .load(mExerciseList.get(position - 1).getSteps().get(0).getImage())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                holder.loadingAnimation.setVisibility(View.GONE);
                                // Both callbacks only hide the spinner. Returning false lets Glide
                                // go on to set the loaded image or its error handling as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.loadingAnimation.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.imageView);
            }

            // Separators and lap headers are reset first because holders are recycled. They are
            // turned back on below only for the rows that need them.
            if (holder.lapText != null) {
                holder.lapText.setVisibility(View.GONE);
            }

            if (holder.lineSeparator != null) {
                holder.lineSeparator.setVisibility(View.GONE);
            }

            holder.lineSeparatorBottom.setBackgroundColor(mColor);
            holder.lineSeparatorBottom.setAlpha(0.1f);
            holder.lineSeparatorBottom.setVisibility(View.VISIBLE);

            holder.background.setBackgroundColor(Color.WHITE);

            holder.repsTextView.setTypeface(FontUtils.getOpenSansRegular(mContext));
            holder.repsTextView.setTextColor(mColor);
            holder.repsTextView.setAlpha(0.6f);
            holder.repsTextView.setText(mExerciseList.get(position - 1).getRepeats());

            if (mExerciseList.get(position - 1).getAlternate()) {
                holder.repsCountTextView.setVisibility(View.VISIBLE);
                holder.repsCountTextView.setTypeface(FontUtils.getOpenSansRegular(mContext));
                holder.repsCountTextView.setTextColor(mColor);
                holder.repsCountTextView.setAlpha(0.6f);
                // Shows half the reps per side, with integer division: 20 reps give 10, and 15
                // give 7.
                String repCount = "(" + (mExerciseList.get(position - 1).getReps() / 2) + " " + getString(R.string.per_side) + ")";
                holder.repsCountTextView.setText(repCount);
            } else {
                holder.repsCountTextView.setVisibility(View.GONE);
            }

            String move = position + ". " + mExerciseList.get(position - 1).getName();
            holder.titleTextView.setText(move);
            holder.titleTextView.setTextColor(mColor);

            // Lap number from the adapter position: with 4 exercises, position 5 gives 5 / 4 + 1 =
            // 2.
            int lap = (holder.getAdapterPosition() / mExerciseList.size()) + 1;
            // In type 1 the first exercise of each lap gets a lap header and a coloured separator
            // above it.
            if (position == 1 && mType == 1) {
                if (holder.lapText != null) {
                    holder.lapText.setVisibility(View.VISIBLE);
                    holder.lapText.setText(getString(R.string.lap) + " " + lap);
                    holder.lapText.setTypeface(FontUtils.getOpenSansBold(this.mContext));
                    holder.lapText.setTextColor(mColor);
                    GradientDrawable background = (GradientDrawable) holder.lapText.getBackground();
                    background.setStroke(ImageUtils.convertDpToPixel(this.mContext, 2), mColor);
                }

                holder.lineSeparator.setBackgroundColor(mColor);
                holder.lineSeparator.setAlpha(1f);
                holder.lineSeparator.setVisibility(View.VISIBLE);

                if (holder.lineSeparatorRow != null) {
                    holder.lineSeparatorRow.setBackgroundColor(Color.WHITE);
                    holder.lineSeparatorRow.setVisibility(View.VISIBLE);
                }
            }

            if (mCurrentStep == position - 1) {
                // Highlights the current exercise. In type 1 only rows within the laps reached so
                // far qualify: with 4 exercises in lap 1, positions 0–3 can be highlighted, but
                // position 4 cannot, even though it shows exercise 1.
                if (mType != 1 || holder.getAdapterPosition() < (mResistanceLap * mExerciseList.size())) {
                    holder.background.setBackgroundColor(mColor);
                    holder.background.setAlpha(0.1f);

                    // Fades the highlighted background in over 1.2 s each time the row is bound,
                    // which is after every Next press.
                    AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                    fadeIn.setDuration(1200);
                    holder.background.startAnimation(fadeIn);

                    if (holder.lineSeparatorBottom != null) {
                        holder.lineSeparatorBottom.setVisibility(View.GONE);
                    }

                    // After 2 s, the lap header row on the current exercise slides up by its
                    // measured height over 1 s and is then removed.
                    if (holder.lineSeparatorRow != null && holder.lineSeparatorRow.getVisibility() == View.VISIBLE) {
                        holder.lineSeparatorRow.measure(-2, -2);
                        int height = holder.lineSeparatorRow.getMeasuredHeight();

                        TranslateAnimation animate = new TranslateAnimation(
                                0,                 // fromXDelta
                                0,                 // toXDelta
                                0,                 // fromYDelta
                                -height);          // toYDelta
                        animate.setDuration(1000);
                        animate.setStartOffset(2000);
                        animate.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                holder.lineSeparatorRow.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        holder.lineSeparatorRow.startAnimation(animate);
                    }

                    // For an alternating exercise in the per-move flows, the reps text is replaced
                    // by a left-side or right-side label that follows mCurrentSide.
                    if ((mCooldown || mType == 3) && mExerciseList.get(position - 1).getAlternate()) {
                        holder.repsCountTextView.setVisibility(View.GONE);
                        if (mCurrentSide == 1) {
                            holder.repsTextView.setText(R.string.left_side);
                        } else {
                            holder.repsTextView.setText(R.string.right_side);
                        }
                    }
                }
            }

            // The last exercise of a lap has no bottom separator.
            if (position == mExerciseList.size() && holder.lineSeparatorBottom != null) {
                holder.lineSeparatorBottom.setVisibility(View.GONE);
            }
        }

        /**
         * Binds the full-screen item: a video or image of the exercise, reps or side labels, and a
         * highlight on the current rows. When the side changes it plays the side-switch animation.
         * position is the 1-based exercise number.
         */
        private void displayFullScreenView(final RowViewHolder holder, int position) {
            // Recolours the side labels and the indicator only when their colour is out of date,
            // which avoids re-tinting on every bind.
            if (holder.rightSide.getCurrentTextColor() != mColor) {
                updateLeftRightSideColors(holder);
            }

            holder.videoOverlay.setVisibility(View.VISIBLE);
            holder.videoOverlay.setAlpha(1);
            if (mExerciseList.get(position - 1).getSteps().size() > 0) {
                ImageUtils.changeDrawableColor(mContext, holder.loadingAnimation.getIndeterminateDrawable(), mColor, false);

                // With video on, the static image, spinner and gradient are hidden. A cached copy
                // of the video is played if one exists, otherwise the remote URL.
                if (Global.getSetting().getShowVideo()) {
                    holder.imageView.setVisibility(View.INVISIBLE);
                    holder.loadingAnimation.setVisibility(View.GONE);
                    WorkoutActivity.this.gradientOverlay.setVisibility(View.GONE);

                    String fileName = ImageUtils.getVideoFileNameFromUrl(mExerciseList.get(position - 1).getVideo());
                    File file = ImageUtils.getCachedVideoFile(WorkoutActivity.this, fileName);
                    Uri video;
                    if (!file.exists()) {
                        video = Uri.parse(mExerciseList.get(position - 1).getVideo());
                    } else {
                        video = Uri.parse(file.getAbsolutePath());
                    }
                    holder.textureView.setSource(video);

                    if (Global.getSetting().getLoopVideo() == 1) {
                        holder.textureView.setLooping(true);
                    }
                    holder.textureView.setVisibility(View.VISIBLE);

                    // The overlay covers the video until it is prepared, then fades out: a 400 ms
                    // delay and a 600 ms fade.
                    holder.textureView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            holder.videoOverlay.setVisibility(View.VISIBLE);
                            holder.videoOverlay.setAlpha(1);
                            holder.videoOverlay.animate().alpha(0.0f).setStartDelay(400).setDuration(600).start();
                        }
                    });

                    holder.textureView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            // On any error other than MEDIA_ERROR_UNKNOWN the row falls back to
                            // the exercise image.
                            if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                                displayWorkoutImage(holder, position);
                            }
                            return false;
                        }
                    });

                } else {
                    displayWorkoutImage(holder, position);
                }
            }

            holder.repsTextView.setText(mExerciseList.get(position - 1).getRepeats());
            holder.repsTextView.setTypeface(FontUtils.getOpenSansRegular(mContext));
            holder.repsTextView.setTextColor(mColor);
            holder.repsTextView.setAlpha(0.6f);

            if (mExerciseList.get(position - 1).getAlternate()) {
                holder.repsCountTextView.setVisibility(View.VISIBLE);
                holder.repsCountTextView.setTypeface(FontUtils.getOpenSansRegular(this.mContext));
                holder.repsCountTextView.setTextColor(mColor);
                holder.repsCountTextView.setAlpha(0.6f);
                String repCount = "(" + (mExerciseList.get(position - 1).getReps() / 2) + " " + getString(R.string.per_side) + ")";
                holder.repsCountTextView.setText(repCount);
            } else {
                holder.repsCountTextView.setVisibility(View.GONE);
            }

            String move = position + ". " + mExerciseList.get(position - 1).getName();
            holder.titleTextView.setText(move);
            holder.titleTextView.setTextColor(mColor);

            // The lap header row starts hidden in full-screen mode and is shown below only for the
            // first exercise of a type 1 lap.
            if (holder.lineSeparatorRow != null) {
                holder.lineSeparatorRow.setVisibility(View.GONE);
            }

            if (position == 1 && mType == 1) {
                if (holder.lapText != null) {
                    holder.lapText.setVisibility(View.VISIBLE);
                    int lap = (holder.getAdapterPosition() / mExerciseList.size()) + 1;
                    holder.lapText.setText(getString(R.string.lap) + " " + lap);
                    holder.lapText.setTypeface(FontUtils.getOpenSansBold(this.mContext));
                    holder.lapText.setTextColor(mColor);
                    GradientDrawable background = (GradientDrawable) holder.lapText.getBackground();
                    background.setStroke(ImageUtils.convertDpToPixel(this.mContext, 2), mColor);
                }

                if (holder.lineSeparator != null && holder.lineSeparatorRow != null) {
                    holder.lineSeparator.setBackgroundColor(mColor);
                    holder.lineSeparator.setAlpha(1f);
                    holder.lineSeparator.setVisibility(View.VISIBLE);

                    holder.lineSeparatorRow.setBackgroundColor(Color.WHITE);
                    holder.lineSeparatorRow.setVisibility(View.VISIBLE);
                    holder.lineSeparatorRow.measure(-2, -2);
                }
            }

            // True when the bound exercise alternates and the per-move flow is on its second side.
            // It suppresses the background fade-in so only the side-switch animation plays.
            boolean isGoingToSwitchLeftToRight =
                    (mCooldown || mType == 3)
                            && mExerciseList.get(position - 1).getAlternate() && mCurrentSide == 2;

            // Shows the info panel on the current exercise's row and on the row just before it.
            // With mCurrentStep 2, exercises 2 and 3 both show it.
            if (mCurrentStep == position - 1 || mCurrentStep == position) {
                holder.excerciseInfo.setVisibility(View.VISIBLE);

                holder.background.setVisibility(View.VISIBLE);
                holder.background.setBackgroundColor(mColor);
                holder.background.setAlpha(0.1f);

                // The second condition always holds here, since this method only runs for the
                // full-screen view type.
                if (!isGoingToSwitchLeftToRight && (mViewType == FULL_SCREEN_VIEW)) {
                    AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                    fadeIn.setDuration(1200);
                    holder.background.startAnimation(fadeIn);
                }
            } else {
                holder.excerciseInfo.setVisibility(View.INVISIBLE);
                holder.background.setVisibility(View.INVISIBLE);

                if (holder.lineSeparatorRow != null) {
                    holder.lineSeparatorRow.setVisibility(View.GONE);
                }
            }

            // Per-move flows show left/right labels in place of the reps for alternating
            // exercises. Side 1 is set directly, and side 2 runs the switch animation.
            if ((mCooldown || mType == 3) && mExerciseList.get(position - 1).getAlternate()) {
                holder.repsCountTextView.setVisibility(View.GONE);
                holder.repsContainer.setVisibility(View.GONE);
                holder.leftRightSideContainer.setVisibility(View.VISIBLE);

                float unselectedAlpha = 0.3f;
                if (mCurrentSide == 1) {
                    holder.leftSide.setAlpha(1f);
                    holder.rightSide.setAlpha(unselectedAlpha);
                } else {
                    animateSideChange(holder, unselectedAlpha);
                }
            } else {
                holder.leftRightSideContainer.setVisibility(View.GONE);
                holder.repsContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Falls back to the static exercise image, hiding the video views and showing the gradient
         * overlay.
         */
        private void displayWorkoutImage(final RowViewHolder holder, int position) {
            holder.textureView.setVisibility(View.GONE);
            holder.videoOverlay.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);

            WorkoutActivity.this.gradientOverlay.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mExerciseList.get(position - 1).getImage())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.loadingAnimation.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.loadingAnimation.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .dontTransform()
                    .into(holder.imageView);
        }

        /**
         * Plays the side-switch sequence. The left label dims and the right brightens. The
         * indicator then slides from just off the left toward the centre with an overshoot while
         * it and the curtain fade in over 750 ms, and a spring pops its scale. 1500 ms after the
         * start it slides right and fades out while the curtain fades away. Next stays disabled
         * until the exit set ends, at about 1500 + 500 + 300 = 2300 ms.
         */
        private void animateSideChange(RowViewHolder holder, float unselectedAlpha) {
            holder.leftSide.animate().alpha(unselectedAlpha);
            holder.rightSide.animate().alpha(1f);

            changeSideIndicator.setVisibility(View.VISIBLE);

            int iconWidth = changeSideIndicator.getWidth();

            changeSideIndicator.setX(-iconWidth);
            int parentWidth = ((View) changeSideIndicator.getParent()).getWidth();
            // Offset that centres the icon: parent 1080 px and icon 120 px give 480 px.
            int dx = (parentWidth - iconWidth) / 2;

            changeSideIndicator.setAlpha(0);

            ObjectAnimator translateToCentre = ObjectAnimator.ofFloat(changeSideIndicator, View.TRANSLATION_X, dx);
            translateToCentre.setDuration(750);
            translateToCentre.setInterpolator(new OvershootInterpolator());


            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(changeSideIndicator, View.ALPHA, 1.0f);
            // The spring is shared across binds, so old listeners are removed first so they do not
            // stack up on repeated side changes.
            spring.removeAllListeners();
            spring.addListener(new SimpleSpringListener(){
                @Override
                public void onSpringUpdate(Spring spring) {
                    super.onSpringUpdate(spring);
                    float currentValue = (float) spring.getCurrentValue();
                    changeSideIndicator.setScaleX(currentValue);
                    changeSideIndicator.setScaleY(currentValue);
                }

                @Override
                public void onSpringAtRest(Spring spring) {
                    super.onSpringAtRest(spring);
                    // When the spring rests at 1.01, it is sent back to 1.0 for a second, smaller
                    // settle. The end value was set to exactly 1.01, so the equality test matches.
                    if(spring.getEndValue() == 1.01){
                        spring.setEndValue(1.0);
                    }
                }
            });
            spring.setEndValue(1.01);

            fadeIn.setInterpolator(new AccelerateInterpolator());
            fadeIn.setDuration(750);

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(changeSideIndicator, View.ALPHA, 0.0f);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setDuration(750);

            ObjectAnimator hideBackground = ObjectAnimator.ofFloat(changeSideCurtain, View.ALPHA, 1f);

            ObjectAnimator showBackground = ObjectAnimator.ofFloat(changeSideCurtain, View.ALPHA, 0f);
            hideBackground.setDuration(750);
            showBackground.setDuration(300);
            showBackground.setStartDelay(500);
            showBackground.setInterpolator(new AccelerateInterpolator());


            ObjectAnimator translateToRight = ObjectAnimator.ofFloat(changeSideIndicator, View.TRANSLATION_X, parentWidth);
            translateToRight.setDuration(750);
            translateToRight.setInterpolator(new AccelerateInterpolator());

            AnimatorSet set = new AnimatorSet();
            set.playTogether(translateToCentre, fadeIn, hideBackground);
            set.start();

            AnimatorSet exitAnimation = new AnimatorSet();
            // after(1500) delays the exit group by 1500 ms. Its listener re-enables Next when the
            // longest part, the curtain fade (500 ms delay plus 300 ms), ends.
            exitAnimation.play(translateToRight).with(showBackground).with(fadeOut).after(1500);
            exitAnimation.addListener(new EnableNextButtonOnEndAnimatorListener());
            exitAnimation.start();
            WorkoutActivity.this.nextButton.setEnabled(false);
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE makes the list effectively endless once the exercises are set.
            // onBindViewHolder folds positions back by modulo or hides them.
            return mExerciseList != null ? Integer.MAX_VALUE : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row shares the activity-wide view type, so all rows switch layout together.
            return mViewType;
        }

        /**
         * Switches between the two view types, updates the toggle icon and passes the new type to
         * the layout manager for its scroll speed. The caller must notify the adapter to rebind.
         */
        void toggleItemViewType() {
            int drawableRes;
            if (mViewType == 1) {
                mViewType = 0;
                drawableRes = R.drawable.workout_list_view;
            } else {
                drawableRes = R.drawable.workout_full_view;
                mViewType = 1;
            }
            Drawable drawable = VectorDrawableCompat.create(getResources(), drawableRes, getTheme());
            mViewTypeIcon.setImageDrawable(drawable);

            ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLayoutManager())
                    .setViewType(mViewType);
        }
    }

    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout excerciseInfo;
        RelativeLayout excerciseRow;
        ImageView imageView;
        TextView titleTextView;
        TextView repsTextView;
        TextView repsCountTextView;

        @Nullable
        View lineSeparator;

        @Nullable
        RelativeLayout lineSeparatorRow;

        @Nullable
        TextView lapText;

        ProgressBar loadingAnimation;
        View videoOverlay;
        CustomVideoTextureView textureView;

        TextView leftSide;
        TextView rightSide;
        View leftRightSideContainer;
        View repsContainer;
        ImageView leftRightSeparator;
        View background;

        View lineSeparatorBottom;

        RowViewHolder(View itemView) {
            super(itemView);
            excerciseInfo = (LinearLayout) itemView.findViewById(R.id.excercise_info);
            excerciseRow = (RelativeLayout) itemView.findViewById(R.id.excercise_row);
            imageView = (ImageView) itemView.findViewById(R.id.workout_img);
            titleTextView = (TextView) itemView.findViewById(R.id.excercise_title);
            repsTextView = (TextView) itemView.findViewById(R.id.excercise_reps);
            repsCountTextView = (TextView) itemView.findViewById(R.id.excercise_reps_count);
            lineSeparator = itemView.findViewById(R.id.workout_line_separator);
            lineSeparatorRow = (RelativeLayout) itemView.findViewById(R.id.workout_line_separator_row);
            lapText = (TextView) itemView.findViewById(R.id.workout_line_separator_lap);
            loadingAnimation = (ProgressBar) itemView.findViewById(R.id.image_loading_gauge);
            videoOverlay = itemView.findViewById(R.id.video_overlay);
            textureView = (CustomVideoTextureView) itemView.findViewById(R.id.texture_video);
            leftSide = (TextView) itemView.findViewById(R.id.exercise_left_side);
            rightSide = (TextView) itemView.findViewById(R.id.exercise_right_side);
            leftRightSideContainer = itemView.findViewById(R.id.exercise_left_right_side_container);
            repsContainer = itemView.findViewById(R.id.exercise_reps_container);
            leftRightSeparator = (ImageView) itemView.findViewById(R.id.exercise_left_right_separator);
            background = itemView.findViewById(R.id.excercise_info_background);
            lineSeparatorBottom = itemView.findViewById(R.id.workout_line_separator_bottom);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Converts the adapter position back to an exercise index: with 4 exercises, position
            // 6 gives 2. The instruction screen is opened with request code 2, and its result is
            // handled by the same onActivityResult switch as the pause screen.
            int posi = getAdapterPosition() % mCircuit.getExercises().size();
            Intent intent = new Intent(WorkoutActivity.this, ResistanceInstructionActivity.class);
            if (mType == 1) {
                intent.putExtra("circuit", Global.getCircuit());
            }
            intent.putExtra("cooldown", mCooldown);
            intent.putExtra("exercise", posi);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Applies mColor to both side labels, their separator and the shared change-side indicator.
     * displayFullScreenView calls it when the label colour is out of date.
     */
    private void updateLeftRightSideColors(RowViewHolder holder) {
        holder.rightSide.setTextColor(mColor);
        holder.leftSide.setTextColor(mColor);
        holder.leftRightSeparator.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        VectorCompatUtils.tintVectorDrawable(changeSideIndicator, mColor);
    }
}
