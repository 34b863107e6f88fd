/*
 * Shows one program's details and its workout list, and lets the user start that program. A launch
 * method packs the program info, message type, source and attribution into the intent. onCreate
 * unwraps them and fills the header, description, overview cells and hero image. It then calls
 * updateWorkouts, which first fetches the full program; for post-pregnancy programs it then
 * fetches surveys one at a time, and a second updateWorkouts call builds the list.
 * startOtherProgram picks among the survey screen, a warning bottom sheet and the confirmation
 * screen, and onAttachFragment wires the sheet's continue action by tag.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.adapters.CollectionWorkoutListAdapter;
import com.evvenix.sweatwithkayla.dashboard.dialog.InformationPopup;
import com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgramInformation;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramConfirmationActivity;
import com.evvenix.sweatwithkayla.onboarding.PostPregnancySurveyActivity;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.DefaultBottomSheet;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SimpleDividerItemDecoration;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class OtherProgramWorkoutsActivity extends SweatActivity {

    public final static String EXTRA_DASHBOARD = "dashboard";
    public final static String EXTRA_TRAINER_BIO = "trainer_bio";
    public final static String EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION = "dashboard_workout_attribution";
    private static final String EXTRA_FROM = "from";
    /**
     * Unwrapped from the intent in onCreate; read by the info button, the header, the overview
     * cells and the network request.
     */
    ProgramInformation programInformation;
    /**
     * Set in onCreate only when the unwrapped extra is a Program, then replaced by the full
     * program from the network, so startOtherProgram does nothing until one of these has happened.
     */
    Program otherProgram;
    /**
     * Starts as an empty string from the constructor, then is overwritten in onCreate by the
     * "from" extra, which is null when the intent lacks it.
     */
    String fromSource;

    private final static String EXTRA_PROGRAM_INFORMATION = "program_information";

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.loading_gauge)
    ProgressBar loadingGauge;

    @BindView(R.id.hero_image)
    AppCompatImageView heroImage;

    @BindView(R.id.header)
    Headline header;

    @BindView(R.id.program_description)
    SweatTextView description;

    @BindView(R.id.switch_program)
    SweatTextView switchProgram;

    @BindView(R.id.workouts_list_container)
    FrameLayout workoutsListContainer;

    @BindView(R.id.display_list)
    RecyclerView workoutsList;

    @BindView(R.id.workout_title)
    SweatTextView workoutTitle;

    @BindView(R.id.choose_any_workout)
    SweatTextView chooseAnyWorkout;

    @BindView(R.id.program_overview_title)
    SweatTextView programOverviewTitle;

    /**
     * At most three overview items are built in onCreate, so indices 0 to 2 always land on these
     * cells; cells beyond the item count keep their layout defaults.
     */
    @BindViews({R.id.table_cell1, R.id.table_cell2, R.id.table_cell3})
    List<TableCell> tableCells;

    DashboardWorkoutAttribution dashboardWorkoutAttribution;
    ArrayList<WorkoutSummary> workoutSummaries;

    /**
     * Fetched in this order by getPostPregnancySurveys, with currentSurveyIndex pointing at the
     * next id to request.
     */
    private final String[] postPregnancySurveyIds = new String[]{"post_pregnancy_caesarean", "post_pregnancy_pelvic_floor"};
    /**
     * Filled as each survey arrives and passed to the survey screen when a post-pregnancy program
     * is started.
     */
    ArrayList<Survey> surveys = new ArrayList<>();
    int currentSurveyIndex;

    /**
     * Passes an empty message type and wraps the dashboard item in a new attribution.
     */
    public static void launch(Context context, ProgramInformation programInformation, String dashboardItem, String fromSource) {
        launch(context, programInformation, "", fromSource, new DashboardWorkoutAttribution(dashboardItem));
    }

    public static void launch(Context context, ProgramInformation programInformation, String messageType, String dashboardItem, String fromSource) {
        launch(context, programInformation, messageType, fromSource, new DashboardWorkoutAttribution(dashboardItem));
    }

    /**
     * Passes an empty message type and uses the given attribution as is.
     */
    public static void launch(Context context, ProgramInformation programInformation, String from, DashboardWorkoutAttribution dashboardWorkoutAttribution) {
        launch(context, programInformation, "", from, dashboardWorkoutAttribution);
    }

    /**
     * Every overload ends here; a null context starts nothing, and a null attribution is replaced
     * by one whose item depends on whether the user is program agnostic. The program info goes
     * through Parcels.wrap, while the attribution is put directly as a parcelable.
     */
    public static void launch(Context context, ProgramInformation programInformation, String messageType, String from, DashboardWorkoutAttribution dashboardWorkoutAttribution) {
        if (context == null) return;

        if (dashboardWorkoutAttribution == null) {
            dashboardWorkoutAttribution = new DashboardWorkoutAttribution(GlobalUser.isProgramAgnostic() ? "sweat_programs" : "other_programs");
        }
        context.startActivity(new Intent(context, OtherProgramWorkoutsActivity.class)
                .putExtra(EXTRA_PROGRAM_INFORMATION, Parcels.wrap(programInformation))
                .putExtra("message_type", messageType)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION, dashboardWorkoutAttribution));
    }

    public OtherProgramWorkoutsActivity() {
        this.fromSource = "";
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The info button's lambda reads programInformation when tapped, so it sees the value
        // unwrapped a few lines below rather than the null it holds now.
        View.OnClickListener listener = v -> onBackPressed();
        setContentViewWithNavigationBar(R.layout.activity_other_program_workouts, new NavigationBar.Builder().backButton(listener, false).addIconButton(R.drawable.action_info_white_bg, view -> InformationPopup.popup(getSupportFragmentManager(), programInformation), NavigationBar.Position.RIGHT_BUTTON).build(this));

        // Must follow setting the content view, because the bound fields are looked up in that
        // layout.
        ButterKnife.bind(this);

        programInformation = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PROGRAM_INFORMATION));
        if (programInformation instanceof Program) {
            otherProgram = (Program) programInformation;
        }

        dashboardWorkoutAttribution = getIntent().getParcelableExtra(EXTRA_DASHBOARD_WORKOUT_ATTRIBUTION);
        header.setTitle(programInformation.getProgramName());
        // Builds a subtitle such as "with <trainer name>", with the "with" string lowercased.
        header.setDescription(String.format("%s %s", getString(R.string.with).toLowerCase(), programInformation.getProgramTrainerName()));
        header.showNewTag(programInformation.isNewProgramOrMacrocycle(), programInformation.getNewProgramOrMacrocycleTagText(this));

        getNavigationBar().showTitle(programInformation.getProgramName(), false);

        // Converts the short HTML body to plain text; toString drops any spans, and trim removes
        // surrounding whitespace left by block tags.
        String text = Html.fromHtml(programInformation.getProgramHtmlBodyShort()).toString().trim();
        description.setText(text);

        User user = GlobalUser.getUser();
        CommunityEvent event = GlobalCommunity.getCommunityEvent();
        // During a community event the member is taking part in, the switch link is hidden;
        // otherwise it shows for agnostic users or when this program's id differs from the user's
        // current one. The block at 189 can still hide it again.
        if (event != null && event.isMemberParticipating() && event.inProgress()) {
            switchProgram.setVisibility(View.GONE);
        } else {
            switchProgram.setVisibility(user.isProgramAgnostic() || programInformation.getProgramId() != user.getProgram().getId() ? View.VISIBLE : View.GONE);
        }

        boolean isCurrentProgram = false;
        // Skipped for agnostic users, so user.getProgram() is only read when the user has a
        // current program.
        if (!user.isProgramAgnostic() && programInformation.getProgramCodeName().equals(user.getProgram().getCodeName())) {
            isCurrentProgram = true;
        }

        // Agnostic users and users already on this program get no switch link; the workout title
        // gets a 24dp top margin to close the gap it leaves.
        if (user.isProgramAgnostic() || isCurrentProgram) {
            switchProgram.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) workoutTitle.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_24dp);

            // An agnostic user viewing a program gets a "start program" gradient button appended
            // at the end of the container in place of the choose-any-workout hint.
            if (!isCurrentProgram) {
                chooseAnyWorkout.setVisibility(View.GONE);

                LayoutGradientButtonBinding gradientBinding = LayoutGradientButtonBinding.inflate(LayoutInflater.from(this), container, false);
                container.addView(gradientBinding.getRoot());

                gradientBinding.setButtonText(getString(R.string.start_program));
                gradientBinding.button.setOnClickListener(view -> startOtherProgram());
            }
        } else {
            // A user on another program gets a sentence with a tappable phrase that starts this
            // program.
            String join = getString(R.string.other_programs_switch_program, programInformation.getProgramName());
            String startProgram = getString(R.string.other_programs_switch_program_mapping).toUpperCase();

            SpannableString applicationWithClickableApplyWebView = new SpannableString(join);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    startOtherProgram();
                }
            };

            // Both strings are compared in upper case so the phrase is found whatever its case.
            // For example, if the mapping is "Start Program", the search runs for "START PROGRAM",
            // and end is start plus its 13 characters. The joined string must contain the mapping
            // phrase for the span range to be valid.
            int start = join.toUpperCase().indexOf(startProgram);
            int end = start + startProgram.length();

            applicationWithClickableApplyWebView.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            switchProgram.setText(applicationWithClickableApplyWebView);
            // Without LinkMovementMethod the text view would not route taps to the ClickableSpan.
            switchProgram.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The discipline is always listed; workouts per week and average minutes are added only
        // when above zero, giving one to three items.
        ArrayList<String> overViewItems = new ArrayList<>();
        overViewItems.add(programInformation.getProgramDiscipline());

        if (programInformation.getProgramWorkoutsPerWeek() > 0)
            overViewItems.add(getResources().getString(R.string.workouts_per_week, String.valueOf(programInformation.getProgramWorkoutsPerWeek())));

        if (programInformation.getProgramAverageWorkoutDuration() > 0)
            overViewItems.add(getResources().getString(R.string.minutes_per_workout, String.valueOf(programInformation.getProgramAverageWorkoutDuration())));

        // Picks each cell's shape from its position so the cells read as one rounded group. Three
        // items give TOP, MIDDLE, BOTTOM; two give TOP, BOTTOM; a single item gets SINGULAR.
        for (int i = 0; i < overViewItems.size(); i++) {
            if (i == 0) {
                if (i == overViewItems.size() - 1) {
                    tableCells.get(i).setBackgroundShape(TableCellBackgroundDrawable.BackgroundShape.SINGULAR, ContextCompat.getColor(this, R.color.background_grey));
                } else {
                    tableCells.get(i).setBackgroundShape(TableCellBackgroundDrawable.BackgroundShape.TOP, ContextCompat.getColor(this, R.color.background_grey));
                }
            } else if (i == overViewItems.size() - 1) {
                tableCells.get(i).setBackgroundShape(TableCellBackgroundDrawable.BackgroundShape.BOTTOM, ContextCompat.getColor(this, R.color.background_grey));
            } else {
                tableCells.get(i).setBackgroundShape(TableCellBackgroundDrawable.BackgroundShape.MIDDLE, ContextCompat.getColor(this, R.color.background_grey));
            }
            tableCells.get(i).setLabel(overViewItems.get(i));
            tableCells.get(i).setClickable(false);
        }

        Images.loadImage(programInformation.getProgramCardImage(), heroImage, Images.TRANSPARENT_DEFAULT);

        // For the "macrocycle" message type, the acronym replaces the header title set earlier and
        // is used in the workout title; otherwise the program name is used.
        if ("macrocycle".equals(getIntent().getStringExtra("message_type"))) {
            header.setTitle(programInformation.getProgramAcronym());
            workoutTitle.setText(getString(R.string.try_new_workout_with_variable, programInformation.getProgramAcronym()));
        } else {
            workoutTitle.setText(getString(R.string.try_new_workout_with_variable, programInformation.getProgramName()));
        }

        fromSource = getIntent().getStringExtra(EXTRA_FROM);

        // workoutSummaries is still null here, so this call starts the fetch and shows the loading
        // gauge.
        updateWorkouts();
    }

    /**
     * Does nothing while otherProgram is null. A post-pregnancy target goes to the survey screen
     * with the collected surveys. A non-agnostic user whose current program is post-pregnancy gets
     * a warning sheet, whose continue tap is handled in onAttachFragment. Any other case opens the
     * confirmation screen.
     */
    private void startOtherProgram() {
        if (otherProgram != null) {
            if (otherProgram.isPostPregnancy()) {
                startActivity(new Intent(OtherProgramWorkoutsActivity.this, PostPregnancySurveyActivity.class)
                        .putParcelableArrayListExtra("surveys", ParcelableUtils.wrap(surveys))
                        .putExtra("program", Parcels.wrap(otherProgram))
                        .putExtra("from_onboarding", false)
                        .putExtra("from", fromSource));
            } else if (!GlobalUser.getUser().isProgramAgnostic() && GlobalUser.getUser().getProgram().isPostPregnancy()) {
                DefaultBottomSheet.popUp(getSupportFragmentManager(),
                        getString(R.string.post_pregnancy_program_warning_title),
                        getString(R.string.post_pregnancy_program_warning_details),
                        getString(R.string.post_pregnancy_program_warning_continue),
                        null, false,
                        null, "post_pregnancy_program_warning_tag");
            } else {
                startActivity(new Intent(OtherProgramWorkoutsActivity.this, OnboardingProgramConfirmationActivity.class)
                        .putExtra("program", Parcels.wrap(otherProgram))
                        .putExtra("weekly_group", Parcels.wrap(programInformation.getProgramProgramGroup()))
                        .putExtra("from_onboarding", false)
                        .putExtra("from", fromSource));
            }
        }
    }

    /**
     * No listener is passed when the warning sheet is shown, so it is attached here by tag.
     * Because this runs each time a fragment attaches, a sheet the fragment manager restores also
     * gets the listener.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if ("post_pregnancy_program_warning_tag".equals(fragment.getTag())) {
            DefaultBottomSheet popup = (DefaultBottomSheet) fragment;
            popup.setListener(new DefaultBottomSheet.BottomSheetListener() {
                @Override
                public void onPrimaryButtonTap(DialogFragment dialogFragment) {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // the activity's state has been saved.
                    if (dialogFragment != null)
                        dialogFragment.dismissAllowingStateLoss();

                    // Opens the confirmation screen with the same extras as the direct path in
                    // startOtherProgram.
                    startActivity(new Intent(OtherProgramWorkoutsActivity.this, OnboardingProgramConfirmationActivity.class)
                            .putExtra("program", Parcels.wrap(otherProgram))
                            .putExtra("weekly_group", Parcels.wrap(programInformation.getProgramProgramGroup()))
                            .putExtra("from_onboarding", false)
                            .putExtra("from", fromSource));
                }

                @Override
                public void onTextLinkTap(DialogFragment dialogFragment) {

                }

                @Override
                public void onDismiss() {

                }
            });
        }

    }

    /**
     * Works in two phases. While workoutSummaries is null, it fetches data and shows the gauge.
     * Once the network callbacks have filled it, a later call shows the list with a divider and an
     * adapter.
     */
    private void updateWorkouts() {
        if (workoutSummaries == null) {
            getWorkouts();
            showLoading(true);
            return;
        } else {
            if (otherProgram != null) {
                chooseAnyWorkout.setText(getString(R.string.other_programs_choose_workout));
            }
            showLoading(false);
            workoutsList.addItemDecoration(new SimpleDividerItemDecoration(this));
            workoutsList.setAdapter(new CollectionWorkoutListAdapter(workoutSummaries, CollectionWorkoutListAdapter.WorkoutType.OTHER_PROGRAM_WORKOUT, item -> {
                // A rest item's id is recorded globally before the workout summary opens.
                if ("rest".equals(item.getSubCategoryType()))
                    GlobalWorkout.setRestId(item.getId());

                // The attribution comes from the intent extra that every launch overload sets.
                WorkoutSummary.openWorkoutSummary(this, item, dashboardWorkoutAttribution.getDashboardItem(), dashboardWorkoutAttribution);
            }));

            NestedHorizontalListOptimiser.smoothScrolling(workoutsList);
        }
    }


    /**
     * When hidden, the gauge is set to INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private void showLoading(boolean show) {
        workoutsList.setVisibility(show ? View.GONE : View.VISIBLE);
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Requests the full program by id with the other two parameters null. On error the gauge is
     * hidden and no adapter is set.
     */
    private void getWorkouts() {
        getRetrofit().create(Apis.UserWorkoutProgram.class).getFullProgramInformation(programInformation.getProgramId(), null, null)
                .enqueue(new NetworkCallback<Program>(this) {
                    @Override
                    public void handleError(ApiError error) {
                        showLoading(false);
                    }

                    @Override
                    public void onResult(Program result) {
                        // Replacing otherProgram with the full result lets startOtherProgram work
                        // even when the intent extra was not a Program.
                        otherProgram = result;
                        workoutSummaries = result.getWorkoutContents();
                        if (otherProgram.isPostPregnancy()) {
                            getPostPregnancySurveys();
                        } else {
                            updateWorkouts();
                        }
                    }
                });
    }

    /**
     * Fetches surveys one after another, each success starting the next. With two ids, index 0
     * requests the first, index 1 the second, and index 2 ends the chain by calling
     * updateWorkouts.
     */
    private void getPostPregnancySurveys() {
        getRetrofit().create(Apis.UserSurveys.class)
                .getUserSurvey(postPregnancySurveyIds[currentSurveyIndex])
                .enqueue(new NetworkCallback<Survey>(this) {
                    @Override
                    public void onResult(Survey survey) {
                        surveys.add(survey);

                        currentSurveyIndex++;
                        if (currentSurveyIndex < postPregnancySurveyIds.length) {
                            getPostPregnancySurveys();
                        } else {
                            updateWorkouts();
                        }
                    }

                    @Override
                    public void handleError(ApiError error) {
                        // An error ends the chain here, so updateWorkouts is not called and the
                        // list gets no adapter.
                        showLoading(false);
                    }
                });
    }

}
