/*
 * Drives the community screens the way a member would, in Robolectric, against the server that the
 * `MemberServer` rule supplies: posting with tags, commenting and liking, joining the event from
 * the dashboard, referrals and notifications. Each test builds real activities, pokes their views
 * and then polls with `MemberServer.until` until the server's answer is on screen. Some tests
 * first set up server state through the app's own Retrofit interfaces, and swap the signed-in user
 * through `GlobalUser` to act as another member. The private helpers find the community tab
 * fragments inside the hub and gather visible texts for assertions.
 */
package com.evvenix.sweatwithkayla.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.communityevent.EventProgramConfirmationActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.referrals.ReferralsRepository;
import com.evvenix.sweatwithkayla.referrals.view.ReferralsActivity;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.utils.CommunityApis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

/** The community jobs as a member does them, through the app's screens and the replacement member.server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CommunityJobsTest {

    /**
     * JUnit applies this rule around every test in the class, so each test gets its own
     * `MemberServer`.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    /**
     * `GlobalCommunity` holds the active event in static state, so clearing it keeps a join in one
     * test from carrying into the next test in the same JVM.
     */
    @After
    public void logOutAndStopTheServer() {
        GlobalCommunity.setActiveEvent(null);
    }

    @Test
    public void aNewPostWithTwoTagsLeadsTheForumAndTheOtherTabsListTheirItems() {
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        ((TextField) create.findViewById(R.id.title)).getEditText().setText("Hello squad");
        ((TextField) create.findViewById(R.id.message)).getEditText().setText("Two tags here");
        // The tag button starts the tag picker, and the next line takes that intent off the
        // shadow's queue. The result is then fed back as if the member had chosen tags 2 and 3,
        // without running the picker.
        create.findViewById(R.id.choose_tag_button).performClick();
        Intent chooseTags = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(chooseTags, Activity.RESULT_OK,
                new Intent().putExtra(SelectTagsActivity.EXTRA_SELECTED_TAGS, new long[] {2, 3}));
        // The navigation bar's right text button submits the post. The wait runs until the app has
        // started another screen, which must be the new post's detail.
        create.getNavigationBar().getRightTextButton().performClick();
        MemberServer.until(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(PostDetailActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // The extra opens the hub straight on its community tab, so the forum fragment is created
        // without a tap.
        NewTodayActivity hub = Robolectric.buildActivity(NewTodayActivity.class, new Intent()
                .putExtra(NewTodayActivity.EXTRA_TAB, NewTodayActivity.TAB_COMMUNITY)).setup().get();
        RecyclerView forum = list(hub, ForumFragment.class, R.id.list);
        // The wait runs until the adapter holds more than three items and at least one row is
        // bound as a child view. Row 0 can then be read directly.
        MemberServer.until(() -> forum.getAdapter().getItemCount() > 3 && forum.getChildCount() > 0);
        assertTrue("the forum list is laid out", forum.getHeight() > 0);
        TextView firstTitle = forum.getChildAt(0).findViewById(R.id.forum_post_title);
        // The new post must be the first row, ahead of the posts the server already had.
        assertEquals("Hello squad", firstTitle.getText().toString());
        ViewGroupText tags = new ViewGroupText(forum.getChildAt(0).findViewById(R.id.forum_post_tags));
        // The tag ids sent as 2 and 3 come back as named tags, in that order.
        assertEquals(List.of("Nutrition", "Motivation"), tags.texts);

        ((ViewPager) hub.findViewById(R.id.community_pager)).setCurrentItem(1);
        RecyclerView blogs = list(hub, BlogsFragment.class, R.id.list);
        MemberServer.until(() -> blogs.getChildCount() > 0);
        ((ViewPager) hub.findViewById(R.id.community_pager)).setCurrentItem(2);
        RecyclerView chapters = list(hub, EducationFragment.class, R.id.chapter_list);
        MemberServer.until(() -> chapters.getChildCount() > 0);
        assertTrue(blogs.getHeight() > 0 && chapters.getHeight() > 0);

        // A search's cancel (x) brings the chapters back.
        View education = tabFragment(hub, EducationFragment.class).getView();
        // An IME search action on the field swaps the chapter list's adapter to search results.
        // Cancel swaps it back, and the waits check the adapter's class, not the row count.
        EditText search = education.findViewById(R.id.search);
        search.setText("program");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MemberServer.until(() -> chapters.getAdapter() instanceof EducationSearchResultAdapter && chapters.getChildCount() > 0);
        education.findViewById(R.id.search_cancel).performClick();
        MemberServer.until(() -> chapters.getAdapter() instanceof ChapterAdapter);
    }

    @Test
    public void aPostTakesCommentsButNoEmptyOneAndShowsItsLike() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("post_id", 1L)).setup().get();
        RecyclerView content = detail.findViewById(R.id.content);
        MemberServer.until(() -> content.getChildCount() > 0);
        // The like row sits below the first screen of content, so scrolling 400 px makes the
        // RecyclerView bind it before `findViewById` can see it.
        content.scrollBy(0, 400);
        MemberServer.until(() -> detail.findViewById(R.id.like) != null);
        TextView like = detail.findViewById(R.id.like);
        // Each tap flips the label, so two taps bring it back to "Like".
        like.performClick();
        assertEquals("Liked", like.getText().toString());
        like.performClick();
        assertEquals("Like", like.getText().toString());
        detail.findViewById(R.id.follow).performClick();
        assertEquals("Following", ((TextView) detail.findViewById(R.id.follow)).getText().toString());
        // The row count before any comment is the baseline, so a refused empty comment must leave
        // it unchanged.
        int shown = content.getAdapter().getItemCount();

        // The composer is still empty here, and the short idle lets any queued work run before the
        // count is compared.
        detail.findViewById(R.id.post).performClick();
        idle();
        assertEquals("an empty comment is refused", shown, content.getAdapter().getItemCount());
        EditText composer = detail.findViewById(R.id.comment_composer);
        composer.setText("First");
        detail.findViewById(R.id.post).performClick();
        MemberServer.until(() -> content.getAdapter().getItemCount() > shown);
        int afterOne = content.getAdapter().getItemCount();
        composer.setText("Second");
        detail.findViewById(R.id.post).performClick();
        // Each wait is for growth past the count after the previous comment, so both comments are
        // shown as separate rows.
        MemberServer.until(() -> content.getAdapter().getItemCount() > afterOne);
        assertTrue(new ViewGroupText(content).texts.containsAll(List.of("First", "Second")));
        // Posting comments must not reset the follow state set earlier.
        assertEquals("Following", ((TextView) detail.findViewById(R.id.follow)).getText().toString());

    }

    @Test
    public void theDashboardOffersTheEventAndShowsItOnceJoined() throws Exception {
        // she trains in another program before she joins
        NetworkUtils.getRetrofit().create(Apis.Trainers.class).createTrainerProgram(1, 12, false).execute();
        // The user is fetched again after the program call, so the hub reads the member's current
        // state from `GlobalUser` rather than the one the rule began with.
        GlobalUser.setUser(NetworkUtils.getRetrofit().create(Apis.Users.class).getUser().execute().body());
        NewTodayActivity hub = Robolectric.buildActivity(NewTodayActivity.class).setup().get();
        MemberServer.until(() -> hub.findViewById(R.id.banner_button) != null);
        TextView banner = hub.findViewById(R.id.banner_button);
        assertEquals("Join the challenge", banner.getText().toString());
        banner.performClick();
        // The banner's tap only starts the confirmation screen. The test then builds that screen
        // from the same intent.
        Intent join = shadowOf(hub).getNextStartedActivity();
        assertEquals(EventProgramConfirmationActivity.class.getName(), join.getComponent().getClassName());

        EventProgramConfirmationActivity confirmation = Robolectric.buildActivity(EventProgramConfirmationActivity.class, join).setup().get();
        // The content is shown only once the server's program data has arrived.
        MemberServer.until(() -> confirmation.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // the program has a beginner and a normal phase: she picks the level, and Settings names the program at once
        assertEquals(View.VISIBLE, confirmation.findViewById(R.id.difficulty_container).getVisibility());
        confirmation.findViewById(R.id.difficulty_normal).performClick();
        // The idle lets the level choice take effect before confirm is tapped.
        idle();
        confirmation.findViewById(R.id.confirm).performClick();
        // The confirmation finishes itself once the join succeeds, and Settings, built right
        // after, must already name the chosen program and week.
        MemberServer.until(confirmation::isFinishing);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Strength Foundations • Week 3", ((TextView) settings.findViewById(R.id.setting_workout_name)).getText().toString());

        CommunityEvent current = NetworkUtils.getRetrofit().create(Apis.CommunityEvents.class)
                .getCurrentCommunityEvents().execute().body().get(0);
        // The server's first current event now reports the member as taking part.
        assertTrue(current.isMemberParticipating());
        NewTodayActivity after = Robolectric.buildActivity(NewTodayActivity.class).setup().get();
        MemberServer.until(() -> after.findViewById(R.id.banner_button) != null
                && "Challenge in progress".equals(((TextView) after.findViewById(R.id.banner_button)).getText().toString()));
    }

    @Test
    public void referralsListTheFriendsTheServerCredits() {
        // Only setting up the hub is needed here. The referral count is read from
        // `ReferralsRepository`'s live value, which stays null until the server has answered.
        Robolectric.buildActivity(NewTodayActivity.class).setup();
        MemberServer.until(() -> ReferralsRepository.countOfNewReferrals().getValue() != null);
        assertEquals(2, (int) ReferralsRepository.countOfNewReferrals().getValue());

        ReferralsActivity referrals = Robolectric.buildActivity(ReferralsActivity.class).setup().get();
        RecyclerView list = referrals.findViewById(R.id.referrals_list);
        idle();
        // After one idle, both credited friends are bound as rows, and their names appear among
        // the row texts.
        assertEquals(2, list.getChildCount());
        assertTrue(new ViewGroupText(list).texts.containsAll(List.of("Zoe", "Lily")));
    }

    @Test
    public void aSecondTapOnANotificationLeavesTheUnreadCount() throws Exception {
        // she follows a post and another member comments on it twice
        NetworkUtils.getRetrofit().create(CommunityApis.Posts.class).follow(1).execute();
        // The current member is kept so she can be restored after the other account's comments.
        // The notifications are then read as her.
        User ana = GlobalUser.getUser();
        GlobalUser.setUser(NetworkUtils.getRetrofit().create(Apis.Users.class).emailLogin(new FormBody.Builder()
                .add("email", "finished@example.com").add("password", "password1").build()).execute().body());
        // Two comments from the other member on the followed post should give her two
        // notifications.
        for (String body : List.of("Nice work", "Keep going")) {
            NetworkUtils.getRetrofit().create(CommunityApis.Posts.class)
                    .createComment(1, List.of(MultipartBody.Part.createFormData("comment[body]", body))).execute();
        }
        GlobalUser.setUser(ana);

        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = notifications.findViewById(R.id.community_list);
        MemberServer.until(() -> list.getChildCount() == 2);
        assertEquals(2, NotificationsActivity.getUnreadCount(notifications));
        // Tapping the same notification twice must lower the unread count only once: from 2 to 1.
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        assertEquals(1, NotificationsActivity.getUnreadCount(notifications));
    }

    /**
     * This waits until the tab fragment exists and has its view, then looks up the id inside that
     * view. It can return null if the id is absent.
     */
    private static RecyclerView list(NewTodayActivity hub, Class<? extends Fragment> tab, int id) {
        MemberServer.until(() -> tabFragment(hub, tab) != null && tabFragment(hub, tab).getView() != null);
        return tabFragment(hub, tab).getView().findViewById(id);
    }

    /**
     * Community tabs are child fragments of the hub's `CommunityFragment`, so the search goes one
     * level down. The first child of the requested class is returned, or null if none exists yet.
     */
    private static Fragment tabFragment(NewTodayActivity hub, Class<? extends Fragment> tab) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (tab.isInstance(child)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Advances the paused main looper's clock by 50 ms and runs the tasks that come due, enough
     * for posted UI work but not for network replies.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main thread while the server answers, until the condition holds (or fails after 10 s). */

    /** The texts of the text views inside a view, in order. */
    private static final class ViewGroupText {
        /**
         * Texts are collected in depth-first order, parent before children and children left to
         * right.
         */
        final List<String> texts = new java.util.ArrayList<>();

        ViewGroupText(View view) {
            collect(view);
        }

        /**
         * A TextView with empty text adds nothing, and since it is not a ViewGroup it is not
         * searched further. Every other ViewGroup is searched through all its children.
         */
        private void collect(View view) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i));
                }
            }
        }
    }
}
