package com.evvenix.sweatwithkayla.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.CompleteActivity;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutFeedbackActivity;
import com.google.firebase.FirebaseApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import retrofit2.Response;

/** Feedback on ending a workout early: sent with the quit, then the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutFeedbackTest {

    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void feedbackIsSentWithTheQuitAndThanked() throws Exception {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Response<Workout> load = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class)
                .getNewWorkoutDetails(301, 11L, "my_program", null).execute();
        WorkoutSession session = new WorkoutSession();
        session.initWorkout(load.body());
        session.setSessionId(Long.parseLong(load.headers().get("workout_session_id")));
        GlobalWorkout.saveNewActiveWorkoutSession(session);

        WorkoutFeedbackActivity feedback = Robolectric.buildActivity(WorkoutFeedbackActivity.class).setup().get();
        // Nothing typed: nothing to send.
        assertFalse(feedback.findViewById(R.id.submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.feedback)).setText("Too hard for today");
        assertTrue(feedback.findViewById(R.id.submit).isEnabled());
        feedback.findViewById(R.id.submit).performClick();
        for (int i = 0; i < 40 && shadowOf(feedback).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }

        // The thank-you screen opens only once the server took the quit.
        assertEquals(CompleteActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        assertEquals(WorkoutSession.State.COMPLETED, GlobalWorkout.getNewActiveWorkoutSession().getState());
    }
}
