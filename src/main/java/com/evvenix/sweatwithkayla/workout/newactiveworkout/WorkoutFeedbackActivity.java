/*
 * Shows a screen where a user quitting a workout types a reason and submits it. The submit button
 * is enabled only while the text field is non-empty. Submitting marks the shared active session as
 * not started and attaches the typed text as a quit reason. It then sends the session to one of
 * two quit endpoints, chosen by whether the workout has an assessment type. Analytics for the quit
 * are logged once the request is queued. On success a completion screen opens, and when it returns
 * this screen finishes with RESULT_OK; on every other path the result stays RESULT_CANCELED, set
 * at the start of onCreate.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.QuitWorkoutReason;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatEditText;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class WorkoutFeedbackActivity extends SweatActivity {

    /**
     * Request code used by showWorkoutFeedback, so the calling activity can match this screen's
     * result.
     */
    private static final int REQUEST_WORKOUT_FEEDBACK = 1333;

    private static final String EXTRA_COLOR = "color";
    public static final String QUIT_WORKOUT_SURVEY_TYPE = "quit_workout";

    @BindView(R.id.back)
    AppCompatImageView back;

    @BindView(R.id.feedback)
    SweatEditText feedback;

    @BindView(R.id.submit)
    View submitButton;

    @BindView(R.id.submit_text)
    SweatTextView submitText;

    @BindView(R.id.submit_progress)
    DropLoadingGauge submitProgress;

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Started for result, so the caller's onActivityResult sees RESULT_OK only after a successful
     * quit and the completion screen. The color tints the back arrow and the enabled submit
     * button.
     */
    public static void showWorkoutFeedback(Activity activity, int color) {
        activity.startActivityForResult(new Intent(activity, WorkoutFeedbackActivity.class).putExtra(EXTRA_COLOR, color), REQUEST_WORKOUT_FEEDBACK);
    }

    private int color;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else so that leaving by back, or by any path other than a completed
        // quit, reports cancel to the caller.
        setResult(Activity.RESULT_CANCELED);

        setContentView(R.layout.activity_workout_feedback);

        // Must come before any use of the bound fields below, which are null until binding.
        ButterKnife.bind(this);
        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, Color.WHITE);

        // Falls back to the pink color resource when the caller passed no color extra.
        color = getIntent().getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));

        // Sets the starting state, because the text watcher fires only on changes. For example, an
        // empty field gives a grey, disabled button.
        enableSubmitButton(!TextUtils.isEmpty(feedback.getText().toString()));

        ImageViewCompat.setImageTintList(back, StateListCreator.createColor(color));

        feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit. Typing one character enables the button, and deleting the
                // last character disables it again.
                enableSubmitButton(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void enableSubmitButton(boolean enabled) {
        // Rebuilds the background on each call, with the screen color when enabled or a grey when
        // disabled, both using the 5dp dimension.
        submitButton.setBackground(StateListCreator.createButtonBackground(enabled ? color : getResources().getColor(R.color.disabled_button_grey), getResources().getDimension(R.dimen.dimen_5dp)));
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Starts a timer named WorkoutExit tagged feedback. The error path below logs under the
        // same name.
        NewRelicHelper.addTimer("WorkoutExit", new NewRelicHelper.NewRelicTimer(true, "feedback"));
        // Hides the label and shows the progress gauge. Only the error callback hides it again,
        // because success leads on to the completion screen.
        showProgress(true);
        logWorkoutQuit();
    }

    private void logWorkoutQuit() {
        WorkoutSession workoutSession = GlobalWorkout.getNewActiveWorkoutSession();
        // The state is changed and saved before the request is sent, so the stored session is no
        // longer running even if the request then fails.
        workoutSession.setState(WorkoutSession.State.NOT_STARTED);
        GlobalWorkout.saveNewActiveWorkoutSession(workoutSession);

        String assessmentType = workoutSession.getWorkout().getAssessmentType();

        QuitWorkoutReason quitWorkoutReason = new QuitWorkoutReason();
        quitWorkoutReason.setSurveyType(QUIT_WORKOUT_SURVEY_TYPE);
        quitWorkoutReason.setCustomAnswer(feedback.getText().toString());
        workoutSession.setReason(quitWorkoutReason);

        Call<Void> call;
        // An empty assessment type, for example null or "", calls quitNewWorkout keyed by workout
        // id. Any other value calls quitAssessmentWorkout keyed by that type.
        if (TextUtils.isEmpty(assessmentType)) {
            call = getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .quitNewWorkout(workoutSession.getWorkout().getId(), workoutSession);
        } else {
            call = getRetrofit().create(Apis.UserWorkoutProgram.class)
                    .quitAssessmentWorkout(assessmentType, workoutSession);
        }

        call.enqueue(new NetworkCallback<Void>(this) {
            @Override
            public void onResult(Void response) {
                // Completes the session first, then opens the completion screen in the same color.
                // Its return is handled in onActivityResult.
                WorkoutSession.complete();

                CompleteActivity.showFeedbackComplete(WorkoutFeedbackActivity.this, color);
            }

            @Override
            public void handleError(ApiError error) {
                // On failure the error is logged and the progress indicator is hidden. No result
                // other than the initial cancel is set.
                NewRelicHelper.logWorkoutExitEvent("WorkoutExit", null, error.getMessage());
                showProgress(false);
            }

            @Override
            public void onSubscriptionExpired(int statusCode) {

            }
        });
        // Runs straight after enqueue, not inside the callback, so the quit is tracked whether or
        // not the request succeeds. Elapsed is the session's current duration written as a string.
        Workout workout = workoutSession.getWorkout();
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameQuitWorkout")
                .addField("SWKAppEventParameterId", workout.getId())
                .addField("SWKAppEventParameterProgram", workout.getProgram().getCodeName())
                .addField("SWKAppEventParameterProgramId", workout.getProgram().getId())
                .addField("SWKAppEventParameterCategory", workout.getCategory().getName())
                .addField("SWKAppEventParameterName", workout.getName())
                .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                .addField("SWKAppEventParameterOtherProgram", workout.isOtherProgram() ? "Yes" : "No")
                .addField("SWKAppEventParameterElapsed", String.valueOf(workoutSession.getCurrentWorkoutDuration()))
                .build());
        Map<String, String> map = new HashMap<>();
        map.put("SWKAppEventParameterProgram", workout.getProgram().getCodeName());
        map.put("SWKAppEventParameterProgramId", String.valueOf(workout.getProgram().getId()));
        // This map takes the subcategory code name for the category, while the event above uses
        // the category name.
        map.put("SWKAppEventParameterCategory", workout.getSubcategory().getCodeName());
        map.put("SWKAppEventParameterName", workout.getName());
        map.put("SWKAppEventParameterId", String.valueOf(workout.getId()));
        map.put("SWKAppEventParameterWeek", String.valueOf(GlobalUser.getUser().getWeek()));
        map.put("SWKAppEventParameterOtherProgram", workout.isOtherProgram() ? "Yes" : "No");
        map.put("SWKAppEventParameterElapsed", String.valueOf(workoutSession.getCurrentWorkoutDuration()));
        EmarsysHelper.track("SWKAppEventNameQuitWorkout", map);
    }



    private void showProgress(boolean show) {
        // INVISIBLE rather than GONE keeps both views' space in the layout, so the button does not
        // resize while switching.
        submitText.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        submitProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the completion screen opened after a successful quit
        if (requestCode == CompleteActivity.REQUEST_CODE_FEEDBACK_COMPLETE) {
            // The completion screen's own result code is not checked; any return from it counts as
            // a finished quit.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
