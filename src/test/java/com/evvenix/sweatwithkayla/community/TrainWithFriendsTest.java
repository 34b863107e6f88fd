/*
 * Checks the goals summary's weekly rows and its invite flow, and the ebook list, all as filled
 * from the server of the `MemberServer` rule. The invite test follows one intent chain: the
 * summary starts the popup, and the popup's button starts a share chooser whose wrapped intent
 * carries the message. The `texts` helper flattens a view tree into its trimmed, non-empty texts,
 * so screens are checked by what they show.
 */
package com.evvenix.sweatwithkayla.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.sweatsummary.SweatSummaryActivity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsPopupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Train with friends from the goals summary, and the ebooks, as a member sees them from the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class TrainWithFriendsTest {

    /**
     * Each test gets a fresh `MemberServer` from this JUnit rule.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void theGoalsSummaryShowsTheServersWeekAndItsInviteSharesTheMembersLink() {
        SweatSummaryActivity summary = Robolectric.buildActivity(SweatSummaryActivity.class).setup().get();
        // The rows are read right after setup, with no wait, and compared as a set of shown
        // strings, so their order within the week does not matter.
        List<String> week = texts(summary.findViewById(R.id.weekly_goal_rows));
        assertTrue(week.toString(), week.containsAll(List.of("Cardio", "0 of 3", "Resistance", "0 of 2")));

        summary.findViewById(R.id.invite_friends_button).performClick();
        Intent popup = shadowOf(summary).getNextStartedActivity();
        assertEquals(TrainWithFriendsPopupActivity.class.getName(), popup.getComponent().getClassName());
        TrainWithFriendsPopupActivity invite = Robolectric.buildActivity(TrainWithFriendsPopupActivity.class, popup).setup().get();
        invite.findViewById(R.id.button).performClick();
        // The popup's button starts a chooser. The text to share is in the intent the chooser
        // wraps under `EXTRA_INTENT`.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared link must carry the signed-in member's id and the "sweat_summary" marker. The
        // message is used as the failure text so a mismatch shows it.
        assertTrue(message, message.contains(String.valueOf(GlobalUser.getUser().getId())) && message.contains("sweat_summary"));
    }

    @Test
    public void theEbooksListTheVolumesTheServerHolds() {
        EbookActivity ebooks = Robolectric.buildActivity(EbookActivity.class).setup().get();
        ListView list = ebooks.findViewById(R.id.ebook_list);
        // The wait needs both the adapter and exactly two bound rows, one per ebook the server
        // holds.
        MemberServer.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // Each row gives three texts in order: title, price and description. The two rows follow
        // in list order.
        assertEquals(List.of("Foam Rolling Guide", "$7.99", "Release tight muscles before and after training.",
                "Recipe Guide", "$12.99", "Simple meals to fuel your week."), texts(list));
    }

    /** Runs the main thread while the server answers, until the condition holds (or fails after 10 s). */

    /** The non-empty texts of the text views inside a view, in order. */
    private static List<String> texts(View view) {
        // Unlike the community test's collector, this trims each text and drops texts that are
        // blank after trimming.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, and their results are added after any texts
            // before them, keeping the on-screen reading order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
