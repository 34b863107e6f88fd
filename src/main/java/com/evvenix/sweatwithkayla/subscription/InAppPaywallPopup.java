/*
 * Shows the subscription paywall as a bottom-anchored full-screen dialog and runs the restore,
 * load-plans and subscribe flow behind it. The static popUp overloads drop any launch within one
 * second of the last, then ask InAppPaywallDecider which variant to show: the cyber-weekend popup,
 * the community-event popup, or this one. Once the view exists, a restore is tried first, and only
 * if nothing is restored are the plans loaded, matched to monthly and yearly SKUs, and bound to
 * the two plan buttons, where a tap starts a purchase. A payment-status observer switches between
 * loading, retry and normal layouts. Static fields are shared by all instances, and each
 * self-dismiss path resets sAutoPopuped.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.app.Activity;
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
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.extensions.ViewExtensions;

import java.util.List;

public class InAppPaywallPopup extends FullScreenPopup implements DialogDismissHandler {

    /**
     * Used as the fragment tag whenever this popup is shown.
     */
    public static final String TAG = InAppPaywallPopup.class.getSimpleName();
    public static final String ARG_LAUNCH_FROM = "launch_from";
    public static final String LAUNCH_SOURCE_START_WORKOUT = "start_workout";

    /**
     * Shared by every instance: the listener overload sets it just before show, and onDismiss
     * fires it once and clears it, so a newer popUp call replaces one still pending.
     */
    static DialogInterface.OnDismissListener sDismissListener;

    /**
     * Both SKUs are compared case-insensitively against plan ids in initPlan.
     */
    private static final String MONTHLY_PLAN_SKU = "com.evvenix.iap.standard.v1";
    private static final String YEARLY_PLAN_SKU = "com.evvenix.iap.oneyear.50discount";

    /**
     * Reset to false on the restored, subscribed, empty-plan and close-button paths; nothing in
     * this class sets it to true.
     */
    public static boolean sAutoPopuped = false;
    /**
     * Time of the last accepted launch, shared by both popUp overloads so that either one
     * throttles the other.
     */
    private static long sLastLaunchTime;
    private static final long SEC = 1000;
    private String launchFrom;

    /**
     * Launches with the source "other", which is logged with the trial paywall view event.
     */
    public static void popUp(FragmentManager manager) {
        popUp(manager, "other");
    }

    /**
     * popUp(manager, from) for a screen: nothing is shown once the activity is finishing or gone.
     */
    public static void show(Activity activity, FragmentManager manager, String from) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        popUp(manager, from);
    }

    public static void popUp(final FragmentManager manager, final String from) {
        // Example: last launch at 10_000 ms, a call at 10_600 gives 600 < 1000 and is dropped,
        // while one at 11_200 goes on. Math.abs also blocks a call made up to a second before the
        // stored time.
        if (Math.abs(System.currentTimeMillis() - sLastLaunchTime) < SEC) {
            return;
        }

        // Recorded before the decider answers, so the next second is blocked even if the callback
        // later shows nothing.
        sLastLaunchTime = System.currentTimeMillis();

        InAppPaywallDecider.show(manager, isCyberWeekend -> {
            // Checked inside the callback so it reflects the manager's state when the decision
            // arrives; DialogFragment.show commits a transaction, which throws once state is
            // saved.
            if (manager == null || manager.isStateSaved()) {
                return;
            }

            if (isCyberWeekend) {
                CyberWeekendInAppPaywallPopup.popUp(manager);
            } else {
                CommunityEvent event = GlobalCommunity.getCommunityEvent();
                // The community-event variant is used only while the event is active, not
                // completed and open to participation.
                if (event != null && event.isActive() && !event.isCompleted() && event.isParticipationOpen()) {
                    CommunityEventInAppPaywallPopup.popUp(manager);
                } else {
                    InAppPaywallPopup popup = new InAppPaywallPopup();
                    Bundle args = new Bundle();
                    // The source travels in the arguments so onCreateView can read it, also after
                    // the fragment is recreated.
                    args.putString(ARG_LAUNCH_FROM, from);
                    popup.setArguments(args);
                    popup.show(manager, TAG);
                }
            }
        });
    }

    /**
     * This overload passes no arguments, so in onCreateView getArguments() is null, launchFrom
     * stays null and the trial paywall view event is not logged.
     */
    public static void popUp(final FragmentManager manager, final DialogInterface.OnDismissListener onDismissListener) {
        if (System.currentTimeMillis() - sLastLaunchTime < SEC) {
            return;
        }

        sLastLaunchTime = System.currentTimeMillis();

        InAppPaywallDecider.show(manager, isCyberWeekend -> {
            if (manager == null || manager.isStateSaved()) {
                return;
            }

            if (isCyberWeekend){
                CyberWeekendInAppPaywallPopup.popUp(manager, onDismissListener);
            } else {
                CommunityEvent event = GlobalCommunity.getCommunityEvent();
                // Here the event only has to be active and not completed.
                if (event != null && event.isActive() && !event.isCompleted()) {
                    CommunityEventInAppPaywallPopup.popUp(manager, onDismissListener);
                } else {
                    // The listener is kept in the static field instead of the arguments and is set
                    // immediately before show.
                    sDismissListener = onDismissListener;
                    InAppPaywallPopup popup = new InAppPaywallPopup();
                    popup.show(manager, TAG);
                }
            }
        });
    }

    /**
     * Empty on purpose in effect: listeners passed this way are dropped, and dismiss callbacks
     * reach callers only through sDismissListener.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sDismissListener != null) {
            sDismissListener.onDismiss(dialog);
            // Cleared after one call so a later instance cannot fire the same listener again.
            sDismissListener = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.paywall_popup, container, false);
        ButterKnife.bind(this, view);

        if (getArguments()!= null) {
            launchFrom = getArguments().getString(ARG_LAUNCH_FROM);
            // A null savedInstanceState means first creation, so the view event is not logged
            // again when the fragment is restored.
            if (savedInstanceState == null && GlobalUser.isABTTActive()) {
                EventLogger.log(new AppEvent.Builder("SWKAppEventNameActivityTrialPaywall")
                        .addField("SWKAppEventParameterType", "viewed")
                        .addField("SWKAppEventParameterSource", launchFrom)
                        .addField("SWKAppEventParameterCount", GlobalUser.remainingWorkoutViewCount())
                        .build());
            }
        }

        // Clips only the top corners of the root view to the 14dp radius.
        ViewExtensions.setTopRadiusClipping(root, getResources().getDimension(R.dimen.dimen_14dp));

        // Scoped to this fragment, so the view model lives as long as the popup.
        paymentViewModel = new ViewModelProvider(this,
                new PaymentViewModelFactory(getContext().getPackageName())
        ).get(PaymentViewModel.class);
        // Registered before the restore so the loading state that the restore triggers is already
        // shown.
        setUpPaymentStatusListener();
        // The plans are loaded only after the restore reports nothing restored.
        restorePurchase();
        EventLogger.log(new AppEvent.Builder("SWKAppEventNamePresentedExpired").build());
        policy.setPolicyCallback(new PolicyView.PolicyCallback() {
            @Override
            public void showTermsOfService() {
                // The policy links can be tapped while the fragment is detaching; without an
                // activity there is nothing to open the page from.
                if (getLifecycleActivity() == null) {
                    return;
                }
                WebViewActivity.popupWebPage(
                        getLifecycleActivity(),
                        getString(R.string.terms_of_service_url, LocaleUtils.getLocaleForBackend(getLifecycleActivity())),
                        getString(R.string.terms_of_use)
                );
            }

            @Override
            public void showPrivacyPolicy() {
                if (getLifecycleActivity() == null) {
                    return;
                }

                WebViewActivity.popupWebPage(
                        getLifecycleActivity(),
                        getString(R.string.privacy_policy_url, LocaleUtils.getLocaleForBackend(getLifecycleActivity())),
                        getString(R.string.privacy_policy)
                );
            }
        });

        // Re-runs the full restore-then-load flow.
        restore.setOnClickListener(v -> restorePurchase());
        ViewExtensions.addRippleStateBackground(closeButton);
        return view;
    }

    @BindView(R.id.root) View root;
    @BindView(R.id.close_button) AppCompatImageView closeButton;
    @BindView(R.id.restore_purchase) TextView restore;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.workout_cta) View workoutCta;
    @BindView(R.id.get_fitter_cta) View getFitterCta;
    @BindView(R.id.be_guided_cta) View beGuidedCta;
    @BindView(R.id.yearly_button) YearlyButton yearlyButton;
    @BindView(R.id.plan_button) PlanButton planButton;
    @BindView(R.id.policy) PolicyView policy;
    @BindView(R.id.retry_area) View retryArea;
    @BindView(R.id.problem) SweatTextView errorMessageView;
    @BindView(R.id.loading) ProgressBar loadingGauge;
    @BindView(R.id.scroll_view) View content;

    /**
     * Set to monthlyPlan by initPlan and replaced by whichever plan button is tapped; it is the
     * plan handed to subscribe.
     */
    GooglePlan selectPlan;
    /**
     * Passed to the buttons as the second plan; see initPlan for how it differs from monthlyPlan.
     */
    GooglePlan basePlan;
    GooglePlan monthlyPlan;
    GooglePlan yearlyPlan;

    PaymentViewModel paymentViewModel;

    public void setPaymentCallback(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    /**
     * Called only after a restored purchase or a completed transaction, before the popup
     * dismisses.
     */
    private PaymentCallback paymentCallback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView failed before the view model was created.
        if (paymentViewModel != null) {
            paymentViewModel.onViewDestroyed();
        }
    }

    private void setUpPaymentStatusListener() {
        // Tied to the view lifecycle, so the observer is removed together with the view.
        paymentViewModel.getStatus().observe(getViewLifecycleOwner(), status -> {
            switch (status) {
                case LOADING:
                case PROCESSING:
                    showLoadingGauge(true);
                    break;
                case LOADED:
                case PROCESSED:
                case CANCELLED:
                    showLoadingGauge(false);
                    break;
                // A pending purchase writes its own message into the retry area; ERROR keeps
                // whatever text the view already has.
                case PENDING:
                    errorMessageView.setText(R.string.android_paywall_pending_purchase);
                    showLoadingGauge(false);
                    showRetry(true);
                    break;
                case ERROR:
                    showLoadingGauge(false);
                    showRetry(true);
                    break;
                case GOOGLE_PLAY_ERROR:
                    // Opens Google Play and closes the popup; allowing state loss keeps the
                    // dismiss from throwing if state was already saved.
                    PaymentConstants.launchGooglePlay(getLifecycleActivity());
                    this.dismissAllowingStateLoss();
                    break;
            }
        });
    }

    private void restorePurchase() {
        paymentViewModel.restorePurchase(getLifecycleActivity(), true).observe(getViewLifecycleOwner(), restoreResult -> {
            // Any result other than PURCHASE_RESTORED goes on to load the plans.
            switch (restoreResult) {
                case PURCHASE_RESTORED:
                    if (paymentCallback != null) {
                        paymentCallback.onPaymentSuccess();
                    }
                    dismissAllowingStateLoss();
                    sAutoPopuped = false;
                    break;
                default:
                    loadPlans();
            }
        });
    }

    private void loadPlans() {
        if (getLifecycleActivity() == null) {
            return;
        }
        paymentViewModel.loadPlans(getLifecycleActivity()).observe(getViewLifecycleOwner(), googlePlans -> {
            // With no plans there is nothing to offer, so the popup closes itself.
            if (googlePlans.isEmpty()) {
                dismissAllowingStateLoss();
                sAutoPopuped = false;
                return;
            }
            // initPlan must run first because the UI setup reads the plan fields it fills.
            initPlan(googlePlans);
            initiateUIAccordingToSubscriptionStatus();
        });
    }

    private void subscribe() {
        paymentViewModel.subscribe(getLifecycleActivity(), selectPlan).observe(getViewLifecycleOwner(), result -> {
            // The event, the callback and the dismissal all run only when the transaction is
            // complete and the trial test is active; every other result is left to the status
            // observer.
            if (result.getTransactionStatus() == PaymentViewModel.TransactionStatus.TRANSACTION_COMPLETE
                    && GlobalUser.isABTTActive()) {
                EventLogger.log(new AppEvent.Builder("SWKAppEventNameActivityTrialPaywall")
                        .addField("SWKAppEventParameterType", "subscribed")
                        .addField("SWKAppEventParameterSource", launchFrom)
                        .addField("SWKAppEventParameterCount", GlobalUser.remainingWorkoutViewCount())
                        .build());
                if (paymentCallback != null) {
                    paymentCallback.onPaymentSuccess();
                }
                dismissAllowingStateLoss();
                sAutoPopuped = false;
            }
        });
    }

    /**
     * Example: ids [standard.v1, oneyear.50discount, other] set monthlyPlan and yearlyPlan and
     * skip "other". A SKU missing from the list leaves that field unchanged, which is null on a
     * first load.
     */
    private void initPlan(List<GooglePlan> googlePlans) {
        for (GooglePlan plan: googlePlans) {
            if (MONTHLY_PLAN_SKU.equalsIgnoreCase(plan.getId())) {
                monthlyPlan = plan;
            } else if (YEARLY_PLAN_SKU.equalsIgnoreCase(plan.getId())) {
                yearlyPlan = plan;
            }
            // basePlan keeps the first monthly match and is never replaced, while monthlyPlan
            // takes the last match, so the two differ only when the id appears twice.
            if (basePlan == null && plan.getId().equalsIgnoreCase(MONTHLY_PLAN_SKU)) {
                basePlan = plan;
            }
        }
        selectPlan = monthlyPlan;
    }

    private void showRetry(boolean show) {
        // INVISIBLE keeps the hidden views' space, so the layout does not jump between the retry
        // and normal states.
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        yearlyButton.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
        planButton.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
        title.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
        workoutCta.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
        getFitterCta.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
        beGuidedCta.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
        policy.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
        restore.setVisibility(show ? View.INVISIBLE: View.VISIBLE);
    }

    @OnClick(R.id.yearly_button)
    void selectLeftPlan() {
        // The yearly button is the left one; it subscribes right away with the yearly plan.
        selectPlan = yearlyPlan;
        subscribe();
    }

    @OnClick(R.id.plan_button)
    void selectRightPlan() {
        selectPlan = monthlyPlan;
        subscribe();
    }

    @OnClick(R.id.retry_area)
    void retry() {
        if (getLifecycleActivity() == null) {
            return;
        }
        // The retry area is hidden before retrying so that the status observer can show the
        // loading state again.
        showRetry(false);
        paymentViewModel.retry(getLifecycleActivity());
    }

    @OnClick(R.id.close_button_frame)
    void notNow() {
        // Returns without logging or dismissing once state is saved.
        if (isStateSaved()) {
            return;
        }
        EventLogger.log(new AppEvent.Builder("SKWAppEventNameExpiredNotNow").build());
        dismissAllowingStateLoss();
        sAutoPopuped = false;
    }

    /**
     * Example: 12 days past expiry with a billing issue gives restore_your_account; 12 days
     * without one gives welcome_back_; 45 days gives error_expired; a negative value falls through
     * to the greeting with the first name, or "" if there is no user.
     */
    private String formatTitleForNonPromo() {
        // With the trial test active, or with no subscription at all, the trial title is used
        // before any expiry check.
        if (GlobalUser.isABTTActive()) {
            return getString(R.string.abt_test_banner_android_title);
        }
        Subscription subscription = Subscription.get();
        if (subscription == null) {
            return getString(R.string.abt_test_banner_android_title);
        }
        int overdue = subscription.daysPastExpire();

        if (overdue >= 0 && overdue <= 30 && subscription.hasBillingIssue()) {
            return getString(R.string.restore_your_account);
        }

        if (overdue >= 0 && overdue <= 30 && !subscription.hasBillingIssue()) {
            return getString(R.string.welcome_back_);
        }

        if (overdue > 30) {
            return getString(R.string.error_expired);
        }

        String userName = GlobalUser.getUser() == null ? "" : GlobalUser.getUser().getFirstName().trim();
        return getString(R.string.hello_name, userName);
    }

    private void initiateUIAccordingToSubscriptionStatus() {
        // Plan results can arrive after state was saved or the fragment was detached.
        if (isStateSaved() || getLifecycleActivity() == null) {
            return;
        }

        // isPromoPrice returns false, so the title always comes from formatTitleForNonPromo,
        // planButton gets a null second plan, and only the yearly button shimmers.
        if (isPromoPrice()) {
            title.setText(getString(R.string.black_friday_paywall_heading));
        } else {
            title.setText(formatTitleForNonPromo());
        }

        yearlyButton.setPlan(yearlyPlan, basePlan);
        planButton.setPlan(monthlyPlan, isPromoPrice() ? basePlan: null);

        // Runs 1.5 s later on the current thread's looper; the null checks cover views that unbind
        // has cleared in the meantime.
        new Handler().postDelayed(() -> {
            if (yearlyButton != null) {
                yearlyButton.shimmerPercentageOffTag();
            }
            if (isPromoPrice() && planButton != null) {
                planButton.shimmerPercentageOffTag();
            }
        }, 1500);

        restore.setVisibility(View.VISIBLE);
    }

    private void showLoadingGauge(boolean isShow) {
        // The gauge is set to GONE, while the other views become INVISIBLE and keep their space.
        loadingGauge.setVisibility(isShow ? View.VISIBLE: View.GONE);
        yearlyButton.setVisibility(isShow ? View.INVISIBLE: View.VISIBLE);
        planButton.setVisibility(isShow ? View.INVISIBLE: View.VISIBLE);
        policy.setVisibility(isShow ? View.INVISIBLE: View.VISIBLE);
        restore.setVisibility(isShow ? View.INVISIBLE: View.VISIBLE);
    }

    /**
     * Constant false, so every promo branch above is skipped.
     */
    private boolean isPromoPrice() {
        return false;
    }

    /**
     * Supplied through setPaymentCallback and called once a purchase is restored or completed.
     */
    public interface PaymentCallback {
        void onPaymentSuccess();
    }
}
