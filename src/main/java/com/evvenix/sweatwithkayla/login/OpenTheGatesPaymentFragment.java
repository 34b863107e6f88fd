/*
 * Shows a post-signup paywall in one of two modes, chosen by Global.isOpengate(). The freemium
 * mode starts a server-side free trial of 7 or 14 days. The normal mode connects to
 * SubscriptionCenter, loads the Google plans, checks for an existing purchase and for a promotion,
 * then offers two plan tiles. In the normal path, checkReceipt and checkPromo each raise
 * onGoingTaskCount, and prepareNormal renders the tiles only once both have reported back. A
 * purchase, whether found at startup or bought through subscribe and doTransaction, goes through
 * uploadReceipt; a successful upload or started trial leaves for onboarding via proceed.
 * showLoadingGauge, showRetry and showFreemium toggle overlapping sets of views, so the order of
 * their calls decides what ends up visible.
 */
package com.evvenix.sweatwithkayla.login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.WebViewActivity;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.analytics.EmarsysTracking;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.FreeTrialReturn;
import com.evvenix.sweatwithkayla.entities.Promotion;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter;
import com.evvenix.sweatwithkayla.subscription.ui.PriceTile;
import com.evvenix.sweatwithkayla.subscription.ui.TrialTile;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.AppsFlyerTracking;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;
import com.evvenix.sweatwithkayla.utils.FacebookTracking;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.utils.SubscriptionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The hosting activity is finished when the plan list loads empty or when the billing connection
 * fails.
 */
public class OpenTheGatesPaymentFragment extends BaseFragment implements EventNames {

    // plan ids shown on the left and right tiles, replaced after the promotion check
    private static String LEFT_PLAN = "com.evvenix.iap.seven_day_trial.v1";
    /**
     * Both ids are static, so values written by checkPromo outlive this instance and are seen by
     * later instances in the same process; initPlan matches them case-insensitively against the
     * loaded plan ids.
     */
    private static String RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";

    @BindView(R.id.left_tile)
    TrialTile leftTile;
    @BindView(R.id.right_tile)
    PriceTile rightTile;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.retry_area)
    View retryArea;
    @BindView(R.id.loading)
    DropLoadingGauge loadingGauge;

    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.workout_icon)
    ImageView workoutIcon;
    @BindView(R.id.food_icon)
    ImageView foodIcon;
    @BindView(R.id.community_icon)
    ImageView communityIcon;
    @BindView(R.id.workout_text)
    TextView workoutText;
    @BindView(R.id.food_text)
    TextView foodText;
    @BindView(R.id.community_text)
    TextView communityText;
    @BindView(R.id.trial_end)
    TextView trialEnd;

    /**
     * The first loaded plan whose id is the seven-day trial id; it is set only while null, so it
     * stays fixed after checkPromo swaps LEFT_PLAN, and both tiles receive it as the second
     * argument of setPlan.
     */
    private GooglePlan basePlan;
    private GooglePlan leftPlan;
    private GooglePlan rightPlan;
    /**
     * The plan that doTransaction buys and logs; initPlan sets it to leftPlan, and the tile click
     * handlers switch it.
     */
    private GooglePlan selectPlan;

    /**
     * Decides what retry does: reload the plans when true, otherwise re-upload the cached
     * purchase.
     */
    private boolean failToLoadPlans = false;// retry controller
    /**
     * Counts the checkReceipt and checkPromo tasks started; prepareNormal decrements it and
     * renders only at zero, e.g. 2 after both start, 1 after the promo returns (no render), 0 when
     * no receipt is found (render).
     */
    private int onGoingTaskCount;// avoid hide show views repeatedly

    /**
     * The purchase last passed to uploadReceipt, kept so retry can upload it again.
     */
    private Purchase purchase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_the_gates_payment, container, false);
        // Binding must happen before any of the bound views are touched below.
        ButterKnife.bind(this, view);

        // The freemium views start hidden; checkFreemium then decides which mode is shown.
        showFreemium(false);
        checkFreemium();

        // Each policy link opens a web page whose URL resource is formatted with the backend
        // locale for this context.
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

        // savedInstanceState is null only on first creation, so recreating the fragment (for
        // example on rotation) does not log this event again.
        if (savedInstanceState == null) {
            // only log once for first time open
            EventLogger.log(new AppEvent.Builder("SWKAppEventNameAddedDetails")
                    .addField("SWKAppEventParameterSignupType", Global.getUser().getSignUpType())
                    .addField("SWKAppEventParameterAdId", Global.getAdId())
                    .addField("SWKAppEventParameterVendorId", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID))
                    .addField("SWKAppEventParameterABTestGroup", Global.getTrialPeriodValue())
                    .build());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the shared billing connection that this screen opened through the singleton.
        SubscriptionCenter.getInstance().disconnect();
    }

    /**
     * Picks exactly one flow: freemium renders at once with no network call, while normal needs
     * billing and network results first.
     */
    private void checkFreemium() {
        boolean isFreemium = Global.isOpengate();
        if (isFreemium) {
            initiateFreemium();
        } else {
            initiateNormal();
        }
    }

    private void initiateNormal() {
        // If no plans are cached, it connects and then loads plans; if plans are cached, it only
        // connects and goes straight to the receipt and promo checks.
        if (SubscriptionCenter.getInstance().getPlans().isEmpty()) {
            showLoadingGauge(true);
            // build connection first
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    SubscriptionCenter.getInstance().loadPlans(new SubscriptionCenter.LoadPlanCallback() {
                        @Override
                        public void onPlanLoaded() {
                            // Billing callbacks can arrive after the activity has gone, so every
                            // callback here checks that before touching views.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // A successful load that returns no plans leaves nothing to sell, so
                            // the activity is closed.
                            if (SubscriptionCenter.getInstance().getPlans().isEmpty()) {
                                getActivity().finish();
                                return;
                            }

                            // plans are loaded, then load the purchases
                            checkReceipt();
                            // call A/B test value
                            checkPromo();
                        }

                        @Override
                        public void onFail() {
                            showLoadingGauge(false);
                            // Marks the failure so a tap on the retry area reloads the plans
                            // instead of re-uploading a receipt.
                            failToLoadPlans = true;
                            showRetry(true);
                        }
                    });
                }

                @Override
                public void onFail() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // When the billing client cannot connect, the Play Store is launched and this
                    // screen is closed.
                    PaymentConstants.launchGooglePlay(getActivity());
                    getActivity().finish();
                }
            });
        } else if (SubscriptionCenter.getInstance().getPlans().size() > 0){
            showLoadingGauge(true);
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    // The gauge is hidden here, but checkReceipt and checkPromo show it again
                    // right away while they run.
                    showLoadingGauge(false);
                    checkReceipt();
                    checkPromo();
                }

                @Override
                public void onFail() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    PaymentConstants.launchGooglePlay(getActivity());
                    getActivity().finish();
                }
            });
        }
    }
    /**
     *
     *   check purchase before showed paywall
     */
    private void checkReceipt() {
        // Loads the purchases for this package and uploads only the first one that
        // PaymentConstants.isPurchaseAvailableForReupload accepts. When one is found,
        // prepareNormal is not called from here, and uploadReceipt decides what shows next.
        showLoadingGauge(true);
        onGoingTaskCount++;

        SubscriptionCenter.getInstance().loadPurchases(getContext().getPackageName(), new SubscriptionCenter.LoadPurchaseCallback() {
            @Override
            public void onPurchaseLoaded(List<Purchase> list) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                boolean hasReceipt = false;
                for (Purchase purchase: list) {
                    if (PaymentConstants.isPurchaseAvailableForReupload(purchase)) {
                        hasReceipt = true;
                        uploadReceipt(purchase);
                        break;
                    }
                }

                if (!hasReceipt) {
                    // normal life cycle, show all UI and start loading
                    prepareNormal();
                }
            }
        });
    }


    private void prepareNormal() {
        // With a counter of 2 the first call leaves 1 and returns; the second call reaches 0 and
        // renders. A call while the counter is already 0, as from uploadReceipt's error path,
        // renders at once.
        if (onGoingTaskCount != 0) {
            --onGoingTaskCount;
            if (onGoingTaskCount != 0) {
                return;
            }
        }

        showLoadingGauge(false);
        showFreemium(false);
        // initPlan must run before renderNormalUI, which reads leftPlan, rightPlan and selectPlan.
        initPlan();
        renderNormalUI();
    }

    /**
     * Maps the static ids onto loaded plans; if no plan matches an id, its field keeps its
     * previous value, which is null on first use.
     */
    private void initPlan() {
        // associate the left - right plan
        for (GooglePlan plan : SubscriptionCenter.getInstance().getPlans()) {
            if (LEFT_PLAN.equalsIgnoreCase(plan.getId())) {
                leftPlan = plan;
            } else if (RIGHT_PLAN.equalsIgnoreCase(plan.getId())) {
                rightPlan = plan;
            }

            // init with one default value, avoid left plan changed after A/B test promo
            if (basePlan == null && plan.getId().equalsIgnoreCase("com.evvenix.iap.seven_day_trial.v1")) {
                basePlan = plan;
            }
        }
        // default select left plan
        selectPlan = leftPlan;
    }

    private void renderNormalUI() {
        // The greeting uses the user's first name with surrounding whitespace removed.
        title.setText(getString(R.string.hello_name, Global.getUser().getFirst_name().trim()));
        subtitle.setText(R.string.sign_up_cta);

        leftTile.setPlan(leftPlan, basePlan);

        // fail safe, use same plan to show
        if (rightPlan == null) {
            // When no loaded plan matches RIGHT_PLAN, both tiles show the left plan.
            rightPlan = leftPlan;
        }
        rightTile.setPlan(rightPlan, basePlan);

        // Highlights whichever tile holds selectPlan in pink and the other in grey; after initPlan
        // this is always the left tile.
        if (leftPlan.equals(selectPlan)) {
            leftTile.setColor(getResources().getColor(R.color.sweat_pink));
            rightTile.setColor(getResources().getColor(R.color.text_grey));
        } else if (rightPlan.equals(selectPlan)) {
            leftTile.setColor(getResources().getColor(R.color.text_grey));
            rightTile.setColor(getResources().getColor(R.color.sweat_pink));
        }
    }

    /**
     * Returns the trial end as weekday plus formatted date, 7 or 14 days from now. Calendar.add
     * rolls over months, e.g. the 28th of a 30-day month plus 7 gives the 5th of the next month.
     */
    private String calculateDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int day = 7;
        if (Global.is14DayTrial()) {
            day = 14;
        }
        calendar.add(Calendar.DAY_OF_MONTH, day);

        return DateTimeUtils.getWeekDay(calendar, getContext()) + " " + DateTimeUtils.getDate(calendar.get(Calendar.DAY_OF_MONTH), DateTimeUtils.getMonth(calendar, getContext()));
    }

    /**
     * Asks the server whether a promotion applies and rewrites LEFT_PLAN to match, picking the
     * discounted or regular id and the 14-day or standard trial variant; RIGHT_PLAN is the same in
     * both cases. Errors still call prepareNormal, so the screen renders with the ids already set.
     */
    private void checkPromo() {
        showLoadingGauge(true);
        onGoingTaskCount++;

        NetworkUtils.getRetrofit().create(Apis.ABTests.class)
                .getPromotion()
                .enqueue(new NetworkCallback<Promotion>(getSweatActivity()) {
                    @Override
                    public void onResult(final Promotion promotion) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (promotion.hasPromotion()) {
                            LEFT_PLAN = Global.is14DayTrial() ? "com.sweat.iap.month.14_day_trial.30discount" : "com.sweat.iap.month.trial.30discount";
                            RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
                        } else {
                            LEFT_PLAN = Global.is14DayTrial() ? "com.sweat.iap.month.14_day_trial" : "com.evvenix.iap.seven_day_trial.v1";
                            RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
                        }

                        prepareNormal();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        prepareNormal();
                    }

                    @Override
                    public void onSubscriptionExpired(int revisedSubEnd) {

                    }
                });
    }



    /**
     * Freemium needs no billing, so its UI is drawn at once and the presented-trial event is
     * logged immediately.
     */
    private void initiateFreemium() {
        renderFreemiumUI();

        EventLogger.log(new AppEvent.Builder("SWKAppEventNamePresentedTrial").build());
    }

    private void renderFreemiumUI() {
        showFreemium(true);

        // The title resource depends on the trial length, since the 14-day trial has its own
        // string.
        int title = R.string.trial_starts_now;

        if (Global.is14DayTrial()) {
            title = R.string.fourteen_day_trail_starts_now;
        }

        this.title.setText(title);
        button.setText(R.string.start_free_trial);
        trialEnd.setText(getString(R.string.trial_will_end_on) + " " + calculateDate());

        // Cloning copies the current constraints, so only the three connections below change. They
        // chain the button under the community text, the trial end under the button, and the
        // policy under the trial end.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);

        constraintSet.connect(R.id.button, ConstraintSet.TOP,
                R.id.community_text, ConstraintSet.BOTTOM,
                getResources().getDimensionPixelSize(R.dimen.paywall_button_margin_top));

        constraintSet.connect(R.id.trial_end, ConstraintSet.TOP,
                R.id.button, ConstraintSet.BOTTOM,
                getResources().getDimensionPixelSize(R.dimen.paywall_policy_margin_top));


        constraintSet.connect(R.id.policy, ConstraintSet.TOP,
                R.id.trial_end, ConstraintSet.BOTTOM,
                getResources().getDimensionPixelSize(R.dimen.paywall_policy_margin_top));

        constraintSet.applyTo(container);

        // Padding is cleared after the new constraints are applied.
        container.setPadding(0,0,0,0);
    }

    /**
     * Toggles the feature list and trial end against the subtitle and both tiles as opposites. It
     * uses INVISIBLE, not GONE, so each view keeps its space and the constraint chains keep their
     * anchors.
     */
    private void showFreemium(boolean show) {
        workoutIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        workoutText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        foodIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        foodText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        communityIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        communityText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        trialEnd.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        subtitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        leftTile.setVisibility(show ? View.INVISIBLE :View.VISIBLE);
        rightTile.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.button)
    void subscribe() {
        showLoadingGauge(true);

        // In freemium mode the button starts a server trial whose length (7 or 14 days) is both
        // logged and sent. Success moves to onboarding, and errors are handed to ApiLogicHandler.
        if (Global.isOpengate()) {
            int day = 7;
            if (Global.is14DayTrial()) {
                day = 14;
            }

            EventLogger.log(new AppEvent.Builder("SWKAppEventNameStartedFreemium")
                    .addField("SWKAppEventParameterCount", day)
                    .build());

            NetworkUtils.getRetrofit().create(Apis.Users.class)
                    .startFreeTrial(day)
                    .enqueue(new NetworkCallback<FreeTrialReturn>(getSweatActivity()) {
                        @Override
                        public void onResult(FreeTrialReturn result) {
                            showLoadingGauge(false);
                            proceed();
                        }

                        @Override
                        public void handleError(ApiError error) {
                            showLoadingGauge(false);
                            ApiLogicHandler.processError(error, getSweatActivity());
                        }

                        @Override
                        public void onSubscriptionExpired(int revisedSubEnd) {

                        }
                    });
        } else {
            // If the billing client is not ready, the purchase runs only from the connection
            // callback; the return keeps doTransaction from running twice.
            if (!SubscriptionCenter.getInstance().isReady()) {
                SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        doTransaction();
                    }

                    @Override
                    public void onFail() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        PaymentConstants.launchGooglePlay(getActivity());
                        getActivity().finish();
                    }
                });
                return;
            }
            doTransaction();
        }
    }

    /**
     * Relies on selectPlan having been set by initPlan. It logs the add-to-cart event, then
     * launches the billing flow for selectPlan's SkuDetails with a null second argument.
     */
    private void doTransaction() {
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameAddedToCart")
                .addField("SWKAppEventParameterSignupType", Global.getUser().getSignUpType())
                .addField("SWKAppEventParameterProductId", selectPlan.getId())
                .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                .addField("SWKAppEventParameterUserPaymentType", Global.getUser().getPayment_type())
                .build());

        SubscriptionCenter.getInstance().purchase(getActivity(), null, selectPlan.getSkuDetails(), new SubscriptionCenter.PurchaseFlowCallback() {
            @Override
            public void onPurchase(int responseCode, List<Purchase> purchases) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The gauge is hidden in both outcomes, before the result is examined.
                showLoadingGauge(false);
                // response code 0 means the purchase succeeded
                if (responseCode == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        // Only the first purchase that is auto-renewing and whose sku matches the
                        // selected plan id, ignoring case, is processed; the break stops the loop
                        // after it.
                        if (purchase.isAutoRenewing() && purchase.getSku().equalsIgnoreCase(selectPlan.getId())) {
                            // receipt response okay
                            String skuId = selectPlan.getId();
                            // Plans whose id contains "trial" report a registration worth 0.0 in
                            // the plan's currency to three trackers.
                            if (!TextUtils.isEmpty(skuId) && skuId.contains("trial")) {
                                FacebookTracking.completeRegistration(getContext(), 0.0f, selectPlan.getCurrency(), skuId);
                                AppsFlyerTracking.completeRegistration(getContext(), 0.0f, selectPlan.getCurrency(), skuId);
                                EmarsysTracking.completeRegistration(0.0f, selectPlan.getCurrency(), skuId);
                            }

                            // upload receipt
                            uploadReceipt(purchase);

                            // log purchase
                            AnalyticsEventHelper.logPurchase(selectPlan, getActivity());

                            // The signup event carries the product details and the CTA paywall A/B
                            // variant value from Global.
                            User user = Global.getUser();
                            AppEvent.Builder builder = new AppEvent.Builder("SWKAppEventNameSignup")
                                    .addField("SWKAppEventParameterProductId", selectPlan.getId())
                                    .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                                    .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                                    .addField("SWKAppEventParameterUserPaymentType", user.getPayment_type())
                                    .addField("SWKAppEventParameterSignupType", user.getSignUpType())
                                    .addField("SWKAppEventParameterABTest", Global.getCTAPaywallVariantValue());
                            EventLogger.log(builder.build());

                            // after the payment done
                            String inviterId = Global.getThirtyDayFreeInviter();
                            // The invite-converted event is logged only when an inviter id is
                            // stored.
                            if (inviterId != null) {
                                EventLogger.log(new AppEvent.Builder("SWKAppEventNameInviteConverted")
                                        .addField("SWKAppEventParameterInviterId", inviterId)
                                        .build());
                            }
                            break;
                        }
                    }
                } else {
                    // Any nonzero response code, or a null purchase list, logs a failure event.
                    // Fallback text stands in when selectPlan or the user is null, and the message
                    // comes from SubscriptionUtils for that code.
                    AppEvent.Builder eventBuilder = new AppEvent.Builder("SWKAppEventNamePurchaseFailed")
                            .addField("SWKAppScreenParameterType", getContext().getClass().getSimpleName())
                            .addField("SWKAppEventParameterProductId", selectPlan != null ? selectPlan.getId() : "cannot get product information")
                            .addField("SWKAppEventParameterProductValue", selectPlan != null ? selectPlan.getBilledPriceAmount() : 0.0f)
                            .addField("SWKAppEventParameterProductCurrency", selectPlan != null ? selectPlan.getCurrency() : "cannot get product information")
                            .addField("SWKAppEventParameterStatus", Global.getUser() != null ? Global.getUser().getCurrent_step() : " cannot get user information")
                            .addField("SWKAppEventParameterPayment", "Subscribe")
                            .addField("SWKAppEventParameterMessage", SubscriptionUtils.getErrorMessage(responseCode));
                    EventLogger.log(eventBuilder.build());
                }
            }
        });
    }


    private void uploadReceipt(Purchase purchase) {
        // cache
        this.purchase = purchase;

        // The cache is written before the null check, so a null argument also clears what retry
        // would re-upload.
        if (this.purchase == null) {
            return;
        }

        // The retry area is hidden while the upload runs; it comes back only if the upload fails
        // with a code other than 5004.
        showRetry(false);
        showLoadingGauge(true);
        NetworkUtils.getRetrofit().create(Apis.UserPayments.class)
                .uploadReceipt(purchase.getOrderId(), purchase.getSku(), null, purchase.getPurchaseToken())
                .enqueue(new NetworkCallback<ArrayList<Subscription>>(getSweatActivity()) {
                    @Override
                    public void onResult(ArrayList<Subscription> subscriptions) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // Stores the returned subscription list before leaving the screen.
                        Subscription.set(subscriptions);
                        proceed();
                    }

                    @Override
                    public void handleError(ApiError error) {
                        showLoadingGauge(false);

                        // Error code 5004 shows the plan tiles again through prepareNormal; every
                        // other error shows the retry area, and failToLoadPlans is left unchanged.
                        if (error.getCode() == 5004) {
                            // show the plans again
                            prepareNormal();

                            return;
                        }
                        showRetry(true);
                    }

                    @Override
                    public void onSubscriptionExpired(int revisedSubEnd) {

                    }
                });
    }

    /**
     * Shows or hides the retry area against the subtitle, tiles and button, and resets the
     * greeting title. When shown, the policy is reattached below the retry area; hiding it does
     * not undo that constraint.
     */
    private void showRetry(boolean show) {
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        title.setText(getString(R.string.hello_name, Global.getUser().getFirst_name().trim()));

        if (show) { // correct the layout margin
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.connect(R.id.policy, ConstraintSet.TOP, R.id.retry_area, ConstraintSet.BOTTOM,
                    getResources().getDimensionPixelSize(R.dimen.paywall_button_margin_top));
            constraintSet.applyTo(container);
        }

        subtitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        leftTile.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        rightTile.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        button.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.retry_area)
    void retry() {
        // For a failed plan load, the policy is reattached below the button, undoing
        // showRetry(true), before the normal flow restarts.
        if (failToLoadPlans) {
            failToLoadPlans = false;
            showRetry(false);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.connect(R.id.policy, ConstraintSet.TOP, R.id.button, ConstraintSet.BOTTOM,
                    getResources().getDimensionPixelSize(R.dimen.paywall_button_margin_top));
            constraintSet.applyTo(container);

            initiateNormal();
        } else {
            // Otherwise the cached purchase is uploaded again, and uploadReceipt hides the retry
            // area itself.
            uploadReceipt(purchase);
        }
    }

    /**
     * Tile clicks move the pink highlight and change the plan that a later subscribe tap will buy.
     */
    @OnClick(R.id.left_tile)
    public void leftPlanSelected() {
        leftTile.setColor(getResources().getColor(R.color.sweat_pink));
        rightTile.setColor(getResources().getColor(R.color.text_grey));
        selectPlan = leftPlan;
    }

    @OnClick(R.id.right_tile)
    public void rightPlanSelected() {
        leftTile.setColor(getResources().getColor(R.color.text_grey));
        rightTile.setColor(getResources().getColor(R.color.sweat_pink));
        selectPlan = rightPlan;
    }



    /**
     * The gauge covers whichever view group the current mode uses, chosen by Global.isOpengate().
     */
    private void showLoadingGauge(boolean show) {
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        if (Global.isOpengate()) {
            hideFreemiumForLoading(show);
        } else {
            hidePremiumForLoading(show);
        }
    }

    /**
     * Normal mode hides the tiles, button and policy while loading; the subtitle stays as it is.
     */
    private void hidePremiumForLoading(boolean show) {
        leftTile.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        rightTile.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        button.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        policy.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Freemium mode hides the feature list, trial end, button and policy while loading.
     */
    private void hideFreemiumForLoading(boolean show) {
        workoutIcon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        workoutText.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        foodIcon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        foodText.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        communityIcon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        communityText.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        trialEnd.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        button.setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        policy.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * NEW_TASK with CLEAR_TASK removes this screen and the rest of the task, so Back cannot return
     * to the paywall.
     */
    protected void proceed(){
        startActivity(new Intent(getActivity(), OnboardingRootActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
