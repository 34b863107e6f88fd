package com.evvenix.sweatwithkayla.planner.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;

/**
 * Books, moves and deletes a planner event for the event edit popup.
 */
public class EventEditViewModel extends AndroidViewModel {
    private final PlannerEventRepository plannerEventRepository;

    public EventEditViewModel(Application application) {
        super(application);
        plannerEventRepository = new PlannerEventRepository(application);
    }

    /**
     * Books a new event at the given moment, in milliseconds.
     */
    public LiveData<Result<Void>> schedule(PlannerEvent event, long scheduledMillis, String source) {
        event.setScheduledTime(scheduledMillis);
        event.setEventState(PlannerEvent.STATE_SCHEDULED);
        return plannerEventRepository.postEvent(event, source);
    }

    /**
     * Moves an existing event to the given moment, in milliseconds.
     */
    public LiveData<Result<Void>> reschedule(PlannerEvent event, long scheduledMillis, String source) {
        return plannerEventRepository.changeEvent(event, scheduledMillis / 1000L, source);
    }

    public LiveData<Result<Void>> delete(PlannerEvent event, String source) {
        return plannerEventRepository.deleteEvent(event.getId(), source);
    }
}
