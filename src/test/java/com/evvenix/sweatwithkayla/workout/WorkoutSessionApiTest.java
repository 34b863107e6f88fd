/*
 * Calls the workout API directly through the app's Retrofit client, with no screen involved, and
 * checks what the server hands back. A session id comes from the load's workout_session_id header
 * and is carried into start and completion. A raw OkHttp call reads the favourites list as JSON,
 * and a session built from the loaded workout shows how its circuit lap is marked.
 */
package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutSessionCompleteResult;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutActivitySession;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.Request;
import retrofit2.Response;
import retrofit2.Retrofit;

/** A workout's session through the replacement server: the id the load hands out, start and completion. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionApiTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theLoadedSessionIdIsKeptThroughCompletion() throws Exception {
        Apis.UserWorkoutProgram api = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class);
        Response<Workout> load = api.getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        // The id is read from a response header rather than the body, so the same parse is reused
        // when the id is sent back.
        long sessionId = Long.parseLong(load.headers().get("workout_session_id"));
        assertTrue(load.body().hasWarmUp());

        // An active session named by the app is handed back as it is.
        assertEquals(String.valueOf(sessionId),
                api.getNewWorkoutDetails(301, 11L, "my_program", sessionId).execute().headers().get("workout_session_id"));

        // Only the id is set on the session; start and completion are checked with nothing else
        // filled in.
        WorkoutSession session = new WorkoutSession();
        session.setSessionId(sessionId);
        assertTrue(api.startNewWorkout(301, session).execute().isSuccessful());
        WorkoutSessionCompleteResult result = api.completeNewWorkout(301, session).execute().body();
        assertNotNull(result);
        assertEquals(sessionId, result.getSessionId());
        // A positive event id shows that completion also created an event for the session.
        assertTrue(result.getEventId() > 0);
    }

    @Test
    public void aFavouriteAddedInAProgramKeepsItsProgram() throws Exception {
        Apis.UserWorkoutProgram api = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class);
        assertTrue(api.addFavourite(301, 11).execute().isSuccessful());
        // as the server keeps it (read as JSON)
        Retrofit retrofit = NetworkUtils.getRetrofit();
        // The path is resolved against Retrofit's base URL and sent through the same call factory,
        // so it reaches the same server as the API calls.
        String favourites = retrofit.callFactory().newCall(new Request.Builder()
                .url(retrofit.baseUrl().resolve("api/v14/workouts/favourites")).build()).execute().body().string();
        // Only the first favourite is checked: the list is expected to hold just the one added
        // above, with program 11 from addFavourite(301, 11).
        assertEquals(11, JsonParser.parseString(favourites).getAsJsonObject().getAsJsonArray("favourites")
                .get(0).getAsJsonObject().get("program_id").getAsLong());
    }

    @Test
    public void onlyTheLastActivityOfACircuitLapIsMarkedLastInLap() throws Exception {
        Response<Workout> load = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        WorkoutSession session = new WorkoutSession();
        session.initWorkout(load.body());

        // The circuit: three exercises and a rest, one lap built.
        List<WorkoutActivitySession> lap = session.getPhases().get(0).getSections().get(0).getActivitySessions();
        // Four entries: three exercises plus the rest that closes the lap.
        assertEquals(4, lap.size());
        // Every entry but the last must not be marked; with four entries the loop checks indexes 0
        // to 2, and index 3 is checked on its own below.
        for (int i = 0; i < lap.size() - 1; i++) {
            assertFalse(lap.get(i).isLastInLap());
        }
        assertTrue(lap.get(lap.size() - 1).isLastInLap());
    }
}
