package com.evvenix.sweatwithkayla.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evvenix.sweatwithkayla.DeviceWorkManager;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.SweatApplication;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import retrofit2.Response;
import stubs.server.ApiServer;

/** The jobs the app runs in the background: the daily steps goal jobs and the push token upload. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private ApiServer server;

    @Before
    public void startTheServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(Global.API_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopTheServer() {
        GlobalUser.setUser(null);
        // WorkManager as the app's provider set it up, for the next test (DeviceWorkManager set up its own).
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void theStepsGoalJobsAreScheduledOnceWhenTheAppStarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As the manifest's startup provider does at process start (once per test JVM).
        try {
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialised) {
            // an earlier test of this JVM started it
        }
        SweatApplication app = (SweatApplication) context;

        app.onStart(ProcessLifecycleOwner.get());
        app.onStart(ProcessLifecycleOwner.get());

        assertEquals(1, waiting(context, "check-steps-goal"));
        assertEquals(1, waiting(context, "steps-sync"));
    }

    /** WorkManager as the start command sets it up: the device's clock, and a network that reaches the server. */
    @Test
    public void theStepsGoalJobsRunWhenTheirTimeComesTheSyncOnTheDevicesNetwork() throws Exception {
        DeviceWorkManager.processName();
        DeviceWorkManager.clock();
        DeviceWorkManager.network();
        Context context = RuntimeEnvironment.getApplication();
        // The job dispatcher binds to the job service, as Play services would.
        Intent bind = new Intent(com.firebase.jobdispatcher.JobService.ACTION_EXECUTE).setClass(context, GoalsService.class);
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(GoalsService.class, bind).create().get().onBind(bind));
        GoalsService.scheduleJobs(context);
        // Once WorkManager has them (it enqueues on its own thread), 36 hours pass.
        assertEquals(1, waiting(context, "check-steps-goal"));
        assertEquals(1, waiting(context, "steps-sync"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(36));
        for (int i = 0; i < 200 && count(context, "check-steps-goal", WorkInfo.State.SUCCEEDED)
                + count(context, "steps-sync", WorkInfo.State.SUCCEEDED) < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, count(context, "check-steps-goal", WorkInfo.State.SUCCEEDED));
        assertEquals(1, count(context, "steps-sync", WorkInfo.State.SUCCEEDED));
    }

    @Test
    public void aDeliveredTokenEventUploadsTheTokenToTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FormBody login = new FormBody.Builder().add("email", "member@example.com").add("password", "password1").build();
        Response<User> response = NetworkUtils.getRetrofit().create(Apis.Users.class).emailLogin(login).execute();
        GlobalUser.setUser(response.body());
        Global.setPushNotification(true);
        // As Google Play services does before it sends the event: the new token is in the instance id store.
        // A Firebase app or instance id store of an earlier test would read another test's stores.
        FirebaseApp.clearInstancesForTest();
        com.google.firebase.iid.FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
        String appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        JSONObject token = new JSONObject().put("token", "token-1").put("appVersion", appVersion).put("timestamp", System.currentTimeMillis());
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + context.getString(com.evvenix.sweatwithkayla.R.string.gcm_defaultSenderId) + "|*", token.toString())
                .commit();

        Robolectric.buildService(KaylaFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // The server knows the device by its token once the upload has reached it.
        Apis.UserDeviceTokens devices = NetworkUtils.getRetrofit().create(Apis.UserDeviceTokens.class);
        boolean known = false;
        for (int i = 0; i < 100 && !known; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            known = devices.deleteDeviceToken("token-1", "android").execute().isSuccessful();
        }
        assertTrue(known);
    }

    private static int waiting(Context context, String jobTag) throws Exception {
        return count(context, jobTag, WorkInfo.State.ENQUEUED);
    }

    private static int count(Context context, String jobTag, WorkInfo.State state) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag("com.firebase.jobdispatcher:" + jobTag).get();
        int count = 0;
        for (WorkInfo info : infos) {
            if (info.getState() == state) {
                count++;
            }
        }
        return count;
    }
}
