/*
 * Shows one recipe. A string food-recipe id loads it through RecipeDetailLoader; otherwise a
 * positive integer id loads it through the meal-options API. The title and image from the intent
 * show while loading. A star in the navigation bar toggles the favourite and sends the change to
 * the backend that matches the id type. The back key, the home item and the navigation back button
 * each return RESULT_FIRST_USER with the favourite flag and the numeric id. When GlobalTooltips
 * asks for it, a recipe tooltip appears after one second.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Recipe;
import com.evvenix.sweatwithkayla.foodandnutrition.RecipeDetailLoader;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.tooltips.food.RecipeActivityToolTips;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.RecipeList;
import com.evvenix.sweatwithkayla.ui.widget.SparklyToggleIcon;
import com.evvenix.sweatwithkayla.utils.EmptyNetworkCallback;

public class RecipeActivity extends SweatActivity {
    /**
     * Keys of the extras on the result intent set when leaving.
     */
    public static final String FAVOR = "favor";
    public static final String POSITION = "pos";
    /**
     * The id of a recipe of the food API (the recipe lists), loaded through RecipeDetailLoader
     * instead of by number.
     */
    public static final String FOOD_RECIPE_ID = "food_recipe_id";

    private Recipe recipe;
    private boolean favourite;
    /**
     * Holds the numeric recipe id, not a list index; it is returned under POSITION and used for
     * the favourite add and delete calls.
     */
    private int position;
    private String foodRecipeId;
    private RecipeList list;

    protected FrameLayout pageLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra("recipe_id", 0);
        favourite = getIntent().getBooleanExtra("recipe_favor", false);
        position = id;
        foodRecipeId = getIntent().getStringExtra(FOOD_RECIPE_ID);
        String name = getIntent().getStringExtra("recipe_name");
        setContentViewWithNavigationBar(R.layout.activity_recipe, createNavigationBar(name));
        list = findViewById(R.id.recipe_pull_list);
        // With neither id, the list gets no title or loading state and nothing is fetched below.
        if (id > 0 || foodRecipeId != null) {
            list.setFoodTitle(name);
            list.setLoading(true);
            String imagePath = getIntent().getStringExtra("recipe_image");
            if (imagePath != null) {
                list.setImageUrl(imagePath);
            }
        }
        if (foodRecipeId != null) {
            // The string id takes priority over a numeric one. The second callback takes the
            // favourite state from the loader and updates the star without animation.
            RecipeDetailLoader.load(this, foodRecipeId, result -> {
                recipe = result;
                list.setLoading(false);
                list.setRecipe(recipe);
            }, isFavourite -> {
                favourite = isFavourite;
                ((SparklyToggleIcon) findViewById(R.id.recipe_favourite)).setIconSelected(favourite, false);
            });
        } else if (id > 0) {
            // Numeric path: only here are the viewed-recipe event and the Emarsys tracking sent,
            // each using the favourite flag from the intent.
            getRetrofit().create(Apis.UserMealOptions.class).getRecipe(String.valueOf(id)).
                    enqueue(new NetworkCallback<Recipe>(this) {
                        @Override
                        public void onResult(Recipe result) {
                            if (result != null) {
                                recipe = result;
                                list.setLoading(false);
                                list.setRecipe(recipe);
                                EventLogger.log(new AppEvent.Builder("SWKAppEventNameViewedRecipe")
                                        .addField("SWKAppEventParameterWeek", GlobalUser.getUser().getWeek())
                                        .addField("SWKAppEventParameterRecipeName", recipe.getName())
                                        .addField("SWKAppEventParameterFavouriteRecipe", favourite)
                                        .addField("SWKAppEventParameterDietType", GlobalUser.getUser().getFoodCategoryName())
                                        .build());
                                EmarsysHelper.trackRecipe(id, recipe.getName(),
                                        GlobalUser.getUser().getWeek(),
                                        favourite,
                                        GlobalUser.getUser().getFoodCategoryName());
                            }
                        }

                        @Override
                        public void handleError(ApiError error) {

                        }

                        @Override
                        public void onSubscriptionExpired(int code) {

                        }
                    });
        }
        pageLock = findViewById(R.id.tooltips_page_lock);
        if (GlobalTooltips.showRecipeTooltip()) {
            // Shows the tooltip one second later over the root view, passing pageLock for the
            // tooltip code to use.
            new Handler().postDelayed(() -> RecipeActivityToolTips.getInstance().show(this, (ViewGroup) getWindow().getDecorView().getRootView(), getNavigationBar(), pageLock), 1000);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Skips a repeat setResult and finish when the activity is already closing.
            if (isFinishing()) return true;
            // The same result is built in all three exit paths, so a change to its extras must be
            // made in each.
            setResult(RESULT_FIRST_USER, (new Intent()).putExtra(FAVOR, favourite).putExtra(POSITION, position));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and always finishes with the result, bypassing the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_FIRST_USER, (new Intent()).putExtra(FAVOR, favourite).putExtra(POSITION, position));
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private NavigationBar createNavigationBar(String title) {
        // Built before the layout exists, so the star starts from the intent's favourite value.
        // Its id lets the loader callback find it later with findViewById.
        final SparklyToggleIcon star = new SparklyToggleIcon(this);
        star.setId(R.id.recipe_favourite);
        star.setIconSelected(favourite, false);
        star.setOnClickListener(v -> {
            favourite = !favourite;
            star.setIconSelected(favourite);
            // Food-API recipes go through RecipeDetailLoader. Numeric recipes add or delete the
            // favourite by id, and EmptyNetworkCallback discards the responses, so the star is not
            // reverted if the call fails.
            if (foodRecipeId != null) {
                RecipeDetailLoader.setFavourite(this, foodRecipeId, favourite);
            } else if (favourite) {
                getRetrofit().create(Apis.UserMealOptions.class).addFavourite(position).enqueue(new EmptyNetworkCallback<>());
            } else {
                getRetrofit().create(Apis.UserMealOptions.class).deleteFavourite(position).enqueue(new EmptyNetworkCallback<>());
            }
        });
        return new NavigationBar.Builder()
                .title(title)
                .titleAlwaysVisible()
                .addIconButton(star, NavigationBar.Position.RIGHT_BUTTON)
                .addIconButton(R.drawable.share, view -> startActivity(new Intent(RecipeActivity.this, CameraActivity.class)
                        .putExtra("type", 0)
                        .putExtra("share", true)
                        .putExtra("start_with_back_camera", true)), NavigationBar.Position.RIGHT_BUTTON, true)
                .backButton(view -> {
                    setResult(RESULT_FIRST_USER, (new Intent()).putExtra(FAVOR, favourite).putExtra(POSITION, position));
                    finish();
                }, null)
                .build(this);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }
}
