/*
 * Shows one survey page in the auto-renew-off flow. It fetches a survey by the id passed in its
 * arguments, shows each option as a tappable row plus an optional free-text row, and records the
 * chosen answer when the user moves on. onCreate starts the request before any view exists, so
 * both the load callback and onCreateView call populateSurvey, and whichever runs with both the
 * survey and the list present builds the rows. currentSelectedIndex holds the selection;
 * setCurrentSelected updates it from row taps and from custom-answer focus, and it drives whether
 * nextStep is enabled. nextStep reads that index to store either the option id or the trimmed
 * custom text with the parent activity before advancing.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.ui.widget.SweatEditText;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

public class AutoRenewOffSurveyPageSurvey extends AutoRenewOffSurveyPageBase {
    /**
     * Argument key for the id that is used both to fetch the survey and to store its answer.
     */
    public static final String ARG_SURVEY_ID = "survey_id";

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.body)
    TextView body;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.retry)
    View retry;
    @BindView(R.id.focusable_item)
    View focusableView;
    @BindView(R.id.survey_questions)
    LinearLayout surveyQuestionsList;

    private String surveyId;
    private Survey survey;
    /**
     * Child position of the free-text row in surveyQuestionsList, or -1 while no such row has been
     * added; it equals the number of fixed options, so with three options it is 3.
     */
    private int customAnswerIndex = -1;
    private SweatEditText customAnswer;
    /**
     * Position of the selected row, -1 until the user picks one; nextStep compares it with
     * customAnswerIndex to choose which kind of answer to store.
     */
    private int currentSelectedIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            surveyId = args.getString(ARG_SURVEY_ID);
        }
        // The fetch starts here, before onCreateView, so the progress view may not be bound yet.
        loadSurvey();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_renew_off_survey_survey, container, false);
        ButterKnife.bind(this, view);
        // If the survey arrived earlier, for example when the view is recreated, the rows are
        // built from it now; otherwise the spinner stays up until the request's callback fills the
        // page.
        populateSurvey();
        if (survey == null) {
            progress.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void loadSurvey() {
        // Guarded because on the first call from onCreate the views are not bound yet.
        if (progress != null) progress.setVisibility(View.VISIBLE);
        // A survey that is already loaded is not fetched again; retry only reaches the network
        // after a failed load.
        if (survey == null) {
            NetworkUtils.getRetrofit()
                    .create(Apis.UserSurveys.class)
                    .getUserSurvey(surveyId)
                    .enqueue(new NetworkCallback<Survey>(getParentActivity()) {
                        @Override
                        public void onResult(Survey response) {
                            // On success the retry view is hidden, the rows are built and the step
                            // controls become visible.
                            showRetry(false);
                            survey = response;
                            populateSurvey();
                            nextStep.setVisibility(View.VISIBLE);
                            step.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void handleError(ApiError error) {
                            // On failure the step controls are hidden, leaving the retry view as
                            // the way forward.
                            showRetry(true);
                            nextStep.setVisibility(View.INVISIBLE);
                            step.setVisibility(View.INVISIBLE);
                            progress.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onSubscriptionExpired(int expiredPlanNamedId) {

                        }
                    });
        }
    }

    private void populateSurvey() {
        // Needs both the data and the bound list; it is called from onCreateView and from the load
        // callback, and whichever call comes second does the work.
        if (survey != null && surveyQuestionsList != null) {
            progress.setVisibility(View.GONE);

            title.setText(survey.getName());
            body.setText(survey.getBody());
            // Clearing first keeps a second call from duplicating rows.
            surveyQuestionsList.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            int i = 0;
            for (SurveyOption surveyOption : survey.getSurveyOptions()) {
                // Captured per row so each click listener selects its own position.
                final int index = i;
                TextView answerItem = (TextView) inflater.inflate(R.layout.settings_auto_renew_off_survey_answer_item, surveyQuestionsList, false);
                answerItem.setText(surveyOption.getBody());
                if (surveyId.equalsIgnoreCase("will_you_come_back")) {
                    // Answers of this survey are shown centred.
                    answerItem.setGravity(Gravity.CENTER);
                }
                answerItem.setOnClickListener(v -> setCurrentSelected(index));
                surveyQuestionsList.addView(answerItem);
                i++;
            }
            if (survey.isAllowCustomAnswer()) {
                View layout = inflater.inflate(R.layout.settings_auto_renew_off_survey_custom_answer_item, surveyQuestionsList, false);
                customAnswer = layout.findViewById(R.id.answer_text);
                customAnswer.setHint(getString(R.string.other) + ":");
                // When the text has more lines than maxLines and the field has focus, ancestors
                // are told not to intercept touches so a drag scrolls the text instead of the
                // page; on finger up, interception is allowed again and the event is consumed.
                customAnswer.setOnTouchListener((v, event) -> {
                    //If multiline enables then allow scroll within EditText
                    if (customAnswer.getLineCount() > customAnswer.getMaxLines() && customAnswer.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    return false;
                });
                // i now equals the option count, which is the child index the custom row gets when
                // it is added below.
                customAnswerIndex = i;
                // Focusing the text field counts as picking the custom row: the row is selected,
                // the page scrolls to the bottom after 200 ms, and the button state follows the
                // text.
                customAnswer.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        setCurrentSelected(customAnswerIndex);
                        scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 200);
                        updateNextStepButtonForCustomAnswer();
                    }
                });
                customAnswer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Re-evaluated on each edit so the button flips as soon as the trimmed
                        // text becomes empty or non-empty.
                        updateNextStepButtonForCustomAnswer();
                    }
                });
                surveyQuestionsList.addView(layout);
            }
        }
    }

    /**
     * Marks only the row at index as selected by comparing it with every child position, so with
     * rows 0 to 3 and index 2, only child 2 is selected.
     */
    private void setCurrentSelected(int index) {
        currentSelectedIndex = index;
        if (surveyQuestionsList != null) {
            for (int i = 0; i < surveyQuestionsList.getChildCount(); i++) {
                surveyQuestionsList.getChildAt(i).setSelected(i == index);
            }
        }

        // Picking a fixed option while typing moves focus to focusableView and hides the keyboard,
        // so the custom field loses focus.
        if (customAnswer != null && customAnswer.hasFocus() && index != customAnswerIndex) {
            focusableView.requestFocus();
            WindowHelper.hideKeyboard(getActivity(), customAnswer);
        }

        // The custom row needs non-blank text to enable the button, while a fixed option enables
        // it directly.
        if (currentSelectedIndex == customAnswerIndex) {
            updateNextStepButtonForCustomAnswer();
        } else {
            nextStep.setEnabled(currentSelectedIndex != -1);
        }
    }

    @OnClick(R.id.retry_button)
    public void retry() {
        // Hidden before reloading; the callback shows it again if the request fails.
        showRetry(false);
        loadSurvey();
    }

    private void showRetry(boolean show) {
        retry.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only acts while the custom row is selected: "  hi " trims to "hi" and enables the button,
     * while "   " trims to empty and disables it.
     */
    private void updateNextStepButtonForCustomAnswer() {
        if (currentSelectedIndex == customAnswerIndex) {
            String answer = customAnswer.getText().toString().trim();
            nextStep.setEnabled(!TextUtils.isEmpty(answer));
        }
    }

    @Override
    public void nextStep() {
        // Focus and the keyboard are cleared before the page changes.
        if (customAnswer != null && customAnswer.hasFocus()) {
            focusableView.requestFocus();
            WindowHelper.hideKeyboard(getActivity(), customAnswer);
        }
        AutoRenewOffSurveyActivity activity = getParentActivity();
        // For the custom row the trimmed text is stored; otherwise the id of the option at the
        // selected position is stored.
        if (currentSelectedIndex == customAnswerIndex) {
            activity.setSurveyAnswer(surveyId, customAnswer.getText().toString().trim());
        } else {
            SurveyOption surveyOption = survey.getSurveyOptions()[currentSelectedIndex];
            activity.setSurveyAnswer(surveyId, surveyOption.getId());
        }
        // The answer is recorded before the base class advances.
        super.nextStep();
    }
}
