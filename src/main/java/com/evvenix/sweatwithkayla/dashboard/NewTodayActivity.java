package com.evvenix.sweatwithkayla.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvenix.sweatwithkayla.EndOfTrialActivity;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.referrals.ReferralsRepository;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.TodayActivity;
import com.evvenix.sweatwithkayla.activity.ActivityFragment;
import com.evvenix.sweatwithkayla.community.CommunityFragment;
import com.evvenix.sweatwithkayla.dashboard.widget.BottomBar;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.FoodIntroActivity;
import com.evvenix.sweatwithkayla.foodandnutrition.FoodAndNutritionFragment;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.planner.TimelineViewFragment;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;

/**
 * The main screen: one fragment per tab of the bottom bar (workouts, food, planner, progress,
 * community). A tab's fragment is created the first time it is shown and kept, hidden, while
 * another tab is shown, so each tab keeps its place.
 */
public class NewTodayActivity extends SweatActivity {
    public static final String EXTRA_TAB = "extra_tab";
    public static final String EXTRA_PLANNER_YEAR = "extra_planner_year";
    public static final String EXTRA_PLANNER_MONTH = "extra_planner_month";
    public static final String EXTRA_PLANNER_DAY = "extra_planner_day";
    public static final String EXTRA_FROM_LOCATION = "extra_from_location";
    /**
     * The reason the user gave for quitting a workout, set by the workout screens that end here.
     */
    private static final String EXTRA_EXIT_REASON = "exitReason";
    /**
     * Set when the user has just confirmed a program in onboarding, with the program's code name.
     */
    private static final String EXTRA_ONBOARDING_PROGRAM_CONFIRMED = "onboarding_program_confirmed";
    private static final String EXTRA_PROGRAM_CODE_NAME = "programCodeName";
    private static final String STATE_SELECTED_TAB = "selected_tab";

    /**
     * Positions of the tabs in the bottom bar.
     */
    public static final int TAB_WORKOUTS = 0;
    public static final int TAB_FOOD = 1;
    public static final int TAB_PLANNER = 2;
    public static final int TAB_PROGRESS = 3;
    public static final int TAB_COMMUNITY = 4;

    private BottomBar bottomBar;
    private NewToolBar toolBar;
    private int selectedTab = -1;

    /**
     * Opens the main screen on the workouts tab, reusing the one already open.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NewTodayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_TAB, TAB_WORKOUTS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the main screen on the planner tab at the given day; month is 1-based.
     */
    public static void launchPlanner(Context context, int year, int month, int day, String fromLocation) {
        Intent intent = new Intent(context, NewTodayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_TAB, TAB_PLANNER)
                .putExtra(EXTRA_PLANNER_YEAR, year)
                .putExtra(EXTRA_PLANNER_MONTH, month)
                .putExtra(EXTRA_PLANNER_DAY, day);
        if (!TextUtils.isEmpty(fromLocation)) {
            intent.putExtra(EXTRA_FROM_LOCATION, fromLocation);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_today);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setTapListener(this::showTab);
        // The avatar on the hub's toolbar opens the settings, as on the legacy summary screens.
        toolBar = findViewById(R.id.dashboard_tool_bar);
        toolBar.hideBackButton();
        toolBar.showProfileIcon();
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onProfileClick() {
                startActivity(new Intent(NewTodayActivity.this, SettingsActivity.class));
            }
        });

        // Friends who joined through the member's invites; the avatar shows a dot while some are new.
        ReferralsRepository.countOfNewReferrals().observe(this, count -> toolBar.showNotificationIndicator(count != null && count > 0));
        ReferralsRepository.loadReferrals().makeCall(null);

        int tab = TAB_WORKOUTS;
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(STATE_SELECTED_TAB, TAB_WORKOUTS);
        } else if (getIntent() != null) {
            tab = getIntent().getIntExtra(EXTRA_TAB, TAB_WORKOUTS);
        }
        // setSelection calls showTab through the tap listener.
        bottomBar.setSelection(tab);
        if (savedInstanceState == null) {
            handleExtras(getIntent());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // As on the legacy hub, an expired account is stopped at the end-of-trial screen.
        TodayActivity.checkSubscriptionExpired(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_TAB)) {
            bottomBar.setSelection(intent.getIntExtra(EXTRA_TAB, TAB_WORKOUTS));
        }
        handleExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        toolBar.refreshProfileImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FoodIntroActivity.INTRO_REQUEST && resultCode == RESULT_OK) {
            bottomBar.setSelection(TAB_FOOD);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_TAB, selectedTab);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Back from another tab returns to the workouts tab; back on the workouts tab leaves.
     */
    @Override
    public void navigateBack() {
        if (selectedTab != TAB_WORKOUTS) {
            bottomBar.setSelection(TAB_WORKOUTS);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (selectedTab != TAB_WORKOUTS) {
            bottomBar.setSelection(TAB_WORKOUTS);
        } else {
            super.onBackPressed();
        }
    }

    private void handleExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getIntExtra(EXTRA_TAB, -1) == TAB_PLANNER && intent.hasExtra(EXTRA_PLANNER_YEAR)) {
            Fragment planner = getSupportFragmentManager().findFragmentByTag(tagOf(TAB_PLANNER));
            if (planner instanceof TimelineViewFragment) {
                ((TimelineViewFragment) planner).showDay(intent.getIntExtra(EXTRA_PLANNER_YEAR, 0),
                        intent.getIntExtra(EXTRA_PLANNER_MONTH, 0), intent.getIntExtra(EXTRA_PLANNER_DAY, 0));
            }
        }
        String exitReason = intent.getStringExtra(EXTRA_EXIT_REASON);
        if (!TextUtils.isEmpty(exitReason)) {
            // The reason was already sent with the quit session; the user is thanked for it.
            Toast.makeText(this, getString(R.string.workout_quit_feedback_thanks), Toast.LENGTH_LONG).show();
            intent.removeExtra(EXTRA_EXIT_REASON);
        }
        if (intent.getBooleanExtra(EXTRA_ONBOARDING_PROGRAM_CONFIRMED, false)) {
            // The dashboard still shows the program from before onboarding, so it reloads and
            // opens on the newly confirmed program.
            GlobalDashboard.setNeedRefresh(true);
            String programCodeName = intent.getStringExtra(EXTRA_PROGRAM_CODE_NAME);
            bottomBar.setSelection(TAB_WORKOUTS);
            Fragment workouts = getSupportFragmentManager().findFragmentByTag(tagOf(TAB_WORKOUTS));
            if (workouts instanceof DashboardFragment) {
                ((DashboardFragment) workouts).showMyProgram(programCodeName);
            }
            intent.removeExtra(EXTRA_ONBOARDING_PROGRAM_CONFIRMED);
        }
    }

    private static String tagOf(int tab) {
        return "new_today_tab_" + tab;
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_FOOD:
                return new FoodAndNutritionFragment();
            case TAB_PLANNER: {
                long now = System.currentTimeMillis();
                Intent intent = getIntent();
                int year = intent == null ? 0 : intent.getIntExtra(EXTRA_PLANNER_YEAR, 0);
                int month = intent == null ? 0 : intent.getIntExtra(EXTRA_PLANNER_MONTH, 0);
                int day = intent == null ? 0 : intent.getIntExtra(EXTRA_PLANNER_DAY, 0);
                if (year == 0 || month == 0 || day == 0) {
                    year = DateHelper.getYear(now);
                    month = DateHelper.getMonth(now);
                    day = DateHelper.getDay(now);
                }
                return TimelineViewFragment.newInstance(year, month, day,
                        intent == null ? null : intent.getStringExtra(EXTRA_FROM_LOCATION));
            }
            case TAB_PROGRESS:
                return new ActivityFragment();
            case TAB_COMMUNITY:
                return new CommunityFragment();
            case TAB_WORKOUTS:
            default:
                return new DashboardFragment();
        }
    }

    /**
     * Shows the tab's fragment, creating it on first use, and hides the one shown before.
     */
    private void showTab(int tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // As on the legacy hub, an expired account is stopped at the end-of-trial screen at every tab but workouts;
        // otherwise the first visit to food asks for the diet, and the food tab shows once one is picked.
        boolean expired = tab != TAB_WORKOUTS && Global.isAccountExpired();
        if (expired || tab == TAB_FOOD && GlobalUser.getFirst() != null && GlobalUser.getFirst().getFirstFood()) {
            if (expired) {
                EndOfTrialActivity.start(this, EndOfTrialActivity.Reason.RESTRICTED_FEATURE);
            } else {
                startActivityForResult(new Intent(this, FoodIntroActivity.class), FoodIntroActivity.INTRO_REQUEST);
            }
            // The bar has already marked the tab; it goes back to the tab still shown once this tap is done.
            int shown = selectedTab < 0 ? TAB_WORKOUTS : selectedTab;
            bottomBar.post(() -> bottomBar.setSelection(shown));
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = TAB_WORKOUTS; i <= TAB_COMMUNITY; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tagOf(i));
            if (fragment != null && i != tab && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        Fragment target = fragmentManager.findFragmentByTag(tagOf(tab));
        if (target == null) {
            transaction.add(R.id.new_today_container, createTab(tab), tagOf(tab));
        } else {
            transaction.show(target);
        }
        transaction.commitNow();
        selectedTab = tab;
    }
}
