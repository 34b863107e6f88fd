/*
 * Hosts the food section as a three-page pager under a navigation bar, with meals at 0, the
 * shopping list at 1 and settings at 2, and a tab bar that mirrors the pages. The starting tab
 * comes from the arguments built by newInstance, and a deep link checked on each resume can switch
 * the page. The adapter keeps every page it hands out so that refresh can call each page's
 * refresh: on resume when a global food flag is set, when this fragment is shown again, and after
 * a settings change, which skips the settings page. The selected calendar week is saved with the
 * state and restored into the shared CalendarView.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.FragmentFoodWrapBinding;
import com.evvenix.sweatwithkayla.globals.GlobalFood;
import com.evvenix.sweatwithkayla.globals.GlobalTooltips;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.listeners.Refreshable;
import com.evvenix.sweatwithkayla.listeners.SettingsChangedListener;
import com.evvenix.sweatwithkayla.tooltips.food.FoodOuterFragmentToolTips;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavBarUtils;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.CalendarView;
import com.evvenix.sweatwithkayla.utils.DeepLinksHelper;

import java.util.HashMap;

/**
 * The outer container fragment for the food pager.
 */
public class FoodOuterFragment extends BaseFragment implements SettingsChangedListener {

    private FragmentFoodWrapBinding binding;

    public static final int MEAL_TAB_POSITION = 0;
    public static final int SHOPPING_LIST_TAB_POSITION = 1;
    private static final String ARG_SELECTED_TAB_POSITION_KEY = "selected_tab_position_key";
    /**
     * This is the tab that initTabs selects; it comes from the arguments and defaults to meals.
     */
    private int selectedTab = MEAL_TAB_POSITION;

    public static final String FOOD_PARAM = "food";
    private static final String STATE_WEEK = "selected_week";

    private FoodViewPagerAdapter adapter;

    /**
     * Out-of-range positions fall back to meals, so both 2 (settings) and -1 open at 0.
     */
    public static FoodOuterFragment newInstance(int tabPosition) {
        FoodOuterFragment fragment = new FoodOuterFragment();
        Bundle args = new Bundle();
        if(tabPosition == MEAL_TAB_POSITION || tabPosition == SHOPPING_LIST_TAB_POSITION) {
            args.putInt(ARG_SELECTED_TAB_POSITION_KEY, tabPosition);
        } else {
            args.putInt(ARG_SELECTED_TAB_POSITION_KEY, MEAL_TAB_POSITION);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This step needs a signed-in user. A saved week takes precedence, with the user's
            // current week as the default, and restoreCalendar receives both values.
            int week = savedInstanceState.getInt(STATE_WEEK, GlobalUser.getUser().getWeek());
            CalendarView.restoreCalendar(GlobalUser.getUser().getWeek(), week);
        }
        if(getArguments() != null) {
            selectedTab = getArguments().getInt(ARG_SELECTED_TAB_POSITION_KEY, MEAL_TAB_POSITION);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavigationBar navigationBar = new NavigationBar.Builder()
                .title(R.string.food)
                .titleAlwaysVisible()
                .build(getSweatActivity());
        binding = (FragmentFoodWrapBinding) NavBarUtils.inflateViewNavigationBarDatabinding(inflater, R.layout.fragment_food_wrap, navigationBar);

        adapter = new FoodViewPagerAdapter(getChildFragmentManager());

        binding.foodPager.setScrollDurationFactor(1.5);
        binding.foodPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, so the three tabs that initTabs reads
        // exist only after this call.
        binding.foodTabBar.setupWithViewPager(binding.foodPager);

        initTabs();

        if (GlobalTooltips.showFoodTooltip()) {
            // Waits one second, then shows the tooltips only if the fragment is still attached and
            // its state is not yet saved.
            new Handler().postDelayed(() -> {
                if (isStateSaved() || getContext() == null) {
                    return;
                }
                FoodOuterFragmentToolTips.getInstance().show(getContext(), binding.container, binding.foodTabBar, binding.foodPager, binding.tooltipsPageLock);
            }, 1000);
        }
        return navigationBar;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // CalendarView's static week is the value FoodFragment keeps up to date, so it is saved
        // here instead of a field of this fragment.
        outState.putInt(STATE_WEEK, CalendarView.getWeek());
    }

    private void initTabs(){

        ColorStateList color = getResources().getColorStateList(R.color.tab_icons_pink);

        Drawable mealTabIcon = getResources().getDrawable(R.drawable.tab_icon_food_with_padding);
        DrawableCompat.setTintList(mealTabIcon, color);
        Drawable shoppingTabIcon = getResources().getDrawable(R.drawable.tab_icon_shopping_list_with_padding);
        DrawableCompat.setTintList(shoppingTabIcon, color);
        Drawable settingsTabIcon = getResources().getDrawable(R.drawable.overview_settings_tab_icon);
        DrawableCompat.setTintList(settingsTabIcon, color);

        binding.foodTabBar.getTabAt(MEAL_TAB_POSITION).setIcon(mealTabIcon).getIcon().setTintList(color);
        binding.foodTabBar.getTabAt(SHOPPING_LIST_TAB_POSITION).setIcon(shoppingTabIcon).getIcon().setTintList(color);
        // Position 2 is the settings page, matching the adapter's getItem.
        binding.foodTabBar.getTabAt(2).setIcon(settingsTabIcon).getIcon().setTintList(color);

        //Select the requested tab
        binding.foodTabBar.getTabAt(selectedTab).select();
    }

    private void refresh(boolean excludeFoodSettingsFragment) {
        // adapter is null before onCreateView runs, and a refresh then does nothing.
        if(adapter != null) {
            adapter.refreshFragments(excludeFoodSettingsFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalFood.getRefreshFood()) {
            // The flag is cleared before refreshing, so a later resume does not refresh again
            // until something sets it anew.
            GlobalFood.setRefreshFood(false);
            refresh(false);
        }

        parseDeeplink();
    }

    /**
     * Shown again among the food section's tabs: a favourite may have been taken off there meanwhile.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh(false);
        }
    }

    private void parseDeeplink() {
        Uri deepLink = DeepLinksHelper.getDeepLink();
        // Only the matching host is handled. "/food/shopping-list" jumps to page 1, and "/food" or
        // "/food/meals" jumps to page 0, both without animation; any other path keeps the current
        // page.
        if (deepLink != null) {
            String host = deepLink.getHost();
            String path = deepLink.getPath();
            if( "app.fitness.example".equalsIgnoreCase(host)) {

                if ("/food/shopping-list".equalsIgnoreCase(path)) {
                    binding.foodPager.setCurrentItem(FoodOuterFragment.SHOPPING_LIST_TAB_POSITION, false);
                }
                else if ("/food".equalsIgnoreCase(path)
                        || "/food/meals".equalsIgnoreCase(path)) {
                    binding.foodPager.setCurrentItem(FoodOuterFragment.MEAL_TAB_POSITION, false);
                }
            }
        }
    }

    @Override
    public void onSettingsUpdated() {
        // The settings page reported the change itself, so it is left out and only the meals and
        // shopping list pages reload.
        refresh(true);
    }

    class FoodViewPagerAdapter extends FragmentPagerAdapter  {

        /**
         * Holds the pages returned by instantiateItem on this adapter instance, including pages
         * that the FragmentManager re-attaches after a restore.
         */
        private HashMap<Integer, Refreshable> fragments = new HashMap<>();

        FoodViewPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * The tab's word beside its icon, in the order of the pages.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by position, so a position outside 0 to 2 throws.
            int[] titles = {R.string.food_tip1_title_title, R.string.food_tip2_title, R.string.settings};
            return getString(titles[position]);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0, 1 and 2 return null and store nothing.
            BaseFragment fragment = null;
            switch (position) {
                case MEAL_TAB_POSITION:
                    fragment = new FoodFragment();
                    break;

                case SHOPPING_LIST_TAB_POSITION:
                    fragment = new ShoppingFragment();
                    break;

                case 2:
                    fragment = new FoodSettingFragment();
                    ((FoodSettingFragment) fragment).setSettingsChangedListener(FoodOuterFragment.this);
                    break;

                default:
                    break;
            }
            if (fragment != null) {
                // Every page is cast to Refreshable, so each page type must implement it.
                fragments.put(position, (Refreshable) fragment);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Pages restored by the FragmentManager do not pass through getItem, so the settings
            // listener is set here again.
            if (item instanceof FoodSettingFragment) {
                ((FoodSettingFragment) item).setSettingsChangedListener(FoodOuterFragment.this);
            }
            fragments.put(position, (Refreshable) item);
            return item;
        }

        void refreshFragments(boolean excludeFoodSettingsFragment) {
            if (fragments != null && !fragments.isEmpty()) {
                for (Integer key : fragments.keySet()) {
                    // Key 2 is the settings page; the Integer key is unboxed for this comparison.
                    if (excludeFoodSettingsFragment
                            && key == 2) {
                        continue;
                    }
                    fragments.get(key).refresh();
                }
            }
        }
    }
}
