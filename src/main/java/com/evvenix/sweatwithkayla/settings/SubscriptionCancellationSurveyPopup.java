/*
 * Shows a cancellation survey as a bottom sheet with one tappable row per option. Tapping a row
 * posts that option's id to the user-surveys endpoint. On success it requests cancellation of the
 * current subscription and sends an analytics event. It then observes the subscriptions result
 * and, on any final status, dismisses itself and opens a confirmation popup chosen by where the
 * subscription came from. While requests are in flight the sheet cannot be closed and rows cannot
 * be tapped; either request failing restores both.
 */
package com.evvenix.sweatwithkayla.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysHelper;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.entities.SurveyOption;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.payment.subscription.SubscriptionViewModel;
import com.evvenix.sweatwithkayla.payment.subscription.SubscriptionViewModelFactory;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable;
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.BaseBottomSheet;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;

import org.parceler.Parcels;

public class SubscriptionCancellationSurveyPopup extends BaseBottomSheet {

    /**
     * Passed as the survey identifier to postUserSurvey when an option is chosen.
     */
    public static final String ACCOUNT_CANCELLATION_SURVEY_ID = "cancellation";

    /**
     * The survey is stored as a Parceler wrapper under this key, so it must be read back with
     * Parcels.unwrap.
     */
    private static final String ARG_SURVEY = "survey";

    /**
     * Assigned only in getContent and used after a successful cancellation to observe the
     * refreshed subscriptions.
     */
    private SubscriptionViewModel subscriptionViewModel;

    /**
     * Holds one row per option; showLoading walks its children, and checks for null because it can
     * run before getContent builds the rows.
     */
    private LinearLayout surveyOptionsContainer;

    /**
     * The survey must be non-null here, since its body is read directly for the subtitle.
     */
    public static void popup(Context context, FragmentManager fragmentManager, Survey survey) {
        SubscriptionCancellationSurveyPopup popup = new SubscriptionCancellationSurveyPopup();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SURVEY, Parcels.wrap(survey));
        args.putString("arg_bottom_sheet_title", context.getString(R.string.cancel_account_after_3_months_header));
        args.putString("arg_bottom_sheet_subtitle", survey.getBody());
        args.putString("arg_bottom_sheet_primary_button_text", context.getString(R.string.cancel_survey_button));
        popup.setArguments(args);
        popup.show(fragmentManager, null);
    }

    @Override
    public View getContent() {
        // Missing arguments or a survey that unwraps to null leave nothing to show, so the sheet
        // dismisses itself and returns no content.
        Survey survey = getArguments() != null ? Parcels.unwrap(getArguments().getParcelable(ARG_SURVEY)) : null;
        if (survey == null || getContext() == null) {
            dismissAllowingStateLoss();
            return null;
        }

        subscriptionViewModel = new ViewModelProvider(this, new SubscriptionViewModelFactory()).get(SubscriptionViewModel.class);

        surveyOptionsContainer = new LinearLayout(getContext());
        surveyOptionsContainer.setOrientation(LinearLayout.VERTICAL);
        surveyOptionsContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        surveyOptionsContainer.setPadding(padding, padding, padding, padding);

        final SurveyOption[] surveyOptions = survey.getSurveyOptions();
        // The row's background shape depends on its position. With three options the shapes are
        // TOP, MIDDLE and BOTTOM; with one option it is SINGULAR. An empty array adds no rows and
        // leaves only the padded container.
        for (int i = 0; i < surveyOptions.length; i++) {

            final SurveyOption option = surveyOptions[i];

            TableCell optionView = new TableCell(getContext());
            optionView.setLabel(option.getBody());
            optionView.showRightArrow(true);
            optionView.setSize(TableCell.Size.MEDIUM);
            TableCellBackgroundDrawable.BackgroundShape backgroundShape;
            if (i == 0) {
                backgroundShape = surveyOptions.length == 1 ?
                        TableCellBackgroundDrawable.BackgroundShape.SINGULAR
                        :
                        TableCellBackgroundDrawable.BackgroundShape.TOP;
            } else if (i == surveyOptions.length - 1) {
                backgroundShape = TableCellBackgroundDrawable.BackgroundShape.BOTTOM;
            } else {
                backgroundShape = TableCellBackgroundDrawable.BackgroundShape.MIDDLE;
            }
            optionView.setBackgroundShape(backgroundShape, ContextCompat.getColor(getContext(), R.color.background_grey));
            // Loading is shown before the request starts, which makes every row unclickable, so a
            // second tap cannot start a second cancellation.
            optionView.setOnClickListener(v -> {
                showLoading(true);
                cancelSubscription(option);
            });
            surveyOptionsContainer.addView(optionView);
        }

        return surveyOptionsContainer;
    }

    @Override
    public void onPrimaryButtonTap() {
        // The primary button only dismisses; cancellation happens only through choosing an option
        // row.
        dismissAllowingStateLoss();
    }

    @Override
    public void onTextLinkTap() {
        // Not used
    }

    private void cancelSubscription(SurveyOption surveyOption) {
        // Back press, outside touch and the close button are disabled for the whole chain. Only
        // the error handlers re-enable them; the success path ends by dismissing the sheet.
        setCloseable(false);
        // The chosen option is sent as a single-element id array.
        NetworkUtils.getRetrofit().create(Apis.UserSurveys.class)
                .postUserSurvey(ACCOUNT_CANCELLATION_SURVEY_ID, new long[]{surveyOption.getId()})
                .enqueue(new NetworkCallback<Void>((SweatActivity) getActivity()) {
                    @Override
                    public void handleError(ApiError error) {
                        // A failed survey post stops the chain, so the subscription is not
                        // cancelled and the user can pick again.
                        ApiLogicHandler.processError(error, (SweatActivity) getActivity());
                        showLoading(false);
                        setCloseable(true);
                    }

                    @Override
                    public void onResult(Void object) {
                        // The subscription is captured before the cancel request, so the analytics
                        // values and the choice of confirmation popup come from its state at this
                        // moment.
                        final Subscription subscription = Subscription.get();
                        // The cancel request is sent only while an activity is attached, because
                        // its callback is built with that activity cast to SweatActivity.
                        if (getActivity() != null) {
                            NetworkUtils.getRetrofit().create(Apis.UserPayments.class).cancelSubscription(subscription.getId())
                                    .enqueue(new NetworkCallback<Void>((SweatActivity) getActivity()) {
                                        @Override
                                        public void handleError(ApiError error) {
                                            // The activity is checked again because the sheet may
                                            // have been detached while the request ran.
                                            if (getActivity() != null) {
                                                ApiLogicHandler.processError(error, (SweatActivity) getActivity());
                                                showLoading(false);
                                                setCloseable(true);
                                            }
                                        }

                                        @Override
                                        public void onResult(Void object) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            // An expired subscription reports days past expiry;
                                            // otherwise it reports days left. The result is then
                                            // clamped at zero, so -3 becomes 0 and 12 stays 12.
                                            int daysRemaining = subscription.isExpired() ? subscription.daysPastExpire() :
                                                    subscription.daysLeftToExpire();
                                            daysRemaining = Math.max(daysRemaining, 0);
                                            EmarsysHelper.trackCancelSubscription(subscription.getPlatform(),
                                                    daysRemaining, subscription.isTrial(), subscription.hasBillingIssue(), subscription.getPeriod(getActivity()));
                                            // The observer is tied to the view lifecycle, so it
                                            // stops when the sheet's view is destroyed. Only
                                            // SUCCESS, EMPTY and ERROR act; any other status falls
                                            // through the switch and is ignored.
                                            subscriptionViewModel.getSubscriptions().observe(getViewLifecycleOwner(), result -> {
                                                switch (result.getStatus()) {
                                                    case SUCCESS:
                                                    case EMPTY:
                                                    case ERROR:
                                                        // The sheet is dismissed before the confirmation
                                                        // popup is shown on the activity's fragment manager.
                                                        dismissAllowingStateLoss();
                                                        if (getActivity() != null) {
                                                            // The Optus check comes first, so a subscription
                                                            // flagged as both Optus and Apple gets the Optus
                                                            // redirect popup.
                                                            if (subscription.isFromOptus()) {
                                                                SubscriptionCancellationConfirmedPopupHelper.popupForOptusRedirect(getActivity(), getActivity().getSupportFragmentManager());
                                                            } else if (subscription.isFromApple()) {
                                                                SubscriptionCancellationConfirmedPopupHelper.popupWithAppleMessaging(getActivity(), getActivity().getSupportFragmentManager());
                                                            } else {
                                                                SubscriptionCancellationConfirmedPopupHelper.popup(getActivity(), getActivity().getSupportFragmentManager());
                                                            }
                                                        }
                                                        break;
                                                }
                                            });

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Locks or unlocks back-press cancel, outside-touch cancel and the close button together; it
     * does nothing when no dialog exists yet.
     */
    private void setCloseable(boolean cancelable) {
        if (getDialog() != null) {
            getDialog().setCancelable(cancelable);
            getDialog().setCanceledOnTouchOutside(cancelable);
            setCloseButtonEnabled(cancelable);
        }
    }

    @Override
    public void showLoading(boolean shouldShowLoading) {
        // After the base loading state is applied, each option row's clickability is set to the
        // opposite of the loading flag.
        super.showLoading(shouldShowLoading);
        if (surveyOptionsContainer != null) {
            for (int i = 0; i < surveyOptionsContainer.getChildCount(); i++) {
                surveyOptionsContainer.getChildAt(i).setClickable(!shouldShowLoading);
            }
        }
    }
}
