/*
 * Runs a daily summary screen that shows steps and water intake against their goals, plus weekly
 * per-category workout progress for the user's program. onCreate reads the step goal, unit system
 * and stored water total, binds the views, obtains the HealthViewModel and builds the UI. Each
 * onResume re-checks the Google Fit connection and re-subscribes to the steps and water LiveData,
 * dropping earlier observers first. Every water change goes through onAddWater, which clamps the
 * total, animates the bar, stores the total on the user, sends it to the server, writes it to the
 * health store when connected and then checks the water trophy. The bottom-sheet dialogs call back
 * through their listener interfaces to add or remove water or to move the step goal by 250.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.fragment.dialog.StepsGoalBottomSheetDialogFragment;
import com.evvenix.sweatwithkayla.fragment.dialog.WaterGoalBottomSheetDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalSummary;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.HealthEducateActivity;
import com.evvenix.sweatwithkayla.utils.GoogleFitUiHelper;
import com.evvenix.sweatwithkayla.health.utils.HealthPermissionUtils;
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel;
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModelFactory;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity;
import com.evvenix.sweatwithkayla.planner.utils.DateHelper;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;
import com.evvenix.sweatwithkayla.settings.ui.ManageCategoryItem;
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsPopup;
import com.evvenix.sweatwithkayla.ui.WaterIntakeHelper;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.StateListCreator;
import com.evvenix.sweatwithkayla.utils.UnitUtils;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.Result;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class SweatSummaryActivity
        extends SweatActivity
        implements WaterGoalBottomSheetDialogFragment.WaterUpdateListener,
        StepsGoalBottomSheetDialogFragment.StepsUpdateListener {

    /**
     * Max of the water progress bar, denominator of the glass fill and threshold for the water
     * trophy, in every unit system; as a label it shows as 2000 / 1000 = "2" litres.
     */
    private static final int WATER_PROGRESS_MAX_VALUE_ML = 2000;
    /**
     * Used only for the imperial goal label text; no calculation reads it.
     */
    private static final int WATER_PROGRESS_MAX_VALUE_OZ = 68;
    /**
     * Preference key holding the DATE_FORMAT string of the last day the water trophy was launched,
     * so the trophy is not repeated after a restart on the same day.
     */
    private static final String PREF_LAST_WATER_GOAL = "last-water-goal";

    /**
     * Short US date format used only to build a per-day key, so two times on the same calendar day
     * produce equal strings.
     */
    private static final DateFormat DATE_FORMAT =
            SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, Locale.US);

    /**
     * Shared Property for the step bar animators, which set progress through setProgress rather
     * than by reflection.
     */
    private final ProgressBarProgressProperty progressProperty =
            new ProgressBarProgressProperty();
    /**
     * Set on every checkGoogleFitConnected call; onAddWater only writes water to the health store
     * while this is true.
     */
    private boolean isGoogleFitConnected;
    @BindView(R.id.sweat_summary_workout_steps_goal) TextView todaysStepGoal;
    @BindView(R.id.sweat_summary_progress_steps) ProgressBar stepsProgress;
    @BindView(R.id.sweat_summary_progress_water) ProgressBar waterProgress;
    @BindView(R.id.sweat_summary_workout_count_steps_value) TextView stepsTodayValue;
    @BindView(R.id.sweat_summary_water_intake_value) TextView waterIntakeValue;
    @BindView(R.id.sweat_summary_water_intake_objective) TextView waterIntakeObjective;
    @BindView(R.id.sweat_summary_setup_fit) Button connectGoogleFitButton;
    @BindView(R.id.sweat_summary_workout_steps_icon) ImageView stepsIcon;
    @BindView(R.id.sweat_summary_workout_count_steps) TextView stepsTodayView;
    @BindView(R.id.sweat_summary_water_intake) TextView waterIntake;
    @BindView(R.id.sweat_summary_glass_view) MaskableFrameLayout glassViewLayout;
    @BindView(R.id.sweat_summary_steps_row) View stepsRow;
    @BindView(R.id.cardio) ManageCategoryItem cardio;
    @BindView(R.id.resistance) ManageCategoryItem resistance;
    @BindView(R.id.recovery) ManageCategoryItem recovery;
    @BindView(R.id.challenge) ManageCategoryItem challenge;
    @BindView(R.id.select_a_program) TextView selectAProgram;
    @BindView(R.id.program_agnostic_layout) LinearLayout programAgnosticLayout;
    @BindView(R.id.weekly_goals) CardView weeklyGoals;
    @BindView(R.id.sweat_summary_week_heading) TextView weekHeading;
    @BindView(R.id.goal_summary_subtitle) TextView weekSubHeading;
    protected @BindView(R.id.dashboard_tool_bar) NewToolBar toolBar;

    /**
     * Released in onDestroy after super.onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Built in setupUi and reused by every onAddWater with a new end value, so setupUi must run
     * before any water change.
     */
    private ObjectAnimator waterProgressAnimator;
    /**
     * Created in setupUi; onStart and onStop start and stop its animation, so it animates only
     * while the screen is visible.
     */
    private WaterIntakeHelper currentWaterGlassHelper;

    /**
     * Groups digits in threes, e.g. 10000 becomes "10,000" with the default locale's grouping
     * separator.
     */
    DecimalFormat stepGoalFormatter = new DecimalFormat("###,###,###,###");

    /**
     * Daily step goal from GlobalSummary; changed in steps of 250 and clamped at zero by
     * updateStepsGoal.
     */
    private int stepsGoal;
    /**
     * Unit system id; 1 means metric (litres), any other value is treated as ounces.
     */
    private int unit;
    /**
     * Last step count from the health data; stays 0 until the first successful steps result.
     */
    private int stepsToday = 0;
    /**
     * Running water total in millilitres; onAddWater never lets it go below zero.
     */
    private int waterMl = 0;
    private HealthViewModel healthViewModel;
    /**
     * LiveData currently observed by this activity, kept so a later resume can detach them before
     * subscribing again.
     */
    private final List<LiveData<?>> observedHealthData = new ArrayList<>();

    /**
     * Detaches this activity's observers from every tracked LiveData and forgets them, so repeated
     * onResume calls do not stack duplicate observers.
     */
    private void clearHealthObservers() {
        for (LiveData<?> data : observedHealthData) {
            data.removeObservers(this);
        }
        observedHealthData.clear();
    }

    /**
     * Records the LiveData for later clearing and returns the same instance so observe can be
     * chained on it.
     */
    private <T> LiveData<T> trackHealthData(LiveData<T> data) {
        observedHealthData.add(data);
        return data;
    }

    /**
     * Fills the category rows from the user's progress list; does nothing when no user is loaded.
     */
    private void calculateLeft() {
        User user = GlobalUser.getUser();

        if (user == null) {
            return;
        }

        setProgress(user.getProgress());
    }

    /**
     * Check access to Google Fit is ok.
     */
    private void checkGoogleFitAccess(boolean userExplicitlyRejectedLastRequest) {
        // The dialog is shown when Fit is not installed or the user rejected the last request; the
        // installed flag is passed so the dialog can tell those cases apart.
        boolean isGoogleFitInstalled = HealthPermissionUtils.isGoogleFitInstalled(this);
        if (!isGoogleFitInstalled || userExplicitlyRejectedLastRequest) {
            GoogleFitUiHelper.showFitAccessCheckDialog(this, isGoogleFitInstalled);
        }
    }

    /**
     * Called from onResume: records the state, drops old observers, then either subscribes to
     * steps and water or shows the connect button.
     */
    private void checkGoogleFitConnected(boolean isConnected) {
        isGoogleFitConnected = isConnected;
        clearHealthObservers();
        if (isConnected) {
            // A successful steps result updates the count, reveals the step views and checks the
            // trophy; an error falls back to the connect button.
            trackHealthData(healthViewModel.getStepsByDay(System.currentTimeMillis())).observe(this, result -> {
                if (result.isSuccess()) {
                    setStepsToday(result.getData());
                    enableStepsViews();
                    checkStepGoal();
                } else if (result.isError()) {
                    setupConnectGoogleFitButton();
                }
            });
            trackHealthData(healthViewModel.getWaterIntakeToday()).observe(this, result -> {
                if (result.isSuccess()) {
                    float realValueLitres = result.getData();
                    // The health store reports litres, converted to ml and compared with the local
                    // total; e.g. 1.5 L with waterMl 1000 gives delta 500, so onAddWater(500)
                    // brings the total to 1500. A zero delta, when the two already match, makes no
                    // call.
                    int delta = (int) (1000 * realValueLitres - waterMl);
                    if (delta != 0) {
                        onAddWater(delta);
                    }
                }
            });
        } else {
            setupConnectGoogleFitButton();
        }
    }

    //region Goals Completed
    private void checkStepGoal() {
        // Launches the trophy at most once per day via the GlobalSummary flag; a goal of 0 is met
        // by any count.
        if (stepsToday >= stepsGoal
                && !GlobalSummary.hasStepGoalTrophyShownToday()) {
            CompleteTrophyActivity.startFromDailyGoal(this,
                    getResources().getColor(R.color.sweat_step_color),
                    getString(R.string.daily_step_goal),
                    stepsToday + " " + getString(R.string.steps),
                    System.currentTimeMillis(),
                    GlobalUser.getUser().getStepsAchievementCount(),
                    "step", "");
            // Set after launching so later step emissions the same day do not launch it again.
            GlobalSummary.setStepsGoalTrophyShownToday();
        }
    }

    private void checkWaterGoal() {
        // The fixed 2000 ml threshold applies whatever unit is shown.
        if (waterMl >= WATER_PROGRESS_MAX_VALUE_ML) {
            EncryptedSharedPreferences sp = EncryptedSharedPreferences.getPreferences(this);
            String lastDailyGoal = sp.getString(PREF_LAST_WATER_GOAL, null);
            // Today's key in the same format as the stored preference value.
            String currentDate = DATE_FORMAT.format(Calendar.getInstance().getTime());
            // Read after updateWaterLabelAndGlass in onAddWater, so it holds the new total as
            // displayed; passed to the trophy screen.
            String currentValue = waterIntakeValue.getText().toString();
            // Both the persisted date and the in-memory flag must say "not shown today" before the
            // trophy launches.
            if (!currentDate.equals(lastDailyGoal)) {
                if (!GlobalSummary.hasWaterGoalTrophyShownToday()) {
                    // The date is persisted before launching, so the trophy is not repeated even
                    // if the process restarts.
                    sp.edit().putString(PREF_LAST_WATER_GOAL, currentDate).apply();
                    String goalText = waterIntakeObjective.getText().toString();
                    CompleteTrophyActivity.startFromDailyGoal(this,
                            getResources().getColor(R.color.sweat_water_color),
                            getString(R.string.daily_water_goal),
                            goalText,
                            System.currentTimeMillis(),
                            GlobalUser.getUser().getWaterAchievementCount(),
                            "water", currentValue);
                    GlobalSummary.setWaterGoalTrophyShownToday();
                }
            }
        }
    }
    //endregion

    private void enableStepsViews() {
        // Removes any color filter from the icon before the step views take the steps color.
        stepsIcon.setColorFilter(null);
        int color = ContextCompat.getColor(this, R.color.sweat_summary_steps);
        stepsTodayView.setTextColor(color);
        stepsTodayValue.setTextColor(color);
        stepsProgress.setVisibility(View.VISIBLE);
        todaysStepGoal.setVisibility(View.VISIBLE);
        updateTodaysStepGoal();
        connectGoogleFitButton.setVisibility(View.GONE);
        // The row only opens the step goal sheet once steps data has arrived; setupUi starts it
        // non-clickable.
        stepsRow.setClickable(true);
    }

    /**
     * Writes "<completed> of <total>" and a percent, e.g. 2 of 5 gives (int)(0.4 * 100) = 40.
     */
    private void fillProgress(ProgressToday progress,
                              ManageCategoryItem item) {
        item.setCategoryName(progress.getName());
        item.setCategoryCount(
                progress.getCompleted() + " " + getResources().getString(R.string.of) + " "
                        + progress.getTotal());
        item.setCategoryProgress(
                (int) ((progress.getCompleted() * 1f / progress.getTotal()) * 100), true);
    }

    /**
     * Returns the litres string for unit 1 and the ounce string for any other unit.
     */
    private String makeWaterUnit() {
        final String waterStringUnit;

        // 1 is the metric unit system
        if (unit == 1) {
            waterStringUnit = getString(R.string.litres);
        } else {
            waterStringUnit = (getString(R.string.ounce));
        }

        return waterStringUnit;
    }

    //region water methods
    private void onAddWater(int deltaMl) {
        NewRelicHelper.addTimer("Goals", new NewRelicHelper.NewRelicTimer(true, "water_goal"));

        // Clamps at zero, e.g. a total of 250 with delta -500 becomes -250 and then 0.
        waterMl += deltaMl;
        waterMl = Math.max(waterMl, 0);
        final float waterLitres = (float) waterMl / 1000;

        // Reuses the single animator: with one value it animates from the bar's current progress
        // to the new total.
        waterProgressAnimator.setIntValues(waterMl);
        waterProgressAnimator.start();
        User user = GlobalUser.getUser();
        if (user != null) {
            user.setWaterMl(waterMl);
        }
        // Sends the new total, not the delta, as a string; success is ignored and errors are only
        // logged.
        Apis.UserWaterIntake service = getRetrofit().create(Apis.UserWaterIntake.class);
        Call<Void> request = service.sendWaterLog(String.valueOf(waterMl));
        request.enqueue(new NetworkCallback<Void>(this) {
            @Override
            public void onResult(Void result) {

            }

            @Override
            public void onSubscriptionExpired(int subscriptionStatus) {

            }

            @Override
            public void handleError(ApiError error) {
                NewRelicHelper.logEventWithActionType("Goals", error.getMessage());
            }
        });
        // The label must be updated before checkWaterGoal, which reads its text.
        updateWaterLabelAndGlass();
        if (isGoogleFitConnected) {
            healthViewModel.setWaterIntakeToday(waterLitres);
        }

        // Goal check runs last so it sees the clamped total and the refreshed labels.
        checkWaterGoal();
    }

    /**
     * Maps category id to row: 1 recovery, 2 cardio, 3 resistance, 4 challenge; other ids are
     * ignored, and rows with no entry keep their layout visibility.
     */
    private void setProgress(List<ProgressToday> progress) {
        for (ProgressToday cursor : progress) {
            switch ((int) cursor.getId()) {
                case 1:
                    fillProgress(cursor, recovery);
                    recovery.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    fillProgress(cursor, cardio);
                    cardio.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    fillProgress(cursor, resistance);
                    resistance.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    fillProgress(cursor, challenge);
                    challenge.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
    }

    /**
     * Shows the count with locale grouping, then re-animates the bar toward the new count.
     */
    private void setStepsToday(int stepsToday) {
        this.stepsToday = stepsToday;
        stepsTodayValue.setText(NumberFormat.getInstance().format(this.stepsToday));
        stepsTodayView.setText(" " + getString(R.string.steps));
        updateStepsFields();
    }

    /**
     * Fades the button in; tapping it opens HealthEducateActivity, whose result comes back through
     * onActivityResult.
     */
    private void setupConnectGoogleFitButton() {
        connectGoogleFitButton.setVisibility(View.VISIBLE);
        connectGoogleFitButton.setAlpha(0f);
        connectGoogleFitButton.animate().alpha(1f);
        connectGoogleFitButton.setOnClickListener(view -> {
            //not connected, start with connection
            HealthEducateActivity.launch(this, "sweat_summary");
        });
    }

    /**
     * Order matters: the glass helper and water animator are created before
     * updateWaterLabelAndGlass uses them and before any onAddWater call.
     */
    private void setupUi() {
        currentWaterGlassHelper = new WaterIntakeHelper(this, glassViewLayout);

        // With a max of 2000, the progress value is the water total in ml, so ml values set it
        // directly.
        waterProgress.setMax(WATER_PROGRESS_MAX_VALUE_ML);
        tintDrawables();

        connectGoogleFitButton.setTypeface(FontUtils.getMontSerratSemiBold(this));

        ProgressBarProgressProperty progressProperty = new ProgressBarProgressProperty();
        // Animates over 300 ms from the current progress to the stored total loaded in onCreate.
        waterProgressAnimator = ObjectAnimator.ofInt(waterProgress, progressProperty, waterMl)
                .setDuration(300);
        waterProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        waterProgressAnimator.start();
        updateWaterLabelAndGlass();
        writeWaterAmountLabel(waterIntakeObjective);
        // stepsToday is still 0 here, so the step bar starts empty at the current goal.
        updateStepsFields();

        stepsRow.setClickable(false);

        // Program-agnostic users get no weekly section; otherwise the subtitle is "week • program
        // name • trainer name".
        if (GlobalUser.getUser().isProgramAgnostic()) {
            weeklyGoals.setVisibility(View.GONE);
            programAgnosticLayout.setVisibility(View.GONE);
            weekHeading.setVisibility(View.GONE);
            weekSubHeading.setVisibility(View.GONE);
        } else {
            weekSubHeading.setText(ManageProgramFragment.getWeek(this) + " \u2022 " +
                    GlobalUser.getUser().getProgram().getProgramName() + " \u2022 " +
                    GlobalUser.getUser().getProgram().getTrainerName());
        }

        // Left toolbar text closes the screen; the profile tap opens settings.
        toolBar.setLeftText(getString(R.string.close), getResources().getColor(R.color.sweat_pink));
        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {

            @Override
            public void onLeftTextPressed() {
                finish();
            }

            @Override
            public void onProfileClick() {
                startActivity(new Intent(SweatSummaryActivity.this, SettingsActivity.class));
            }
        });

    }

    private void tintDrawables() {
        tintProgressDrawable(waterProgress, R.color.sweat_summary_water);
        tintProgressDrawable(stepsProgress, R.color.sweat_summary_steps);
    }

    /**
     * Loads a fresh progress_custom drawable, mutates its progress layer so the color does not
     * leak into other uses of that resource, and multiplies it by the given color; if the drawable
     * is not a LayerDrawable the bar keeps its current drawable.
     */
    private void tintProgressDrawable(ProgressBar progressBar, @ColorRes int colorFilterId) {
        Resources resources = getResources();
        Resources.Theme theme = getTheme();
        int colorFilter = ResourcesCompat.getColor(resources, colorFilterId, theme);

        Drawable progressDrawable = ContextCompat.getDrawable(this, R.drawable.progress_custom);
        if (!(progressDrawable instanceof LayerDrawable)) {
            return;
        }

        LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
        Drawable progress = (layerDrawable.findDrawableByLayerId(android.R.id.progress)).mutate();
        progress.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);

        progressBar.setProgressDrawable(layerDrawable);
    }

    /**
     * Metric shows litres without a trailing ".0" when whole, e.g. 2000 ml gives "2" and 1250 ml
     * gives "1.25"; other units convert to ounces and round to a whole number.
     */
    private void updateCurrentWaterIntake() {
        final String waterValueString;

        if (unit == 1) {
            // metric
            final float waterLitres = (float) waterMl / 1000;

            waterValueString = (waterLitres % 1) == 0 ?
                    Integer.toString((int) waterLitres) :
                    Float.toString(waterLitres);
        } else {
            final float waterOz = UnitUtils.ml2oz(waterMl);

            waterValueString = String.valueOf(Math.round(waterOz));
        }
        waterIntakeValue.setText(waterValueString);
        waterIntake.setText(" " + makeWaterUnit());
    }

    private void updateStepsFields() {
        // The ratio is taken before setMax, because changing the max can clamp the current
        // progress.
        double ratio = (double) stepsProgress.getProgress() / stepsProgress.getMax();
        stepsProgress.setMax(stepsGoal);
        // Keeps the bar's visual position when the max changes, e.g. progress 5000 of 10000 with a
        // new goal of 10250 starts at 5125, then animates to stepsToday.
        int value = (int) (ratio * stepsGoal);
        ObjectAnimator animator = ObjectAnimator
                .ofInt(stepsProgress, progressProperty, value, stepsToday).setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Adds the delta, clamps at zero, stores the goal in GlobalSummary, refreshes the bar and
     * label, and saves it to the health view model for today's year, month and day.
     */
    private void updateStepsGoal(int delta) {
        stepsGoal += delta;
        stepsGoal = Math.max(0, stepsGoal);
        GlobalSummary.setStepsGoal(stepsGoal);

        updateStepsFields();
        updateTodaysStepGoal();
        healthViewModel.setStepGoal(
                stepsGoal,
                DateHelper.getYear(System.currentTimeMillis()),
                DateHelper.getMonth(System.currentTimeMillis()),
                DateHelper.getDay(System.currentTimeMillis()));
    }

    private void updateTodaysStepGoal() {
        todaysStepGoal.setText(stepGoalFormatter.format(stepsGoal));
    }

    /**
     * The glass fill is waterMl / 2000, e.g. 500 ml gives 0.25; totals above 2000 give values
     * above 1.
     */
    private void updateWaterLabelAndGlass() {
        updateCurrentWaterIntake();
        currentWaterGlassHelper
                .setFillPercentage((float) waterMl / WATER_PROGRESS_MAX_VALUE_ML, true);
    }

    /**
     * Writes the daily goal as "2 <litres>" for metric or "68 <ounce>" otherwise.
     */
    private void writeWaterAmountLabel(TextView label) {
        final String stringFormattedQuantity =
                (unit == 1 ? Integer.toString(WATER_PROGRESS_MAX_VALUE_ML / 1000) :
                        Integer.toString(WATER_PROGRESS_MAX_VALUE_OZ)) + " " + makeWaterUnit();
        label.setText(stringFormattedQuantity);
    }

    @OnClick(R.id.invite_friends_summary)
    public void inviteFriendsTapped() {
        // Opens the invite popup only while isShown() returns true.
        if (isShown())
            TrainWithFriendsPopup.popUp(getSupportFragmentManager(), "sweat_summary");
    }

    @Override
    protected boolean isDeeplinkHandler() {
        // Returns true for this screen.
        return true;
    }

    //region Overrides
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_HEALTH_EDUCATE: Google Fit request; HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL: user explicitly rejected access
        if (requestCode == HealthEducateActivity.REQUEST_CODE_HEALTH_EDUCATE && resultCode != RESULT_CANCELED) {
            checkGoogleFitAccess(resultCode == HealthEducateActivity.HEALTH_EDUCATE_RESULT_ALLOWED_STEPS_FAIL);
        }
    }

    @Override
    public void onAdd1000MLWaterCallback() {
        onAddWater1000();
    }

    @Override
    public void onAdd250MLWaterCallback() {
        onAddWater250();
    }

    @Override
    public void onAdd500MLWaterCallback() {
        onAddWater500();
    }

    @Override
    public void onAdd750MLWaterCallback() {
        onAddWater750();
    }

    /**
     * Totals are kept in ml: metric adds the amount directly, while imperial converts the ounce
     * amount to ml and rounds to an int.
     */
    void onAddWater1000() {
        final int waterLitres = unit == 1 ?
                1000 :
                Math.round(UnitUtils.oz2ml(32));
        onAddWater(waterLitres);
    }

    void onAddWater250() {
        final int waterLitres = unit == 1 ?
                250 :
                Math.round(UnitUtils.oz2ml(8));
        onAddWater(waterLitres);
    }

    void onAddWater500() {
        final int waterLitres = unit == 1 ?
                500 :
                Math.round(UnitUtils.oz2ml(16));
        onAddWater(waterLitres);
    }

    void onAddWater750() {
        final int waterLitres = unit == 1 ?
                750 :
                Math.round(UnitUtils.oz2ml(24));
        onAddWater(waterLitres);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stepsGoal = GlobalSummary.getStepsGoal();
        // Read before setupUi, which uses the unit for the labels.
        unit = GlobalUser.getUser().getUnitSystemId();

        setContentView(R.layout.fragment_sweat_summary);
        // Views must be bound before setupUi or any other view access.
        unbinder = ButterKnife.bind(this);

        User user = GlobalUser.getUser();
        if (user != null) {
            // Loaded before setupUi so the animator, label and glass start at the stored total.
            waterMl = user.getWaterMl();
        }

        // The view model must exist before onResume subscribes to its data and before any water or
        // goal change writes to it.
        healthViewModel =
                new ViewModelProvider(this, new HealthViewModelFactory(getApplication()))
                        .get(HealthViewModel.class);

        setupUi();

        int colour = getResources().getColor(R.color.sweat_pink);
        selectAProgram.setBackground(StateListCreator
                .createButtonBackground(colour, getResources()
                        .getDimensionPixelSize(R.dimen.dimen_5dp)));

        selectAProgram.setOnClickListener((view) -> {
            OnboardingRootActivity.launchToSelectProgram(this);
        });

        if (!GlobalUser.getUser().isProgramAgnostic()) {
            // Sets the heading as "<program> <week> <goals>", only when the user follows a
            // program.
            weekHeading.setText(GlobalUser.getUser().getProgram().getProgramName() + " " + ManageProgramFragment.getWeek(this) + " " + getString(R.string.goals));
        }

        calculateLeft();

        // Default result is cancelled for whoever started this screen.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onDecrementStepsCallback() {
        onDecrementStepsGoal();
    }

    public void onDecrementStepsGoal() {
        // Each decrement lowers the goal by 250 steps, stopping at zero.
        updateStepsGoal(-250);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onIncrementStepsCallback() {
        onIncrementStepsGoal();
    }

    public void onIncrementStepsGoal() {
        // Each increment raises the goal by 250 steps.
        updateStepsGoal(250);
    }

    void onRemoveWater() {
        // Removes 500 ml for metric, or the ml equivalent of 16 oz otherwise; onAddWater stops the
        // total at zero.
        final int waterLitres = unit == 1 ?
                -500 :
                Math.round(UnitUtils.oz2ml(16)) * -1;
        onAddWater(waterLitres);
    }

    @Override
    public void onRemoveWaterCallback() {
        onRemoveWater();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume so a connection made in HealthEducateActivity or elsewhere is
        // picked up on return.
        checkGoogleFitConnected(HealthPermissionUtils.isGoogleFitAccountConnected(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        currentWaterGlassHelper.startHorizontalAnimationOnly();
    }

    @OnClick(R.id.sweat_summary_workout_steps_row)
    public void onStepsClicked() {
        // Passes the current goal so the sheet opens at it.
        StepsGoalBottomSheetDialogFragment.showPopup(getSupportFragmentManager(), stepsGoal);
    }

    @Override
    public void onStop() {
        super.onStop();
        currentWaterGlassHelper.stopAnimation();
    }

    @OnClick(R.id.sweat_summary_water_intake_row)
    public void onWaterClicked() {
        // Passes the unit so the sheet offers amounts in that system.
        WaterGoalBottomSheetDialogFragment.showPopup(getSupportFragmentManager(), unit);
    }

    @Override
    public void setCloseTransition() {
        // Closing keeps the underlying screen still while this one slides down.
        overridePendingTransition(R.anim.stay, R.anim.push_down_out);
    }

    @Override
    public void setShowTransition() {
        // Opening slides this screen up over a still background.
        overridePendingTransition(R.anim.push_up_in, R.anim.stay);
    }
    //endregion

    private static class ProgressBarProgressProperty extends Property<ProgressBar, Integer> {

        /**
         * Integer property named "progress" that ObjectAnimator drives through get and set below.
         */
        ProgressBarProgressProperty() {
            super(Integer.class, "progress");
        }

        @Override
        public Integer get(ProgressBar object) {
            // Returns the bar's current progress; a single-value ObjectAnimator uses it as its
            // start value.
            return object.getProgress();
        }

        @Override
        public void set(ProgressBar object, Integer value) {
            // setProgress clamps the value to the bar's current range.
            object.setProgress(value);
        }

    }

}
