/*
 * Runs a subscription paywall: it connects the shared SubscriptionCenter, loads plans if none are
 * cached, asks the backend whether a promotion applies, and uses the answer to choose the product
 * ids for the two plan buttons. Before the plans are shown, existing purchases are checked, and
 * the first one that can be re-uploaded is sent to the server instead. After a purchase succeeds,
 * the receipt is uploaded the same way, and a successful upload stores the returned subscriptions
 * and opens onboarding in a new task. Each async callback returns early once the host activity is
 * gone or finishing. The failed step, either plan loading or receipt upload, decides what the
 * retry button does.
 */
package com.evvenix.sweatwithkayla.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatApplication;
import com.evvenix.sweatwithkayla.WebViewActivity;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.analytics.EmarsysTracking;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.Promotion;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.AppsFlyerTracking;
import com.evvenix.sweatwithkayla.utils.FacebookTracking;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.SubscriptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the parent PaymentActivity's PurchaseRestorer, so the activity can re-run the receipt
 * check; it is registered only after the plans are rendered and unregistered in onPause.
 */
public class PaymentFragment extends BaseFragment implements EventNames, PaymentActivity.PurchaseRestorer {

    /**
     * Static, so the id chosen here when the class loads, and any later reassignment in
     * checkPromoAndReceipt, is shared by every instance in the process.
     */
    private static String LEFT_PLAN = Global.is14DayTrial()
            ? "com.sweat.iap.month.14_day_trial"
            : "com.evvenix.iap.seven_day_trial.v1";
    /**
     * Both promotion branches in checkPromoAndReceipt assign this same id, so it only changes
     * here.
     */
    private static String RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
    private PaymentActivity parentPaymentActivity;
    /**
     * Set only when loading plans fails; retry() reads it to choose between reloading plans and
     * re-uploading the stored purchase.
     */
    private boolean failToLoadPlans = false;
    /**
     * Trial flag captured in onCreate and compared again in onResume to detect a change while the
     * screen was away.
     */
    private boolean isThirtyDayTrial = false;

    // Plans
    private GooglePlan leftPlan;
    private GooglePlan rightPlan;
    /**
     * First plan whose id matches the seven-day trial id; it is passed to the yearly button
     * together with the right plan, and it can be the same object as leftPlan.
     */
    private GooglePlan basePlan;
    /**
     * Plan bought by doTransaction; initPlan sets it to leftPlan and the plan button handlers
     * overwrite it.
     */
    private GooglePlan selectPlan;
    /**
     * Last purchase handed to uploadReceipt, which lets retry() upload it again; it may be null.
     */
    private Purchase purchase;

    @BindView(R.id.loading)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.trial_end)
    TextView trialEnd;
    @BindView(R.id.get_fitter_cta)
    View getFitterCta;
    @BindView(R.id.workout_cta)
    View workoutCta;
    @BindView(R.id.be_guided_cta)
    View beGuidedCta;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.plan_button)
    PlanButton planButton;
    @BindView(R.id.yearly_button)
    YearlyButton yearlyButton;
    @BindView(R.id.retry_area)
    View retryArea;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null when the host is not a PaymentActivity, and every restorer call is skipped in
        // that case.
        if (context instanceof PaymentActivity) {
            parentPaymentActivity = ((PaymentActivity) context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isThirtyDayTrial = Global.isThirtyDayFreeTrial();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, v);

        // On screens that are not ultra-long, the top margin of three views is shrunk to the 8dp
        // dimension so the content fits.
        if (!SweatApplication.IS_ULTRA_LONG_SCREEN) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);

            ViewGroup.MarginLayoutParams fitterParams = (ViewGroup.MarginLayoutParams) getFitterCta.getLayoutParams();
            fitterParams.topMargin = padding;
            getFitterCta.setLayoutParams(fitterParams);

            ViewGroup.MarginLayoutParams beGuideParams = (ViewGroup.MarginLayoutParams) beGuidedCta.getLayoutParams();
            beGuideParams.topMargin = padding;
            beGuidedCta.setLayoutParams(beGuideParams);

            ViewGroup.MarginLayoutParams yearlyParams = (ViewGroup.MarginLayoutParams) yearlyButton.getLayoutParams();
            yearlyParams.topMargin = padding;
            yearlyButton.setLayoutParams(yearlyParams);
        }

        // Starts the billing and plan flow as soon as the view exists; the loading gauge hides the
        // plan buttons until it finishes.
        initiateNormal();

        policy.setPolicyCallback(new PolicyView.PolicyCallback() {
            @Override
            public void showBillingTerms() {
                WebViewActivity.showWebPage(getActivity(), getString(R.string.billing_terms_url, LocaleUtils.getLocaleForBackend(getContext())));
            }

            @Override
            public void showTermsOfService() {
                WebViewActivity.showWebPage(getActivity(), getString(R.string.terms_of_service_url, LocaleUtils.getLocaleForBackend(getContext())));
            }

            @Override
            public void showPrivacyPolicy() {
                WebViewActivity.showWebPage(getActivity(), getString(R.string.privacy_policy_url, LocaleUtils.getLocaleForBackend(getContext())));
            }
        });

        if(savedInstanceState == null) {
            // logged only on first creation, not when restored
            EventLogger.log(new AppEvent.Builder("SWKAppEventNameAddedDetails")
                    .addField("SWKAppEventParameterSignupType", Global.getUser().getSignUpType())
                    .addField("SWKAppEventParameterAdId", Global.getAdId())
                    .addField("SWKAppEventParameterVendorId", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID))
                    .addField("SWKAppEventParameterABTestGroup", Global.getTrialPeriodValue())
                    .build());
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the trial flag changed while the screen was paused, a fresh PaymentActivity is
        // started and this one finished, so the plan ids are chosen again from scratch.
        if (isThirtyDayTrial != Global.isThirtyDayFreeTrial()) {
            startActivity(new Intent(getActivity(), PaymentActivity.class));
            getActivity().finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(parentPaymentActivity != null) {
            // Unregistering keeps the parent from triggering a receipt check while paused; only
            // renderNormalUI registers again.
            parentPaymentActivity.setPurchaseRestorer(null, null);
        }
    }

    private void initiateNormal() {
        // With no cached plans, they are loaded after connecting; otherwise only the connection is
        // made before continuing with the same promotion and receipt check.
        if(SubscriptionCenter.getInstance().getPlans().isEmpty()) {
            showLoadingGauge(true);
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    SubscriptionCenter.getInstance().loadPlans(new SubscriptionCenter.LoadPlanCallback() {
                        @Override
                        public void onPlanLoaded() {
                            // The fragment may already be gone when the callback arrives, so no UI
                            // or activity call is made then.
                            if(getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if(SubscriptionCenter.getInstance().getPlans().isEmpty()) {
                                // Loading succeeded but returned no plans, so there is nothing to
                                // show and the screen closes.
                                getActivity().finish();
                            } else {
                                checkPromoAndReceipt();
                            }
                        }

                        @Override
                        public void onFail() {
                            // A failed plan load shows the retry area, and the flag makes retry()
                            // run initiateNormal again.
                            showLoadingGauge(false);
                            failToLoadPlans = true;
                            showRetry(true);
                        }
                    });
                }

                @Override
                public void onFail() {
                    if(getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // A failed billing connection gives up on this screen: the helper is launched
                    // and the activity finishes.
                    PaymentConstants.launchGooglePlay(getActivity());
                    getActivity().finish();
                }
            });
        } else {
            showLoadingGauge(true);
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    showLoadingGauge(false);
                    checkPromoAndReceipt();
                }

                @Override
                public void onFail() {
                    if(getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    PaymentConstants.launchGooglePlay(getActivity());
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void restorePurchase() {
        // Skips the promotion lookup, so the plan ids stay as last chosen and only the purchases
        // are checked again.
        checkReceipt();
    }

    /**
     * Chooses the product ids from the backend promotion flag and then always goes on to
     * checkReceipt.
     */
    private void checkPromoAndReceipt() {
        showLoadingGauge(true);
        NetworkUtils.getRetrofit().create(Apis.ABTests.class)
                .getPromotion()
                .enqueue(new NetworkCallback<Promotion>(getSweatActivity()) {
                    @Override
                    public void onResult(Promotion data) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The thirty-day flag is checked first, so it wins when both trial flags
                        // are true; with a promotion and only the 14-day flag set, LEFT_PLAN
                        // becomes the 14-day id with the 30discount suffix.
                        if (data.hasPromotion()) {
                            if (Global.isThirtyDayFreeTrial()) {
                                LEFT_PLAN = "com.evvenix.iap.one_month_trial.30discount";
                            } else {
                                if (Global.is14DayTrial()) {
                                    LEFT_PLAN = "com.sweat.iap.month.14_day_trial.30discount";
                                } else {
                                    LEFT_PLAN = "com.sweat.iap.month.trial.30discount";
                                }
                            }
                            RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
                        } else {
                            if (Global.isThirtyDayFreeTrial()) {
                                LEFT_PLAN = "com.evvenix.iap.one_month_trial.v1";
                            } else {
                                if (Global.is14DayTrial()) {
                                    LEFT_PLAN = "com.sweat.iap.month.14_day_trial";
                                } else {
                                    LEFT_PLAN = "com.evvenix.iap.seven_day_trial.v1";
                                }
                            }
                            RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
                        }

                        // The ids must be set before checkReceipt, because prepareNormal matches
                        // plans against them.
                        checkReceipt();
                    }

                    @Override
                    public void handleError(ApiError e) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // On an API error the ids keep their current values, either the class-load
                        // default or an earlier choice.
                        checkReceipt();
                    }

                    @Override
                    public void onSubscriptionExpired(int statusCode) {
                    }
                });
    }

    private void checkReceipt() {
        showLoadingGauge(true);
        // Purchases already owned are checked before plans are shown, so a user who paid earlier
        // gets the receipt uploaded instead of a second purchase offer.
        SubscriptionCenter.getInstance().loadPurchases(getContext().getPackageName(), new SubscriptionCenter.LoadPurchaseCallback() {
            @Override
            public void onPurchaseLoaded(List<Purchase> purchases) {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // check existing purchase
                boolean hit = false;
                // Only the first purchase the helper accepts is uploaded; an empty list, or one
                // with no match, falls through to showing the plans.
                for (Purchase purchase : purchases) {
                    if (PaymentConstants.isPurchaseAvailableForReupload(purchase)) {
                        uploadReceipt(purchase);
                        hit = true;
                        break;
                    }
                }
                if (!hit) {
                    prepareNormal();
                }

            }
        });

    }

    private void prepareNormal() {
        showLoadingGauge(false);
        initPlan();
        renderNormalUI();
    }

    /**
     * Ids are compared ignoring case, and the else-if means a plan that matches LEFT_PLAN is never
     * also taken as the right plan; with no match, leftPlan keeps its previous value, which is
     * null the first time.
     */
    private void initPlan() {
        for(GooglePlan plan: SubscriptionCenter.getInstance().getPlans()) {
            if (LEFT_PLAN.equalsIgnoreCase(plan.getId())) {
                leftPlan = plan;
            } else if (RIGHT_PLAN.equalsIgnoreCase(plan.getId())) {
                rightPlan = plan;
            }

            // The check on null keeps the first match, so a later duplicate id does not replace
            // basePlan.
            if(basePlan == null && plan.getId().equalsIgnoreCase("com.evvenix.iap.seven_day_trial.v1")) {
                basePlan = plan;
            }
        }
        // The left plan is the default selection until a button is tapped.
        selectPlan = leftPlan;
    }

    private void renderNormalUI() {
        // When no plan matches RIGHT_PLAN, both buttons show the left plan rather than leaving the
        // yearly button empty.
        if(rightPlan == null) {
            rightPlan = leftPlan;
        }
        yearlyButton.setPlan(rightPlan, basePlan);
        planButton.setPlan(leftPlan, null);

        // Anchors the policy view 20dp below the plan button, now that the buttons are visible.
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.connect(R.id.policy,
                ConstraintSet.TOP,
                R.id.plan_button,
                ConstraintSet.BOTTOM,
                getResources().getDimensionPixelSize(R.dimen.dimen_20dp));
        set.applyTo(container);

        // The shimmer runs one second later on the main thread's handler; the check on null guards
        // against the view field being cleared by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (yearlyButton != null) {
                    yearlyButton.shimmerPercentageOffTag();
                }
            }
        }, 1000L);

        // Only here, once a plan can be shown, may the parent trigger restorePurchase.
        if(parentPaymentActivity != null) {
            parentPaymentActivity.setPurchaseRestorer(this, null);
        }
    }

    void subscribe() {
        showLoadingGauge(true);
        // The billing connection may have dropped since the plans loaded, so it is re-established
        // before the purchase flow starts.
        if(!SubscriptionCenter.getInstance().isReady()) {
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    doTransaction();
                }

                @Override
                public void onFail() {
                    if(getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    PaymentConstants.launchGooglePlay(getActivity());
                    getActivity().finish();
                }
            });
        } else {
            doTransaction();
        }
    }

    /**
     * Logs the add-to-cart event and then launches the billing purchase flow for selectPlan; the
     * event reads selectPlan directly, so a plan must already be selected.
     */
    private void doTransaction() {
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameAddedToCart")
                .addField("SWKAppEventParameterSignupType", Global.getUser().getSignUpType())
                .addField("SWKAppEventParameterProductId", selectPlan.getId())
                .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                .addField("SWKAppEventParameterUserPaymentType", Global.getUser().getPayment_type())
                .build());

        SubscriptionCenter.getInstance().purchase(getActivity(), null, selectPlan.getSkuDetails(),
                new SubscriptionCenter.PurchaseFlowCallback() {
            @Override
            public void onPurchase(int result, List<Purchase> purchases) {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                showLoadingGauge(false);
                // 0 is the billing OK response
                if (result == 0
                        && purchases != null) {
                    for(Purchase purchase : purchases) {
                        // Only an auto-renewing purchase whose SKU matches the selected plan
                        // counts, and the loop stops after the first such purchase, so receipts
                        // and events are sent once per flow.
                        if(purchase.isAutoRenewing()
                                && purchase.getSku().equalsIgnoreCase(selectPlan.getId())) {
                            String skuId = selectPlan.getId();
                            // A SKU id containing "trial" reports a completed registration with
                            // value 0 to each of the three tracking helpers, since no money is
                            // charged at the start of a trial.
                            if (!TextUtils.isEmpty(skuId) && skuId.contains("trial")) {
                                FacebookTracking.completeRegistration(getContext(), 0, selectPlan.getCurrency(), skuId);
                                AppsFlyerTracking.completeRegistration(getContext(), 0, selectPlan.getCurrency(), skuId);
                                EmarsysTracking.completeRegistration(0, selectPlan.getCurrency(), skuId);
                            }

                            // The upload runs asynchronously; the analytics calls below run right
                            // away and do not wait for the server response.
                            uploadReceipt(purchase);

                            AnalyticsEventHelper.logPurchase(selectPlan, getActivity());
                            User user = Global.getUser();
                            EventLogger.log(new AppEvent.Builder("SWKAppEventNameSignup")
                                    .addField("SWKAppEventParameterProductId", selectPlan.getId())
                                    .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                                    .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                                    .addField("SWKAppEventParameterUserPaymentType", user.getPayment_type())
                                    .addField("SWKAppEventParameterSignupType", user.getSignUpType())
                                    .build());
                            // The invite-converted event is sent only when an inviter id is
                            // stored.
                            String inviterId = Global.getThirtyDayFreeInviter();
                            if (inviterId != null) {
                                EventLogger.log(new AppEvent.Builder("SWKAppEventNameInviteConverted")
                                        .addField("SWKAppEventParameterInviterId", inviterId)
                                        .build());
                            }
                            break;
                        }
                    }

                } else {
                    // Any non-OK result, or a null purchase list, is logged as a failure; every
                    // field falls back to a placeholder, so the log call itself cannot fail on a
                    // missing plan or user.
                    EventLogger.log(new AppEvent.Builder("SWKAppEventNamePurchaseFailed")
                            .addField("SWKAppScreenParameterType", PaymentFragment.this.getClass().getSimpleName())
                            .addField("SWKAppEventParameterProductId", selectPlan != null ? selectPlan.getId() : "cannot get product information")
                            .addField("SWKAppEventParameterProductValue", selectPlan != null ? selectPlan.getBilledPriceAmount() : 0.0f)
                            .addField("SWKAppEventParameterProductCurrency", selectPlan != null ? selectPlan.getCurrency() : "cannot get product information")
                            .addField("SWKAppEventParameterStatus", Global.getUser() != null ? Global.getUser().getCurrent_step() : " cannot get user information")
                            .addField("SWKAppEventParameterPayment", "Subscribe")
                            .addField("SWKAppEventParameterMessage", SubscriptionUtils.getErrorMessage(result))
                            .build());
                }

            }
        });
    }

    @SuppressWarnings(value={"WeakerAccess","unused"})
    @OnClick(R.id.left_plan)
    public void leftPlanSelected() {
        selectPlan = leftPlan;
        subscribe();
    }

    @SuppressWarnings(value={"WeakerAccess","unused"})
    @OnClick(R.id.right_plan)
    public void rightPlanSelected() {
        selectPlan = rightPlan;
        subscribe();
    }

    @SuppressWarnings(value={"WeakerAccess","unused"})
    @OnClick(R.id.retry_btn)
    void retry() {
        // Plan-load failures restore the policy anchor below the plan button and restart the whole
        // flow; any other failure re-sends the stored purchase.
        if(failToLoadPlans) {
            failToLoadPlans = false;
            showRetry(false);
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            set.connect(R.id.policy,
                    ConstraintSet.TOP,
                    R.id.plan_button,
                    ConstraintSet.BOTTOM,
                    getResources().getDimensionPixelSize(R.dimen.paywall_button_margin_top));
            set.applyTo(container);
            initiateNormal();
        } else {
            // When no purchase is stored this does nothing, because uploadReceipt ignores null.
            uploadReceipt(purchase);
        }
    }

    private void showRetry(boolean visible) {
        // INVISIBLE keeps the hidden views' space in the layout, so the constraint anchors stay
        // valid.
        retryArea.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // Hiding the retry area does not move the policy view back; retry() and renderNormalUI do
        // that.
        if(visible) {
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            set.connect(R.id.policy,
                    ConstraintSet.TOP,
                    R.id.retry_area,
                    ConstraintSet.BOTTOM,
                    getResources().getDimensionPixelSize(R.dimen.paywall_button_margin_top));
            set.applyTo(container);
        }

        title.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        workoutCta.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        getFitterCta.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        beGuidedCta.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        yearlyButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private void uploadReceipt(Purchase purchase) {
        // The purchase is stored before the null check, so retry() re-sends the same purchase
        // after a failed upload.
        this.purchase = purchase;
        if (purchase != null) {
            showRetry(false);
            showLoadingGauge(true);
            // Posted to the handler, so the request is made on a later pass of the current
            // thread's message loop rather than inside the caller.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    NetworkUtils.getRetrofit()
                            .create(Apis.UserPayments.class)
                            .uploadReceipt(purchase.getOrderId(), purchase.getSku(), null, purchase.getPurchaseToken())
                            .enqueue(new NetworkCallback<ArrayList<Subscription>>(getSweatActivity()) {
                                @Override
                                public void onResult(ArrayList<Subscription> subscriptions) {
                                    if(getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    // The server's subscriptions are stored before leaving, so
                                    // onboarding can read them.
                                    Subscription.set(subscriptions);
                                    proceed();
                                }

                                @Override
                                public void handleError(ApiError e) {
                                    showLoadingGauge(false);
                                    // Error code 5004 returns the user to the plan choice instead
                                    // of the retry area; every other error keeps the purchase and
                                    // offers a retry.
                                    if (e.getCode() == 5004) {
                                        prepareNormal();
                                    } else {
                                        showRetry(true);
                                    }
                                }

                                @Override
                                public void onSubscriptionExpired(int statusCode) {

                                }
                            });
                }
            });
        }
    }

    private void showLoadingGauge(boolean show) {
        // Showing the gauge hides the plan buttons and policy, and hiding it shows them again, so
        // the two states never appear at once.
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        hidePremiumForLoading(show);
    }

    private void hidePremiumForLoading(boolean hide) {
        yearlyButton.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        policy.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    private void hideFreemiumForLoading(boolean hide) {
        trialEnd.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        policy.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    protected void proceed() {
        // Clearing the task removes the paywall from the back stack and makes onboarding the new
        // root; the shared billing connection is then closed.
        startActivity(new Intent(getActivity(), OnboardingRootActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK));
        SubscriptionCenter.getInstance().disconnect();
    }
}
