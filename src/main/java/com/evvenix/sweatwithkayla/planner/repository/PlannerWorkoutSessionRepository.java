/*
 * Gives the planner a finished workout session's start, end and pause length, read from the local
 * table when a row for the id exists and otherwise fetched once over the network, stored, and then
 * read back. The returned LiveData starts as loading. The existence check runs on the disk
 * executor, and every addSource call is posted to the main thread. When a fetch succeeds, the
 * stored row's LiveData becomes the source that keeps feeding the result.
 */
package com.evvenix.sweatwithkayla.planner.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase;
import com.evvenix.sweatwithkayla.planner.db.PlannerWorkoutSessionDao;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerWorkoutSession;
import com.evvenix.sweatwithkayla.utils.AppExecutors;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.ApiResponse;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;

/**
 * Start, end and pauses of the workout sessions behind completed planner events. A finished session does
 * not change, so a stored one is never fetched again.
 */
public class PlannerWorkoutSessionRepository {
    private final PlannerWorkoutSessionDao plannerWorkoutSessionDao;
    private final AppExecutors appExecutors;

    public PlannerWorkoutSessionRepository(Application application) {
        plannerWorkoutSessionDao = PlannerRoomDatabase.getInstance(application).plannerWorkoutSessionDao();
        appExecutors = new AppExecutors();
    }

    /**
     * The session id keys the local row; the URL is used only when no row exists yet.
     */
    public LiveData<Result<PlannerWorkoutSession>> getPlannerWorkoutSession(long workoutSessionId, String workoutSessionUrl) {
        MediatorLiveData<Result<PlannerWorkoutSession>> result = new MediatorLiveData<>();
        result.setValue(Result.loading(null));
        appExecutors.getDiskIO().execute(() -> {
            // The row is looked up on the disk executor so the database read stays off the main
            // thread; only the yes-or-no answer is carried back.
            boolean stored = plannerWorkoutSessionDao.getSession(workoutSessionId) != null;
            // MediatorLiveData sources are added here on the main thread.
            appExecutors.getMainThread().execute(() -> {
                if (stored) {
                    result.addSource(plannerWorkoutSessionDao.loadSession(workoutSessionId), session -> result.setValue(Result.success(session)));
                    return;
                }
                LiveData<ApiResponse<WorkoutSession>> call = NetworkUtils.getInstance().create(Apis.Planner.class).getWorkoutSession(workoutSessionUrl);
                result.addSource(call, response -> {
                    // The call is detached on its first response, so the result reacts to one
                    // answer only.
                    result.removeSource(call);
                    if (response.isSuccessful() && response.getBody() != null) {
                        WorkoutSession session = response.getBody();
                        PlannerWorkoutSession plannerWorkoutSession = new PlannerWorkoutSession();
                        plannerWorkoutSession.setWorkoutSessionId(workoutSessionId);
                        plannerWorkoutSession.setStartDate(session.getStartDate());
                        plannerWorkoutSession.setEndDate(session.getEndDate());
                        // The pause length is cast to long before being stored on the entity.
                        plannerWorkoutSession.setPauseDuration((long) session.getPauseDuration());
                        // The insert runs on the disk executor, and the stored row is then read
                        // back on the main thread, so success always carries the row as it sits in
                        // the table.
                        appExecutors.getDiskIO().execute(() -> {
                            plannerWorkoutSessionDao.insert(plannerWorkoutSession);
                            appExecutors.getMainThread().execute(() -> result.addSource(plannerWorkoutSessionDao.loadSession(workoutSessionId),
                                    stored1 -> result.setValue(Result.success(stored1))));
                        });
                    } else {
                        // A missing server message becomes an empty string, so the error always
                        // carries a non-null message.
                        result.setValue(Result.error(response.getErrorMessage() == null ? "" : response.getErrorMessage(), null));
                    }
                });
            });
        });
        return result;
    }
}
