/*
 * Starter methods pack the trophy's data into Intent extras under the EXTRA_* keys, and EXTRA_MODE
 * chooses between a workout trophy and a daily-goal trophy. onCreate reads the mode. A daily goal
 * fills the daily layout. A workout fills the medal layout, either from a log screen's bundles or
 * from the flat extras. When EXTRA_SEND_SESSION is set, sendSession marks the session held in
 * GlobalWorkout completed and posts it, switching between the loading, retry and trophy views. The
 * Done button and back both return to the dashboard.
 */
package com.evvenix.sweatwithkayla.workout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSessionCompleteResult;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The trophy screen: for a completed workout (its name, program, trainer and completion date), or
 * for a reached daily goal (steps, water or distance). A workout session that has just ended is
 * sent to the server from here first; the trophy shows once it is recorded, with a retry when
 * that fails.
 */
public class CompleteTrophyActivity extends SweatActivity {

    /**
     * Also read as a key inside the workoutData bundle, which bindWorkout reads with the same keys
     * as the flat extras.
     */
    public static final String EXTRA_NAME = "name";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_WORKOUT_ID = "workout_id";
    private static final String EXTRA_PROGRAM = "program";
    private static final String EXTRA_TRAINER = "trainer";
    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_WEEK = "week";
    private static final String EXTRA_TIME = "time";
    private static final String EXTRA_COLOR = "color";
    private static final String EXTRA_GOAL = "goal";
    private static final String EXTRA_ACHIEVEMENT_COUNT = "achievement_count";
    private static final String EXTRA_METRIC = "metric";
    private static final String EXTRA_CURRENT_VALUE = "current_value";
    private static final String EXTRA_SEND_SESSION = "send_session";
    /**
     * When present, this bundle replaces the flat extras as the source of name, program, trainer,
     * category and week; it must use the same key strings.
     */
    private static final String EXTRA_WORKOUT_DATA = "workout_data";
    /**
     * Only its EXTRA_TIME entry is read.
     */
    private static final String EXTRA_TROPHY_DATA = "trophy_data";
    private static final String STATE_SESSION_SENT = "session_sent";

    /**
     * Also the mode used when an Intent carries no EXTRA_MODE.
     */
    private static final int MODE_WORKOUT = 0;
    private static final int MODE_DAILY_GOAL = 1;

    /**
     * Becomes true only in the success callback of sendSession. It is written to the saved state
     * so that a recreated screen shows the trophy instead of posting the session again.
     */
    private boolean sessionSent;

    @BindView(R.id.dashboard_tool_bar) NewToolBar toolBar;
    @BindView(R.id.complete_time) TextView completeTime;
    @BindView(R.id.workout_name) TextView workoutName;
    @BindView(R.id.program_name) TextView programName;
    @BindView(R.id.trainer_name) TextView trainerName;
    @BindView(R.id.progress_bar_wrap) View progressBarLayout;
    @BindView(R.id.progress_bar) RoundCornerProgressBar progressBar;
    @BindView(R.id.category_name) TextView categoryName;
    @BindView(R.id.progress_indicator) TextView progressIndicator;
    @BindView(R.id.medal_image) ImageView medalImageView;
    @BindView(R.id.drop_loading_gauge) DropLoadingGauge drop;
    @BindView(R.id.retry_layout) ConstraintLayout retryLayout;
    @BindView(R.id.new_trophy_root) ViewGroup container;
    @BindView(R.id.medal_layout) NestedScrollView medalLayout;
    @BindView(R.id.retry_button) TextView retryButton;
    @BindView(R.id.daily_goal_complete) ViewGroup dailyGoalComplete;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.great_work_daily) TextView greatWorkDaily;
    @BindView(R.id.medal_daily) ImageView medalDaily;
    @BindView(R.id.you_just_completed_daily) TextView youJustCompletedDaily;
    @BindView(R.id.goal) TextView goal;
    @BindView(R.id.progress_bar_daily) RoundCornerProgressBar progressBarDaily;
    @BindView(R.id.category_name_daily) TextView categoryNameDaily;
    @BindView(R.id.summary_list) RecyclerView summaryList;
    @BindView(R.id.workout_summary) View workoutSummary;
    @BindView(R.id.share_buttons) View shareButtons;
    @BindView(R.id.progress_indicator_daily) TextView progressIndicatorDaily;
    @BindView(R.id.trophie_collected) TextView trophyCollected;
    @BindView(R.id.share_achivement_daily) CardView shareAchivementDaily;
    @BindView(R.id.share_medal) ConstraintLayout shareMedal;
    @BindView(R.id.share_complete_time) TextView shareCompleteTime;
    @BindView(R.id.share_workout_name) TextView shareWorkoutName;
    @BindView(R.id.share_program_name) TextView shareProgramName;
    @BindView(R.id.share_trainer_name) TextView shareTrainerName;
    @BindView(R.id.share_medal_image) ImageView shareMedalImage;
    @BindView(R.id.share_medal_daily) ConstraintLayout shareMedalDaily;
    @BindView(R.id.share_date) TextView shareDate;
    @BindView(R.id.share_great_work_daily) TextView shareGreatWorkDaily;
    @BindView(R.id.share_medal_daily_image) ImageView shareMedalDailyImage;
    @BindView(R.id.share_goal) TextView shareGoal;

    // ---- Starters ----

    /**
     * Trophy of a reached daily metric goal (metric is "STEPS", "WATER" or "DISTANCE").
     */
    public static void start(Context context, int color, String title, String goal, long time, int achievementCount, String metric) {
        // currentValue is passed as null, so the goal text is shown alone.
        context.startActivity(dailyGoalIntent(context, color, title, goal, time, achievementCount, metric, null));
    }

    /**
     * Trophy of a logged past workout; both bundles come from the log screen.
     */
    public static void start(Activity activity, Bundle workoutData, Bundle trophyData) {
        // No EXTRA_SEND_SESSION is put, so onCreate shows the trophy at once without contacting
        // the server.
        activity.startActivity(new Intent(activity, CompleteTrophyActivity.class)
                .putExtra(EXTRA_MODE, MODE_WORKOUT)
                .putExtra(EXTRA_WORKOUT_DATA, workoutData)
                .putExtra(EXTRA_TROPHY_DATA, trophyData));
    }

    /**
     * Trophy of the workout session that has just ended; the session is sent to the server first.
     */
    public static void start(Activity activity, long workoutId, String programCodeName, String workoutName, Category category, Calendar completedAt) {
        // completedAt must be non-null. There is no trainer or week extra, so the trainer line is
        // empty and the program has no week suffix.
        activity.startActivity(new Intent(activity, CompleteTrophyActivity.class)
                .putExtra(EXTRA_MODE, MODE_WORKOUT)
                .putExtra(EXTRA_WORKOUT_ID, workoutId)
                .putExtra(EXTRA_PROGRAM, programCodeName)
                .putExtra(EXTRA_NAME, workoutName)
                .putExtra(EXTRA_CATEGORY, category == null ? null : category.getName())
                .putExtra(EXTRA_TIME, completedAt.getTimeInMillis())
                .putExtra(EXTRA_SEND_SESSION, true));
    }

    public static void startFromDailyGoal(Context context, int color, String title, String goal, long time, int achievementCount) {
        context.startActivity(dailyGoalIntent(context, color, title, goal, time, achievementCount, null, null));
    }

    /**
     * metric is "step" or "water"; currentValue is what was reached, shown beside the goal.
     */
    public static void startFromDailyGoal(Context context, int color, String title, String goal, long time, int achievementCount, String metric, String currentValue) {
        context.startActivity(dailyGoalIntent(context, color, title, goal, time, achievementCount, metric, currentValue));
    }

    /**
     * Shared builder for every daily-goal starter. Null metric and currentValue are stored as null
     * extras. A non-empty currentValue is later shown before the goal, as "current / goal".
     */
    private static Intent dailyGoalIntent(Context context, int color, String title, String goal, long time, int achievementCount, String metric, String currentValue) {
        return new Intent(context, CompleteTrophyActivity.class)
                .putExtra(EXTRA_MODE, MODE_DAILY_GOAL)
                .putExtra(EXTRA_COLOR, color)
                .putExtra(EXTRA_NAME, title)
                .putExtra(EXTRA_GOAL, goal)
                .putExtra(EXTRA_TIME, time)
                .putExtra(EXTRA_ACHIEVEMENT_COUNT, achievementCount)
                .putExtra(EXTRA_METRIC, metric)
                .putExtra(EXTRA_CURRENT_VALUE, currentValue);
    }

    /**
     * This starter sets no EXTRA_SEND_SESSION, so the trophy shows without the session being
     * posted.
     */
    public static void startFromWorkoutType(Activity activity, long workoutId, String programName, String workoutType, String workoutName,
                                            String trainerName, int week, Calendar completedAt, boolean newTask) {
        activity.startActivity(intentFromWorkoutType(activity, workoutId, programName, workoutType, workoutName, trainerName, week, completedAt, newTask));
    }

    /**
     * newTask clears the workout screens below the trophy, so going back leaves the workout.
     */
    public static Intent intentFromWorkoutType(Activity activity, long workoutId, String programName, String workoutType, String workoutName,
                                               String trainerName, int week, Calendar completedAt, boolean newTask) {
        // A week above 0 later adds the week to the program line.
        Intent intent = new Intent(activity, CompleteTrophyActivity.class)
                .putExtra(EXTRA_MODE, MODE_WORKOUT)
                .putExtra(EXTRA_WORKOUT_ID, workoutId)
                .putExtra(EXTRA_PROGRAM, programName)
                .putExtra(EXTRA_CATEGORY, workoutType)
                .putExtra(EXTRA_NAME, workoutName)
                .putExtra(EXTRA_TRAINER, trainerName)
                .putExtra(EXTRA_WEEK, week)
                .putExtra(EXTRA_TIME, completedAt.getTimeInMillis());
        if (newTask) {
            // CLEAR_TOP together with NEW_TASK removes the activities above an existing instance
            // in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Ends the running session of workout and shows its trophy once the server has it.
     */
    public static void completeWorkout(Activity activity, Workout workout) {
        // The completion time is taken when the screen is started, not from the session, and no
        // week is passed.
        activity.startActivity(new Intent(activity, CompleteTrophyActivity.class)
                .putExtra(EXTRA_MODE, MODE_WORKOUT)
                .putExtra(EXTRA_WORKOUT_ID, workout.getId())
                .putExtra(EXTRA_PROGRAM, workout.getProgram() == null ? null : workout.getProgram().getProgramName())
                .putExtra(EXTRA_NAME, workout.getName())
                .putExtra(EXTRA_TRAINER, workout.getTrainerName())
                .putExtra(EXTRA_CATEGORY, workout.getCategory() == null ? null : workout.getCategory().getName())
                .putExtra(EXTRA_TIME, System.currentTimeMillis())
                .putExtra(EXTRA_SEND_SESSION, true));
    }

    // ---- Screen ----

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_trophy_activity);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        toolBar.setRightText(getString(R.string.done), Color.BLACK);
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onRightTextPressed() {
                close();
            }
        });
        retryButton.setOnClickListener(v -> sendSession());
        // The share text is read when the button is tapped, so it uses whatever bindWorkout or
        // showDailyGoal has put in the view.
        shareButtons.setOnClickListener(v -> share(workoutName.getText()));
        shareAchivementDaily.setOnClickListener(v -> share(categoryNameDaily.getText()));

        // A missing mode extra falls through to the workout branch.
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_WORKOUT) == MODE_DAILY_GOAL) {
            showDailyGoal();
        } else {
            bindWorkout();
            // The session is posted only when the starter asked for it and the saved state does
            // not record that the server already has it.
            if (getIntent().getBooleanExtra(EXTRA_SEND_SESSION, false)
                    && (savedInstanceState == null || !savedInstanceState.getBoolean(STATE_SESSION_SENT, false))) {
                sendSession();
            } else {
                showTrophy();
            }
        }
    }

    private void showDailyGoal() {
        Intent intent = getIntent();
        // sweat_pink is used when the starter gave no color.
        int color = intent.getIntExtra(EXTRA_COLOR, getResources().getColor(R.color.sweat_pink));
        // The time defaults to now and is formatted as a long date in the device's locale.
        String when = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis())));
        String goalText = intent.getStringExtra(EXTRA_GOAL);
        String currentValue = intent.getStringExtra(EXTRA_CURRENT_VALUE);
        // For example, currentValue "8,000" with goal "10,000" gives "8,000 / 10,000". A null or
        // empty currentValue leaves the goal alone.
        if (!TextUtils.isEmpty(currentValue)) {
            goalText = currentValue + " / " + goalText;
        }
        medalLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        dailyGoalComplete.setVisibility(View.VISIBLE);
        greatWorkDaily.setText(R.string.trophy_great_work);
        youJustCompletedDaily.setText(R.string.trophy_daily_goal_reached);
        categoryNameDaily.setText(intent.getStringExtra(EXTRA_NAME));
        categoryNameDaily.setTextColor(color);
        goal.setText(goalText);
        date.setText(when);
        progressBarDaily.setProgressColor(color);
        // Max and progress are both 1, so the bar is always full and matches the fixed "100%",
        // because the goal has been reached.
        progressBarDaily.setMax(1f);
        progressBarDaily.setProgress(1f);
        progressIndicatorDaily.setText("100%");
        // The trophy being shown is counted on top of the count passed in: 4 gives 5, and a
        // missing extra gives 1.
        trophyCollected.setText(getString(R.string.trophy_collected_count, intent.getIntExtra(EXTRA_ACHIEVEMENT_COUNT, 0) + 1));
        medalDaily.setColorFilter(color);
        shareGreatWorkDaily.setText(R.string.trophy_great_work);
        shareGoal.setText(goalText);
        shareDate.setText(when);
        shareMedalDailyImage.setColorFilter(color);
    }

    private void bindWorkout() {
        Intent intent = getIntent();
        Bundle workoutData = intent.getBundleExtra(EXTRA_WORKOUT_DATA);
        // extras can be null only when the Intent has no extras at all, which is why each read
        // below checks it.
        Bundle extras = workoutData != null ? workoutData : intent.getExtras();
        String name = extras == null ? null : extras.getString(EXTRA_NAME);
        String program = extras == null ? null : extras.getString(EXTRA_PROGRAM);
        String trainer = extras == null ? null : extras.getString(EXTRA_TRAINER);
        String category = extras == null ? null : extras.getString(EXTRA_CATEGORY);
        int week = extras == null ? 0 : extras.getInt(EXTRA_WEEK, 0);
        // A logged past workout's time is in its trophy bundle.
        Bundle trophyData = intent.getBundleExtra(EXTRA_TROPHY_DATA);
        // The order of sources is the trophy bundle's time, then the flat time extra, then now.
        long time = trophyData != null ? trophyData.getLong(EXTRA_TIME, System.currentTimeMillis()) : intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis());
        String when = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(time));

        dailyGoalComplete.setVisibility(View.GONE);
        workoutName.setText(name);
        // For example, program "P" with week 3 shows "P • " followed by the trophy_week string for
        // 3. With no program, or with week 0 or below, the program is shown as it is.
        programName.setText(week > 0 && !TextUtils.isEmpty(program) ? program + " • " + getString(R.string.trophy_week, week) : program);
        trainerName.setText(trainer);
        categoryName.setText(category);
        completeTime.setText(when);
        progressBarLayout.setVisibility(View.GONE);
        shareWorkoutName.setText(name);
        // The share card gets the program without the week suffix.
        shareProgramName.setText(program);
        shareTrainerName.setText(trainer);
        shareCompleteTime.setText(when);
    }

    /**
     * showTrophy, showLoading and showRetry each leave exactly one of the medal, loading gauge and
     * retry views visible.
     */
    private void showTrophy() {
        drop.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        medalLayout.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        medalLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        drop.setVisibility(View.VISIBLE);
    }

    private void showRetry() {
        drop.setVisibility(View.GONE);
        medalLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the running session completed and sends it; the stored workout state is cleared once
     * the server has it.
     */
    private void sendSession() {
        WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
        // Defaults to 0 when the starter gave no workout id.
        long workoutId = getIntent().getLongExtra(EXTRA_WORKOUT_ID, 0);
        // Without a running session there is nothing to post, so the trophy is shown directly.
        if (session == null) {
            showTrophy();
            return;
        }
        session.setState(WorkoutSession.State.COMPLETED);
        // The end date is in epoch seconds. An end date that is already set is kept, so a retry
        // posts the same end time.
        if (session.getEndDate() <= 0) {
            session.setEndDate(System.currentTimeMillis() / 1000);
        }
        // The completed session is stored before the request, so a retry through the button reads
        // it back with the same state and end date.
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        showLoading();
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .completeNewWorkout(workoutId, session)
                .enqueue(new NetworkCallback<WorkoutSessionCompleteResult>(this) {
                    @Override
                    public void onResult(WorkoutSessionCompleteResult result) {
                        // On success the stored workout state and the global session are cleared,
                        // so a later sendSession finds no session and only shows the trophy.
                        sessionSent = true;
                        WorkoutConstants.clearWorkoutState();
                        GlobalWorkout.setWorkoutSession(null);
                        showTrophy();
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        // An expired subscription is handled like any other failure: the retry
                        // layout is shown.
                        showRetry();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        showRetry();
                    }
                });
    }

    private void share(CharSequence what) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.trophy_share_text, what));
        // The chooser lets the user pick the receiving app for the plain-text message.
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    /**
     * Logged by the invite dialog when it is shown over this screen.
     */
    public void logInviteFriends() {
        // Logs the invite event with the event name and the source parameter given in the builder.
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameInviteFriends")
                .addField("SWKAppEventParameterSource", "workout_complete")
                .build());
    }

    private void close() {
        // Every way off this screen goes to the dashboard first and then finishes this activity.
        restartToDashboard();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SESSION_SENT, sessionSent);
    }

    @Override
    public void onBackPressed() {
        // Back from the trophy goes to the dashboard rather than into the finished workout.
        close();
    }
}
