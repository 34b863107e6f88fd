/*
 * Shows today's daily goals as a full-screen dialog: steps read from Google Fit against an
 * adjustable step goal, water intake the user adds in fixed glass sizes, and one progress bar per
 * workout category. Google Fit work goes through a GoogleFitHelper that is created in onCreate,
 * driven by onStart and onStop, and reports back through the inner FitCallbacks, which feed steps
 * into setStepsToday and water into onAddWater. Each water change is copied to the Global user,
 * RequestFactory and Google Fit, and reaching the water target or the step goal opens a trophy
 * screen. Views are bound with ButterKnife in onCreateView and released in onDestroyView, so view
 * updates only work between those two calls.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.settings.SettingsActivity;
import com.evvenix.sweatwithkayla.ui.OnHoldRepeatListener;
import com.evvenix.sweatwithkayla.ui.widget.GlassView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.GoogleFitHelper;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.UnitUtils;
import com.evvenix.sweatwithkayla.utils.UserGoalsUtil;
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SweatSummaryFragment extends SweatDialog {
    private static final String TAG = SweatSummaryFragment.class.getSimpleName();
    /**
     * Short US date text, used only as a per-day key for the water trophy preference, so its exact
     * shape matters only in that two values from the same day compare equal.
     */
    private static final DateFormat DATE_FORMAT = SimpleDateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
    /**
     * Daily water target in millilitres; it is also the water progress bar maximum and the divisor
     * for the big glass's wave height.
     */
    private static final int WATER_PROGRESS_MAX_VALUE_ML = 2000;
    /**
     * Target shown in the label when the unit is not 1; only text uses it, since all water math
     * stays in millilitres.
     */
    private static final int WATER_PROGRESS_MAX_VALUE_OZ = 68;
    private static final String PREF_LAST_WATER_GOAL = "last-water-goal";

    /**
     * Shared typed property for the step animators, so ObjectAnimator calls setProgress directly
     * instead of looking up a "progress" setter by name.
     */
    private final ProgressBarProgressProperty progressProperty = new ProgressBarProgressProperty();

    @BindView(R.id.sweat_summary_first_view_flipper)
    FrameLayout firstViewFlipper;
    @BindView(R.id.sweat_summary_second_view_flipper)
    FrameLayout secondViewFlipper;

    /**
     * step
     */
    @BindView(R.id.sweat_summary_workout_count_steps)
    TextView stepsTodayView;
    @BindView(R.id.sweat_summary_workout_count_steps_value)
    TextView stepsTodayValue;
    @BindView(R.id.sweat_summary_workout_steps_goal)
    TextView todaysStepGoal;
    @BindView(R.id.sweat_summary_progress_steps)
    ProgressBar stepsProgress;
    @BindView(R.id.sweat_summary_steps_goal_value)
    TextView stepsGoalView;
    @BindView(R.id.sweat_summary_workout_steps_icon)
    ImageView stepsIcon;
    @BindView(R.id.sweat_summary_steps_row)
    View stepsRow;

    @BindView(R.id.adjust_step_goal_layout)
    View adjustStepGoalLayout;
    @BindView(R.id.sweat_summary_steps_expand_icon)
    View stepsExpandIcon;
    @BindView(R.id.sweat_summary_increment_steps_goal)
    View incrementStepsGoalButton;
    @BindView(R.id.sweat_summary_decrement_steps_goal)
    View decrementStepsGoalButton;

    @BindView(R.id.sweat_summary_water_intake)
    TextView waterIntake;
    @BindView(R.id.sweat_summary_water_intake_value)
    TextView waterIntakeValue;
    @BindView(R.id.sweat_summary_water_intake_objective)
    TextView waterIntakeObjective;
    @BindView(R.id.sweat_summary_setup_fit)
    View setupGoogleFitButton;
    @BindView(R.id.dashboard_tool_bar)
    protected NewToolBar mToolBar;

    @BindView(R.id.sweat_summary_glass_view)
    GlassView glassView;
    @BindViews({R.id.sweat_summary_glass_250, R.id.sweat_summary_glass_500, R.id.sweat_summary_glass_750, R.id.sweat_summary_glass_1000})
    List<GlassView> addWaterGlasses;
    @BindView(R.id.sweat_summary_glass_250)
    GlassView glass250;
    @BindView(R.id.sweat_summary_glass_500)
    GlassView glass500;
    @BindView(R.id.sweat_summary_glass_750)
    GlassView glass750;
    @BindView(R.id.sweat_summary_glass_1000)
    GlassView glass1000;
    @BindView(R.id.sweat_summary_glass_label_250)
    SweatTextView label250;
    @BindView(R.id.sweat_summary_glass_label_500)
    SweatTextView label500;
    @BindView(R.id.sweat_summary_glass_label_750)
    SweatTextView label750;
    @BindView(R.id.sweat_summary_glass_label_1000)
    SweatTextView label1000;

    @BindView(R.id.sweat_summary_progress_water)
    ProgressBar waterProgress;

    @BindView(R.id.sweat_summary_water_expand_icon)
    View waterExpandIcon;
    @BindView(R.id.add_water_layout)
    View addWaterLayout;
    /**
     * Created once in setupUi and retargeted on each water change, so repeated taps restart one
     * animator rather than stacking several.
     */
    private ObjectAnimator waterProgressAnimator;

    @BindView(R.id.sweat_summary_count_recovery)
    TextView recoveryCount;
    @BindView(R.id.sweat_summary_progress_recovery)
    ProgressBar recoveryProgress;
    @BindView(R.id.sweat_summary_count_cardio)
    TextView cardioCount;
    @BindView(R.id.sweat_summary_progress_cardio)
    ProgressBar cardioProgress;
    @BindView(R.id.sweat_summary_count_resistance)
    TextView resistanceCount;
    @BindView(R.id.sweat_summary_progress_resistance)
    ProgressBar resistanceProgress;
    @BindView(R.id.sweat_summary_count_challenge)
    TextView challengeCount;
    @BindView(R.id.sweat_summary_progress_challenge)
    ProgressBar challengeProgress;
    @BindView(R.id.sweat_summary_week_heading)
    TextView weekHeading;

    /**
     * Last count delivered by Google Fit; stays 0 until onStepsReceived runs.
     */
    private int stepsToday = 0;

    /**
     * Today's water in millilitres, seeded from the Global user in onCreateView and never below 0
     * after onAddWater.
     */
    private int waterMl = 0;
    /**
     * Unit system id of the user; 1 selects litre and millilitre labels, any other value selects
     * ounces.
     */
    private int unit;
    /**
     * Toggle states for the two expandable panels; each click flips the flag and plays the
     * matching show or hide animation.
     */
    private boolean stepsExpanded;
    private boolean waterExpanded;

    private Unbinder unbinder;

    private int stepsGoal;
    private UserGoalsUtil userGoals;
    /**
     * Groups digits in threes, e.g. 10250 becomes "10,250" with an English locale's separator.
     */
    DecimalFormat stepGoalFormatter = new DecimalFormat("###,###,###,###");
    private GoogleFitHelper googleFitHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The helper keeps the callbacks for its whole life and calls back into this fragment, so
        // the views it touches must already be bound when results arrive.
        googleFitHelper = new GoogleFitHelper(new FitCallbacks());
        googleFitHelper.onCreate();
        userGoals = new UserGoalsUtil(getContext());
        stepsGoal = userGoals.getStepsGoal();

        // Read once here, so a unit change made elsewhere is only picked up when the fragment is
        // created again.
        unit = Global.getUser().getUnit_system_id();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_sweat_summary, container, false);
        unbinder = ButterKnife.bind(this, view);
        User user = Global.getUser();
        if (user != null) {
            // Without a user, waterMl keeps its previous value, which is 0 on a fresh fragment.
            waterMl = user.getWaterMl();
        }
        setupUi();
        weekHeading.setText(Global.getUser().getProgram().getProgramName() + " " + ManageProgramFragment.getWeek(getContext()) + " " + getString(R.string.goals));
        // Category progress is filled after 800 ms so its bars animate once the dialog has
        // appeared; the context check skips the update if the fragment was detached in the
        // meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    calculateLeft();
                }
            }
        }, 800);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Full-screen dialog with no action bar; the window animation makes it slide in and out
        // quickly.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimationFast;
        dialog.setContentView(R.layout.fragment_sweat_summary);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife sets the bound view fields to null here, so any later callback that touches
        // a view would find nothing to update.
        unbinder.unbind();
    }

    /**
     * Takes the Fit step count, shows it with the default locale's grouping, and re-runs the bar
     * animation toward it.
     */
    private void setStepsToday(int steps) {
        stepsToday = steps;
        stepsTodayValue.setText(NumberFormat.getInstance().format(stepsToday));
        stepsTodayView.setText(" " + getString(R.string.steps));
        updateStepsFields();
    }

    private void setupUi() {
        // The maximum must be set before the animator starts, or the default maximum would clip
        // the animated value.
        waterProgress.setMax(WATER_PROGRESS_MAX_VALUE_ML);
        tintDrawables();
        setupGlasses();

        // Animates from the bar's current progress (0 on a new view) up to the stored water
        // amount; only the target value is given, so ObjectAnimator reads the start from the
        // property.
        ProgressBarProgressProperty property = new ProgressBarProgressProperty();
        waterProgressAnimator = ObjectAnimator.ofInt(waterProgress, property, waterMl).setDuration(300);
        waterProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        waterProgressAnimator.start();
        updateWaterLabelAndGlass();
        writeWaterAmountLabel(waterIntakeObjective);
        updateStepsFields();

        // The steps row stays inert until Google Fit delivers steps; enableStepsViews turns it
        // back on.
        stepsRow.setClickable(false);

        mToolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onProfileClick() {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });

        // Each invocation, whether a tap or a repeat while held, moves the goal by 250 steps.
        incrementStepsGoalButton.setOnTouchListener(new OnHoldRepeatListener(250, 50, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIncrementStepsGoal();
            }
        }));

        decrementStepsGoalButton.setOnTouchListener(new OnHoldRepeatListener(250, 50, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDecrementStepsGoal();
            }
        }));
    }

    /**
     * The big glass fills in proportion to the daily target: 500 ml gives a wave height of 0.25;
     * the ratio is not capped at 1.
     */
    private void updateWaterLabelAndGlass() {
        updateCurrentWaterIntake();
        glassView.setWaveHeight((float)waterMl/WATER_PROGRESS_MAX_VALUE_ML);
    }

    private void writeWaterAmountLabel(TextView label) {
        // With unit 1, 2000 / 1000f is 2.0, so the label reads "2" plus the litre text; otherwise
        // it reads "68" plus the ounce text.
        String max = unit == 1 ? Integer.toString((int)(WATER_PROGRESS_MAX_VALUE_ML / 1000f)) : Integer.toString(WATER_PROGRESS_MAX_VALUE_OZ);
        label.setText(max + " " + makeWaterUnit());
    }

    private void updateCurrentWaterIntake() {
        if (unit == 1) {
            float l = waterMl / 1000f;
            // Whole litres drop the decimal part: 2000 ml shows "2", 1500 ml shows "1.5".
            String litresText = l % 1 == 0 ? Integer.toString((int)l) : Float.toString(l);
            waterIntakeValue.setText(litresText);
        } else {
            // Ounces are rounded to a whole number for display only; the stored amount stays in
            // millilitres.
            waterIntakeValue.setText(String.valueOf(Math.round(UnitUtils.ml2oz(waterMl))));
        }
        waterIntake.setText(" " + makeWaterUnit());
    }

    private String makeWaterUnit() {
        return getString(unit == 1 ? R.string.litres : R.string.ounce);
    }

    /**
     * Fixed wave heights make the four add buttons look like glasses of growing size; they do not
     * track the actual intake.
     */
    private void setupGlasses() {
        glass250.setWaveHeight(0f);
        label250.setText(unit == 1 ? "250 " + getString(R.string.milliliter) : getString(R.string.ounce_with_variable, "8"));
        glass500.setWaveHeight(.25f);
        label500.setText(unit == 1 ? "500 " + getString(R.string.milliliter) : getString(R.string.ounce_with_variable, "16"));
        glass750.setWaveHeight(.5f);
        label750.setText(unit == 1 ? "750 " + getString(R.string.milliliter) : getString(R.string.ounce_with_variable, "24"));
        glass1000.setWaveHeight(1f);
        label1000.setText(unit == 1 ? "1 " + getString(R.string.litre_unit) : getString(R.string.ounce_with_variable, "32"));
    }

    /**
     * Only the request and result codes reach the helper; the result Intent is not passed on.
     */
    public void onGoogleApiResolveActivityResult(int requestCode, int resultCode, Intent data) {
        googleFitHelper.onGoogleApiResolveActivityResult(requestCode, resultCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        googleFitHelper.onStart();
        glassView.startWaterAnimation();
        // Every add glass animates only while the fragment is started, matching the stop loop
        // below so animations do not run in the background.
        for (int i = 0; i < addWaterGlasses.size(); i++) {
            addWaterGlasses.get(i).startWaterAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        googleFitHelper.onStop();
        glassView.endWaterAnimation();
        for (int i = 0; i < addWaterGlasses.size(); i++) {
            addWaterGlasses.get(i).endWaterAnimation();
        }
    }

    private void tintDrawables() {
        tintProgressDrawable(waterProgress, R.color.sweat_summary_water);
        tintProgressDrawable(resistanceProgress, R.color.sweat_summary_resistance);
        tintProgressDrawable(cardioProgress, R.color.sweat_summary_cardio);
        tintProgressDrawable(recoveryProgress, R.color.sweat_summary_recovery);
        tintProgressDrawable(challengeProgress, R.color.sweat_summary_challenge);
        tintProgressDrawable(stepsProgress, R.color.sweat_summary_steps);
    }

    @SuppressWarnings("deprecation")
    private void tintProgressDrawable(ProgressBar progressBar, int color) {
        // Each bar gets its own newly loaded drawable, so tinting one bar does not recolour the
        // others.
        Resources resources = getResources();
        Context context = progressBar.getContext();

        int tint = ResourcesCompat.getColor(resources, color, context.getTheme());
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.progress_custom);

        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // mutate() gives the progress layer its own state, so the colour filter does not
            // spread to other drawables from the same resource; the cast and tint only happen if
            // the resource loads as a LayerDrawable, otherwise the bar keeps its drawable.
            Drawable progress = layerDrawable.findDrawableByLayerId(android.R.id.progress).mutate();
            // MULTIPLY scales the layer's colours by the tint, so a white layer takes the tint
            // colour exactly.
            progress.setColorFilter(tint, PorterDuff.Mode.MULTIPLY);

            progressBar.setProgressDrawable(layerDrawable);
        }
    }

    @OnClick(R.id.sweat_summary_glass_250)
    void onAddWater250() {
        // Metric glasses add exact millilitres; ounce glasses convert 8, 16, 24 or 32 oz to
        // millilitres and round, so every path below stores millilitres.
        onAddWater(unit == 1 ? 250 : Math.round(UnitUtils.oz2ml(8f)));
    }

    @OnClick(R.id.sweat_summary_glass_500)
    void onAddWater500() {
        onAddWater(unit == 1 ? 500 : Math.round(UnitUtils.oz2ml(16f)));
    }

    @OnClick(R.id.sweat_summary_glass_750)
    void onAddWater750() {
        onAddWater(unit == 1 ? 750 : Math.round(UnitUtils.oz2ml(24f)));
    }

    @OnClick(R.id.sweat_summary_glass_1000)
    void onAddWater1000() {
        onAddWater(unit == 1 ? 1000 : Math.round(UnitUtils.oz2ml(32f)));
    }

    @OnClick(R.id.sweat_summary_subtract_water)
    void onRemoveWater() {
        // Removal reuses onAddWater with a negative amount, 500 ml or 16 oz, and relies on its
        // clamp at zero.
        onAddWater(unit == 1 ? -500 : Math.round(UnitUtils.oz2ml(16f)) * -1);
    }

    /**
     * Central water update: clamps, animates, stores on the user, sends the new total to
     * RequestFactory, redraws, pushes litres to Google Fit, then checks the trophy. Google Fit
     * readings also land here, so a reading is written back to Google Fit as well.
     */
    private void onAddWater(int ml) {
        waterMl += ml;
        // Only the lower bound is enforced: removing 500 ml from 300 ml leaves 0, while totals
        // above 2000 ml are kept and the bar simply stays full.
        waterMl = Math.max(waterMl, 0);
        float litres = waterMl / 1000f;

        // A single value makes the animator run from the bar's current progress to the new total.
        waterProgressAnimator.setIntValues(waterMl);
        waterProgressAnimator.start();

        User user = Global.getUser();
        if (user != null) {
            user.setWaterMl(waterMl);
        }

        RequestFactory.waterMl(waterMl);
        updateWaterLabelAndGlass();
        googleFitHelper.setWaterIntakeAsync(litres);
        checkWaterGoal();
    }

    private void calculateLeft() {
        User user = Global.getUser();
        if (user == null) {
            return;
        }

        setProgress(user.getProgress());
    }


    private void setProgress(List<ProgressToday> progressTodays) {
        // Category ids map to bars: 1 recovery, 2 cardio, 3 resistance, 4 challenge; other ids are
        // ignored and their bars keep their previous state.
        for (ProgressToday progressToday : progressTodays) {
            if (progressToday.getId() == 1) {
                fillProgress(progressToday, recoveryCount, recoveryProgress);
            } else if (progressToday.getId() == 2) {
                fillProgress(progressToday, cardioCount, cardioProgress);
            } else if (progressToday.getId() == 3) {
                fillProgress(progressToday, resistanceCount, resistanceProgress);
            } else if (progressToday.getId() == 4) {
                fillProgress(progressToday, challengeCount, challengeProgress);
            }
        }
    }

    private void fillProgress(ProgressToday progressToday, TextView textView, ProgressBar progressBar) {
        textView.setText(progressToday.getCompleted() + " " + getResources().getString(R.string.of) + " " + progressToday.getTotal());
        // Percentage of completed over total: 3 of 4 gives 75. With a total of 0, a nonzero count
        // gives Infinity, which casts to Integer.MAX_VALUE and is capped to 100 below, while 0 of
        // 0 gives NaN, which casts to 0.
        int progress = (int) (progressToday.getCompleted() * 1.0f / progressToday.getTotal() * 100);
        progress = Math.min(100, progress);
        animateProgressBar(progressBar, progress);
    }

    private void animateProgressBar(final ProgressBar progressBar, int progress) {
        // Duration grows with the distance travelled, 150 ms per full bar: going from 0 to 75
        // takes 112 ms.
        long animDuration = (long) (Math.abs(progress - progressBar.getProgress()) / 100f * 150f);
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress).setDuration(animDuration);
        animation.start();
    }

    private void checkWaterGoal() {
        // Only show water trophy once per day.
        if (waterMl >= WATER_PROGRESS_MAX_VALUE_ML) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            String lastDate = prefs.getString(PREF_LAST_WATER_GOAL, null);
            String date = DATE_FORMAT.format(Calendar.getInstance().getTime());
            if (!date.equals(lastDate) && !Global.hasWaterGoalTrophyShownToday()) {
                // The date is saved before the trophy opens, so a failure while launching still
                // counts the goal as celebrated for today.
                prefs.edit().putString(PREF_LAST_WATER_GOAL, date).apply();
                CompleteTrophyActivity.startFromDailyGoal(getContext(),
                        getResources().getColor(R.color.sweat_water_color),
                        getString(R.string.daily_water_goal),
                        waterIntakeObjective.getText().toString(),
                        System.currentTimeMillis(),
                        Global.getUser().getWaterAchievementCount());
                Global.setWaterGoalTrophyShownToday();
            }
        }
    }

    private void checkStepGoal() {
        // Guarded only by the in-memory Global flag; a goal of 0 is met by any count, including 0.
        if (stepsToday >= stepsGoal && !Global.hasStepGoalTrophyShownToday()) {
            CompleteTrophyActivity.startFromDailyGoal(getContext(),
                    getResources().getColor(R.color.sweat_step_color),
                    getString(R.string.daily_step_goal),
                    stepsToday + " " + getString(R.string.steps),
                    System.currentTimeMillis(),
                    Global.getUser().getStepsAchievementCount());
            Global.setStepsGoalTrophyShownToday();
        }
    }

    @OnClick(R.id.sweat_summary_workout_steps_goal)
    public void onStepsClicked() {
        stepsExpanded = !stepsExpanded;
        showAdjustStepGoal(stepsExpanded);
    }

    private void showAdjustStepGoal(boolean show) {
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so the rows below do
        // not jump when it toggles.
        adjustStepGoalLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), show ? R.anim.push_up_in_no_fade : R.anim.push_down_out_no_fade);
        anim.setDuration(200);
        adjustStepGoalLayout.startAnimation(anim);
        // The rotation is reset to its start angle before animating, so the arrow always turns the
        // full 90 degrees even if a previous animation was cut short.
        stepsExpandIcon.setRotation(show ? 0 : -90);
        stepsExpandIcon.animate().setDuration(200).rotation(show ? -90 : 0);
    }

    @OnClick(R.id.sweat_summary_water_helper)
    public void onWaterClicked() {
        waterExpanded = !waterExpanded;
        showAddWater(waterExpanded);
    }

    private void showAddWater(boolean show) {
        addWaterLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), show ? R.anim.push_down_in_no_fade : R.anim.push_up_out_no_fade);
        anim.setDuration(200);
        addWaterLayout.startAnimation(anim);
        // The water arrow turns the opposite way to the steps arrow (+90 versus -90) to match its
        // panel opening downward.
        waterExpandIcon.setRotation(show ? 0 : 90);
        waterExpandIcon.animate().setDuration(200).rotation(show ? 90 : 0);
    }

    public void onIncrementStepsGoal() {
        updateStepsGoal(250);
    }

    public void onDecrementStepsGoal() {
        updateStepsGoal(-250);
    }

    private void updateStepsGoal(int value) {
        // Applied on every repeat of the hold listener, so holding a button moves the goal in
        // 250-step jumps.
        stepsGoal += value;
        // Can't be lower than zero.
        stepsGoal = Math.max(0, stepsGoal);
        // The goal is saved on every change, not only when the panel closes.
        userGoals.setStepsGoal(stepsGoal);
        updateStepsFields();
        updateTodaysStepGoal();
    }

    private void updateStepsFields() {
        stepsGoalView.setText(stepGoalFormatter.format(stepsGoal));
        // Keeps the bar's fill fraction across the new maximum so the animation starts where the
        // bar looks filled: 5000 of 10000 is 0.5, and with a new goal of 10250 the animation
        // starts at 5125 before moving to stepsToday.
        double fillPercentage = stepsProgress.getProgress() / (double)stepsProgress.getMax();
        // Before the first call the bar has its default maximum and 0 progress, so the fraction
        // starts at 0.
        stepsProgress.setMax(stepsGoal);
        int p = (int)(fillPercentage * stepsGoal);
        ObjectAnimator animator = ObjectAnimator.ofInt(stepsProgress, progressProperty, p, stepsToday).setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void updateTodaysStepGoal() {
        todaysStepGoal.setText(stepGoalFormatter.format(stepsGoal));
    }

    private void enableStepsViews() {
        // Clearing the filter restores the icon's own colours, and the text takes the steps
        // colour, marking the row as live once real data exists.
        stepsIcon.setColorFilter(null);
        int color = ContextCompat.getColor(getContext(), R.color.sweat_summary_steps);
        stepsTodayView.setTextColor(color);
        stepsTodayValue.setTextColor(color);
        stepsExpandIcon.setVisibility(View.VISIBLE);
        stepsProgress.setVisibility(View.VISIBLE);
        todaysStepGoal.setVisibility(View.VISIBLE);
        updateTodaysStepGoal();
        // The setup button is hidden once steps arrive, since data is flowing without it.
        setupGoogleFitButton.setVisibility(View.GONE);
        stepsRow.setClickable(true);
    }

    /**
     * Typed access to ProgressBar progress for ObjectAnimator; get supplies the start value when
     * an animator is given only an end value.
     */
    private static class ProgressBarProgressProperty extends Property<ProgressBar, Integer> {
        ProgressBarProgressProperty() {
            super(Integer.class, "progress");
        }

        @Override
        public Integer get(ProgressBar progressBar) {
            return progressBar.getProgress();
        }

        @Override
        public void set(ProgressBar progressBar, Integer value) {
            progressBar.setProgress(value);
        }
    }

    /**
     * Bridge between GoogleFitHelper and this fragment: it supplies the host activity and fragment
     * manager, reports visibility, and routes readings and permission prompts into the views
     * above.
     */
    private class FitCallbacks implements GoogleFitHelper.Callbacks {

        @Override
        public SweatActivity getActivity() {
            // The cast assumes the host activity is a SweatActivity.
            return (SweatActivity)SweatSummaryFragment.this.getActivity();
        }

        @Override
        public FragmentManager getFragmentManager() {
            return SweatSummaryFragment.this.getFragmentManager();
        }

        @Override
        public void onStepsReceived(int steps) {
            // Order matters: the count and bar are set first, then the row is enabled, then the
            // goal check sees the new count.
            setStepsToday(steps);
            enableStepsViews();
            checkStepGoal();
        }

        @Override
        public void onWeeklyStepsReceived(HashMap<String, Integer> weeklySteps) {
        }

        @Override
        public void onStepsReadingFailed() {
        }

        @Override
        public void onWaterReceived(float litres) {
            // Difference between the Google Fit total and the local one, truncated to whole
            // millilitres: 1.2 litres against 500 ml gives 700, which onAddWater adds to reach
            // 1200.
            int growBy = (int) (litres*1000f - waterMl);
            // Equal totals are only logged, which avoids sending the same value back to Google
            // Fit.
            if (growBy == 0) {
                LogUtils.log("SweatSummary", "found the same amount of water");
            } else {
                onAddWater(growBy);
            }
        }

        @Override
        public void onGoogleClientConnectedWithPermissions() {
            // Steps and water are only requested once the client is connected with permissions;
            // both results come back through the callbacks above.
            googleFitHelper.readStepsAsync();
            googleFitHelper.readWaterAsync();
        }

        @Override
        public boolean isShown() {
            // The helper is told the fragment is shown only while it is both visible and resumed.
            return isVisible() && isResumed();
        }

        @Override
        public void onResolutionFailed(Runnable errorDialog) {
            // The helper hands over the Play services error dialog when it has one to show.
            if (errorDialog != null) {
                errorDialog.run();
            }
        }

        @Override
        public void onGoogleClientConnectedWithoutPermissions(boolean errorPermissionNoAccountSelected) {
            // requestAuthenticationToUser shows the setup button that asks for the permissions;
            // nothing is read without them.
        }

        @Override
        public void requestAuthenticationToUser(final Runnable runnable) {
            // The button fades in from fully transparent; its click listener is replaced on each
            // call, so only the latest runnable is kept.
            setupGoogleFitButton.setVisibility(View.VISIBLE);
            setupGoogleFitButton.setAlpha(0);
            setupGoogleFitButton.animate().alpha(1);
            setupGoogleFitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoogleFitPermissionsDialogTheme);
                    builder.setView(R.layout.sweat_summary_google_fit_dialog);
                    // The dialog must be shown before findViewById can find the views of its
                    // inflated layout.
                    final AlertDialog alertDialog = builder.show();
                    ((ImageView) alertDialog.findViewById(R.id.sweat_summary_heart)).setImageResource(R.drawable.google_fit_icon);
                    alertDialog.findViewById(R.id.allow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Allow runs the helper's runnable before closing the dialog; Deny
                            // only closes it, so nothing is read until the user accepts.
                            runnable.run();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.findViewById(R.id.deny).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        }
    }
}
