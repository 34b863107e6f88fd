/*
 * Robolectric test of the subscription flow against the member rule's server: the plan screen, the
 * cancel button, and the survey screen that finishes the cancellation. waitForText repeatedly
 * idles the main looper and searches the window's view tree until the text appears, because the
 * screens fill in only after the server answers. find searches the tree depth first, only through
 * visible views, and hands back the tappable row rather than its inner label.
 */
package com.evvenix.sweatwithkayla.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** My subscription, as a member with a monthly plan: the plan shown, then cancelled through the survey. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionSettingsTest {

    /**
     * As a JUnit rule it wraps the test, so the screens and the survey read below talk to the
     * server it provides.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theMembersPlanIsShownAndTheCancellationSurveySendsItsAnswer() throws Exception {
        MySubscriptionActivity subscription = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        // The plan name appears only once the server has answered, so it is polled for rather than
        // read at once.
        assertNotNull(waitForText(subscription, "Monthly"));
        subscription.findViewById(com.evvenix.sweatwithkayla.R.id.my_subscription_cancel).performClick();
        Intent next = shadowOf(subscription).getNextStartedActivity();
        assertEquals(SubscriptionCancellationActivity.class.getName(), next.getComponent().getClassName());

        // Building the activity from the captured intent gives the cancellation screen the same
        // extras the subscription screen sent.
        ActivityController<SubscriptionCancellationActivity> screen = Robolectric.buildActivity(SubscriptionCancellationActivity.class, next).setup();
        SubscriptionCancellationActivity cancellation = screen.get();
        // waitForText returns the clickable row that holds the label, so this click reaches the
        // row's own listener.
        waitForText(cancellation, "Too expensive").performClick();

        assertNotNull(waitForText(cancellation, "Subscription cancelled"));
        // turned on its side, the screen still shows the confirmation
        assertNotNull(waitForText(screen.recreate().get(), "Subscription cancelled"));
        Apis.UserSurveys surveys = NetworkUtils.getRetrofit().create(Apis.UserSurveys.class);
        long[] answer = surveys.getUserSurveyAnswers(Collections.singletonList("cancellation")).execute().body()
                .getSurveys().get("cancellation");
        // Exactly one answer is stored for the cancellation survey, from the single tap.
        assertEquals(1, answer.length);
    }

    /** The clickable view showing the text once the server has answered (or the text's view). */
    private static View waitForText(AppCompatActivity activity, String text) throws InterruptedException {
        // Up to 100 passes of about 50 ms each; on timeout it returns null, so the asserts fail
        // and the click at the tap step throws.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static View find(View view, String text) {
        // INVISIBLE and GONE views are both skipped along with all their children, so hidden text
        // never counts as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                // Example: an unclickable "Too expensive" TextView inside a clickable row returns
                // the row; a clickable label, or one inside an unclickable group, returns the
                // label itself.
                if (found != null) {
                    // A row's label answers for the row that takes the tap.
                    return found.isClickable() || !group.isClickable() ? found : group;
                }
            }
        }
        return null;
    }
}
