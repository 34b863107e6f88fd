/*
 * Final page. Pressing the button logs an analytics event and checks connectivity. It then runs a
 * chain of requests: first survey, second survey, then the subscription cancel, each started from
 * the previous one's success callback. Flags record which steps have succeeded, so a retry after
 * an error resumes at the failed step. While the chain runs the button is hidden, a spinner is
 * shown and the activity blocks back presses; any error restores the button.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;

public class AutoRenewOffSurveyPageConfirmCancellation extends AutoRenewOffSurveyPageBase {

    @BindView(R.id.next_step)
    TextView confirmationButton;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Each flag is set on success or when there is no answer to send; they live only in this
     * fragment, so a recreated fragment starts over.
     */
    private boolean surveyOneCompleted = false;
    private boolean surveyTwoCompleted = false;
    private boolean cancelSubscriptionCompleted = false;

    private void cancelSubscription() {
        showProgress(true);

        Subscription subscription = Subscription.get();
        if (subscription != null) {
            // The day count is days past expiry for an expired subscription and days left
            // otherwise, floored at 0. For example, an active subscription with 5 days left logs
            // 5.
            AppEvent event = new AppEvent.Builder("SWKAppEventNameConfirmCancellation")
                    .addField("SWKAppScreenPlatformType", subscription.getPlatform())
                    .addField("SWKAppScreenParameterType", this.getClass().getSimpleName())
                    .addField("SWKAppEventParameterDayCount", Math.max(subscription.isExpired() ? subscription.daysPastExpire() : subscription.daysLeftToExpire(), 0))
                    .addField("SWKAppEventParameterTrial", subscription.isTrial() ? "Yes" : "No")
                    .addField("SWKAppEventNameBillingRetry", subscription.hasBillingIssue() ? "Yes" : "No")
                    .addField("SWKAppEventParameterPeriod", subscription.getPeriod(getContext()))
                    .build();
            EventLogger.log(event);
        }

        final AutoRenewOffSurveyActivity parentActivity = getParentActivity();
        // When offline, no request is sent. The failure goes to processError with a listener that
        // hides the spinner, so the button returns once that listener runs.
        if (!NetworkUtils.isInternetConnected(parentActivity)) {
            parentActivity.processError(-1, null, dialogInterface -> showProgress(false));
        } else {
            sendSurveyOne();
        }
    }

    private void sendCancellation() {
        final AutoRenewOffSurveyActivity parentActivity = getParentActivity();
        // Once an earlier attempt has cancelled successfully, the request is skipped and the
        // activity is closed directly.
        if (!cancelSubscriptionCompleted) {
            Subscription subscription = Subscription.get();
            NetworkUtils.getRetrofit().create(Apis.UserPayments.class).cancelSubscription(subscription.getId())
                    .enqueue(new NetworkCallback<Void>(parentActivity) {
                        @Override
                        public void onResult(Void result) {
                            cancelSubscriptionCompleted = true;
                            parentActivity.cancellationComplete();
                        }

                        @Override
                        public void handleError(ApiError error) {
                            ApiLogicHandler.processError(error, parentActivity);
                            showProgress(false);
                        }

                        @Override
                        public void onSubscriptionExpired(int sessionId) {
                        }
                    });
        } else {
            parentActivity.cancellationComplete();
        }
    }

    private void sendSurveyOne() {
        final AutoRenewOffSurveyActivity parentActivity = getParentActivity();
        Object answer = parentActivity.getSurveyAnswer(AutoRenewOffSurveyActivity.SURVEY_HELP_US_IMPROVE);
        // A null answer, as when the question was skipped, counts as done without a request. An
        // answer already sent is not resent on retry.
        if (!surveyOneCompleted && answer != null) {
            NetworkCallback<Void> callback = new NetworkCallback<Void>(parentActivity) {
                @Override
                public void onResult(Void result) {
                    surveyOneCompleted = true;
                    sendSurveyTwo();
                }

                @Override
                public void handleError(ApiError error) {
                    ApiLogicHandler.processError(error, parentActivity);
                    showProgress(false);
                }

                @Override
                public void onSubscriptionExpired(int sessionId) {
                }
            };
            // Free-text answers use the custom-answer call. Any other answer is parsed from its
            // string form into a one-element id array; for example, Integer 3 becomes "3" and then
            // 3L.
            if (answer instanceof String) {
                NetworkUtils.getRetrofit().create(Apis.UserSurveys.class)
                        .postUserSurveyWithCustomAnswer(AutoRenewOffSurveyActivity.SURVEY_HELP_US_IMPROVE, (String)answer)
                        .enqueue(callback);
            } else {
                NetworkUtils.getRetrofit().create(Apis.UserSurveys.class)
                        .postUserSurvey(AutoRenewOffSurveyActivity.SURVEY_HELP_US_IMPROVE, new long[]{ Long.valueOf(answer.toString()) })
                        .enqueue(callback);
            }
        } else {
            surveyOneCompleted = true;
            sendSurveyTwo();
        }
    }

    /**
     * Same flow as sendSurveyOne for the second question, continuing to sendCancellation on
     * success or when there is nothing to send.
     */
    private void sendSurveyTwo() {
        final AutoRenewOffSurveyActivity parentActivity = getParentActivity();
        Object answer = parentActivity.getSurveyAnswer(AutoRenewOffSurveyActivity.SURVEY_WILL_YOU_COME_BACK);
        if (!surveyTwoCompleted && answer != null) {
            NetworkCallback<Void> callback = new NetworkCallback<Void>(parentActivity) {
                @Override
                public void onResult(Void result) {
                    surveyTwoCompleted = true;
                    sendCancellation();
                }

                @Override
                public void handleError(ApiError error) {
                    ApiLogicHandler.processError(error, parentActivity);
                    showProgress(false);
                }

                @Override
                public void onSubscriptionExpired(int sessionId) {
                }
            };
            if (answer instanceof String) {
                NetworkUtils.getRetrofit().create(Apis.UserSurveys.class)
                        .postUserSurveyWithCustomAnswer(AutoRenewOffSurveyActivity.SURVEY_WILL_YOU_COME_BACK, (String)answer)
                        .enqueue(callback);
            } else {
                NetworkUtils.getRetrofit().create(Apis.UserSurveys.class)
                        .postUserSurvey(AutoRenewOffSurveyActivity.SURVEY_WILL_YOU_COME_BACK, new long[]{ Long.valueOf(answer.toString()) })
                        .enqueue(callback);
            }
        } else {
            surveyTwoCompleted = true;
            sendCancellation();
        }
    }

    /**
     * Also sets the activity's cancelling flag, so back is blocked exactly while the spinner is
     * visible.
     */
    private void showProgress(boolean showProgress) {
        confirmationButton.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.INVISIBLE);
        getParentActivity().setIsCancelling(showProgress);
    }

    @Override
    public void nextStep() {
        super.nextStep();
        cancelSubscription();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.auto_renew_off_survey_confirm_cancellation, container, false);
        ButterKnife.bind(this, v);
        // Tints the indeterminate spinner white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        return v;
    }
}
