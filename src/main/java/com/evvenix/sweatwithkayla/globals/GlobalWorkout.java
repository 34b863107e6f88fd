package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.WorkoutPreviewTest;
import com.evvenix.sweatwithkayla.analytics.WorkoutOverviewAnalyticSession;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Trainer;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;

/**
 * Workout state. The active workout and its session, the legacy workout, the cardio timer values
 * and the workout tooltips are the ones Global keeps, so every generation of the workout screens
 * reads and writes the same objects. All the session accessors below name that one session.
 */
public class GlobalWorkout {

    private static final GlobalWorkout sInstance = new GlobalWorkout();

    private static Exercise sRecommendedExercise;
    private static WorkoutOverviewAnalyticSession sWorkoutOverviewAnalyticSession;

    public static GlobalWorkout getInstance() {
        return sInstance;
    }

    /**
     * The id of the current workout; 0 when there is none.
     */
    public long getWorkoutId() {
        Workout workout = getCurrentWorkout();
        return workout == null ? 0 : workout.getId();
    }

    /**
     * The analytics visit of the workout overview. When there is none, or the last one has ended,
     * the visit saved before a restart is continued, or else a new one starts for the current
     * workout.
     */
    public static WorkoutOverviewAnalyticSession getWorkoutOverviewAnalyticSession() {
        if (sWorkoutOverviewAnalyticSession == null || sWorkoutOverviewAnalyticSession.isEnded()) {
            sWorkoutOverviewAnalyticSession = WorkoutOverviewAnalyticSession.restore();
            if (sWorkoutOverviewAnalyticSession == null) {
                sWorkoutOverviewAnalyticSession = new WorkoutOverviewAnalyticSession(getInstance().getWorkoutId());
            }
        }
        return sWorkoutOverviewAnalyticSession;
    }

    /**
     * Keeps the open visit across a restart of the process.
     */
    public static void saveWorkoutOverviewAnalyticSession() {
        getWorkoutOverviewAnalyticSession().save();
    }

    public static Workout getNewActiveWorkout() {
        return Global.getNewActiveWorkout();
    }

    public static void saveNewActiveWorkout(Workout workout) {
        Global.saveNewActiveWorkout(workout);
    }

    /**
     * The workout of the running session; same as getNewActiveWorkout.
     */
    public static Workout getCurrentWorkout() {
        return Global.getNewActiveWorkout();
    }

    public static WorkoutSession getNewActiveWorkoutSession() {
        return Global.getNewActiveWorkoutSession();
    }

    public static void saveNewActiveWorkoutSession(WorkoutSession session) {
        Global.saveNewActiveWorkoutSession(session);
    }

    public static WorkoutSession getWorkoutSession() {
        return Global.getNewActiveWorkoutSession();
    }

    public static WorkoutSession currentSession() {
        return Global.getNewActiveWorkoutSession();
    }

    /**
     * null clears the stored session.
     */
    public static void setWorkoutSession(WorkoutSession session) {
        Global.saveNewActiveWorkoutSession(session);
    }

    public static void saveSession(WorkoutSession session) {
        Global.saveNewActiveWorkoutSession(session);
    }

    public static void save(WorkoutSession session) {
        Global.saveNewActiveWorkoutSession(session);
    }

    /**
     * The legacy workout of the old workout screens.
     */
    public static com.evvenix.sweatwithkayla.entities.Workout getWork() {
        return Global.getWork();
    }

    public static void setWork(com.evvenix.sweatwithkayla.entities.Workout work) {
        Global.setWork(work);
    }

    public static int getCurrent() {
        return Global.getCurrent();
    }

    public static void setCurrent(int current) {
        Global.setCurrent(current);
    }

    public static void setHiit(boolean hiit) {
        Global.setHiit(hiit);
    }

    public static int getCircuit() {
        return Global.getCircuit();
    }

    public static void setRestId(long restId) {
        Global.setRestId(restId);
    }

    /**
     * Takes the longest time of the legacy workout; 0 when there is none.
     */
    public static void setMaxTime() {
        com.evvenix.sweatwithkayla.entities.Workout work = Global.getWork();
        Global.setMaxTime(work == null ? 0 : work.getMaxTime());
    }

    /**
     * Takes the shortest time of the legacy workout; 0 when there is none.
     */
    public static void setMinTime() {
        com.evvenix.sweatwithkayla.entities.Workout work = Global.getWork();
        Global.setMinTime(work == null ? 0 : work.getMinTime());
    }

    /**
     * True when the workout belongs to a program and that is not the user's current program
     * (a user without a program counts as on another program). A workout without a program is
     * never from another program.
     */
    public static boolean isOtherProgramStatus(Workout workout) {
        if (workout == null || workout.getProgram() == null) {
            return false;
        }
        User user = Global.getUser();
        Program userProgram = user == null ? null : user.getProgram();
        return userProgram == null || userProgram.getId() != workout.getProgram().getId();
    }

    /**
     * isOtherProgramStatus as the text "true" or "false", for string event parameters.
     */
    public static String isOtherProgram(Workout workout) {
        return String.valueOf(isOtherProgramStatus(workout));
    }

    /**
     * Workout preview is on for workouts with a trainer while the workout preview test is active.
     */
    public static boolean isWorkoutPreviewEnabled(Trainer trainer) {
        return trainer != null && WorkoutPreviewTest.INSTANCE.isWorkoutPreviewActive();
    }

    /**
     * Screen analytics of the workout overview run with the workout preview.
     */
    public static boolean isWorkoutScreenlyticEnabled(Trainer trainer) {
        return isWorkoutPreviewEnabled(trainer);
    }

    /**
     * The substitute exercise picked from the recommendations, for the glossary card; null when
     * none was picked.
     */
    public static Exercise getRecommendedExercise() {
        return sRecommendedExercise;
    }

    public static Exercise getSelectRecommendedExercise() {
        return sRecommendedExercise;
    }

    public static void setRecommendedExercise(Exercise exercise) {
        sRecommendedExercise = exercise;
    }

    public static boolean getShowWorkoutTooltip() {
        return Global.getShowWorkoutTooltip();
    }

    public static void setShowWorkoutTooltip(boolean show) {
        Global.setShowWorkoutTooltip(show);
    }

    public static boolean getShowWorkoutResistanceTooltip() {
        return Global.getShowWorkoutResistanceTooltip();
    }

    public static void setShowWorkoutResistanceTooltip(boolean show) {
        Global.setShowWorkoutResistanceTooltip(show);
    }

    public static boolean getShowWorkoutChallengeTooltip() {
        return Global.getShowWorkoutChallengeTooltip();
    }

    public static void setShowWorkoutChallengeTooltip(boolean show) {
        Global.setShowWorkoutChallengeTooltip(show);
    }

    public static boolean getShowWorkoutRecoveryTooltip() {
        return Global.getShowWorkoutRecoveryTooltip();
    }

    public static void setShowWorkoutRecoveryTooltip(boolean show) {
        Global.setShowWorkoutRecoveryTooltip(show);
    }

    public static boolean getShowWarmupTooltip() {
        return Global.getShowWarmupTooltip();
    }

    public static void setShowWarmupTooltip(boolean show) {
        Global.setShowWarmupTooltip(show);
    }

    public static boolean getShowBurnoutTooltip() {
        return Global.getShowBurnoutTooltip();
    }

    public static void setShowBurnoutTooltip(boolean show) {
        Global.setShowBurnoutTooltip(show);
    }

    public static boolean getShowCooldownTooltip() {
        return Global.getShowCooldownTooltip();
    }

    public static void setShowCooldownTooltip(boolean show) {
        Global.setShowCooldownTooltip(show);
    }
}
