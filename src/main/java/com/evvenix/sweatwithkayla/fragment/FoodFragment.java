/*
 * Shows one day's five meals from a weekly menu, and lets the user move between weeks and open a
 * recipe. loadRecipes fetches the week's days into foods, then setUpFoodList draws five rows for
 * foods[index], while getFavourites fills favorlist separately so that rows can be marked. The
 * week is kept both in this fragment and in CalendarView's static week, and each week change
 * writes the new value there before loading, so other pages and the outer fragment read the same
 * week. foods, favorlist and week are saved with the instance state, and when foods comes back the
 * list is rebuilt without a network call.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.RecipeActivity;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.databinding.FragmentWeekfoodListBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.FoodToday;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.listeners.Refreshable;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.subscription.InAppPaywallPopup;
import com.evvenix.sweatwithkayla.subscription.SubscriptionHelper;
import com.evvenix.sweatwithkayla.ui.widget.CalendarView;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class FoodFragment extends BaseFragment implements Refreshable {

    private FragmentWeekfoodListBinding binding;
    private LayoutInflater inflater;
    /**
     * Holds one entry per day of the loaded week, indexed by index; it is null until the first
     * load or a restore.
     */
    private FoodToday[] foods;
    /**
     * This is the day offset into foods set by parseDay, from 0 for Monday to 6 for Sunday; it
     * stays 0 until a day is picked.
     */
    private int index;
    private int week;
    /**
     * Holds the recipe ids marked as favourite; each row compares its meal id against this list.
     */
    private ArrayList<Integer> favorlist = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.logScreen(getActivity(),"MenuViewer");
    }

    /**
     * Maps a Calendar day constant to a Monday-first offset, so Calendar.SUNDAY becomes 6 and
     * Calendar.MONDAY becomes 0; any other value leaves index unchanged.
     */
    private void parseDay(int day) {
        switch (day) {
            case Calendar.MONDAY:
                index = 0;
                break;
            case Calendar.TUESDAY:
                index = 1;
                break;
            case Calendar.WEDNESDAY:
                index = 2;
                break;
            case Calendar.THURSDAY:
                index = 3;
                break;
            case Calendar.FRIDAY:
                index = 4;
                break;
            case Calendar.SATURDAY:
                index = 5;
                break;
            case Calendar.SUNDAY:
                index = 6;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three keys read here are the ones onSaveInstanceState writes.
        if (savedInstanceState != null) {
            foods = ParcelableUtils.readParcelableArray(savedInstanceState.getParcelableArray("food"), FoodToday.CREATOR);
            favorlist = savedInstanceState.getIntegerArrayList("food_favorite");
            week = savedInstanceState.getInt("food_week");
        } else {
            if (GlobalUser.getUser() != null) {
                week = GlobalUser.getUser().getWeek();
            } else {
                // Without a signed-in user the menu starts at week 1.
                week = 1;
            }
        }
        // Publishes the week to the shared calendar so the header and the other pages start from
        // the same value.
        CalendarView.setWeek(week);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        binding = FragmentWeekfoodListBinding.inflate(getLayoutInflater(), container, false);
        binding.foodHeaderCalendar.setLock(false);
        binding.foodHeaderCalendar.setCalendarCallback(new CalendarView.CalendarCallback() {

            @Override
            public void onDaySelect(int day) {
                // Only the day changes here, so the loaded week is kept and the rows are redrawn
                // from another entry of foods.
                parseDay(day);
                if (binding != null) {
                    binding.foodList.notifyDataChange();
                }
            }

            @Override
            public void onNextWeek(int day) {
                NewRelicHelper.addTimer("Food", new NewRelicHelper.NewRelicTimer(true, "food_week_toggle"));
                // week is updated before loadRecipes because that method reads it, both for the
                // request and to discard stale answers; for example, week 3 becomes 4 and week 4
                // is fetched.
                week++;
                CalendarView.setWeek(week);
                parseDay(day);
                loadRecipes();
            }

            @Override
            public void onPreviousWeek(int day) {
                NewRelicHelper.addTimer("Food", new NewRelicHelper.NewRelicTimer(true, "food_week_toggle"));
                week--;
                CalendarView.setWeek(week);
                parseDay(day);
                loadRecipes();
            }
        });

        // A restored state without foods, for example one saved before the first load finished,
        // still needs a fetch. Otherwise the saved week is shown as it was, with favourites taken
        // from the bundle.
        if(savedInstanceState == null) {
            loadRecipes();
        } else if(foods == null) {
            loadRecipes();
        } else {
            setUpFoodList();
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArray("food", foods);
        outState.putIntegerArrayList("food_favorite", favorlist);
        outState.putInt("food_week", week);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refresh() {
        // loadRecipes touches the binding, so a refresh before the view exists does nothing.
        if (getView() != null) {
            loadRecipes();
        }
    }

    /**
     * Makes favorlist the "id" of each returned object, then redraws. An expired subscription or
     * an API error leaves the favourites as they are.
     */
    private void getFavourites() {
        Apis.UserMealOptions favmealapi = NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class);
        favmealapi.getFavourites().enqueue(new NetworkCallback<JsonArray>(this) {
            @Override
            public void onResult(JsonArray formSelection) {
                try {
                    // The list is cleared before filling so it mirrors the response exactly, with
                    // no ids left over from an earlier answer.
                    favorlist.clear();
                    for (int i = 0; i < formSelection.size(); i++) {
                        favorlist.add(formSelection.get(i).getAsJsonObject().get("id").getAsInt());
                    }
                    // Redraws rows that are already shown, since this answer can arrive after
                    // setUpFoodList drew them.
                    binding.foodList.notifyDataChange();
                } catch (com.google.gson.JsonSyntaxException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscriptionExpired(int subscriptionStatus) {

            }

            @Override
            public void handleError(ApiError error) {

            }
        });
    }

    /**
     * Installs a fresh adapter on each call. Rows read foods and index when they are drawn, so
     * foods must be non-null and index must lie within its length.
     */
    private void setUpFoodList() {
        binding.foodList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // There is one row per meal slot: breakfast, morning snack, lunch, afternoon snack
                // and dinner.
                return 5;
            }

            // These are scratch values shared by getContent, getView and the click handler; they
            // hold whichever position getContent last filled.
            int id;
            String cat = "";
            String url = "";
            String name = "";

            // Positions 0 to 4 fill the values from foods[index]; any other position leaves the
            // previous values in place.
            private void getContent(int position) {
                if (position == 0) {
                    cat = getString(R.string.breakfast);
                    url = foods[index].getBreakfastImage();
                    name = foods[index].getBreakfastName();
                    id = foods[index].getBreakfastId();
                } else if (position == 1) {
                    cat = getString(R.string.morning_snack);
                    url = foods[index].getMorningSnackImage();
                    name = foods[index].getMorningSnackName();
                    id = foods[index].getMorning_snack_id();
                } else if (position == 2) {
                    cat = getString(R.string.lunch);
                    url = foods[index].getLunchImage();
                    name = foods[index].getLunchName();
                    id = foods[index].getLunchId();
                } else if (position == 3) {
                    cat = getString(R.string.afternoon_snack);
                    url = foods[index].getAfternoonSnackImage();
                    name = foods[index].getAfternoonSnackName();
                    id = foods[index].getAfternoonSnackId();
                } else if (position == 4) {
                    cat = getString(R.string.dinner);
                    url = foods[index].getDinnerImage();
                    name = foods[index].getDinnerName();
                    id = foods[index].getDinnerId();
                }

                if (name == null){
                    FirebaseCrashlytics.getInstance().log("Food name is null");
                }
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
            public View getView(final int position, View view, ViewGroup parent) {
                if (view == null) {
                    // Recycled rows are reused as they are; every part is set again below, so
                    // nothing from the earlier row remains.
                    view = inflater.inflate(R.layout.today_food_layout, parent, false);
                }
                getContent(position);

                TextView title = (TextView) view.findViewById(R.id.today_food_category);
                title.setText(cat);

                TextView tv = (TextView) view.findViewById(R.id.today_food_name);
                tv.setText(name);
                TextView tv2 = (TextView) view.findViewById(R.id.today_food_favor);
                // A favourite row gets a marker glyph and the pink background, and other rows
                // clear both, which recycled views need.
                if (favorlist.contains(id)) {
                    tv2.setText("\uf005");
                    view.setBackgroundResource(R.drawable.ripple_pink_background_food_favourite);
                } else {
                    tv2.setText("");
                    view.setBackgroundResource(R.drawable.ripple_background);
                }

                final CircleImageView imageView = (CircleImageView) view.findViewById(R.id.today_food_icon);

                Images.loadImageWithTransparentDefault(url, imageView, true);

                view.setOnClickListener((View v) -> {
                    NewRelicHelper.addTimer("Food",new NewRelicHelper.NewRelicTimer(true,"food_active_day"));
                    // Without access the paywall is shown, but only while the state is not saved,
                    // because a fragment transaction after that point throws.
                    if (!SubscriptionHelper.isWorkoutAccessible()) {
                        if (!isStateSaved()) {
                            InAppPaywallPopup.popUp(getChildFragmentManager());
                        }
                        return;
                    }
                    // Refills the shared values for this row, because drawing other rows has since
                    // overwritten them; tapping row 1 after row 4 was drawn would otherwise open
                    // dinner.
                    getContent(position);
                    // Request code 1 is the code onActivityResult handles.
                    startActivityForResult(new Intent(getActivity(), RecipeActivity.class).putExtra("recipe_image", url).putExtra("recipe_name", name).putExtra("recipe_id", id).putExtra("recipe_favor", favorlist.contains(id)), 1);
                });

                // Hides the divider under the last row only, which is position 4 when getCount is
                // 5.
                view.findViewById(R.id.divider).setVisibility(position >= getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                return view;
            }
        });
    }

    private void loadRecipes() {
        // The list is hidden while loading, and success or an error shows it again; a null body
        // leaves the gauge showing.
        binding.loadingGauge.setVisibility(View.VISIBLE);
        binding.foodList.setVisibility(View.INVISIBLE);

        Apis.UserMealOptions mealapi = NetworkUtils.getRetrofit().create(Apis.UserMealOptions.class);
        // Captures the week that was asked for, so the check below can recognise a stale answer.
        final int requestedWeek = week;
        mealapi.getFoodWeekly(String.valueOf(week)).enqueue(new NetworkCallback<FoodToday[]>(this) {
            @Override
            public void onResult(FoodToday[] weekFood) {
                // The response can arrive after the fragment is detached, or after another week
                // was selected, and is then ignored.
                if (getActivity() == null || requestedWeek != week) {
                    return;
                }

                if (weekFood != null) {
                    binding.loadingGauge.setVisibility(View.INVISIBLE);
                    binding.foodList.setVisibility(View.VISIBLE);
                    // The favourites answer is handled on its own and redraws the rows whenever it
                    // arrives after the list is set up.
                    getFavourites();
                    foods = weekFood;
                    setUpFoodList();

                    NewRelicHelper.logEventWithActionType("Food",null);

                }
            }

            @Override
            public void onSubscriptionExpired(int subscriptionStatus) {

            }

            @Override
            public void handleError(ApiError error) {
                if (getActivity() == null) {
                    return;
                }
                // The error is logged even when the fragment is not resumed; only the screen
                // update is skipped.
                NewRelicHelper.logEventWithActionType("Food",error.getMessage());
                if (!isResumed()) {
                    return;
                }
                binding.loadingGauge.setVisibility(View.INVISIBLE);
                binding.foodList.setVisibility(View.VISIBLE);
                ((SweatActivity) getActivity()).processError(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, another page may have changed the shared calendar week,
        // so a different week triggers a reload.
        if (isVisibleToUser) {
            if (binding != null) {
                binding.foodHeaderCalendar.setLock(false);
                int weekAtTab = CalendarView.getWeek();
                if (weekAtTab != week) {
                    week = weekAtTab;
                    loadRecipes();
                }
                binding.foodHeaderCalendar.updateVisibility();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, so a recipe screen that is cancelled leaves favourites
        // unchanged; request code 1 is the recipe screen opened from a row.
        if (resultCode == 1) {
            switch (requestCode) {
                case (1): {
                    if (data != null) {
                        // The value is boxed as an Integer so that favorlist.remove(pos) removes
                        // that value rather than the element at index pos; a missing extra gives
                        // 0.
                        Integer pos = data.getIntExtra("pos", 0);
                        boolean favor = data.getBooleanExtra("favor", false);
                        // The two checks run in turn. If favor is true and the id is not listed,
                        // it is added, and the second check then sees favor true and keeps it. If
                        // favor is false, an id that is present is removed. An id is never added
                        // twice.
                        if (!favorlist.contains(pos)) {
                            if (favor) {
                                favorlist.add(pos);
                            }
                        }
                        if (favorlist.contains(pos)) {
                            if (!favor) {
                                favorlist.remove(pos);
                            }
                        }
                        binding.foodList.notifyDataChange();
                    }
                } break;
                default:
                    break;
            }
        }
    }
}
