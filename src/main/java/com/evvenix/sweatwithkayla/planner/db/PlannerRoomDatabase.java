/*
 * Holds the single Room database behind the planner, lists its fourteen entity classes and hands
 * out one DAO per data area. Callers reach it through getInstance or getDatabase. Both build the
 * database lazily once per process and return that same object on every later call. Every DAO
 * taken from it shares one invalidation tracker, so a LiveData query from one DAO reruns after a
 * write through another DAO to the same table.
 */
package com.evvenix.sweatwithkayla.planner.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEventForWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvents;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek;
import com.evvenix.sweatwithkayla.planner.entities.db.BlockingEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.BlockingRecommendation;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerWorkoutSession;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehab;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehabWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.Step;
import com.evvenix.sweatwithkayla.planner.entities.db.StepGoal;
import com.evvenix.sweatwithkayla.planner.repository.PlannerExternalEventDao;

/**
 * The planner's local store: events, recommendations, step counts and the records of when each was
 * last fetched. A version change without a migration rebuilds the tables, which only hold data the
 * backend or the step reader can provide again.
 */
@Database(entities = {PlannerEvent.class, PlannerExternalEvent.class, RecommendedWorkout.class,
        RecommendedRehab.class, RecommendedRehabWorkout.class, PlannerWorkoutSession.class, Step.class,
        StepGoal.class, BlockingRecommendation.class, BlockingEvent.class, ApiCallGetEvent.class,
        ApiCallGetEvents.class, ApiCallGetEventForWorkout.class, ApiCallGetRecommendedWeek.class},
        version = 9, exportSchema = false)
public abstract class PlannerRoomDatabase extends RoomDatabase {
    // File name Room opens on disk; changing it opens a fresh, empty database and leaves the old
    // file where it was.
    private static final String DATABASE_NAME = "planner_database";

    // volatile makes the fully built database visible to other threads once assigned, which the
    // unlocked first check in getInstance relies on.
    private static volatile PlannerRoomDatabase instance;

    // Room supplies the implementation of each abstract DAO getter, bound to this database
    // instance.
    public abstract PlannerEventDao plannerEventDao();

    public abstract PlannerExternalEventDao plannerExternalEventDao();

    public abstract RecommendedWorkoutDao recommendedWorkoutDao();

    public abstract RecommendedRehabDao recommendedRehabDao();

    public abstract RecommendedRehabWorkoutDao recommendedRehabWorkoutDao();

    public abstract PlannerWorkoutSessionDao plannerWorkoutSessionDao();

    public abstract StepEventDao stepEventDao();

    public abstract BlockingRecommendationDao blockingRecommendationDao();

    public abstract BlockingEventDao blockingEventDao();

    /**
     * One database per process, built on first use from the application context.
     */
    public static PlannerRoomDatabase getInstance(Context context) {
        // The first check skips the lock on every call after the database exists.
        if (instance == null) {
            synchronized (PlannerRoomDatabase.class) {
                // The second check, made under the lock, stops two threads that both saw null from
                // building two databases.
                if (instance == null) {
                    // The application context keeps the singleton from holding on to whichever
                    // Activity or Service called first. The builder does not call
                    // allowMainThreadQueries, so Room rejects blocking DAO calls made on the main
                    // thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), PlannerRoomDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // Alias for getInstance; both return the same object.
    public static PlannerRoomDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    // Empties every listed table in one call. The names must match each entity's table, so an
    // entity added to the @Database list needs its table added here too, or its rows survive a
    // clear.
    @Override
    public void clearAllTables() {
        performClear(false, "planner_event", "planner_external_event", "recommended_workout", "recommended_rehab",
                "recommended_rehab_workout", "planner_workout_session", "Step", "StepGoal", "blocking_recommendations",
                "blocking_event", "api_call_get_event", "api_call_get_events", "api_call_get_event_for_workout",
                "api_call_get_recommendedweek");
    }
}
