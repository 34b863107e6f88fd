/*
 * Shows a paywall dialog for the current community event. It connects to the billing layer through
 * SubscriptionCenter and loads plans if none are cached. It then runs an owned-purchase check and
 * a promotion lookup, and onGoingTaskCount makes start() build the plan buttons only after both
 * have finished. Tapping a plan button connects if needed, starts a Play Billing purchase and
 * uploads the resulting receipt; a successful upload stores the returned subscriptions and closes
 * the dialog. The plan ids, the dismiss listener and autoPopuped are static, so they are shared
 * across instances, and most asynchronous callbacks return early once state is saved or the
 * activity is gone.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.WebViewActivity;
import com.evvenix.sweatwithkayla.analytics.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.communityevent.EventDescriptionPopupActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.Promotion;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.login.PaymentConstants;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.SubscriptionUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityEventPaywallPopup extends SweatDialog implements DialogDismissHandler {
    public static final String TAG = CommunityEventPaywallPopup.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance; it is set by the two-argument popUp and
     * cleared after the first dismiss that forwards to it.
     */
    static DialogInterface.OnDismissListener dismissListener;
    /**
     * Reported as the automated parameter of the subscribed event, and reset to false after a
     * successful receipt upload or a "not now" tap.
     */
    public static boolean autoPopuped = false;

    /**
     * Matched case-insensitively against the loaded plans in initPlan. Because these are static
     * and reassigned by checkPromo, a value chosen for one popup carries into later ones.
     */
    private static String LEFT_PLAN = "com.evvenix.iap.standard.v1";
    private static String RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
    @BindView(R.id.root)
    View root;
    @BindView(R.id.yearly_button)
    YearlyButton yearlyButton;
    @BindView(R.id.plan_button)
    PlanButton planButton;
    @BindView(R.id.loading)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.middle_text)
    TextView middleText;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.retry_area)
    View retryArea;
    @BindView(R.id.restore)
    View restore;
    @BindView(R.id.plans)
    View plans;
    @BindView(R.id.event_date)
    SweatTextView eventDate;
    @BindView(R.id.event_learn_more)
    SweatTextView eventLearnMore;
    @BindView(R.id.not_now)
    TextView notNow;


    /**
     * Filled by initPlan and shown on the plan button; it is also the default selection.
     */
    GooglePlan leftPlan;
    /**
     * The standard plan, passed to the yearly button as its second plan. It is set at most once
     * per instance.
     */
    GooglePlan basePlan;

    GooglePlan rightPlan;

    /**
     * The last purchase sent to uploadReceipt, kept so the retry button can resend it.
     */
    Purchase purchase;

    /**
     * The plan bought by doTransaction. It must be non-null there, because its id, price and
     * currency are read before the purchase starts.
     */
    GooglePlan selectPlan;

    /**
     * Counts outstanding startup tasks (receipt check and promotion lookup). Each completion calls
     * start(), which decrements the count and builds the plan UI only when it reaches zero.
     */
    int onGoingTaskCount;

    CommunityEvent communityEvent;

    static void popUp(FragmentManager fragmentManager) {
        CommunityEventPaywallPopup dialog = new CommunityEventPaywallPopup();
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Stores the listener in the static field before showing, so the next dismiss of any instance
     * calls it once.
     */
    static CommunityEventPaywallPopup popUp(FragmentManager fragmentManager, DialogInterface.OnDismissListener dismissListener) {
        CommunityEventPaywallPopup.dismissListener = dismissListener;
        CommunityEventPaywallPopup dialog = new CommunityEventPaywallPopup();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    /**
     * Forwards to the static listener. Because the field is static, the last listener given to
     * popUp(FragmentManager, OnDismissListener) is also used by instances shown with the
     * one-argument popUp, until a popup is dismissed and clears it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
            dismissListener = null;
        }
    }

    /**
     * Ignores the given listener, so dismiss events reach outside code only through the static
     * field that onDismiss forwards to.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event is read once at creation; onCreateView dismisses at once when it is null.
        communityEvent = GlobalCommunity.getCommunityEvent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no event there is nothing to show, so the dialog is removed without a state check
        // and no view is inflated.
        if (communityEvent == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.paywall_popup_community_event, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.grey_dark));
        popupAnimation();


        // Logged on every view creation, including after a recreation.
        EventLogger.log(new AppEvent.Builder("SWKAppEventNamePresentedExpired").build());
        // Each policy link opens a web page whose URL string is formatted with the backend locale,
        // and does nothing if the fragment is detached.
        policy.setPolicyCallback(new PolicyView.PolicyCallback() {
            @Override
            public void showBillingTerms() {
                if (getActivity() == null) {
                    return;
                }
                WebViewActivity.showWebPage(CommunityEventPaywallPopup.this.getActivity(), getString(R.string.billing_terms_url, LocaleUtils.getLocaleForBackend(CommunityEventPaywallPopup.this.getActivity())));
            }

            @Override
            public void showTermsOfService() {
                if (getActivity() == null) {
                    return;
                }
                WebViewActivity.showWebPage(CommunityEventPaywallPopup.this.getActivity(), getString(R.string.terms_of_service_url, LocaleUtils.getLocaleForBackend(CommunityEventPaywallPopup.this.getActivity())));
            }

            @Override
            public void showPrivacyPolicy() {
                if (getActivity() == null) {
                    return;
                }
                WebViewActivity.showWebPage(CommunityEventPaywallPopup.this.getActivity(), getString(R.string.privacy_policy_url, LocaleUtils.getLocaleForBackend(CommunityEventPaywallPopup.this.getActivity())));
            }
        });
        eventDate.setText(communityEvent.getEventDateRange());


        yearlyButton.setPercentageOffBackgroundColor(R.color.sweat_pink);
        yearlyButton.setBackgroundDrawableResId(R.drawable.ripple_community_event_pink_background);
        yearlyButton.setButtonMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_80dp));
        planButton.setButtonMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_80dp));
        // Restore stays hidden until initiateUIAccordingToSubscriptionStatus has filled the plan
        // buttons.
        restore.setVisibility(View.INVISIBLE);
        if (yearlyButton != null && planButton != null) {
            yearlyButton.setShowPriceAsPerMonth(true);
            planButton.setShowFreeInTitle(true);
        }
        loadPlans();
        return view;
    }

    /**
     * Both branches connect first. When no plans are cached, plans are loaded after connecting,
     * and an empty result closes the dialog. When plans exist, the receipt check and promotion
     * lookup start straight after connecting.
     */
    private void loadPlans() {
        showLoadingGauge(true);
        if (SubscriptionCenter.getInstance().getPlans().isEmpty()) {
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    if (isStateSaved()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    SubscriptionCenter.getInstance().loadPlans(new SubscriptionCenter.LoadPlanCallback() {
                        @Override
                        public void onPlanLoaded() {
                            if (isStateSaved()) {
                                return;
                            }
                            if (getActivity() == null) {
                                return;
                            }
                            if (SubscriptionCenter.getInstance().getPlans().isEmpty()) {
                                closeDialog();
                            } else {
                                showLoadingGauge(false);
                                checkReceipt();
                                checkPromo();
                            }
                        }

                        // A failed plan load does nothing, so the loading gauge stays on screen.
                        @Override
                        public void onFail() {

                        }
                    });
                }

                // A failed connection opens Google Play through PaymentConstants, then closes the
                // popup.
                @Override
                public void onFail() {
                    if (isStateSaved()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }

                    PaymentConstants.launchGooglePlay(CommunityEventPaywallPopup.this.getActivity());
                    closeDialog();
                }
            });
        } else {
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    if (isStateSaved()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }

                    showLoadingGauge(false);
                    checkReceipt();
                    checkPromo();
                }

                @Override
                public void onFail() {
                    if (isStateSaved()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    PaymentConstants.launchGooglePlay(CommunityEventPaywallPopup.this.getActivity());
                    closeDialog();
                }
            });
        }
    }

    @OnClick(R.id.event_learn_more)
    public void showEventDescription() {
        EventDescriptionPopupActivity.popUp(getActivity(), communityEvent, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the connection opened by loadPlans or proceed.
        SubscriptionCenter.getInstance().disconnect();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses run closeDialog, so the push-down animation plays before the dismiss
        // instead of the dialog closing at once.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_Transparent) {
            @Override
            public void onBackPressed() {
                closeDialog();
            }
        };
        // The window fade animation is set here, separately from the slide animations that
        // popupAnimation and dismissAnimation run on the root view.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFadeInOutAnimation;
        dialog.setContentView(R.layout.general_popup);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return dialog;
    }

    @OnClick(R.id.restore)
    public void restore() {
        // Running checkReceipt after startup counts a new task. The count goes from 0 to 1, and
        // start() then brings it back to 0 and rebuilds the plans.
        checkReceipt();
    }


    /**
     * Every close in this class goes through here, so the dismiss follows the push-down animation
     * whenever the root view is bound.
     */
    public void closeDialog() {
        dismissAnimation();
    }


    private void popupAnimation() {
        final Animation popupAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
        if (root != null) {
            root.startAnimation(popupAnimation);
        }
    }

    /**
     * Dismisses when the animation ends, or at once when views were never bound (root null).
     * dismissAllowingStateLoss lets this run even after state is saved.
     */
    private void dismissAnimation() {
        final Animation popupAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);
        popupAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (root != null) {
            root.startAnimation(popupAnimation);
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Runs only when SubscriptionCenter is ready. Otherwise it counts no task, so the promotion
     * lookup alone drives start(). When an eligible purchase is found, its upload takes over and
     * start() is not called here; that task is then released only through the 5004 error path in
     * uploadReceipt.
     */
    private void checkReceipt() {
        if (SubscriptionCenter.getInstance().isReady()) {
            showLoadingGauge(true);
            onGoingTaskCount++;
            // look for an owned purchase whose receipt can be uploaded again
            SubscriptionCenter.getInstance().loadPurchases(getActivity().getPackageName(), new SubscriptionCenter.LoadPurchaseCallback() {
                @Override
                public void onPurchaseLoaded(List<Purchase> purchases) {
                    if (isStateSaved()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    // The first eligible purchase wins, and the break keeps a second upload from
                    // starting.
                    boolean available = false;
                    for (Purchase purchase : purchases) {
                        if (PaymentConstants.isPurchaseAvailableForReupload(purchase)) {
                            available = true;
                            uploadReceipt(purchase);
                            break;
                        }
                    }
                    if (!available) {
                        start();
                    }
                }
            });
        }
    }

    /**
     * Counts itself as a task and ends in start() both on a result and on an API error. On error,
     * the static plan ids keep whatever values they held before.
     */
    private void checkPromo() {
        if (getActivity() == null) {
            return;
        }
        onGoingTaskCount++;
        showLoadingGauge(true);
        NetworkUtils.getRetrofit().create(Apis.ABTests.class)
                .getPromotion().enqueue(new NetworkCallback<Promotion>(((SweatActivity) getActivity())) {
            @Override
            public void onResult(Promotion promotion) {
                if (isStateSaved()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                // Only the left product id depends on the promotion; the right id is the same in
                // both branches.
                if (promotion.hasPromotion()) {
                    LEFT_PLAN = "com.sweat.iap.month.30discount";
                    RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
                } else {
                    LEFT_PLAN = "com.evvenix.iap.standard.v1";
                    RIGHT_PLAN = "com.evvenix.iap.oneyear.50discount";
                }
                start();
            }

            @Override
            public void handleError(ApiError error) {
                if (isStateSaved()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                start();
            }

            @Override
            public void onSubscriptionExpired(int code) {

            }
        });
    }

    /**
     * Example: with both startup tasks counted, the count is 2. The first completion brings it to
     * 1 and returns; the second brings it to 0 and builds the UI. A call made while the count is
     * already 0 builds the UI at once.
     */
    private void start() {
        if (onGoingTaskCount != 0) {
            onGoingTaskCount--;
            if (onGoingTaskCount != 0) {
                return;
            }
        }
        showLoadingGauge(false);
        initPlan();
        initiateUIAccordingToSubscriptionStatus();
    }

    /**
     * leftPlan and rightPlan are overwritten on each match. If no loaded plan matches an id, that
     * field keeps its earlier value, which may be null, and selectPlan follows leftPlan.
     */
    private void initPlan() {
        for (GooglePlan plan : SubscriptionCenter.getInstance().getPlans()) {
            if (LEFT_PLAN.equalsIgnoreCase(plan.getId())) {
                leftPlan = plan;
            } else if (RIGHT_PLAN.equalsIgnoreCase(plan.getId())) {
                rightPlan = plan;
            }
            // The standard plan is picked by its fixed id, even when the promotion has changed
            // LEFT_PLAN, so the yearly button keeps the same reference plan.
            if (basePlan == null && plan.getId().equalsIgnoreCase("com.evvenix.iap.standard.v1")) {
                basePlan = plan;
            }
        }

        selectPlan = leftPlan;
    }

    /**
     * Sends the order id, SKU and purchase token, with null as the third argument. A result
     * replaces the stored subscriptions and closes the popup. Error code 5004 counts as a finished
     * task through start(); any other error shows the retry area.
     */
    private void uploadReceipt(Purchase purchase) {
        this.purchase = purchase;
        showRetry(false);
        showLoadingGauge(true);
        NetworkUtils.getRetrofit()
                .create(Apis.UserPayments.class)
                .uploadReceipt(purchase.getOrderId(), purchase.getSku(), null, purchase.getPurchaseToken())
                .enqueue(new NetworkCallback<ArrayList<Subscription>>((SweatActivity) getActivity()) {
                    @Override
                    public void onResult(ArrayList<Subscription> subscriptions) {
                        if (isStateSaved()) {
                            return;
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        // The subscriptions are stored before closing, so code that reads
                        // Subscription.get() after the dismiss sees the new list.
                        Subscription.set(subscriptions);
                        closeDialog();
                        autoPopuped = false;
                    }

                    @Override
                    public void handleError(ApiError error) {
                        if (error.getCode() == 5004) {
                            start();
                        } else {
                            showLoadingGauge(false);
                            showRetry(true);
                        }
                    }

                    @Override
                    public void onSubscriptionExpired(int code) {

                    }
                });
    }

    /**
     * The retry area and the plan list are shown alternately, and the gauge is always hidden.
     */
    private void showRetry(boolean show) {
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        loadingGauge.setVisibility(View.INVISIBLE);
        plans.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.all_good_retry)
    void retry() {
        // Resends the purchase kept by the last uploadReceipt call.
        uploadReceipt(purchase);
    }

    /**
     * Reconnects only when the billing client is not ready. The connected callback runs
     * doTransaction without the state checks made here.
     */
    void proceed() {
        if (isStateSaved()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        showLoadingGauge(true);

        if (!SubscriptionCenter.getInstance().isReady()) {
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    doTransaction();
                }

                @Override
                public void onFail() {
                    if (getActivity() == null || isStateSaved()) {
                        return;
                    }
                    PaymentConstants.launchGooglePlay(CommunityEventPaywallPopup.this.getActivity());
                    closeDialog();
                }
            });
        } else {
            doTransaction();
        }
    }

    /**
     * Logs add-to-cart, then starts the billing flow. In the callback, result code 0 (the Play
     * Billing OK code) together with a non-null list is handled as a success.
     */
    private void doTransaction() {
        EventLogger.log(new AppEvent.Builder("SWKAppEventNameAddedToCart")
                .addField("SWKAppEventParameterProductId", selectPlan.getId())
                .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                .addField("SWKAppEventParameterUserPaymentType", GlobalUser.getUser().getPayment_type()).build());
        SubscriptionCenter.getInstance().purchase(getActivity(), null, selectPlan.getSkuDetails(), (resultCode, list) -> {
            // The gauge is hidden only while the fragment can still touch its views; the result is
            // processed either way.
            if (!isStateSaved() && getActivity() != null) {
                showLoadingGauge(false);
            }
            if (resultCode == 0 && list != null) {
                for (Purchase purchase : list) {
                    // Only an auto-renewing purchase whose SKU matches the selected plan is
                    // uploaded and logged, and the return stops after the first match. If nothing
                    // matches, no upload or event follows.
                    if (purchase.isAutoRenewing() && purchase.getSku().equalsIgnoreCase(selectPlan.getId())) {
                        uploadReceipt(purchase);
                        AnalyticsEventHelper.logPurchase(selectPlan, getActivity());
                        User user = GlobalUser.getUser();
                        EventLogger.log(new AppEvent.Builder("SWKAppEventNameSubscribed")
                                .addField("SWKAppEventParameterUserStepType", user.getCurrent_step())
                                .addField("SWKAppEventParameterProductId", purchase.getSku())
                                .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                                .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                                .addField("SWKAppScreenParameterType", CommunityEventPaywallPopup.class.getSimpleName())
                                .addField("SWKAppEventParameterAutomated", String.valueOf(autoPopuped))
                                .addField("SWKAppEventParameterExpiredType", user.getExpiredType()).build());
                        return;
                    }
                }
            } else {
                // Null plan or user fields are replaced with placeholder text and a zero price, so
                // the failure event is still logged.
                EventLogger.log(new AppEvent.Builder("SWKAppEventNamePurchaseFailed")
                        .addField("SWKAppScreenParameterType", getClass().getSimpleName())
                        .addField("SWKAppEventParameterProductId", selectPlan != null ? selectPlan.getId() : "cannot get product information")
                        .addField("SWKAppEventParameterProductValue", selectPlan != null ? selectPlan.getBilledPriceAmount() : 0.0f)
                        .addField("SWKAppEventParameterProductCurrency", selectPlan != null ? selectPlan.getCurrency() : "cannot get product information")
                        .addField("SWKAppEventParameterStatus", GlobalUser.getUser() != null ? GlobalUser.getUser().getCurrent_step() : " cannot get user information")
                        .addField("SWKAppEventParameterPayment", "ReSubscribe")
                        .addField("SWKAppEventParameterMessage", SubscriptionUtils.getErrorMessage(resultCode)).build());
            }
        });
    }


    /**
     * The yearly button buys rightPlan, the plan it displays; the plan button below buys leftPlan.
     */
    @OnClick(R.id.yearly_button)
    void selectLeftPlan() {
        selectPlan = rightPlan;
        proceed();
    }

    @OnClick(R.id.plan_button)
    void selectRightPlan() {
        selectPlan = leftPlan;
        proceed();
    }

    @OnClick(R.id.not_now)
    void notNow() {
        // Taps that arrive after state is saved are dropped, so neither the event nor the close
        // runs.
        if (isStateSaved()) {
            return;
        }
        EventLogger.log(new AppEvent.Builder("SKWAppEventNameExpiredNotNow").build());
        closeDialog();
        autoPopuped = false;
    }

    /**
     * The title is first set to a greeting, then replaced according to subscription status.
     * Example: daysPastExpire 10 with a billing issue gives restore_your_account, 10 without gives
     * welcome_back_, and 45 gives error_expired. A negative value keeps the greeting and leaves
     * middleText visible.
     */
    private void initiateUIAccordingToSubscriptionStatus() {
        Subscription subscription = Subscription.get();
        User user = GlobalUser.getUser();
        // A null user gives an empty name in the greeting.
        title.setText(getString(R.string.hello_name, user == null ? "" : user.getFirst_name().trim()));
        if (subscription == null) {
            title.setText(R.string.error_expired);
            middleText.setVisibility(View.GONE);
        } else {
            int expiredDays = subscription.daysPastExpire();
            if (expiredDays >= 0 && expiredDays <= 30) {
                if (subscription.hasBillingIssue()) {
                    title.setText(R.string.restore_your_account);
                    middleText.setVisibility(View.GONE);
                } else {
                    title.setText(R.string.welcome_back_);
                    middleText.setVisibility(View.GONE);
                }
            } else if (expiredDays > 30) {
                title.setText(R.string.error_expired);
                middleText.setVisibility(View.GONE);
            }
        }

        // The yearly button receives basePlan as its second plan, while the plan button receives
        // null.
        yearlyButton.setPlan(rightPlan, basePlan);
        yearlyButton.setButtonMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dimen_70dp));
        yearlyButton.setTagColor(getResources().getColor(R.color.sweat_black));
        planButton.setPlan(leftPlan, null);
        planButton.setButtonMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dimen_70dp));
        // Runs 1.5 seconds later on the calling thread's looper; the null check skips the shimmer
        // if the views have been unbound by then.
        new Handler().postDelayed(() -> {
            if (yearlyButton != null) {
                yearlyButton.shimmerPercentageOffTag();
            }
        }, 1500);
        // Restore becomes usable only once plans are shown, so its checkReceipt finds the plan UI
        // already built.
        restore.setVisibility(View.VISIBLE);
    }

    /**
     * The gauge and the plan list alternate, and the retry area is always hidden, so showing the
     * gauge also clears a retry state.
     */
    private void showLoadingGauge(boolean show) {
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        retryArea.setVisibility(View.INVISIBLE);
        plans.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }
}
