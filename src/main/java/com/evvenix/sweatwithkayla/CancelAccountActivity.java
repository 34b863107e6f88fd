/*
 * Runs the account-cancellation screen: tapping the cancel button reveals a reason survey driven
 * by SurveyHelper through the SurveyCallbacks inner class, which hands the chosen option back to
 * handleSurveySubmitted. That handler either sends the cancellation at once through doCancel or,
 * for the too-expensive reason with an android payment type, first opens DiscountActivity and
 * cancels once it returns in onActivityResult. The chosen id is kept in surveyAnswerId between
 * those two steps. On a successful request doCancel sets the shared Global user's current step to
 * cancel, saves it, logs analytics and turns the screen into a confirmation whose button restarts
 * at TodayActivity.
 */
package com.evvenix.sweatwithkayla;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.SurveyHelper;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.GoogleAnalytics;

public class CancelAccountActivity extends SweatActivity
{
    public static final String CANCELLATION_SURVEY_ID = "cancellation";
    /**
     * Survey option id for the too-expensive reason; with an android payment type it routes to the
     * discount offer instead of cancelling straight away.
     */
    private static final int CANCEL_SURVEY_TOO_EXPENSIVE_ID = 3;

    @BindView(R.id.cancel_heart) TextView heart;
    @BindView(R.id.cancel_miss) TextView miss;
    @BindView(R.id.cancel_txt) TextView txt;
    @BindView(R.id.cancel_button) TextView showSurveyButton;
    @BindView(R.id.cancel_survey_loading) View surveyLoadingView;
    @BindView(R.id.cancel_survey_title) TextView title;
    @BindView(R.id.select_survey_button) TextView selectSurveyOptionButton;
    @BindView(R.id.cancel_survey_list) ListView surveyListView;
    @BindView(R.id.cancel_survey_layout) View surveyLayout;
    @BindView(R.id.cancel_account_root) ViewGroup root;

    private SurveyHelper surveyHelper;
    /**
     * Id of the chosen survey option, stored before the discount screen opens so onActivityResult
     * can still send it once that screen returns.
     */
    private int surveyAnswerId;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId())
        {
            // The toolbar's up arrow closes this screen; every other item goes to the superclass.
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }

    @Override
    protected String getActivityName()
    {
        return "ViewedCancelAccount";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        // Request code 1 is the only one this screen starts, for the discount offer; the stored
        // answer is sent whatever resultCode comes back.
        if (requestCode == 1)
        {
            doCancel(surveyAnswerId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout; every view field is null until this call.
        ButterKnife.bind(this);

        // Set up the Toolbar
        Toolbar tb = (Toolbar)findViewById(R.id.cancel_app_bar);
        setSupportActionBar(tb);
        setTitle(getString(R.string.cancel_account));
        tb.setTitleTextColor(0xFFFFFFFF);

        // Setup the up button in Toolbar
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed by setSupportActionBar just above, so
        // it is not null here.
        ab.setDisplayHomeAsUpEnabled(true);

        heart.setTypeface(com.evvenix.sweatwithkayla.utils.FontUtils.getFontAwesome(this));
        miss.setTypeface(com.evvenix.sweatwithkayla.utils.FontUtils.getBebasNeueRegular(this));
        txt.setTypeface(com.evvenix.sweatwithkayla.utils.FontUtils.getOpenSansRegular(this));
        showSurveyButton.setTypeface(com.evvenix.sweatwithkayla.utils.FontUtils.getBebasNeueBold(this));
        selectSurveyOptionButton.setTypeface(com.evvenix.sweatwithkayla.utils.FontUtils.getBebasNeueBold(this));
    }

    @OnClick(R.id.cancel_button)
    void onCancelClicked()
    {
        // The helper is made on the first tap and reused afterwards, so later taps show the same
        // helper rather than building a new one.
        if (surveyHelper == null)
        {
            surveyHelper = new SurveyHelper(new SurveyCallbacks());
        }

        showSurveyButton.setVisibility(View.GONE);
        selectSurveyOptionButton.setVisibility(View.VISIBLE);

        AutoTransition transition = new AutoTransition();
        transition.addListener(new SurveyHelper.SurveyTransitionListener(surveyHelper));

        // beginDelayedTransition records the current layout first, so the visibility changes that
        // follow are animated; making them before this call would show the survey with no
        // animation.
        TransitionManager.beginDelayedTransition(root, transition);

        surveyLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the description's space in the layout while the survey
        // shows.
        txt.setVisibility(View.INVISIBLE);

        surveyHelper.show();
    }

    private void doCancel(int reason)
    {
        // The loading view takes the place of the survey title and list while the request runs;
        // the select button was already hidden by handleSurveySubmitted.
        surveyLoadingView.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        surveyListView.setVisibility(View.GONE);

        RequestFactory.cancelAccount(reason, new NetworkCallback(this)
        {
            @Override
            public void onSuccess(String response)
            {
                // Global state is updated and saved before the isFinishing check, so the
                // cancellation is recorded even when the screen is closing.
                if (Global.getUser() != null)
                {
                    Global.getUser().setCurrent_step("cancel");
                }
                Global.setUploadReceiptSuccess(false);
                Global.save(CancelAccountActivity.this);

                // Freemium and paid users are logged under different labels, in both Google
                // Analytics and Answers.
                if (Global.isFreemium())
                {
                    GoogleAnalytics.logEvent(CancelAccountActivity.this, "ANDROID_SIGNUP", "SUBSCRIPTION_CANCELLED", "Non Paywall - User cancelled account: ");
                    Answers.getInstance().logCustom(new CustomEvent("Non Paywall - User cancelled account"));
                }
                else
                {
                    GoogleAnalytics.logEvent(CancelAccountActivity.this, "ANDROID_SIGNUP", "SUBSCRIPTION_CANCELLED", "Paywall - User cancelled account: ");
                    Answers.getInstance().logCustom(new CustomEvent("Paywall - User cancelled account"));
                }

                // Views are touched only while the activity is alive; onFailure uses the same
                // guard before reporting an error.
                if (!isFinishing())
                {
                    surveyLoadingView.setVisibility(View.INVISIBLE);

                    // switch the header to an icon glyph
                    heart.setTypeface(FontUtils.getIcommon(CancelAccountActivity.this));
                    heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 92);
                    heart.setText("\uE66C");

                    miss.setText(getString(R.string.cancelled_account_after_3_months_header));
                    txt.setText(getString(R.string.cancelled_account_after_3_months_description));

                    // The survey button is reused as a return button; the new listener replaces
                    // the one bound to onCancelClicked, so the survey cannot be reopened from it.
                    showSurveyButton.setVisibility(View.VISIBLE);
                    showSurveyButton.setText(R.string.return_to_dashboard);
                    showSurveyButton.setEnabled(true);
                    showSurveyButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // NEW_TASK with CLEAR_TASK discards this screen and the rest of the
                            // back stack, so pressing back from TodayActivity cannot come back
                            // here.
                            startActivity(new Intent(CancelAccountActivity.this, TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    });

                    getSupportActionBar().setDisplayShowHomeEnabled(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                if (!isFinishing())
                {
                    getErrorMessage(errorCode, message);
                }
            }
        });
    }

    private void handleSurveySubmitted(SurveyOption answer)
    {
        selectSurveyOptionButton.setVisibility(View.GONE);

        // Example: option id 3 for a user whose payment type is "android" opens DiscountActivity
        // with request code 1; id 3 with any other or no payment type, or any other id, calls
        // doCancel at once.
        boolean tooExpensive = answer.getId() == CANCEL_SURVEY_TOO_EXPENSIVE_ID;
        User user = Global.getUser();
        boolean android = user != null && "android".equals(user.getPayment_type());
        // Saved before branching because the discount path cancels later from onActivityResult,
        // where the answer object is no longer at hand; the id is narrowed to int for the request.
        surveyAnswerId = (int) answer.getId();
        if (!isFinishing())
        {
            if (tooExpensive && android)
            {
                startActivityForResult(new Intent(CancelAccountActivity.this, DiscountActivity.class), 1);
            }
            else
            {
                doCancel((int) answer.getId());
            }
        }
    }

    /**
     * Gives SurveyHelper the cancellation survey id, the question text and this screen's views,
     * and routes the submitted answer back into the activity.
     */
    class SurveyCallbacks implements SurveyHelper.Callbacks
    {
        @Override
        public String getSurveyId()
        {
            return CANCELLATION_SURVEY_ID;
        }

        @Override
        public String getTargetType()
        {
            return "";
        }

        @Override
        public String getTargetId()
        {
            return "";
        }

        @Override
        public String getQuestion()
        {
            return getString(R.string.cancel_reason);
        }

        @Override
        public SweatActivity getActivity()
        {
            return CancelAccountActivity.this;
        }

        @Override
        public View getSelectOptionButton()
        {
            return selectSurveyOptionButton;
        }

        @Override
        public ListView getOptionsListView()
        {
            return surveyListView;
        }

        @Override
        public View getLoadingView()
        {
            return surveyLoadingView;
        }

        @Override
        public TextView getQuestionView()
        {
            return title;
        }

        @Override
        public boolean onSurveyRequestFailure(ApiError apiError)
        {
            return false;
        }

        /**
         * The helper does not post the cancellation survey; the answer is the option checked in
         * the list when the select button was tapped.
         */
        @Override
        public void onSurveySubmitted()
        {
            handleSurveySubmitted((SurveyOption) surveyListView.getItemAtPosition(surveyListView.getCheckedItemPosition()));
        }

        @Override
        public void onSurveySubmissionFailed()
        {

        }
    }
}
