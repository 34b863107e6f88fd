package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSessionCompleteResult;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** A workout's session through the replacement server: the id the load hands out, start and completion. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionApiTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theLoadedSessionIdIsKeptThroughCompletion() throws Exception {
        Apis.UserWorkoutProgram api = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class);
        Response<Workout> load = api.getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        long sessionId = Long.parseLong(load.headers().get("workout_session_id"));
        assertTrue(load.body().hasWarmUp());

        // An active session named by the app is handed back as it is.
        assertEquals(String.valueOf(sessionId),
                api.getNewWorkoutDetails(301, 11L, "my_program", sessionId).execute().headers().get("workout_session_id"));

        WorkoutSession session = new WorkoutSession();
        session.setSessionId(sessionId);
        assertTrue(api.startNewWorkout(301, session).execute().isSuccessful());
        WorkoutSessionCompleteResult result = api.completeNewWorkout(301, session).execute().body();
        assertNotNull(result);
        assertEquals(sessionId, result.getSessionId());
        assertTrue(result.getEventId() > 0);
    }
}
