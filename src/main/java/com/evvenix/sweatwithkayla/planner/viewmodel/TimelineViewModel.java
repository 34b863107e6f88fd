/*
 * Builds one month of the planner timeline by merging four live sources: booked events, workouts
 * logged outside the app, blocking rows, and the day's steps. Program recommendations join as a
 * fifth source once the month's events first arrive. Each loadPlanner call gets its own
 * MonthLoader, which keeps the latest value of every source and rebuilds the whole month whenever
 * one changes, but only after all five have reported. Deleting an entry either removes the event
 * through the repository or, for a recommendation, stores a blocking row that the build step
 * filters out.
 */
package com.evvenix.sweatwithkayla.planner.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.globals.GlobalSummary;
import com.evvenix.sweatwithkayla.planner.db.BlockingRecommendationDao;
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase;
import com.evvenix.sweatwithkayla.planner.entities.db.BlockingRecommendation;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehab;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.StepEvent;
import com.evvenix.sweatwithkayla.planner.entities.ui.TimelineDay;
import com.evvenix.sweatwithkayla.planner.model.Planner;
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout;
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository;
import com.evvenix.sweatwithkayla.planner.repository.RecommendedWorkoutRepository;
import com.evvenix.sweatwithkayla.planner.repository.StepRepository;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.utils.AppExecutors;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the planner timeline month by month from the stored events, the workouts logged outside
 * the app, the program's recommendations and the day's steps.
 */
public class TimelineViewModel extends AndroidViewModel {
    private final PlannerEventRepository plannerEventRepository;
    private final RecommendedWorkoutRepository recommendedWorkoutRepository;
    private final StepRepository stepRepository;
    private final BlockingRecommendationDao blockingRecommendationDao;
    private final AppExecutors appExecutors = new AppExecutors();
    /**
     * Starts true, so recommendations are shown until they are switched off.
     */
    private boolean recommendedWorkoutEnabled = true;

    public TimelineViewModel(Application application) {
        super(application);
        plannerEventRepository = new PlannerEventRepository(application);
        recommendedWorkoutRepository = new RecommendedWorkoutRepository(application);
        stepRepository = new StepRepository(application);
        blockingRecommendationDao = PlannerRoomDatabase.getInstance(application).blockingRecommendationDao();
    }

    /**
     * Switches the program's recommendations on or off, in the database too.
     */
    public void setRecommendedWorkoutEnabled(boolean enabled) {
        // The repository is updated only on a real change; calling with true while already enabled
        // writes nothing.
        if (recommendedWorkoutEnabled != enabled) {
            recommendedWorkoutRepository.updateEnabled(enabled);
        }
        recommendedWorkoutEnabled = enabled;
    }

    /**
     * Emits the month once the events, the logged workouts, the recommendations and the steps have
     * been read, and again whenever one of them changes. Failing to fetch the events is an error;
     * the other sources fall back to what is stored.
     */
    @SuppressWarnings("unchecked")
    public LiveData<PlannerResult<Planner<TimelineDay>>> loadPlanner(int year, int month) {
        // A new loader per call keeps the state of two requested months apart.
        MonthLoader loader = new MonthLoader(year, month);
        LiveData<Result<List<PlannerEvent>>> events = plannerEventRepository.getEvents(year, month);
        LiveData<List<PlannerExternalEvent>> externalEvents = plannerEventRepository.getExternalEvents(year, month);
        LiveData<List<BlockingRecommendation>> blockings = blockingRecommendationDao.loadAll();
        LiveData<Result<List<StepEvent>>> steps = stepRepository.getStepEvents(year, month);
        MediatorLiveData<PlannerResult<Planner<TimelineDay>>> result = loader.result;
        // A loading state is skipped. An error that still carries stored events is used like a
        // success; only an error without data ends the month in an error.
        result.addSource(events, value -> {
            if (value.isLoading()) {
                return;
            }
            if (value.isError() && value.getData() == null) {
                result.setValue(PlannerResult.error(null, value.getMessage()));
                return;
            }
            loader.events = value.getData();
            // The recommendations are read once the month's events are stored, as a booked one blocks its recommendation.
            if (!loader.recommendedAsked) {
                loader.recommendedAsked = true;
                LiveData<Result<RecommendedEvent>> recommended = (LiveData<Result<RecommendedEvent>>) (Object) recommendedWorkoutRepository.getRecommendedEvents(year, month);
                result.addSource(recommended, recommendation -> {
                    if (recommendation.isLoading()) {
                        return;
                    }
                    // Missing recommendation data becomes an empty RecommendedEvent, so a failed
                    // recommendation fetch does not hold back the month.
                    loader.recommended = recommendation.getData() == null ? new RecommendedEvent() : recommendation.getData();
                    loader.emit();
                });
            }
            loader.emit();
        });
        // External events and blockings carry no loading state, so each value is taken as it
        // comes.
        result.addSource(externalEvents, value -> {
            loader.externalEvents = value;
            loader.emit();
        });
        result.addSource(blockings, value -> {
            loader.blockings = value;
            loader.emit();
        });
        result.addSource(steps, value -> {
            if (value.isLoading()) {
                return;
            }
            // Missing step data becomes an empty list, so a failed step fetch still lets the month
            // be shown.
            loader.steps = value.getData() == null ? Collections.emptyList() : value.getData();
            loader.emit();
        });
        return result;
    }

    /**
     * Deletes a booked or logged workout; a recommendation is hidden instead.
     */
    public LiveData<PlannerResult<Void>> delete(TimelineWorkout timelineWorkout, String source) {
        MediatorLiveData<PlannerResult<Void>> result = new MediatorLiveData<>();
        LiveData<Result<Void>> deletion;
        // Booked and logged workouts are both removed by event id. Anything else is treated as a
        // recommendation and identified by its workout or rehab key.
        if (timelineWorkout.isPlannerEvent() || timelineWorkout.isExternalWorkout()) {
            deletion = plannerEventRepository.deleteEvent(timelineWorkout.getEventId(), source);
        } else {
            String key = timelineWorkout.isRecommendedWorkout()
                    ? timelineWorkout.getRecommendedWorkout().getKey()
                    : timelineWorkout.getRecommendedRehab().getKey();
            deletion = new com.evvenix.sweatwithkayla.utils.livedatanetwork.AsyncCall<Void>(appExecutors) {
                @Override
                protected void asyncCall() {
                    // A row with the flag set to 1 and no planner event id marks the key as
                    // hidden. The build step skips every recommendation whose key has such a row.
                    BlockingRecommendation hidden = new BlockingRecommendation();
                    hidden.setRecommendationKey(key);
                    hidden.setBlockedOrHidden(1);
                    hidden.setPlannerEventId(0L);
                    blockingRecommendationDao.insert(hidden);
                }
            }.getResult();
        }
        // A loading state matches neither branch and leaves the result unchanged.
        result.addSource(deletion, value -> {
            if (value.isSuccess()) {
                result.setValue(PlannerResult.success(null));
            } else if (value.isError()) {
                result.setValue(PlannerResult.error(null, value.getMessage()));
            }
        });
        return result;
    }

    /**
     * Collects one month's sources and turns them into its days.
     */
    private class MonthLoader {
        /**
         * The LiveData that loadPlanner returns; emit writes to it.
         */
        final MediatorLiveData<PlannerResult<Planner<TimelineDay>>> result = new MediatorLiveData<>();
        final int year;
        final int month;
        /**
         * A null field means that source has not reported yet.
         */
        List<PlannerEvent> events;
        List<PlannerExternalEvent> externalEvents;
        RecommendedEvent recommended;
        List<BlockingRecommendation> blockings;
        List<StepEvent> steps;
        /**
         * Records whether the recommendation source has been attached.
         */
        boolean recommendedAsked;

        MonthLoader(int year, int month) {
            this.year = year;
            this.month = month;
        }

        /**
         * Nothing is emitted until all five fields are set. For example, if the events and
         * blockings have arrived but the steps have not, this returns without a value.
         */
        void emit() {
            if (events == null || externalEvents == null || recommended == null || blockings == null || steps == null) {
                return;
            }
            result.setValue(PlannerResult.success(build()));
        }

        /**
         * Every call builds a fresh month from the latest values, so a change in any source
         * replaces the whole month.
         */
        private Planner<TimelineDay> build() {
            Planner<TimelineDay> planner = new Planner<>();
            int days = DateHelper.getDaysInMonth(year, month);
            // One empty day is created per calendar day, for example 29 for February 2024, so
            // dayOf always finds a day within the month.
            for (int day = 1; day <= days; day++) {
                planner.setPlannerDay(year, month, day, new TimelineDay(year, month, day));
            }
            for (PlannerEvent event : events) {
                TimelineDay day = dayOf(planner, event.getYear(), event.getMonth(), event.getDay());
                if (day != null) {
                    day.addTimelineWorkout(new TimelineWorkout(event));
                }
            }
            for (PlannerExternalEvent event : externalEvents) {
                TimelineDay day = dayOf(planner, event.getYear(), event.getMonth(), event.getDay());
                if (day != null) {
                    day.addTimelineWorkout(new TimelineWorkout(event));
                }
            }
            // Recommendations are added only while enabled, and only when enabled, not hidden on
            // the entry itself, and not blocked by key.
            if (recommendedWorkoutEnabled) {
                Set<String> blocked = new HashSet<>();
                for (BlockingRecommendation blocking : blockings) {
                    if (blocking.getBlockedOrHidden() == 1) {
                        blocked.add(blocking.getRecommendationKey());
                    }
                }
                for (RecommendedWorkout workout : recommended.getWorkouts()) {
                    TimelineDay day = dayOf(planner, workout.getYear(), workout.getMonth(), workout.getDay());
                    if (day != null && workout.isEnabled() && !workout.isHidden() && !blocked.contains(workout.getKey())) {
                        day.addTimelineWorkout(new TimelineWorkout(workout));
                    }
                }
                // The rehab label is read once and shared by every rehab entry.
                String rehabName = getApplication().getString(R.string.rehabilitation);
                for (RecommendedRehab rehab : recommended.getRehabs()) {
                    TimelineDay day = dayOf(planner, rehab.getYear(), rehab.getMonth(), rehab.getDay());
                    if (day != null && rehab.isEnabled() && !rehab.isHidden() && !blocked.contains(rehab.getKey())) {
                        day.addTimelineWorkout(new TimelineWorkout(rehab, rehabName));
                    }
                }
            }
            // Entries are ordered by ascending sort time. Collections.sort is stable, so entries
            // with equal times keep the order they were added: events, then logged workouts, then
            // recommendations.
            Comparator<TimelineWorkout> byTime = (first, second) -> Long.compare(first.getSortTime(), second.getSortTime());
            for (int day = 1; day <= days; day++) {
                Collections.sort(planner.getPlannerDay(year, month, day).getTimelineWorkouts(), byTime);
            }
            // Steps are applied after the sort because they set fields on the day rather than
            // adding entries; an entry with no step record is skipped.
            for (StepEvent step : steps) {
                if (step.getStep() == null) {
                    continue;
                }
                TimelineDay day = dayOf(planner, step.getStep().getYear(), step.getStep().getMonth(), step.getStep().getDay());
                if (day != null) {
                    day.setSteps(step.getSteps());
                    // A goal of 0 or less falls back to the user's global step goal.
                    day.setStepGoal(step.getGoal() > 0 ? step.getGoal() : GlobalSummary.getStepsGoal());
                }
            }
            return planner;
        }

        /**
         * Returns null for a date in another month, so an event dated March in a February loader
         * is dropped rather than placed on February's days.
         */
        private TimelineDay dayOf(Planner<TimelineDay> planner, int eventYear, int eventMonth, int eventDay) {
            if (eventYear != year || eventMonth != month) {
                return null;
            }
            return planner.getPlannerDay(eventYear, eventMonth, eventDay);
        }
    }
}
