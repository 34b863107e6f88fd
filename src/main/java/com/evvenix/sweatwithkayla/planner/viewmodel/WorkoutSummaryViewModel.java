/*
 * Loads a planner event by id, then the workout session that event points to, and exposes both
 * together as one Result<SummaryWorkout> LiveData. The event LiveData from PlannerEventRepository
 * feeds a switchMap, which either switches to the session source or emits a loading or error
 * result. A map then turns that result into the summary. A single SummaryWorkout object is filled
 * in across both stages and emitted on success. The class also passes through a request to mark an
 * event call outdated.
 */
package com.evvenix.sweatwithkayla.planner.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerWorkoutSession;
import com.evvenix.sweatwithkayla.planner.model.SummaryWorkout;
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository;
import com.evvenix.sweatwithkayla.planner.repository.PlannerWorkoutSessionRepository;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;

public class WorkoutSummaryViewModel extends AndroidViewModel {

    /**
     * Error codes that getSummaryWorkout puts into Result.error when the event has no session URL
     * or the event itself is null.
     */
    public static final int SESSION_URL_NULL = 1927;
    public static final int PLANNER_EVENT_NULL = 1928;
    PlannerEventRepository plannerEventRepository;
    PlannerWorkoutSessionRepository plannerWorkoutSessionRepository;

    public WorkoutSummaryViewModel(Application application) {
        super(application);
        plannerEventRepository = new PlannerEventRepository(application);
        plannerWorkoutSessionRepository = new PlannerWorkoutSessionRepository(application);
    }

    public  LiveData<Result<SummaryWorkout>> getSummaryWorkout(long eventId) {

        LiveData<Result<PlannerEvent>> event = plannerEventRepository.getEvent(eventId);
        // Created once per call and captured by both lambdas, so every success emission returns
        // this same instance holding the latest event and session.
        SummaryWorkout workout = new SummaryWorkout();
        // switchMap drops the previous inner source each time the event emits, so only the session
        // for the latest event result is followed; as with any LiveData transformation, nothing
        // runs until the returned LiveData is observed.
        LiveData<Result<PlannerWorkoutSession>> sessionLiveData = Transformations.switchMap(event, result -> {
            MutableLiveData<Result<PlannerWorkoutSession>> resultMutableLiveData = new MutableLiveData<>();
            if(result.isSuccess()) {
                PlannerEvent plannerEvent = result.getData();
                if(plannerEvent!=null) {
                    workout.setPlannerEvent(plannerEvent);
                    // TextUtils.isEmpty treats both null and "" as empty. The session is fetched
                    // by its id and URL only when a URL is present.
                    if(!TextUtils.isEmpty(plannerEvent.getWorkoutSessionUrl())) {
                        return plannerWorkoutSessionRepository.getPlannerWorkoutSession(plannerEvent.getWorkoutSessionId(), plannerEvent.getWorkoutSessionUrl());
                    } else {
                        resultMutableLiveData.setValue(Result.error(SESSION_URL_NULL, null));
                    }

                } else {
                    resultMutableLiveData.setValue(Result.error(PLANNER_EVENT_NULL, null));
                }

            } else if(result.isLoading()) {
                resultMutableLiveData.setValue(Result.loading(null));
            } else if (result.isError()) {
                // Keeps the event error's message, passing it on with a null payload.
                resultMutableLiveData.setValue(Result.error(result.getMessage(), null));
            }
            return resultMutableLiveData;
        });

        // Any result that is neither loading nor a success carrying a session becomes an error
        // with an empty message here. This includes the SESSION_URL_NULL and PLANNER_EVENT_NULL
        // errors from the first stage.
        LiveData<Result<SummaryWorkout>> summaryWorkoutLiveData = Transformations.map(sessionLiveData, (result) -> {
            if (result.isSuccess()) {
                PlannerWorkoutSession plannerWorkoutSession = result.getData();
                if(plannerWorkoutSession!=null) {
                    workout.setPlannerWorkoutSession(plannerWorkoutSession);
                    return Result.success(workout);
                }
                return Result.error("", null);
            } else if (result.isLoading()) {
                return Result.loading(null);
            }
            return Result.error("",null);
        });
        return summaryWorkoutLiveData;
    }

    /**
     * Delegates to the repository and returns its LiveData unchanged.
     */
    public LiveData<Result<Void>> markPlannerEventCallOutdated(long plannerId) {
        return plannerEventRepository.markEventFromIdCallOutdated(plannerId);
    }

}
