/*
 * Exposes one LiveData that a screen observes while loadDashboard fetches the dashboard list
 * through Retrofit and moves it through loading, then success or error. Only the latest request is
 * kept in the call field: a new load or onCleared cancels it, and both callbacks ignore a
 * cancelled call, so an old response never overwrites a newer value.
 */
package com.evvenix.sweatwithkayla.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the cards of the workouts dashboard.
 */
public class DashboardViewModel extends ViewModel {
    /**
     * Identifies one visit of the dashboard in analytics; a new one is made on every load, and
     * screens opened from the dashboard report it.
     */
    private static String flowId = UUID.randomUUID().toString();

    /**
     * Holds the latest Result; old data is carried into the loading state so the screen can keep
     * showing earlier cards during a reload.
     */
    private final MutableLiveData<Result<List<DashboardItem>>> dashboardItems = new MutableLiveData<>();
    /**
     * The request in flight, kept so a later load or onCleared can cancel it; null until the first
     * load.
     */
    private Call<List<DashboardItem>> call;

    public static String getFlowId() {
        return flowId;
    }

    public LiveData<Result<List<DashboardItem>>> getDashboardItems() {
        return dashboardItems;
    }

    /**
     * Fetches the cards; a load already in progress is replaced.
     */
    public void loadDashboard() {
        // The id changes before the request is made, so it changes even when this load later
        // fails.
        flowId = UUID.randomUUID().toString();
        if (call != null) {
            call.cancel();
        }
        // Example: after a success with 5 cards, a reload posts loading with those 5 cards; on the
        // first load the value is null, so loading carries null.
        dashboardItems.setValue(Result.loading(dashboardItems.getValue() == null ? null : dashboardItems.getValue().getData()));
        call = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class).getDashboardWorkout();
        call.enqueue(new Callback<List<DashboardItem>>() {
            @Override
            public void onResponse(Call<List<DashboardItem>> call, Response<List<DashboardItem>> response) {
                if (call.isCanceled()) {
                    return;
                }
                // A successful status with a null body counts as an error, and errors carry null
                // data, so the old cards leave the value.
                if (response.isSuccessful() && response.body() != null) {
                    dashboardItems.setValue(Result.success(response.body()));
                } else {
                    dashboardItems.setValue(Result.error(response.message(), null));
                }
            }

            @Override
            public void onFailure(Call<List<DashboardItem>> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    dashboardItems.setValue(Result.error(throwable.getMessage(), null));
                }
            }
        });
    }

    /**
     * Cancelling here stops the callback from setting the value after the view model is gone.
     */
    @Override
    protected void onCleared() {
        if (call != null) {
            call.cancel();
        }
    }
}
