/*
 * Shows the user's current program above a list of other trainer programs, and makes the list
 * tappable only after two network stages finish. updateUI works as a small state machine. While
 * otherPrograms is null it fetches the program list, while programOverviewOpener is null it
 * fetches the post-pregnancy surveys one at a time, and once both exist it installs the adapter.
 * Each successful fetch starts the next stage. Failures show a retry view whose button re-enters
 * updateUI at whichever stage is still missing. programListItems is filled by onCreate and the
 * program fetch, then handed to the adapter.
 */
package com.evvenix.sweatwithkayla.trainer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.dashboard.dialog.InformationPopup;
import com.evvenix.sweatwithkayla.databinding.ActivityProgramSelectionBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgramInformation;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.WeekRecommencementData;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramListAdapter;
import com.evvenix.sweatwithkayla.program.ProgramOverviewOpener;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.workout.activeworkout.VerticalMarginItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProgramSelectionActivity extends SweatActivity {

    public static final String POST_PREGNANCY_PROGRAM_WARNING_TAG = "post_pregnancy_program_warning_tag";

    private static final String ARG_PROGRAM = "program";

    /**
     * Requested in this order; the array length is the number of survey requests made before the
     * opener is built.
     */
    private final String[] postPregnancySurveyIds = new String[] {"post_pregnancy_caesarean", "post_pregnancy_pelvic_floor"};

    private ActivityProgramSelectionBinding binding;

    // programs
    private Program currentProgram;
    private ArrayList<Program> otherPrograms;
    /**
     * Kept across retries and never cleared, so surveys fetched before a failure are not requested
     * again.
     */
    private final ArrayList<Survey> surveys = new ArrayList<>();
    private ArrayList<OnboardingProgramListAdapter.OnboardingProgramListItem> programListItems;

    private ProgramOverviewOpener programOverviewOpener;

    private WeekRecommencementData weekRecommencementData;
    private String fromLocation;
    /**
     * Index of the next survey id to request; it only increases, so a retry resumes at the survey
     * that failed instead of starting over.
     */
    private int currentSurveyIndex;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityProgramSelectionBinding) setContentViewWithNavigationBarDatabinding(R.layout.activity_program_selection, new NavigationBar.Builder()
                .backButton(v -> onBackPressed())
                .title(R.string.tpo_programs)
                .build(this)
        );

        binding.programList.addItemDecoration(new VerticalMarginItemDecoration(0,0, getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_collapsed) + getResources().getDimensionPixelSize(R.dimen.dimen_4dp)));

        // Read before updateUI because both the fetch loop and the click handler compare against
        // this program's id.
        currentProgram = GlobalUser.getUser().getProgram();

        programListItems = new ArrayList<>();
        programListItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.HeaderItem(getString(R.string.tpo_programs), true));
        // The current program sits right after the header, ahead of every fetched program.
        programListItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.ProgramItem(currentProgram, true));

        // Both extras are read before updateUI, since fromLocation is passed to the
        // ProgramOverviewOpener built once the surveys load.
        weekRecommencementData = getIntent().getParcelableExtra("weekRecommencementData");
        this.fromLocation = getIntent().getStringExtra("from");

        updateUI();

    }


    private void updateUI() {
        if (otherPrograms == null) {
            showLoading(true);
            getOtherPrograms();
        } else if (programOverviewOpener == null) {
            showLoading(true);
            getPostPregnancySurveys();
        } else {
            showLoading(false);
            binding.programList.setAdapter(new OnboardingProgramListAdapter(programListItems, program -> {

                // Tapping the current program opens its information popup rather than a program
                // overview.
                if (program.getId() == currentProgram.getId()) {
                    showCurrentProgramInformation();
                } else {

                    if (programOverviewOpener != null) {
                        programOverviewOpener.openProgramOverview(this, program, true);
                    }
                }

            }));
        }
    }


    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Fragments attached before the surveys finish loading get no listener from the opener,
        // because it does not exist yet.
        if (programOverviewOpener != null) {
            programOverviewOpener.setUpListenerOnAttachFragment(fragment);
        }

    }

    private void showLoading(boolean show) {
        // INVISIBLE rather than GONE keeps the list's layout space while the spinner shows.
        binding.programList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        binding.progress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showCurrentProgramInformation() {
        InformationPopup.popup(getSupportFragmentManager(), currentProgram);
    }

    private void getOtherPrograms() {
        Apis.Trainers trainerApi = getRetrofit().create(Apis.Trainers.class);
        trainerApi.getTrainerProgramsList().enqueue(new NetworkCallback<List<Program>>(this) {
            @Override
            public void onResult(List<Program> data) {
                // Setting this before the surveys load means a later updateUI call does not
                // refetch the programs.
                otherPrograms = new ArrayList<>();

                // New programs are moved to the front before the current program is filtered out,
                // so the list order follows this sorted order.
                data = ProgramInformation.sortNewProgramsInFront(data);

                for (Program program : data) {
                    // The current program is already listed under the header, so it is skipped
                    // here to avoid showing it twice.
                    if (program.getId() != currentProgram.getId()) {
                        programListItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.ProgramItem(program));
                    }
                }
                // Goes straight to the survey stage instead of passing through updateUI, which
                // would only make the same call.
                getPostPregnancySurveys();


            }


            @Override
            public void handleError(ApiError error) {
                // Failures log the error message under the same event name that a successful load
                // logs with a null message.
                NewRelicHelper.logAccountProgramEvent("AccountProgram", error.getMessage());
                showRetry(true);
                showLoading(false);
            }
        });
    }

    private void getPostPregnancySurveys() {
        Apis.UserSurveys userPlanApi = getRetrofit().create(Apis.UserSurveys.class);
        // Requests the survey at currentSurveyIndex; with two ids this runs for index 0 and then
        // index 1.
        userPlanApi.getUserSurvey(postPregnancySurveyIds[currentSurveyIndex]).enqueue(new NetworkCallback<Survey>(this) {
            @Override
            public void onResult(Survey result) {
                surveys.add(result);
                // Example: after the first result the index becomes 1, which is below 2, so the
                // second survey is requested; after the second it becomes 2 and the opener is
                // built.
                currentSurveyIndex++;
                if (currentSurveyIndex < postPregnancySurveyIds.length) {

                    getPostPregnancySurveys();
                } else {
                    // Setting the opener moves updateUI to its final branch, which installs the
                    // adapter.
                    programOverviewOpener = new ProgramOverviewOpener(surveys, null, fromLocation, false, null);
                    updateUI();
                    NewRelicHelper.logAccountProgramEvent("AccountProgram", null);

                }
            }


            @Override
            public void handleError(ApiError error) {


                NewRelicHelper.logAccountProgramEvent("AccountProgram", error.getMessage());
                showRetry(true);
                // Hides the spinner so that only the retry view is visible in place of the list.
                showLoading(false);
            }
        });
    }

    private void showRetry(boolean show) {
        binding.programList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        binding.retry.getRoot().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // Retry hides the retry view and calls updateUI, which refetches the programs while
        // otherPrograms is null and the remaining surveys while the opener is null.
        binding.retry.retryButton.setOnClickListener(v->{
            showRetry(false);
            showLoading(true);
            updateUI();
        });
    }
}
