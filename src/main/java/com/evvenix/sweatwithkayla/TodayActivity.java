/*
 * Hosts the main screen and switches it between sections chosen in a side drawer: the workouts
 * dashboard, food, planner, education and settings, plus a progress screen opened as another
 * activity. selectItem is the central switch. It reshapes the toolbars, tab bar, pagers and
 * fragment containers for the chosen section, rebuilds the drawer toggle for whichever toolbar
 * becomes the action bar, and records the section in mMenuSelection. First-use intro activities
 * report back through onActivityResult, which then enters the section. The drawer's own clicks,
 * bound by NavigationDrawerController, all go through selectItem.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.entities.FoodToday;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.DashboardFragment;
import com.evvenix.sweatwithkayla.fragment.EducationFragment;
import com.evvenix.sweatwithkayla.fragment.FoodFragment;
import com.evvenix.sweatwithkayla.fragment.FoodSettingFragment;
import com.evvenix.sweatwithkayla.fragment.ManageProgramFragment;
import com.evvenix.sweatwithkayla.fragment.PlannerFragment;
import com.evvenix.sweatwithkayla.fragment.PlannerSettingsFragment;
import com.evvenix.sweatwithkayla.fragment.SettingFragment;
import com.evvenix.sweatwithkayla.fragment.ShoppingFragment;
import com.evvenix.sweatwithkayla.fragment.SweatSummaryFragment;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.SweatDropHelper;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.NoSwipeViewPager;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;
import com.evvenix.sweatwithkayla.utils.GoogleFitHelper;
import com.evvenix.sweatwithkayla.utils.ImageUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;

public class TodayActivity extends SweatActivity {

    /**
     * Section ids passed to selectItem and kept in mMenuSelection. Workouts is 0, so it is both
     * the section onCreate opens with selectItem(0) and the one a back press returns to.
     */
    public static final int POSITION_FOOD = 1;
    private static final int POSITION_PROGRESS = 2;
    private static final int POSITION_EDUCATION = 3;
    private static final int POSITION_PROFILE = 4;
    private static final int POSITION_PLANNER = 5;
    private static final int POSITION_WORKOUTS = 0;

    /**
     * Tag for the sweat summary dialog, so onActivityResult can find the showing dialog again with
     * findFragmentByTag.
     */
    public static final String SWEAT_SUMMARY_FRAGMENT_TAG = "sweat-summary";

    /**
     * content_frame, which the dashboard fragment is placed in; mFragmentContainer is
     * fragment_frame, used by the settings and education fragments.
     */
    private View mFullFragmentContainer;
    private View mFragmentContainer;

    private FoodToday[] mList;

    /**
     * Planner page fragment, created once by PlannerViewPagerAdapter and reused by later adapters.
     * It is the target of the calendar button and of planner edit results.
     */
    private PlannerFragment mPlanner;
    /**
     * Dashboard fragment last installed by initDashboard; selectItem detaches its title listener
     * when the screen leaves the workouts section.
     */
    private DashboardFragment mDashboard;
    /**
     * Set by initEducation and cleared by selectItem on any section change; the four education
     * toolbar buttons do nothing while it is null.
     */
    private EducationFragment mEducation;

    private AppBarLayout mAppBar;
    private View mEducationToolbaar;
    private TabLayout mTabs;
    private Toolbar mToolbar;
    /**
     * Planner pages; paging is switched off for it in onCreate, and initPlanner links the tab bar
     * to it.
     */
    private NoSwipeViewPager mPlannerViewPager;
    /**
     * Hosts the three food pages when the food section is shown.
     */
    private SlowViewPager mTabbarViewPager;
    private ImageView mCalendarExpandIcon;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Toolbar used as the action bar only in the workouts section. Every other section hides it
     * and makes mToolbar the action bar instead.
     */
    private Toolbar tb;
    private View rightArea;
    /**
     * Last title the dashboard reported; written back whenever the workouts section is shown.
     */
    private String mMainTitle = "";
    /**
     * Set by onNewIntent and consumed by onResumeFragments. The dashboard is refreshed once only
     * if workouts is current; otherwise the request is dropped.
     */
    private boolean mDoRefresh = false;
    /**
     * Resting Y of tb, equal to the status bar height in pixels. The dashboard's scroll offsets in
     * move() shift tb upward from this value.
     */
    private int mToolbarPosition = 0;
    /**
     * Tells the calendar button which icon to show next; initPlanner resets it to collapsed each
     * time it builds the planner.
     */
    private boolean plannerCalendarExpanded = false;
    /**
     * Food page last passed to startFood, or -1 before any. Together with mMenuSelection it
     * decides whether startFood rebuilds the food screen.
     */
    private int mFoodSelection = -1;
    private int mWeekSelection = 0;
    /**
     * Current section, or -1 before the first selection, so selectItem(0) in onCreate is not taken
     * as reselecting. Progress is never stored here because it opens another activity.
     */
    private int mMenuSelection = -1;
    /**
     * Two summary icons; updateSweatDrop refreshes both helpers and then redraws both icons.
     */
    private View sweatSummaryIcon;
    private View sweatSummaryIcon1;
    private SweatDropHelper sweatDropHelper;
    private SweatDropHelper sweatDropHelper1;
    /**
     * Food loading bar, looked up when the food screen is built and hidden whenever another
     * section is chosen.
     */
    private ProgressBar mProgress;
    /**
     * Looked up lazily by setTitle, which writes the same text into this view and mAltTitle.
     */
    private TextView mTitle;
    private TextView mAltTitle;

    /**
     * Lets the content draw behind the status bar with a stable layout. This is why onCreate moves
     * tb down by the status bar height.
     */
    private void initSystemUI() {
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
        // Runs on every creation after the toggle is synced, and may start the end-of-trial screen
        // on top of this one.
        checkSubscriptionExpired(this);
    }

    /**
     * Back leaves the activity only from workouts. From any other section the first press returns
     * to workouts and a second press exits.
     */
    @Override
    public void onBackPressed() {
        if (mMenuSelection == POSITION_WORKOUTS) {
            super.onBackPressed();
        } else {
            selectItem(POSITION_WORKOUTS);
        }
    }

    /**
     * isAdded and not detached are checked so that a dashboard held by the manager but not
     * attached is skipped. The flag is cleared whether or not a refresh ran.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (mDoRefresh) {
            if (mMenuSelection == POSITION_WORKOUTS) {
                DashboardFragment frag = (DashboardFragment) getSupportFragmentManager().findFragmentByTag("dashboard");
                if (frag != null && frag.isAdded() && !frag.isDetached()) {
                    frag.refresh();
                }
            }
            mDoRefresh = false;
        }

    }

    /**
     * Uses updateSweatLevel(true), unlike the false used when the helpers were created, then
     * invalidates both icons so they draw the new level.
     */
    public void updateSweatDrop() {
        sweatDropHelper.updateSweatLevel(true);
        sweatDropHelper1.updateSweatLevel(true);
        sweatSummaryIcon1.invalidate();
        sweatSummaryIcon.invalidate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Makes tb the action bar and builds a new drawer toggle bound to it. Every section that
     * changes the toolbar builds its own toggle the same way and replaces the drawer listener, so
     * the toggle of the visible toolbar is the one driving the drawer icon.
     */
    private void initMainBar() {
        setSupportActionBar(tb);
        tb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(mMainTitle);

        // invalidateOptionsMenu on open and on close makes the options menu be prepared again for
        // the drawer's new state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, tb, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
    }

    /**
     * Locks the drawer closed and hides the drawer icon, or unlocks it and shows the icon. It acts
     * on the current mDrawerToggle, so a later section switch that builds a new toggle shows the
     * icon again while the lock mode stays as set here.
     */
    @SuppressWarnings("deprecation")
    public void setDrawerState(boolean isEnabled) {
        if (isEnabled) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.syncState();
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.syncState();
        }
    }

    /**
     * Order matters below: every view is looked up before the listeners and selectItem use it,
     * selectItem(0) then shows the dashboard, and the drawer controller is bound last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        LocalNotification.getInstance().cancelSchedule(this);
        Global.setEverLogin(true, this);
        LogUtils.log(TodayActivity.class.getSimpleName(), "onCreate");
        // The invite time is set only while the stored value is -1, so the first creation records
        // the current time and later ones keep it.
        if (Global.getFacebookInviteTime(this) == -1) {
            Global.setFacebookInviteTime(System.currentTimeMillis(), this);
        }
        initSystemUI();

        // Reset so the selectItem(0) call at the end is not treated as reselecting the current
        // section.
        mMenuSelection = -1;

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        tb = (Toolbar) findViewById(R.id.dashboard_app_bar);
        mToolbarPosition = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        // Because initSystemUI lets content draw under the status bar, tb starts one status-bar
        // height down.
        tb.setY(mToolbarPosition);

        mFullFragmentContainer = findViewById(R.id.content_frame);
        mFragmentContainer = findViewById(R.id.fragment_frame);

        mAppBar = (AppBarLayout) findViewById(R.id.dashboard_title_layout);
        mTabs = (TabLayout) findViewById(R.id.dashboard_tab_bar);
        mToolbar = (Toolbar) findViewById(R.id.dashbaord_tool_bar);


        // The education toolbar buttons forward to the current EducationFragment, and each one
        // checks mEducation first.
        mEducationToolbaar = findViewById(R.id.education_top_bar);

        View previousIcon = mEducationToolbaar.findViewById(R.id.education_previous_icon);
        previousIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEducation != null) {
                    mEducation.goBackward();
                }
            }
        });

        View bookIcon = mEducationToolbaar.findViewById(R.id.education_book_icon);
        bookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEducation != null) {
                    mEducation.launchBook();
                }
            }
        });
        View chapterIcon = mEducationToolbaar.findViewById(R.id.education_chapter_icon);
        chapterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEducation != null) {
                    mEducation.launchContent();
                }
            }
        });

        View nextIcon = mEducationToolbaar.findViewById(R.id.education_next_icon);
        nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEducation != null) {
                    mEducation.goForward();
                }
            }
        });

        mTabbarViewPager = (SlowViewPager) findViewById(R.id.dashboard_viewpager);
        mPlannerViewPager = (NoSwipeViewPager) findViewById(R.id.planner_viewpager);
        // Paging stays disabled on the planner pager; the tab bar linked in initPlanner is used to
        // change planner pages.
        mPlannerViewPager.setPagingEnabled(false);
        mCalendarExpandIcon = (ImageView) findViewById(R.id.dashboard_planner_cal_icon);
        mCalendarExpandIcon.setVisibility(View.GONE);
        mCalendarExpandIcon.setColorFilter(Color.WHITE);
        // Each click asks the planner to animate its calendar and flips plannerCalendarExpanded.
        // From collapsed the icon becomes ic_calendar_empty, and from expanded it becomes
        // ic_calendar_expand. Nothing happens before the planner page exists.
        mCalendarExpandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlanner != null) {
                    mPlanner.animateCalendar();
                    final int drawableRes;
                    if (plannerCalendarExpanded) {
                        drawableRes = R.drawable.ic_calendar_expand;
                        plannerCalendarExpanded = false;
                    } else {
                        drawableRes = R.drawable.ic_calendar_empty;
                        plannerCalendarExpanded = true;
                    }
                    VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), drawableRes, getTheme());
                    mCalendarExpandIcon.setImageDrawable(drawable);
                }
            }
        });


        sweatSummaryIcon = findViewById(R.id.dashboard_sweat_summary_icon);
        sweatSummaryIcon1 = findViewById(R.id.dashboard_sweat_summary_icon1);
        // Each icon shows a sweat drop of its own, filled to the week's level.
        sweatDropHelper = new SweatDropHelper(this);
        sweatDropHelper.updateSweatLevel(false);
        ((ViewGroup) sweatSummaryIcon).addView(sweatDropHelper.getSweatDropLayout());
        sweatDropHelper1 = new SweatDropHelper(this);
        sweatDropHelper1.updateSweatLevel(false);
        ((ViewGroup) sweatSummaryIcon1).addView(sweatDropHelper1.getSweatDropLayout());

        // The right area of tb and the second summary icon share one listener that opens the sweat
        // summary dialog; sweatSummaryIcon gets no listener of its own here.
        rightArea = tb.findViewById(R.id.dashboard_right_area);

        View.OnClickListener openSweatSummary = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSweatSummary();
            }
        };

        rightArea.setOnClickListener(openSweatSummary);

        sweatSummaryIcon1.setOnClickListener(openSweatSummary);

        // Workouts is position 0; through initMainBar this also builds the first drawer toggle,
        // which onPostCreate syncs.
        selectItem(0);
        // The instance is not stored in a field; the click listeners bound in its constructor keep
        // it reachable.
        new NavigationDrawerController(this);
    }

    /**
     * A new dialog fragment is made on every call and shown under SWEAT_SUMMARY_FRAGMENT_TAG, so
     * activity results can be routed to it.
     */
    private void showSweatSummary() {
        SweatSummaryFragment ssf = new SweatSummaryFragment();
        ssf.show(getSupportFragmentManager(), SWEAT_SUMMARY_FRAGMENT_TAG);
    }

    /**
     * Stores the intent for later getIntent calls and asks onResumeFragments for one dashboard
     * refresh.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mDoRefresh = true;
    }

    /**
     * Clears the action bar's own title and writes the text into the two custom title views,
     * looking them up on first use. Calls with a String argument in this class resolve to this
     * private overload, not to Activity.setTitle.
     */
    private void setTitle(String title) {
        if (mTitle == null) {
            mTitle = (TextView) findViewById(R.id.today_title);
        }
        if (mAltTitle == null) {
            mAltTitle = (TextView) findViewById(R.id.today_alt_title);
        }
        getSupportActionBar().setTitle("");
        mTitle.setText(title);
        mAltTitle.setText(title);
    }

    /**
     * Shared switch to a fragment section under the red app bar. It hides tb, the food pager and
     * the tabs, shows fragment_frame, makes mToolbar the action bar with a new drawer toggle, and
     * hides content_frame last. Callers place their fragment before calling it, as initSetting and
     * initEducation do.
     */
    private void transition(String title) {
        mTabbarViewPager.setVisibility(View.GONE);
        tb.setVisibility(View.GONE);
        mTabs.setVisibility(View.GONE);
        mFragmentContainer.setVisibility(View.VISIBLE);
        mAppBar.setVisibility(View.VISIBLE);
        mAppBar.setBackgroundColor(getResources().getColor(R.color.setting_red));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(title);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
        mFullFragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Global.save runs on each destroy of this activity.
        Global.save(this);
    }

    /**
     * Also run by the new hub, dashboard.NewTodayActivity, on each create.
     */
    public static void checkSubscriptionExpired(Context context) {
        // Only an expired account gets past this check. A freemium account sees the popup until
        // Global reports it as shown, and after that only when Global.isMonday is true. Any other
        // expired account sees it on every call. In each expired case the receipt-upload flag is
        // cleared and Global is saved.
        if (Global.isAccountExpired()) {
            if (Global.isFreemium()) {
                if (!Global.isFreemiumTrialExpiredPopupShown()) {
                    showTrialExpiredPopup(context);
                } else if (Global.isMonday()) {
                    showTrialExpiredPopup(context);
                }
            } else {
                showTrialExpiredPopup(context);
            }
            Global.setUploadReceiptSuccess(false);
            Global.save(context);
        }
    }

    /**
     * Expiry uses the TRIAL_EXPIRED reason; blocked sections use showSignupDialog, which opens the
     * same screen with RESTRICTED_FEATURE.
     */
    private static void showTrialExpiredPopup(Context context) {
        EndOfTrialActivity.start(context, EndOfTrialActivity.Reason.TRIAL_EXPIRED);
    }

    /**
     * Planner entry from selectItem; an expired account gets the restricted-feature screen instead
     * of the planner.
     */
    public void startPlanner() {
        if (Global.isAccountExpired()) {
            showSignupDialog();
        } else {
            initPlanner();
            mMenuSelection = POSITION_PLANNER;
        }
    }

    /**
     * position is stored in mFoodSelection and used only to decide whether to rebuild. The rebuilt
     * pager opens on its first page with the meals title.
     */
    public void startFood(int position) {
        if (Global.isAccountExpired()) {
            showSignupDialog();
        } else {
            // Rebuilds only when the page or the section differs. Example: with mMenuSelection 1
            // and mFoodSelection 0, a call with 0 does nothing, while a call with 2 rebuilds.
            if (mFoodSelection != position || mMenuSelection != POSITION_FOOD) {
                mFoodSelection = position;
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.food_header_color));
                mAppBar.setVisibility(View.VISIBLE);
                setTitle("");
                mAppBar.setBackgroundColor(getResources().getColor(R.color.food_header_color));
                tb.setY(mToolbarPosition);
                tb.setVisibility(View.GONE);
                mEducationToolbaar.setVisibility(View.GONE);
                mFullFragmentContainer.setVisibility(View.GONE);
                mFragmentContainer.setVisibility(View.GONE);
                mTabs.setVisibility(View.GONE);
                setSupportActionBar(mToolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(true);

                mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
                    public void onDrawerClosed(View view) {
                        super.onDrawerClosed(view);
                        invalidateOptionsMenu();
                    }

                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                        invalidateOptionsMenu();
                    }
                };
                mWeekSelection = 0;
                mPlannerViewPager.setVisibility(View.GONE);
                mCalendarExpandIcon.setVisibility(View.GONE);
                // The old adapter is cleared before a new FoodViewPagerAdapter is set, so the
                // pager tears down the previous adapter's pages first.
                mTabbarViewPager.setAdapter(null);
                mTabbarViewPager.setVisibility(View.VISIBLE);
                mTabbarViewPager.setBackgroundColor(getResources().getColor(R.color.white));
                mProgress = (ProgressBar) findViewById(R.id.food_loading);
                ImageUtils.dimProgressBar(this, mProgress);
                setupFoodViewPager(mTabbarViewPager);
                mTabs.setVisibility(View.VISIBLE);
                // setupWithViewPager creates the tabs from the adapter, so the three getTabAt
                // calls below need getCount to return 3.
                mTabs.setupWithViewPager(mTabbarViewPager);
                // The title follows the selected page: 0 meals, 1 shopping list, 2 preferences.
                mTabbarViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        switch (position) {
                            case 0:
                                setTitle(getString(R.string.meals));
                                break;
                            case 1:
                                setTitle(getString(R.string.shopping_list));
                                break;
                            case 2:
                                setTitle(getString(R.string.preferences));
                                break;
                            default:
                                break;
                        }

                    }
                });

                setTitle(getString(R.string.meals));

                // SRC_ATOP tints only the icon's drawn pixels, so each tab icon turns white and
                // keeps its shape.
                Drawable d = VectorDrawableCompat.create(getResources(), R.drawable.kayla_food_recipe, getTheme());
                d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
                mTabs.getTabAt(0).setIcon(d);
                d = VectorDrawableCompat.create(getResources(), R.drawable.kayla_shopping_list, getTheme());
                d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
                mTabs.getTabAt(1).setIcon(d);
                d = VectorDrawableCompat.create(getResources(), R.drawable.ic_tabbar_preference, getTheme());
                d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
                mTabs.getTabAt(2).setIcon(d);

                // Set the drawer toggle as the DrawerListener
                mDrawerLayout.setDrawerListener(mDrawerToggle);
                mDrawerToggle.setDrawerIndicatorEnabled(true);
                mDrawerToggle.syncState();

                mMenuSelection = POSITION_FOOD;
            }
        }
    }

    /**
     * Opens a section with food page 0.
     */
    public void selectItem(int position) {
        selectItem(position, 0);
    }

    /**
     * Does nothing unless isShown() is true. Reselecting the current section only closes the
     * drawer. Food, planner and education first launch their intro activity while Global's
     * first-use flag is set, and onActivityResult enters the section afterwards.
     */
    public void selectItem(int position, int food) {

        if (isShown()) {


            // Leaving workouts detaches the dashboard's title listener, so its title and scroll
            // callbacks stop changing this screen.
            if (mMenuSelection == POSITION_WORKOUTS && mDashboard != null && position != mMenuSelection) {
                mDashboard.setTitleBarListener(null);
            }
            // The food loading bar is hidden for every section except food.
            if (position != POSITION_FOOD) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.INVISIBLE);
                }
            }
            // Cleared when switching sections; initEducation assigns it again when education is chosen.
            if (position != mMenuSelection) {
                mEducation = null;
            }
            // Workouts: shows the transparent tb over content_frame, hides the app bar, pagers and
            // fragment_frame, rebuilds tb's drawer toggle and installs the dashboard fragment.
            if (position == 0) {
                if (mMenuSelection == position) {
                    mDrawerLayout.closeDrawers();
                    return;
                }
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
                if (mProgress != null) {
                    mProgress.setVisibility(View.INVISIBLE);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
                }
                mAppBar.setVisibility(View.GONE);
                mPlannerViewPager.setVisibility(View.GONE);
                mCalendarExpandIcon.setVisibility(View.GONE);
                mFragmentContainer.setVisibility(View.GONE);
                tb.setVisibility(View.VISIBLE);
                tb.setBackgroundColor(Color.TRANSPARENT);
                mFullFragmentContainer.setVisibility(View.VISIBLE);
                mTabbarViewPager.setVisibility(View.GONE);
                final TextView camera = (TextView) tb.findViewById(R.id.dashboard_camera_button);
                camera.setVisibility(View.GONE);
                camera.setEnabled(false);
                final TextView roll = (TextView) tb.findViewById(R.id.dashboard_roll_button);
                roll.setVisibility(View.GONE);
                rightArea.setEnabled(true);
                initMainBar();
                setTitle(mMainTitle);
                initDashboard();
            } else if (position == POSITION_PROFILE) {
                if (mMenuSelection == position) {
                    mDrawerLayout.closeDrawers();
                    return;
                }
                initSetting();
                transition(getResources().getString(R.string.settings));
            } else if (position == POSITION_FOOD) {
                // The intro check comes before the reselect check, so the food intro starts even
                // when food is already current.
                if (Global.getFirst() != null && Global.getFirst().getFirstFood()) {
                    startActivityForResult(new Intent(this, FoodIntroActivity.class), FoodIntroActivity.INTRO_REQUEST);
                    overridePendingTransition(R.anim.push_up_in, R.anim.stay);
                    mDrawerLayout.closeDrawers();
                    return;
                }
                if (mMenuSelection == position) {
                    mDrawerLayout.closeDrawers();
                    return;
                }
                // Without Global.getToday() the food screen is not built.
                if (Global.getToday() != null) {
                    startFood(food);
                }
            } else if (position == POSITION_PLANNER) {
                if (Global.getFirst() != null && Global.getFirst().isFirstPlanner()) {
                    startActivityForResult(new Intent(this, PlannerIntroActivity.class), PlannerIntroActivity.INTRO_REQUEST);
                    overridePendingTransition(R.anim.push_up_in, R.anim.stay);
                    mDrawerLayout.closeDrawers();
                    return;
                }
                if (mMenuSelection == position) {
                    mDrawerLayout.closeDrawers();
                    return;
                }
                if (Global.getToday() != null) {
                    startPlanner();
                }
            } else if (position == POSITION_EDUCATION) {
                if (Global.getFirst() != null && Global.getFirst().getFirstEducation()) {
                    startActivityForResult(new Intent(this, EducationIntroActivity.class), EducationIntroActivity.INTRO_REQUEST);
                    overridePendingTransition(R.anim.push_up_in, R.anim.stay);
                    mDrawerLayout.closeDrawers();
                    return;
                }
                if (mMenuSelection == position) {
                    mDrawerLayout.closeDrawers();
                    return;
                }
                startEducation();
            } else if (position == POSITION_PROGRESS) {

                // Progress opens a separate activity, either the intro or the main screen
                // depending on Global.getFirstProgress, and leaves this screen as it is.
                if (Global.isAccountExpired()) {
                    showSignupDialog();
                } else if (Global.getUser() != null) {
                    if (Global.getFirstProgress(this)) {
                        startActivity(new Intent(this, ProgressIntroActivity.class));
                        overridePendingTransition(R.anim.push_up_in, R.anim.stay);
                    } else {
                        startActivity(new Intent(this, ProgressActivity.class));
                    }
                }
            }
            // Progress is excluded so that the back and reselect checks keep referring to the
            // section still on screen.
            if (position != POSITION_PROGRESS) {
                mMenuSelection = position;
            }

            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * The fragment is installed before transition runs. The education button bar is shown here;
     * food, planner and settings hide it again.
     */
    private void startEducation() {
        if (Global.isAccountExpired()) {
            showSignupDialog();
        } else {
            initEducation();
            mTabs.setVisibility(View.GONE);
            mPlannerViewPager.setVisibility(View.GONE);
            mCalendarExpandIcon.setVisibility(View.GONE);
            mEducationToolbaar.setVisibility(View.VISIBLE);
            transition(getResources().getString(R.string.education));
            mMenuSelection = POSITION_EDUCATION;
        }
    }

    /**
     * Same screen as an expired trial, started with the restricted-feature reason.
     */
    private void showSignupDialog() {
        EndOfTrialActivity.start(this, EndOfTrialActivity.Reason.RESTRICTED_FEATURE);
    }

    /**
     * Both pager setups attach a fresh adapter over the activity's fragment manager with a scroll
     * duration factor of 1.5.
     */
    private void setupFoodViewPager(SlowViewPager viewPager) {
        FoodViewPagerAdapter adapter = new FoodViewPagerAdapter(
                getSupportFragmentManager());

        viewPager.setScrollDurationFactor(1.5);
        viewPager.setAdapter(adapter);
    }

    private void setupPlannerViewPager(SlowViewPager viewPager) {
        PlannerViewPagerAdapter adapter = new PlannerViewPagerAdapter(
                getSupportFragmentManager());

        viewPager.setScrollDurationFactor(1.5);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google API resolution results belong to the sweat summary dialog
        if (requestCode == GoogleFitHelper.REQUEST_RESOLVE_ERROR_ACCOUNT_SELECTION || requestCode == GoogleFitHelper.REQUEST_RESOLVE_ERROR_PERMISSION_REQUEST) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SWEAT_SUMMARY_FRAGMENT_TAG);
            if (fragment != null && fragment instanceof SweatSummaryFragment) {
                SweatSummaryFragment sweatSummaryFragment = (SweatSummaryFragment) fragment;
                sweatSummaryFragment.onGoogleApiResolveActivityResult(requestCode, resultCode, data);
            }
            return;
        }

        // Intro and editor results act only on RESULT_OK; a cancelled intro leaves the current
        // section unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EducationIntroActivity.INTRO_REQUEST:
                    startEducation();
                    break;
                case FoodIntroActivity.INTRO_REQUEST:
                    // The food intro returns diet_id (0 if absent) and diet_name. They are written
                    // to the user at once, the food screen opens, and then the id is saved through
                    // RequestFactory.saveUser with empty callbacks, so the local value stays
                    // whatever the request's outcome.
                    if (data != null) {
                        int id = data.getIntExtra("diet_id", 0);
                        String name = data.getStringExtra("diet_name");
                        Global.getUser().setFood_category_id(id);
                        Global.getUser().setFood_category_name(name);
                        if (Global.getToday() != null) {
                            // POSITION_WORKOUTS is 0 and is used here as the food page index.
                            startFood(POSITION_WORKOUTS);
                        }
                        RequestFactory.saveUser("food_category_id",
                                String.valueOf(id), new NetworkCallback(this) {
                                    @Override
                                    public void onSuccess(String response) {

                                    }

                                    @Override
                                    public void onFailure(int errorCode,
                                                          String response) {

                                    }

                                });
                    }
                    break;
                case PlannerEditActivity.PLANNER_EDIT_REQUEST:
                    if (mPlanner != null) {
                        // The editor was started from this activity, so its result is handed to
                        // the kept planner fragment, which reloads the week.
                        mPlanner.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                // initPlanner is called directly; it makes its own expiry check and sets
                // mMenuSelection.
                case PlannerIntroActivity.INTRO_REQUEST:
                    initPlanner();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reuses the dashboard fragment found by tag, refreshing it if it is attached, or creates a
     * new one. It then replaces content_frame with it under the same tag, so the next lookup finds
     * it. The title listener is set on every call because selectItem removes it when leaving
     * workouts.
     */
    private void initDashboard() {
        FragmentManager fragMan = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMan.beginTransaction();
        DashboardFragment frag = (DashboardFragment) fragMan.findFragmentByTag("dashboard");
        if (frag == null) {
            frag = new DashboardFragment();
        } else {
            if (frag.isAdded() && !frag.isDetached()) {
                frag.refresh();
            }
        }
        mDashboard = frag;
        frag.setTitleBarListener(mDashboardTitleListener);
        fragTransaction.replace(R.id.content_frame, frag, "dashboard");
        fragTransaction.commit();
    }

    /**
     * The settings fragment is placed in fragment_frame only when none is tagged "setting"; an
     * existing one is left as it is.
     */
    private void initSetting() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.setting_red));

        mAppBar.setVisibility(View.VISIBLE);
        mEducationToolbaar.setVisibility(View.GONE);
        mPlannerViewPager.setVisibility(View.GONE);
        mCalendarExpandIcon.setVisibility(View.GONE);
        FragmentManager fragMan = getSupportFragmentManager();
        Fragment f = fragMan.findFragmentByTag("setting");
        if (f == null) {
            FragmentTransaction fragTransaction = fragMan.beginTransaction();
            SettingFragment frag = new SettingFragment();
            fragTransaction.replace(R.id.fragment_frame, frag, "setting");
            // commitAllowingStateLoss does not throw when called after the state was saved, unlike
            // the commit used for the dashboard and education; the change can then be lost on
            // restore.
            fragTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Looks up the education fragment by tag. Only a newly created one gets the title listener and
     * is placed in fragment_frame, so a fragment that was found keeps whatever listener it already
     * had.
     */
    private void initEducation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.setting_red));

        mAppBar.setVisibility(View.VISIBLE);
        FragmentManager fragMan = getSupportFragmentManager();
        mEducation = (EducationFragment) fragMan
                .findFragmentByTag("education");
        if (mEducation == null) {
            FragmentTransaction fragTransaction = fragMan.beginTransaction();
            mEducation = new EducationFragment();
            mEducation.setTitleBarListener(new EducationFragment.TitleBarListener() {
                @Override
                public void onTitleChane(String title) {
                    setTitle(title);
                }
            });
            fragTransaction.replace(R.id.fragment_frame, mEducation,
                    "education");
            fragTransaction.commit();
        }
    }

    /**
     * Builds the planner section: purple app bar, mToolbar with a fresh drawer toggle, the
     * three-page planner pager linked to the tabs, and the calendar icon reset to collapsed.
     */
    private void initPlanner() {
        if (Global.isAccountExpired()) {
            showSignupDialog();
        } else {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.planner_purple));
            setTitle("");
            mAppBar.setVisibility(View.VISIBLE);
            mAppBar.setBackgroundColor(getResources().getColor(R.color.planner_purple));
            tb.setY(mToolbarPosition);
            tb.setVisibility(View.GONE);
            mEducationToolbaar.setVisibility(View.GONE);
            mFullFragmentContainer.setVisibility(View.GONE);
            mFragmentContainer.setVisibility(View.GONE);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                    invalidateOptionsMenu();
                }

                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    invalidateOptionsMenu();
                }
            };
            mWeekSelection = 0;
            mTabbarViewPager.setVisibility(View.GONE);
            // The old adapter is cleared before a new one is set. The cached mPlanner survives and
            // is handed to the new adapter as page 0.
            mPlannerViewPager.setAdapter(null);
            mPlannerViewPager.setVisibility(View.VISIBLE);
            mPlannerViewPager.setBackgroundColor(getResources().getColor(R.color.white));
            setupPlannerViewPager(mPlannerViewPager);
            mTabs.setVisibility(View.VISIBLE);
            mTabs.setupWithViewPager(mPlannerViewPager);
            mCalendarExpandIcon.setVisibility(View.VISIBLE);
            Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_calendar_expand, getTheme());
            mCalendarExpandIcon.setImageDrawable(drawable);
            plannerCalendarExpanded = false;
            // With a limit of 2 and three pages, every planner page stays alive once created, so
            // tab switches do not recreate them.
            mPlannerViewPager.setOffscreenPageLimit(2);
            // The title follows the selected page: 0 planner, 1 my program, 2 settings.
            mPlannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            setTitle(getString(R.string.planner));
                            break;
                        case 1:
                            setTitle(getString(R.string.my_program));
                            break;
                        case 2:
                            setTitle(getString(R.string.settings));
                            break;
                        default:
                            break;
                    }

                }
            });

            setTitle(getString(R.string.planner));

            Drawable d = VectorDrawableCompat.create(getResources(), R.drawable.ic_planner_solid, getTheme());
            d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
            mTabs.getTabAt(0).setIcon(d);
            d = VectorDrawableCompat.create(getResources(), R.drawable.ic_planner_program, getTheme());
            d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
            mTabs.getTabAt(1).setIcon(d);
            d = VectorDrawableCompat.create(getResources(), R.drawable.ic_tabbar_preference, getTheme());
            d.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
            mTabs.getTabAt(2).setIcon(d);

            // Set the drawer toggle as the DrawerListener
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.syncState();

            mMenuSelection = POSITION_PLANNER;

        }

    }

    /**
     * Three food pages. FragmentPagerAdapter calls getItem only when the fragment manager holds no
     * page for that pager id and position, so a rebuilt adapter may reattach earlier page
     * fragments instead of making new ones.
     */
    @SuppressWarnings("deprecation")
    class FoodViewPagerAdapter extends FragmentPagerAdapter {

        public FoodViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0: {
                    f = new FoodFragment();
                    Bundle b = new Bundle();
                    // The meals page receives mList as a serializable argument when it is created.
                    b.putSerializable("food", mList);
                    f.setArguments(b);
                    break;
                }
                case 1:
                    f = new ShoppingFragment();
                    break;
                case 2:
                    f = new FoodSettingFragment();
                    break;
                // Positions above 2 do not occur because getCount returns 3.
                default:
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    /**
     * Planner pages; page 0 is the shared mPlanner, and the other two pages are new fragments each
     * time getItem runs.
     */
    @SuppressWarnings("deprecation")
    class PlannerViewPagerAdapter extends FragmentPagerAdapter {

        public PlannerViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    // Created once and reused across adapters, so the activity holds one reference
                    // for the calendar button and for edit results.
                    if (mPlanner == null) {
                        mPlanner = new PlannerFragment();
                    }
                    f = mPlanner;
                    break;
                case 1:
                    f = new ManageProgramFragment();
                    break;
                case 2:
                    f = new PlannerSettingsFragment();
                    break;
                default:
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    /**
     * Receives the dashboard's title and scroll offset. The title is kept in mMainTitle and shown
     * only while workouts is current.
     */
    private DashboardFragment.TitleBarListener mDashboardTitleListener = new DashboardFragment.TitleBarListener() {

        @Override
        public void setTitle(String title) {
            mMainTitle = title;
            if (mMenuSelection == POSITION_WORKOUTS) {
                TodayActivity.this.setTitle(mMainTitle);
            }
        }

        @Override
        public void setImage(String url) {
            // Intentionally blank
        }

        // For a positive distanceY the status bar takes title_dark_blue with alpha distanceY/1000
        // of 255, capped at 255 from 1000 up. For example, 500 gives 0.5 * 255 = 127.5, truncated
        // to 127. Offsets up to 50 use status_bar_dark instead.
        @Override
        public void move(int distanceY) {
            if (distanceY > 0) {
                int color = getResources().getColor(R.color.title_dark_blue);
                float alphaValue = Math.abs(distanceY) * 1.0f / 1000;
                int alpha = (int) (alphaValue * 255);
                if (distanceY >= 1000) {
                    alpha = 255;
                }
                color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));

                if (distanceY <= 50) {
                    color = getResources().getColor(R.color.status_bar_dark);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    TodayActivity.this.getWindow().setStatusBarColor(color);
                }
            }

            // tb moves up by distanceY from its resting Y: from rest only for a positive offset,
            // and from above rest for any offset. An offset that would push it below rest is
            // clamped to rest and the status bar restored. Example with rest 72: 30 moves tb to
            // 42, then -10 returns it to 72.
            if (tb.getY() == mToolbarPosition && distanceY > 0) {
                tb.setY(mToolbarPosition - distanceY);
            } else if (tb.getY() < mToolbarPosition) {
                if (mToolbarPosition - distanceY > mToolbarPosition) {
                    distanceY = 0;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        TodayActivity.this.getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
                    }
                }
                tb.setY(mToolbarPosition - distanceY);
            }
        }

    };

    /**
     * Fills the drawer header from Global's user, draws the entry icons and routes each drawer
     * entry to selectItem with its section constant.
     */
    class NavigationDrawerController {

        @BindView(R.id.navigation_profile_name)
        TextView name;

        @BindView(R.id.navigation_profile_photo)
        CircleImageView photo;

        @BindView(R.id.navigation_workouts)
        TextView workouts;

        @BindView(R.id.navigation_food)
        TextView food;

        @BindView(R.id.navigation_planner)
        TextView planner;

        @BindView(R.id.navigation_education)
        TextView education;

        @BindView(R.id.navigation_progress)
        TextView progress;

        NavigationDrawerController(Activity activity) {
            // Binding must come first, because the annotated fields stay null until ButterKnife
            // looks them up in the activity's layout.
            ButterKnife.bind(this, activity);
            User user = Global.getUser();
            // Without a user, the name and photo keep their layout defaults, while the border
            // below is still applied.
            if (user != null) {
                name.setText(user.getFirst_name());
                photo.setImageUrl(user.getImage_url());
            }

            photo.setBorderWidth(activity.getResources().getDimensionPixelSize(R.dimen.navigation_photo_border));
            photo.setBorderColor(Color.WHITE);

            setVectorDrawable(workouts, R.drawable.ic_navigation_exercise, activity);
            setVectorDrawable(food, R.drawable.ic_navigation_food, activity);
            setVectorDrawable(progress, R.drawable.ic_navigation_progress, activity);
            setVectorDrawable(education, R.drawable.ic_navigation_education, activity);
            setVectorDrawable(planner, R.drawable.ic_navigation_planner, activity);
        }

        /**
         * Places the vector icon above the text at its intrinsic size.
         */
        private void setVectorDrawable(TextView view, @DrawableRes int drawable, Activity activity) {
            final VectorDrawableCompat vector = getVector(activity, drawable);
            view.setCompoundDrawablesWithIntrinsicBounds(null, vector, null, null);
        }

        private VectorDrawableCompat getVector(Activity activity, @DrawableRes int vectorDrawable) {
            return VectorDrawableCompat.create(activity.getResources(), vectorDrawable, activity.getTheme());
        }

        /**
         * The profile header opens the settings section.
         */
        @OnClick(R.id.navigation_profile_container)
        void onProfileClicked() {
            selectItem(POSITION_PROFILE);
        }

        @OnClick(R.id.navigation_workouts)
        void onWorkoutsClicked() {
            selectItem(POSITION_WORKOUTS);
        }

        @OnClick(R.id.navigation_food)
        void onFoodClicked() {
            selectItem(POSITION_FOOD);
        }

        @OnClick(R.id.navigation_progress)
        void onProgressClicked() {
            // Progress opens a separate activity, so the drawer's recorded section stays
            // unchanged.
            selectItem(POSITION_PROGRESS);
        }

        @OnClick(R.id.navigation_planner)
        void onPlannerClicked() {
            selectItem(POSITION_PLANNER);
        }

        @OnClick(R.id.navigation_education)
        void onEducationClicked() {
            selectItem(POSITION_EDUCATION);
        }

    }

}
