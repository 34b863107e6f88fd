/*
 * Shows an onboarding checklist survey for a program and reports the user's choices through sticky
 * EventBus events. The survey is fetched by id when the program is Build or post-pregnancy. It can
 * also be restored from saved state. populateChecklist then fills the list. Each tap flips an
 * option. Build programs encode the checked options as a decimal number and look it up in
 * recommender to post whether the beginner week fits. Post-pregnancy programs enable submit only
 * once every option is checked. Both post the checked option ids.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class OnboardingChecklistFragment extends Fragment {
    private static final String BUILD_SURVEY_ID = "build_onboarding_survey";
    private static final String POST_PREGNANCY_SURVEY_ID = "pwr_postpregnancy_onboarding_survey";

    @BindView(R.id.trainer_name)
    TextView trainerName;
    @BindView(R.id.program_name)
    TextView programName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.check_list)
    ListView checkList;
    @BindView(R.id.drop_loading_gauge)
    DropLoadingGauge loadingGauge;

    /**
     * Survey options in display order. Each option's isChecked flag, 0 or 1, is the selection
     * state that the adapter and the answer builders read.
     */
    private SurveyOption[] checklistQuestions;
    /**
     * Sum of 10^position over checked options. For example, options 0 and 2 checked gives 1 + 100
     * = 101.
     */
    private int buildSelection;
    private static final String CHECK_LIST = "check_list";
    private static final String BUILD_SELECTION = "build_selection";
    private static final String SURVEY_BODY = "survey_body";
    private String surveyBody;

    private Program program;

    //   Maps the checked options, encoded as one decimal digit per option (option n adds 10^n),
    //   to whether the beginner week is recommended. So it will look like this:
    //   {0:beginnerBuilding,1:beginnerBuilding,10:beginnerBuilding,11:normalBuilding,100:beginnerBuilding,ETC...
    SparseBooleanArray recommender = new SparseBooleanArray();

    /**
     * Fills recommender for up to three options: any single option or none maps to true (beginner
     * week), and any two or more map to false.
     */
    private void initWeekRecommendForBuild() {

        recommender.put(1, true);
        recommender.put(10, true);
        recommender.put(100, true);

        recommender.put(11, false);
        recommender.put(101, false);
        recommender.put(110, false);
        recommender.put(111, false);

        //No selection recommends the beginner week.
        recommender.put(0, true);
    }

    // The checklist of questions for selecting the program week.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_check_list_fragment, container, false);
        ButterKnife.bind(this, view);
        initWeekRecommendForBuild();
        // The program must be passed in the arguments under "program"; every later step branches
        // on its type.
        program = (Program) Parcels.unwrap(getArguments().getParcelable("program"));
        if (savedInstanceState == null) {
            getChecklistQuestions();
        } else {
            // Saved state holds the options only if they were loaded before. Otherwise they are
            // fetched again.
            Parcelable[] parcelables = savedInstanceState.getParcelableArray(CHECK_LIST);
            if (parcelables == null) {
                getChecklistQuestions();
            } else {
                checklistQuestions = ParcelableUtils.readParcelableArray(parcelables, SurveyOption.class);
                // buildSelection is restored with the options so the encoded number and the
                // checked flags keep matching.
                buildSelection = savedInstanceState.getInt(BUILD_SELECTION);
                surveyBody = savedInstanceState.getString(SURVEY_BODY);
                content.setText(surveyBody);
                // Rebuilding the list also re-posts the sticky results, so listeners see the
                // restored selection.
                populateChecklist();
            }
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Options are absent while a fetch is still pending, so only loaded options are saved.
        if (checklistQuestions != null) {
            outState.putParcelableArray(CHECK_LIST, ParcelableUtils.writeParcelableArray(checklistQuestions));
        }
        outState.putInt(BUILD_SELECTION, buildSelection);
        outState.putString(SURVEY_BODY, surveyBody);
        super.onSaveInstanceState(outState);
    }


    /**
     * Picks the survey id from the program type. Build and post-pregnancy programs each have their
     * own id. Any other program has no survey.
     */
    private void getChecklistQuestions() {
        loadingGauge.setVisibility(View.VISIBLE);
        final String surveyId;
        if (program.isBuild()) {
            surveyId = BUILD_SURVEY_ID;
        } else if (program.isMumWorkout()) {
            surveyId = POST_PREGNANCY_SURVEY_ID;
        } else {
            surveyId = "";
        }
        if (!TextUtils.isEmpty(surveyId)) {
            // The request runs asynchronously. The callback shows results on the fragment's views
            // and needs the host activity to be a SweatActivity.
            NetworkUtils.getRetrofit().create(Apis.UserSurveys.class).getUserSurvey(surveyId).enqueue(new NetworkCallback<Survey>((SweatActivity) getActivity()) {
                @Override
                public void onResult(Survey result) {
                    loadingGauge.setVisibility(View.GONE);
                    // The options are assigned before populateChecklist because the adapter and
                    // the event posts read them.
                    checklistQuestions = result.getSurvey_options();
                    populateChecklist();
                    surveyBody = result.getBody();
                    content.setText(surveyBody);
                }

                @Override
                public void handleError(ApiError error) {
                    // On error only the gauge is hidden: no options load and no submit event is
                    // posted.
                    loadingGauge.setVisibility(View.GONE);
                }

                @Override
                public void onSubscriptionExpired(int errorId) {

                }
            });
        } else {
            // With no survey to show, submit is enabled at once.
            loadingGauge.setVisibility(View.GONE);
            EventBus.getDefault().postSticky(new EnableSubmitButton(true));
        }
    }

    private void populateChecklist() {
        // Build programs post their results straight away, so even an untouched list (selection 0,
        // recommending the beginner week) can be submitted.
        if (program.isBuild()) {
            boolean weekToSelect = recommender.valueAt(recommender.indexOfKey(buildSelection));
            EventBus.getDefault().postSticky(new SubmitSurveyResult(BUILD_SURVEY_ID, getAnswers()));
            EventBus.getDefault().postSticky(new SubmitBuildResult(weekToSelect));
            EventBus.getDefault().postSticky(new EnableSubmitButton(true));
        } else if (program.isMumWorkout()) {
            // Post-pregnancy programs start with submit enabled only if every option is already
            // checked.
            checkIfAllQuestionsAnswered();
        }

        checkList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return checklistQuestions == null ? 0 : checklistQuestions.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Rows are reused when possible. The click listener is replaced on each call so it
                // always refers to the row's current position.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.onboarding_checklist_item, null);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1 - isChecked flips 1 to 0 and 0 to 1, and notifyDataSetChanged redraws
                        // every check mark.
                        checklistQuestions[position].isChecked = 1 - checklistQuestions[position].isChecked;
                        ((BaseAdapter) checkList.getAdapter()).notifyDataSetChanged();
                        if (program.isBuild()) {
                            //get the selected week
                            if (checklistQuestions[position].isChecked == 1) {
                                // Compound assignment narrows the double from Math.pow back to
                                // int. Checking option 1 while option 0 is set turns 1 into 11,
                                // which recommender maps to the normal week.
                                buildSelection += Math.pow(10, position);
                            } else {
                                buildSelection -= Math.pow(10, position);
                            }
                            boolean weekToSelect = recommender.valueAt(recommender.indexOfKey(buildSelection));

                            // Both sticky events are posted again after every tap, so subscribers
                            // always hold the latest answers and recommendation.
                            EventBus.getDefault().postSticky(new SubmitSurveyResult(BUILD_SURVEY_ID, getAnswers()));
                            EventBus.getDefault().postSticky(new SubmitBuildResult(weekToSelect));

                        } else if (program.isMumWorkout()) {
                            checkIfAllQuestionsAnswered();
                        }
                    }
                });
                View mark = convertView.findViewById(R.id.check_button);
                if (checklistQuestions[position].isChecked == 1) {
                    mark.setSelected(true);
                } else {
                    mark.setSelected(false);
                }
                TextView text = convertView.findViewById(R.id.check_list_item);
                text.setText(checklistQuestions[position].getBody());
                return convertView;
            }
        });
    }

    /**
     * Gathers the ids of checked options in list order; with nothing checked it returns an empty
     * array.
     */
    private long[] getAnswers() {
        List<Long> answersList = new ArrayList<>();
        for (SurveyOption surveyOption : checklistQuestions) {
            if (surveyOption.isChecked == 1) {
                answersList.add(surveyOption.getId());
            }
        }
        long[] answers = new long[answersList.size()];
        for (int i = 0; i < answersList.size(); i++) {
            answers[i] = answersList.get(i);
        }
        return answers;
    }

    /**
     * Sums the 0/1 flags, so the total equals the option count only when all are checked. An empty
     * option list also counts as complete.
     */
    private void checkIfAllQuestionsAnswered() {
        int ans = 0;
        for (SurveyOption surveyOption : checklistQuestions) {
            ans += surveyOption.isChecked;
        }
        if (ans == checklistQuestions.length) {
            EventBus.getDefault().postSticky(new EnableSubmitButton(true));
        } else {
            EventBus.getDefault().postSticky(new EnableSubmitButton(false));
        }
        // The post-pregnancy answers are posted whether or not submit is enabled.
        EventBus.getDefault().postSticky(new SubmitSurveyResult(POST_PREGNANCY_SURVEY_ID, getAnswers()));
    }

    @Override
    public void onStart() {
        super.onStart();
        trainerName.setText(program.getTrainerName());
        programName.setText(program.getName());
    }

    /**
     * Sticky event carrying whether the beginner week is recommended for a Build program.
     */
    public class SubmitBuildResult {
        public boolean beginnerWeek;

        public SubmitBuildResult(boolean beginnerWeek) {
            this.beginnerWeek = beginnerWeek;
        }
    }

    /**
     * Sticky event telling listeners whether the survey can be submitted.
     */
    public class EnableSubmitButton {
        public boolean buttonState;

        public EnableSubmitButton(boolean buttonState) {
            this.buttonState = buttonState;
        }
    }

    /**
     * Sticky event carrying a survey id and the ids of its checked options.
     */
    public class SubmitSurveyResult {
        public String surveyId;
        public long[] answers;

        public SubmitSurveyResult(String surveyId, long[] answers) {
            this.surveyId = surveyId;
            this.answers = answers;
        }
    }
}
