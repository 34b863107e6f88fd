package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.dashboard.Category;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The test workouts, for the users the server marks as active-workout testers (opened by a long
 * press on the profile in settings): every resistance workout the dashboard offers, the week of the
 * user's program first, then those of the dashboard's categories, each once. A tap opens the
 * workout's overview as a resistance workout of "my_program".
 */
public class TestWorkoutCategoryActivity extends SweatActivity {

    private static final String CATEGORY_CODE = Category.CODE_RESISTANCE;
    private static final String DASHBOARD_ITEM = DashboardItem.TYPE_MY_PROGRAM;

    private final ArrayList<Workout> workouts = new ArrayList<>();
    private WorkoutsAdapter adapter;
    private ProgressBar loadingView;
    private TextView emptyView;

    /**
     * A test workout: only what opening its overview needs.
     */
    public static class Workout {
        private final long id;
        private final String name;

        public Workout(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBar navigationBar = new NavigationBar.Builder()
                .title("Test workouts")
                .titleAlwaysVisible()
                .backButton(v -> navigateBack())
                .build(this);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkoutsAdapter();
        list.setAdapter(adapter);

        loadingView = new ProgressBar(this);
        emptyView = new TextView(this);
        emptyView.setText("No test workouts");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);

        FrameLayout content = new FrameLayout(this);
        content.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(navigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadWorkouts();
    }

    private void loadWorkouts() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        getRetrofit().create(Apis.UserWorkoutProgram.class).getDashboardWorkout().enqueue(new NetworkCallback<List<DashboardItem>>(this) {
            @Override
            public void onResult(List<DashboardItem> result) {
                loadingView.setVisibility(View.GONE);
                workouts.clear();
                workouts.addAll(collectWorkouts(result));
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(workouts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void handleError(ApiError error) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(workouts.isEmpty() ? View.VISIBLE : View.GONE);
                processError(error.getCode(), error.getMessage());
            }
        });
    }

    /**
     * The resistance workouts of the dashboard's cards, in card order, each id once: a card's own
     * workouts (the program's week), then those of its resistance categories and their
     * subcategories.
     */
    static List<Workout> collectWorkouts(List<DashboardItem> items) {
        ArrayList<Workout> found = new ArrayList<>();
        Set<Long> ids = new HashSet<>();
        if (items == null) {
            return found;
        }
        for (DashboardItem item : items) {
            if (item.getWorkoutSummaries() != null) {
                for (WorkoutSummary summary : item.getWorkoutSummaries()) {
                    if (CATEGORY_CODE.equalsIgnoreCase(summary.getCategoryCodeName())) {
                        addWorkout(found, ids, summary);
                    }
                }
            }
            if (item.getCategories() == null) {
                continue;
            }
            for (Category category : item.getCategories()) {
                if (!category.isResistance()) {
                    continue;
                }
                if (category.getWorkoutSummaries() != null) {
                    for (WorkoutSummary summary : category.getWorkoutSummaries()) {
                        addWorkout(found, ids, summary);
                    }
                }
                for (Subcategory subcategory : category.getSubCategories()) {
                    if (subcategory.getWorkoutSummaries() != null) {
                        for (WorkoutSummary summary : subcategory.getWorkoutSummaries()) {
                            addWorkout(found, ids, summary);
                        }
                    }
                }
            }
        }
        return found;
    }

    private static void addWorkout(List<Workout> found, Set<Long> ids, WorkoutSummary summary) {
        if (ids.add(summary.getId())) {
            found.add(new Workout(summary.getId(), summary.getName()));
        }
    }

    /**
     * Opens the overview of a test workout. Only its id and name are known here, so the summary
     * is a resistance workout picked from "my_program".
     */
    void openWorkout(Workout workout) {
        WorkoutSummary summary = new WorkoutSummary();
        summary.setId(workout.getId());
        summary.setName(workout.getName());
        summary.setSubCategoryType(CATEGORY_CODE);
        WorkoutOverviewActivity.launch(this, summary, CATEGORY_CODE, DASHBOARD_ITEM,
                new DashboardWorkoutAttribution(DASHBOARD_ITEM, CATEGORY_CODE));
    }

    private static class WorkoutHolder extends RecyclerView.ViewHolder {
        final TableCell cell;

        WorkoutHolder(TableCell cell) {
            super(cell);
            this.cell = cell;
        }
    }

    private class WorkoutsAdapter extends RecyclerView.Adapter<WorkoutHolder> {

        @Override
        public WorkoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TableCell cell = new TableCell(TestWorkoutCategoryActivity.this);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.showRightArrow(true);
            return new WorkoutHolder(cell);
        }

        @Override
        public void onBindViewHolder(WorkoutHolder holder, int position) {
            Workout workout = workouts.get(position);
            holder.cell.setLabel(workout.getName());
            holder.cell.setDescription(String.valueOf(workout.getId()));
            holder.cell.setOnClickListener(v -> openWorkout(workout));
        }

        @Override
        public int getItemCount() {
            return workouts.size();
        }
    }
}
