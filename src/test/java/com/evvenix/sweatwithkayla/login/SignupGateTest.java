/*
 * Drives the app's login page, payment screen, onboarding program list and end-of-trial screen
 * under Robolectric against a local ApiServer started for each test. Tests sign up or log in
 * through the app's own Retrofit client, set GlobalUser, build an activity, act on its views and
 * then follow the intent it starts by building the next activity from that intent. Server answers
 * come back on other threads, so await keeps advancing the main looper until a condition holds.
 * The setup points Global.API_URL_PROPERTY at the server, and the teardown clears the process-wide
 * user and expired flag so one test's login or gate does not reach the next.
 */
package com.evvenix.sweatwithkayla.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.EndOfTrialActivity;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.login.paywall.ui.CommunityEventSignupPaywallFragment;
import com.evvenix.sweatwithkayla.login.paywall.ui.OpenTheGatesPaymentFragment;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramConfirmationActivity;
import com.evvenix.sweatwithkayla.onboarding.OnboardingRefactorProgramSelectionActivity;
import com.evvenix.sweatwithkayla.onboarding.PreOnboardingActivity;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.PriceIAB;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.server.ApiServer;

/** Log-in, the free-trial route of a new account, the signup paywall and the gate of an expired member. */
@RunWith(RobolectricTestRunner.class)
public class SignupGateTest {

    /**
     * A new server for each test; its baseUrl is what the app's client is pointed at.
     */
    private ApiServer server;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(Global.API_URL_PROPERTY, server.baseUrl());
        // as the platform does at process start, for the manifest's provider
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.evvenix.sweatwithkayla.FacebookInitProvider");
    }

    @After
    public void logOutAndStopTheServer() {
        // GlobalUser and Global hold static state that outlives the test, so a test left logged in
        // or gated would change the next one.
        GlobalUser.setUser(null);
        Global.setAccountExpired(false);
        server.stop();
    }

    @Test
    public void aWrongPasswordShowsAMessageOnTheLoginPage() {
        // setup() takes the activity through create, start and resume so its views exist and
        // accept clicks.
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        // The login fields are looked up by their container id, and type() finds the EditText
        // inside each one.
        type(page, R.id.login_email, "member@example.com");
        type(page, R.id.login_password, "not-the-password");
        page.findViewById(R.id.login_page_continue_button).performClick();

        // A wrong password is answered asynchronously; the page must show a SweatDialogFragment,
        // stay open and store no user.
        await(() -> dialogOf(page) != null);
        assertFalse(page.isFinishing());
        assertNull(GlobalUser.getUser());
    }

    @Test
    public void theFacebookButtonOpensTheSdkScreenAndTheLoginPageStays() {
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        page.findViewById(R.id.login_facebook_button).performClick();

        // getNextStartedActivity removes the intent from the record, so a later call would not see
        // it again.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        // This only passes if the manifest declares the SDK's activity, so a real launch could
        // resolve it.
        assertNotNull(page.getPackageManager().resolveActivity(started, 0));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aNewAccountStartsTheFreeTrialIntoOnboarding() throws IOException {
        // A new account with no trial yet; the payment screen must then choose the free-trial
        // fragment.
        GlobalUser.setUser(signup("new@test.example"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        Fragment shown = payment.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof OpenTheGatesPaymentFragment);

        shown.requireView().findViewById(R.id.start_trial_button).performClick();
        // nextStarted only peeks, so it can be polled until the onboarding start appears, whether
        // the activity or the application started it.
        await(() -> nextStarted(payment, PreOnboardingActivity.class));
    }

    @Test
    public void onboardingStartsTheChosenProgramAndOpensTheHub() throws IOException {
        GlobalUser.setUser(signup("onboard@test.example"));
        // The trial is started straight through the API rather than through the payment screen, to
        // reach onboarding quickly.
        users().startFreeTrial(7).execute();
        Activity list = Robolectric.buildActivity(OnboardingRefactorProgramSelectionActivity.class).setup().get();
        RecyclerView programs = list.findViewById(R.id.program_list);
        // Rows come from the server, so the list is empty until the answer has been handled on the
        // main thread.
        await(() -> programRow(programs) != null);
        String chosen = ((TextView) programRow(programs).findViewById(R.id.program_list_item_name)).getText().toString();
        programRow(programs).performClick();

        Intent confirm = shadowOf(list).getNextStartedActivity();
        // The confirmation screen is built from the intent the list started, so it gets the chosen
        // program in its extras.
        Activity confirmation = Robolectric.buildActivity(OnboardingProgramConfirmationActivity.class, confirm).setup().get();
        confirmation.findViewById(R.id.bottom_button).performClick();
        await(() -> nextStarted(confirmation, NewTodayActivity.class));
        // The program saved on the server must be the one whose name was on the tapped row.
        assertEquals(chosen, users().getUserDetails().execute().body().getProgram().getProgramName());
    }

    @Test
    public void theSurveyAnswersPutTheProgramsThatSuitThemFirst() throws IOException {
        GlobalUser.setUser(signup("answers@test.example"));
        users().startFreeTrial(7).execute();
        // build strength, a beginner, enjoys strength; improve flexibility, a beginner, enjoys yoga
        assertEquals("Strength Foundations", firstProgram(11, 21, 51));
        // A second answer set with a different first program shows that the order depends on the
        // answers, not a fixed list.
        assertEquals("Move and Flow", firstProgram(14, 21, 53));
    }

    /** The first program the end of the onboarding survey offers for these answers. */
    private static String firstProgram(long... answers) {
        // The answers travel as a long[] extra named "survey_answer_ids", as the survey passes
        // them to the list.
        Activity list = Robolectric.buildActivity(OnboardingRefactorProgramSelectionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OnboardingRefactorProgramSelectionActivity.class).putExtra("survey_answer_ids", answers)).setup().get();
        RecyclerView programs = list.findViewById(R.id.program_list);
        await(() -> programRow(programs) != null);
        return ((TextView) programRow(programs).findViewById(R.id.program_list_item_name)).getText().toString();
    }

    /**
     * Returns the first child that has a program-name view, skipping any child without one; null
     * while the list has no such row laid out.
     */
    private static View programRow(RecyclerView programs) {
        for (int i = 0; i < programs.getChildCount(); i++) {
            if (programs.getChildAt(i).findViewById(R.id.program_list_item_name) != null) {
                return programs.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theSignupPaywallShowsPricesAndATapGrantsNothing() throws IOException {
        GlobalUser.setUser(signup("trial@test.example"));
        users().startFreeTrial(7).execute();
        // The user is fetched again after the trial started, so the payment screen sees the trial
        // and shows the signup paywall instead of the new-account one.
        GlobalUser.setUser(users().getUserDetails().execute().body());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        await(() -> payment.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CommunityEventSignupPaywallFragment);
        TextView planSubtitle = payment.findViewById(R.id.plan_subtitle);
        // The plan text reaches a "$" only once prices have loaded.
        await(() -> planSubtitle.getText().toString().contains("$"));

        payment.findViewById(R.id.plan_button).performClick();
        // Two seconds of main-thread time let any delayed reaction to the tap run; the screen must
        // stay open and the server must still hold no payment type.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(payment.isFinishing());
        assertNull(users().getUserDetails().execute().body().getPayment_type());
    }

    @Test
    public void aStorePriceGroupedByDotsIsReadWhole() {
        // as the Play Store writes a dong price for a Vietnamese device, for the end-of-trial and signup plans
        assertEquals(1190000f, PriceIAB.parsePrice("₫1.190.000").getValue(), 0f);
    }

    @Test
    public void anExpiredMemberIsStoppedAtTheEndOfTrialScreen() {
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        type(page, R.id.login_email, "expired@example.com");
        type(page, R.id.login_password, "password1");
        page.findViewById(R.id.login_page_continue_button).performClick();
        // Logging in finishes the login page once the server has answered, and that is what is
        // waited on.
        await(page::isFinishing);

        // The hub is built from the intent the login page started.
        Activity hub = Robolectric.buildActivity(NewTodayActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // For an expired member the hub starts the end-of-trial screen as soon as it is set up.
        assertTrue(nextStarted(hub, EndOfTrialActivity.class));

        // the device's Play Store, whose billing service the end-of-trial screen binds for its plans
        ComponentName playStore = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // The package manager learns the billing service and its bind action, and the application
        // gets a Binder for it, so the screen's bindService call succeeds.
        shadowOf(hub.getPackageManager()).addServiceIfNotPresent(playStore);
        shadowOf(hub.getPackageManager()).addIntentFilterForService(playStore, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(hub.getApplication()).setComponentNameAndServiceForBindService(playStore, new Binder());
        Activity endOfTrial = Robolectric.buildActivity(EndOfTrialActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        TextView monthly = endOfTrial.findViewById(R.id.eot_monthly_line2);
        // The monthly plan shows a "$" price only after prices have loaded through the bound
        // service.
        await(() -> monthly.getText().toString().contains("$"));
        endOfTrial.findViewById(R.id.eot_monthly).performClick();
        // A tap on the monthly plan must neither close the screen nor clear the expired flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(endOfTrial.isFinishing());
        assertTrue(Global.isAccountExpired());

        // Past "Not interested", each tab of the hub but workouts opens the end-of-trial screen instead of its content.
        endOfTrial.findViewById(R.id.eot_no_upgrade).performClick();
        assertTrue(endOfTrial.isFinishing());
        ViewGroup bar = hub.findViewById(R.id.bottom_bar);
        int restricted = 0;
        // Each tab is clicked in turn, and getNextStartedActivity consumes its intent, so each
        // pass sees only what that tab started.
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(hub).getNextStartedActivity();
            // A tab counts only if it started the end-of-trial screen with the
            // "RESTRICTED_FEATURE" reason.
            restricted += next != null && EndOfTrialActivity.class.getName().equals(next.getComponent().getClassName())
                    && "RESTRICTED_FEATURE".equals(next.getStringExtra("reason")) ? 1 : 0;
        }
        assertEquals(4, restricted);
        // After all the taps the hub's container still holds a single child.
        assertEquals(1, ((ViewGroup) hub.findViewById(R.id.new_today_container)).getChildCount());
    }

    /**
     * Gets the Retrofit instance at every call, so the proxy always uses the client the app has
     * now.
     */
    private static Apis.Users users() {
        return NetworkUtils.getRetrofit().create(Apis.Users.class);
    }

    private static boolean nextStarted(Activity from, Class<?> type) {
        // Peeks rather than consumes, so the intent is still there for the caller to use after
        // polling; the application's record is checked when the activity's is empty.
        Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).peekNextStartedActivity();
        }
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    /**
     * The first SweatDialogFragment among the activity's fragments, or null when none is shown.
     */
    private static SweatDialogFragment dialogOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SweatDialogFragment) {
                return (SweatDialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Throws a NullPointerException if the view holds no EditText.
     */
    private static void type(Activity activity, int fieldId, String text) {
        firstEditText(activity.findViewById(fieldId)).setText(text);
    }

    /**
     * Searches depth first and returns the first EditText found, the view itself included; null if
     * there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main thread while the server answers on its own threads, until done holds. */
    private static void await(BooleanSupplier done) {
        // Fifteen seconds of real time bound the wait; past them the final assertion fails with
        // the condition still false.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The paused main looper only runs tasks when advanced, so each pass moves it 50 ms
            // on, then sleeps 20 ms of real time so the server's threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static User signup(String email) throws IOException {
        // Builds the multipart fields the email signup takes, keyed as "user[...]", and returns
        // the body without checking the status, so a failed signup gives null.
        MediaType text = MediaType.parse("text/plain");
        HashMap<String, RequestBody> fields = new HashMap<>();
        fields.put("user[email]", RequestBody.create(email, text));
        fields.put("user[password]", RequestBody.create("password123", text));
        fields.put("user[first_name]", RequestBody.create("Nina", text));
        return users().emailSignup(null, fields).execute().body();
    }
}
