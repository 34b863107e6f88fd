/*
 * Shows a goals screen with daily water and step rows and, unless the user is program-agnostic,
 * one weekly row per program progress item. Water is held in millilitres in waterMl, copied onto
 * the global user, sent to the server as a running total on each change, and written to Google Fit
 * when connected. Step goal edits are stored in GlobalSummary and the health view model. The
 * bottom sheets report taps through the listener methods wired in onAttachFragment, and closing a
 * sheet starts the trophy screen at most once per day. Each onResume re-reads the Fit connection,
 * drops earlier LiveData observers and observes steps and water again.
 */
package com.evvenix.sweatwithkayla.dashboard.sweatsummary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.databinding.ActivitySweatSummaryBinding;
import com.evvenix.sweatwithkayla.databinding.LayoutSummaryProgressRowBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.ManageProgramFragment;
import com.evvenix.sweatwithkayla.globals.GlobalSummary;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.HealthEducateActivity;
import com.evvenix.sweatwithkayla.utils.GoogleFitUiHelper;
import com.evvenix.sweatwithkayla.health.utils.HealthPermissionUtils;
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel;
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModelFactory;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsPopupActivity;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.UnitUtils;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements both bottom sheet listener interfaces so the water and step sheets can call back into
 * this activity.
 */
public class SweatSummaryActivity extends SweatActivity implements WaterIntakeBottomSheet.WaterIntakeBottomSheetListener,
        StepGoalBottomSheet.StepGoalBottomSheetListener {

    private static final DateFormat DATE_FORMAT = SimpleDateFormat.getDateInstance(3, Locale.US);
    private static final String PREF_LAST_WATER_GOAL = "last-water-goal";

    /**
     * Daily water targets: 2000 ml is shown as 2 litres in metric, 68 oz otherwise, and
     * checkWaterGoal compares waterMl against the millilitre value in both unit systems.
     */
    private static final int WATER_PROGRESS_MAX_VALUE_ML = 2000;
    private static final int WATER_PROGRESS_MAX_VALUE_OZ = 68;

    /**
     * Adds grouping separators, so 12500 prints as 12,500 in an English locale; used for both
     * steps today and the step goal.
     */
    DecimalFormat stepGoalFormatter = new DecimalFormat("###,###,###,###");

    ActivitySweatSummaryBinding binding;

    private LayoutSummaryProgressRowBinding stepRow;
    private LayoutSummaryProgressRowBinding waterRow;

    /**
     * Unit system id from the user; the code treats 1 as litres and every other value as ounces.
     */
    private int unit;
    /**
     * Today's intake in millilitres; onAddWater clamps it so it never goes below 0.
     */
    private int waterMl;

    private int stepsGoal;
    /**
     * Stays 0 until Google Fit delivers a successful step count.
     */
    private int stepsToday = 0;

    /**
     * Seeded from GlobalSummary in onCreate and set together with it, so a recreated activity does
     * not show the same trophy again that day.
     */
    private boolean hasStepGoalTrophyShownToday;
    private boolean hasWaterGoalTrophyShownToday;

    private boolean isGoogleFitConnected;

    private HealthViewModel healthViewModel;

    /**
     * LiveData instances observed by checkGoogleFitConnected, kept so the next call can remove
     * their observers; without this every onResume would stack another observer on each source.
     */
    private final List<LiveData<?>> observedHealthData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset first so the value stays 0 when there is no current user.
        waterMl = 0;

        // store variable
        stepsGoal = GlobalSummary.getStepsGoal();
        unit = GlobalUser.getUser().getUnitSystemId();

        binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_sweat_summary,
                new NavigationBar.Builder()
                .backButton(view -> onBackPressed(), true)
                .title(R.string.goals)
                .titleAlwaysVisible()
                .build(this));

        // Initialise data backing fields
        User user = GlobalUser.getUser();
        if (user != null) {
            waterMl = user.getWaterMl();
        }

        binding.inviteFriendsButton.setOnClickListener(v -> {
            if (isShown()) {
                TrainWithFriendsPopupActivity.popUp(this, "sweat_summary");
            }
        });

        // The factory is needed because HealthViewModel is built with the Application; the
        // provider scopes it to this activity.
        healthViewModel = new ViewModelProvider(this, new HealthViewModelFactory(getApplication())).get(HealthViewModel.class);

        // Read before setupUi so trophy checks triggered later already know whether today's trophy
        // was shown.
        hasStepGoalTrophyShownToday = GlobalSummary.hasStepGoalTrophyShownToday();
        hasWaterGoalTrophyShownToday = GlobalSummary.hasWaterGoalTrophyShownToday();

        // The step row starts at zero progress with no click action until onResume calls
        // checkGoogleFitConnected.
        setupUi();
    }

    /**
     * Sets this activity as listener whenever a sheet attaches, which also covers sheets the
     * fragment manager restores after recreation.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WaterIntakeBottomSheet) {
            ((WaterIntakeBottomSheet) fragment).setListener(this);
        } else if (fragment instanceof StepGoalBottomSheet) {
            ((StepGoalBottomSheet) fragment).setListener(this);
        }
    }

    /**
     * Slides this screen up on open and down on close, keeping the previous screen still.
     */
    @Override
    public void setShowTransition() {
        overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }

    @Override
    public void setCloseTransition() {
        overridePendingTransition(R.anim.stay, R.anim.push_down_out);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Cancelled results are ignored. A HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL result shows the access dialog even when Fit is
     * installed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_HEALTH_EDUCATE: Google Fit request, HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL: reading steps failed
        if (requestCode == HealthEducateActivity.REQUEST_CODE_HEALTH_EDUCATE
                && resultCode != Activity.RESULT_CANCELED) {
            // Passes true only for the steps-fail result: with Fit installed that result still
            // shows the dialog, while any other non-cancelled result with Fit installed shows
            // nothing.
            checkGoogleFitAccess(resultCode == HealthEducateActivity.HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL);
        }
    }

    /**
     * Shows the access dialog when Fit is missing or when forced, passing whether Fit is installed
     * so the dialog can tell the two cases apart.
     */
    private void checkGoogleFitAccess(boolean handleExceptionOnly3pApiFailed) {
        boolean installed = HealthPermissionUtils.isGoogleFitInstalled(this);
        if (!installed || handleExceptionOnly3pApiFailed) {
            GoogleFitUiHelper.showFitAccessCheckDialog(this, installed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from HealthEducateActivity refreshes the step and
        // water data.
        checkGoogleFitConnected(HealthPermissionUtils.isGoogleFitAccountConnected(this));
    }

    private void setupUi() {
        // Water is added before steps, so the daily rows appear in that order.
        initWaterRow();
        initStepRow();

        // show daily goal rows with divider
        binding.dailyGoalRows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // SHOW_DIVIDER_MIDDLE draws dividers only between rows, not above the first or below the
        // last.
        binding.dailyGoalRows.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_grey_5_05dp));

        // Program-agnostic users get no weekly section at all, so no progress rows are built.
        if (GlobalUser.getUser().isProgramAgnostic()) {
            binding.weeklyGoalHeadline.setVisibility(View.GONE);
        } else {
            binding.weeklyGoalHeadline.setVisibility(View.VISIBLE);
            binding.weeklyGoalHeadline.setTitle(R.string.weekly_goal);
            binding.weeklyGoalHeadline.setDescription(ManageProgramFragment.getWeek(this) + " • "
                    + GlobalUser.getUser().getProgram().formatProgramName() + " • "
                    + GlobalUser.getUser().getProgram().getProgramTrainerName());

            List<ProgressToday> progressList = GlobalUser.getUser().getProgress();

            for (ProgressToday item : progressList) {
                createAndAddProgressRow(item);
            }

            // With one row or none, no dividers are set, since a middle divider needs at least two
            // children.
            if (progressList.size() > 1) {
                binding.weeklyGoalRows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                binding.weeklyGoalRows.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_grey_5_05dp));
            }
        }
    }

    /**
     * Builds the water row once; its click opens the water sheet, whose buttons come back through
     * the onAdd and onRemove callbacks.
     */
    private void initWaterRow() {
        waterRow = LayoutSummaryProgressRowBinding.inflate(LayoutInflater.from(this));

        waterRow.headline.setTopLabel(R.string.daily_goals_single);
        waterRow.headline.setTitle(R.string.water);

        updateWaterRow();

        waterRow.getRoot().setOnClickListener(v -> WaterIntakeBottomSheet.popUp(getSupportFragmentManager(), getString(R.string.water), getString(R.string.done)));

        binding.dailyGoalRows.addView(waterRow.getRoot());
    }

    /**
     * Text uses display units, e.g. metric with waterMl 1500 gives current "1.5" and max "2",
     * shown as "1.5 of 2" plus the litres string.
     */
    private void updateWaterRow(){
        String currentWaterIntake = getCurrentWaterIntakeText();
        String maxWaterIntake = getMaxWaterIntakeText();

        waterRow.progressText.setText(String.format("%s " + getString(R.string.of) + " %s " + makeWaterUnit(),
                currentWaterIntake, maxWaterIntake));

        // The strings are parsed back to floats to pick the icon; for 1.5 against 2 the progress
        // ring shows 1.5 of 2, and at 2 or more the complete icon replaces it.
        float currentWaterVal = Float.parseFloat(currentWaterIntake);
        float maxWaterIntakeVal = Float.parseFloat(maxWaterIntake);

        if (currentWaterVal >= maxWaterIntakeVal) {
            waterRow.progressIcon.setVisibility(View.GONE);
            waterRow.completeIcon.setVisibility(View.VISIBLE);
        } else {
            waterRow.progressIcon.setVisibility(View.VISIBLE);
            waterRow.progressIcon.setTotal(maxWaterIntakeVal);
            waterRow.progressIcon.setProgress(currentWaterVal, false);
            waterRow.completeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets no text or click action here; updateStepRow supplies both once the Fit state is known.
     */
    private void initStepRow() {
        stepRow = LayoutSummaryProgressRowBinding.inflate(LayoutInflater.from(this));

        stepRow.headline.setTopLabel(R.string.daily_goals_single);
        stepRow.headline.setTitle(R.string.steps);

        stepRow.completeIcon.setVisibility(View.GONE);
        stepRow.progressIcon.setVisibility(View.VISIBLE);
        stepRow.progressIcon.setProgress(0.0f, false);

        binding.dailyGoalRows.addView(stepRow.getRoot());
    }

    /**
     * When hasNoProgress is true the row turns pink, reads "connect" and launches
     * HealthEducateActivity, whose result returns through onActivityResult; otherwise it shows
     * e.g. "3,200 of 10,000" and opens the step sheet with the current goal.
     */
    private void updateStepRow(boolean hasNoProgress) {
        if (hasNoProgress) {
            int pinkColor = ContextCompat.getColor(this, R.color.primary_pink);
            stepRow.rightArrow.setColorFilter(pinkColor);
            stepRow.progressText.setTextColor(pinkColor);
            stepRow.progressText.setText(R.string.connect);

            stepRow.getRoot().setOnClickListener(v -> HealthEducateActivity.launch(this, "sweat_summary"));

            stepRow.completeIcon.setVisibility(View.GONE);
            stepRow.progressIcon.setVisibility(View.VISIBLE);
            stepRow.progressIcon.setProgress(0.0f, false);
        } else {
            int grey30Color = ContextCompat.getColor(this, R.color.grey_30);
            stepRow.rightArrow.setColorFilter(grey30Color);
            stepRow.progressText.setTextColor(grey30Color);
            stepRow.progressText.setText(String.format("%s " + getString(R.string.of) + " %s",
                    stepGoalFormatter.format(stepsToday), stepGoalFormatter.format(stepsGoal)));

            stepRow.getRoot().setOnClickListener(v -> StepGoalBottomSheet.popUp(getSupportFragmentManager(), getString(R.string.p_agnostic_steps_goal),
                    getString(R.string.done), stepsGoal));

            // A goal of 0 counts as complete even with 0 steps, since 0 >= 0.
            if (stepsToday >= stepsGoal) {
                stepRow.completeIcon.setVisibility(View.VISIBLE);
                stepRow.progressIcon.setVisibility(View.GONE);
            } else {
                stepRow.completeIcon.setVisibility(View.GONE);
                stepRow.progressIcon.setVisibility(View.VISIBLE);
                stepRow.progressIcon.setTotal(stepsGoal);
                stepRow.progressIcon.setProgress(stepsToday, false);
            }
        }
    }

    /**
     * Builds a read-only weekly row, e.g. completed 2 of total 3 shows "2 of 3" with a partial
     * ring; the arrow is hidden and no click action is set.
     */
    private void createAndAddProgressRow(ProgressToday item) {
        LayoutSummaryProgressRowBinding row = LayoutSummaryProgressRowBinding.inflate(LayoutInflater.from(this));

        row.headline.setTopLabel(R.string.weekly_goal);
        row.headline.setTitle(item.getName());
        row.progressText.setText(item.getCompleted() + " " + getResources().getString(R.string.of) + " " + item.getTotal());

        if (item.getCompleted() >= item.getTotal()) {
            row.progressIcon.setVisibility(View.GONE);
            row.completeIcon.setVisibility(View.VISIBLE);
        } else {
            row.progressIcon.setVisibility(View.VISIBLE);
            row.progressIcon.setTotal(item.getTotal());
            row.progressIcon.setProgress(item.getCompleted(), false);
            row.completeIcon.setVisibility(View.GONE);
        }

        row.rightArrow.setVisibility(View.GONE);

        binding.weeklyGoalRows.addView(row.getRoot());
    }

    /**
     * Integer division gives 2000 / 1000 = 2 litres; other units always show 68.
     */
    private String getMaxWaterIntakeText(){
        return unit == 1 ? Integer.toString(WATER_PROGRESS_MAX_VALUE_ML / 1000) : Integer.toString(WATER_PROGRESS_MAX_VALUE_OZ);
    }

    /**
     * Whole litres print without a decimal, e.g. 2000 ml gives "2" and 1250 ml gives "1.25";
     * ounces are rounded to a whole number.
     */
    private String getCurrentWaterIntakeText(){
        if (unit == 1){
            float liters = waterMl / 1000f;
            if (liters % 1 == 0) {
                return Integer.toString((int) liters);
            }
            return Float.toString(liters);
        } else {
            return String.valueOf(Math.round(UnitUtils.ml2oz(waterMl)));
        }
    }

    private String makeWaterUnit(){
        return getString(unit == 1 ? R.string.litres : R.string.ounce);
    }

    /**
     * The value may be negative; the total is clamped at 0, e.g. 300 plus -500 gives 0, and the
     * litre value for Fit is taken after the clamp.
     */
    private void onAddWater(int value) {
        NewRelicHelper.addTimer("Goals", new NewRelicHelper.NewRelicTimer(true, "water_goal"));
        waterMl += value;
        if (waterMl < 0){
            waterMl = 0;
        }
        float waterIntakeL = waterMl / 1000f;
        User user = GlobalUser.getUser();
        if (user != null) {
            user.setWaterMl(waterMl);
        }

        // Sends the full running total, not the change, so a lost request is corrected by the next
        // one; success is ignored and errors are only logged.
        getRetrofit()
                .create(Apis.UserWaterIntake.class)
                .sendWaterLog(String.valueOf(waterMl))
                .enqueue(new NetworkCallback<Void>(this) {
                    @Override
                    public void onResult(Void result) {

                    }

                    @Override
                    public void handleError(ApiError error) {
                        NewRelicHelper.logEventWithActionType("Goals", error.getMessage());
                    }

                    @Override
                    public void onSubscriptionExpired(int code) {

                    }
                });

        // Refreshes the row after the global user and server request are updated, so the text
        // matches the stored total.
        updateWaterRow();

        // Fit is written only when connected; writing the same total back yields a zero
        // difference, which the water observer skips.
        if (isGoogleFitConnected) {
            healthViewModel.setWaterIntakeToday(waterIntakeL);
        }
    }

    /**
     * Called only when the water sheet closes, so one trophy check follows a series of taps.
     */
    private void checkWaterGoal() {
        if (waterMl >= WATER_PROGRESS_MAX_VALUE_ML && !hasWaterGoalTrophyShownToday) {
            String currentWaterIntake = getCurrentWaterIntakeText();
            String maxWaterIntake = getMaxWaterIntakeText();

            CompleteTrophyActivity.startFromDailyGoal(this, getResources().getColor(R.color.sweat_water_color),
                    getString(R.string.daily_water_goal),
                    maxWaterIntake, System.currentTimeMillis(), GlobalUser.getUser().getWaterAchievementCount(), "water", currentWaterIntake);

            hasWaterGoalTrophyShownToday = true;

            GlobalSummary.setWaterGoalTrophyShownToday();
        }
    }

    /**
     * Runs on sheet dismissal and on every successful Fit step result; the flag keeps the trophy
     * to once per day.
     */
    private void checkStepGoal() {
        if (stepsToday >= stepsGoal && !hasStepGoalTrophyShownToday) {
            CompleteTrophyActivity.startFromDailyGoal(this, getResources().getColor(R.color.sweat_step_color),
                    getString(R.string.daily_step_goal),
                    String.valueOf(stepsToday), System.currentTimeMillis(), GlobalUser.getUser().getStepsAchievementCount(), "step", "");

            hasStepGoalTrophyShownToday = true;

            GlobalSummary.setStepsGoalTrophyShownToday();
        }
    }

    /**
     * Moves the goal by the sheet's step size and clamps at 0, e.g. a goal of 250 decremented
     * twice stays at 0.
     */
    private void updateStepsGoal(int val) {
        stepsGoal += val;
        if (stepsGoal < 0) {
            stepsGoal = 0;
        }

        GlobalSummary.setStepsGoal(stepsGoal);

        updateStepRow(false);

        // Stores the new goal in the health view model against today's year, month and day, each
        // taken from the current time.
        healthViewModel.setStepGoal(stepsGoal, DateHelper.getYear(System.currentTimeMillis()), DateHelper.getMonth(System.currentTimeMillis()), DateHelper.getDay(System.currentTimeMillis()));
    }

    @Override
    public void onAdd250MLWaterCallback() {
        // Metric adds a fixed 250 ml; otherwise 8 oz is converted to millilitres and rounded, so
        // waterMl always stays in millilitres.
        onAddWater(unit == 1 ? 250 : Math.round(UnitUtils.oz2ml(8)));
    }

    @Override
    public void onAdd500MLWaterCallback() {
        onAddWater(unit == 1 ? 500 : Math.round(UnitUtils.oz2ml(16)));
    }

    @Override
    public void onAdd750MLWaterCallback() {
        onAddWater(unit == 1 ? 750 : Math.round(UnitUtils.oz2ml(24)));
    }

    @Override
    public void onAdd1000MLWaterCallback() {
        onAddWater(unit == 1 ? 1000 : Math.round(UnitUtils.oz2ml(32)));
    }

    @Override
    public void onRemoveWaterCallback() {
        // Removes 500 ml in metric or the rounded millilitre equivalent of 16 oz otherwise;
        // onAddWater keeps the total from going below 0.
        onAddWater(unit == 1 ? -500 : Math.round(UnitUtils.oz2ml(16)) * -1);
    }

    @Override
    public void onDismissWaterCallback() {
        checkWaterGoal();
    }

    @Override
    public void onIncrementStepsCallback() {
        updateStepsGoal(250);
    }

    @Override
    public void onDecrementStepsCallback() {
        updateStepsGoal(-250);
    }

    @Override
    public void onDismissStepsCallback() {
        checkStepGoal();
    }

    /**
     * Clears earlier observers before observing again, so each resume leaves exactly one observer
     * per data source.
     */
    private void checkGoogleFitConnected(boolean connected) {
        isGoogleFitConnected = connected;
        for (LiveData<?> liveData : observedHealthData) {
            liveData.removeObservers(this);
        }
        observedHealthData.clear();
        if (connected) {
            // A successful count updates the row and may start the trophy; an error switches the
            // row to the connect prompt.
            track(healthViewModel.getStepsByDay(System.currentTimeMillis()))
                    .observe(this, stepsResult -> {
                        if (stepsResult.isSuccess()) {
                            stepsToday = stepsResult.getData();

                            updateStepRow(false);

                            checkStepGoal();
                        } else if (stepsResult.isError()) {
                            updateStepRow(true);
                        }
                    });

            track(healthViewModel.getWaterIntakeToday())
                    .observe(this, waterResult -> {
                        if (waterResult.isSuccess()) {
                            // Adds only the difference from Fit, e.g. Fit 1.5 L against waterMl
                            // 1000 adds 500; a lower Fit value gives a negative change, and the
                            // cast drops any fractional millilitre.
                            int waterToAdd = (int) (waterResult.getData() * 1000 - waterMl);

                            if (waterToAdd != 0) {
                                onAddWater(waterToAdd);
                            }
                        }
                    });
        } else {
            // Without a Fit connection the step row shows the connect prompt and no data is
            // observed.
            updateStepRow(true);
        }
    }

    /**
     * Records the LiveData for removal on the next connection check and returns it so observe can
     * be chained.
     */
    private <T> LiveData<T> track(LiveData<T> liveData) {
        observedHealthData.add(liveData);
        return liveData;
    }
}
