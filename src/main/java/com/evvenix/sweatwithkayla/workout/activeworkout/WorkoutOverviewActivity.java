package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models.AddFavouriteWorkoutResponse;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.WorkoutInformation;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity;
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.components.DialogModal;
import com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult;
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseSubstituteShareViewModel;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWorkoutOverviewActivity;

import org.parceler.Parcels;

/**
 * The workout overview as the dashboard, the planner and the category lists open it: the overview
 * screen of NewWorkoutOverviewActivity, which also keeps where on the dashboard the workout was
 * picked (DashboardWorkoutAttribution) for the session it starts, marks the workout a favourite,
 * and shares it.
 */
public class WorkoutOverviewActivity extends NewWorkoutOverviewActivity {

    public static final String EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION = "dashboard_workout_attribution";
    private static final String ALERT_TAG = "third_party_alert";

    private long favouriteId;

    public static void launch(Activity activity, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem,
                              DashboardWorkoutAttribution attribution) {
        activity.startActivity(intent(activity, workoutInformation, categoryCode, dashboardItem, attribution));
    }

    /**
     * Opened from a planner event; the recommendation extras let the planner book it again.
     */
    public static void launchFromPlanner(Activity activity, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem,
                                         boolean isRecommendedWorkout, int recommendedWeek, int recommendedWeekDay,
                                         DashboardWorkoutAttribution attribution) {
        activity.startActivity(intent(activity, workoutInformation, categoryCode, dashboardItem, attribution)
                .putExtra(EXTRA_FROM_PLANNER, true)
                .putExtra("recommended_workout", isRecommendedWorkout)
                .putExtra("recommended_week", recommendedWeek)
                .putExtra("recommended_weekday", recommendedWeekDay));
    }

    private static Intent intent(Context context, WorkoutInformation workoutInformation, String categoryCode, String dashboardItem,
                                 DashboardWorkoutAttribution attribution) {
        return new Intent(context, WorkoutOverviewActivity.class)
                .putExtra(EXTRA_WORKOUT, Parcels.wrap(workoutInformation))
                .putExtra(EXTRA_CATEGORY_CODE, categoryCode)
                .putExtra(EXTRA_DASHBOARD_ITEM, dashboardItem)
                .putExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION, attribution)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Trace of a workout as loaded, for crash reports.
     */
    public static void logInfo(String tag, Workout workout) {
        logCheckWorkout(tag, workout);
    }

    public static void logWarning(String message) {
        logWorkoutTrace(message);
    }

    /**
     * The session started from here keeps where the workout was picked.
     */
    @Override
    public void startWorkout() {
        DashboardWorkoutAttribution attribution = getIntent().getParcelableExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION);
        super.startWorkout();
        WorkoutSession session = GlobalWorkout.getNewActiveWorkoutSession();
        if (session != null && attribution != null) {
            session.setDashboardWorkoutAttribution(attribution);
            GlobalWorkout.saveNewActiveWorkoutSession(session);
        }
    }

    public void loadWorkout() {
        retry();
    }

    public void showLoadError() {
        showRetry();
    }

    /**
     * A workout call has settled: the overview loads the workout again to show it.
     */
    public void handleWorkoutResult() {
        workout = null;
        overviewAdapter = null;
        loadWorkout();
    }

    public void goBack() {
        onBackPressed();
    }

    public boolean isScreenActive() {
        return isShown();
    }

    /**
     * The overview's share action: the workout's link goes to the share sheet.
     */
    public static void onActionClicked(WorkoutOverviewActivity activity) {
        new WorkoutOverviewShareAction(activity).shareLink();
    }

    public static void onPlannerResult(WorkoutOverviewActivity activity, PlannerResult<?> result) {
        if (result != null && result.isSuccess()) {
            activity.handleWorkoutResult();
        }
    }

    /**
     * A substitute swapped into the session shows in the list at once.
     */
    public static void onSubstituteState(WorkoutOverviewActivity activity, ExerciseSubstituteShareViewModel.ExerciseSubstituteState state) {
        if (state == ExerciseSubstituteShareViewModel.ExerciseSubstituteState.COMPLETED && activity.overviewAdapter != null) {
            activity.overviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Without Health Connect access, the user is told why the workout wants it.
     */
    public static void onHealthPermissionState(WorkoutOverviewActivity activity, HealthViewModel.PermissionState state) {
        if (state != null && !(state instanceof HealthViewModel.PermissionState.PermissionsAllowed)) {
            HealthConnectEducateActivity.start(activity, "workout_overview");
        }
    }

    /**
     * Warns that the next step leaves the app.
     */
    public static void showThirdPartyAlert(WorkoutOverviewActivity activity, int titleRes, int descriptionRes) {
        DialogModal.show(activity.getSupportFragmentManager(), activity.getString(titleRes), activity.getString(descriptionRes),
                activity.getString(R.string.ok), null, ALERT_TAG);
    }

    /**
     * The screen's content, for messages shown over it.
     */
    public static ViewBinding getBinding(WorkoutOverviewActivity activity) {
        return () -> activity.container;
    }

    /**
     * Adds the workout to the favourites, or takes it out; the icon shows the new state once the
     * server has it.
     */
    public static void toggleFavorite(WorkoutOverviewActivity activity, SparklyToggleIcon icon) {
        if (activity.workout == null) {
            return;
        }
        Apis.UserWorkoutProgram api = activity.getRetrofit().create(Apis.UserWorkoutProgram.class);
        if (activity.workout.isFavourite()) {
            long id = activity.favouriteId != 0 ? activity.favouriteId : activity.workout.getId();
            api.removeFavourite(id).enqueue(new FavouriteCallback<>(activity, icon, false));
        } else {
            api.addFavourite(activity.workout.getId(), activity.programId).enqueue(new FavouriteCallback<>(activity, icon, true));
        }
    }

    private static final class FavouriteCallback<T> extends NetworkCallback<T> {
        private final WorkoutOverviewActivity activity;
        private final SparklyToggleIcon icon;
        private final boolean favourite;

        FavouriteCallback(WorkoutOverviewActivity activity, SparklyToggleIcon icon, boolean favourite) {
            super(activity);
            this.activity = activity;
            this.icon = icon;
            this.favourite = favourite;
        }

        @Override
        public void onResult(T result) {
            if (result instanceof AddFavouriteWorkoutResponse) {
                activity.favouriteId = ((AddFavouriteWorkoutResponse) result).getFavouriteId();
            }
            if (activity.workout != null) {
                activity.workout.setFavourite(favourite);
            }
            icon.setIconSelected(favourite, true);
            GlobalDashboard.refreshFavourites();
        }

        @Override
        public void handleError(ApiError error) {
            icon.setIconSelected(!favourite, false);
        }

        @Override
        public void onSubscriptionExpired(int flag) {
            icon.setIconSelected(!favourite, false);
        }
    }
}
