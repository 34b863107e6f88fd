/*
 * Shows a short celebration screen after a workout section, a whole workout or a feedback form,
 * then moves on by itself after a timed delay. One of the three static launchers starts it with a
 * type and a colour in the intent. onCreate picks the artwork and text for that type, tints it
 * from the colour and runs an entrance animation. The `finish` runnable is posted for
 * SHOW_DURATION and picks the next screen from `type`. onPause and onResume pause and resume that
 * countdown. For a finished workout, the runnable either posts an assessment and opens its
 * results, or marks the session completed and opens the trophy screen.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResultWithEventId;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.Vibrator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;
import com.evvenix.sweatwithkayla.workout.activeworkout.AudioCuePlayer;
import com.evvenix.sweatwithkayla.workout.assessments.AssessmentResultsActivity;
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteActivity extends SweatActivity
{
    /**
     * Request codes passed to startActivityForResult by the launchers, so callers can tell these
     * results apart in onActivityResult.
     */
    public static final int REQUEST_CODE_WORKOUT_COMPLETE = 9675;
    public static final int REQUEST_CODE_SECTION_COMPLETE = 7328;
    public static final int REQUEST_CODE_FEEDBACK_COMPLETE = 3333;
    /**
     * Values stored under EXTRA_TYPE; onCreate and the finish runnable branch on them.
     */
    private static final int TYPE_SECTION_COMPLETE = 1;
    private static final int TYPE_WORKOUT_COMPLETE = 2;
    private static final int TYPE_FEEDBACK_COMPLETE = 3;
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_WORKOUT_NAME = "workout_name";
    private static final String EXTRA_COLOR = "color";
    /**
     * Milliseconds the screen stays up before `finish` runs; the entrance animation ends after
     * about 1150 ms, well inside this.
     */
    private static final long SHOW_DURATION = 3000;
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
    /**
     * Read once in onCreate from EXTRA_TYPE and read again by the finish runnable to choose where
     * to go next.
     */
    private int type;
    private Handler handler = new Handler();

    /**
     * Countdown still left, in ms; it is set to SHOW_DURATION in onCreate and recomputed in each
     * onPause, so time spent in the background does not count.
     */
    private long showTimeRemaining = 0;
    /**
     * Wall-clock time at which `finish` is due, set in onResume and used by onPause to work out
     * how much time is left.
     */
    private long finishTime;
    /**
     * Set once `finish` has run, so that coming back to this activity from the next screen does
     * not post it a second time.
     */
    private boolean finishFired = false;
    /**
     * Runs on the main thread when the countdown ends. Only the default branch finishes this
     * activity; the other branches open another screen and leave it in place, relying on
     * finishFired.
     */
    private Runnable finish = new Runnable()
    {
        @Override
        public void run()
        {
            finishFired = true;
            switch (type)
            {
                case TYPE_SECTION_COMPLETE:
                    // Passes on the phase, section and rest values that showSectionComplete put in
                    // the intent; each falls back to 0 if missing.
                    IntraWorkoutActivity.showIntraWorkout(CompleteActivity.this,
                            getIntent().getIntExtra("phase_index", 0),
                            getIntent().getIntExtra("section_index", 0),
                            getIntent().getIntExtra("rest_time", 0));
                    break;
                case TYPE_WORKOUT_COMPLETE:
                    // The shared active session decides whether this was an assessment or a normal
                    // workout.
                    WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();

                    // workout or assessments session complete
                    if (workoutSession.isAssessmentWorkout())
                    {
                        // the complete step of the assessments workouts is a bit different, it needs to
                        // POST the workout information and show a results screen.
                        getRetrofit().create(Apis.UserWorkoutProgram.class)
                                .completeNewAssessmentWorkout(workoutSession.getWorkout().getAssessmentType(), workoutSession)
                                .enqueue(new Callback<AssessmentResultWithEventId>()
                                {
                                    @Override
                                    public void onResponse(Call<AssessmentResultWithEventId> call, Response<AssessmentResultWithEventId> response)
                                    {
                                        // The results come with the planner event the completion was logged as.
                                        GlobalDashboard.setOneRmResults(response.body() != null ? response.body().getResults() : null);
                                    }

                                    @Override
                                    public void onFailure(Call<AssessmentResultWithEventId> call, Throwable t)
                                    {

                                    }
                                });

                        // The results screen starts right after the request is queued, so it opens
                        // before the response arrives; only the callback stores the results.
                        startActivity(new Intent(CompleteActivity.this, AssessmentResultsActivity.class));
                    }
                    else // workout session as a normal workout
                    {
                        launchCompleteTrophy();
                    }
                    break;
                case TYPE_FEEDBACK_COMPLETE:
                    workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
                    // we need to figure out what we should return back to; with no session, Today opens.
                    if (workoutSession != null && workoutSession.getPlannerInformation() != null && workoutSession.getPlannerInformation().isFromPlanner())
                    {
                        // Returns to the planner timeline on the date recorded in the session's
                        // planner information.
                        TimelineViewActivity.launch(CompleteActivity.this,
                                workoutSession.getPlannerInformation().getYear(),
                                workoutSession.getPlannerInformation().getMonth(),
                                workoutSession.getPlannerInformation().getDay());
                    }
                    else
                    {
                        // NEW_TASK together with CLEAR_TASK clears the current task, so Today
                        // becomes its only activity.
                        startActivity(new Intent(CompleteActivity.this, NewTodayActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    break;
                default:
                    // Reached only if the intent carries a type value other than the three known
                    // ones; the caller gets RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
            }
        }
    };

    /**
     * Starts the section-complete screen and gives it the phase, section and rest values that the
     * finish runnable later forwards to IntraWorkoutActivity. CLEAR_TOP reuses an existing
     * instance in the task and clears the activities above it.
     */
    public static void showSectionComplete(Activity callingActivity, String workoutName, int color, int phaseIndex, int sectionIndex, int restTime)
    {
        callingActivity.startActivityForResult(new Intent(callingActivity, CompleteActivity.class)
                .putExtra(EXTRA_TYPE, TYPE_SECTION_COMPLETE)
                .putExtra(EXTRA_WORKOUT_NAME, workoutName)
                .putExtra(EXTRA_COLOR, color)
                .putExtra("phase_index", phaseIndex)
                .putExtra("section_index", sectionIndex)
                .putExtra("rest_time", restTime)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_CODE_SECTION_COMPLETE);
        // Vibration and sound are triggered by the caller right after the start request, not by
        // the new activity.
        Vibrator.vibrate(callingActivity);
        SoundEffectsPlayer.playSound(4);
    }

    /**
     * The category colour is resolved to an int here, so onCreate receives a ready colour rather
     * than a resource id.
     */
    public static void showWorkoutComplete(Activity callingActivity, Workout activeWorkout)
    {
        callingActivity.startActivityForResult(new Intent(callingActivity, CompleteActivity.class)
                .putExtra(EXTRA_TYPE, TYPE_WORKOUT_COMPLETE)
                .putExtra(EXTRA_WORKOUT_NAME, activeWorkout.getName())
                .putExtra(EXTRA_COLOR, callingActivity.getResources().getColor(activeWorkout.getCategory().getColorResId()))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_CODE_WORKOUT_COMPLETE);
        Vibrator.vibrate(callingActivity);
        SoundEffectsPlayer.playSound(5);
    }

    /**
     * Needs no workout name, because the feedback branch of onCreate shows a fixed title; unlike
     * the other two launchers it neither vibrates nor plays a sound.
     */
    public static void showFeedbackComplete(Activity callingActivity, int color)
    {
        callingActivity.startActivityForResult(new Intent(callingActivity, CompleteActivity.class)
                        .putExtra(EXTRA_TYPE, TYPE_FEEDBACK_COMPLETE)
                        .putExtra(EXTRA_COLOR, color)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                REQUEST_CODE_FEEDBACK_COMPLETE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Portrait is forced on every SDK level except exactly API 26 (O), where the requested
        // orientation is left alone.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_complete);

        ButterKnife.bind(this);

        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, 0);

        // A missing type extra is treated as a section completion, and a missing colour falls back
        // to sweat_pink.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SECTION_COMPLETE);
        int color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));

        // Feedback mode hides the confetti and the middle layer and shows a heart over a base;
        // only the heart takes the colour.
        if (type == TYPE_FEEDBACK_COMPLETE)
        {
            // set up the dialog type screen
            title.setText(R.string.feedback_completed);
            subtitle.setVisibility(View.INVISIBLE);
            confettiLighter.setVisibility(View.INVISIBLE);
            confettiDarker.setVisibility(View.INVISIBLE);
            medalMiddleLighter.setVisibility(View.INVISIBLE);

            medalTop.setImageResource(R.drawable.feedback_heart);
            medalTop.setColorFilter(color);

            medalBottomDarker.setImageResource(R.drawable.feedback_base);
        }
        else if (type == TYPE_SECTION_COMPLETE)
        {
            // A restored section screen closes at once instead of replaying the celebration, and
            // skips the forward step to IntraWorkoutActivity.
            if (savedInstanceState != null)
            {
                // probably the activity was killed in the background
                finish();
                return;
            }
            String workoutName = getIntent().getStringExtra(EXTRA_WORKOUT_NAME);
            if (workoutName != null)
            {
                title.setText(getString(R.string.workout_completed, workoutName));
            }
            subtitle.setVisibility(View.INVISIBLE);

            // The layers are tinted in shades of one colour: the dark confetti and bottom ribbon
            // are darkened by 0.2, the light confetti is lightened by 0.2, and the middle ribbon
            // is lightened by 0.4.
            confettiDarker.setImageResource(R.drawable.complete_section_confetti_dark);
            confettiDarker.setColorFilter(ImageUtils.darkenByPercentage(color, 0.2f));
            confettiLighter.setImageResource(R.drawable.complete_section_confetti_light);
            confettiLighter.setColorFilter(ImageUtils.lightenByPercentage(color, 0.2f));
            medalBottomDarker.setImageResource(R.drawable.complete_section_ribbon_bottom);
            medalBottomDarker.setColorFilter(ImageUtils.darkenByPercentage(color, 0.2f));
            medalTop.setImageResource(R.drawable.complete_section_ribbon_top);
            medalTop.setColorFilter(color);
            medalMiddleLighter.setImageResource(R.drawable.complete_section_ribbon_middle);
            medalMiddleLighter.setColorFilter(ImageUtils.lightenByPercentage(color, 0.4f));
        }
        else
        {
            // Workout mode uses one confetti layer and a two-part popper; the subtitle shows the
            // name only when the extra is present.
            title.setText(R.string.congratulations_workout_completed);
            String workoutName = getIntent().getStringExtra(EXTRA_WORKOUT_NAME);
            if (workoutName != null)
            {
                subtitle.setText(getString(R.string.workout_completed, workoutName));
            }
            confettiDarker.setVisibility(View.GONE);
            confettiLighter.setImageResource(R.drawable.complete_workout_confetti);
            medalBottomDarker.setImageResource(R.drawable.complete_workout_popper_bottom);
            medalBottomDarker.setColorFilter(color);
            medalTop.setImageResource(R.drawable.complete_workout_popper_top);
            medalTop.setColorFilter(ImageUtils.darkenByPercentage(color, 0.2f));
            medalMiddleLighter.setVisibility(View.GONE);
        }

        // Every fresh onCreate starts the countdown again from the full duration.
        showTimeRemaining = SHOW_DURATION;

        // background: radial gradient from near-opaque white to a light tint of the color
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shapeDrawable.setColors(new int[]{0xF5FFFFFF, ImageUtils.lightenByPercentage(color, 0.9f)});
        // The gradient reaches out 300dp from the view's centre, the drawable's default gradient
        // centre.
        shapeDrawable.setGradientRadius(getResources().getDimensionPixelSize(R.dimen.dimen_300dp));
        background.setBackground(shapeDrawable);
        // All four layers start invisible so nothing flashes before startAnimation fades them in.
        background.setAlpha(0f);

        confettiBackground.setAlpha(0f);
        medalForeground.setAlpha(0f);
        textContainer.setAlpha(0f);

        startAnimation();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Records when the remaining time will run out, so that onPause can measure how much of it
        // was used.
        finishTime = System.currentTimeMillis() + showTimeRemaining;
        if (!finishFired)
        {
            handler.postDelayed(finish, showTimeRemaining);
        }
    }

    /**
     * Back presses are swallowed, so back cannot cut the timed screen short.
     */
    @Override
    public void onBackPressed()
    {
        // nothing
    }

    /**
     * Cancels the pending finish and keeps the leftover time. For example, if onResume sets
     * finishTime to now+3000 and a pause comes 1200 ms later, 1800 ms are kept and the next
     * onResume posts `finish` with that delay.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        handler.removeCallbacks(finish);
        showTimeRemaining = finishTime - System.currentTimeMillis();
    }

    /**
     * Fades this screen in while the previous one stays put underneath.
     */
    @Override
    public void setShowTransition()
    {
        overridePendingTransition(R.anim.fade_in, R.anim.stay);
    }

    /**
     * Staged timeline in ms: the background fades over 0–300; the medal grows and fades in over
     * 300–700; the text rises over 300–600 and fades over 300–800; the confetti rises and fades
     * from 650.
     */
    private void startAnimation()
    {
        background.setAlpha(0f);
        background.animate()
                .alpha(1f)
                .setDuration(300)
                .start();

        // The medal grows from zero scale, and OvershootInterpolator makes it pass full size
        // briefly before settling at 1.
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

        // The text starts 48dp lower and slides up while it fades; the slide and the fade are two
        // separate animator runs with different durations.
        textContainer.setTranslationY(getResources().getDimensionPixelSize(R.dimen.dimen_48dp));
        textContainer.animate()
                .translationY(0f)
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

        // The confetti starts 32dp lower and begins 350 ms after the medal, so it lands after the
        // medal has mostly appeared.
        confettiBackground.setTranslationY(getResources().getDimensionPixelSize(R.dimen.dimen_32dp));
        confettiBackground.animate()
                .translationY(0f)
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

    /**
     * Marks the shared session as COMPLETED and saves it before the trophy screen opens, then
     * releases the audio cue player's permanent audio focus.
     */
    private void launchCompleteTrophy()
    {
        WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        workoutSession.setState(WorkoutSession.State.COMPLETED);
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
        Workout workout = GlobalWorkout.getNewActiveWorkout();
        // Sends the workout's id, subcategory code and name with the user's program name, trainer
        // and current week; the completion time is the current moment.
        NewCompleteTrophyActivity.startFromWorkoutType(this,
                workout.getId(),
                GlobalUser.getUser().getProgram().getProgramName(),
                workout.getSubcategory().getCodeName(),
                workout.getName(),
                GlobalUser.getUser().getProgram().getTrainerName(),
                GlobalUser.getUser().getWeek(),
                Calendar.getInstance(),
                true
        );

        // release the audio cue player's permanent audio focus
        AudioCuePlayer.getInstance(this).abandonPermanentAudioFocus();
    }

    /**
     * Returns true from the SweatActivity deep-link hook for this screen.
     */
    @Override
    protected boolean isDeeplinkHandler()
    {
        return true;
    }
}
