/*
 * Takes the surveys from the intent and closes the screen at once if there are none; otherwise
 * each survey becomes a row of radio buttons in a RecyclerView. Each choice is stored in
 * surveyResults under the survey's code name as a one-element id array. onContinue checks again
 * that every survey has an answer and works out the foundation-week flag. It then passes the
 * incoming extras, together with the answers, on to the program confirmation screen. The adapter
 * reads surveys and surveyResults straight from the activity, so a row that is bound again shows
 * its chosen option.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.ParcelableUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The post-pregnancy questions asked before a post-pregnancy program is confirmed, all on one
 * page. Once every question is answered the answers go on to the program confirmation, together
 * with whether the user starts at the foundation week (any answer coded "yes").
 */
public class PostPregnancySurveyActivity extends SweatActivity {

    /**
     * Compared with the code name of each chosen option; one match among all the answers is enough
     * to set the foundation-week flag.
     */
    private static final String YES = "yes";

    private ArrayList<Survey> surveys;
    /**
     * Holds one entry per answered survey. A new answer to the same survey replaces the old one,
     * so the map's size is the number of answered surveys.
     */
    private final HashMap<String, long[]> surveyResults = new HashMap<>();
    private Button continueButton;

    /**
     * The bar whose title fades in as the questions scroll under it.
     */
    static NavigationBar getHeader(PostPregnancySurveyActivity activity) {
        return activity.getNavigationBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surveys = ParcelableUtils.unWrap(getIntent().getParcelableArrayListExtra("surveys"));
        // With no surveys there is nothing to ask, so the screen closes before any layout is set,
        // and the return stops the rest of onCreate from using the list.
        if (surveys == null || surveys.isEmpty()) {
            finish();
            return;
        }
        setContentViewWithNavigationBar(R.layout.post_pregnancy_survey_activity, new NavigationBar.Builder()
                .title(R.string.post_pregnancy_survey_title)
                .backButton(new OnboardingClickHandler(this, 2))
                .build(this));

        SurveyAdapter adapter = new SurveyAdapter(this);
        RecyclerView list = findViewById(R.id.post_pregnancy_survey_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        NestedScrollView scrollView = findViewById(R.id.post_pregnancy_survey_scroll);
        scrollView.setOnScrollChangeListener(new OnboardingProgramConfirmationListener(adapter));

        continueButton = findViewById(R.id.post_pregnancy_survey_continue);
        continueButton.setOnClickListener(v -> onContinue());
    }

    private void onAnswer(Survey survey, SurveyOption option) {
        surveyResults.put(survey.getCodeName(), new long[]{option.getId()});
        // The button is on only when every survey has an answer. For example, with three surveys,
        // answering two keeps it off and answering the third turns it on; changing an answer later
        // does not add an entry.
        continueButton.setEnabled(surveyResults.size() >= surveys.size());
    }

    private void onContinue() {
        boolean comeFromLostPregnancy = false;
        for (Survey survey : surveys) {
            long[] answers = surveyResults.get(survey.getCodeName());
            // If continue is tapped before every survey is answered, nothing is launched.
            if (answers == null) {
                return;
            }
            // Only the first id is read, because onAnswer always stores a one-element array.
            SurveyOption answer = survey.getSurveyOptionForId(answers[0]);
            if (answer != null && YES.equals(answer.getCodeName())) {
                comeFromLostPregnancy = true;
            }
        }
        // The program, the earlier survey results, the week recommencement data and the origin are
        // passed on unchanged, and from_onboarding is true when it is absent. This screen is not
        // finished here, so back returns to the questions.
        startActivity(new Intent(this, OnboardingProgramConfirmationActivity.class)
                .putExtra("program", (Parcelable) getIntent().getParcelableExtra("program"))
                .putExtra("survey_results", getIntent().getSerializableExtra("survey_results"))
                .putExtra("post_pregnancy_survey_results", surveyResults)
                .putExtra("post_pregnancy_foundation_week", comeFromLostPregnancy)
                .putExtra("from_onboarding", getIntent().getBooleanExtra("from_onboarding", true))
                .putExtra("weekRecommencementData", (Parcelable) getIntent().getParcelableExtra("weekRecommencementData"))
                .putExtra("from", getIntent().getStringExtra("from")));
    }

    /**
     * One question per row, its options as radio buttons.
     */
    static class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyHolder> {
        final PostPregnancySurveyActivity activity;

        SurveyAdapter(PostPregnancySurveyActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public SurveyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
            row.setPadding(0, padding, 0, 0);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SurveyHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull SurveyHolder holder, int position) {
            Survey survey = activity.surveys.get(position);
            holder.question.setText(survey.getName());
            // The listener is detached first, so clearing the buttons and checking the saved
            // option for a reused row do not call onAnswer for this survey or one bound earlier.
            holder.options.setOnCheckedChangeListener(null);
            holder.options.removeAllViews();
            long[] answer = activity.surveyResults.get(survey.getCodeName());
            SurveyOption[] options = survey.getSurveyOptions();
            for (int i = 0; options != null && i < options.length; i++) {
                RadioButton button = new RadioButton(holder.itemView.getContext());
                // Each button's id is its index plus one, so a checked id maps back to
                // options[checkedId - 1]. For example, the third option gets id 3 and reports
                // options[2]. Ids repeat from row to row, but each row has its own RadioGroup.
                button.setId(i + 1);
                button.setText(options[i].getBody());
                button.setChecked(answer != null && answer[0] == options[i].getId());
                holder.options.addView(button);
            }
            holder.options.setOnCheckedChangeListener((group, checkedId) -> {
                // Ids outside 1 to the option count, such as -1 when the group reports no
                // selection, are ignored.
                if (options != null && checkedId > 0 && checkedId <= options.length) {
                    activity.onAnswer(survey, options[checkedId - 1]);
                }
            });
        }

        @Override
        public int getItemCount() {
            return activity.surveys.size();
        }

        static class SurveyHolder extends RecyclerView.ViewHolder {
            final SweatTextView question;
            final RadioGroup options;

            /**
             * Each row shows the question above its options; both views are created here, in code.
             */
            SurveyHolder(LinearLayout row) {
                super(row);
                question = new SweatTextView(row.getContext());
                options = new RadioGroup(row.getContext());
                row.addView(question);
                row.addView(options);
            }
        }
    }
}
