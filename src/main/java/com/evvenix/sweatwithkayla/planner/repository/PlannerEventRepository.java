/*
 * Serves planner events and externally logged workouts to the UI as LiveData built from Room
 * queries. Reads go through StoredFetch: on the disk executor it checks a stored call marker for
 * the month, event or workout. When the marker is missing or expired it fetches from the backend,
 * replaces the stored rows and writes a fresh marker, then observes the database. Writes go
 * through BackendChange: the backend call runs first, and only on success are the local tables
 * updated on the disk executor, after which markAllOutdated forces the next reads to refetch. Both
 * helpers set their first value with setValue, so they must be started on the main thread.
 */
package com.evvenix.sweatwithkayla.planner.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.planner.db.BlockingRecommendationDao;
import com.evvenix.sweatwithkayla.planner.db.PlannerEventDao;
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerChangeEventBundle;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerEventWorkout;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerNewEventBundle;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerNewExternalWorkoutBundle;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEventForWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvents;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.utils.AppExecutors;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.ApiResponse;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.AsyncCall;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Planner events: read from the planner database, which is refreshed from the backend when the
 * stored copy is missing or outdated, and changed through the backend first, then locally.
 */
public class PlannerEventRepository {
    /**
     * The shared Room database, also used directly for transactions and for the recommended
     * workout DAO.
     */
    private final PlannerRoomDatabase database;
    private final PlannerEventDao plannerEventDao;
    private final PlannerExternalEventDao plannerExternalEventDao;
    private final BlockingRecommendationDao blockingRecommendationDao;
    private final AppExecutors appExecutors;

    public PlannerEventRepository(Application application) {
        database = PlannerRoomDatabase.getInstance(application);
        plannerEventDao = database.plannerEventDao();
        plannerExternalEventDao = database.plannerExternalEventDao();
        blockingRecommendationDao = database.blockingRecommendationDao();
        // Each repository owns its own executors, used for disk work and for returning to the main
        // thread.
        appExecutors = new AppExecutors();
    }

    private static Apis.Planner api() {
        // A new planner service is created from the shared network instance on every call.
        return NetworkUtils.getInstance().create(Apis.Planner.class);
    }

    /**
     * The workout events of a month, scheduled or completed in it.
     */
    public LiveData<Result<List<PlannerEvent>>> getEvents(int year, int month) {
        return new StoredFetch<List<PlannerEvent>, List<PlannerEventWorkout>>() {
            @Override
            protected boolean shouldFetch() {
                // Runs on the disk executor, so this blocking DAO read stays off the main thread.
                // A missing or expired month marker triggers a fetch.
                ApiCallGetEvents call = plannerEventDao.getEventsCall(year, month);
                return call == null || call.isExpired();
            }

            @Override
            protected LiveData<ApiResponse<List<PlannerEventWorkout>>> createCall() {
                return api().getEvents(year, month);
            }

            @Override
            protected void saveCallResult(List<PlannerEventWorkout> events) {
                // saveMonth replaces the whole month and writes its marker in one transaction.
                saveMonth(year, month, events);
            }

            @Override
            protected LiveData<List<PlannerEvent>> loadFromDb() {
                return plannerEventDao.loadForMonth(year, month);
            }
        }.start();
    }

    /**
     * The workouts logged outside the app in a month. They arrive with the month's events, so
     * read them after getEvents for the same month.
     */
    public LiveData<List<PlannerExternalEvent>> getExternalEvents(int year, int month) {
        // No fetch happens here. The table is filled only by other methods of this repository,
        // mainly getEvents through saveMonth.
        return plannerExternalEventDao.loadForMonth(year, month);
    }

    public LiveData<Result<PlannerEvent>> getEvent(long eventId) {
        return new StoredFetch<PlannerEvent, PlannerEventWorkout>() {
            @Override
            protected boolean shouldFetch() {
                ApiCallGetEvent call = plannerEventDao.getEventCall(eventId);
                return call == null || call.isExpired();
            }

            @Override
            protected LiveData<ApiResponse<PlannerEventWorkout>> createCall() {
                return api().getEvent(eventId);
            }

            @Override
            protected void saveCallResult(PlannerEventWorkout event) {
                if (event != null) {
                    saveEvent(event);
                }
                // The marker is written even when the backend body is null, so a missing event is
                // not requested again until its marker expires or is marked outdated.
                plannerEventDao.insertEventCall(new ApiCallGetEvent(eventId));
            }

            @Override
            protected LiveData<PlannerEvent> loadFromDb() {
                return plannerEventDao.loadEvent(eventId);
            }
        }.start();
    }

    public LiveData<Result<PlannerExternalEvent>> getExternalEvent(long eventId) {
        // Shares the event marker and endpoint with getEvent. saveEvent stores the body in
        // whichever table its type selects, while this read looks only at the external table.
        return new StoredFetch<PlannerExternalEvent, PlannerEventWorkout>() {
            @Override
            protected boolean shouldFetch() {
                ApiCallGetEvent call = plannerEventDao.getEventCall(eventId);
                return call == null || call.isExpired();
            }

            @Override
            protected LiveData<ApiResponse<PlannerEventWorkout>> createCall() {
                return api().getEvent(eventId);
            }

            @Override
            protected void saveCallResult(PlannerEventWorkout event) {
                if (event != null) {
                    saveEvent(event);
                }
                plannerEventDao.insertEventCall(new ApiCallGetEvent(eventId));
            }

            @Override
            protected LiveData<PlannerExternalEvent> loadFromDb() {
                return plannerExternalEventDao.loadEvent(eventId);
            }
        }.start();
    }

    /**
     * The booked event of a workout that is still to do: scheduled, or missed since the start of
     * today. With forceFetch the backend is asked even when the stored copy is fresh.
     */
    public LiveData<Result<PlannerEvent>> getEventForWorkout(long workoutId, boolean forceFetch) {
        // Fixed once when the method is called, in epoch seconds: a start of day of 1700000000000
        // ms becomes 1700000000.
        long fromDate = DateHelper.startOfDay(System.currentTimeMillis()) / 1000L;
        return new StoredFetch<PlannerEvent, List<PlannerEventWorkout>>() {
            @Override
            protected boolean shouldFetch() {
                if (forceFetch) {
                    // forceFetch skips the marker check entirely.
                    return true;
                }
                ApiCallGetEventForWorkout call = plannerEventDao.getEventForWorkoutCall(workoutId);
                return call == null || call.isExpired();
            }

            @Override
            protected LiveData<ApiResponse<List<PlannerEventWorkout>>> createCall() {
                return api().getEventsForWorkout(workoutId);
            }

            @Override
            protected void saveCallResult(List<PlannerEventWorkout> events) {
                // Deleting the workout's open events before inserting means an event the backend
                // no longer returns disappears locally. The transaction keeps the delete, the
                // inserts and the marker together.
                database.runInTransaction(() -> {
                    plannerEventDao.deleteOpenEventsForWorkout(workoutId);
                    if (events != null) {
                        for (PlannerEventWorkout event : events) {
                            saveEvent(event);
                        }
                    }
                    plannerEventDao.insertEventForWorkoutCall(new ApiCallGetEventForWorkout(workoutId));
                });
            }

            @Override
            protected LiveData<PlannerEvent> loadFromDb() {
                return plannerEventDao.loadEventForWorkout(workoutId, fromDate);
            }
        }.start();
    }

    /**
     * Books the event at its scheduled date. Stored months and workouts are marked outdated, so
     * the next read shows the new event.
     */
    public LiveData<Result<Void>> postEvent(PlannerEvent event, String source) {
        return new BackendChange<Void, Void>() {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                // Nothing is stored locally for the new event; it appears through a later fetch
                // once the markers are outdated.
                return api().postEvent(new PlannerNewEventBundle(event), source);
            }

            @Override
            protected Void onChanged(Void response) {
                // Runs on the disk executor, after the backend has accepted the booking.
                markAllOutdated();
                return null;
            }
        }.start();
    }

    /**
     * Moves a booked event to another time, given in epoch seconds.
     */
    public LiveData<Result<Void>> changeEvent(PlannerEvent event, long scheduledDate, String source) {
        return new BackendChange<Void, Void>() {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                // The backend gets the new time in seconds, with the state reset to scheduled.
                return api().changeEvent(event.getId(), new PlannerChangeEventBundle(scheduledDate, PlannerEvent.STATE_SCHEDULED), source);
            }

            @Override
            protected Void onChanged(Void response) {
                // The caller's event object is updated in place and stored in milliseconds:
                // 1700000000 s becomes 1700000000000 ms.
                event.setScheduledTime(scheduledDate * 1000L);
                event.setEventState(PlannerEvent.STATE_SCHEDULED);
                plannerEventDao.insert(event);
                markAllOutdated();
                return null;
            }
        }.start();
    }

    /**
     * Deletes the event and frees the recommendations it was blocking.
     */
    public LiveData<Result<Void>> deleteEvent(long eventId, String source) {
        return new BackendChange<Void, Void>() {
            @Override
            protected LiveData<ApiResponse<Void>> createCall() {
                return api().deleteEvent(eventId, source);
            }

            @Override
            protected Void onChanged(Void response) {
                // The id is removed from both event tables, since it may belong to either,
                // together with the recommendations it was blocking.
                database.runInTransaction(() -> {
                    plannerEventDao.deleteEvent(eventId);
                    plannerExternalEventDao.deleteEvent(eventId);
                    blockingRecommendationDao.deleteForEvent(eventId);
                });
                markAllOutdated();
                return null;
            }
        }.start();
    }

    /**
     * Logs a workout done outside the app and stores it under the id the backend gives it.
     */
    public LiveData<Result<PlannerExternalEvent>> postExternalEvent(PlannerExternalEvent event, String source) {
        return new BackendChange<PlannerExternalEvent, PlannerEventWorkout>() {
            @Override
            protected LiveData<ApiResponse<PlannerEventWorkout>> createCall() {
                return api().postExternalEvent(new PlannerNewExternalWorkoutBundle(event), source);
            }

            @Override
            protected PlannerExternalEvent onChanged(PlannerEventWorkout response) {
                if (response != null) {
                    // With a null body the event keeps whatever id it already had. The insert
                    // replaces any stored row with that id.
                    event.setId(response.getId());
                }
                plannerExternalEventDao.insertEvent(event);
                markAllOutdated();
                // The success value is the same instance, now carrying the backend id.
                return event;
            }
        }.start();
    }

    public LiveData<Result<Void>> markEventFromIdCallOutdated(long eventId) {
        return new AsyncCall<Void>(appExecutors) {
            @Override
            protected void asyncCall() {
                // Marks one event's marker and every month marker as outdated, run through
                // AsyncCall with this repository's executors. Workout markers and stored
                // recommendations are left unchanged.
                plannerEventDao.markEventCallOutdated(eventId);
                plannerEventDao.markEventsCallsOutdated();
            }
        }.getResult();
    }

    /**
     * Every stored month, workout and the recommendations are fetched again on their next read.
     */
    public void markAllOutdated() {
        // Does blocking DAO work; the callers here run it on the disk executor. Stored recommended
        // workouts are deleted outright rather than marked outdated.
        plannerEventDao.markEventsCallsOutdated();
        plannerEventDao.markEventForWorkoutCallsOutdated();
        database.recommendedWorkoutDao().clear();
    }

    private void saveMonth(int year, int month, List<PlannerEventWorkout> events) {
        database.runInTransaction(() -> {
            // Deleting the month's rows first means events removed on the backend do not linger.
            // An empty or null list still leaves the month stored as fetched, with no events.
            plannerEventDao.deleteForMonth(year, month);
            plannerExternalEventDao.deleteForMonth(year, month);
            List<PlannerEvent> workoutEvents = new ArrayList<>();
            List<PlannerExternalEvent> externalEvents = new ArrayList<>();
            if (events != null) {
                for (PlannerEventWorkout event : events) {
                    // Each backend item goes to the external table or the event table according to
                    // its type.
                    if (event.isExternalWorkout()) {
                        externalEvents.add(event.toExternalEvent());
                    } else {
                        workoutEvents.add(event.toPlannerEvent());
                    }
                }
            }
            if (!workoutEvents.isEmpty()) {
                plannerEventDao.insertEvents(workoutEvents);
            }
            if (!externalEvents.isEmpty()) {
                plannerExternalEventDao.insertEvents(externalEvents);
            }
            // The marker is written last inside the transaction. If anything fails before it, the
            // transaction rolls back, no fresh marker is stored, and the month is fetched again on
            // the next read.
            plannerEventDao.insertEventsCall(new ApiCallGetEvents(year, month));
        });
    }

    private void saveEvent(PlannerEventWorkout event) {
        // Single-item version of the split in saveMonth; the external insert replaces a row with
        // the same id.
        if (event.isExternalWorkout()) {
            plannerExternalEventDao.insertEvent(event.toExternalEvent());
        } else {
            plannerEventDao.insert(event.toPlannerEvent());
        }
    }

    /**
     * Emits loading, then the stored data: after a successful fetch when one is due, or as an
     * error carrying the stored data when the fetch fails.
     */
    private abstract class StoredFetch<T, R> {
        /**
         * Created once per fetch; start returns it, and every later value goes through it.
         */
        private final MediatorLiveData<Result<T>> result = new MediatorLiveData<>();

        protected abstract boolean shouldFetch();

        protected abstract LiveData<ApiResponse<R>> createCall();

        protected abstract void saveCallResult(R response);

        protected abstract LiveData<T> loadFromDb();

        LiveData<Result<T>> start() {
            result.setValue(Result.loading(null));
            // shouldFetch queries the database, so it runs on the disk executor. The answer is
            // passed back to the main thread because fetch and observeDb call addSource, which
            // must run there.
            appExecutors.getDiskIO().execute(() -> {
                boolean fetch = shouldFetch();
                appExecutors.getMainThread().execute(() -> {
                    if (fetch) {
                        fetch();
                    } else {
                        observeDb(null);
                    }
                });
            });
            return result;
        }

        private void fetch() {
            LiveData<ApiResponse<R>> call = createCall();
            result.addSource(call, response -> {
                // The call is removed after its first response, so any later emission from it is
                // ignored.
                result.removeSource(call);
                if (response.isSuccessful()) {
                    appExecutors.getDiskIO().execute(() -> {
                        // saveCallResult writes to disk, so it runs on the disk executor. The
                        // database is observed only after it finishes, so the first success value
                        // already holds the saved rows.
                        saveCallResult(response.getBody());
                        appExecutors.getMainThread().execute(() -> observeDb(null));
                    });
                } else {
                    // A null error message becomes "", because a null failure is what marks
                    // success in observeDb.
                    observeDb(response.getErrorMessage() == null ? "" : response.getErrorMessage());
                }
            });
        }

        private void observeDb(String failure) {
            // Each change to the queried tables emits again, either as success or as an error
            // carrying the stored data, which may be stale or empty.
            result.addSource(loadFromDb(), data -> result.setValue(failure == null ? Result.success(data) : Result.error(failure, data)));
        }
    }

    /**
     * Sends a change to the backend and, once it is accepted, applies it locally on the disk
     * thread before reporting success.
     */
    private abstract class BackendChange<T, R> {
        /**
         * The single LiveData that start returns.
         */
        private final MediatorLiveData<Result<T>> result = new MediatorLiveData<>();

        protected abstract LiveData<ApiResponse<R>> createCall();

        protected abstract T onChanged(R response);

        LiveData<Result<T>> start() {
            result.setValue(Result.loading(null));
            LiveData<ApiResponse<R>> call = createCall();
            // The response is observed on the main thread, so the error branch can call setValue
            // directly.
            result.addSource(call, response -> {
                result.removeSource(call);
                if (response.isSuccessful()) {
                    appExecutors.getDiskIO().execute(() -> {
                        T data = onChanged(response.getBody());
                        // onChanged runs on the disk executor, so the value is posted rather than
                        // set. If onChanged throws, nothing is posted and the result stays at
                        // loading.
                        result.postValue(Result.success(data));
                    });
                } else {
                    result.setValue(Result.error(response.getErrorMessage() == null ? "" : response.getErrorMessage(), null));
                }
            });
            return result;
        }
    }
}
