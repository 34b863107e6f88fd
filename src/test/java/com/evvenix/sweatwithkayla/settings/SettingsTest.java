/*
 * Robolectric tests that drive the settings screens as a signed-in member and check what reaches
 * the server. Each test builds an activity, taps a view, and then checks one of three things: the
 * intent of the next started activity, the user held in GlobalUser, or what a fresh Retrofit call
 * reads back. The app's requests finish on other threads and answer on the main looper, so the
 * tests alternate short sleeps with idling that looper, up to a fixed number of tries. The push
 * token test first writes a token into the instance id preferences, then treats a successful
 * delete of that token as proof that the upload arrived.
 */
package com.evvenix.sweatwithkayla.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.NameSaveActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatSplashActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** The route from the hub to settings and the settings that work with the server, as a member. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Declared as a JUnit rule, so it wraps every test in the class; no test body starts a server
     * itself, so each API call below depends on what this rule provides.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theHubsAvatarOpensSettings() {
        // setup() takes the activity through create, start and resume, so the toolbar avatar
        // exists and accepts the click.
        ActivityController<NewTodayActivity> hub = Robolectric.buildActivity(NewTodayActivity.class).setup();

        hub.get().findViewById(R.id.new_toolbar_profile).performClick();

        // Robolectric records started intents instead of launching them; if the click started
        // nothing this is null and the next line fails with a NullPointerException.
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyNameIsRefusedAndANewOneIsSavedOnTheServer() throws IOException {
        NameSaveActivity screen = Robolectric.buildActivity(NameSaveActivity.class).setup().get();
        TextField firstName = screen.findViewById(R.id.first_name);

        firstName.getEditText().setText("");
        screen.findViewById(R.id.name_save_button).performClick();
        // One sleep-and-idle pass gives any answer time to arrive; with an empty name the screen
        // must still be open and the field must show an error.
        waitForTheServer();
        assertFalse(screen.isFinishing());
        assertNotNull(firstName.getError());

        firstName.getEditText().setText("Bea");
        screen.findViewById(R.id.name_save_button).performClick();
        // Up to 100 passes of about 50 ms each, so the save has roughly five seconds to come back
        // and finish the screen.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            waitForTheServer();
        }
        assertTrue(screen.isFinishing());
        // Reading the name back from the server proves it was stored there; the next line shows
        // that the local copy in GlobalUser was updated too.
        assertEquals("Bea", users().getUserDetails().execute().body().getFirst_name());
        assertEquals("Bea", GlobalUser.getUser().getFirst_name());
    }

    @Test
    public void logOutReturnsToTheStart() {
        // As the platform does at process start: Facebook's provider initialises its SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.logout).performClick();
        // The confirmation is a dialog fragment whose transaction commits on the main looper;
        // without this idle, findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirmation = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logout_confirmation_dialog");
        Dialog dialog = confirmation.getDialog();
        dialog.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SweatSplashActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested as a bit, because the intent may carry other flags as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out must also clear the member held in GlobalUser.
        assertNull(GlobalUser.getUser());
    }

    @Test
    public void turningNotificationsOnUploadsTheDevicesPushToken() throws Exception {
        // As Google Play services keeps it: the device's push token in the instance id store (of a Firebase app and
        // store of this test's own).
        Context context = RuntimeEnvironment.getApplication();
        // Clearing both caches lets initializeApp build fresh instances that read the preferences
        // written just below.
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
        String appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        JSONObject token = new JSONObject().put("token", "token-1").put("appVersion", appVersion).put("timestamp", System.currentTimeMillis());
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*", token.toString())
                .commit();
        // Notifications start off, so the single click on the notifications row turns them on and
        // triggers the upload.
        Global.setPushNotification(false);
        // As the platform does at process start: Facebook's provider initialises its SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.notifications).performClick();

        // The server knows the device by its token once the upload has reached it.
        Apis.UserDeviceTokens devices = NetworkUtils.getRetrofit().create(Apis.UserDeviceTokens.class);
        // The delete succeeds only once the server holds token-1; an IOException is rethrown as an
        // AssertionError, so a network failure fails the test instead of being read as a false
        // answer.
        MemberServer.until(() -> {
            try {
                return devices.deleteDeviceToken("token-1", "android").execute().isSuccessful();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Each call builds a new Users proxy from the app's shared Retrofit instance.
     */
    private static Apis.Users users() {
        return NetworkUtils.getRetrofit().create(Apis.Users.class);
    }

    /** The app's calls go out on OkHttp's threads and answer on the main looper. */
    private static void waitForTheServer() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared; the looper is still idled
            // afterwards.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
