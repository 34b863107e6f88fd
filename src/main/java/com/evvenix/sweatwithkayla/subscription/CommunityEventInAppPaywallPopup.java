/*
 * A bottom-anchored full-screen paywall dialog shown over a community event. It reads the current
 * event from GlobalCommunity in onCreate and dismisses itself at once if there is none. On view
 * creation it binds the layout and then asks PaymentViewModel to restore a purchase. A restored
 * purchase closes the dialog and reports success; any other result loads the plans, picks the
 * monthly and yearly ones by SKU, and fills the two plan buttons and the title. A status LiveData
 * switches between the loading, retry and error states, and the dismiss listener sits in a static
 * field that all instances share and that is cleared after one use.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.WebViewActivity;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;
import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.communityevent.EventDescriptionPopupActivity;
import com.evvenix.sweatwithkayla.dialog.FullScreenPopup;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.login.PaymentConstants;
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel;
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModelFactory;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.extensions.ViewExtensions;

import java.util.List;

public class CommunityEventInAppPaywallPopup extends FullScreenPopup implements DialogDismissHandler {

    public static final String TAG = CommunityEventInAppPaywallPopup.class.getSimpleName();
    /**
     * Matched case-insensitively against each plan id in initPlan; the match becomes leftPlan,
     * which planButton shows and subscribes to.
     */
    private static final String MONTHLY_PLAN_SKU = "com.evvenix.iap.standard.v1";
    /**
     * Its match becomes rightPlan, which yearlyButton shows together with basePlan.
     */
    private static final String YEARLY_PLAN_SKU = "com.evvenix.iap.oneyear.50discount";

    @BindView(R.id.root)
    View root;

    @BindView(R.id.close_button)
    AppCompatImageView closeButton;

    @BindView(R.id.top_image)
    AppCompatImageView topImage;

    @BindView(R.id.event_learn_more)
    AppCompatImageView eventLearnMore;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.promotion_text)
    TextView promotionText;

    @BindView(R.id.yearly_button)
    YearlyButton yearlyButton;

    @BindView(R.id.plan_button)
    PlanButton planButton;

    @BindView(R.id.restore_purchase)
    View restore;

    @BindView(R.id.policy)
    PolicyView policy;

    @BindView(R.id.retry_area)
    View retryArea;

    @BindView(R.id.problem)
    SweatTextView errorMessageView;

    @BindView(R.id.loading)
    ProgressBar loadingGauge;

    CommunityEvent communityEvent;

    PaymentViewModel paymentViewModel;
    /**
     * Set through setPaymentCallback and may stay null, so both success paths check it before
     * calling onPaymentSuccess.
     */
    private InAppPaywallPopup.PaymentCallback paymentCallback;
    List<GooglePlan> plans;
    /**
     * The plan handed to subscribe(); initPlan sets it to leftPlan, and each button tap replaces
     * it with that button's plan.
     */
    GooglePlan selectPlan;
    GooglePlan leftPlan;
    GooglePlan rightPlan;
    /**
     * The first plan whose id equals the monthly SKU literal; unlike leftPlan, a later duplicate
     * id never overwrites it.
     */
    GooglePlan basePlan;

    /**
     * Set back to false on the not-now, restored-purchase, empty-plan and completed-purchase
     * paths, but not when closing for a Google Play error.
     */
    public static boolean sAutoPopuped;
    /**
     * Static, so it is shared by every instance. popUp(fm) without a listener keeps whatever
     * listener an earlier popUp call stored, until a popup is dismissed and clears it.
     */
    static DialogInterface.OnDismissListener sDismissListener;

    /**
     * Stores the listener before showing and replaces any listener still pending from an earlier
     * call; passing null clears it.
     */
    static CommunityEventInAppPaywallPopup popUp(FragmentManager fm, DialogInterface.OnDismissListener listener) {
        sDismissListener = listener;
        CommunityEventInAppPaywallPopup popup = new CommunityEventInAppPaywallPopup();

        popup.show(fm, TAG);
        return popup;
    }

    static void popUp(FragmentManager fm) {
        new CommunityEventInAppPaywallPopup().show(fm, TAG);
    }

    /**
     * Left empty, so listeners set this way are dropped; only the one passed to popUp(fm,
     * listener) is called on dismiss.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after one call, so a later popup shown through popUp(fm) does not notify the
        // same listener again.
        if (sDismissListener != null) {
            sDismissListener.onDismiss(dialog);
            sDismissListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onCreateView checks it and stops if it is null.
        communityEvent = GlobalCommunity.getCommunityEvent();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Anchors the window to the bottom of the screen; this assumes the dialog from the
        // superclass already has a window.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        //noinspection ConstantConditions
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // With no event there is nothing to show, so the dialog dismisses and returns no view, and
        // no binding, view model or payment flow is set up.
        if (communityEvent == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = LayoutInflater.from(getLifecycleActivity())
                .inflate(R.layout.paywall_popup_community_event, container, false);
        ButterKnife.bind(this, view);
        ViewExtensions.setTopRadiusClipping(root, getResources().getDimension(R.dimen.dimen_14dp));
        Images.loadImage(communityEvent.getImage(), topImage, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN);

        EventLogger.log(new AppEvent.Builder("SWKAppEventNamePresentedExpired").build());
        policy.setPolicyCallback(new PolicyView.PolicyCallback() {
            @Override
            public void showTermsOfService() {
                if (getLifecycleActivity() == null) {
                    return;
                }
                WebViewActivity.popupWebPage(getLifecycleActivity(),
                        getString(R.string.terms_of_service_url, LocaleUtils.getLocaleForBackend(getLifecycleActivity())), getString(R.string.terms_of_use));
            }

            @Override
            public void showPrivacyPolicy() {
                if (getLifecycleActivity() == null) {
                    return;
                }
                WebViewActivity.popupWebPage(getLifecycleActivity(),
                        getString(R.string.privacy_policy_url, LocaleUtils.getLocaleForBackend(getLifecycleActivity())), getString(R.string.privacy_policy));
            }
        });
        // Hidden until plans load; a LOADED status through showLoadingGauge, or
        // initiateUIAccordingToSubscriptionStatus, shows it again.
        restore.setVisibility(View.INVISIBLE);

        if (yearlyButton != null && planButton != null) {
            yearlyButton.setShowPriceAsPerMonth(true);
            planButton.setShowFreeInTitle(true);
        }

        ViewExtensions.addRippleStateBackground(closeButton);
        ViewExtensions.addRippleStateBackground(eventLearnMore);
        // The view model is scoped to this fragment, and its observers below use
        // getViewLifecycleOwner, so they must be set up here, after the view exists.
        paymentViewModel =
                new ViewModelProvider(this, new PaymentViewModelFactory(getContext().getPackageName()))
                        .get(PaymentViewModel.class);

        // The status observer comes first, then the restore check; plans load only from inside
        // restorePurchase's observer, after the restore result arrives.
        setUpPaymentStatusListener();
        restorePurchase();
        return view;
    }

    @OnClick(R.id.event_learn_more_frame)
    public void showEventDescription() {
        EventDescriptionPopupActivity.popUp(getLifecycleActivity(), communityEvent, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView returned early because there was no event.
        if (paymentViewModel != null) {
            paymentViewModel.onViewDestroyed();
        }
    }

    @OnClick(R.id.restore_purchase)
    public void restore() {
        // The returned LiveData is not observed here, so a manual restore shows its outcome only
        // through the status observer.
        paymentViewModel.restorePurchase(getLifecycleActivity(), true);
    }

    @OnClick(R.id.close_button_frame)
    void notNow() {
        // Once state has been saved, the tap is ignored: nothing is logged and the dialog is not
        // closed.
        if (!isStateSaved()) {
            EventLogger.log(new AppEvent.Builder("SKWAppEventNameExpiredNotNow").build());
            closeDialog();
            sAutoPopuped = false;
        }
    }

    public void closeDialog() {
        dismissAllowingStateLoss();
    }

    private void setUpPaymentStatusListener() {
        paymentViewModel.getStatus().observe(getViewLifecycleOwner(), paymentStatus -> {
            // LOADING and PROCESSING show the spinner; LOADED, PROCESSED and CANCELLED hide it and
            // show the plan controls.
            switch (paymentStatus) {
                case LOADING:
                case PROCESSING:
                    showLoadingGauge(true);
                    break;
                case LOADED:
                case PROCESSED:
                case CANCELLED:
                    showLoadingGauge(false);
                    break;
                case PENDING:
                    showLoadingGauge(false);
                    // PENDING reuses the retry area with the pending-purchase text, while ERROR
                    // shows that area without changing the message.
                    errorMessageView.setText(R.string.android_paywall_pending_purchase);
                    showRetry(true);
                    break;
                case ERROR:
                    showLoadingGauge(false);
                    showRetry(true);
                    break;
                case GOOGLE_PLAY_ERROR:
                    // Sends the user to Google Play and closes the dialog without resetting
                    // sAutoPopuped.
                    PaymentConstants.launchGooglePlay(getLifecycleActivity());
                    closeDialog();
                    break;
                default:
                    //NO-OP
            }
        });
    }

    public void setPaymentCallback(InAppPaywallPopup.PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    private void restorePurchase() {
        // PURCHASE_RESTORED closes the dialog and reports success; every other response falls
        // through to loadPlans, so plans appear only when nothing was restored.
        paymentViewModel.restorePurchase(getLifecycleActivity(), true).observe(getViewLifecycleOwner(), purchaseResponse -> {
            switch (purchaseResponse) {
                case PURCHASE_RESTORED:
                    closeDialog();
                    sAutoPopuped = false;
                    if (paymentCallback != null) {
                        paymentCallback.onPaymentSuccess();
                    }
                    break;
                default:
                    loadPlans();
            }
        });
    }

    private void loadPlans() {
        // Nothing loads while detached from an activity, and the dialog stays as it is.
        if (getLifecycleActivity() != null) {
            paymentViewModel.loadPlans(getLifecycleActivity()).observe(getViewLifecycleOwner(), subscriptions -> {
                plans = subscriptions;
                // An empty plan list closes the dialog rather than showing empty buttons.
                if (plans.isEmpty()) {
                    closeDialog();
                    sAutoPopuped = false;
                } else {
                    initPlan();
                    initiateUIAccordingToSubscriptionStatus();
                }
            });
        }
    }

    private void subscribe() {
        paymentViewModel.subscribe(getLifecycleActivity(), selectPlan).observe(getViewLifecycleOwner(), purchaseResponse -> {
            // Only TRANSACTION_COMPLETE acts here; any other outcome is left to the status
            // observer.
            if (purchaseResponse.getTransactionStatus() == PaymentViewModel.TransactionStatus.TRANSACTION_COMPLETE) {
                closeDialog();
                sAutoPopuped = false;
                if (paymentCallback != null) {
                    paymentCallback.onPaymentSuccess();
                }
            }
        });
    }

    private void initPlan() {

        // Example: plans [standard.v1, oneyear.50discount] give leftPlan = standard, rightPlan =
        // yearly, basePlan = standard, and selectPlan = standard. If the monthly SKU is missing,
        // leftPlan and selectPlan stay null.
        for (GooglePlan e : plans) {
            if (MONTHLY_PLAN_SKU.equalsIgnoreCase(e.getId())) {
                leftPlan = e;
            } else if (YEARLY_PLAN_SKU.equalsIgnoreCase(e.getId())) {
                rightPlan = e;
            }

            if (basePlan == null && e.getId().equalsIgnoreCase("com.evvenix.iap.standard.v1")) {
                basePlan = e;
            }
        }

        selectPlan = leftPlan;
    }

    private void showRetry(boolean show) {
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // Always hides the spinner; when showing retry it also hides the buttons, policy, restore
        // link, title and promotion text.
        loadingGauge.setVisibility(View.INVISIBLE);
        yearlyButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        restore.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        policy.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        title.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        promotionText.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.retry_area)
    void retry() {
        // Restores the plan controls before asking the view model to retry; no retry is sent while
        // detached.
        showRetry(false);
        if (getLifecycleActivity() != null) {
            paymentViewModel.retry(getLifecycleActivity());
        }
    }

    @OnClick(R.id.yearly_button)
    void selectLeftPlan() {
        // A tap on yearlyButton subscribes to rightPlan, the yearly SKU match.
        selectPlan = rightPlan;
        subscribe();
    }

    @OnClick(R.id.plan_button)
    void selectRightPlan() {
        // A tap on planButton subscribes to leftPlan, the monthly SKU match.
        selectPlan = leftPlan;
        subscribe();
    }

    private String formatTitle() {
        // An active ABTT flag or a missing subscription both give the banner title.
        if (GlobalUser.isABTTActive()) {
            return getString(R.string.abt_test_banner_android_title);
        } else {
            Subscription subscription = Subscription.get();
            if (subscription == null) {
                return getString(R.string.abt_test_banner_android_title);
            } else {
                int daysExpire = subscription.daysPastExpire();
                // A daysPastExpire of 0 to 30 splits on billing issue: 10 days with an issue gives
                // restore_your_account, and 10 without gives welcome_back_. A value of 31 or more
                // gives error_expired, and a negative value greets the user by first name, or with
                // an empty name when there is no user.
                if (daysExpire >= 0 && daysExpire <= 30 && subscription.hasBillingIssue()) {
                    return getString(R.string.restore_your_account);
                } else if (daysExpire >= 0 && daysExpire <= 30 && !subscription.hasBillingIssue()) {
                    return getString(R.string.welcome_back_);
                } else if (daysExpire > 30) {
                    return getString(R.string.error_expired);
                } else {
                    String name = GlobalUser.getUser() == null ? "" : GlobalUser.getUser().getFirstName().trim();
                    return getString(R.string.hello_name, name);
                }
            }
        }
    }

    private void initiateUIAccordingToSubscriptionStatus() {
        title.setText(formatTitle());
        // Runs after initPlan; either plan may be null if its SKU was not among the loaded plans.
        yearlyButton.setPlan(rightPlan, basePlan);
        planButton.setPlan(leftPlan, null);

        // Posts to this thread's looper; after 1500 ms it shimmers the yearly button's tag, first
        // checking that yearlyButton is still set.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (yearlyButton != null) {
                yearlyButton.shimmerPercentageOffTag();
            }
        }, 1500);

        restore.setVisibility(View.VISIBLE);
    }

    private void showLoadingGauge(boolean show) {
        // Unlike showRetry, this leaves the title and promotion text alone and always hides the
        // retry area.
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        retryArea.setVisibility(View.INVISIBLE);
        planButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        yearlyButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        policy.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        restore.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }
}
