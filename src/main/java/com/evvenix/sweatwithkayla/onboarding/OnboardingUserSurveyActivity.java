/*
 * Steps the user through a list of surveys one page at a time in a pager that cannot be swiped,
 * and keeps each chosen option id in two places: an array indexed by page position and a map keyed
 * by survey code name. Each page's fragment reports a choice through onSelectionMade, which stores
 * it, may post it to the server, and moves to the next page. After the last page, the type extra
 * picks the next step: a program list, a program confirmation screen with a pregnancy flag, or a
 * view-model onboarding call that opens the today screen. Back moves one page back until the first
 * page.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.OnDemandWorkoutsTest;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyActivityBinding;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.entities.WeekRecommencementData;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.network.SweatCall;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class OnboardingUserSurveyActivity extends SweatActivity implements UserSurveyFragment.OnSelectionMadeListener {

    public static final int TYPE_HELP_SELECT_PROGRAM = 1;
    public static final int TYPE_POST_PREGNANCY_SURVEY = 2;
    public static final int TYPE_HELP_SELECT_WORKOUTS = 3;
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SURVEYS = "surveys";
    private static final String SURVEY_RESULTS = "survey_results";
    private int type;
    private ArrayList<Survey> surveys;
    /**
     * One slot per survey, created in onCreate, holding zero until that page is answered.
     */
    private long[] answerIds;
    /**
     * Each code name maps to a one-element array, and answering the same survey again overwrites
     * its entry.
     */
    private HashMap<String, long[]> surveyResults = new HashMap<>();
    private OnboardingUserSurveyActivityBinding binding;
    private NavigationBar navigationBar;

    /**
     * The type should be one of the TYPE constants, since onSelectionMade only acts after the last
     * page for those three values.
     */
    public static void launch(Context context, List<Survey> surveys, String from, int   type) {
        context.startActivity(new Intent(context, OnboardingUserSurveyActivity.class).putParcelableArrayListExtra(EXTRA_SURVEYS, ParcelableUtils.wrap(surveys)).putExtra("from", from).putExtra(EXTRA_TYPE, type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is closed instead of rebuilt, so answers held in fields are not
        // carried across recreation.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        navigationBar = new NavigationBar.Builder().backButton(view -> onBackPressed()).build(this);
        navigationBar.setFadeInOnScroll(true);

        binding = (OnboardingUserSurveyActivityBinding) setContentViewWithNavigationBarDatabinding(R.layout.onboarding_user_survey_activity, navigationBar);
        getWindow().setBackgroundDrawableResource(R.color.background_grey);

        // With no type extra, the flow behaves as the program-selection survey.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_HELP_SELECT_PROGRAM);

        surveys = ParcelableUtils.unWrap(this.getIntent().getParcelableArrayListExtra(EXTRA_SURVEYS));
        // With no surveys there would be no pages and no way to reach the final step, so the
        // activity ends at once.
        if (surveys == null || surveys.isEmpty()) {
            finish();
            return;
        }

        answerIds = new long[surveys.size()];

        showSurveys();
    }

    @Override
    public void onBackPressed() {
        // On the first page, back leaves the activity, and on any later page it animates to the
        // previous page.
        if (binding.surveyPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            binding.surveyPager.setCurrentItem(binding.surveyPager.getCurrentItem() - 1, true);
        }
    }

    private void showSurveys() {
        showLoading(false);
        binding.surveyPager.setAdapter(new SurveyAdapter(getSupportFragmentManager()));
        // With swiping off, only a selection or the back button changes the page.
        binding.surveyPager.setPagingEnabled(false);
    }

    @Override
    public void onSelectionMade(int position, Survey survey, int option) {
        if (survey.getCodeName().equals("where_will_you_be_working_out")) {
            // Where will you be working out?
            NewRelicHelper.addTimer("Onboarding", new NewRelicHelper.NewRelicTimer(true));
        }

        // The option index is the position in the survey's option array, and the stored value is
        // that option's id.
        answerIds[position] = survey.getSurveyOptions()[option].getId();
        surveyResults.put(survey.getCodeName(), new long[]{ answerIds[position] });

        // Because && binds tighter than ||, this posts when the test is active and the type is
        // program selection, or whenever the type is workout selection whatever the test state.
        if (OnDemandWorkoutsTest.getOnDemandWorkouts().isTestActive() && type == TYPE_HELP_SELECT_PROGRAM || type == TYPE_HELP_SELECT_WORKOUTS) {
            postSurveyAnswer(survey.getCodeName(), surveyResults.get(survey.getCodeName()));
        }

        // Example: with three surveys, answering position 2 gives 3, which is not below 3, so the
        // final branch runs.
        position += 1;
        if (position < surveys.size()) {
            binding.surveyPager.setCurrentItem(position, true);
        } else {
            // The recommencement data and the from value are only read here and forwarded
            // unchanged to the next screen.
            WeekRecommencementData weekRecommencementData = getIntent().getParcelableExtra("weekRecommencementData");
            String from = getIntent().getStringExtra("from");

            if (type == TYPE_HELP_SELECT_PROGRAM) {
                startActivity(new Intent(this, OnboardingProgramListActivity.class).putExtra("survey_answer_ids", answerIds).putExtra(SURVEY_RESULTS, surveyResults)
                        .putExtra("onboardingPath", "sweat_recommendations")
                        .putExtra("weekRecommencementData",weekRecommencementData)
                        .putExtra("from", from)
                );
            } else if (type == TYPE_POST_PREGNANCY_SURVEY) {
                boolean comeFromLostPregnancy = false;
                // Surveys with no recorded answer are skipped, and once any answered survey's
                // option code name is "yes", the flag stays true for the rest of the loop.
                for (Survey s : surveys) {
                    long[] surveyAnswers = surveyResults.get(s.getCodeName());
                    if (surveyAnswers != null) {
                        SurveyOption answer = s.getSurveyOptionForId(surveyAnswers[0]);
                        if (comeFromLostPregnancy || answer.getCodeName().equals("yes")) {
                            comeFromLostPregnancy = true;
                        } else {
                            continue;
                        }
                    }
                }
                // The program and the earlier survey results come from the launching intent, while
                // this screen adds its own results and the flag.
                startActivity(new Intent(this, OnboardingProgramConfirmationActivity.class)
                        .putExtra("program", (Parcelable) getIntent().getParcelableExtra("program"))
                        .putExtra("survey_results", getIntent().getSerializableExtra("survey_results"))
                        .putExtra("post_pregnancy_survey_results", surveyResults)
                        .putExtra("post_pregnancy_foundation_week", comeFromLostPregnancy)
                        .putExtra("from_onboarding", getIntent().getBooleanExtra("from_onboarding", true))
                        .putExtra("weekRecommencementData",weekRecommencementData)
                        .putExtra("from", from)
                );
            }
            else if (type == TYPE_HELP_SELECT_WORKOUTS) {
                PreOnboardingViewModel preOnboardingViewModel = new ViewModelProvider(this).get(PreOnboardingViewModel.class);
                // While loading, the pager is hidden behind the progress view; success opens the
                // today screen, and an error shows the pager again and passes the message to
                // processError.
                preOnboardingViewModel.programAgnosticOnboard().observe(this, plannerResult -> {
                    if(plannerResult.isLoading()){
                        showLoading(true);
                    }else if(plannerResult.isSuccess()){
                        NewTodayActivity.launch(this);
                    }else if(plannerResult.isError()){
                        showLoading(false);
                        processError(0,plannerResult.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Passes null for every callback, so the response is never read and the flow does not wait for
     * it.
     */
    private void postSurveyAnswer(String codeName, long[] answerIds) {
        new SweatCall<>(null, NetworkUtils.getRetrofit().create(Apis.UserSurveys.class)
            .postUserSurvey(codeName, answerIds), null
        ).makeCall(null);
    }

    /**
     * The pager and the progress view always take opposite visibility states.
     */
    private void showLoading(Boolean visible) {
        binding.surveyPager.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        binding.progress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    class SurveyAdapter extends FragmentStatePagerAdapter {

        SurveyAdapter(FragmentManager fm) {
            // Only the fragment on screen is moved to the resumed state, and the others stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Survey survey = surveys.get(position);
            // Each page gets its position, the page count and the wrapped survey as arguments, and
            // the selection listener is set on the new instance.
            Fragment f = new UserSurveyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("total_pages", getCount());
            bundle.putParcelable("survey", Parcels.wrap(survey));
            f.setArguments(bundle);
            ((UserSurveyFragment) f).setSelectionListener(OnboardingUserSurveyActivity.this);
            ((UserSurveyFragment) f).setScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> navigationBar.onScroll(scrollY));
            return f;
        }

        @Override
        public int getCount() {
            return surveys.size();
        }
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }
}
