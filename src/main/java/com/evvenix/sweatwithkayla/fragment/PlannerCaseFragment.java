/*
 * Tabbed container for the planner: a tab bar tied to a pager of three pages, which are the
 * planner, program management and planner settings. Swiping between pages is disabled and all
 * three pages are kept alive, and the tab icons are tinted with one colour state list. The
 * fragment keeps a reference to the PlannerFragment page so it can forward Google API results and
 * the calendar animation to it. After recreation that reference is recovered from the child
 * fragment manager, because the pager adapter hands back restored fragments instead of asking
 * getItem for new ones.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.NoSwipeViewPager;

import java.util.List;

public class PlannerCaseFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView.
     */
    @BindView(R.id.planner_tab_bar)
    protected TabLayout mTabs;

    @BindView(R.id.planner_pager)
    protected NoSwipeViewPager mPager;

    private Unbinder unbinder;

    /**
     * Null until page 0 is created or restored; the forwarding methods quietly skip their call
     * while it is null.
     */
    private PlannerFragment mPlanner;

    /**
     * Returns the first PlannerFragment among the child fragments, or null if there is none.
     */
    private PlannerFragment restorePlanner() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof PlannerFragment) {
                return (PlannerFragment) f;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only on recreation, and before the adapter is set, so getItem(0) does not build a second
        // PlannerFragment beside the restored one.
        if (savedInstanceState != null) {
            mPlanner = restorePlanner();
        }
        View view = inflater.inflate(R.layout.fragment_planner_case, container, false);
        // Must run before mPager and mTabs are used below.
        unbinder = ButterKnife.bind(this, view);
        PlannerViewPagerAdapter adapter = new PlannerViewPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(adapter);
        mPager.setPagingEnabled(false);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // them.
        mPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 to 2 exist by the time
        // initTabs runs; calling initTabs before this would find no tabs.
        mTabs.setupWithViewPager(mPager);
        initTabs();
        return view;
    }

    private void initTabs() {
        // One colour state list is shared by all three icons; each drawable is wrapped and tinted,
        // and the tint is set again on the icon after it is attached to its tab.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.tab_icons_pink);
        Drawable drawable0 = getResources().getDrawable(R.drawable.tab_icon_activity_calendar_with_padding);
        drawable0 = DrawableCompat.wrap(drawable0);
        DrawableCompat.setTintList(drawable0, colorStateList);

        Drawable drawable1 = getResources().getDrawable(R.drawable.tab_icon_activity_checklist_with_padding);
        drawable1 = DrawableCompat.wrap(drawable1);
        DrawableCompat.setTintList(drawable1, colorStateList);

        Drawable drawable2 = getResources().getDrawable(R.drawable.overview_settings_tab_icon);
        drawable2 = DrawableCompat.wrap(drawable2);
        DrawableCompat.setTintList(drawable2, colorStateList);

        mTabs.getTabAt(0).setIcon(drawable0).getIcon().setTintList(colorStateList);
        mTabs.getTabAt(1).setIcon(drawable1).getIcon().setTintList(colorStateList);
        mTabs.getTabAt(2).setIcon(drawable2).getIcon().setTintList(colorStateList);
    }

    /**
     * Forwards to the planner page; the call is dropped if that page does not exist yet.
     */
    public void onGoogleApiResolveActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPlanner != null) {
            mPlanner.onGoogleApiResolveActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; unbinding twice would throw, so this relies on onDestroyView
        // running once per onCreateView.
        unbinder.unbind();
    }

    public void animateCalendar() {
        if (mPlanner != null) {
            mPlanner.animateCalendar();
        }
    }

    class PlannerViewPagerAdapter extends FragmentPagerAdapter {

        public PlannerViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    // The adapter asks for an item only when the page has no existing fragment,
                    // and an existing planner is reused so mPlanner always points at the page
                    // shown.
                    if (mPlanner == null) {
                        mPlanner = new PlannerFragment();
                    }
                    return mPlanner;
                case 1:
                    return new ManageProgramFragment();
                case 2:
                    return new PlannerSettingsFragment();
            }
            // getCount() is 3, so the adapter never asks for an index that reaches this line.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
