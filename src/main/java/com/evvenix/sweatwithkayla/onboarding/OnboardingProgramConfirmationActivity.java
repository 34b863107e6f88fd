/*
 * Reads the program from the intent and closes at once when there is none; otherwise it builds
 * ProgramConfirmationPresenter, which fills the screen through the ProgramConfirmationView methods
 * here. Starting points become text rows built in code. Tapping a row marks it and passes its
 * index to presenter.selectDifficulty. The start button hands off to confirmProgramStart unless a
 * start is already running, while setLoading and setErrorState lock and unlock the screen around
 * it. openProgram then moves the user to the dashboard.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.WeekRecommencementData;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.program.DifficultyLevel;
import com.evvenix.sweatwithkayla.program.ProgramModel;
import com.evvenix.sweatwithkayla.program.StartingPoint;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatCalloutView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a program before the user starts it: trainer, name, summary, workouts per week, and the
 * places it can be started at (difficulties or macrocycles). Start confirms through
 * ProgramConfirmationPresenter, which starts or switches the program on the server; then the user
 * goes on to the dashboard. Extras: "program" (a Parceler-wrapped Program), "from",
 * "from_onboarding", "difficulty_level", "weekRecommencementData", "dashboard_workout_attribution".
 */
public class OnboardingProgramConfirmationActivity extends SweatActivity implements ProgramConfirmationView {

    public static final String EXTRA_PROGRAM = "program";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_FROM_ONBOARDING = "from_onboarding";
    public static final String EXTRA_DIFFICULTY_LEVEL = "difficulty_level";
    public static final String EXTRA_POST_PREGNANCY_FOUNDATION_WEEK = "post_pregnancy_foundation_week";
    public static final String EXTRA_WEEK_RECOMMENCEMENT_DATA = "weekRecommencementData";
    public static final String EXTRA_WORKOUT_ATTRIBUTION = "dashboard_workout_attribution";
    /**
     * Passed as the source screen when a workout overview opens from here.
     */
    private static final String DASHBOARD_ITEM = "program_confirmation";

    @BindView(R.id.toolbar) NewToolBar toolbar;
    @BindView(R.id.foreground_image) AppCompatImageView trainerImage;
    @BindView(R.id.info_icon) AppCompatImageView infoButton;
    @BindView(R.id.bottom_button) SweatTextView bottomButton;
    @BindView(R.id.bottom_button_area) View bottomButtonArea;
    @BindView(R.id.trainer_name) TextView trainerNameView;
    @BindView(R.id.program_name) TextView programNameView;
    @BindView(R.id.content) TextView contentView;
    @BindView(R.id.list) LinearLayout list;
    @BindView(R.id.extra_content_for_build) SweatTextView extraContentView;
    @BindView(R.id.new_shimmer) ShimmerLayout newShimmer;
    @BindView(R.id.shimmer_container) View shimmerContainer;
    @BindView(R.id.confirming_progress) DropLoadingGauge confirmingProgress;
    @BindView(R.id.loading_progress) DropLoadingGauge loadingProgress;
    @BindView(R.id.program_callouts) SweatCalloutView programCallouts;
    @BindView(R.id.program_overview_title) SweatTextView programOverviewTitle;

    /**
     * Non-null once onCreate has passed its check.
     */
    private Program program;
    private ProgramConfirmationPresenter presenter;
    private boolean fromOnboarding;
    /**
     * Index into the list last given to setStartingPoints, written only by selectStartingPoint.
     */
    private int selectedStartingPoint;
    /**
     * Same order as the starting points, so a row's index is the starting point's index.
     */
    private final List<TextView> startingPointViews = new ArrayList<>();

    public static void start(Activity activity, Program program, String difficultyLevel, String from,
                             boolean fromOnboarding, boolean postPregnancyFoundationWeek) {
        activity.startActivity(new Intent(activity, OnboardingProgramConfirmationActivity.class)
                .putExtra(EXTRA_PROGRAM, Parcels.wrap(program))
                .putExtra(EXTRA_DIFFICULTY_LEVEL, difficultyLevel)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_FROM_ONBOARDING, fromOnboarding)
                .putExtra(EXTRA_POST_PREGNANCY_FOUNDATION_WEEK, postPregnancyFoundationWeek));
    }

    /**
     * Opened from a dashboard item: the item travels on to the workouts previewed from here.
     */
    public static void startWithAttribution(Activity activity, Program program, String from,
                                            DashboardWorkoutAttribution attribution) {
        // No difficulty level is put, so the presenter receives null for it, and fromOnboarding is
        // false.
        activity.startActivity(new Intent(activity, OnboardingProgramConfirmationActivity.class)
                .putExtra(EXTRA_PROGRAM, Parcels.wrap(program))
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_FROM_ONBOARDING, false)
                .putExtra(EXTRA_WORKOUT_ATTRIBUTION, attribution));
    }

    /**
     * A workout of the program was tapped: its overview opens.
     */
    public static void showWorkout(OnboardingProgramConfirmationActivity activity, WorkoutSummary workout) {
        // Null when the activity was opened through start, which puts no attribution.
        DashboardWorkoutAttribution attribution = activity.getIntent().getParcelableExtra(EXTRA_WORKOUT_ATTRIBUTION);
        WorkoutSummary.openWorkoutSummary(activity, workout, DASHBOARD_ITEM, attribution);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a program there is nothing to show, so the activity closes before any layout or
        // presenter is made.
        program = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PROGRAM));
        if (program == null) {
            finish();
            return;
        }
        setContentView(R.layout.onboarding_program_confirmation_activity);
        // Must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);

        fromOnboarding = getIntent().getBooleanExtra(EXTRA_FROM_ONBOARDING, false);
        toolbar.showBackButton();
        // The toolbar's back arrow goes through the activity's own back handling, so it behaves
        // the same as the system back button.
        toolbar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                OnboardingProgramConfirmationActivity.this.onBackPressed();
            }
        });

        Images.loadImage(program.getImage(), trainerImage);
        // The difficulty level may be null, for example when opened through startWithAttribution.
        presenter = new ProgramConfirmationPresenter(this, new ProgramModel(this), program,
                getIntent().getStringExtra(EXTRA_DIFFICULTY_LEVEL));
        String from = getIntent().getStringExtra(EXTRA_FROM);
        presenter.setFromLocation(from);
        WeekRecommencementData weekRecommencementData = getIntent().getParcelableExtra(EXTRA_WEEK_RECOMMENCEMENT_DATA);
        presenter.setWeekRecommencementData(weekRecommencementData);
        // Program details are filled first, and the starting points are loaded or chosen
        // afterwards.
        presenter.showProgramDetails();
        // A program with a choice of starting points lists them; a single-phase one starts at its
        // only phase.
        if (program.isDisplayAllMacrocycles() || !program.isSinglePhaseProgram()) {
            presenter.loadStartingPoints();
        } else {
            // Index 0 is chosen directly, with no rows built.
            presenter.selectDifficulty(0);
        }
        // The visit is logged once; a recreation that restores saved state does not log it again.
        if (savedInstanceState == null) {
            presenter.logProgramDetailsVisit(from);
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    // region ProgramConfirmationView

    @Override
    public boolean isOnboarding() {
        // True when opened from onboarding, when there is no current user, or when the user has no
        // program yet; only a user who already has a program, arriving from elsewhere, gets false.
        return fromOnboarding || GlobalUser.getCurrentUser() == null || GlobalUser.getCurrentUser().getProgram() == null;
    }

    @Override
    public void setWorkoutDetails(int workoutsPerWeek, int averageWorkoutDuration, String discipline) {
        // For example, discipline "Yoga", 4 workouts and 30 minutes give three lines: "Yoga", the
        // workouts-per-week text with 4, and the minutes-per-workout text with 30. An empty
        // discipline or a duration of 0 leaves that line out.
        StringBuilder details = new StringBuilder();
        if (!TextUtils.isEmpty(discipline)) {
            details.append(discipline).append('\n');
        }
        details.append(getString(R.string.workouts_per_week, String.valueOf(workoutsPerWeek)));
        if (averageWorkoutDuration > 0) {
            details.append('\n').append(getString(R.string.minutes_per_workout, String.valueOf(averageWorkoutDuration)));
        }
        extraContentView.setText(details);
        extraContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTrainerName() {
        trainerNameView.setText(program.getProgramTrainerName());
    }

    @Override
    public void setProgramName(String programName) {
        programNameView.setText(programName);
    }

    @Override
    public void setNewProgramTag(String tagText, boolean isNewProgram) {
        // The shimmer shows only for a new program that has tag text; otherwise the container is
        // removed from layout.
        if (isNewProgram && !TextUtils.isEmpty(tagText)) {
            newShimmer.startShimmerAnimation();
            shimmerContainer.setVisibility(View.VISIBLE);
        } else {
            shimmerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSummary(CharSequence summary) {
        contentView.setText(summary);
    }

    @Override
    public void setStartButtonText(int text) {
        bottomButton.setText(text);
    }

    @Override
    public boolean getStartButtonState() {
        // The presenter reads the state back from the button itself, so the view is the only place
        // it is kept.
        return bottomButton.isEnabled();
    }

    @Override
    public void setStartButtonState(boolean enabled) {
        bottomButton.setEnabled(enabled);
        // A disabled button is drawn at half opacity.
        bottomButton.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * The start button stays; a program the user may switch to needs the confirm button
     * reachable, so it is hidden only when switching is not possible and this is not onboarding.
     */
    @Override
    public void setSwitchVisible(boolean visible) {
        bottomButtonArea.setVisibility(visible || isOnboarding() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStartingPoints(int defaultStartingPoint, List<StartingPoint> startingPoints) {
        // Both the views and startingPointViews are cleared, so a second call replaces the rows
        // instead of adding to them.
        list.removeAllViews();
        startingPointViews.clear();
        programOverviewTitle.setText(R.string.program_confirmation_starting_point);
        for (int i = 0; i < startingPoints.size(); i++) {
            StartingPoint startingPoint = startingPoints.get(i);
            SweatTextView row = new SweatTextView(this);
            int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            row.setPadding(padding, padding, padding, padding);
            row.setText(startingPointLabel(startingPoint));
            final int index = i;
            // index is a final copy of i, so each row reports its own position.
            row.setOnClickListener(v -> selectStartingPoint(index));
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            startingPointViews.add(row);
        }
        // Clamps the default into range. A default of 5 with 3 points selects 2, and a negative
        // default selects 0. An empty list gives min(d, -1) then max(0, ...) = 0, so the presenter
        // is still told index 0.
        selectStartingPoint(Math.max(0, Math.min(defaultStartingPoint, startingPoints.size() - 1)));
    }

    private String startingPointLabel(StartingPoint startingPoint) {
        // Shows the macrocycle's name, unless the program does not display all macrocycles and the
        // level code is known, in which case the difficulty label is shown. startWeek is
        // zero-based, so 0 is shown as week 1.
        String name = startingPoint.getMacrocycle().getName();
        DifficultyLevel level = DifficultyLevel.fromCode(startingPoint.getMacrocycle().getDifficultyLevel());
        if (!program.isDisplayAllMacrocycles() && level != null) {
            name = getString(level.getLabel());
        }
        return getString(R.string.program_confirmation_starting_point_row, name, startingPoint.getStartWeek() + 1);
    }

    private void selectStartingPoint(int index) {
        // Only the chosen row is bold and selected. The same index then picks the difficulty in
        // the presenter.
        selectedStartingPoint = index;
        for (int i = 0; i < startingPointViews.size(); i++) {
            startingPointViews.get(i).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            startingPointViews.get(i).setSelected(i == index);
        }
        presenter.selectDifficulty(index);
    }

    @Override
    public void openProgram(String codeName, boolean isFromCreateProgram) {
        if (isFromCreateProgram) {
            // First program: the dashboard becomes the only screen.
            launchActivity(new Intent(this, NewTodayActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), true);
            finish();
        } else {
            // Other starts refresh the dashboard and return to it through SweatActivity's own
            // methods.
            updateDashboard();
            restartToDashboard();
        }
    }

    // endregion

    /**
     * While the program is being started nothing else can be tapped.
     */
    public void setLoading(boolean loading) {
        // INVISIBLE keeps the button's space, so the layout does not jump while the gauge shows.
        confirmingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        bottomButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        // Disabling the LinearLayout does not disable its children, so each row is also switched
        // off.
        list.setEnabled(!loading);
        for (TextView row : startingPointViews) {
            row.setEnabled(!loading);
        }
        infoButton.setEnabled(!loading);
    }

    /**
     * The start failed: the button comes back so the user can try again.
     */
    public void setErrorState(boolean errorShown) {
        // errorShown means a message was already displayed, so only the generic message is added
        // when none was.
        setLoading(false);
        if (!errorShown) {
            showErrorUnknownMessage();
        }
    }

    @OnClick(R.id.info_icon)
    void showInfo() {
        // The dialog receives the program shown on this screen.
        ProgramInformationDialog.popUp(getSupportFragmentManager(), program);
    }

    @OnClick(R.id.bottom_button)
    void confirmClicked() {
        // Ignores taps while a start is in progress, so a double tap cannot start the program
        // twice.
        if (presenter.isProgressing()) {
            return;
        }
        presenter.confirmProgramStart();
    }
}
