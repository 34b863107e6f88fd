/*
 * Shows the programs a user can pick during onboarding. On creation it fetches the two
 * post-pregnancy surveys one after another, then loads programs. With the show-all extra it loads
 * the full list; otherwise it loads recommended and other programs for a trainer id or for survey
 * answer ids from the intent. The response becomes header and program rows in listItems, which go
 * to the adapter. Any failed request shows a retry view that restarts from the first survey.
 * Tapping a program opens the survey screen for the post-pregnancy program or the confirmation
 * screen for any other.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.databinding.OnboardingProgramListActivityBinding;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.RecommendedTrainerPrograms;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.WeekRecommencementData;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;
import com.evvenix.sweatwithkayla.workout.activeworkout.VerticalMarginItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class OnboardingProgramListActivity extends SweatActivity {

    /**
     * Intent extra keys that choose which program request runs: show-all takes precedence, then
     * trainer id, then survey answer ids.
     */
    public static final String EXTRA_SURVEY_ANSWER_IDS = "survey_answer_ids";
    public static final String EXTRA_TRAINER_ID = "trainer_id";
    public static final String EXTRA_SHOW_ALL = "show_all";
    public static final String EXTRA_SURVEY_RESULTS = "survey_results";

    private OnboardingProgramListActivityBinding binding;

    /**
     * Fetched in this order; currentSurveyIndex points into this array and surveys collects the
     * results in the same order.
     */
    private final String[] postPregnancySurveyIds = new String[]{"post_pregnancy_caesarean", "post_pregnancy_pelvic_floor"};
    private ArrayList<Survey> surveys = new ArrayList<>();
    private int currentSurveyIndex = 0;
    /**
     * Adapter rows built from the program response, with headers and programs in display order;
     * the adapter receives this list itself.
     */
    private final ArrayList<OnboardingProgramListAdapter.OnboardingProgramListItem> listItems = new ArrayList<>();
    private boolean showAll = false;
    /**
     * Analytics label sent once the list is shown; read from the onboardingPath extra, so it is
     * null when that extra is absent.
     */
    private String onBoardingPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (OnboardingProgramListActivityBinding) setContentViewWithNavigationBarDatabinding(R.layout.onboarding_program_list_activity, new NavigationBar.Builder()
                .backButton(v -> finish())
                .build(this));

        binding.programList.addItemDecoration(new VerticalMarginItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.navigation_bar_height_collapsed) + getResources().getDimensionPixelSize(R.dimen.dimen_36dp)));
        showAll = getIntent().getBooleanExtra(EXTRA_SHOW_ALL, false);
        onBoardingPath = getIntent().getStringExtra("onboardingPath");

        // Starts the chain with the index at zero: surveys first, then programs.
        surveys.clear();
        getPostPregnancySurveys();
    }

    /**
     * Requests the survey at currentSurveyIndex and, on success, calls itself for the next id, so
     * requests run strictly one at a time. With two ids, the second success raises the index to 2
     * and hands off to getTrainerPrograms. Does nothing when the index is already past the end.
     */
    private void getPostPregnancySurveys() {
        if (currentSurveyIndex < postPregnancySurveyIds.length) {
            showProgress();

            getRetrofit().create(Apis.UserSurveys.class).getUserSurvey(postPregnancySurveyIds[currentSurveyIndex]).enqueue(new NetworkCallback<Survey>(this) {
                @Override
                public void onResult(Survey result) {
                    surveys.add(result);
                    currentSurveyIndex++;
                    if (currentSurveyIndex < postPregnancySurveyIds.length) {
                        getPostPregnancySurveys();
                    } else {
                        getTrainerPrograms();
                    }
                }

                @Override
                public void handleError(ApiError error) {
                    // Surveys fetched before a failure stay in the list; the retry handler clears
                    // them and resets the index before refetching.
                    showRetry();
                }

                @Override
                public void onSubscriptionExpired(int type) {
                }
            });
        }
    }

    /**
     * Sends at most one program request: the full list when showAll is set, otherwise
     * recommendations keyed by trainer id if one was passed, else by survey answer ids. With
     * neither a trainer id nor non-empty answer ids, no request is sent.
     */
    private void getTrainerPrograms() {
        showProgress();
        if (showAll) {
            getRetrofit().create(Apis.Trainers.class).getTrainerProgramsList().enqueue(new NetworkCallback<List<Program>>(this) {
                @Override
                public void onResult(List<Program> result) {
                    // Full-list mode adds no headers, only one program row per returned program.
                    for (Program program : result) {
                        listItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.ProgramItem(program));
                    }
                    displayResults();
                }

                @Override
                public void handleError(ApiError error) {
                    NewRelicHelper.logOnBoardingEvent("Onboarding", null, error.getMessage());
                    showRetry();
                }

                @Override
                public void onSubscriptionExpired(int type) {
                }
            });
        } else {
            NetworkCallback<RecommendedTrainerPrograms> callback = new NetworkCallback<RecommendedTrainerPrograms>(this) {
                @Override
                public void onResult(RecommendedTrainerPrograms result) {
                    createItems(result);
                    displayResults();
                }

                @Override
                public void handleError(ApiError error) {
                    NewRelicHelper.logOnBoardingEvent("Onboarding", null, error.getMessage());
                    showRetry();
                }

                @Override
                public void onSubscriptionExpired(int type) {
                }
            };
            // -1 is the default when the extra is absent and means no trainer id was passed.
            long trainerId = getIntent().getLongExtra(EXTRA_TRAINER_ID, -1);
            if (trainerId != -1) {
                getRetrofit().create(Apis.Trainers.class).getRecommendedTrainerPrograms(trainerId).enqueue(callback);
            } else {
                long[] surveyAnswerIds = getIntent().getLongArrayExtra(EXTRA_SURVEY_ANSWER_IDS);
                if (surveyAnswerIds != null && surveyAnswerIds.length > 0) {
                    getRetrofit().create(Apis.Trainers.class).getRecommendedTrainerPrograms(surveyAnswerIds).enqueue(callback);
                }
            }
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    /**
     * Appends a suggestions header and its programs, then an other-programs header and its
     * programs, skipping any section whose list is null or empty. For example, 2 recommended and 0
     * other programs yield header, program, program. The navigation bar title is set only when
     * suggestions exist.
     */
    private void createItems(RecommendedTrainerPrograms trainerPrograms) {
        ArrayList<Program> programs = trainerPrograms.getRecommended();
        if (programs != null && !programs.isEmpty()) {
            if (getNavigationBar() != null) {
                getNavigationBar().showTitle(getString(R.string.program_suggestions));
            }
            listItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.HeaderItem(getString(R.string.program_suggestions)));
            for (Program program : programs) {
                listItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.ProgramItem(program));
            }
        }

        programs = trainerPrograms.getOther();
        if (programs != null && !programs.isEmpty()) {
            listItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.HeaderItem(getString(R.string.other_programs)));
            for (Program program : programs) {
                listItems.add(new OnboardingProgramListAdapter.OnboardingProgramListItem.ProgramItem(program));
            }
        }
    }

    /**
     * Each of the three view-state helpers makes exactly one of progress, retry and list visible.
     */
    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.retry.getRoot().setVisibility(View.INVISIBLE);
        binding.programList.setVisibility(View.INVISIBLE);
    }

    private void showRetry() {
        binding.retry.getRoot().setVisibility(View.VISIBLE);
        // The listener removes itself first so further taps do nothing until retry is shown again;
        // the restart refetches both surveys even if they had already loaded.
        binding.retry.retryButton.setOnClickListener(v -> {
            binding.retry.retryButton.setOnClickListener(null);
            surveys.clear();
            currentSurveyIndex = 0;
            getPostPregnancySurveys();
        });
        binding.progress.setVisibility(View.INVISIBLE);
        binding.programList.setVisibility(View.INVISIBLE);
    }

    private void showProgramList() {
        binding.programList.setVisibility(View.VISIBLE);
        binding.progress.setVisibility(View.INVISIBLE);
        binding.retry.getRoot().setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a new adapter over listItems on each call, then logs the onboarding event with the
     * path label.
     */
    private void displayResults() {
        showProgramList();

        OnboardingProgramListAdapter adapter = new OnboardingProgramListAdapter(listItems, program -> {
            // Extras are read when a program is tapped, not when the list is built.
            WeekRecommencementData weekRecommencementData = (WeekRecommencementData) getIntent().getParcelableExtra("weekRecommencementData");
            String from = getIntent().getStringExtra("from");
            // The post-pregnancy program goes to the survey screen with type 2 and the fetched
            // surveys; every other program goes straight to confirmation. Both forward the survey
            // results, week recommencement data and origin from this activity's intent.
            if ("trainer_post_pregnancy".equals(program.getCodeName())) {
                startActivity(new Intent(this, OnboardingUserSurveyActivity.class)
                        .putParcelableArrayListExtra("surveys", ParcelableUtils.wrap(surveys))
                        .putExtra("type", 2)
                        .putExtra("program", Parcels.wrap(program))
                        .putExtra(EXTRA_SURVEY_RESULTS, getIntent().getSerializableExtra(EXTRA_SURVEY_RESULTS))
                        .putExtra("weekRecommencementData", weekRecommencementData)
                        .putExtra("from", from));
            } else {
                startActivity(new Intent(this, OnboardingProgramConfirmationActivity.class)
                        .putExtra("program", Parcels.wrap(program))
                        .putExtra(EXTRA_SURVEY_RESULTS, getIntent().getSerializableExtra(EXTRA_SURVEY_RESULTS))
                        .putExtra("weekRecommencementData", weekRecommencementData)
                        .putExtra("from", from));
            }
        });
        binding.programList.setAdapter(adapter);
        NewRelicHelper.logOnBoardingEvent("Onboarding", onBoardingPath, null);
    }
}
