/*
 * Lists the challenges the user completed, split into those finished within the last seven days
 * and earlier ones. onCreate shows the current program's image, or hides the image area when there
 * is no program, and then loadHistory fetches the first page of challenges. showHistory sorts each
 * summary into one of two lists by completion time and hides any empty section heading. Each row
 * opens the workout's overview, attributed to the challenges item.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The challenges the user has done: those of the last seven days first, then the earlier ones.
 * Tapping one opens its overview.
 */
public class ChallengeHistoryActivity extends SweatActivity {
    /**
     * Passed both as the dashboard item and to the attribution when a row opens a workout.
     */
    private static final String DASHBOARD_ITEM = "challenges";
    /**
     * Only page 1 is requested, so at most 50 challenges are shown.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    NewToolBar toolBar;
    @BindView(R.id.progress_container)
    View progressContainer;
    @BindView(R.id.progress)
    DropLoadingGauge progress;
    @BindView(R.id.image_container)
    View imageContainer;
    @BindView(R.id.trainer_image)
    AppCompatImageView trainerImage;
    @BindView(R.id.description)
    SweatTextView description;
    @BindView(R.id.completed_last_week_text)
    SweatTextView completedLastWeekText;
    @BindView(R.id.completed_last_week_list)
    LinearLayout completedLastWeekList;
    @BindView(R.id.previously_completed_text)
    SweatTextView previouslyCompletedText;
    @BindView(R.id.previously_completed_list)
    LinearLayout previouslyCompletedList;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChallengeHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_history_activity);
        ButterKnife.bind(this);
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                finish();
            }
        });
        Program program = GlobalUser.getUser() == null ? null : GlobalUser.getUser().getProgram();
        if (program != null) {
            Images.loadImage(program.getImage(), trainerImage, Images.TRANSPARENT_DEFAULT);
        } else {
            imageContainer.setVisibility(View.GONE);
        }
        loadHistory();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    private void loadHistory() {
        progressContainer.setVisibility(View.VISIBLE);
        NetworkUtils.getRetrofit().create(Apis.WorkoutChallenge.class).getHistory(1, PAGE_SIZE).enqueue(new Callback<List<WorkoutSummary>>() {
            @Override
            public void onResponse(Call<List<WorkoutSummary>> call, Response<List<WorkoutSummary>> response) {
                // The answer can arrive after the screen started closing; its views are then left
                // untouched.
                if (isFinishing()) {
                    return;
                }
                progressContainer.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    showHistory(response.body());
                } else {
                    // A non-success response, or a successful one with no body, goes to
                    // processError with the HTTP code and message.
                    processError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<List<WorkoutSummary>> call, Throwable throwable) {
                if (!isFinishing()) {
                    progressContainer.setVisibility(View.GONE);
                    showErrorUnknownMessage();
                }
            }
        });
    }

    private void showHistory(List<WorkoutSummary> challenges) {
        completedLastWeekList.removeAllViews();
        previouslyCompletedList.removeAllViews();
        // The cut-off is the start of the day six days back, which together with today makes seven
        // calendar days. For example, at noon on a Friday the cut-off is the previous Saturday at
        // 00:00.
        long weekAgo = DateHelper.startOfDay(DateHelper.addDays(-6, System.currentTimeMillis()));
        for (WorkoutSummary challenge : challenges) {
            // The completion time is in seconds and is scaled to milliseconds to compare with the
            // cut-off; the long literal keeps the product in long arithmetic.
            long completedAt = challenge.getCompletedTime() * 1000L;
            (completedAt >= weekAgo ? completedLastWeekList : previouslyCompletedList).addView(row(challenge, completedAt));
        }
        completedLastWeekText.setVisibility(completedLastWeekList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        previouslyCompletedText.setVisibility(previouslyCompletedList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // The none-completed text shows only for an empty list; otherwise it is cleared and
        // hidden.
        description.setText(challenges.isEmpty() ? getString(R.string.challenges_none_completed) : "");
        description.setVisibility(challenges.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private View row(WorkoutSummary challenge, long completedAt) {
        SweatTextView row = new SweatTextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        // A completion time of 0 or less shows only the name, without a date line.
        row.setText(completedAt > 0
                ? challenge.getName() + "\n" + DateHelper.formatCompleteDate(completedAt)
                : challenge.getName());
        // Each row captures its own summary, so a tap opens exactly the challenge that row was
        // built for.
        row.setOnClickListener(v -> WorkoutSummary.openWorkoutSummary(this, challenge, DASHBOARD_ITEM, new DashboardWorkoutAttribution(DASHBOARD_ITEM)));
        return row;
    }
}
