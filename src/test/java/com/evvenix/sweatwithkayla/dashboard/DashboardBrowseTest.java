/*
 * Exercises the Workouts tab's Browse column, the filter and search screens, the dashboard cards,
 * the program library and the dashboard message banner against the `MemberServer` rule's server.
 * The tests tap views found by their shown text and use `waitFor` to pump the main looper until
 * the server's answer is drawn. Each started screen is checked with `assertStarted` and then built
 * from the same intent. Two tests reach into private state by reflection: one resets two A/B
 * assignments so the hub fetches them again, and one adds workouts to the server's JSON store
 * before a search. `viewWithText` measures and lays out the whole window at 1080×1920 before every
 * search, so found views have real sizes.
 */
package com.evvenix.sweatwithkayla.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.OnDemandWorkoutsTest;
import com.evvenix.sweatwithkayla.abtest.abtests.DashboardMessagingTest;
import com.evvenix.sweatwithkayla.abtest.definitions.TestAssignment;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.FavouriteWorkoutsActivity;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsActivity;
import com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts;
import com.evvenix.sweatwithkayla.dashboard.items.OtherWorkouts;
import com.evvenix.sweatwithkayla.dashboard.search.WorkoutSearchActivity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.entities.dashboard.ProgramSummary;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramConfirmationActivity;
import com.evvenix.sweatwithkayla.program.ViewAllProgramsActivity;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.server.ApiServer;

/** The Workouts tab's Browse column, its filter and its search, as the member uses them, against the replacement member.server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBrowseTest {

    /**
     * JUnit applies this rule around each test. One test reads its `server` field to edit the
     * stored content.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    @Test
    public void browseShowsItsSectionsAndItsCardsOpenTheirScreens() throws Exception {
        // the first hub after log-in: the in-app messaging and on-demand tests not asked for yet (the JVM keeps what earlier tests asked)
        Field asked = TestAssignment.class.getDeclaredField("fetchStarted");
        // `fetchStarted` is reached by reflection, so it is made accessible before being written.
        // Setting it to false on both assignments makes the new hub request them as if for the
        // first time.
        asked.setAccessible(true);
        asked.set(DashboardMessagingTest.getDashboardMessaging(), false);
        asked.set(OnDemandWorkoutsTest.getOnDemandWorkouts(), false);
        Activity hub = Robolectric.buildActivity(NewTodayActivity.class).setup().get();
        // it draws again once the test is assigned, with the message
        waitFor(() -> viewWithText(hub, "Try Move and Flow"));
        View browse = waitFor(() -> viewWithText(hub, "Browse"));
        assertNotNull(viewWithText(hub, "My program"));
        // `tap` idles the looper after the click, so the Browse column's content can start loading
        // before the next wait.
        tap(browse);

        tap(waitFor(() -> viewWithText(hub, "Filter")));
        // the workout styles show once, on the on-demand card
        waitFor(() -> viewWithText(hub, "Workout styles"));
        List<View> styles = new ArrayList<>();
        // The predicate adds each shown "Workout styles" label and returns the negation of `add`,
        // which is false for an ArrayList. `find` therefore never stops early and walks the whole
        // tree, so `styles` ends up holding every match.
        find(hub.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && "Workout styles".contentEquals(((TextView) v).getText()) && !styles.add(v));
        assertEquals(1, styles.size());
        // The Filter tap earlier queued this screen's intent, and `assertStarted` takes it off the
        // queue now, after the styles check.
        assertStarted(hub, FilterWorkoutsActivity.class);
        tap(viewWithText(hub, "Search workouts"));
        assertStarted(hub, WorkoutSearchActivity.class);
        // the workouts card lists its categories' subcategories: each opens its workouts, whose cards open their overviews
        tap(viewWithText(hub, "HIIT"));
        Activity hiit = Robolectric.buildActivity(SubCategoryWorkoutsActivity.class, assertStarted(hub, SubCategoryWorkoutsActivity.class)).setup().get();
        assertNotNull(viewWithText(hiit, "Cardio Intervals"));
        View card = viewWithText(hiit, "HIIT Sprints");
        // The climb goes from the title text up to the enclosing card, so the height check and the
        // tap apply to the whole card.
        while (card.getId() != com.evvenix.sweatwithkayla.R.id.cardview) {
            card = (View) card.getParent();
        }
        assertTrue(card.getHeight() > 0);
        tap(card);
        assertStarted(hiit, CardioOverviewActivity.class);
    }

    /** Loaded as the start command loads the app (its package instrumented), a program comes back whole from a parcel. */
    @Test
    @Config(instrumentedPackages = "com.evvenix.sweatwithkayla")
    public void aProgramComesBackWholeFromAParcelWithTheAppInstrumented() {
        ProgramSummary program = new ProgramSummary(7, "Move and Flow", "move_and_flow", "<p>Two weeks.</p>", "MF", null, "Leo Park",
                null, null, true, null, "yoga", 2, 15, "beginner", new ArrayList<>());
        // After the write, the position is reset to 0 so `createFromParcel` reads from the start.
        // The result must equal the original under `ProgramSummary.equals`.
        Parcel parcel = Parcel.obtain();
        program.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(program, ProgramSummary.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void theFilterOffersTheServersOptionsAndListsOnlyMatchingWorkouts() {
        Activity filter = Robolectric.buildActivity(FilterWorkoutsActivity.class).setup().get();
        // Only the "Full body" option is chosen. The results must include the full-body and cardio
        // workouts named here and leave out "Lower Body Burn".
        tap(waitFor(() -> viewWithText(filter, "Full body")));
        tap(viewWithText(filter, "Show workouts"));
        waitFor(() -> viewWithText(filter, "Full Body Circuit"));
        assertNotNull(viewWithText(filter, "Cardio Intervals"));
        // `viewWithText` returns only shown views, so null here means the workout is absent or
        // hidden.
        assertEquals(null, viewWithText(filter, "Lower Body Burn"));
    }

    @Test
    public void searchOffersTrendingSearchesAndShowsMatchesOrTheEmptyState() {
        Activity search = Robolectric.buildActivity(WorkoutSearchActivity.class).setup().get();
        // "legs" is a trending search offered before anything is typed, and tapping it runs that
        // search.
        tap(waitFor(() -> viewWithText(search, "legs")));
        waitFor(() -> viewWithText(search, "Lower Body Burn"));

        // The first EditText in depth-first order is taken as the search field.
        EditText field = (EditText) find(search.getWindow().getDecorView(), v -> v instanceof EditText);
        field.setText("zzz");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = waitFor(() -> viewWithText(search, "No workouts match these filters."));
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The old result may stay in the tree, but it must not be shown alongside the empty state.
        assertFalse(viewWithText(search, "Lower Body Burn") != null && viewWithText(search, "Lower Body Burn").isShown());
    }

    @Test
    public void aSearchWithFilterOptionsFindsTheMatchesOnTheOptionsLaterPages() throws Exception {
        // twenty more full-body workouts ahead of the server's, so its full-body matches run onto a second page
        Field store = ApiServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field data = store.getType().getDeclaredField("data");
        data.setAccessible(true);
        JsonObject content = (JsonObject) data.get(store.get(member.server));
        JsonArray workouts = new JsonArray();
        // Twenty deep copies of the first stored workout get ids 901 to 920 and names "Circuit 1"
        // to "Circuit 20". The original workouts are appended after them, so the real matches come
        // later in the list.
        for (int i = 1; i <= 20; i++) {
            JsonObject circuit = content.getAsJsonArray("workouts").get(0).getAsJsonObject().deepCopy();
            circuit.addProperty("id", 900 + i);
            circuit.addProperty("name", "Circuit " + i);
            workouts.add(circuit);
        }
        workouts.addAll(content.getAsJsonArray("workouts"));
        content.add("workouts", workouts);

        Activity search = Robolectric.buildActivity(WorkoutSearchActivity.class).setup().get();
        ((EditText) find(search.getWindow().getDecorView(), v -> v instanceof EditText)).setText("burpee");
        tap(viewWithText(search, "Filter"));
        // The filter opens as a dialog, so its options are searched in the latest dialog's window,
        // not the activity's.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(waitFor(() -> find(popup, v -> v instanceof TextView && "Full body".contentEquals(((TextView) v).getText()))));
        tap(find(popup, v -> v instanceof TextView && "Show workouts".contentEquals(((TextView) v).getText())));
        // "Burpee Challenge" sits behind the twenty copies, so seeing it means the search went
        // past its first page of results.
        assertNotNull(waitFor(() -> viewWithText(search, "Burpee Challenge")));
    }

    @Test
    public void theWorkoutCardsLeadToChallengesFavouritesAndWorkoutStyles() throws Exception {
        // The dashboard items come straight from the server. Each card below is built from the
        // item whose code name matches.
        List<DashboardItem> items = NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram.class).getDashboardWorkout().execute().body();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Each `setContentView` replaces the host's whole content with one card, so "See all" and
        // other labels match only that card.
        host.setContentView(new OtherWorkouts(host, item(items, "workouts")));
        tap(viewWithText(host, "See all"));
        Activity challenges = Robolectric.buildActivity(MoreChallengesActivity.class, assertStarted(host, MoreChallengesActivity.class)).setup().get();
        assertNotNull(waitFor(() -> viewWithText(challenges, "Burpee Challenge")));

        host.setContentView(new OtherWorkouts(host, item(items, "favourites")));
        tap(viewWithText(host, "See all"));
        assertStarted(host, FavouriteWorkoutsActivity.class);

        host.setContentView(new OnDemandWorkouts(host, item(items, "on_demand")));
        tap(waitFor(() -> viewWithText(host, "Strength")));
        Activity style = Robolectric.buildActivity(CollectionWorkoutActivity.class, assertStarted(host, CollectionWorkoutActivity.class)).setup().get();
        assertNotNull(waitFor(() -> viewWithText(style, "Upper Body Strength")));
        assertNotNull(viewWithText(style, "Lift, push and pull to build strength."));
    }

    @Test
    public void startingAnotherProgramFromTheLibraryMakesItTheMembersProgram() throws Exception {
        Activity library = Robolectric.buildActivity(ViewAllProgramsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewAllProgramsActivity.class).putExtra(ViewAllProgramsActivity.EXTRA_SOURCE, "dashboard")).setup().get();
        tap(waitFor(() -> viewWithText(library, "Move and Flow")));
        Activity confirmation = Robolectric.buildActivity(OnboardingProgramConfirmationActivity.class,
                assertStarted(library, OnboardingProgramConfirmationActivity.class)).setup().get();
        // The shimmer is checked straight after setup, before any idle, while the program is still
        // loading.
        assertEquals(View.VISIBLE, confirmation.findViewById(com.evvenix.sweatwithkayla.R.id.shimmer_container).getVisibility());
        tap(confirmation.findViewById(com.evvenix.sweatwithkayla.R.id.bottom_button));

        // `getNextStartedActivity` returns null until the app starts a screen, so `waitFor` polls
        // it. Taking the intent also removes it from the queue.
        Intent next = waitFor(() -> shadowOf(confirmation).getNextStartedActivity());
        assertEquals(NewTodayActivity.class.getName(), next.getComponent().getClassName());
        // The member is fetched from the server again, so the new program is checked as the server
        // now stores it.
        User member = NetworkUtils.getRetrofit().create(Apis.Users.class).getUser().execute().body();
        assertEquals("Move and Flow", member.getProgram().getProgramName());
    }

    @Test
    public void aMessageShownAfterTheLastWasDismissedIsInPlace() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DashboardMessageLayout banner = new DashboardMessageLayout(host);
        host.setContentView(banner);
        banner.show(com.evvenix.sweatwithkayla.R.drawable.trophy, "Week one done", "Keep going.");
        tap(viewWithText(host, "Week one done").getRootView().findViewById(com.evvenix.sweatwithkayla.R.id.dismiss));
        // One second of looper time lets the dismissal finish before the next message is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        banner.show(com.evvenix.sweatwithkayla.R.drawable.trophy, "Week two done", "Halfway there.");
        assertNotNull(viewWithText(host, "Week two done"));
        // The second message must sit at y = 0, where the first began, rather than where the
        // dismissal left the banner.
        assertEquals(0f, banner.getY(), 0f);
    }

    /**
     * Returns the first item with the given code name. It fails the test, naming the code, if the
     * server's dashboard has none.
     */
    private static DashboardItem item(List<DashboardItem> items, String codeName) {
        for (DashboardItem item : items) {
            if (codeName.equals(item.getCodeName())) {
                return item;
            }
        }
        throw new AssertionError("the server's dashboard has no " + codeName);
    }

    /**
     * This takes the next started intent off the shadow's queue and checks its target class. Each
     * start can be asserted only once, and the intent is returned so the test can build that
     * screen.
     */
    private static Intent assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view, or the clickable view around it, as a finger would. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Runs every task on the paused main looper that is due at its current time, without moving
     * the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the server's answers are shown. */
    private static <T> T waitFor(Supplier<T> found) {
        for (int i = 0; i < 500; i++) {
            idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("not shown in time");
    }

    /**
     * The window is measured and laid out at exactly 1080×1920 before each search, so views have
     * sizes, as the card height check needs. The first shown TextView whose text equals `text` is
     * returned, or null.
     */
    private static View viewWithText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * This searches depth-first, testing the parent before its children and children in index
     * order. It returns the first view the predicate accepts, or null if none does.
     */
    private static View find(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            for (View child : children) {
                View match = find(child, wanted);
                if (match != null) {
                    return match;
                }
            }
        }
        return null;
    }
}
