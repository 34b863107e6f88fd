/*
 * Exercises account signup, login, error delivery and the trial gate through the app's Retrofit
 * client and its NetworkCallback, against a local ApiServer that reads time from a clock the test
 * controls. Calls are executed synchronously and their responses handed to an Outcome callback by
 * hand, so the ApiError and expiry flag it records can be checked without any activity. Moving
 * MovableClock forward lets a test see a trial end at once.
 */
package com.evvenix.sweatwithkayla.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalSubscription;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import stubs.server.ApiServer;

/** The replacement server's accounts and subscription gate, through the app's own client code. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    /**
     * Shared with the server; assigning clock.now changes the time the server sees on the next
     * request.
     */
    private final MovableClock clock = new MovableClock();
    private ApiServer server;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server = ApiServer.start(0, clock);
        System.setProperty(Global.API_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void logOutAndStopTheServer() {
        GlobalUser.setUser(null);
        server.stop();
    }

    @Test
    public void signupThenLoginWithTheRightAndAWrongPassword() throws IOException {
        // signup asserts the status, so a failure stops the test here.
        User created = signup("member@test.example", "password123");
        assertNotNull(created.getAccess_token());

        Response<User> login = users().emailLogin(login("member@test.example", "password123")).execute();
        assertTrue(login.isSuccessful());
        // The same id shows the login reached the account just created.
        assertEquals(created.getId(), login.body().getId());

        Call<User> wrong = users().emailLogin(login("member@test.example", "not-the-password"));
        Outcome<User> outcome = new Outcome<>();
        // Passing the executed response to onResponse makes the app's callback turn the failed
        // login into an ApiError sent to handleError.
        outcome.onResponse(wrong, wrong.execute());
        assertEquals(5004, outcome.error.getCode());
    }

    @Test
    public void anUnauthorisedAnswerWithoutABodyIsDeliveredAsAnError() {
        Call<User> call = users().getUserDetails();
        Outcome<User> outcome = new Outcome<>();
        // A 401 with an empty body is built locally, with no server call, to check the callback
        // still delivers an error when there is nothing to parse.
        outcome.onResponse(call, Response.error(401, ResponseBody.create("", MediaType.parse("application/json"))));
        assertEquals(5000, outcome.error.getCode());
    }

    @Test
    public void theTrialHeadersCloseTheGateWhenTheTrialEnds() throws IOException {
        GlobalUser.setUser(signup("trial@test.example", "password123"));

        Outcome<User> during = new Outcome<>();
        Call<User> call = users().getUserDetails();
        during.onResponse(call, call.execute());
        // -1 is Outcome's starting value, so this proves onSubscriptionExpired was never called
        // during the trial.
        assertEquals(-1, during.expiredFlag);
        assertFalse(GlobalSubscription.isAccountExpiredInBackend());

        // Eight days on, the same request must now report the end of the trial.
        clock.now = clock.now.plus(Duration.ofDays(8));
        Outcome<User> after = new Outcome<>();
        call = users().getUserDetails();
        after.onResponse(call, call.execute());
        // The callback got flag 0, and the app's subscription state now marks the account expired.
        assertEquals(0, after.expiredFlag);
        assertTrue(GlobalSubscription.isAccountExpiredInBackend());
    }

    private static Apis.Users users() {
        return NetworkUtils.getRetrofit().create(Apis.Users.class);
    }

    private static User signup(String email, String password) throws IOException {
        MediaType text = MediaType.parse("text/plain");
        HashMap<String, RequestBody> fields = new HashMap<>();
        fields.put("user[email]", RequestBody.create(email, text));
        fields.put("user[password]", RequestBody.create(password, text));
        Response<User> response = users().emailSignup(null, fields).execute();
        assertTrue(response.isSuccessful());
        return response.body();
    }

    private static FormBody login(String email, String password) {
        return new FormBody.Builder().add("email", email).add("password", password).build();
    }

    /** The app's callback, recording what it delivers. */
    private static final class Outcome<T> extends NetworkCallback<T> {
        ApiError error;
        int expiredFlag = -1;

        Outcome() {
            // No activity is passed, as these tests run without a screen.
            super((SweatActivity) null);
        }

        @Override
        public void onResult(T result) {
        }

        @Override
        public void handleError(ApiError error) {
            this.error = error;
        }

        @Override
        public void onSubscriptionExpired(int flag) {
            expiredFlag = flag;
            // Calls through so the app's own handling of the expiry still runs.
            super.onSubscriptionExpired(flag);
        }
    }

    /**
     * Returns the same instant until now is reassigned; the zone is always UTC and withZone
     * ignores its argument and returns this clock.
     */
    private static final class MovableClock extends Clock {
        Instant now = Instant.now();

        @Override
        public ZoneId getZone() {
            return ZoneOffset.UTC;
        }

        @Override
        public Clock withZone(ZoneId zone) {
            return this;
        }

        @Override
        public Instant instant() {
            return now;
        }
    }
}
