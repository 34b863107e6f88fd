/*
 * Runs a one-question survey screen whose views, ids and question text come from a Callbacks host.
 * show() binds the views once, shows the loading view and fetches the survey, and the received
 * options go into a SurveyAdapter. While a transition reported through SurveyTransitionListener is
 * running, the adapter is built but held back, and it is attached when the transition ends. A
 * choice is submitted through the select button, or by tapping a row when the host supplies no
 * button, and the outcome is reported back to the host.
 */
package com.evvenix.sweatwithkayla.ui;

import android.content.Context;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * Loads a survey, shows its options in a list and submits the chosen answer.
 */
public class SurveyHelper {

    /**
     * When the survey id equals this value, onOptionSelected sends no request and reports success
     * to the host at once.
     */
    private static final String CANCELLATION_SURVEY_ID = "cancellation";
    private Callbacks callbacks;
    private SurveyAdapter adapter;

    private ListView listView;
    private View loadingView;
    private View selectButton;
    /**
     * Set by onTransitionStart and cleared by onTransitionEnd; while it is true, onSurveysReceived
     * leaves attaching the adapter to onTransitionEnd.
     */
    private boolean duringTransition = false;
    /**
     * Set by onSurveyDismissed and cleared by show(); a survey response that arrives while it is
     * set is dropped.
     */
    private boolean dismissed = false;

    /**
     * Only the start and end callbacks reach the helper; the other three do nothing.
     */
    public static class SurveyTransitionListener implements Transition.TransitionListener {

        private final SurveyHelper surveyHelper;

        public SurveyTransitionListener(SurveyHelper surveyHelper) {
            this.surveyHelper = surveyHelper;
            Objects.requireNonNull(surveyHelper, "surveyHelper");
        }

        @Override public void onTransitionStart(Transition transition) {
            surveyHelper.onTransitionStart();
        }

        @Override public void onTransitionEnd(Transition transition) {
            surveyHelper.onTransitionEnd();
        }

        @Override public void onTransitionPause(Transition transition) {}

        @Override public void onTransitionCancel(Transition transition) {}

        @Override public void onTransitionResume(Transition transition) {}
    }

    /**
     * getSelectOptionButton may return null, which switches the helper to tap-to-submit rows; the
     * boolean returned by onSurveyRequestFailure is not used here.
     */
    public interface Callbacks {

        SweatActivity getActivity();

        ListView getOptionsListView();

        View getSelectOptionButton();

        View getLoadingView();

        TextView getQuestionView();

        String getQuestion();

        String getTargetType();

        String getTargetId();

        String getSurveyId();

        void onSurveySubmitted();

        void onSurveySubmissionFailed();

        boolean onSurveyRequestFailure(ApiError apiError);
    }

    /**
     * Queries the activity, target type, target id and survey id right away, so the host must be
     * able to answer these during construction; a null throws NullPointerException with that
     * label. Views are looked up later, in show().
     */
    public SurveyHelper(Callbacks callbacks) {
        this.callbacks = callbacks;
        checkNotNull(callbacks.getActivity(), "activity");
        checkNotNull(callbacks.getTargetType(), "targetType");
        checkNotNull(callbacks.getTargetId(), "targetId");
        checkNotNull(callbacks.getSurveyId(), "surveyId");
    }

    private static void checkNotNull(Object object, String label) {
        Objects.requireNonNull(object, label);
    }

    /**
     * Returns null when no survey has loaded yet, or when no row is checked (the list reports -1).
     */
    private SurveyOption getSelectedOption() {
        if (adapter != null && listView != null) {
            int position = listView.getCheckedItemPosition();
            if (position > -1) {
                return adapter.getItem(position);
            }
        }
        return null;
    }

    /**
     * On error the host is told, and the loading view stays shown, because nothing here switches
     * back to the list. A success after dismissal is ignored.
     */
    private void getSurveyOptions() {
        Apis.UserSurveys userSurveys = NetworkUtils.getRetrofit().create(Apis.UserSurveys.class);
        Call<Survey> call = userSurveys.getUserSurvey(callbacks.getSurveyId());
        call.enqueue(new NetworkCallback<Survey>(callbacks.getActivity()) {
            @Override
            public void handleError(ApiError apiError) {
                callbacks.onSurveyRequestFailure(apiError);
            }

            @Override public void onResult(Survey survey) {
                if (survey != null && !dismissed) {
                    onSurveysReceived(Arrays.asList(survey.getSurveyOptions()));
                }
            }
        });
    }

    /**
     * Disabling the button and hiding the list first keeps a second submission from starting while
     * this one runs.
     */
    private void onOptionSelected(final SurveyOption option) {
        if (selectButton != null) {
            selectButton.setEnabled(false);
        }
        showProgress();

        String id = callbacks.getSurveyId();
        String targetType = callbacks.getTargetType();
        String targetId = callbacks.getTargetId();

        // Cancellation path: only the loading view is hidden, so the list stays gone, and the host
        // is told the answer was submitted.
        if (CANCELLATION_SURVEY_ID.equals(id)) {
            //cancellation
            loadingView.setVisibility(View.GONE);
            callbacks.onSurveySubmitted();
            return;
        }

        Apis.UserSurveys userSurveys = NetworkUtils.getRetrofit().create(Apis.UserSurveys.class);
        // The option id is sent as a string together with the survey id, target id and target
        // type.
        Call<Void> call = userSurveys.postUserSurveyAsForm(id, String.valueOf(option.getId()),
                targetId, targetType);
        call.enqueue(new NetworkCallback<Void>(callbacks.getActivity()) {
            @Override
            public void handleError(ApiError apiError) {
                // On failure, restore the button and the list so the user can try again; on
                // success the views stay in the loading state for the host to handle.
                if (selectButton != null) {
                    selectButton.setEnabled(true);
                }
                showSurveyOptions();
                callbacks.onSurveySubmissionFailed();
            }

            @Override public void onResult(Void aVoid) {
                callbacks.onSurveySubmitted();
            }
        });
    }

    private void onSelectClicked() {
        onOptionSelected(getSelectedOption());
    }

    private void onSurveysReceived(List<SurveyOption> surveyOptions) {
        // With a button, rows use the platform single-choice layout so they can be checked;
        // without one, layout_survey_row is used. ViewHolder reads android.R.id.text1 from
        // whichever row is inflated.
        adapter = new SurveyAdapter(surveyOptions) {
            @Override int getRowResource() {
                return selectButton == null ? R.layout.layout_survey_row
                        : android.R.layout.simple_list_item_single_choice;
            }
        };
        // If a transition is running, onTransitionEnd attaches the adapter instead.
        if (!duringTransition) {
            showSurveyOptions();
            listView.setAdapter(adapter);
        }
        // Installed even during a transition. With a button, each click enables it only when a row
        // is checked. Without one, the list is in CHOICE_MODE_NONE and a tap submits that row's
        // option immediately.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            boolean hasOptionSelected = listView.getCheckedItemPosition() != ListView.INVALID_POSITION;
            if (selectButton != null) {
                selectButton.setEnabled(hasOptionSelected);
            } else {
                // selectButton is only null for views that use R.layout.layout_survey_row
                onOptionSelected(adapter.getItem(position));
            }
        });
    }

    /**
     * If the survey has not arrived yet, adapter is null here and onSurveysReceived attaches it
     * later.
     */
    private void onTransitionEnd() {
        duringTransition = false;
        if (adapter != null) {
            showSurveyOptions();
            listView.setAdapter(adapter);
        }
    }

    private void onTransitionStart() {
        duringTransition = true;
    }

    /**
     * Called from show() only while listView is unset, so views are bound once. The list and
     * loading view are required and throw when null. A missing button turns off row checking.
     */
    private void setupViews() {
        TextView questionTextView = callbacks.getQuestionView();
        questionTextView.setTypeface(FontUtils.getOpenSansSemiBold(callbacks.getActivity()));
        questionTextView.setTextSize(14);
        questionTextView.setText(callbacks.getQuestion());

        listView = callbacks.getOptionsListView();
        checkNotNull(listView, "listview");
        loadingView = callbacks.getLoadingView();
        checkNotNull(loadingView, "loadingView");
        selectButton = callbacks.getSelectOptionButton();
        if (selectButton != null) {
            selectButton.setOnClickListener(view -> onSelectClicked());
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        }
    }

    /**
     * showProgress and showSurveyOptions switch between the list and the loading view, so only one
     * of them is visible at a time.
     */
    private void showProgress() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showSurveyOptions() {
        listView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Works even before show(), because the views may still be null. Detaching the adapter empties
     * the list.
     */
    public void onSurveyDismissed() {
        dismissed = true;
        if (listView != null) {
            listView.setAdapter(null);
            listView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called again after dismissal; each call clears the dismissed flag, disables the
     * button until a row is checked, and fetches the survey again.
     */
    public void show() {
        if (listView == null) {
            setupViews();
        }
        dismissed = false;
        showProgress();
        if (selectButton != null) {
            selectButton.setEnabled(false);
        }
        getSurveyOptions();
    }

    /**
     * Item ids are just positions, and subclasses choose the row layout through getRowResource.
     */
    static class SurveyAdapter extends BaseAdapter {

        LayoutInflater inflater;
        List<SurveyOption> options;

        SurveyAdapter(List<SurveyOption> options) {
            this.options = options;
            Objects.requireNonNull(options, "options is null");
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public SurveyOption getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Created on first use from the parent's context and then reused for every row.
         */
        LayoutInflater getLayoutInflater(Context context) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            return inflater;
        }

        int getRowResource() {
            return android.R.layout.simple_list_item_single_choice;
        }

        /**
         * A new row is inflated once and its ViewHolder is stored in the view tag. A recycled row
         * gets its holder from that tag and only has its text replaced.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = getLayoutInflater(parent.getContext())
                        .inflate(getRowResource(), parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String body = getItem(position).getBody();
            viewHolder.setText(body);

            return convertView;
        }

        /**
         * Finds text1 once per inflated row and applies the 14sp Montserrat font there, so binding
         * a row only sets the text.
         */
        static class ViewHolder {
            TextView textView;

            ViewHolder(View view) {
                textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setTextSize(14f);
                textView.setTypeface(FontUtils.getMontSerratSemiBold(view.getContext()));
            }

            void setText(String text) {
                textView.setText(text);
            }
        }
    }
}
