package com.evvenix.sweatwithkayla.workout.assessments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResult1RM;
import com.evvenix.sweatwithkayla.entities.activeworkout.result.AssessmentResultWithEventId;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The results of a finished assessment workout: the 1RM the user reached in each exercise. The
 * active workout opens this screen at the assessment's end, so it sends the completed session and
 * shows the results the server answers with; they are kept for the weights later workouts suggest.
 * Leaving returns to the dashboard.
 */
public class AssessmentResultsActivity extends SweatActivity {

    @BindView(R.id.toolbar)
    NewToolBar toolbar;
    @BindView(R.id.summary_list)
    RecyclerView summaryList;
    @BindView(R.id.progress)
    DropLoadingGauge progress;

    private static final String STATE_RESULTS = "results";

    private final ArrayList<AssessmentResult1RM> results = new ArrayList<>();
    private boolean resultsLoaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assessment_results_activity);
        ButterKnife.bind(this);
        toolbar.setLeftText(getString(R.string.assessment_results_title), getResources().getColor(R.color.sweat_black));
        toolbar.setRightText(getString(R.string.done), getResources().getColor(R.color.sweat_black));
        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onRightTextPressed() {
                onNavigationClicked();
            }
        });
        summaryList.setLayoutManager(new LinearLayoutManager(this));
        summaryList.setAdapter(new ResultsAdapter());
        // A recreated screen shows the results it already has instead of sending the session again.
        ArrayList<AssessmentResult1RM> saved = savedInstanceState == null ? null
                : new Gson().fromJson(savedInstanceState.getString(STATE_RESULTS), new TypeToken<ArrayList<AssessmentResult1RM>>(){}.getType());
        if (saved == null) {
            loadResults();
        } else {
            resultsLoaded = true;
            results.addAll(saved);
            progress.setVisibility(View.GONE);
        }
    }

    private void loadResults() {
        WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
        String assessmentType = session != null && session.getWorkout() != null ? session.getWorkout().getAssessmentType() : null;
        if (assessmentType == null) {
            progress.setVisibility(View.GONE);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        getRetrofit().create(Apis.UserWorkoutProgram.class)
                .completeNewAssessmentWorkout(assessmentType, session)
                .enqueue(new NetworkCallback<AssessmentResultWithEventId>(this) {
                    @Override
                    public void onResult(AssessmentResultWithEventId completed) {
                        progress.setVisibility(View.GONE);
                        resultsLoaded = true;
                        results.clear();
                        if (completed != null) {
                            results.addAll(completed.getResults());
                            Global.setOneRmResults(completed.getResults());
                        }
                        summaryList.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onSubscriptionExpired(int flag) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void handleError(ApiError error) {
                        progress.setVisibility(View.GONE);
                        processError(error.getCode(), error.getMessage());
                    }
                });
    }

    /**
     * Ends the assessment session and returns to the dashboard.
     */
    public void onNavigationClicked() {
        WorkoutConstants.init(this);
        WorkoutConstants.clearWorkoutState();
        GlobalWorkout.setWorkoutSession(null);
        restartToDashboard();
        finish();
    }

    @Override
    public void onBackPressed() {
        onNavigationClicked();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (resultsLoaded) {
            outState.putString(STATE_RESULTS, new Gson().toJson(results));
        }
    }

    private class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AssessmentResultRow row = new AssessmentResultRow(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AssessmentResultRow row = (AssessmentResultRow) holder.itemView;
            row.setOneRmResult(results.get(position));
            row.showDivider(position < results.size() - 1);
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
