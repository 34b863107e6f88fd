/*
 * Shows a confirmation screen during an active workout for one of three actions (restart, skip or
 * end), chosen by an intent extra that the static launchers set, and returns the user's choice to
 * the caller through setResult and finish. Restart and skip get yes/no buttons. End either builds
 * quit and mark-complete buttons or fetches the quit-workout survey and adds one button per
 * option; each option button records a quit reason, posts it to the server, logs analytics and
 * returns the option text as "exitReason". A confirmed quit from QuitWorkoutActivity comes back
 * through onActivityResult, which forwards the result or, for the long form, leaves the workout
 * for the planner or today screen. Every path reads the active session from GlobalWorkout, so
 * onCreate closes to the dashboard when there is none.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.QuitWorkoutReason;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.planner.TimelineViewActivity;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.QuitWorkoutActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutFeedbackActivity;

public class PauseConfirmationActivity extends SweatActivity
{
    @BindView(R.id.white_toolbar_title)
    TextView title;

    @BindView(R.id.question)
    TextView question;

    @BindView(R.id.toolbarRightButton)
    TextView toolbarRightButton;

    @BindView(R.id.buttons_list)
    LinearLayout buttonList;

    @BindView(R.id.top_back_arrow)
    AppCompatImageView topBackArrow;

    @BindView(R.id.icon)
    AppCompatImageView icon;

    @BindView(R.id.feedback_title)
    View feedbackTitle;

    @BindView(R.id.feedback_button)
    SweatButton feedBackButton;

    @BindView(R.id.loading_icon)
    DropLoadingGauge loadingGauge;

    @BindView(R.id.retry)
    View retry;

    @BindView(R.id.retry_button)
    View retryButton;

    /**
     * Intent extra keys. They are written by the static launchers below and read back in onCreate,
     * onMarkAsComplete and onActivityResult.
     */
    private static final String EXTRA_LONG_FORM = "long_form";
    private static final String EXTRA_MARK_AS_COMPLETE = "mark_as_complete";
    private static final String EXTRA_PAUSE_BEHAVIOUR_TYPE = "pause_behaviour_type";
    private static final String EXTRA_SKIP_RESTART_OBJECT_NAME = "skip_restart_object_name";
    private static final String EXTRA_COLOR = "color";
    private static final String EXTRA_IS_CARDIO = "is_cardio";

    /**
     * Result returned in place of RESULT_OK when a cardio workout's quit is confirmed, so the
     * caller can tell a cardio quit from an ordinary confirmation.
     */
    public static final int RESULT_QUIT = 4;

    /**
     * One request code per confirmation type, so the caller's onActivityResult can tell which
     * question was answered.
     */
    public static final int REQUEST_CODE_RESTART = 1737;
    public static final int REQUEST_CODE_SKIP = 1754;
    public static final int REQUEST_CODE_END = 1784;

    /**
     * Used both as the survey id to fetch and as the survey type stored on the quit reason, so the
     * reason always refers to the survey that produced the option.
     */
    private static final String QUIT_WORKOUT_SURVEY_ID = "quit_workout";

    /**
     * Values for the behaviour extra. A missing extra reads as 0, which matches no case, so the
     * title, question and icon stay empty.
     */
    private static final int PAUSE_BEHAVIOUR_RESTART = 1;
    private static final int PAUSE_BEHAVIOUR_SKIP = 2;
    private static final int PAUSE_BEHAVIOUR_END = 3;

    /**
     * Read from the intent in onCreate. It tints the back arrow, icon, skip text and feedback
     * button, and is passed on to the quit and feedback screens.
     */
    private int color;

    /**
     * When set, the back arrow is hidden, back presses are ignored and a confirmed quit leaves the
     * workout at once instead of returning to the caller.
     */
    private boolean isFromLongForm;

    /**
     * The caller gets RESULT_OK for yes and RESULT_CANCELED for no or back, under
     * REQUEST_CODE_RESTART.
     */
    public static void restartConfirmation(Activity activity, String objectName, int color)
    {
        activity.startActivityForResult(new Intent(activity, PauseConfirmationActivity.class)
                        .putExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, PAUSE_BEHAVIOUR_RESTART)
                        .putExtra(EXTRA_SKIP_RESTART_OBJECT_NAME, objectName)
                        .putExtra(EXTRA_COLOR, color),
                REQUEST_CODE_RESTART);
    }

    public static void skipConfirmation(Activity activity, String objectName, int color)
    {
        activity.startActivityForResult(new Intent(activity, PauseConfirmationActivity.class)
                        .putExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, PAUSE_BEHAVIOUR_SKIP)
                        .putExtra(EXTRA_SKIP_RESTART_OBJECT_NAME, objectName)
                        .putExtra(EXTRA_COLOR, color),
                REQUEST_CODE_SKIP);
    }

    /**
     * Shorthand for a non-cardio end confirmation that is not from the long form.
     */
    public static void endConfirmation(Activity activity, int color, boolean completeText)
    {
        endConfirmation(activity, color, completeText, false);
    }

    public static void endConfirmation(Activity activity, int color, boolean completeText, boolean isCardio)
    {
        endConfirmation(activity, color, completeText, isCardio, false);
    }

    /**
     * Full end launcher. markAsComplete picks the quit/mark-complete buttons over the survey, and
     * isCardio makes mark complete and quit return directly instead of opening the trophy screen
     * or forwarding exit reasons.
     */
    public static void endConfirmation(Activity activity, int color, boolean markAsComplete, boolean isCardio, boolean isFromLongForm)
    {
        activity.startActivityForResult(new Intent(activity, PauseConfirmationActivity.class)
                        .putExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, PAUSE_BEHAVIOUR_END)
                        .putExtra(EXTRA_COLOR, color)
                        .putExtra(EXTRA_MARK_AS_COMPLETE, markAsComplete)
                        .putExtra(EXTRA_IS_CARDIO, isCardio)
                        .putExtra(EXTRA_LONG_FORM, isFromLongForm),
                REQUEST_CODE_END);
    }

    /**
     * The long form always offers the quit and mark-complete buttons, never the survey, and is
     * treated as non-cardio.
     */
    public static void endConfirmationFromLongForm(Activity activity, int color)
    {
        endConfirmation(activity, color, true, false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without an active session the quit-logging and completion paths would dereference null.
        // Returning before setContentView and bind means no views are inflated or touched.
        if (GlobalWorkout.getNewActiveWorkoutSession() == null)
        {
            restartToDashboard();
            return;
        }
        setContentView(R.layout.activity_pause_confirmation);
        ButterKnife.bind(this);

        // Falls back to the sweat_pink resource when the launcher passed no color.
        color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));
        boolean completeText = getIntent().getBooleanExtra(EXTRA_MARK_AS_COMPLETE, false);
        ImageViewCompat.setImageTintList(topBackArrow, StateListCreator.createColor(color));

        String titleText = "";
        String questionText = "";
        int iconId = 0;
        switch (getIntent().getIntExtra(EXTRA_PAUSE_BEHAVIOUR_TYPE, 0))
        {
            case PAUSE_BEHAVIOUR_RESTART:
                iconId = R.drawable.restart_workout_icon;
                titleText = getString(R.string.restart);
                // The object name from the launcher fills the format argument of the confirmation
                // string; a missing extra passes null into the format.
                questionText = getString(R.string.restart_confirmation_other, getIntent().getStringExtra(EXTRA_SKIP_RESTART_OBJECT_NAME));
                createYesOrNoButtons();
                break;
            case PAUSE_BEHAVIOUR_SKIP:
                iconId = R.drawable.skip_workout_icon;
                titleText = getString(R.string.skip);
                questionText = getString(R.string.skip_confirmation_other, getIntent().getStringExtra(EXTRA_SKIP_RESTART_OBJECT_NAME));
                createYesOrNoButtons();
                break;
            case PAUSE_BEHAVIOUR_END:
                iconId = R.drawable.quit_workout_icon;
                titleText = getString(completeText ? R.string.end_workout : R.string.quit_workout);
                questionText = getString(R.string.workout_pause_end_workout_title);
                // Quitting without the complete option asks for a reason. The toolbar skip button
                // gets its text and tint here but only becomes visible in showSurvey, once the
                // options have loaded.
                if (!completeText)
                {
                    getSurveys();
                    toolbarRightButton.setText(R.string.skip);
                    toolbarRightButton.setTextColor(StateListCreator.createColor(color));
                }
                else
                {
                    createEndWorkoutButtons();
                }
                // The feedback title and button appear only for the end confirmation; showLoading
                // and showRetry hide them again while loading or failed.
                feedbackTitle.setVisibility(View.VISIBLE);
                feedBackButton.setVisibility(View.VISIBLE);
                feedBackButton.setBackground(StateListCreator.createButtonBackground(color, getResources().getDimension(R.dimen.dimen_5dp)));

                break;
        }//color some of the icon layers
        // The drawable has to be set before colorComplexIcon reads it back from the view. The
        // foreground is painted white and the background in the screen color.
        icon.setImageResource(iconId);
        colorComplexIcon(Color.WHITE, color);

        //set the title text
        title.setText(titleText);

        question.setText(questionText);

        // Read after the switch, but before any button can be pressed, so every click handler and
        // back press sees the right value.
        isFromLongForm = getIntent().getBooleanExtra(EXTRA_LONG_FORM, false);
        if (isFromLongForm)
        {
            topBackArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Only a LayerDrawable with layers tagged layer_background or layer_foreground is recoloured;
     * any other drawable keeps its own colors. SRC_ATOP keeps each layer's alpha shape and
     * replaces only its color.
     */
    private void colorComplexIcon(int secondaryColor, int primaryColor)
    {
        Drawable iconDrawable = icon.getDrawable();
        if (iconDrawable instanceof LayerDrawable)
        {
            LayerDrawable layerDrawable = (LayerDrawable) iconDrawable;
            Drawable backGround = layerDrawable.findDrawableByLayerId(R.id.layer_background);
            if (backGround != null)
            {
                backGround.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            Drawable foreground = layerDrawable.findDrawableByLayerId(R.id.layer_foreground);
            if (foreground != null)
            {
                foreground.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Adds quit first, then mark complete, to buttonList, each with the button's default height
     * and vertical margins. Quit opens QuitWorkoutActivity, and its answer arrives in
     * onActivityResult.
     */
    private void createEndWorkoutButtons()
    {
        //create quit button
        SweatButton button = createButton(getString(R.string.quit_workout));
        button.setOnClickListener(view -> onQuit());

        //add the margin in
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, button.getDefaultHeight());
        layoutParams.topMargin = button.getDefaultVerticalMargin();
        layoutParams.bottomMargin = button.getDefaultVerticalMargin();

        //add button to parent view
        buttonList.addView(button, layoutParams);

        //create complete button
        button = createButton(getString(R.string.mark_completed));
        button.setOnClickListener(view -> onMarkAsComplete());

        //add the margin in
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, button.getDefaultHeight());
        layoutParams.topMargin = button.getDefaultVerticalMargin();
        layoutParams.bottomMargin = button.getDefaultVerticalMargin();

        //add button to parent view
        buttonList.addView(button, layoutParams);
    }

    /**
     * Adds yes above no. They map to RESULT_OK and RESULT_CANCELED for the restart and skip
     * confirmations.
     */
    private void createYesOrNoButtons()
    {
        //create yes button
        SweatButton button = createButton(getString(R.string.yes));
        button.setOnClickListener(view -> onYes());

        //add the margin in
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, button.getDefaultHeight());
        layoutParams.topMargin = button.getDefaultVerticalMargin();
        layoutParams.bottomMargin = button.getDefaultVerticalMargin();

        //add button to parent view
        buttonList.addView(button, layoutParams);

        //create no button
        button = createButton(getString(R.string.no));
        button.setOnClickListener(view -> onNo());

        //add the margin in
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, button.getDefaultHeight());
        layoutParams.topMargin = button.getDefaultVerticalMargin();
        layoutParams.bottomMargin = button.getDefaultVerticalMargin();

        //add button to parent view
        buttonList.addView(button, layoutParams);
    }

    /**
     * Returns a styled button that is not yet attached. Callers set its click listener and add it
     * to buttonList with their own layout params.
     */
    private SweatButton createButton(String text)
    {
        SweatButton button = new SweatButton(this);
        button.setText(text);
        button.setTextColor(getResources().getColor(R.color.sweat_black));
        button.setTextFont(FontUtils.getMontSerratBold(this));
        button.useDefaultCardElevation();
        return button;
    }

    /**
     * Hides the content behind the loading gauge while the quit survey loads. On error the retry
     * view appears and the retry button, disabled by onRetryButtonClicked, becomes clickable
     * again; on success the options are turned into buttons.
     */
    private void getSurveys()
    {
        showLoading(true);
        getRetrofit()
                .create(Apis.UserSurveys.class)
                .getUserSurvey(QUIT_WORKOUT_SURVEY_ID).enqueue(new NetworkCallback<Survey>(this)
        {
            @Override
            public void handleError(ApiError apiError)
            {
                showLoading(false);
                showRetry(true);
                retryButton.setClickable(true);
            }

            @Override
            public void onSubscriptionExpired(int reason)
            {

            }

            @Override
            public void onResult(Survey result)
            {
                showLoading(false);
                showRetry(false);
                showSurvey(result);
            }
        });
    }

    /**
     * For cardio the caller handles completion, so only RESULT_OK is returned. Otherwise the
     * session is marked completed and the trophy screen opens while this activity stays open.
     */
    private void onMarkAsComplete()
    {
        if (getIntent().getBooleanExtra(EXTRA_IS_CARDIO, false))
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
        else
        {
            launchCompleteTrophy();
        }
    }

    private void onYes()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onNo()
    {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onQuit()
    {
        QuitWorkoutActivity.quitWorkout(this, color);
    }

    /**
     * Skipping the survey records an exit timer and returns RESULT_OK with no "exitReason" extra
     * and no quit reason sent to the server.
     */
    @OnClick(R.id.toolbarRightButton)
    public void onToolbarRightButtonClicked()
    {
        NewRelicHelper.addTimer("WorkoutExit", new NewRelicHelper.NewRelicTimer(true, "skip"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture)
    {

    }

    /**
     * One button per survey option, in array order. The toolbar skip button becomes visible only
     * here, so it cannot be pressed before the options exist.
     */
    private void showSurvey(Survey result)
    {
        toolbarRightButton.setVisibility(View.VISIBLE);
        final SurveyOption[] options = result.getSurveyOptions();
        for (SurveyOption option : options)
        {
            final SweatButton button = createButton(option.getBody());
            // The option id is kept as the tag and unboxed by the (long) cast in the listener, so
            // the stored id must box to a Long or that cast throws.
            button.setTag(option.getId());
            button.setOnClickListener(v ->
            {
                logWorkoutQuit((long) button.getTag());
                WorkoutSession.complete();

                //return the option name so we can check it having returned
                setResult(RESULT_OK, new Intent().putExtra("exitReason", option.getBody()));
                finish();
            });

            //add the margin in
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, button.getDefaultHeight());
            layoutParams.topMargin = button.getDefaultVerticalMargin();
            layoutParams.bottomMargin = button.getDefaultVerticalMargin();

            //add button to parent view
            buttonList.addView(button, layoutParams);
        }
    }

    /**
     * Resets the session state to NOT_STARTED and saves it before the quit reason is attached. The
     * same session object, now carrying the reason, is the body of the quit request below.
     */
    private void logWorkoutQuit(long surveyOptionId)
    {
        WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();

        //set state as not started
        workoutSession.setState(WorkoutSession.State.NOT_STARTED);

        //save any progress
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

        //set quit workout reason
        final QuitWorkoutReason quitWorkoutReason = new QuitWorkoutReason();
        quitWorkoutReason.setSurveyType(QUIT_WORKOUT_SURVEY_ID);
        quitWorkoutReason.setSurveyOptionId(surveyOptionId);
        workoutSession.setReason(quitWorkoutReason);

        //send result
        if (workoutSession.isAssessmentWorkout())
        {
            getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .quitAssessmentWorkout(workoutSession.getWorkout().getAssessmentType(), workoutSession).enqueue(new Callback<Void>()
            {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response)
                {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t)
                {

                }
            });
        }
        else
        {
            getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .quitNewWorkout(workoutSession.getWorkout()
                            .getId(), workoutSession).enqueue(new Callback<Void>()
            {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response)
                {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t)
                {

                }
            });
        }

        Workout workout = workoutSession.getWorkout();

        // Analytics event for the quit. Its category is the category name and its other-program
        // field comes from isOtherProgramStatus.
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameQuitWorkout")
                .addField("SWKAppEventParameterId", workout.getId())
                .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
                .addField("SWKAppEventParameterProgramId", workout.getProgram().getId())
                .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
                .addField("SWKAppEventParameterName", workout.getName())
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgramStatus(workout))

                .addField("SWKAppEventParameterElapsed", String.valueOf(workoutSession.getCurrentWorkoutDuration()))
                .build());

        // Same event for Emarsys, which needs a String map, so numbers are converted with
        // String.valueOf. Here the category is the subcategory code name and the other-program
        // value comes from isOtherProgram.
        HashMap<String, String> params = new HashMap<>();
        params.put("SWKAppEventParameterProgram", workout.getProgram().getCodeName());
        params.put("SWKAppEventParameterProgramId", String.valueOf(workout.getProgram().getId()));
        params.put("SWKAppEventParameterCategory", workout.getSubcategory().getCodeName());
        params.put("SWKAppEventParameterName", workout.getName());
        params.put("SWKAppEventParameterId", String.valueOf(workout.getId()));
        params.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
        params.put("SWKAppEventParameterOtherProgram", GlobalWorkout.isOtherProgram(workout));
        params.put("SWKAppEventParameterElapsed", String.valueOf(workoutSession.getCurrentWorkoutDuration()));
        EmarsysHelper.track("SWKAppEventNameQuitWorkout", params);
    }

    @Override
    protected boolean isDeeplinkHandler()
    {
        return true;
    }

    /**
     * Only a confirmed quit from QuitWorkoutActivity is handled here; a cancelled quit falls
     * through to super and leaves this screen open. For example, from the long form with
     * exitReason "Too hard", quitStraightAway opens the today screen carrying "Too hard"; without
     * the long form the same data is passed back to the caller. Every handled branch finishes this
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        //result from the quit workout screen
        if (requestCode == QuitWorkoutActivity.REQUEST_CODE_QUIT && resultCode == RESULT_OK)
        {
            // Cardio callers get RESULT_QUIT, and any exit reason in the data is dropped.
            if (getIntent().getBooleanExtra(EXTRA_IS_CARDIO, false))
            {
                setResult(RESULT_QUIT);
            }
            else if (data != null && data.getStringExtra("exitReason") != null)
            {
                if (isFromLongForm)
                {
                    quitStraightAway(data);
                }
                else
                {
                    setResult(RESULT_OK, data);
                }
            }
            else
            {
                if (isFromLongForm)
                {
                    quitStraightAway(null);
                }
                else
                {
                    setResult(RESULT_OK);
                }
            }
            finish();
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stops music and marks the saved session QUIT. A planner workout returns to the timeline on
     * its saved year, month and day. Otherwise the today screen opens with NEW_TASK and
     * CLEAR_TASK, which clears the workout screens from the back stack, and the exit reason is
     * forwarded when present. With no session, only the music stops.
     */
    private void quitStraightAway(Intent originalIntent)
    {
        ActiveMusicPlayer.stopMusic();
        WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        if (workoutSession != null)
        {
            workoutSession.setState(WorkoutSession.State.QUIT);
            GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);
            if (workoutSession.getPlannerInformation() != null && workoutSession.getPlannerInformation().isFromPlanner())
            {
                //break the hierarchy and launch the planner activity
                TimelineViewActivity.launch(this, workoutSession.getPlannerInformation().getYear(), workoutSession.getPlannerInformation().getMonth(), workoutSession.getPlannerInformation().getDay());
            }
            else if (originalIntent != null && originalIntent.getStringExtra("exitReason") != null)
            {
                startActivity(new Intent(this, NewTodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("exitReason", originalIntent.getStringExtra("exitReason")));
            }
            else
            {
                startActivity(new Intent(this, NewTodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /**
     * Closes the session as completed at the current time in whole seconds (for example 12,345 ms
     * becomes 12 s), and gives the running section the same end time. The phase and section
     * indices from WorkoutConstants must be within the session's lists, or get throws.
     */
    private void launchCompleteTrophy()
    {
        WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        workoutSession.setState(WorkoutSession.State.COMPLETED);

        final long endTime = System.currentTimeMillis() / 1000;
        workoutSession.setEndDate(endTime);
        int selectedPhase = WorkoutConstants.getCurrentPhaseIndex();
        int selectedSection = WorkoutConstants.getCurrentSectionIndex();
        final WorkoutPhaseSession workoutPhaseSession = workoutSession.getRunningPhases()
                .get(selectedPhase);

        final WorkoutSectionSession workoutSectionSession = workoutPhaseSession.getSectionSessions()
                .get(selectedSection);
        workoutSectionSession.setEndDate(endTime);
        Workout workout = workoutSession.getWorkout();

        // Only for workouts that are not section style is the current activity session also given
        // the end time, using the activity index from WorkoutConstants.
        if (!workout.isSectionStyle())
        {
            int currentActivity = WorkoutConstants.getCurrentActivityIndex();
            final WorkoutActivitySession workoutActivitySession = workoutSectionSession.getActivitySessions()
                    .get(currentActivity);
            workoutActivitySession.setEndDate(endTime);
        }
        // Saved before the trophy screen starts, so the completed state and end times are stored
        // by the time it opens.
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

        CompleteTrophyActivity.startFromWorkoutType(this, workout.getId(), "", workout.getSubcategory().getCodeName(), workout.getName(), workout.getTrainerName(), 0, Calendar.getInstance(), true);
    }

    @OnClick(R.id.feedback_button)
    public void onFeedbackButtonClicked()
    {
        WorkoutFeedbackActivity.showWorkoutFeedback(this, color);
    }

    /**
     * The button stays disabled until handleError enables it again, so repeated taps cannot queue
     * overlapping survey requests.
     */
    @OnClick(R.id.retry_button)
    public void onRetryButtonClicked()
    {
        getSurveys();
        retryButton.setClickable(false);
    }

    /**
     * Uses INVISIBLE rather than GONE so the layout keeps its size while swapping between the
     * gauge and the content.
     */
    private void showLoading(boolean show)
    {
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        feedbackTitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        feedBackButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        question.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        icon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        buttonList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Swaps the content for the retry view. It is called with false after a successful load so
     * that a previous failure view is cleared.
     */
    private void showRetry(boolean show)
    {
        retry.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        icon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        question.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        feedbackTitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        feedBackButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        buttonList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.top_back_arrow)
    public void onTopBackPressed()
    {
        onBackPressed();
    }

    /**
     * From the long form, back does nothing and super is not called, so the user has to pick an
     * action. Otherwise back counts as a no answer and returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed()
    {
        if (!isFromLongForm)
        {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
