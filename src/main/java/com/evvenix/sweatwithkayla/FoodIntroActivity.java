/*
 * Shows a two-page diet picker. It fetches the food categories, sorts them by id, and lists the
 * first three plus an "Other" row on the first page; the remaining categories go on a second page
 * that slides in horizontally. Picking a diet saves it to the server, stores the returned user
 * globally, marks the food intro as done and finishes with RESULT_OK; until then the result stays
 * RESULT_CANCELED. The category array lives in a static field shared by both adapters and
 * makeSelection. The current page and diet id survive recreation, and back steps from page 2 to
 * page 1 before leaving.
 */
package com.evvenix.sweatwithkayla;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.databinding.ActivityFoodIntroBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.First;
import com.evvenix.sweatwithkayla.entities.FoodCategory;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import java.util.Arrays;
import java.util.Collections;

public class FoodIntroActivity extends SweatActivity {

    public static final int INTRO_REQUEST = 1003;

    private ActivityFoodIntroBinding binding;

    private LayoutInflater inflater;

    /**
     * 0 while the first list is on screen, 1 once the second page has slid in; it drives back
     * handling and the starting x positions in onCreate.
     */
    private int pageIndex = 0;

    /**
     * Static, so it outlives this activity instance. It is replaced on each successful fetch and
     * indexed directly by both adapters and makeSelection, which only run after it has been set.
     */
    private static FoodCategory[] sDiets;

    /**
     * Starts as the user's saved category once loading finds a match, is overwritten on a tap, and
     * is restored after recreation.
     */
    private long dietId;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putInt("page_index", pageIndex);
        outState.putLong("diet_id", dietId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (pageIndex == 0) {
                finish();
            } else {
                transitBackward();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Moves the diet list one screen width to the left and page 2 to x=0. The x check holds in
     * both resting layouts set up in onCreate, since the list always sits left of page 2.
     */
    private void transitForward() {
        // Redraws page 2's rows before it comes into view.
        binding.foodIntroPage2.invalidateViews();
        if (binding.foodIntroDietList.getX() < binding.foodIntroPage2.getX()) {
            binding.foodIntroDietList.animate().x(-getResources().getDisplayMetrics().widthPixels).start();
            binding.foodIntroPage2.animate().x(0).start();
        }
        pageIndex = 1;
    }

    /**
     * Mirror of transitForward: page 2 moves back to x=screen width and the list returns to x=0.
     */
    private void transitBackward() {
        binding.foodIntroDietList.invalidateViews();
        if (binding.foodIntroDietList.getX() < binding.foodIntroPage2.getX()) {
            binding.foodIntroPage2.animate().x(getResources().getDisplayMetrics().widthPixels).start();
            binding.foodIntroDietList.animate().x(0).start();
        }
        pageIndex = 0;
    }

    /**
     * Orders categories by ascending id. Arrays.asList writes through to the array, so sDiets
     * itself is reordered and the adapters' index offsets follow that order.
     */
    private void sort() {
        if (sDiets == null) {
            return;
        }
        Collections.sort(Arrays.asList(sDiets), (category, other) -> (int) (category.getId() - other.getId()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays RESULT_CANCELED unless finishIntro runs, so leaving without a choice reports
        // cancellation.
        setResult(RESULT_CANCELED);
        NavigationBar navigationBar = new NavigationBar.Builder()
                .backButton(view -> onBackPressed())
                .build(this);

        binding = (ActivityFoodIntroBinding) setContentViewWithNavigationBarDatabinding(R.layout.activity_food_intro, navigationBar);

        inflater = getLayoutInflater();
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt("page_index", 0);
            dietId = savedInstanceState.getLong("diet_id", 0);
        }
        binding.foodIntroIcon.setImageDrawable(ImageUtils.getVectorDrawable(this, getResources().getColor(R.color.primary_pink), R.drawable.kayla_intro_food));
        // Places the pages without animation to match the restored pageIndex. For example, on a
        // screen 1080px wide, page 0 puts page 2 at x=1080, and page 1 puts the list at x=-1080.
        if (pageIndex == 0) {
            binding.foodIntroDietList.setX(0);
            binding.foodIntroPage2.setX(getResources().getDisplayMetrics().widthPixels);
        } else {
            binding.foodIntroDietList.setX(-getResources().getDisplayMetrics().widthPixels);
            binding.foodIntroPage2.setX(0);
        }
        // The last line of the description is shown in bold after a blank line
        TextView description = (TextView) findViewById(R.id.food_intro_description);
        String descriptionText = getString(R.string.food_tutorial_description);
        // Example: "A\nB\nC" gives the bold part "<b>\nC</b>" and the prefix "A\nB", so the text
        // becomes "A\nB<br/><br/><b>\nC</b>". Html.fromHtml treats the raw newlines as plain
        // whitespace.
        String boldDescription = "<b>" + descriptionText.substring(descriptionText.lastIndexOf("\n")) + "</b>";
        descriptionText = descriptionText.substring(0, descriptionText.lastIndexOf("\n")) + "<br/><br/>" + boldDescription;
        description.setText(Html.fromHtml(descriptionText));

        // The spinner stays visible until the category request answers; both onResult and
        // handleError hide it.
        binding.foodIntroDietLoading.setVisibility(View.VISIBLE);
        Apis.FoodCategories api = getRetrofit().create(Apis.FoodCategories.class);
        api.getFoodCategories().enqueue(new NetworkCallback<FoodCategory[]>(this) {
            @Override
            public void onResult(FoodCategory[] result) {
                // Drops responses that arrive after the screen has started closing or is no longer
                // shown.
                if (isFinishing() || !isShown()) {
                    return;
                }
                if (result != null) {
                    binding.foodIntroDietLoading.setVisibility(View.INVISIBLE);
                    sDiets = result;
                    sort();
                    // Preselects the user's current diet; if no category id matches, dietId keeps
                    // its restored or default value.
                    for (FoodCategory category : sDiets) {
                        User user = GlobalUser.getUser();
                        if (category.getId() == user.getFoodCategoryId()) {
                            dietId = category.getId();
                            break;
                        }
                    }

                    // Second page lists the diets after the first three
                    if (binding.foodIntroPage2.getAdapter() == null) {
                        binding.foodIntroPage2.setAdapter(new BaseAdapter() {
                            @Override
                            public int getCount() {
                                // Example: 7 diets give 4 rows showing sDiets[3] to sDiets[6];
                                // with 3 or fewer diets this page is empty.
                                return sDiets.length >= 3 ? sDiets.length - 3 : 0;
                            }

                            @Override
                            public Object getItem(int position) {
                                return null;
                            }

                            @Override
                            public long getItemId(int position) {
                                return 0;
                            }

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                if (convertView == null) {
                                    convertView = inflater.inflate(R.layout.layout_item, parent, false);
                                }
                                TextView clickableText = (TextView) convertView.findViewById(R.id.select_item_name);
                                clickableText.setTextColor(getResources().getColor(R.color.grey_50));
                                clickableText.setText(sDiets[position + 3].getName());
                                // The +3 offset maps row 0 to sDiets[3], matching the rows skipped
                                // on page 1.
                                convertView.setOnClickListener(view1 -> makeSelection(position + 3));
                                return convertView;
                            }
                        });
                    }
                    // First page lists the first three diets plus an "Other" row leading to the second page
                    binding.foodIntroDietList.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            // Example: 5 diets give 4 rows (three diets plus "Other"); 2 diets
                            // give 2 rows and no "Other".
                            return sDiets.length > 3 ? 4 : sDiets.length;
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = inflater.inflate(R.layout.layout_item, parent, false);
                            }
                            TextView clickableText = (TextView) convertView.findViewById(R.id.select_item_name);
                            clickableText.setTextColor(getResources().getColor(R.color.grey_50));
                            // For position 3 this name is replaced by "Other" just below; that row
                            // exists only when there are more than three diets, so sDiets[3] is in
                            // range.
                            clickableText.setText(sDiets[position].getName());
                            View rightArrow = convertView.findViewById(R.id.right_arrow);
                            if (position == 3) {
                                clickableText.setText(R.string.other);
                                rightArrow.setVisibility(View.VISIBLE);
                            } else {
                                rightArrow.setVisibility(View.GONE);
                            }
                            // The tag carries the row's position so the click handler reads the
                            // row last bound to this recycled view.
                            convertView.setTag(position);
                            convertView.setOnClickListener(view1 -> {
                                NewRelicHelper.addTimer("Food", new NewRelicHelper.NewRelicTimer(true, "food_select_diet_type"));
                                int position1 = (Integer) view1.getTag();
                                if (position1 == 3) {
                                    transitForward();
                                } else {
                                    makeSelection(position1);
                                }
                            });
                            return convertView;

                        }
                    });
                    // A null message marks the load as successful in the Food event.
                    NewRelicHelper.logEventWithActionType("Food", null);
                }
            }

            @Override
            public void handleError(ApiError error) {
                // The error is logged before the closing check, so it is recorded even when the UI
                // update is skipped.
                NewRelicHelper.logEventWithActionType("Food", error.getMessage());
                if (isFinishing() || !isShown()) {
                    return;
                }
                processError(error.getCode(), error.getMessage());
                binding.foodIntroDietLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSubscriptionExpired(int code) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the home item: leave only from page 0, otherwise slide back.
        if (pageIndex == 0) {
            super.onBackPressed();
        } else {
            transitBackward();
        }
    }

    /**
     * Saves sDiets[position] as the user's diet. While the request runs, both lists are hidden and
     * disabled so no second pick can start. Error and expiry handlers restore them; a null result
     * leaves them hidden with the spinner showing.
     */
    private void makeSelection(int position) {
        dietId = sDiets[position].getId();
        binding.foodIntroDietLoading.setVisibility(View.VISIBLE);
        binding.foodIntroDietList.setVisibility(View.INVISIBLE);
        binding.foodIntroDietList.setEnabled(false);
        binding.foodIntroPage2.setVisibility(View.INVISIBLE);
        binding.foodIntroPage2.setEnabled(false);
        Apis.Users api = getRetrofit().create(Apis.Users.class);
        api.saveFoodCategory(dietId).enqueue(new NetworkCallback<User>(this) {
            @Override
            public void onResult(User result) {
                if (result != null) {
                    GlobalUser.setUser(result);
                    finishIntro();
                }
            }

            @Override
            public void handleError(ApiError error) {
                ApiLogicHandler.processError(error, FoodIntroActivity.this);
                binding.foodIntroDietLoading.setVisibility(View.INVISIBLE);
                binding.foodIntroDietList.setVisibility(View.VISIBLE);
                binding.foodIntroDietList.setEnabled(true);
                binding.foodIntroPage2.setVisibility(View.VISIBLE);
                binding.foodIntroPage2.setEnabled(true);
            }

            @Override
            public void onSubscriptionExpired(int code) {
                ApiLogicHandler.handleExpiration(code);
                binding.foodIntroDietLoading.setVisibility(View.INVISIBLE);
                binding.foodIntroDietList.setVisibility(View.VISIBLE);
                binding.foodIntroDietList.setEnabled(true);
                binding.foodIntroPage2.setVisibility(View.VISIBLE);
                binding.foodIntroPage2.setEnabled(true);
            }
        });
    }

    /**
     * Clears the first-food flag and persists it before returning the launching intent with
     * RESULT_OK.
     */
    private void finishIntro() {
        GlobalUser.getFirst().setFirstFood(false);
        First.save(this);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }
}
