/*
 * Fetches recommended rehab workouts from Apis.Planner and lists them by name in a RecyclerView.
 * loadWorkouts hides the retry view and shows the loading gauge. The response then either replaces
 * the shared workouts list and refreshes the adapter, or shows the retry view; onRetry runs the
 * same load again. Each row opens NewWorkoutOverviewActivity with a PlannerWorkoutInformation
 * built from that workout, the "recovery" label and DASHBOARD_ITEM.
 */
package com.evvenix.sweatwithkayla.planner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.entities.ui.PlannerWorkoutInformation;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.ApiResponse;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutOverviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rehabilitation workouts a recommended rehab day lets the user pick from. Tapping one opens
 * its overview.
 */
public class RehabSelectionActivity extends SweatActivity {
    /**
     * Passed as the last argument when opening a workout's overview.
     */
    private static final String DASHBOARD_ITEM = "my_program";

    @BindView(R.id.loading_gauge)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.toolBar)
    NewToolBar toolBar;
    @BindView(R.id.workout_list)
    RecyclerView workoutList;
    @BindView(R.id.retry_layout)
    View retryLayout;

    /**
     * Written by loadWorkouts and read directly by RehabAdapter, so every change to it must be
     * followed by an adapter notification.
     */
    private final List<PlannerRecommendedWorkout> workouts = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RehabSelectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rehab_selection_activity);
        // Fills the @BindView fields. It must come after setContentView, and before any of those
        // views is used.
        ButterKnife.bind(this);
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                finish();
            }
        });
        workoutList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before loading, so it shows an empty list until the first
        // successful response.
        workoutList.setAdapter(new RehabAdapter());
        loadWorkouts();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    public void onRetry() {
        loadWorkouts();
    }

    private void loadWorkouts() {
        retryLayout.setVisibility(View.GONE);
        loadingGauge.setVisibility(View.VISIBLE);
        // Each load, including each retry, creates a new call and observes it with this activity's
        // lifecycle.
        LiveData<ApiResponse<List<PlannerRecommendedWorkout>>> call = NetworkUtils.getInstance().create(Apis.Planner.class).getRecommendedRehabWorkouts();
        call.observe(this, response -> {
            loadingGauge.setVisibility(View.GONE);
            // A successful response with a null body is handled like a failure. An empty body
            // shows an empty list.
            if (response.isSuccessful() && response.getBody() != null) {
                // Clearing first makes a retry replace the list instead of appending to it.
                workouts.clear();
                workouts.addAll(response.getBody());
                workoutList.getAdapter().notifyDataSetChanged();
            } else {
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private class RehabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row is a plain text view with 16dp padding built in code, so the adapter has a
            // single view type.
            SweatTextView row = new SweatTextView(parent.getContext());
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlannerRecommendedWorkout workout = workouts.get(position);
            SweatTextView row = (SweatTextView) holder.itemView;
            row.setText(workout.getName());
            // The listener captures the workout at this position. A recycled row is given a new
            // listener each time it is bound.
            row.setOnClickListener(v -> NewWorkoutOverviewActivity.launch(RehabSelectionActivity.this,
                    new PlannerWorkoutInformation(workout.getWorkoutId(), workout.getName(), workout.getProgramId(),
                            workout.getSubCategoryType(), workout.isOptional()),
                    "recovery", DASHBOARD_ITEM));
        }

        @Override
        public int getItemCount() {
            return workouts.size();
        }
    }
}
