package com.evvenix.sweatwithkayla.legacyhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.DashboardFragment;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import retrofit2.Response;
import stubs.server.ApiServer;

/** The legacy hub that the older screens still start (program changes, payment, cancellation). */
@RunWith(RobolectricTestRunner.class)
public class LegacyHubTest {

    private ApiServer server;

    @Before
    public void logInAsAMember() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(Global.API_URL_PROPERTY, server.baseUrl());
        FormBody login = new FormBody.Builder().add("email", "member@example.com").add("password", "password1").build();
        Response<User> response = NetworkUtils.getRetrofit().create(Apis.Users.class).emailLogin(login).execute();
        GlobalUser.setUser(response.body());
    }

    @After
    public void stopTheServer() {
        GlobalUser.setUser(null);
        server.stop();
    }

    @Test
    public void itOpensOnItsDashboardInTheFullScreenContainer() {
        TodayActivity hub = Robolectric.buildActivity(TodayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dashboard = hub.getSupportFragmentManager().findFragmentByTag("dashboard");
        assertTrue(dashboard instanceof DashboardFragment);
        assertEquals(R.id.content_frame, ((View) dashboard.getView().getParent()).getId());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.content_frame).getVisibility());
    }
}
