/*
 * Shows a settings list where the user picks one diet from categories fetched from the server and
 * a metric or imperial unit system, then saves each choice to the server. onCreateView and refresh
 * both call updateList, which fetches the categories and builds a flat list of labels plus an
 * inline adapter. Row positions carry all the meaning: titles at 0 and n+1, diets at 1..n and the
 * two units at n+2 and n+3, where n is the number of diets. A row tap updates the shared user
 * object and redraws the list, then saveResult posts the change. A successful save stores the user
 * through GlobalUser and notifies the optional SettingsChangedListener.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.databinding.FragmentFoodSettingBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.FoodCategory;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.listeners.Refreshable;
import com.evvenix.sweatwithkayla.listeners.SettingsChangedListener;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.subscription.SubscriptionHelper;
import com.evvenix.sweatwithkayla.tooltips.food.FoodSettingFragmentToolTips;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodSettingFragment extends BaseFragment implements Refreshable {

    private FragmentFoodSettingBinding binding;
    private SettingsChangedListener settingsChangedListener;

    /**
     * Row labels in display order, rebuilt on every successful fetch; the adapter's row count and
     * texts come from it.
     */
    private List<String> list;
    /**
     * Categories from the last fetch; index k is shown at list row k + 1.
     */
    private FoodCategory[] diets;
    /**
     * Taken from GlobalUser in onCreateView and changed in place by row taps and save callbacks.
     */
    private User user;
    /**
     * Index into diets of the checked diet. It starts at 0, so if the user's category id matches
     * no fetched diet, the first diet shows as selected.
     */
    private int dietSelection;
    /**
     * List positions of the two title rows, always [0, n + 1]; getItemViewType and
     * getViewTypeCount read it.
     */
    private List<Integer> titles;

    /**
     * Values returned by getItemViewType. They must stay in the range 0 to getViewTypeCount() - 1
     * for ListView recycling.
     */
    private final static int TYPE_TITLE = 0;
    private final static int TYPE_ITEM = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentFoodSettingBinding.inflate(getLayoutInflater(), container, false);

        user = GlobalUser.getUser();
        // The spinner shows and the list stays hidden until the fetch callback swaps them.
        binding.progress.setVisibility(View.VISIBLE);
        binding.settingList.setVisibility(View.GONE);
        updateList();
        return binding.getRoot();
    }

    @Override
    public void refresh() {
        updateList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a save finishing after the fragment is gone does not call back into the
        // old listener.
        settingsChangedListener = null;
    }

    public void setSettingsChangedListener(SettingsChangedListener settingsChangedListener) {
        this.settingsChangedListener = settingsChangedListener;
    }

    /**
     * Fetches the food categories and, on success, replaces the list data and sets a new adapter.
     * Refreshing therefore rebuilds the whole list instead of updating rows in place.
     */
    private void updateList() {
        NetworkUtils.getRetrofit()
                .create(Apis.FoodCategories.class)
                .getFoodCategories()
                .enqueue(new NetworkCallback<FoodCategory[]>(this) {
                    @Override
                    public void onResult(final FoodCategory[] result) {
                        // The result is dropped if the fragment has no activity or is not visible,
                        // because binding and getString need a live, attached view.
                        if (getActivity() == null) {
                            return;
                        }

                        if (!isVisible()) {
                            return;
                        }

                        if (result != null) {
                            binding.settingList.setVisibility(View.VISIBLE);
                            binding.progress.setVisibility(View.GONE);
                            diets = result;
                            // Finds the row to check. For example, if the user's category id
                            // equals diets[2].getId(), dietSelection becomes 2 and list row 3 is
                            // checked. With no match, the earlier value stays.
                            for (int i = 0; i < diets.length; i++) {
                                if (diets[i].getId() == user.getFoodCategoryId()) {
                                    dietSelection = i;
                                    break;
                                }
                            }
                            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            list = new ArrayList<>();
                            titles = new ArrayList<>();

                            // Builds the rows. With 3 diets the list is: 0 diet title, 1–3 diets,
                            // 4 measurement title, 5 metric, 6 imperial, and titles becomes [0,
                            // 4].
                            list.add(getString(R.string.diet_type));
                            titles.add(0);
                            for (FoodCategory item : diets) {
                                list.add(item.getName());
                            }
                            titles.add(list.size());

                            list.add(getString(R.string.measurement));
                            list.add(getString(R.string.metric));
                            list.add(getString(R.string.imperial));

                            binding.settingList.setAdapter(new BaseAdapter() {

                                @Override
                                public View getView(final int i, View convertView, ViewGroup viewGroup) {
                                    int type = getItemViewType(i);
                                    // Recycled views always match the type, because
                                    // getItemViewType separates titles from items. Only newly
                                    // inflated item rows get the theme's selectable background.
                                    if (convertView == null) {
                                        switch (type) {
                                            case TYPE_TITLE:
                                                convertView = mInflater.inflate(R.layout.food_setting_title, null);
                                                break;
                                            case TYPE_ITEM:
                                                convertView = mInflater.inflate(R.layout.food_setting_item, null);
                                                TypedValue outValue = new TypedValue();
                                                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                                                convertView.setBackgroundResource(outValue.resourceId);
                                                break;
                                        }
                                    }

                                    TextView tv = convertView.findViewById(R.id.food_setting_text_view);
                                    tv.setText(list.get(i));

                                    switch (type) {
                                        case TYPE_TITLE:
                                            tv.setTypeface(FontUtils.getGilroyBold(getActivity()));
                                            tv.setTextColor(getResources().getColor(R.color.food_header_color));
                                            break;
                                        case TYPE_ITEM:
                                            tv.setTypeface(FontUtils.getGilroySemiBold(getActivity()));
                                            tv.setTextColor(getResources().getColor(R.color.food_text_color));
                                            break;
                                    }

                                    // Set radio buttons
                                    if (type == TYPE_ITEM) {
                                        // Every item row is first drawn unchecked, because a
                                        // recycled view may still show a check from another
                                        // position. Only the matching row is then redrawn as
                                        // checked.
                                        View buttonView = convertView.findViewById(R.id.food_item_button);
                                        buttonView.setBackground(ImageUtils.changeRadioButtonColor(getActivity(), getResources().getColor(R.color.food_text_color), false));
                                        if (i == dietSelection + 1) {
                                            buttonView.setBackground(ImageUtils.changeRadioButtonColor(getActivity(), getResources().getColor(R.color.food_text_color), true));
                                        }

                                        // Unit system id 1 checks the metric row (n + 2) and id 2
                                        // checks the imperial row (n + 3). With 3 diets these are
                                        // rows 5 and 6.
                                        if ((i == diets.length + 2 && user.getUnitSystemId() == 1) || (i == diets.length + 3 && user.getUnitSystemId() == 2)) {
                                            buttonView.setBackground(ImageUtils.changeRadioButtonColor(getActivity(), getResources().getColor(R.color.food_text_color), true));
                                        }
                                    }

                                    // set menu icons
                                    if (type == TYPE_ITEM) {
                                        final ImageView menuView = convertView.findViewById(R.id.food_item_menu);
                                        // Only diet rows (1..n) show the info icon, and tapping it
                                        // shows that diet's body as a tooltip. Unit rows hide it,
                                        // so a recycled diet view shows no icon there.
                                        if (i > diets.length) {
                                            menuView.setVisibility(View.GONE);
                                        } else {
                                            menuView.setVisibility(View.VISIBLE);
                                            menuView.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.food_text_color), PorterDuff.Mode.SRC_ATOP));
                                            menuView.setOnClickListener(v -> {
                                                // Row i maps to diets[i - 1]. The listener is
                                                // attached only when i ≤ n, and item rows start at
                                                // 1, so the index stays in bounds.
                                                String description = diets[i - 1].getBody();
                                                if (i <= diets.length) {
                                                    if (description != null){
                                                        FoodSettingFragmentToolTips.getInstance().show(menuView.getContext(),binding.container,menuView,description,binding.tooltipsPageLock);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    // The subscription check runs before anything else: locked
                                    // users are sent to the subscription handler and no setting
                                    // changes. Title rows also get this listener, but only item
                                    // rows act on it.
                                    convertView.setOnClickListener(v -> {
                                        if (!SubscriptionHelper.isWorkoutAccessible()) {
                                            SubscriptionHelper.handleSubscriptionLocked(FoodSettingFragment.this);
                                            return;
                                        }
                                        if (type == TYPE_ITEM) {
                                            // Rows below n + 1 are diets and set both the user's
                                            // category id and name. Any other item row is a unit
                                            // row that sets unit system id 1 or 2.
                                            if (i < diets.length + 1) {
                                                if (i >= 1) {
                                                    dietSelection = i - 1;
                                                    user.setFoodCategoryId(diets[dietSelection].getId());
                                                    user.setFoodCategoryName(diets[dietSelection].getName());
                                                }
                                            } else {
                                                if (i == diets.length + 2) {
                                                    user.setUnitSystemId(1);
                                                } else if (i == diets.length + 3) {
                                                    user.setUnitSystemId(2);
                                                }
                                            }
                                            // Redraws at once so the radio button moves before the
                                            // server replies. saveResult then reads the unit id
                                            // just set on user to decide what to post.
                                            notifyDataSetChanged();
                                            saveResult(i);
                                        }
                                    });

                                    return convertView;
                                }

                                @Override
                                public int getCount() {
                                    return list.size();
                                }

                                @Override
                                public Object getItem(int i) {
                                    return null;
                                }

                                @Override
                                public long getItemId(int i) {
                                    return i;
                                }

                                @Override
                                public int getViewTypeCount() {
                                    // Returns 2, because titles always holds exactly two
                                    // positions, which matches the two view types.
                                    return titles.size();
                                }

                                @Override
                                public int getItemViewType(int position) {
                                    // Any position not in titles is an item, so the type depends
                                    // only on the positions recorded while the list was built.
                                    if (!titles.contains(position)) {
                                        return TYPE_ITEM;
                                    }
                                    return TYPE_TITLE;
                                }
                            });
                        }
                    }

                    @Override
                    public void handleError(ApiError error) {
                        // The same guard as in onResult. On failure the spinner is swapped for the
                        // list, which may have no adapter if no fetch has succeeded yet.
                        if (getActivity() == null) {
                            return;
                        }

                        if (!isVisible()) {
                            return;
                        }

                        binding.settingList.setVisibility(View.VISIBLE);
                        binding.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscriptionExpired(int type) {

                    }
                });
    }

    /**
     * Posts one setting for tapped row i: rows below n + 1 send food_category_id. Any other row
     * sends unit_system_id from the user's current value, which the row tap has just set. The
     * AppsFlyer id is passed only when non-empty, otherwise null.
     */
    private void saveResult(final int i) {
        if (i < diets.length + 1){
            // The form map nests food_category_id under "user". For example, row 2 sends
            // diets[1]'s id.
            NetworkUtils.getRetrofit()
                    .create(Apis.Users.class)
                    .saveUser(NetworkUtils.createFormUrlEncodedMap(new String[]{"user"}, new String[]{"food_category_id"}, new String[]{String.valueOf(diets[i - 1].getId())}), !TextUtils.isEmpty(GlobalApp.getAppsFlyerId()) ? GlobalApp.getAppsFlyerId() : null)
                    .enqueue(new NetworkCallback<User>(this) {
                        @Override
                        public void onResult(User result) {
                            if (result != null) {
                                // On success the same diet is written to user again, the user is
                                // stored globally, the listener is told, and the new diet name is
                                // tracked. Row i is captured, so a later tap does not change what
                                // this callback stores.
                                user.setFoodCategoryId(diets[i - 1].getId());
                                user.setFoodCategoryName(diets[i - 1].getName());
                                GlobalUser.setUser(user);
                                if (settingsChangedListener != null) {
                                    settingsChangedListener.onSettingsUpdated();
                                }
                                EmarsysHelper.trackChangedDietPreference(diets[i - 1].getName());
                            }
                        }

                        // Failures are ignored, so the choice made by the tap stays on the local
                        // user and list even though nothing was saved.
                        @Override
                        public void handleError(ApiError error) {

                        }

                        @Override
                        public void onSubscriptionExpired(int type) {

                        }
                    });
        } else if (user.getUnitSystemId() == 1) {
            // The metric branch and the imperial branch below differ only in the id sent and then
            // stored: 1 here, 2 there.
            NetworkUtils.getRetrofit()
                    .create(Apis.Users.class)
                    .saveUser(NetworkUtils.createFormUrlEncodedMap(new String[]{"user"}, new String[]{"unit_system_id"}, new String[]{String.valueOf(1)}), !TextUtils.isEmpty(GlobalApp.getAppsFlyerId()) ? GlobalApp.getAppsFlyerId() : null)
                    .enqueue(new NetworkCallback<User>(this) {
                        @Override
                        public void onResult(User result) {
                            // On success the unit id is stored globally and the listener is
                            // notified; no analytics event is sent for unit changes.
                            if (result != null) {
                                user.setUnitSystemId(1);
                                GlobalUser.setUser(user);
                                if (settingsChangedListener != null) {
                                    settingsChangedListener.onSettingsUpdated();
                                }
                            }
                        }

                        @Override
                        public void handleError(ApiError error) {

                        }

                        @Override
                        public void onSubscriptionExpired(int type) {

                        }
                    });
        } else if (user.getUnitSystemId() == 2) {
            // Reached when the imperial row set unit system id 2.
            NetworkUtils.getRetrofit()
                    .create(Apis.Users.class)
                    .saveUser(NetworkUtils.createFormUrlEncodedMap(new String[]{"user"}, new String[]{"unit_system_id"}, new String[]{String.valueOf(2)}), !TextUtils.isEmpty(GlobalApp.getAppsFlyerId()) ? GlobalApp.getAppsFlyerId() : null)
                    .enqueue(new NetworkCallback<User>(this) {
                        @Override
                        public void onResult(User result) {
                            if (result != null) {
                                user.setUnitSystemId(2);
                                GlobalUser.setUser(user);
                                if (settingsChangedListener != null) {
                                    settingsChangedListener.onSettingsUpdated();
                                }
                            }
                        }

                        @Override
                        public void handleError(ApiError error) {

                        }

                        @Override
                        public void onSubscriptionExpired(int type) {

                        }
                    });
        }
    }
}
