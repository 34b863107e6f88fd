/*
 * Starter methods put the workout's details and EXTRA_SEND_SESSION into the Intent. onCreate fills
 * the medal layout, taking the program name and the category code from the running session in
 * GlobalWorkout when it has them, and posts the session unless the activity is being recreated.
 * Once the session is recorded, or when there is none, showTrophy reveals the medal and asks the
 * server for the user's details to fill the category's progress bar. categoryCode is shared by
 * onCreate, the category label and that progress lookup. The workout time is worked out in seconds
 * from the session's start, end and pause duration.
 */
package com.evvenix.sweatwithkayla.workout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TrophyShareActivity;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSessionCompleteResult;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.utils.PlannerDataHelper;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The trophy screen of the newer workout player: the completed workout with the time it took.
 * The running session is sent to the server first (completeWorkout), with a retry when that
 * fails.
 */
public class NewCompleteTrophyActivity extends SweatActivity {

    private static final String EXTRA_WORKOUT_ID = "workout_id";
    private static final String EXTRA_PROGRAM = "program";
    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_TRAINER = "trainer";
    private static final String EXTRA_WEEK = "week";
    private static final String EXTRA_TIME = "time";
    private static final String EXTRA_SEND_SESSION = "send_session";

    @BindView(R.id.dashboard_tool_bar) NewToolBar toolBar;
    @BindView(R.id.workout_name) TextView workoutName;
    @BindView(R.id.program_name) TextView programName;
    @BindView(R.id.trainer_name) TextView trainerName;
    @BindView(R.id.progress_bar) RoundCornerProgressBar progressBar;
    @BindView(R.id.category_name) TextView categoryName;
    @BindView(R.id.progress_indicator) TextView progressIndicator;
    @BindView(R.id.medal_image) ImageView medalImageView;
    @BindView(R.id.drop_loading_gauge) DropLoadingGauge drop;
    @BindView(R.id.retry_layout) ConstraintLayout retryLayout;
    @BindView(R.id.new_trophy_root) ViewGroup container;
    @BindView(R.id.medal_layout) ViewGroup medalLayout;
    @BindView(R.id.retry_button) TextView retryButton;
    @BindView(R.id.daily_goal_complete) ViewGroup dailyGoalComplete;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.great_work) TextView greatWork;
    @BindView(R.id.great_work_daily) TextView greatWorkDaily;
    @BindView(R.id.medal_daily) ImageView medalDaily;
    @BindView(R.id.you_just_completed_daily) TextView youJustCompletedDaily;
    @BindView(R.id.goal) TextView goal;
    @BindView(R.id.progress_bar_daily) RoundCornerProgressBar progressBarDaily;
    @BindView(R.id.category_name_daily) TextView categoryNameDaily;
    @BindView(R.id.progress_indicator_daily) TextView progressIndicatorDaily;
    @BindView(R.id.trophie_collected) TextView trophyCollected;
    @BindView(R.id.workout_time) TextView workoutTime;
    @BindView(R.id.sweat_selfie) CardView sweatySelfie;
    @BindView(R.id.share_achivement) CardView shareTrophy;
    @BindView(R.id.share_achivement_daily) CardView shareAchivementDaily;
    @BindView(R.id.workout_time_layout) LinearLayout workoutTimeLayout;
    @BindView(R.id.share_medal) ConstraintLayout shareMedal;
    @BindView(R.id.share_workout_name) TextView shareWorkoutName;
    @BindView(R.id.share_program_name) TextView shareProgramName;
    @BindView(R.id.share_trainer_name) TextView shareTrainerName;
    @BindView(R.id.share_medal_image) ImageView shareMedalImage;
    @BindView(R.id.share_medal_daily) ConstraintLayout shareMedalDaily;
    @BindView(R.id.share_date) TextView shareDate;
    @BindView(R.id.share_great_work_daily) TextView shareGreatWorkDaily;
    @BindView(R.id.share_medal_daily_image) ImageView shareMedalDailyImage;
    @BindView(R.id.share_goal) TextView shareGoal;
    @BindView(R.id.share_workout_time_layout) LinearLayout shareWorkoutTimeLayout;
    @BindView(R.id.share_workout_time) TextView shareWorkoutTime;
    @BindView(R.id.spaceBottom) View spacingBottom;

    /**
     * Compared, ignoring case, with each progress entry's category code name. It falls back to the
     * category extra when the running session has no category.
     */
    private String categoryCode;

    /**
     * The trophy of the running workout just finished: its session is sent first, as by
     * completeWorkout.
     */
    public static void startFromWorkoutType(Activity activity, long workoutId, String programName, String workoutType, String workoutName,
                                            String trainerName, int week, Calendar completedAt, boolean newTask) {
        // This starter always sets EXTRA_SEND_SESSION, so the trophy waits for the server.
        Intent intent = new Intent(activity, NewCompleteTrophyActivity.class)
                .putExtra(EXTRA_WORKOUT_ID, workoutId)
                .putExtra(EXTRA_PROGRAM, programName)
                .putExtra(EXTRA_CATEGORY, workoutType)
                .putExtra(EXTRA_NAME, workoutName)
                .putExtra(EXTRA_TRAINER, trainerName)
                .putExtra(EXTRA_WEEK, week)
                .putExtra(EXTRA_TIME, completedAt.getTimeInMillis())
                .putExtra(EXTRA_SEND_SESSION, true);
        if (newTask) {
            // CLEAR_TOP together with NEW_TASK removes the activities above an existing instance
            // in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Ends the running session of workout and shows its trophy once the server has recorded it.
     */
    public static void completeWorkout(Activity activity, Workout workout) {
        // The time is taken when the screen is started, and there is no week, so the program line
        // has no suffix.
        activity.startActivity(new Intent(activity, NewCompleteTrophyActivity.class)
                .putExtra(EXTRA_WORKOUT_ID, workout.getId())
                .putExtra(EXTRA_PROGRAM, workout.getProgram() == null ? null : workout.getProgram().getProgramName())
                .putExtra(EXTRA_CATEGORY, workout.getCategory() == null ? null : workout.getCategory().getName())
                .putExtra(EXTRA_NAME, workout.getName())
                .putExtra(EXTRA_TRAINER, workout.getTrainerName())
                .putExtra(EXTRA_TIME, System.currentTimeMillis())
                .putExtra(EXTRA_SEND_SESSION, true));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_complete_trophy_activity);
        ButterKnife.bind(this);
        toolBar.setRightText(getString(R.string.done), Color.BLACK);
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onRightTextPressed() {
                close();
            }
        });
        retryButton.setOnClickListener(v -> sendSession());
        // Both cards open the same share screen.
        shareTrophy.setOnClickListener(v -> share());
        sweatySelfie.setOnClickListener(v -> share());

        Intent intent = getIntent();
        String name = intent.getStringExtra(EXTRA_NAME);
        String program = intent.getStringExtra(EXTRA_PROGRAM);
        // The workout screens hand on an empty program name; the running session's workout has it.
        WorkoutSession running = GlobalWorkout.getNewActiveWorkoutSession();
        if (TextUtils.isEmpty(program) && running != null && running.getWorkout() != null && running.getWorkout().getProgram() != null) {
            program = running.getWorkout().getProgram().getProgramName();
        }
        // The session's category code is preferred over the category extra, because the code is
        // what the switch in categoryLabel and the progress lookup match on.
        categoryCode = running != null && running.getWorkout() != null && running.getWorkout().getCategory() != null
                ? running.getWorkout().getCategory().getCodeName() : intent.getStringExtra(EXTRA_CATEGORY);
        int week = intent.getIntExtra(EXTRA_WEEK, 0);
        String when = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis())));
        dailyGoalComplete.setVisibility(View.GONE);
        greatWork.setText(R.string.trophy_great_work);
        workoutName.setText(name);
        // For example, program "P" with week 2 shows "P • " followed by the trophy_week string for
        // 2. Otherwise the program is shown as it is.
        programName.setText(week > 0 && !TextUtils.isEmpty(program) ? program + " • " + getString(R.string.trophy_week, week) : program);
        trainerName.setText(intent.getStringExtra(EXTRA_TRAINER));
        categoryName.setText(categoryLabel(categoryCode));
        date.setText(when);
        shareWorkoutName.setText(name);
        shareProgramName.setText(program);
        shareTrainerName.setText(intent.getStringExtra(EXTRA_TRAINER));
        shareDate.setText(when);
        // A session that has no end date yet is timed up to now here, and sendSession times it
        // again after setting the end date.
        bindWorkoutTime(GlobalWorkout.getNewActiveWorkoutSession());

        // Any recreation skips the send and shows the trophy, whether or not the first request
        // finished.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_SEND_SESSION, false)) {
            sendSession();
        } else {
            showTrophy();
        }
    }

    /**
     * The time between the session's start and end, less its pauses; hidden without a session.
     */
    private void bindWorkoutTime(WorkoutSession session) {
        // A start date of 0 or less is treated as no session, and both time rows are hidden.
        if (session == null || session.getStartDate() <= 0) {
            workoutTimeLayout.setVisibility(View.GONE);
            shareWorkoutTimeLayout.setVisibility(View.GONE);
            return;
        }
        // All values are epoch seconds. For example, start 1000, end 3700 and pause 300 give 3700
        // − 1000 − 300 = 2400 seconds to format.
        long end = session.getEndDate() > 0 ? session.getEndDate() : System.currentTimeMillis() / 1000;
        // Math.max keeps a pause longer than the session from showing a negative time.
        String time = WorkoutTimeFormat.time((int) Math.max(0, end - session.getStartDate() - (long) session.getPauseDuration()));
        workoutTime.setText(time);
        shareWorkoutTime.setText(time);
    }

    private void showTrophy() {
        drop.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        medalLayout.setVisibility(View.VISIBLE);
        // Every call, including the one after a successful retry, starts a new user-details
        // request.
        loadCategoryProgress();
    }

    /**
     * The category as the app's strings name it; another code name as it is.
     */
    private String categoryLabel(String code) {
        // A null code is switched on as "" to avoid an exception, but the default branch still
        // returns the original code, which can be null.
        switch (code == null ? "" : code) {
            case "resistance":
                return getString(R.string.resistance);
            case "cardio":
                return getString(R.string.cardio);
            case "recovery":
                return getString(R.string.recovery);
            case "challenge":
                return getString(R.string.challenge);
            default:
                return code;
        }
    }

    /**
     * Fills the category's bar with the member's progress in it this week ("2 of 3"), as the
     * server counts it once it has the session.
     */
    private void loadCategoryProgress() {
        getRetrofit().create(Apis.Users.class).getUserDetails().enqueue(new NetworkCallback<User>(this) {
            @Override
            public void onResult(User user) {
                // The loop does not stop at the first match, so if several entries match, the last
                // one sets the bar. A null categoryCode matches nothing.
                for (ProgressToday progress : user.getProgress()) {
                    if (progress.getCategoryCodeName().equalsIgnoreCase(categoryCode)) {
                        progressBar.setMax(progress.getTotal());
                        progressBar.setProgress(progress.getCompleted());
                        // For example, completed 2 of total 3 shows "2", the of string, and "3".
                        progressIndicator.setText(progress.getCompleted() + " " + getString(R.string.of) + " " + progress.getTotal());
                    }
                }
            }

            // On failure the bar keeps its layout state, and the trophy stays shown.
            @Override
            public void handleError(ApiError error) {
            }
        });
    }

    private void sendSession() {
        WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
        if (session == null) {
            showTrophy();
            return;
        }
        session.setState(WorkoutSession.State.COMPLETED);
        // The end date is in epoch seconds and is kept if already set, so a retry posts the same
        // end time.
        if (session.getEndDate() <= 0) {
            session.setEndDate(System.currentTimeMillis() / 1000);
        }
        GlobalWorkout.saveNewActiveWorkoutSession(session);
        // Times the workout again now that the end date is fixed, so the shown time stops at the
        // end.
        bindWorkoutTime(session);
        medalLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        drop.setVisibility(View.VISIBLE);
        // The workout id defaults to 0 when the Intent has none.
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .completeNewWorkout(getIntent().getLongExtra(EXTRA_WORKOUT_ID, 0), session)
                .enqueue(new NetworkCallback<WorkoutSessionCompleteResult>(this) {
                    @Override
                    public void onResult(WorkoutSessionCompleteResult result) {
                        // Clears the stored workout and the global session, then refreshes the
                        // planner's events before showing the trophy.
                        WorkoutConstants.clearWorkoutState();
                        GlobalWorkout.setWorkoutSession(null);
                        PlannerDataHelper.getInstance(getApplication()).refreshEventData();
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

    private void showRetry() {
        drop.setVisibility(View.GONE);
        medalLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the trophy's share screen (Facebook, Instagram, camera roll, messages) with the
     * workout, its program and the time it took.
     */
    private void share() {
        // The values are read from the views at tap time: the program comes from the share view,
        // so it has no week suffix, and the trophy text is the shown workout time.
        startActivity(new Intent(this, TrophyShareActivity.class)
                .putExtra(TrophyShareActivity.EXTRA_WORKOUT_NAME, workoutName.getText().toString())
                .putExtra(TrophyShareActivity.EXTRA_PROGRAM_NAME, shareProgramName.getText().toString())
                .putExtra(TrophyShareActivity.EXTRA_COLOR, getResources().getColor(R.color.sweat_pink))
                .putExtra(TrophyShareActivity.EXTRA_TROPHY, R.drawable.trophy_icon_tick)
                .putExtra(TrophyShareActivity.EXTRA_TROPHY_TEXT, workoutTime.getText().toString()));
    }

    /**
     * Done and back both go to the dashboard first and then finish this activity.
     */
    private void close() {
        restartToDashboard();
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
