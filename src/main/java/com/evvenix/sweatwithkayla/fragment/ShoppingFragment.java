/*
 * Shows a week's shopping list as one row per food group, each with a purchased/needed count, and
 * keeps purchases in step with the server. `fetchShoppingList` loads the groups for the current
 * week, builds the adapter, then loads purchased ingredient ids into `boughts`, which the rows
 * read when drawn. Tapping a row opens `ShoppingListActivity`; its result replaces that group's
 * purchases locally and is sent back as delete and create calls. `onCreate` must set `week` and
 * `boughts` before `onCreateView` runs, since the view's first draw or fetch depends on both, and
 * week changes from the calendar or the shared `CalendarView` week trigger a refetch.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ShoppingListActivity;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.ShoppingFoodGroup;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.listeners.Refreshable;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.subscription.SubscriptionHelper;
import com.evvenix.sweatwithkayla.ui.widget.CalendarView;
import com.evvenix.sweatwithkayla.ui.widget.FoodFragmentList;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

public class ShoppingFragment extends BaseFragment implements Refreshable {

    private final static String SHOPPING_LIST = "shopping_lists";
    private final static String PARAMETER_WEEK = "week";
    private ProgressBar progress;
    private FoodFragmentList list;
    private LayoutInflater inflater;
    /**
     * Server result of the shopping-list call; only row 0 is ever read, and state restore rebuilds
     * it as a one-row array holding just that row.
     */
    private ShoppingFoodGroup[][] foodGroup;
    /**
     * Purchased ingredient ids keyed first by week number, then by food group id; saved and
     * restored as a Serializable under `SHOPPING_LIST`.
     */
    private HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> boughts;
    private CalendarView calendar;
    /**
     * Week whose list is shown; sent as a string to the shopping-list call and as an int to the
     * purchase calls.
     */
    private int week;

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.logScreen(getActivity(), "ShoppingList");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null `calendar` means `onCreateView` has run, so `progress` and `list` exist for
        // `fetchShoppingList` to touch.
        if (isVisibleToUser && calendar != null) {
            if (GlobalDashboard.needRefresh()) {
                week = CalendarView.getWeek();
                fetchShoppingList();
            } else {
                // Without a dashboard refresh, the list is refetched only when the shared calendar
                // week moved while this page was hidden; empty maps are created for the old and
                // new weeks so later lookups find a week entry.
                int newWeek = CalendarView.getWeek();
                if (newWeek != week) {
                    if (boughts.isEmpty()) {
                        boughts.put(week, new HashMap<>());
                    }
                    if (boughts.get(newWeek) == null) {
                        boughts.put(newWeek, new HashMap<>());
                    }
                    Timber.d(newWeek + " + " + week);
                    week = newWeek;
                    fetchShoppingList();
                }
            }

            // Runs on every visible event, whether or not a fetch happened.
            calendar.setLock(true);
            calendar.updateVisibility();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the first row of groups was saved, so it is wrapped back into a one-row array;
            // note its key differs from `SHOPPING_LIST`, which holds `boughts`.
            foodGroup = new ShoppingFoodGroup[][]{
                    ParcelableUtils.parcelableListToArray(savedInstanceState.getParcelableArrayList("shopping_list"), ShoppingFoodGroup.class)
            };
            boughts = (HashMap<Integer, HashMap<Integer, ArrayList<Integer>>>) savedInstanceState.getSerializable(SHOPPING_LIST);
            week = savedInstanceState.getInt(PARAMETER_WEEK);
        } else {
            // On a fresh start the week is pushed into `CalendarView` and read back, so this field
            // holds whatever week the calendar keeps.
            if (GlobalUser.getUser() != null) {
                week = GlobalUser.getUser().getWeek();
            } else {
                week = 1;
            }
            CalendarView.setWeek(week);
            week = CalendarView.getWeek();
            boughts = new HashMap<>();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only `foodGroup[0]`, the row the adapter reads.
        if (foodGroup != null && foodGroup.length > 0) {
            outState.putParcelableArrayList("shopping_list", ParcelableUtils.parcelableArrayToList(foodGroup[0]));
        }

        if (boughts != null) {
            outState.putSerializable(SHOPPING_LIST, boughts);
        }

        outState.putInt(PARAMETER_WEEK, week);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Kept because `initShoppingList` is also called from the network callback, after this
        // method has returned.
        this.inflater = inflater;
        View root = inflater.inflate(R.layout.fragment_shopping, container, false);
        calendar = root.findViewById(R.id.shopping_header_calendar);
        calendar.setLock(true);
        // The arrow callbacks ignore the week the calendar passes in and step this fragment's own
        // `week` instead; day selection does nothing here.
        calendar.setCalendarCallback(new CalendarView.CalendarCallback() {
            @Override
            public void onPreviousWeek(int newWeek) {
                lastWeek();
            }

            @Override
            public void onNextWeek(int newWeek) {
                nextWeek();
            }

            @Override
            public void onDaySelect(int day) {

            }
        });
        progress = root.findViewById(R.id.shopping_loading);
        ImageUtils.changeDrawableColor(this.getActivity(), progress.getIndeterminateDrawable(),
                getResources().getColor(R.color.food_header_color), false);
        list = root.findViewById(R.id.shopping_list);
        // Restored groups are shown straight away without a request, so their counts come only
        // from the restored `boughts`; with nothing restored the list is fetched.
        if (foodGroup != null && foodGroup.length > 0) {
            initShoppingList(inflater);
        } else {
            fetchShoppingList();
        }

        return root;
    }

    @Override
    public void refresh() {
        // Fetching needs the views from `onCreateView`, so a refresh before the view exists is
        // skipped.
        if (getView() != null) {
            fetchShoppingList();
        }
    }

    private void fetchShoppingList() {
        // The spinner replaces the list only when nothing is loaded yet; on a refetch the old
        // groups stay visible until the new result arrives.
        if (foodGroup == null || foodGroup.length == 0) {
            progress.setVisibility(View.VISIBLE);
            list.setVisibility(View.INVISIBLE);
        }
        NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class).getShoppingList(String.valueOf(week)).enqueue(new NetworkCallback<ShoppingFoodGroup[][]>(this) {
            @Override
            public void onResult(ShoppingFoodGroup[][] result) {
                // Results arriving while the fragment is hidden are dropped, so a later visible
                // event or refresh has to fetch again.
                if (!isVisible()) {
                    return;
                }

                // A null result leaves the spinner and list as they were.
                if (result != null) {
                    progress.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    foodGroup = result;
                    // An empty array is stored but no adapter is built and no purchased list is
                    // requested, since both index `foodGroup[0]`.
                    if (foodGroup.length == 0) {
                        return;
                    }
                    // The adapter is built before purchases arrive, so rows first show this week's
                    // stored counts (or 0) and are redrawn by `initBoughtList`.
                    initShoppingList(inflater);
                    NetworkUtils.getRetrofit().create(Apis.UserPurchaseList.class).getPurchasedList(week).enqueue(new NetworkCallback<ArrayList<Integer>>(ShoppingFragment.this) {
                        @Override
                        public void onResult(ArrayList<Integer> result) {
                            // Skipped once the fragment is detached, as the callback can arrive
                            // after that.
                            if (getActivity() != null) {
                                initBoughtList(result);
                            }
                        }

                        @Override
                        public void onSubscriptionExpired(int statusCode) {
                            SweatActivity act = (SweatActivity) getActivity();
                            if (act != null) {
                                ApiLogicHandler.handleExpiration(statusCode);
                            }
                        }

                        @Override
                        public void handleError(ApiError error) {

                        }
                    });
                }
            }

            @Override
            public void onSubscriptionExpired(int statusCode) {

            }

            @Override
            public void handleError(ApiError error) {
                if (!isVisible()) {
                    return;
                }

                // On failure the spinner is hidden and the list shown again before the hosting
                // `SweatActivity` reports the error code and message.
                progress.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    ((SweatActivity) getActivity()).processError(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Rebuilds this week's per-group purchases from the server's flat id list, then redraws the
     * rows.
     */
    private void initBoughtList(ArrayList<Integer> boughtList) {
        if (boughts == null) {
            boughts = new HashMap<>();
            boughts.put(week, new HashMap<>());
        }
        if (boughts.get(week) == null) {
            boughts.put(week, new HashMap<>());
        }
        // Keep, per food group, only the purchased ids that belong to that group's ingredients
        for (int i = 0; i < foodGroup[0].length; i++) {
            ArrayList<Integer> tempArray = new ArrayList<>();
            for (int j = 0; j < foodGroup[0][i].getIngredients().size(); j++) {
                for (Integer ingredId : boughtList) {
                    if (foodGroup[0][i].getIngredients().get(j).getId() == ingredId) {
                        tempArray.add(ingredId);
                        break;
                    }
                }
            }

            // Replaces any earlier entry for the group, so stale ids from a previous load do not
            // survive.
            boughts.get(week).put(foodGroup[0][i].getFoodGroupId(), tempArray);
        }

        list.notifyDataChange();
    }

    public void lastWeek() {
        // Clamped at 0: stepping back from week 0 gives -1, which becomes 0, and the list is still
        // refetched.
        week--;
        if (week < 0) {
            week = 0;
        }

        CalendarView.setWeek(week);
        // An empty map for the new week lets rows draw with 0 purchases until the server's list
        // arrives.
        if (boughts.get(week) == null) {
            boughts.put(week, new HashMap<>());
        }

        fetchShoppingList();

        // Redraws right away so counts switch to the new week's map while the old groups are still
        // shown during the fetch.
        if (list != null) {
            list.notifyDataChange();
        }
    }

    public void nextWeek() {
        // There is no upper limit on the week here.
        week++;

        CalendarView.setWeek(week);
        if (boughts.get(week) == null) {
            boughts.put(week, new HashMap<>());
        }

        fetchShoppingList();

        if (list != null) {
            list.notifyDataChange();
        }
    }

    private void initShoppingList(final LayoutInflater inflater) {
        list.setItemGap(getResources().getDimensionPixelSize(R.dimen.shopping_list_item_gap));
        // Reads `foodGroup[0]` and `boughts` each time a row is drawn, so replacing either and
        // calling `notifyDataChange` is enough to update the list.
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return foodGroup[0].length;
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
                View root = convertView;
                // Reuses the recycled row view when the list passes one in.
                if (root == null) {
                    root = inflater.inflate(R.layout.layout_shopping_category, parent, false);
                }
                ImageView cat = root.findViewById(R.id.shopping_category_icon);
                ImageViewCompat.setImageTintList(cat, StateListCreator.createColor(cat.getSolidColor()));
                TextView name = root.findViewById(R.id.shopping_cateogry_name);
                name.setTextColor(StateListCreator.createColor(getResources().getColor(R.color.food_header_color)));
                name.setLines(1);
                name.setSingleLine();
                name.setMaxLines(1);
                name.setEllipsize(TextUtils.TruncateAt.END);
                TextView status = root.findViewById(R.id.shopping_status);
                ImageView ivStatus = root.findViewById(R.id.shopping_done);
                Drawable icon = null;
                // The icon is chosen by row index, in the order grains, fruit, vegetables, meat,
                // dairy, healthy fats, other, not by the group's id; row 0 uses a plain drawable
                // and the others vector drawables.
                switch (position) {
                    case 0:
                        icon = getResources().getDrawable(R.drawable.kayla_shopping_grains);
                        break;
                    case 1:
                        icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_fruit, getActivity().getTheme());
                        break;
                    case 2:
                        icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_vegetables, getActivity().getTheme());
                        break;
                    case 3:
                        icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_meat, getActivity().getTheme());
                        break;
                    case 4:
                        icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_dairy, getActivity().getTheme());
                        break;
                    case 5:
                        icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_healthy_fats, getActivity().getTheme());
                        break;
                    case 6:
                        icon = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_other, getActivity().getTheme());
                        break;
                }
                name.setText(foodGroup[0][position].getFoodGroupName());
                List<Integer> buy = null;
                // Any missing level (no map, no week, no group entry) counts as 0 purchased.
                if (boughts != null) {
                    HashMap<Integer, ArrayList<Integer>> thisWeek = boughts.get(week);
                    if (thisWeek != null) {
                        buy = thisWeek.get(foodGroup[0][position].getFoodGroupId());
                    }
                }

                int bought = buy == null ? 0 : buy.size();
                int needBuy = foodGroup[0][position].getIngredients().size();
                status.setText(bought + "/" + needBuy);
                icon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.food_header_color), PorterDuff.Mode.SRC_ATOP));
                // Example: 2 of 5 bought shows the text "2/5"; 5 of 5 hides the text and shows the
                // tinted done icon instead.
                if (bought < needBuy) {
                    ivStatus.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                } else {
                    ivStatus.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.food_header_color), PorterDuff.Mode.SRC_ATOP));
                    ivStatus.setVisibility(View.VISIBLE);
                    status.setVisibility(View.GONE);
                }
                cat.setImageDrawable(icon);

                root.setOnClickListener(v -> {
                    // Without access, the subscription lock flow runs and nothing is opened.
                    if (!SubscriptionHelper.isWorkoutAccessible()) {
                        SubscriptionHelper.handleSubscriptionLocked(ShoppingFragment.this);
                    } else {
                        // Sends the group, its row index and its current purchased ids (null if
                        // none) with request code 1, which `onActivityResult` checks for.
                        ArrayList<Integer> buys = null;
                        if (boughts != null) {
                            HashMap<Integer, ArrayList<Integer>> weekBuys = boughts.get(week);
                            if (weekBuys != null) {
                                buys = weekBuys.get(foodGroup[0][position].getFoodGroupId());
                            }
                        }

                        startActivityForResult(new Intent(getActivity(), ShoppingListActivity.class)
                                .putExtra("foods", Parcels.wrap(foodGroup[0][position]))
                                .putExtra("position", position)
                                .putIntegerArrayListExtra("boughts", buys), 1);
                    }
                });

                return root;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and data is handled; `id` is the food group id,
        // read as 0 if absent.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            int id = data.getIntExtra("id", 0);
            ArrayList<Integer> boughtList = data.getIntegerArrayListExtra("boughts");

            // With no purchases stored at all there is nothing to diff, so only the week map is
            // created.
            if (boughts.isEmpty()) {
                boughts.put(week, new HashMap<>());
            } else {
                HashMap<Integer, ArrayList<Integer>> temp = boughts.get(week);
                if (temp != null) {
                    // This local list shadows the `boughts` field and holds the group's purchases
                    // before the activity changed them.
                    ArrayList<Integer> boughts = temp.get(id);
                    if (boughts != null && !boughts.isEmpty()) {
                        // Items that were bought before but are no longer in the returned list
                        ArrayList<Integer> remove = new ArrayList<>();
                        // Ids bought before but missing from the returned list are unticked and
                        // sent for deletion. Example: before [4, 6, 8], returned [4, 8, 10] gives
                        // remove [6].
                        for (Integer remainItemId : boughts) {
                            if (!boughtList.contains(remainItemId)) {
                                remove.add(remainItemId);
                            }
                        }

                        if (!remove.isEmpty()) {
                            NetworkUtils.getRetrofit().create(Apis.UserPurchaseList.class).deletePurchasedIngredient(week, remove).enqueue(new NetworkCallback<ArrayList<Integer>>(this) {
                                @Override
                                public void onResult(ArrayList<Integer> result) {

                                }

                                @Override
                                public void onSubscriptionExpired(int statusCode) {

                                }

                                @Override
                                public void handleError(ApiError error) {

                                }
                            });
                        }

                    }

                }

            }
            // The week map may still be missing when `boughts` had other weeks but not this one,
            // so it is created here.
            HashMap<Integer, ArrayList<Integer>> temp = boughts.get(week);
            if (temp == null) {
                temp = new HashMap<>();
                boughts.put(week, temp);
            }

            // The returned list replaces the group's entry outright, not merged into it.
            temp.put(id, boughtList);

            // The whole returned list is sent, including ids already stored, such as 4 and 8 in
            // the example above; responses and errors of both calls are not acted on.
            NetworkUtils.getRetrofit().create(Apis.UserPurchaseList.class).createPurchasedIngredient(week, boughtList).enqueue(new NetworkCallback<ArrayList<Integer>>(this) {
                @Override
                public void onResult(ArrayList<Integer> result) {

                }

                @Override
                public void onSubscriptionExpired(int statusCode) {

                }

                @Override
                public void handleError(ApiError error) {

                }
            });

            // Redraws at once from the updated local map without waiting for the server calls.
            list.notifyDataChange();
        }
    }
}
