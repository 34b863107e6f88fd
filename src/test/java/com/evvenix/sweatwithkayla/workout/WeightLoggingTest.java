package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSectionSession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models.SWTLoggedWeightItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** A weight logged during a resistance circuit: the result activity, its step, and the weight on the server. */
@RunWith(RobolectricTestRunner.class)
public class WeightLoggingTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void aWeightLoggedInACircuitReachesTheMembersHistory() throws Exception {
        Apis.UserWorkoutProgram api = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class);
        Response<Workout> load = api.getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        WorkoutSession session = new WorkoutSession();
        session.initWorkout(load.body());
        session.setSessionId(Long.parseLong(load.headers().get("workout_session_id")));

        // The first lap attaches the result to the squat; the laps the screen adds (copyLap) run it as a step.
        logResultStep(session, 1, 12, 20);

        assertTrue(api.completeNewWorkout(301, session).execute().isSuccessful());
        List<SWTLoggedWeightItem> history = api.getWeightLoggingHistory(1, 11).execute().body();
        assertEquals(1, history.size());
        assertEquals(20f, history.get(0).getWeight(), 0f);
        assertEquals(12, history.get(0).getReps());
    }

    /**
     * Adds a later lap's weight-logger step (as copyLap does) for the first circuit's result activity that stands
     * fromEnd places from the end of its template, with what the logger posted, as
     * NewActiveWorkoutActivity.updateWeightLog stores it.
     */
    public static void logResultStep(WorkoutSession session, int fromEnd, int reps, float weight) {
        WorkoutSectionSession circuit = session.getPhases().get(0).getSections().get(0);
        assertTrue(circuit.getActivitySessions().get(0).isRequiresResult());
        ArrayList<WorkoutActivity> template = circuit.getSection().getActivities();
        WorkoutActivity result = template.get(template.size() - fromEnd);
        assertTrue(result.isResultExercise());
        WorkoutActivitySession step = new WorkoutActivitySession();
        step.setWorkoutActivity(result);
        step.setLapPosition(2);
        circuit.getActivitySessions().add(step);
        step.setReps(reps);
        step.setWeight(weight);
    }
}
