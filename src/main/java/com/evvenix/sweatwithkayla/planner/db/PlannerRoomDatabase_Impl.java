/*
 * Defines the SQLite schema behind a Room database of planner, recommendation, step and API-call
 * records, and hands out one DAO object for each area. Room drives the open delegate:
 * createAllTables for a new file, migrations (or dropAllTables followed by createAllTables under
 * destructive fallback) when the stored version differs from 9, and onValidateSchema to compare
 * each live table with the column descriptions written here. After that, onOpen attaches the
 * invalidation tracker. clearAllTables repeats the same table list as the tracker. Each DAO getter
 * builds its implementation once, on first use, under double-checked locking on this instance, and
 * passes this database to it.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.evvenix.sweatwithkayla.planner.repository.PlannerExternalEventDao;
import com.evvenix.sweatwithkayla.planner.repository.PlannerExternalEventDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with fourteen tables and nine lazily created DAOs. Each table name appears in four
 * places that must agree: the CREATE statements, the DROP statements, the expected-schema checks
 * and the tracker list in createInvalidationTracker().
 */
public final class PlannerRoomDatabase_Impl extends PlannerRoomDatabase {
    /**
     * Each of the nine fields caches one DAO implementation. A field is null until its getter
     * first runs, and this class never resets it afterwards. volatile is what makes the unlocked
     * null check in the getters sound: a thread that sees a non-null reference also sees the
     * writes made by the object's constructor, so it cannot pick up a half-built DAO.
     */
    private volatile BlockingEventDao _blockingEventDao;
    private volatile BlockingRecommendationDao _blockingRecommendationDao;
    private volatile PlannerEventDao _plannerEventDao;
    /**
     * This interface and its implementation are imported from the repository package, unlike the
     * other eight DAO types. The caching works the same way for it.
     */
    private volatile PlannerExternalEventDao _plannerExternalEventDao;
    private volatile PlannerWorkoutSessionDao _plannerWorkoutSessionDao;
    private volatile RecommendedRehabDao _recommendedRehabDao;
    private volatile RecommendedRehabWorkoutDao _recommendedRehabWorkoutDao;
    private volatile RecommendedWorkoutDao _recommendedWorkoutDao;
    private volatile StepEventDao _stepEventDao;

    // Schema version 9 and its identity hashes.
    @Override
    protected final RoomOpenDelegate createOpenDelegate() {
        // The version is 9. The first hash string is the same one the create step writes into
        // room_master_table. Change the two together, or the stored hash and the expected hash
        // will differ.
        return new RoomOpenDelegate(9, "43e166c82213762547a7cb89a83e05c9", "b4b525d9235b284f70aa908f31313d93") {
            // Creates every table and stores the schema identity hash.
            @Override
            public final void createAllTables(SQLiteConnection _db) {
                // Every statement uses CREATE TABLE IF NOT EXISTS, so running createAllTables
                // against a file that already holds a table leaves that table and its columns
                // untouched. Any difference then shows up only in onValidateSchema. The
                // planner_event key is the pair (id, workout_id), so rows (7, 100) and (7, 101)
                // can coexist. In this table every INTEGER column is NOT NULL and every TEXT
                // column accepts NULL.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `planner_event` (`id` INTEGER NOT NULL, `name` TEXT, `event_type` TEXT, `event_state` TEXT, `scheduled_day` INTEGER NOT NULL, `scheduled_month` INTEGER NOT NULL, `scheduled_year` INTEGER NOT NULL, `completed_day` INTEGER NOT NULL, `completed_month` INTEGER NOT NULL, `completed_year` INTEGER NOT NULL, `scheduled_date` INTEGER NOT NULL, `completed_date` INTEGER NOT NULL, `workout_id` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `dashboard_item` TEXT, `workout_session_id` INTEGER NOT NULL, `workout_session_url` TEXT, `workout_session_end_date` INTEGER NOT NULL, `section_count` INTEGER NOT NULL, `exercise_count` INTEGER NOT NULL, `subcategory_type` TEXT, `program_name` TEXT, `program_code_name` TEXT, `trainer_name` TEXT, `trainer_image` TEXT, `recommended` INTEGER NOT NULL, `my_program` INTEGER NOT NULL, `recommended_program_week` INTEGER NOT NULL, `recommended_week_day` INTEGER NOT NULL, `optional` INTEGER NOT NULL, `week` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`id`, `workout_id`))");
                // Here name, event_type and workout_type are TEXT NOT NULL, unlike the nullable
                // text columns of planner_event, so an insert that leaves any of them null fails
                // with a constraint error. notes stays nullable. The key is the single id column.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `planner_external_event` (`completed_date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `notes` TEXT, `name` TEXT NOT NULL, `event_type` TEXT NOT NULL, `id` INTEGER NOT NULL, `completed_year` INTEGER NOT NULL, `completed_month` INTEGER NOT NULL, `completed_day` INTEGER NOT NULL, `workout_type` TEXT NOT NULL, `distance` INTEGER NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The five-column key allows the same workout_id once for each distinct
                // combination of year, month, day and subcategory_type. subcategory_type is TEXT
                // NOT NULL and is one of the key columns. The columns are declared in a different
                // order from the key, and it is the key order that onValidateSchema checks.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `recommended_workout` (`workout_id` INTEGER NOT NULL, `section_count` INTEGER NOT NULL, `exercise_count` INTEGER NOT NULL, `name` TEXT, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `week` INTEGER NOT NULL, `trainerProfile` TEXT, `subcategory_type` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `optional` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `recommendation_key` TEXT, PRIMARY KEY(`workout_id`, `year`, `month`, `day`, `subcategory_type`))");
                // Keyed by (year, month, day), so there is at most one rehab row per date, and a
                // second insert for the same date conflicts with the first. recommendation_key is
                // nullable text here.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `recommended_rehab` (`year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `week` INTEGER NOT NULL, `workoutCount` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `recommendation_key` TEXT, PRIMARY KEY(`year`, `month`, `day`))");
                // AUTOINCREMENT makes SQLite pick each new id above any id the table has ever
                // held, so an id freed by a delete is not handed out again. workout_id has no
                // uniqueness rule, so one workout can appear in several rows.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `recommended_rehab_workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workout_id` INTEGER NOT NULL, `name` TEXT, `section_count` INTEGER NOT NULL, `exercise_count` INTEGER NOT NULL, `estimate_duration` TEXT, `workout_image` TEXT, `program_name` TEXT, `optional` INTEGER NOT NULL)");
                // One row per workout_session_id. start_date, end_date and pause_duration are
                // stored as plain not-null integers whose unit this schema does not fix.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `planner_workout_session` (`workout_session_id` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `pause_duration` INTEGER NOT NULL, PRIMARY KEY(`workout_session_id`))");
                // Step is keyed only by time_stamp, so a second row with an existing time_stamp
                // conflicts even when steps differs. Here day, month and year are ordinary
                // columns, not part of the key.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `Step` (`time_stamp` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`time_stamp`))");
                // StepGoal holds at most one goal per date. Its key runs day, month, year, the
                // reverse of recommended_rehab's year, month, day, and onValidateSchema records
                // that order as key positions 1, 2 and 3.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `StepGoal` (`day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `step_goal_time_stamp` INTEGER NOT NULL, PRIMARY KEY(`day`, `month`, `year`))");
                // Keyed by the text recommendation_key, which is NOT NULL here, although the
                // recommendation_key columns of recommended_workout and recommended_rehab are
                // nullable. planner_event_id has no FOREIGN KEY clause, so SQLite does not check
                // that the id exists in planner_event.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `blocking_recommendations` (`recommendation_key` TEXT NOT NULL, `blocked_or_hidden` INTEGER NOT NULL, `planner_event_id` INTEGER NOT NULL, PRIMARY KEY(`recommendation_key`))");
                // The only column is also the whole key. A planner_event_id is either present or
                // not, and inserting the same id twice conflicts.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `blocking_event` (`planner_event_id` INTEGER NOT NULL, PRIMARY KEY(`planner_event_id`))");
                // The four api_call tables share a shape: key columns plus outdated, and three of
                // them also a time column. This one is keyed by event_id.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `api_call_get_event` (`event_id` INTEGER NOT NULL, `outdated` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");
                // Keyed by (year, month), so there is one row per calendar month.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `api_call_get_events` (`year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `outdated` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`year`, `month`))");
                // Keyed by workout_id, so there is one row per workout.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `api_call_get_event_for_workout` (`workout_id` INTEGER NOT NULL, `outdated` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`workout_id`))");
                // This table has only id and outdated, with no time column, unlike the other three
                // api_call tables.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `api_call_get_recommendedweek` (`id` INTEGER NOT NULL, `outdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table is Room's bookkeeping table, not one of the fourteen. It is
                // absent from dropAllTables, onValidateSchema, the tracker list and
                // clearAllTables, so the stored identity hash survives a clear and is never
                // validated as an entity table.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps a single row, so running this again
                // overwrites the hash instead of adding a row. The hash must equal the first hash
                // passed to RoomOpenDelegate above.
                SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43e166c82213762547a7cb89a83e05c9')");
            }

            // Drops every table.
            @Override
            public final void dropAllTables(SQLiteConnection _db) {
                // The drops run in the same order as the creates. No foreign keys link these
                // tables, so the order does not affect whether a drop succeeds. IF EXISTS lets the
                // method run on a file that lacks some of the tables without throwing.
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `planner_event`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `planner_external_event`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `recommended_workout`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `recommended_rehab`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `recommended_rehab_workout`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `planner_workout_session`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `Step`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `StepGoal`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `blocking_recommendations`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `blocking_event`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `api_call_get_event`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `api_call_get_events`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `api_call_get_event_for_workout`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `api_call_get_recommendedweek`");
            }

            // Left empty: nothing is inserted after the tables are first created, so a new
            // database starts with only the hash row written by createAllTables.
            @Override
            public final void onCreate(SQLiteConnection _db) {
            }

            @Override
            public final void onOpen(SQLiteConnection _db) {
                // Runs on each open, after creation or migration has finished. It prepares the
                // invalidation tracker on this connection so that later writes can be reported to
                // observers of the tables named in createInvalidationTracker(). Without it, those
                // observers would hear of no changes.
                PlannerRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
            }

            // Left empty: nothing is rebuilt or checked here after migration steps complete.
            // Validation happens in onValidateSchema instead.
            @Override
            public final void onPostMigrate(SQLiteConnection _db) {
            }

            @Override
            public final void onPreMigrate(SQLiteConnection _db) {
                // Called before any migration step. It removes Room's FTS synchronisation triggers
                // so that migrations altering tables do not fire them part-way through.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table with its expected columns and reports the first mismatch.
            @Override
            public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
                // The Column arguments are name, type affinity, notNull, primary-key position and
                // default value. Position 0 means the column is not in the key; 1, 2 and so on
                // give its place in the PRIMARY KEY clause. notNull must match the CREATE
                // statement: id is INTEGER NOT NULL, so true, while name is plain TEXT, so false.
                // The map capacity 32 equals the column count.
                HashMap<String, TableInfo.Column> _columnsPlannerEvent = new HashMap<>(32);
                // id has key position 1, and workout_id further down has position 2, matching
                // PRIMARY KEY(`id`, `workout_id`). Swapping those two numbers would make
                // validation fail even though the columns themselves are unchanged.
                _columnsPlannerEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("event_state", new TableInfo.Column("event_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("scheduled_day", new TableInfo.Column("scheduled_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("scheduled_month", new TableInfo.Column("scheduled_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("scheduled_year", new TableInfo.Column("scheduled_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("completed_day", new TableInfo.Column("completed_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("completed_month", new TableInfo.Column("completed_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("completed_year", new TableInfo.Column("completed_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("scheduled_date", new TableInfo.Column("scheduled_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("completed_date", new TableInfo.Column("completed_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 2 makes workout_id the second key column, after id.
                _columnsPlannerEvent.put("workout_id", new TableInfo.Column("workout_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("dashboard_item", new TableInfo.Column("dashboard_item", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("workout_session_id", new TableInfo.Column("workout_session_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("workout_session_url", new TableInfo.Column("workout_session_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("workout_session_end_date", new TableInfo.Column("workout_session_end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("section_count", new TableInfo.Column("section_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("exercise_count", new TableInfo.Column("exercise_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("subcategory_type", new TableInfo.Column("subcategory_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("program_name", new TableInfo.Column("program_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("program_code_name", new TableInfo.Column("program_code_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("trainer_name", new TableInfo.Column("trainer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("trainer_image", new TableInfo.Column("trainer_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("my_program", new TableInfo.Column("my_program", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("recommended_program_week", new TableInfo.Column("recommended_program_week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("recommended_week_day", new TableInfo.Column("recommended_week_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("optional", new TableInfo.Column("optional", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerEvent.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // An empty set means the expected table has no foreign keys. TableInfo.equals
                // compares this with what the database reports, so adding a FOREIGN KEY clause to
                // the CREATE statement without describing it here produces a mismatch.
                HashSet _foreignKeysPlannerEvent = new HashSet<>(0);
                // Likewise no indices are expected, so an index added to this table in the
                // database without a matching entry here would break equality.
                HashSet _indicesPlannerEvent = new HashSet<>(0);
                // Expected description built from this code. It is compared with what
                // TableInfo.read reads from the open database.
                TableInfo _infoPlannerEvent = new TableInfo("planner_event", _columnsPlannerEvent, _foreignKeysPlannerEvent, _indicesPlannerEvent);
                // TableInfo.read builds the actual description from the open connection. If the
                // table does not exist, the description it returns has no columns, so the
                // comparison below fails.
                TableInfo _existingPlannerEvent = TableInfo.read(_db, "planner_event");
                // Returns at the first table that differs. Tables checked after it are never read,
                // so the message names only that one table.
                if (!_infoPlannerEvent.equals(_existingPlannerEvent)) {
                    // The text in parentheses is only part of the message. The expected
                    // description is printed first and the found one second, so the two can be
                    // compared side by side.
                    return new RoomOpenDelegate.ValidationResult(false, "planner_event(com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent).\n Expected:\n" + _infoPlannerEvent + "\n Found:\n" + _existingPlannerEvent);
                }
                // Capacity 12 for twelve columns. name, event_type and workout_type carry notNull
                // true because their CREATE columns are TEXT NOT NULL, while notes is false.
                HashMap<String, TableInfo.Column> _columnsPlannerExternalEvent = new HashMap<>(12);
                _columnsPlannerExternalEvent.put("completed_date", new TableInfo.Column("completed_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("event_type", new TableInfo.Column("event_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id, with position 1, is the sole key column of planner_external_event.
                _columnsPlannerExternalEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("completed_year", new TableInfo.Column("completed_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("completed_month", new TableInfo.Column("completed_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("completed_day", new TableInfo.Column("completed_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("workout_type", new TableInfo.Column("workout_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerExternalEvent.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysPlannerExternalEvent = new HashSet<>(0);
                HashSet _indicesPlannerExternalEvent = new HashSet<>(0);
                TableInfo _infoPlannerExternalEvent = new TableInfo("planner_external_event", _columnsPlannerExternalEvent, _foreignKeysPlannerExternalEvent, _indicesPlannerExternalEvent);
                TableInfo _existingPlannerExternalEvent = TableInfo.read(_db, "planner_external_event");
                if (!_infoPlannerExternalEvent.equals(_existingPlannerExternalEvent)) {
                    return new RoomOpenDelegate.ValidationResult(false, "planner_external_event(com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent).\n Expected:\n" + _infoPlannerExternalEvent + "\n Found:\n" + _existingPlannerExternalEvent);
                }
                // Key positions here follow the PRIMARY KEY clause, not the column order:
                // workout_id 1, year 2, month 3, day 4, subcategory_type 5.
                HashMap<String, TableInfo.Column> _columnsRecommendedWorkout = new HashMap<>(15);
                _columnsRecommendedWorkout.put("workout_id", new TableInfo.Column("workout_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("section_count", new TableInfo.Column("section_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("exercise_count", new TableInfo.Column("exercise_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // day has position 4 even though it is the first of the three date columns
                // declared, because PRIMARY KEY lists workout_id, year, month, day,
                // subcategory_type.
                _columnsRecommendedWorkout.put("day", new TableInfo.Column("day", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("month", new TableInfo.Column("month", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("year", new TableInfo.Column("year", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("trainerProfile", new TableInfo.Column("trainerProfile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // subcategory_type is TEXT with notNull true and key position 5, the last key
                // column.
                _columnsRecommendedWorkout.put("subcategory_type", new TableInfo.Column("subcategory_type", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("optional", new TableInfo.Column("optional", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedWorkout.put("recommendation_key", new TableInfo.Column("recommendation_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysRecommendedWorkout = new HashSet<>(0);
                HashSet _indicesRecommendedWorkout = new HashSet<>(0);
                TableInfo _infoRecommendedWorkout = new TableInfo("recommended_workout", _columnsRecommendedWorkout, _foreignKeysRecommendedWorkout, _indicesRecommendedWorkout);
                TableInfo _existingRecommendedWorkout = TableInfo.read(_db, "recommended_workout");
                if (!_infoRecommendedWorkout.equals(_existingRecommendedWorkout)) {
                    return new RoomOpenDelegate.ValidationResult(false, "recommended_workout(com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout).\n Expected:\n" + _infoRecommendedWorkout + "\n Found:\n" + _existingRecommendedWorkout);
                }
                // year, month and day take positions 1, 2 and 3, the order of PRIMARY KEY(`year`,
                // `month`, `day`).
                HashMap<String, TableInfo.Column> _columnsRecommendedRehab = new HashMap<>(9);
                _columnsRecommendedRehab.put("year", new TableInfo.Column("year", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("month", new TableInfo.Column("month", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("day", new TableInfo.Column("day", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("workoutCount", new TableInfo.Column("workoutCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehab.put("recommendation_key", new TableInfo.Column("recommendation_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysRecommendedRehab = new HashSet<>(0);
                HashSet _indicesRecommendedRehab = new HashSet<>(0);
                TableInfo _infoRecommendedRehab = new TableInfo("recommended_rehab", _columnsRecommendedRehab, _foreignKeysRecommendedRehab, _indicesRecommendedRehab);
                TableInfo _existingRecommendedRehab = TableInfo.read(_db, "recommended_rehab");
                if (!_infoRecommendedRehab.equals(_existingRecommendedRehab)) {
                    return new RoomOpenDelegate.ValidationResult(false, "recommended_rehab(com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehab).\n Expected:\n" + _infoRecommendedRehab + "\n Found:\n" + _existingRecommendedRehab);
                }
                HashMap<String, TableInfo.Column> _columnsRecommendedRehabWorkout = new HashMap<>(9);
                // For the AUTOINCREMENT id, the expected column is INTEGER, not null, with key
                // position 1. AUTOINCREMENT itself appears nowhere in this description.
                _columnsRecommendedRehabWorkout.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("workout_id", new TableInfo.Column("workout_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("section_count", new TableInfo.Column("section_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("exercise_count", new TableInfo.Column("exercise_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("estimate_duration", new TableInfo.Column("estimate_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("workout_image", new TableInfo.Column("workout_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("program_name", new TableInfo.Column("program_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendedRehabWorkout.put("optional", new TableInfo.Column("optional", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysRecommendedRehabWorkout = new HashSet<>(0);
                HashSet _indicesRecommendedRehabWorkout = new HashSet<>(0);
                TableInfo _infoRecommendedRehabWorkout = new TableInfo("recommended_rehab_workout", _columnsRecommendedRehabWorkout, _foreignKeysRecommendedRehabWorkout, _indicesRecommendedRehabWorkout);
                TableInfo _existingRecommendedRehabWorkout = TableInfo.read(_db, "recommended_rehab_workout");
                if (!_infoRecommendedRehabWorkout.equals(_existingRecommendedRehabWorkout)) {
                    return new RoomOpenDelegate.ValidationResult(false, "recommended_rehab_workout(com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehabWorkout).\n Expected:\n" + _infoRecommendedRehabWorkout + "\n Found:\n" + _existingRecommendedRehabWorkout);
                }
                // Four columns, all INTEGER and not null, with workout_session_id as the single
                // key.
                HashMap<String, TableInfo.Column> _columnsPlannerWorkoutSession = new HashMap<>(4);
                _columnsPlannerWorkoutSession.put("workout_session_id", new TableInfo.Column("workout_session_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerWorkoutSession.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerWorkoutSession.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlannerWorkoutSession.put("pause_duration", new TableInfo.Column("pause_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysPlannerWorkoutSession = new HashSet<>(0);
                HashSet _indicesPlannerWorkoutSession = new HashSet<>(0);
                TableInfo _infoPlannerWorkoutSession = new TableInfo("planner_workout_session", _columnsPlannerWorkoutSession, _foreignKeysPlannerWorkoutSession, _indicesPlannerWorkoutSession);
                TableInfo _existingPlannerWorkoutSession = TableInfo.read(_db, "planner_workout_session");
                if (!_infoPlannerWorkoutSession.equals(_existingPlannerWorkoutSession)) {
                    return new RoomOpenDelegate.ValidationResult(false, "planner_workout_session(com.evvenix.sweatwithkayla.planner.entities.db.PlannerWorkoutSession).\n Expected:\n" + _infoPlannerWorkoutSession + "\n Found:\n" + _existingPlannerWorkoutSession);
                }
                // For Step, only time_stamp has a key position. day, month and year have 0 here,
                // whereas in StepGoal the same three names form the key.
                HashMap<String, TableInfo.Column> _columnsStep = new HashMap<>(5);
                _columnsStep.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStep.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStep.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStep.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStep.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysStep = new HashSet<>(0);
                HashSet _indicesStep = new HashSet<>(0);
                TableInfo _infoStep = new TableInfo("Step", _columnsStep, _foreignKeysStep, _indicesStep);
                TableInfo _existingStep = TableInfo.read(_db, "Step");
                if (!_infoStep.equals(_existingStep)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Step(com.evvenix.sweatwithkayla.planner.entities.db.Step).\n Expected:\n" + _infoStep + "\n Found:\n" + _existingStep);
                }
                HashMap<String, TableInfo.Column> _columnsStepGoal = new HashMap<>(5);
                // day is position 1, month 2 and year 3, matching PRIMARY KEY(`day`, `month`,
                // `year`). This is the reverse of recommended_rehab, where year comes first.
                _columnsStepGoal.put("day", new TableInfo.Column("day", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepGoal.put("month", new TableInfo.Column("month", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepGoal.put("year", new TableInfo.Column("year", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepGoal.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStepGoal.put("step_goal_time_stamp", new TableInfo.Column("step_goal_time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysStepGoal = new HashSet<>(0);
                HashSet _indicesStepGoal = new HashSet<>(0);
                TableInfo _infoStepGoal = new TableInfo("StepGoal", _columnsStepGoal, _foreignKeysStepGoal, _indicesStepGoal);
                TableInfo _existingStepGoal = TableInfo.read(_db, "StepGoal");
                if (!_infoStepGoal.equals(_existingStepGoal)) {
                    return new RoomOpenDelegate.ValidationResult(false, "StepGoal(com.evvenix.sweatwithkayla.planner.entities.db.StepGoal).\n Expected:\n" + _infoStepGoal + "\n Found:\n" + _existingStepGoal);
                }
                // recommendation_key is TEXT, not null, key position 1, in contrast to the
                // nullable recommendation_key columns described for recommended_workout and
                // recommended_rehab.
                HashMap<String, TableInfo.Column> _columnsBlockingRecommendations = new HashMap<>(3);
                _columnsBlockingRecommendations.put("recommendation_key", new TableInfo.Column("recommendation_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlockingRecommendations.put("blocked_or_hidden", new TableInfo.Column("blocked_or_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlockingRecommendations.put("planner_event_id", new TableInfo.Column("planner_event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysBlockingRecommendations = new HashSet<>(0);
                HashSet _indicesBlockingRecommendations = new HashSet<>(0);
                TableInfo _infoBlockingRecommendations = new TableInfo("blocking_recommendations", _columnsBlockingRecommendations, _foreignKeysBlockingRecommendations, _indicesBlockingRecommendations);
                TableInfo _existingBlockingRecommendations = TableInfo.read(_db, "blocking_recommendations");
                if (!_infoBlockingRecommendations.equals(_existingBlockingRecommendations)) {
                    return new RoomOpenDelegate.ValidationResult(false, "blocking_recommendations(com.evvenix.sweatwithkayla.planner.entities.db.BlockingRecommendation).\n Expected:\n" + _infoBlockingRecommendations + "\n Found:\n" + _existingBlockingRecommendations);
                }
                // Capacity 1: the table's only column, planner_event_id, is also its whole key.
                HashMap<String, TableInfo.Column> _columnsBlockingEvent = new HashMap<>(1);
                _columnsBlockingEvent.put("planner_event_id", new TableInfo.Column("planner_event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysBlockingEvent = new HashSet<>(0);
                HashSet _indicesBlockingEvent = new HashSet<>(0);
                TableInfo _infoBlockingEvent = new TableInfo("blocking_event", _columnsBlockingEvent, _foreignKeysBlockingEvent, _indicesBlockingEvent);
                TableInfo _existingBlockingEvent = TableInfo.read(_db, "blocking_event");
                if (!_infoBlockingEvent.equals(_existingBlockingEvent)) {
                    return new RoomOpenDelegate.ValidationResult(false, "blocking_event(com.evvenix.sweatwithkayla.planner.entities.db.BlockingEvent).\n Expected:\n" + _infoBlockingEvent + "\n Found:\n" + _existingBlockingEvent);
                }
                // event_id is the key, and outdated and time are ordinary not-null integers.
                HashMap<String, TableInfo.Column> _columnsApiCallGetEvent = new HashMap<>(3);
                _columnsApiCallGetEvent.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallGetEvent.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallGetEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysApiCallGetEvent = new HashSet<>(0);
                HashSet _indicesApiCallGetEvent = new HashSet<>(0);
                TableInfo _infoApiCallGetEvent = new TableInfo("api_call_get_event", _columnsApiCallGetEvent, _foreignKeysApiCallGetEvent, _indicesApiCallGetEvent);
                TableInfo _existingApiCallGetEvent = TableInfo.read(_db, "api_call_get_event");
                if (!_infoApiCallGetEvent.equals(_existingApiCallGetEvent)) {
                    return new RoomOpenDelegate.ValidationResult(false, "api_call_get_event(com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvent).\n Expected:\n" + _infoApiCallGetEvent + "\n Found:\n" + _existingApiCallGetEvent);
                }
                HashMap<String, TableInfo.Column> _columnsApiCallGetEvents = new HashMap<>(4);
                // year has position 1 and month position 2, so the key is one calendar month.
                _columnsApiCallGetEvents.put("year", new TableInfo.Column("year", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallGetEvents.put("month", new TableInfo.Column("month", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallGetEvents.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallGetEvents.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysApiCallGetEvents = new HashSet<>(0);
                HashSet _indicesApiCallGetEvents = new HashSet<>(0);
                TableInfo _infoApiCallGetEvents = new TableInfo("api_call_get_events", _columnsApiCallGetEvents, _foreignKeysApiCallGetEvents, _indicesApiCallGetEvents);
                TableInfo _existingApiCallGetEvents = TableInfo.read(_db, "api_call_get_events");
                if (!_infoApiCallGetEvents.equals(_existingApiCallGetEvents)) {
                    return new RoomOpenDelegate.ValidationResult(false, "api_call_get_events(com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvents).\n Expected:\n" + _infoApiCallGetEvents + "\n Found:\n" + _existingApiCallGetEvents);
                }
                HashMap<String, TableInfo.Column> _columnsApiCallGetEventForWorkout = new HashMap<>(3);
                _columnsApiCallGetEventForWorkout.put("workout_id", new TableInfo.Column("workout_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallGetEventForWorkout.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallGetEventForWorkout.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysApiCallGetEventForWorkout = new HashSet<>(0);
                HashSet _indicesApiCallGetEventForWorkout = new HashSet<>(0);
                TableInfo _infoApiCallGetEventForWorkout = new TableInfo("api_call_get_event_for_workout", _columnsApiCallGetEventForWorkout, _foreignKeysApiCallGetEventForWorkout, _indicesApiCallGetEventForWorkout);
                TableInfo _existingApiCallGetEventForWorkout = TableInfo.read(_db, "api_call_get_event_for_workout");
                if (!_infoApiCallGetEventForWorkout.equals(_existingApiCallGetEventForWorkout)) {
                    return new RoomOpenDelegate.ValidationResult(false, "api_call_get_event_for_workout(com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEventForWorkout).\n Expected:\n" + _infoApiCallGetEventForWorkout + "\n Found:\n" + _existingApiCallGetEventForWorkout);
                }
                // Only two columns. A time column added to the CREATE statement would need an
                // entry here too, or validation would fail for this table.
                HashMap<String, TableInfo.Column> _columnsApiCallRecommendedWeek = new HashMap<>(2);
                _columnsApiCallRecommendedWeek.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApiCallRecommendedWeek.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysApiCallRecommendedWeek = new HashSet<>(0);
                HashSet _indicesApiCallRecommendedWeek = new HashSet<>(0);
                TableInfo _infoApiCallRecommendedWeek = new TableInfo("api_call_get_recommendedweek", _columnsApiCallRecommendedWeek, _foreignKeysApiCallRecommendedWeek, _indicesApiCallRecommendedWeek);
                TableInfo _existingApiCallRecommendedWeek = TableInfo.read(_db, "api_call_get_recommendedweek");
                if (!_infoApiCallRecommendedWeek.equals(_existingApiCallRecommendedWeek)) {
                    return new RoomOpenDelegate.ValidationResult(false, "api_call_get_recommendedweek(com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek).\n Expected:\n" + _infoApiCallRecommendedWeek + "\n Found:\n" + _existingApiCallRecommendedWeek);
                }
                // Reached only when all fourteen tables matched. The null message goes with the
                // success flag.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    // Tracks changes to every table of this database.
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The first empty map means no table is backed by a shadow table, and the second means no
        // view depends on these tables. Observers can watch only the names passed here, and
        // room_master_table is not among them. A table created above but left out of this list
        // would report no invalidation when written.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "planner_event", "planner_external_event", "recommended_workout", "recommended_rehab", "recommended_rehab_workout", "planner_workout_session", "Step", "StepGoal", "blocking_recommendations", "blocking_event", "api_call_get_event", "api_call_get_events", "api_call_get_event_for_workout", "api_call_get_recommendedweek");
    }

    // Deletes the rows of every table; the tables themselves stay.
    @Override
    public final void clearAllTables() {
        // The false argument tells performClear that no table has foreign keys, consistent with
        // the empty foreign-key sets in onValidateSchema, so it does not switch foreign-key
        // enforcement off around the deletes. room_master_table is not listed, so the stored hash
        // stays after a clear. The names here must stay in step with the tracker list above.
        super.performClear(false, "planner_event", "planner_external_event", "recommended_workout", "recommended_rehab", "recommended_rehab_workout", "planner_workout_session", "Step", "StepGoal", "blocking_recommendations", "blocking_event", "api_call_get_event", "api_call_get_events", "api_call_get_event_for_workout", "api_call_get_recommendedweek");
    }

    /**
     * No auto-migrations are declared here: the map argument is not read, and a new empty list is
     * returned.
     */
    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList<>();
    }

    /**
     * A new empty set on each call, so no auto-migration spec class has to be supplied.
     */
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    // Maps each DAO class to an empty list.
    @Override
    protected final Map getRequiredTypeConverters() {
        // Keys are the DAO interfaces, and each value names the converter classes that DAO
        // requires, so an empty value means that DAO requires none. The nine keys are the same
        // nine DAO types whose getters follow.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Collections.emptyList returns one immutable list, so all nine entries share it and
        // nothing can be added to any of them.
        List<Class<?>> emptyList = Collections.emptyList();
        _typeConvertersMap.put(PlannerEventDao.class, emptyList);
        _typeConvertersMap.put(PlannerExternalEventDao.class, emptyList);
        _typeConvertersMap.put(RecommendedWorkoutDao.class, emptyList);
        _typeConvertersMap.put(RecommendedRehabDao.class, emptyList);
        _typeConvertersMap.put(RecommendedRehabWorkoutDao.class, emptyList);
        _typeConvertersMap.put(PlannerWorkoutSessionDao.class, emptyList);
        _typeConvertersMap.put(StepEventDao.class, emptyList);
        _typeConvertersMap.put(BlockingRecommendationDao.class, emptyList);
        _typeConvertersMap.put(BlockingEventDao.class, emptyList);
        return _typeConvertersMap;
    }

    @Override
    public PlannerEventDao plannerEventDao() {
        // Fast path: once the field is set, calls return it without taking the lock. When it is
        // null, the block below checks again under the lock, because another thread may have built
        // the DAO between this check and acquiring the lock. Without that second check, two
        // implementations could be created and one lost.
        if (this._plannerEventDao != null) {
            return this._plannerEventDao;
        }
        // The lock is this database object, shared by all nine getters, so first calls to
        // different getters from different threads briefly wait on one another.
        synchronized (this) {
            if (this._plannerEventDao == null) {
                // The implementation receives this database instance, so it works against the same
                // database whose schema is defined above.
                this._plannerEventDao = new PlannerEventDao_Impl(this);
            }
        }
        // Read again after the lock so the caller receives whichever instance ended up stored in
        // the field.
        return this._plannerEventDao;
    }

    /**
     * Same pattern as plannerEventDao(). The implementation class is imported from the repository
     * package, like its interface.
     */
    @Override
    public PlannerExternalEventDao plannerExternalEventDao() {
        if (this._plannerExternalEventDao != null) {
            return this._plannerExternalEventDao;
        }
        synchronized (this) {
            if (this._plannerExternalEventDao == null) {
                this._plannerExternalEventDao = new PlannerExternalEventDao_Impl(this);
            }
        }
        return this._plannerExternalEventDao;
    }

    /**
     * Same double-checked pattern. The first successful call creates RecommendedWorkoutDao_Impl,
     * and each later call returns that same object.
     */
    @Override
    public RecommendedWorkoutDao recommendedWorkoutDao() {
        if (this._recommendedWorkoutDao != null) {
            return this._recommendedWorkoutDao;
        }
        synchronized (this) {
            if (this._recommendedWorkoutDao == null) {
                this._recommendedWorkoutDao = new RecommendedWorkoutDao_Impl(this);
            }
        }
        return this._recommendedWorkoutDao;
    }

    /**
     * Same caching. Because the field is assigned only inside the locked null check, a later call
     * can never replace an instance already handed out.
     */
    @Override
    public RecommendedRehabDao recommendedRehabDao() {
        if (this._recommendedRehabDao != null) {
            return this._recommendedRehabDao;
        }
        synchronized (this) {
            if (this._recommendedRehabDao == null) {
                this._recommendedRehabDao = new RecommendedRehabDao_Impl(this);
            }
        }
        return this._recommendedRehabDao;
    }

    /**
     * Same caching for the rehab-workout DAO, using the same database monitor as the other eight
     * getters.
     */
    @Override
    public RecommendedRehabWorkoutDao recommendedRehabWorkoutDao() {
        if (this._recommendedRehabWorkoutDao != null) {
            return this._recommendedRehabWorkoutDao;
        }
        synchronized (this) {
            if (this._recommendedRehabWorkoutDao == null) {
                this._recommendedRehabWorkoutDao = new RecommendedRehabWorkoutDao_Impl(this);
            }
        }
        return this._recommendedRehabWorkoutDao;
    }

    /**
     * Same pattern. The returned object is the one cached in _plannerWorkoutSessionDao, created on
     * the first call.
     */
    @Override
    public PlannerWorkoutSessionDao plannerWorkoutSessionDao() {
        if (this._plannerWorkoutSessionDao != null) {
            return this._plannerWorkoutSessionDao;
        }
        synchronized (this) {
            if (this._plannerWorkoutSessionDao == null) {
                this._plannerWorkoutSessionDao = new PlannerWorkoutSessionDao_Impl(this);
            }
        }
        return this._plannerWorkoutSessionDao;
    }

    @Override
    public StepEventDao stepEventDao() {
        // Same double-checked creation as plannerEventDao(). This DAO type is registered in getRequiredTypeConverters()
        // like the others.
        if (this._stepEventDao != null) {
            return this._stepEventDao;
        }
        synchronized (this) {
            if (this._stepEventDao == null) {
                this._stepEventDao = new StepEventDao_Impl(this);
            }
        }
        return this._stepEventDao;
    }

    /**
     * Same pattern. The instance is cached in _blockingRecommendationDao and reused for the life
     * of this database object.
     */
    @Override
    public BlockingRecommendationDao blockingRecommendationDao() {
        if (this._blockingRecommendationDao != null) {
            return this._blockingRecommendationDao;
        }
        synchronized (this) {
            if (this._blockingRecommendationDao == null) {
                this._blockingRecommendationDao = new BlockingRecommendationDao_Impl(this);
            }
        }
        return this._blockingRecommendationDao;
    }

    /**
     * Last of the nine getters, with the same double-checked creation. Its interface type is also
     * one of the keys in getRequiredTypeConverters().
     */
    @Override
    public BlockingEventDao blockingEventDao() {
        if (this._blockingEventDao != null) {
            return this._blockingEventDao;
        }
        synchronized (this) {
            if (this._blockingEventDao == null) {
                this._blockingEventDao = new BlockingEventDao_Impl(this);
            }
        }
        return this._blockingEventDao;
    }
}
