/*
 * Robolectric tests drive the meal plan, recipe, favourites, diet and shopping-list screens
 * against the member server that the `MemberServer` rule provides. Each test also reads the same
 * data through the app's Retrofit APIs, so it knows which names and counts the screens should
 * show. The `@Before` step resets static app state before any activity is built. Checks go through
 * `await`, `waitFor` and `find`: they idle the main looper and re-lay out the window in 20 ms
 * steps, for up to ten seconds, until a visible text view shows the wanted text.
 */
package com.evvenix.sweatwithkayla.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.MemberServer;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.RecipeActivity;
import com.evvenix.sweatwithkayla.ShoppingListActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.FoodToday;
import com.evvenix.sweatwithkayla.entities.ShoppingFoodGroup;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** The food section as the member uses it: the meal plan, a recipe, the shopping list, the diet setting. */
@RunWith(RobolectricTestRunner.class)
public class FoodTest {

    /**
     * A new rule instance per test, so each test starts from the server data this rule serves; the
     * tests' own Retrofit calls read that same data.
     */
    @Rule
    public final MemberServer member = new MemberServer();

    @Before
    public void prepareTheMember() throws Exception {
        // The app builds its GraphQL client once, for the server of the time; this test's is new.
        java.lang.reflect.Field graphQlClient = NetworkUtils.class.getDeclaredField("sFANApolloClient");
        graphQlClient.setAccessible(true);
        // Passing null as the target sets the static field, and setting it to null drops a client
        // cached by an earlier test.
        graphQlClient.set(null, null);
        // Both flags are cleared before any activity is built, so the food screens start without
        // their first-visit state.
        GlobalUser.getFirst().setFirstFood(false);
        GlobalTooltips.setShowFoodTooltip(false);
    }

    @Test
    public void theFoodTabShowsTheWeekAndAMealOpensItsRecipe() throws IOException {
        Activity today = Robolectric.buildActivity(NewTodayActivity.class,
                new Intent().putExtra(NewTodayActivity.EXTRA_TAB, NewTodayActivity.TAB_FOOD)).setup().get();
        // Opening lists the marked day (today), and a day picked lists its own meals.
        FoodToday[] week = NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class).getFoodWeekly("1").execute().body();
        // Maps Calendar's Sunday-first days (1 to 7) onto the Monday-first week array: Monday is
        // 2, and (2+5)%7 gives 0; Sunday is 1 and gives 6; Saturday is 7, and 12%7 gives 5.
        await(today, week[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7].getBreakfastName());
        find(today.getWindow().getDecorView(), "THU").performClick();
        // Picking THU swaps the list, so the test waits for Thursday's breakfast rather than
        // finding it at once.
        View breakfast = await(today, "Overnight Oats");
        ((View) breakfast.getParent().getParent().getParent()).performClick();

        // Robolectric records the started intent but runs no activity for it, so the recipe is
        // built by hand from that intent.
        Intent opened = shadowOf(today).getNextStartedActivity();
        assertEquals(RecipeActivity.class.getName(), opened.getComponent().getClassName());
        Activity recipe = Robolectric.buildActivity(RecipeActivity.class, opened).setup().get();
        await(recipe, "45 g rolled oats");
        assertNotNull(find(recipe.getWindow().getDecorView(), "1. Stir the oats and milk together in a jar."));
    }

    @Test
    public void aRecipeOfTheRecipeListsOpensInTheMembersUnitsWithItsMethodAndFavouriteStar() throws IOException {
        // The favourite is saved before the recipe opens, so the star should load in its selected
        // state.
        NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class).addFavourite(4).execute();
        Activity recipe = Robolectric.buildActivity(RecipeActivity.class, new Intent()
                .putExtra(RecipeActivity.FOOD_RECIPE_ID, "r-curry").putExtra("recipe_name", "Lentil Curry")).setup().get();
        await(recipe, "200 g red lentils");
        assertNotNull(find(recipe.getWindow().getDecorView(), "2. Add lentils and coconut milk and simmer for 20 minutes."));
        // The star's state arrives after the recipe text, so it is polled on its own rather than
        // read once.
        waitFor(recipe, ((SparklyToggleIcon) recipe.findViewById(R.id.recipe_favourite))::isIconSelected);
        // An ingredient's notes read as on the meal plan.
        await(Robolectric.buildActivity(RecipeActivity.class, new Intent().putExtra(RecipeActivity.FOOD_RECIPE_ID, "r-salad")
                .putExtra("recipe_name", "Chicken Salad")).setup().get(), "120 g avocado, sliced");
    }

    @Test
    public void aFavouriteRecipeShowsInFavouritesUntilTakenOffAndThenLosesItsStarOnTheMealPlan() throws IOException {
        Apis.UserMealOptions food = NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class);
        // Index 3 is Thursday in the Monday-first week (see the day mapping in the first test).
        FoodToday thursday = food.getFoodWeekly("1").execute().body()[3];
        food.addFavourite(thursday.getBreakfastId()).execute();
        Activity today = Robolectric.buildActivity(NewTodayActivity.class,
                new Intent().putExtra(NewTodayActivity.EXTRA_TAB, NewTodayActivity.TAB_FOOD)).setup().get();
        await(today, "THU").performClick();
        // Waits until some view shows this glyph text; the last check expects it gone once the
        // favourite is removed.
        await(today, "\uf005");
        com.google.android.material.tabs.TabLayout tabs = today.findViewById(R.id.tab_layout);
        // The third tab lists favourites; "Remove" only appears there once the saved favourite has
        // loaded.
        tabs.getTabAt(2).select();
        View remove = await(today, "Remove");
        assertNotNull(find(today.getWindow().getDecorView(), thursday.getBreakfastName()));

        remove.performClick();
        await(today, today.getString(R.string.favourite_recipes_empty));
        // The removal must reach the server, not just empty the list on screen.
        assertEquals(0, food.getFavourites().execute().body().size());
        tabs.getTabAt(0).select();
        // Both conditions are polled together because the meal list and its glyph may refresh at
        // different times after the tab switch.
        waitFor(today, () -> find(today.getWindow().getDecorView(), thursday.getBreakfastName()) != null
                && find(today.getWindow().getDecorView(), "\uf005") == null);
    }

    @Test
    public void aDietSettingChangesTheMealPlan() throws IOException {
        Apis.UserMealOptions food = NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class);
        // Index 0 is Monday; this is the plan before any diet setting.
        assertEquals("Chicken Salad", food.getFoodWeekly("1").execute().body()[0].getLunchName());

        // The diet is saved straight through the API, then the week is fetched again to see the
        // server's new plan.
        NetworkUtils.getRetrofit().create(Apis.Users.class).saveFoodCategory(3).execute();
        FoodToday monday = food.getFoodWeekly("1").execute().body()[0];
        assertEquals("Hummus Wrap", monday.getLunchName());
        assertEquals("Berry Smoothie Bowl", monday.getBreakfastName());
    }

    @Test
    public void theShoppingListTicksAnIngredientOff() throws IOException {
        // The shopping list comes back as an array of group arrays; only the first set of groups
        // is used.
        ShoppingFoodGroup[] groups = NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class)
                .getShoppingList("1").execute().body()[0];
        ShoppingFoodGroup fruit = groups[1];
        assertEquals("Fruit", fruit.getFoodGroupName());
        // The seventh group must be non-empty too, so a server that returns empty groups fails
        // here.
        assertTrue(groups[6].getIngredients().size() > 0);

        Activity list = Robolectric.buildActivity(ShoppingListActivity.class, new Intent()
                .putExtra("foods", Parcels.wrap(fruit)).putExtra("position", 1)).setup().get();
        ListView ingredients = list.findViewById(R.id.shopping_list_ingredient_list);
        // A ListView only creates its row views during layout; without measure and layout,
        // `getChildAt(0)` would have no row to click.
        ingredients.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ingredients.layout(0, 0, 1080, 1920);
        ingredients.getChildAt(0).performClick();

        // The status reads ticked/total; with one row ticked out of, say, 4 fruit ingredients, it
        // shows "1/4".
        assertEquals("1/" + fruit.getIngredients().size(),
                ((TextView) list.findViewById(R.id.shopping_status)).getText().toString());
        // Going back is what puts the ticked ingredient IDs into the result intent read next.
        list.onBackPressed();
        ArrayList<Integer> bought = shadowOf(list).getResultIntent().getIntegerArrayListExtra("boughts");
        assertEquals((int) fruit.getIngredients().get(0).getId(), (int) bought.get(0));
    }

    /**
     * Runs the main looper and lays the screen out until it shows the text; the server answers on
     * its own threads.
     */
    private static View await(Activity screen, String text) {
        // A one-slot array lets the lambda hand the found view back out, since a lambda can't
        // assign a local variable.
        View[] shown = new View[1];
        waitFor(screen, () -> (shown[0] = find(screen.getWindow().getDecorView(), text)) != null);
        return shown[0];
    }

    /**
     * Polls the condition against a ten-second wall-clock deadline, throwing `AssertionError` if
     * it never holds.
     */
    private static void waitFor(Activity screen, BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock by 20 ms, so posted and delayed UI work runs before the
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (shown.getAsBoolean()) {
                return;
            }
            View decor = screen.getWindow().getDecorView();
            // Re-lays out at the window's current size, so views made visible or added by a server
            // answer get laid out before the next check.
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
            try {
                // Real sleep gives the server's threads time to answer; the looper idling alone
                // would not wait for them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Re-sets the interrupt flag instead of swallowing it; the loop still runs until
                // the deadline.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("Not shown in time");
    }

    /**
     * Depth-first search in child order, returning the first visible `TextView` whose text equals
     * `text`, or null. `contentEquals` compares any `CharSequence`, so styled text also matches.
     * Hidden views are skipped, so text in a hidden tab does not count.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
