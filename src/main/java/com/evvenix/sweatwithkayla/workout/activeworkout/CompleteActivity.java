/*
 * Shows a short celebration screen after a workout section, a whole workout or feedback is
 * completed, then moves on to the next screen by itself. Callers start it through the three static
 * show methods, which pass a type and a tint color (and for sections the phase, section and rest
 * time) as extras; onCreate reads them back, picks images, tints and text for that type and starts
 * the entrance animation. A Handler countdown of three seconds, paused in onPause and resumed in
 * onResume, then runs the finish Runnable, which routes on the same type.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.Vibrator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

import java.util.Calendar;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.IntraWorkoutActivity;

public class CompleteActivity extends SweatActivity {

    /**
     * Request codes given to startActivityForResult, one per show method.
     */
    public static final int REQUEST_CODE_SECTION_COMPLETE = 7328;
    public static final int REQUEST_CODE_WORKOUT_COMPLETE = 9675;
    public static final int REQUEST_CODE_FEEDBACK_COMPLETE = 3333;

    /**
     * Values of the type extra; onCreate and the finish Runnable both branch on them.
     */
    private static final int TYPE_SECTION_COMPLETE = 1;
    private static final int TYPE_WORKOUT_COMPLETE = 2;
    private static final int TYPE_FEEDBACK_COMPLETE = 3;

    /**
     * Time in milliseconds the screen stays up before routing on, counted only while the activity
     * is resumed.
     */
    private static final long SHOW_DURATION = 3000;

    private static final String EXTRA_WORKOUT_NAME = "workout_name";
    private static final String EXTRA_COLOR = "color";
    private static final String EXTRA_TYPE = "type";

    @BindView(R.id.background)
    View background;
    @BindView(R.id.confetti_background)
    View confettiBackground;
    @BindView(R.id.confetti_darker)
    AppCompatImageView confettiDarker;
    @BindView(R.id.confetti_lighter)
    AppCompatImageView confettiLighter;
    @BindView(R.id.medal_foreground)
    View medalForeground;
    @BindView(R.id.medal_bottom_darker)
    AppCompatImageView medalBottomDarker;
    @BindView(R.id.medal_top)
    AppCompatImageView medalTop;
    @BindView(R.id.medal_middle_lighter)
    AppCompatImageView medalMiddleLighter;
    @BindView(R.id.text_container)
    View textContainer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;

    private Handler handler = new Handler();

    /**
     * Read from the intent in onCreate, before onResume posts the Runnable that switches on it.
     */
    private int type;
    /**
     * Milliseconds still to wait; set to SHOW_DURATION in onCreate and recomputed on each pause.
     */
    private long showTimeRemaining = 0;
    /**
     * Wall-clock time at which the finish Runnable is due, set on each resume.
     */
    private long finishTime;

    /**
     * Left empty so back does nothing, keeping the countdown as the way off this screen.
     */
    @Override
    public void onBackPressed() {
        // disallow
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * onCreate does not use the phase, section and rest extras; the finish Runnable reads them
     * back to resume the workout. Vibration and sound fire here, once per call, as the screen is
     * launched.
     */
    public static void showSectionComplete(Activity context, String workoutName, int color, int phaseIndex, int sectionIndex, int restTime) {
        context.startActivityForResult(
                new Intent(context, CompleteActivity.class)
                        .putExtra(EXTRA_TYPE, TYPE_SECTION_COMPLETE)
                        .putExtra(EXTRA_WORKOUT_NAME, workoutName)
                        .putExtra(EXTRA_COLOR, color)
                        .putExtra("phase_index", phaseIndex)
                        .putExtra("section_index", sectionIndex)
                        .putExtra("rest_time", restTime)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                REQUEST_CODE_SECTION_COMPLETE);

        Vibrator.vibrate(context);
        SoundEffectsPlayer.playSound(4);
    }

    /**
     * The tint is resolved from the workout category's color resource at launch, so the workout
     * and its category must be non-null; the name later becomes the subtitle.
     */
    public static void showWorkoutComplete(Activity context, Workout workout) {
        context.startActivityForResult(
                new Intent(context, CompleteActivity.class)
                        .putExtra(EXTRA_TYPE, TYPE_WORKOUT_COMPLETE)
                        .putExtra(EXTRA_WORKOUT_NAME, workout.getName())
                        .putExtra(EXTRA_COLOR, context.getResources().getColor(workout.getCategory().getColorResId()))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                REQUEST_CODE_WORKOUT_COMPLETE);

        Vibrator.vibrate(context);
        SoundEffectsPlayer.playSound(5);
    }

    /**
     * Carries only a color: no name, no vibration and no sound.
     */
    public static void showFeedbackComplete(Activity context, int color) {
        context.startActivityForResult(
                new Intent(context, CompleteActivity.class)
                        .putExtra(EXTRA_TYPE, TYPE_FEEDBACK_COMPLETE)
                        .putExtra(EXTRA_COLOR, color)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                REQUEST_CODE_FEEDBACK_COMPLETE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_complete);
        ButterKnife.bind(this);

        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, Color.TRANSPARENT);

        // A missing type falls back to section complete, and a missing color to the sweat_pink
        // resource.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SECTION_COMPLETE);

        int color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));

        if (type == TYPE_FEEDBACK_COMPLETE) {
            // INVISIBLE hides these views but keeps their space in the layout, unlike the GONE
            // used for a finished workout.
            title.setText(R.string.feedback_completed);
            subtitle.setVisibility(View.INVISIBLE);
            confettiLighter.setVisibility(View.INVISIBLE);
            confettiDarker.setVisibility(View.INVISIBLE);
            medalMiddleLighter.setVisibility(View.INVISIBLE);
            medalTop.setImageResource(R.drawable.feedback_heart);
            medalTop.setColorFilter(color);
            medalBottomDarker.setImageResource(R.drawable.feedback_base);
        } else {
            if (type == TYPE_SECTION_COMPLETE) {
                // A section screen recreated from saved state is closed at once; finishing in
                // onCreate skips onResume, so no countdown is posted and no routing runs.
                if (savedInstanceState != null) {
                    finish();
                    return;
                }
                String name = getIntent().getStringExtra(EXTRA_WORKOUT_NAME);
                if (name != null) {
                    title.setText(getString(R.string.workout_completed, name));
                }
                subtitle.setVisibility(View.INVISIBLE);
                confettiDarker.setImageResource(R.drawable.complete_section_confetti_dark);
                // Every tint is a shade of the one color: the darker parts darkened by 20%, the
                // lighter parts lightened by 20% or 40%, the top left unchanged.
                confettiDarker.setColorFilter(ImageUtils.darkenByPercentage(color, 0.2f));
                confettiLighter.setImageResource(R.drawable.complete_section_confetti_light);
                confettiLighter.setColorFilter(ImageUtils.lightenByPercentage(color, 0.2f));
                medalBottomDarker.setImageResource(R.drawable.complete_section_ribbon_bottom);
                medalBottomDarker.setColorFilter(ImageUtils.darkenByPercentage(color, 0.2f));
                medalTop.setImageResource(R.drawable.complete_section_ribbon_top);
                medalTop.setColorFilter(color);
                medalMiddleLighter.setImageResource(R.drawable.complete_section_ribbon_middle);
                medalMiddleLighter.setColorFilter(ImageUtils.lightenByPercentage(color, 0.4f));
            } else {
                title.setText(R.string.congratulations_workout_completed);
                String name = getIntent().getStringExtra(EXTRA_WORKOUT_NAME);
                if (name != null) {
                    subtitle.setText(getString(R.string.workout_completed, name));
                }
                // The workout variant uses one confetti image and two popper parts, so the unused
                // darker confetti and middle layer are removed with GONE.
                confettiDarker.setVisibility(View.GONE);
                confettiLighter.setImageResource(R.drawable.complete_workout_confetti);
                medalBottomDarker.setImageResource(R.drawable.complete_workout_popper_bottom);
                medalBottomDarker.setColorFilter(color);
                medalTop.setImageResource(R.drawable.complete_workout_popper_top);
                medalTop.setColorFilter(ImageUtils.darkenByPercentage(color, 0.2f));
                medalMiddleLighter.setVisibility(View.GONE);
            }
        }

        // Each new instance starts the countdown at the full three seconds.
        showTimeRemaining = SHOW_DURATION;

        // Radial background going from the fixed first color to the tint lightened by 90%, spread
        // over a radius of 300dp converted to pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setColors(new int[]{
                0xf5ffffff,
                ImageUtils.lightenByPercentage(color, 0.9f),});
        drawable.setGradientRadius(getResources().getDimensionPixelSize(R.dimen.dimen_300dp));
        background.setBackground(drawable);

        // Starting all four groups transparent keeps them hidden until their animations begin.
        background.setAlpha(0f);
        confettiBackground.setAlpha(0f);
        medalForeground.setAlpha(0f);
        textContainer.setAlpha(0f);

        startAnimation();
    }

    /**
     * Staggered entrance: the background fades in over 300 ms; from 300 ms the medal scales up
     * from zero with an overshoot over 400 ms while the text slides up 48dp over 300 ms and fades
     * in over 500 ms; from 650 ms the confetti slides up 32dp over 300 ms and fades in over 500
     * ms, so all of it ends by 1150 ms, well within the 3000 ms show time.
     */
    private void startAnimation() {
        background.setAlpha(0);
        background.animate()
                .alpha(1f)
                .setDuration(300)
                .start();

        medalForeground.setScaleX(0f);
        medalForeground.setScaleY(0f);
        medalForeground.setAlpha(0f);
        medalForeground.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(new OvershootInterpolator())
                .setStartDelay(300)
                .setDuration(400)
                .start();


        textContainer.setTranslationY(getResources().getDimensionPixelSize(R.dimen.dimen_48dp));
        // Each animate chain is started before the next is built, so translation and alpha keep
        // their own durations even though they share the view's animator.
        textContainer.animate()
                .translationY(0)
                .setInterpolator(new LinearInterpolator())
                .setStartDelay(300)
                .setDuration(300)
                .start();

        textContainer.setAlpha(0f);
        textContainer.animate()
                .alpha(1f)
                .setStartDelay(300)
                .setDuration(500)
                .start();

        confettiBackground.setTranslationY(getResources().getDimensionPixelSize(R.dimen.dimen_32dp));
        confettiBackground.animate()
                .translationY(0)
                .setStartDelay(650)
                .setDuration(300)
                .start();

        confettiBackground.setAlpha(0f);
        confettiBackground.animate()
                .alpha(1f)
                .setStartDelay(650)
                .setDuration(500)
                .start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending routing and stores what is left; e.g. resumed at t=0 with 3000 ms
        // and paused at t=1200 leaves 1800 ms.
        handler.removeCallbacks(finish);
        showTimeRemaining = finishTime - System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reposts the routing for the stored remainder; a remainder of zero or less makes it run
        // at once.
        finishTime = System.currentTimeMillis() + showTimeRemaining;
        handler.postDelayed(finish, showTimeRemaining);
    }

    private void launchCompleteTrophy() {
        // Expects an active session and workout stored in GlobalWorkout; the session is saved as
        // COMPLETED before the trophy screen starts.
        WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        workoutSession.setState(WorkoutSession.State.COMPLETED);
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

        Workout workout = GlobalWorkout.getNewActiveWorkout();

        CompleteTrophyActivity.startFromWorkoutType(
                this,
                workout.getId(),
                GlobalUser.getUser().getProgram().getProgramName(),
                workout.getSubcategory().getCodeName(),
                workout.getName(),
                GlobalUser.getUser().getProgram().getTrainerName(),
                GlobalUser.getUser().getWeek(),
                Calendar.getInstance(),
                true);
        // release permanent audio focus
        AudioCuePlayer.getInstance(this).abandonPermanentAudioFocus();
    }

    @Override
    public void setShowTransition() {
        // Fades this screen in while the previous one stays in place.
        overridePendingTransition(R.anim.fade_in, R.anim.stay);
    }

    /**
     * Named like Activity.finish but is the Runnable that onResume posts and onPause removes; the
     * finish() call inside it is the Activity method.
     */
    private Runnable finish = new Runnable() {
        @Override
        public void run() {
            switch (type) {
                case TYPE_SECTION_COMPLETE:
                    // Resumes the workout at the phase, section and rest time passed by
                    // showSectionComplete, each defaulting to 0.
                    IntraWorkoutActivity.showIntraWorkout(
                            CompleteActivity.this,
                            getIntent().getIntExtra("phase_index", 0),
                            getIntent().getIntExtra("section_index", 0),
                            getIntent().getIntExtra("rest_time", 0)
                    );
                    break;
                case TYPE_WORKOUT_COMPLETE:
                    launchCompleteTrophy();
                    break;
                case TYPE_FEEDBACK_COMPLETE:
                    WorkoutSession activeWorkoutSession = GlobalWorkout.getNewActiveWorkoutSession();
                    // Returns to the planner's day only when the session exists, has planner
                    // information and came from the planner.
                    if (activeWorkoutSession != null && activeWorkoutSession.getPlannerInformation() != null && activeWorkoutSession.getPlannerInformation().isFromPlanner()) {
                        TimelineViewActivity.launch(CompleteActivity.this,
                                activeWorkoutSession.getPlannerInformation().getYear(),
                                activeWorkoutSession.getPlannerInformation().getMonth(),
                                activeWorkoutSession.getPlannerInformation().getDay());
                    } else {
                        // With no session too: clears the task, so the Today screen becomes the only one left.
                        startActivity(new Intent(CompleteActivity.this, NewTodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    break;
                default:
                    // Reached only for a type extra outside the three known values; returns
                    // RESULT_OK to the caller and closes.
                    setResult(RESULT_OK);
                    finish();
            }

        }
    };
}
