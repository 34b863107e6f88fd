package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.graphics.Color;

import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSection;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutPhaseSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.utils.DataKeeper;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class WorkoutSessionHelper
{

    /**
     * The section's colour as a color int; black without a section or with an unreadable colour,
     * as WorkoutSectionSession.getColor() gives it.
     */
    public static int getSectionColor(WorkoutSection section) {
        if (section == null || section.getColor() == null) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(section.getColor());
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }


    /**
     * Key of the exercises the user substituted in the running workout, by activity id. They are
     * kept apart from the session because a session keeps its exercise copies only in memory.
     */
    private static final String SUBSTITUTED_EXERCISES = "substituted_exercises";

    private static HashMap<Long, Exercise> substitutedExercises;

    public static WorkoutSession createRestSession(long durationMillis)
    {
        return null;
    }

    /**
     * Names the session for log lines: its workout, session id and state; "no session" for null.
     */
    public static String getSessionDescription(WorkoutSession session)
    {
        if (session == null) {
            return "no session";
        }
        return "workout " + session.getWorkoutId() + " (" + session.getWorkoutName() + "), session "
                + session.getSessionId() + ", state " + session.getState();
    }

    /**
     * Session time stamps are whole seconds since the epoch.
     */
    public static long currentTime()
    {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The exercise the user substituted for the activity with this id, or null when it was not
     * substituted.
     */
    public static synchronized Exercise findExercise(long activityId)
    {
        return getSubstitutedExercises().get(activityId);
    }

    /**
     * Records the user's substitute for an activity, so the activity's later sessions (and a
     * session restored after the app was closed) use it too.
     */
    public static synchronized void saveSubstitutedExercise(long activityId, Exercise exercise)
    {
        getSubstitutedExercises().put(activityId, exercise);
        DataKeeper.save(SUBSTITUTED_EXERCISES, substitutedExercises, true);
    }

    /**
     * Forgets every substitute; called when a new workout session starts.
     */
    public static synchronized void clearSubstitutedExercises()
    {
        substitutedExercises = new HashMap<>();
        DataKeeper.clear(SUBSTITUTED_EXERCISES);
    }

    private static HashMap<Long, Exercise> getSubstitutedExercises()
    {
        if (substitutedExercises == null) {
            substitutedExercises = DataKeeper.get(SUBSTITUTED_EXERCISES, new TypeToken<HashMap<Long, Exercise>>() {}.getType());
            if (substitutedExercises == null) {
                substitutedExercises = new HashMap<>();
            }
        }
        return substitutedExercises;
    }

    /**
     * The section session with the given section id, searched through every running phase; null
     * when there is none.
     */
    public static WorkoutSectionSession findSectionSession(List<WorkoutPhaseSession> phases, long sectionId)
    {
        if (phases == null) {
            return null;
        }
        for (WorkoutPhaseSession phase : phases) {
            WorkoutSectionSession found = findSectionSession(sectionId, phase.getSections());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The section session with the given section id among sections; null when there is none.
     */
    public static WorkoutSectionSession findSectionSession(long sectionId, List<WorkoutSectionSession> sections)
    {
        if (sections == null) {
            return null;
        }
        for (WorkoutSectionSession section : sections) {
            if (section.getSection() != null && section.getSection().getId() == sectionId) {
                return section;
            }
        }
        return null;
    }

    /**
     * The activity session of the section that matches both the activity id and the exercise id;
     * null when there is none.
     */
    public static WorkoutActivitySession findActivitySessionInSection(WorkoutSectionSession section, long activityId, long exerciseId)
    {
        if (section == null || section.getActivitySessions() == null) {
            return null;
        }
        for (WorkoutActivitySession activitySession : section.getActivitySessions()) {
            if (activitySession.getId() == activityId && activitySession.getExerciseId() == exerciseId) {
                return activitySession;
            }
        }
        return null;
    }

    /**
     * The phase code (WorkoutPhaseSession.getPhaseCode) of the phase the user is in, or -1 when
     * there is no session or the stored phase index is out of range. 3 is a set based phase.
     */
    public static int getActivePhaseBehaviourType(WorkoutSession session)
    {
        if (session == null || session.getRunningPhases() == null) {
            return -1;
        }
        int phaseIndex = WorkoutConstants.getCurrentPhaseIndex();
        if (phaseIndex < 0 || phaseIndex >= session.getRunningPhases().size()) {
            return -1;
        }
        WorkoutPhaseSession phase = session.getRunningPhases().get(phaseIndex);
        if (phase.getBehaviour() == null) {
            return -1;
        }
        return WorkoutPhaseSession.getPhaseCode(session, phase);
    }

    /**
     * Yoga workouts (by their own subcategory or their program) list poses rather than exercises.
     */
    public static boolean isYogaOrLongFormProgram(Workout workout)
    {
        if (workout == null) {
            return false;
        }
        return workout.isYoga() || (workout.getProgram() != null && workout.getProgram().isYoga());
    }
}
