package com.evvenix.sweatwithkayla;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.google.firebase.FirebaseApp;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import retrofit2.Response;
import stubs.server.ApiServer;

/** For each test: Firebase set up, the replacement API server on loopback, the app pointed at it, member@example.com logged in. */
public class MemberServer extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        server = ApiServer.start(0);
        System.setProperty(Global.API_URL_PROPERTY, server.baseUrl());
        // The app builds its GraphQL client once, for the server of the time; this test's is new.
        java.lang.reflect.Field graphQlClient = NetworkUtils.class.getDeclaredField("sFANApolloClient");
        graphQlClient.setAccessible(true);
        graphQlClient.set(null, null);
        Response<User> login = NetworkUtils.getRetrofit().create(Apis.Users.class).emailLogin(new FormBody.Builder()
                .add("email", "member@example.com").add("password", "password1").build()).execute();
        assertTrue(login.isSuccessful());
        GlobalUser.setUser(login.body());
    }

    /** Lets the main thread and the server's answers run until the condition holds (then what is due), failing after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run that many 50 ms steps while the server answers on other threads. */
    public static void settle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    protected void after() {
        // As the main thread runs what the test's taps left queued (ButterKnife's click debounce re-enables clicks there).
        shadowOf(Looper.getMainLooper()).idle();
        GlobalUser.setUser(null);
        // the dashboard Manage my program's tiles loaded from this server, which the next test's server doesn't have
        Global.setDashboard(null);
        server.stop();
    }
}
