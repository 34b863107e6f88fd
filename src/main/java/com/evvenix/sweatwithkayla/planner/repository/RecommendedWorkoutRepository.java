/*
 * Keeps the planner's recommended workouts and rehab sessions in a local Room database, refreshes
 * them from the planner weeks API and exposes them as LiveData. getRecommendedEvents wires
 * database loaders, a network call and a save step into a fetch helper that keeps call history.
 * Its save step passes the fetched weeks to saveRecommendations, together with the current week's
 * planner events and the stored blocking records. saveRecommendations turns each week into dated
 * recommendation rows and marks the ones already matched by a planner event as blocked. The
 * enabled field is shared state: updateEnabled changes it, and saveRecommendations stamps it on
 * every new row.
 */
package com.evvenix.sweatwithkayla.planner.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.planner.db.BlockingRecommendationDao;
import com.evvenix.sweatwithkayla.planner.db.PlannerEventDao;
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase;
import com.evvenix.sweatwithkayla.planner.db.RecommendedRehabDao;
import com.evvenix.sweatwithkayla.planner.db.RecommendedRehabWorkoutDao;
import com.evvenix.sweatwithkayla.planner.db.RecommendedWorkoutDao;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWeek;
import com.evvenix.sweatwithkayla.planner.entities.backend.PlannerRecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek;
import com.evvenix.sweatwithkayla.planner.entities.db.BlockingRecommendation;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehab;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.utils.AppExecutors;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.ApiGetAndSplitSaveCallWithHistory;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.AsyncCall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class RecommendedWorkoutRepository {
    private boolean loading;
    private RecommendedWorkoutDao recommendedWorkoutDao;
    private RecommendedRehabDao recommendedRehabDao;
    private RecommendedRehabWorkoutDao recommendedRehabWorkoutDao;
    private BlockingRecommendationDao blockingRecommendationDao;
    private PlannerEventDao plannerEventDao;
    /**
     * Copied into every recommendation that saveRecommendations builds; it starts as true and only
     * updateEnabled changes it.
     */
    private boolean enabled;
    private AppExecutors appExecutors;

    /**
     * Takes every DAO from the database returned by PlannerRoomDatabase.getInstance, so all
     * repository work goes to that one database.
     */
    public RecommendedWorkoutRepository(Context context) {
        PlannerRoomDatabase db = PlannerRoomDatabase.getInstance(context);
        recommendedWorkoutDao = db.recommendedWorkoutDao();
        recommendedRehabDao = db.recommendedRehabDao();
        recommendedRehabWorkoutDao = db.recommendedRehabWorkoutDao();
        blockingRecommendationDao = db.blockingRecommendationDao();
        plannerEventDao = db.plannerEventDao();

        enabled = true;

        // Each AsyncCall and the fetch helper below use these executors to run their database
        // work.
        appExecutors = new AppExecutors();
    }

    /**
     * The in-memory flag changes at once, so recommendations saved after this call carry the new
     * value. The rows already stored are updated on the executor, and the returned LiveData comes
     * from that AsyncCall.
     */
    public final LiveData updateEnabled(final boolean enabled) {
        this.enabled = enabled;
        return new AsyncCall<Void>(appExecutors) {
            @Override
            public final void execute() {
                recommendedWorkoutDao.updateEnabled(enabled);
                recommendedRehabDao.updateEnabled(enabled);
            }
        }.asLiveData();
    }

    /**
     * The week and rehab loaders read the user's current week each time they run, so a change of
     * week is picked up on the next load. combine then packs the workout and rehab lists into one
     * RecommendedEvent.
     */
    public final LiveData getRecommendedEvents(final int year, final int month) {
        return new ApiGetAndSplitSaveCallWithHistory<RecommendedEvent, List<RecommendedWorkout>, List<RecommendedRehab>, ApiCallGetRecommendedWeek, List<PlannerRecommendedWeek>>(appExecutors) {
            @Override
            public final LiveData loadFromDbForWeek() {
                return recommendedWorkoutDao.loadForMonthAndWeek(year,
                        month,
                        GlobalUser.getCurrentUser().getWeek());
            }

            @Override
            public final LiveData loadFromDbForWorkouts() {
                // Unlike the other two loaders, this one ignores year, month and week and returns
                // every stored workout row.
                return recommendedWorkoutDao.loadAll();
            }

            @Override
            public final LiveData loadFromDbForRehabs() {
                return recommendedRehabDao.loadForMonthAndWeek(year,
                        month,
                        GlobalUser.getCurrentUser().getWeek());
            }

            @Override
            public final LiveData createNetworkCall() {
                return NetworkUtils.getInstance().create(Apis.Planner.class).getPlannerWeeks();
            }

            @Override
            public final void saveCallResult(List<PlannerRecommendedWeek> item) {
                // For program-agnostic users the fetched weeks are dropped and nothing is stored.
                // Otherwise events are looked up only for the current week and program id, so only
                // those events can block a recommendation.
                if (!GlobalUser.getCurrentUser().isProgramAgnostic()) {
                    RecommendedWorkoutRepository.saveRecommendations(
                            RecommendedWorkoutRepository.this,
                            item,
                            plannerEventDao.getEventsForWeek(
                                    GlobalUser.getCurrentUser().getWeek(),
                                    GlobalUser.getCurrentUser().getProgram().getId()
                            ),
                            blockingRecommendationDao.getAll());
                }
            }

            @Override
            public final Boolean shouldFetch(ApiCallGetRecommendedWeek data) {
                // A null record means no earlier call was recorded, so the helper fetches.
                // Otherwise it fetches only once the record reports itself outdated.
                ApiCallGetRecommendedWeek lastFetch = data;
                return lastFetch == null || lastFetch.isOutdated();
            }

            @Override
            public final void clearCache() {
                // Writes a new call-history record through the workout DAO, the same record type
                // that shouldFetch inspects.
                recommendedWorkoutDao.insert(new ApiCallGetRecommendedWeek());
            }

            @Override
            public final RecommendedEvent combine(List<RecommendedWorkout> workouts, List<RecommendedRehab> rehabs) {
                // Both lists go into the event unchanged; no filtering or merging happens here.
                RecommendedEvent event = new RecommendedEvent();
                event.setWorkouts(workouts);
                event.setRehabs(rehabs);
                return event;
            }

        }.asLiveData();
    }

    /**
     * Empties the rehab and workout tables, and also runs clear on the workout and rehab-workout
     * DAOs.
     */
    public final void clear() {
        new AsyncCall<Void>(appExecutors) {
            @Override
            public final void execute() {
                recommendedRehabDao.deleteAll();
                recommendedWorkoutDao.deleteAll();
                recommendedWorkoutDao.clear();
                recommendedRehabWorkoutDao.clear();
            }
        };
    }

    /**
     * Stores a blocking record under the workout's key with hidden flag 0 and planner event id 0.
     * saveRecommendations skips automatic blocking for any key already in the stored blockings of
     * the current week, so the next save will not re-block this workout.
     */
    public final LiveData unhideWorkout(final RecommendedWorkout recommendedWorkout) {
        return new AsyncCall<Void>(appExecutors) {
            @Override
            public final void execute() {
                BlockingRecommendation recommendation = new BlockingRecommendation();
                recommendation.setBlockedOrHidden(0);
                recommendation.setRecommendationKey(recommendedWorkout.getKey());
                recommendation.setPlannerEventId(0L);
                blockingRecommendationDao.insert(recommendation);
            }
        }.asLiveData();
    }

    /**
     * Same record as in unhideWorkout, keyed by the rehab, so a later save also leaves this rehab
     * unblocked in the current week.
     */
    public final LiveData unhideRehab(final RecommendedRehab recommendedRehab) {
        return new AsyncCall<Void>(appExecutors) {
            @Override
            public final void execute() {
                BlockingRecommendation recommendation = new BlockingRecommendation();
                recommendation.setBlockedOrHidden(0);
                recommendation.setRecommendationKey(recommendedRehab.getKey());
                recommendation.setPlannerEventId(0L);
                blockingRecommendationDao.insert(recommendation);
            }
        }.asLiveData();
    }

    /**
     * The last parameter holds the stored blocking records as a list, despite its name.
     */
    private static void saveRecommendations(
            RecommendedWorkoutRepository recommendedWorkoutRepositoryInstance,
            List<PlannerRecommendedWeek> recommendedWeeks,
            List<PlannerEvent> events,
            List<BlockingRecommendation> blockingRecommendationDao) {
        // builds the recommendations of every week, blocks those already matched by
        // planner events of the current week and saves all of them in the DB

        int currentWeek = GlobalUser.getCurrentUser().getWeek();

        // The first element of recommendedWeeks stands for this program week, and each later
        // element stands for the next week.
        int startWeek = GlobalUser.getCurrentUser().getProgram().getStartWeek();

        List<RecommendedWorkout> allRecommendedWorkouts = new ArrayList<>();
        List<RecommendedRehab> allRecommendedRehabs = new ArrayList<>();
        List<BlockingRecommendation> allRecommendedBlockings = new ArrayList<>();

        // Maps a planner event's mapping key to the ids of current-week events that no
        // recommendation has claimed yet. It is declared outside the week loop, so ids left over
        // after the current week stay available to the weeks processed after it.
        HashMap<String, List<Long>> eventsMap = new HashMap<>();

        for (int i = 1; i <= recommendedWeeks.size(); i++) {
            int currentPlannerWeek = i - 1  + startWeek;

            PlannerRecommendedWeek recommendedWeek = recommendedWeeks.get(i - 1);

            long weekStartDate = System.currentTimeMillis();
            Calendar startCalendar = DateHelper.getCalendar();
            startCalendar.setTimeInMillis(weekStartDate);
            // Shifts today by the distance between this planner week and the user's week, keeping
            // the time of day. For example, with startWeek 1 and current week 3, i=1 gives planner
            // week 1 and a shift of -2 weeks, and i=4 gives week 4 and a shift of +1 week.
            startCalendar.add(Calendar.WEEK_OF_YEAR, (currentPlannerWeek - currentWeek));
            weekStartDate = startCalendar.getTimeInMillis();

            List<PlannerRecommendedWorkout> recommendedWorkouts
                    = recommendedWeek.getWorkouts();

            List<RecommendedWorkout> finalRecommendations = new ArrayList<>();
            HashMap<String, BlockingRecommendation> recommendedBlockings = new HashMap<>();

            // Events and stored blockings are loaded only in the iteration for the current week.
            // In every other week recommendedBlockings stays empty, so stored decisions affect
            // only current-week keys.
            if (currentPlannerWeek == GlobalUser.getCurrentUser().getWeek()) {
                for (PlannerEvent event : events) {
                    String mappingKey = event.getMappingKey();
                    List<Long> affectedIds = eventsMap.get(mappingKey);
                    if (affectedIds == null) {
                        affectedIds = new ArrayList<>();
                    }

                    // Events that share a mapping key collect all their ids in list order, so
                    // several identical recommendations can each claim a separate event.
                    affectedIds.add(event.getId());

                    eventsMap.put(mappingKey, affectedIds);
                }

                for (BlockingRecommendation blocking : blockingRecommendationDao) {
                    recommendedBlockings.put(blocking.getRecommendationKey(), blocking);
                }
            }

            for (PlannerRecommendedWorkout recommendedWorkout : recommendedWorkouts) {
                RecommendedWorkout recommendation = new RecommendedWorkout(weekStartDate,
                        recommendedWorkoutRepositoryInstance.enabled,
                        recommendedWorkout,
                        currentPlannerWeek);
                String key = recommendation.getKey();
                // A stored blocking for this exact key, whether from an earlier save or from
                // unhide, takes precedence: no new blocking is made, and the earlier decision
                // stands.
                if (recommendedBlockings.get(key) == null) {
                    List<Long> plannerIds = eventsMap.get(recommendation.getMappingKey());
                    // Claims the first unused event id and removes it from the shared list. For
                    // example, if events 10 and 11 share mapping key X, the first recommendation
                    // mapped to X is blocked by 10, the second by 11, and a third stays unblocked.
                    if (plannerIds != null && !plannerIds.isEmpty()) {
                        BlockingRecommendation rec = new BlockingRecommendation();
                        rec.setRecommendationKey(key);
                        rec.setPlannerEventId(plannerIds.get(0));
                        rec.setBlockedOrHidden(1);
                        allRecommendedBlockings.add(rec);
                        plannerIds.remove(0);
                        eventsMap.put(key, plannerIds);
                    }
                }
                // Each recommendation is kept whether or not it was blocked; blocking lives only
                // in the separate blocking records.
                finalRecommendations.add(recommendation);
            }

            if (!finalRecommendations.isEmpty())
                allRecommendedWorkouts.addAll(finalRecommendations);


            List<RecommendedRehab> rehabRecommendations = new ArrayList<>();
            // Rehab rows use the week's level and the same week start date as the workouts. They
            // follow the same claim-and-block rule against the same eventsMap, so workouts and
            // rehabs compete for the same event ids.
            for (Integer rehabId : recommendedWeek.getRehabIds()) {
                RecommendedRehab rehab =
                        new RecommendedRehab(
                                weekStartDate,
                                rehabId,
                                recommendedWeek.getLevel(),
                                recommendedWorkoutRepositoryInstance.enabled,
                                currentPlannerWeek);

                String key = rehab.getKey();
                if (recommendedBlockings.get(key) == null) {
                    List<Long> plannerIds = eventsMap.get(rehab.getMappingKey());
                    if (plannerIds != null && !plannerIds.isEmpty()) {
                        BlockingRecommendation rec = new BlockingRecommendation();
                        rec.setRecommendationKey(key);
                        rec.setBlockedOrHidden(1);
                        rec.setPlannerEventId(plannerIds.get(0));
                        allRecommendedBlockings.add(rec);
                        plannerIds.remove(0);
                        eventsMap.put(key, plannerIds);
                    }
                }
                rehabRecommendations.add(rehab);
            }

            if (!rehabRecommendations.isEmpty())
                allRecommendedRehabs.addAll(rehabRecommendations);
        }

        // Each batch insert is skipped when its list is empty. The blocking records are written
        // before the workout and rehab rows.
        if (!allRecommendedBlockings.isEmpty())
            recommendedWorkoutRepositoryInstance.blockingRecommendationDao.insertAll(allRecommendedBlockings);

        if (!allRecommendedWorkouts.isEmpty())
            recommendedWorkoutRepositoryInstance.recommendedWorkoutDao.insertAll(allRecommendedWorkouts);

        if (!allRecommendedRehabs.isEmpty())
            recommendedWorkoutRepositoryInstance.recommendedRehabDao.insertAll(allRecommendedRehabs);

    }

}
