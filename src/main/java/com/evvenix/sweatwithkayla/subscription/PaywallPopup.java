/*
 * Shows a full-screen subscription paywall dialog and drives its purchase flow through
 * SubscriptionCenter. Opening the view connects to billing and, if needed, loads plans, then
 * checks existing purchases with checkReceipt. A purchase eligible for re-upload is sent to the
 * backend by uploadReceipt; otherwise start builds the plan buttons and the title for the user's
 * state. A plan button click runs proceed and then doTransaction, and a successful purchase is
 * also sent through uploadReceipt. A loading gauge and a retry area swap places with the plan
 * buttons during this work, and onGoingTaskCount keeps the plan UI from being built while receipt
 * checks are still pending.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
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
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.Promotion;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalSubscription;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.login.PaymentConstants;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.SubscriptionUtils;

import java.util.ArrayList;

public class PaywallPopup extends SweatDialog
    implements DialogDismissHandler {

    /**
     * Fragment tag used when showing the dialog; popUp passes it to show().
     */
    public static final String TAG = PaywallPopup.class.getSimpleName();
    @BindView(R.id.root)
    View root;
    @BindView(R.id.top_image)
    TopCropImageView topCropImageView;
    @BindView(R.id.figure)
    View imageLayout;
    @BindView(R.id.scroll_view)
    View content;
    @BindView(R.id.yearly_button)
    YearlyButton yearlyButton;
    @BindView(R.id.plan_button)
    PlanButton planButton;
    @BindView(R.id.retry_area)
    View retryArea;
    @BindView(R.id.loading)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.not_now)
    TextView notNow;
    @BindView(R.id.restore)
    TextView restore;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.middle_text)
    TextView middleText;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.workout_cta)
    View workoutCta;
    @BindView(R.id.get_fitter_cta)
    View getFitterCta;
    @BindView(R.id.be_guided_cta)
    View beGuidedCta;
    @BindView(R.id.promotion_text)
    TextView promotionTextView;
    @BindView(R.id.trial_end)
    TextView trialEnd;
    @BindView(R.id.content_container)
    ConstraintLayout contentContainer;
    @BindView(R.id.cancel_pp_test)
    TextView cancelPpTest;
    @BindView(R.id.restore_pp_test)
    TextView restorePpTest;

    /**
     * Static, so it outlives the dialog instance; onDismiss calls it once and then clears it.
     */
    static DialogInterface.OnDismissListener dismissListener;

    /**
     * Minimum gap in milliseconds between two accepted popUp calls.
     */
    private static final long SEC = 1000;
    /**
     * Time of the last accepted popUp call, shared by both overloads, so a call to either one
     * debounces the other.
     */
    private static long lastLaunchTime;

    /**
     * Reported as the automated field of the subscribed event, and reset to false when the user
     * dismisses with not now or a non-browsing upload succeeds.
     */
    public static boolean autoPopuped = false;

    /**
     * Default SKUs; checkPromo replaces the monthly one through setMonthlyPlanSku before any plan
     * is matched, and initPlan compares them with plan ids ignoring case.
     */
    private String monthlyPlanSku = "com.examplefit.iap.standard.v1";
    private String yearlyPlanSku = "com.examplefit.iap.oneyear.50discount";

    /**
     * selectPlan is what doTransaction buys; monthlyPlan and yearlyPlan come from initPlan, and
     * basePlan is the reference plan passed to the buttons for showing a discount.
     */
    GooglePlan selectPlan;
    GooglePlan monthlyPlan;
    GooglePlan yearlyPlan;
    GooglePlan basePlan;
    /**
     * Last purchase given to uploadReceipt, kept so retry can send it again.
     */
    Purchase purchase;
    /**
     * Set from the user's browsing flag in onCreateView; it chooses between the trial SKUs, the
     * pp_test title and views, and the restart-to-dashboard path after upload.
     */
    private boolean isBrowsing = false;

    /**
     * Counts receipt checks that have started; start only builds the plan UI once this count is
     * back to zero.
     */
    int onGoingTaskCount;

    public static void popUp(FragmentManager fragmentManager) {
        // Debounce: with a last launch at 5000 ms, a call at 5600 ms gives 600 < 1000 and is
        // dropped, while one at 6200 ms goes on.
        if (System.currentTimeMillis() - lastLaunchTime < SEC) {
            return;
        }

        lastLaunchTime = System.currentTimeMillis();

        // An active, unfinished community event with open participation routes the user to the
        // community paywall instead of this dialog.
        CommunityEvent communityEvent = GlobalCommunity.getCommunityEvent();
        if (communityEvent != null && communityEvent.isActive() && !communityEvent.isCompleted() && communityEvent.isParticipationOpen()) {
            CommunityEventPaywallPopup.popUp(fragmentManager);
        } else {
            new PaywallPopup().show(fragmentManager, TAG);
        }
    }

    public static void popUp(FragmentManager fragmentManager, DialogInterface.OnDismissListener listener) {
        if (System.currentTimeMillis() - lastLaunchTime < SEC) {
            return;
        }

        lastLaunchTime = System.currentTimeMillis();

        CommunityEvent communityEvent = GlobalCommunity.getCommunityEvent();
        // Unlike the single-argument overload, this one does not check isParticipationOpen before
        // routing to the community paywall, and it hands the listener to that popup.
        if (communityEvent != null && communityEvent.isActive() && !communityEvent.isCompleted()) {
            CommunityEventPaywallPopup.popUp(fragmentManager, listener);
        } else {
            // Only this overload assigns the static dismissListener, and onDismiss reads it. The
            // single-argument overload leaves whatever listener was stored before, until a popup is
            // dismissed and clears it.
            dismissListener = listener;
            new PaywallPopup().show(fragmentManager, TAG);
        }
    }

    /**
     * Left empty, so listeners set through the dialog API are ignored; only the static
     * dismissListener is notified.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The stored listener is nulled after its single call so a later popup shown through the
        // single-argument overload does not call it again.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
            dismissListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.paywall_popup, container, false);

        ButterKnife.bind(this, view);

        // Colours the status bar to match the paywall's grey background.
        getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.paywall_background_grey));

        User user = GlobalUser.getUser();
        if (user != null && user.isBrowsing()) {
            isBrowsing = true;
            // checkPromo, called just below, reassigns monthlyPlanSku through setMonthlyPlanSku,
            // so the SKU chosen there is the one initPlan matches.
            monthlyPlanSku = GlobalSubscription.is14DayTrial() ? "com.sweat.iap.month.14_day_trial" : "com.examplefit.iap.seven_day_trial.v1";

            // For browsing users the policy view is anchored below the pp_test restore link rather
            // than where the layout places it.
            ConstraintSet set = new ConstraintSet();
            set.clone(contentContainer);
            set.connect(R.id.policy, ConstraintSet.TOP, R.id.restore_pp_test, ConstraintSet.BOTTOM);
            set.applyTo(contentContainer);
        }

        popupAnimation();

        checkPromo();

        // With no cached plans the dialog must connect and then load plans before checking
        // receipts; with cached plans only the connection is needed.
        if (SubscriptionCenter.getInstance().getPlans().isEmpty()) {
            showLoadingGauge(true);

            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    // Callbacks may arrive after the fragment has saved state or detached, so they
                    // return before touching views or the activity.
                    if (isStateSaved() || getActivity() == null) {
                        return;
                    }

                    SubscriptionCenter.getInstance().loadPlans(new SubscriptionCenter.LoadPlanCallback() {
                        @Override
                        public void onPlanLoaded() {
                            if (isStateSaved() || getActivity() == null) {
                                return;
                            }

                            // If loading still yields no plans there is nothing to offer, so the
                            // dialog closes.
                            if (SubscriptionCenter.getInstance().getPlans().isEmpty()) {
                                closeDialog();
                                return;
                            }

                            showLoadingGauge(false);
                            checkReceipt();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }

                @Override
                public void onFail() {
                    if (isStateSaved() || getActivity() == null) {
                        return;
                    }

                    // When billing cannot connect the user is sent to Google Play and the paywall
                    // closes.
                    PaymentConstants.launchGooglePlay(getActivity());
                    closeDialog();
                }
            });
        } else {
            showLoadingGauge(true);
            SubscriptionCenter.getInstance().connect(getActivity(), new SubscriptionCenter.ConnectionCallback() {
                @Override
                public void onConnected() {
                    if (isStateSaved() || getActivity() == null) {
                        return;
                    }

                    showLoadingGauge(false);
                    checkReceipt();
                }

                @Override
                public void onFail() {
                    if (isStateSaved() || getActivity() == null) {
                        return;
                    }

                    PaymentConstants.launchGooglePlay(getActivity());
                    closeDialog();
                }
            });
        }

        // Logged on every view creation, whichever connection branch was taken.
        EventLogger.log(new AppEvent.Builder("SWKAppEventNamePresentedExpired").build());

        // Each link opens a web page whose URL string takes the backend locale code as its format
        // argument; nothing opens once the fragment is detached.
        policy.setPolicyCallback(new PolicyView.PolicyCallback() {
            @Override
            public void showBillingTerms() {
                if (getActivity() == null) {
                    return;
                }

                WebViewActivity.showWebPage(
                    getActivity(),
                    getString(R.string.billing_terms_url, LocaleUtils.getLocaleForBackend(getActivity()))
                );
            }

            @Override
            public void showTermsOfService() {
                if (getActivity() == null) {
                    return;
                }

                WebViewActivity.showWebPage(
                    getActivity(),
                    getString(R.string.terms_of_service_url, LocaleUtils.getLocaleForBackend(getActivity()))
                );
            }

            @Override
            public void showPrivacyPolicy() {
                if (getActivity() == null) {
                    return;
                }

                WebViewActivity.showWebPage(
                    getActivity(),
                    getString(R.string.privacy_policy_url, LocaleUtils.getLocaleForBackend(getActivity()))
                );
            }
        });

        // The trial end text is shown straight away for browsing users; showLoadingGauge then
        // hides and reshows it as loading starts and stops.
        if (isBrowsing) {
            trialEnd.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the connect calls in onCreateView.
        SubscriptionCenter.getInstance().disconnect();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press runs closeDialog so the push-down animation plays before the dialog goes
        // away.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_Transparent) {
            @Override
            public void onBackPressed() {
                closeDialog();
            }
        };
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFadeInOutAnimation;
        dialog.setContentView(R.layout.general_popup);
        // Keeps the content layout stable when system bars change.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return dialog;
    }

    /**
     * Restore re-runs the receipt check, which can upload a found purchase or rebuild the plan UI.
     */
    @OnClick({R.id.restore_pp_test, R.id.restore})
    public void restore() {
        checkReceipt();
    }

    public void closeDialog() {
        // Dismissal always goes through the slide-out animation.
        dismissAnimation();
    }

    private void popupAnimation() {
        Animation pushUp = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
        // root may be unbound, so the animation is skipped then.
        if (root != null) {
            root.startAnimation(pushUp);
        }
    }

    private void dismissAnimation() {
        Animation pushDown = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);
        pushDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses only after the slide-down finishes; state loss is allowed because this
                // can run after state is saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (root != null) {
            root.startAnimation(pushDown);
        } else {
            // With no root there is nothing to animate, so the dialog is dismissed at once.
            dismissAllowingStateLoss();
        }

    }

    private void checkReceipt() {
        // Does nothing until billing is connected; in that case onGoingTaskCount is not raised, so
        // start is not called for this check.
        if (!SubscriptionCenter.getInstance().isReady()) {
            return;
        }

        showLoadingGauge(true);

        // Raised before the async load so start can tell when every pending check has reported
        // back.
        onGoingTaskCount++;
        SubscriptionCenter.getInstance().loadPurchases(getActivity().getPackageName(), purchases -> {
            if (isStateSaved() || getActivity() == null) {
                return;
            }

            boolean uploading = false;

            // Only the first purchase eligible for re-upload is sent; in that case start is not
            // called here, and the count is lowered only if the upload later fails with 5004.
            for (Purchase purchase : purchases) {
                if (PaymentConstants.isPurchaseAvailableForReupload(purchase)) {
                    uploading = true;
                    uploadReceipt(purchase);
                    break;
                }
            }

            if (!uploading) {
                start();
            }
        });
    }

    private void checkPromo() {
        // In a promotion the CTAs give way to the sign-up promotion text and the promo image, and
        // both SKUs are chosen in promotion mode.
        if (Promotion.isInPromotion()) {
            promotionTextView.setVisibility(View.VISIBLE);
            promotionTextView.setText(getString(R.string.sign_up_cta));
            workoutCta.setVisibility(View.GONE);
            getFitterCta.setVisibility(View.GONE);
            beGuidedCta.setVisibility(View.GONE);
            topCropImageView.centerImage(true);
            topCropImageView.setImageResource(R.drawable.cyber_weekend);
            title.setText(R.string.black_friday_paywall_heading);
            restore.setTextColor(Color.WHITE);
            setMonthlyPlanSku(true);
            setYearlyPlanSku(true);
        } else {
            promotionTextView.setVisibility(View.GONE);
            workoutCta.setVisibility(View.VISIBLE);
            getFitterCta.setVisibility(View.VISIBLE);
            beGuidedCta.setVisibility(View.VISIBLE);
            topCropImageView.centerImage(false);
            topCropImageView.setImageResource(R.drawable.paywall_trainer_group_image_short);
            ((ConstraintLayout.LayoutParams) imageLayout.getLayoutParams())
                .height = getResources().getDimensionPixelSize(R.dimen.paywall_short_image_height);
            restore.setTextColor(getResources().getColor(R.color.sweat_pink));
            setMonthlyPlanSku(false);
            setYearlyPlanSku(false);
        }
    }

    // Builds the plan UI once no pending receipt check remains.
    private void start() {
        // A zero count builds directly; otherwise the count is lowered and the UI is built only on
        // reaching zero. For example, two checks raise it to 2; the first callback lowers it to 1
        // and returns, and the second lowers it to 0 and builds.
        if (onGoingTaskCount == 0 || --onGoingTaskCount == 0) {
            showLoadingGauge(false);
            initPlan();
            initiateUIAccordingToSubscriptionStatus();
        }
    }

    private void initPlan() {
        for (GooglePlan plan : SubscriptionCenter.getInstance().getPlans()) {
            // else-if means a plan id matching the monthly SKU is not also checked against the
            // yearly SKU.
            if (monthlyPlanSku.equalsIgnoreCase(plan.getId())) {
                monthlyPlan = plan;
            } else if (yearlyPlanSku.equalsIgnoreCase(plan.getId())) {
                yearlyPlan = plan;
            }

            // basePlan takes the first match: the standard plan for non-browsing users, else the
            // seven-day trial plan. A browsing user offered both gets the seven-day trial, since
            // the standard branch is skipped.
            if (basePlan == null) {
                if (!isBrowsing && plan.getId().equalsIgnoreCase("com.examplefit.iap.standard.v1")) {
                    basePlan = plan;
                } else if (plan.getId().equalsIgnoreCase("com.examplefit.iap.seven_day_trial.v1")) {
                    basePlan = plan;
                }
            }
        }
        // The monthly plan is the default choice until a button picks another.
        selectPlan = monthlyPlan;
    }

    private void uploadReceipt(Purchase purchase) {
        this.purchase = purchase;

        // Hides the retry area and brings back the plan UI before the gauge covers the buttons
        // again.
        showRetry(false);

        showLoadingGauge(true);

        // Sends the order id, SKU and purchase token; the third argument is passed as null.
        NetworkUtils.getRetrofit().create(Apis.UserPayments.class)
            .uploadReceipt(purchase.getOrderId(), purchase.getSku(), null, purchase.getPurchaseToken())
            .enqueue(new NetworkCallback<ArrayList<Subscription>>((SweatActivity) getActivity()) {
                @Override
                public void onResult(ArrayList<Subscription> result) {
                    if (isStateSaved() || getActivity() == null) {
                        return;
                    }

                    // Stores the returned subscriptions, then browsing users restart to the
                    // dashboard while others close the paywall.
                    Subscription.set(result);
                    if (isBrowsing) {
                        if (getActivity() != null) {
                            ((SweatActivity)getActivity()).restartToDashboard();
                        }
                    } else {
                        closeDialog();
                        autoPopuped = false;
                    }
                }

                @Override
                public void onSubscriptionExpired(int code) {
                }

                @Override
                public void handleError(ApiError error) {
                    // Code 5004 is treated like having nothing to upload: start runs and builds
                    // the plan UI.
                    if (error.getCode() == 5004) {
                        start();
                    } else {
                        // Any other error shows the retry area, whose retry button resends the
                        // stored purchase.
                        showLoadingGauge(false);

                        showRetry(true);
                    }
                }
            });
    }

    private void showRetry(boolean show) {
        // Retry and purchase UI are opposites: showing retry hides the buttons, title, CTAs and
        // policy, and shows the skip link.
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        yearlyButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        title.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        // Promotion-priced SKUs show the promotion text in place of the three CTAs, so only that
        // set is toggled.
        if (isPromoPrice()) {
            promotionTextView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        } else {
            workoutCta.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            getFitterCta.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            beGuidedCta.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }

        showSkip(show);

        policy.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    private boolean isPromoPrice() {
        // True only for the three browsing-user promotion SKUs; the non-browsing promotion SKU set
        // in setMonthlyPlanSku is not among them, so isPromoPrice is false for those users even in
        // a promotion.
        return "com.examplefit.iap.one_month_trial.30discount".equalsIgnoreCase(monthlyPlanSku) ||
                "com.sweat.iap.month.14_day_trial.30discount".equalsIgnoreCase(monthlyPlanSku) ||
                "com.sweat.iap.month.trial.30discount".equalsIgnoreCase(monthlyPlanSku);
    }

    @OnClick(R.id.retry)
    void retry() {
        uploadReceipt(purchase);
    }

    /**
     * Entry from both plan buttons after selectPlan is set.
     */
    void proceed() {
        if (isStateSaved() || getActivity() == null) {
            return;
        }

        showLoadingGauge(true);

        // If billing has dropped, it reconnects and then buys; onConnected calls doTransaction
        // without the state checks the other callbacks use.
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

                    PaymentConstants.launchGooglePlay(getActivity());
                    closeDialog();
                }
            });

            return;
        }

        doTransaction();
    }

    private void doTransaction() {
        // Logs the add-to-cart event with the chosen plan's id, billed price and currency before
        // the billing flow opens.
        EventLogger.log(
            new AppEvent.Builder("SWKAppEventNameAddedToCart")
                .addField("SWKAppEventParameterProductId", selectPlan.getId())
                .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                .addField("SWKAppEventParameterUserPaymentType", GlobalUser.getUser().getPayment_type())
                .build()
        );

        showLoadingGauge(true);

        // Starts the Play purchase for the selected plan's SKU details; the second argument is
        // passed as null.
        SubscriptionCenter.getInstance().purchase(getActivity(), null, selectPlan.getSkuDetails(), (responseCode, purchases) -> {
            if (!isStateSaved() && getActivity() != null) {
                showLoadingGauge(false);
            }

            // A non-zero response code or a null purchase list counts as failure and is logged
            // with fallback text for missing plan or user data.
            if (responseCode != 0 || purchases == null) {
                AppEvent.Builder builder = new AppEvent.Builder("SWKAppEventNamePurchaseFailed")
                    .addField("SWKAppScreenParameterType", getClass().getSimpleName())
                    .addField("SWKAppEventParameterProductId", selectPlan != null ? selectPlan.getId() : "cannot get product information")
                    .addField("SWKAppEventParameterProductValue", selectPlan != null ? selectPlan.getBilledPriceAmount() : 0f)
                    .addField("SWKAppEventParameterProductCurrency", selectPlan != null ? selectPlan.getCurrency() : "cannot get product information")
                    .addField("SWKAppEventParameterStatus", GlobalUser.getUser() != null ? GlobalUser.getUser().getCurrent_step() : " cannot get user information")
                    .addField("SWKAppEventParameterPayment", "ReSubscribe")
                    .addField("SWKAppEventParameterMessage", SubscriptionUtils.getErrorMessage(responseCode));
                EventLogger.log(builder.build());

                return;
            }

            // Only an auto-renewing purchase whose SKU matches the selected plan is uploaded and
            // logged as subscribed, and only the first such purchase is handled.
            for (Purchase purchase : purchases) {
                if (purchase.isAutoRenewing() && purchase.getSku().equalsIgnoreCase(selectPlan.getId())) {
                    uploadReceipt(purchase);
                    AnalyticsEventHelper.logPurchase(selectPlan, getActivity());
                    User user = GlobalUser.getUser();
                    EventLogger.log(
                        new AppEvent.Builder("SWKAppEventNameSubscribed")
                            .addField("SWKAppEventParameterUserStepType", user.getCurrent_step())
                            .addField("SWKAppEventParameterProductId", purchase.getSku())
                            .addField("SWKAppEventParameterProductValue", selectPlan.getBilledPriceAmount())
                            .addField("SWKAppEventParameterProductCurrency", selectPlan.getCurrency())
                            .addField("SWKAppScreenParameterType", PaywallPopup.class.getSimpleName())
                            .addField("SWKAppEventParameterAutomated", String.valueOf(autoPopuped))
                            .addField("SWKAppEventParameterExpiredType", user.getExpiredType())
                            .build()
                    );
                    return;
                }
            }
        });
    }

    @OnClick(R.id.yearly_button)
    void selectLeftPlan() {
        // The yearly button is the left one in these handler names.
        selectPlan = yearlyPlan;
        proceed();
    }

    @OnClick(R.id.plan_button)
    void selectRightPlan() {
        selectPlan = monthlyPlan;
        proceed();
    }

    @OnClick({R.id.not_now, R.id.cancel_pp_test})
    void notNow() {
        // Ignored once state is saved, so a close is not started on a stopped fragment.
        if (isStateSaved()) {
            return;
        }

        EventLogger.log(
            new AppEvent.Builder("SKWAppEventNameExpiredNotNow")
                .build()
        );

        closeDialog();
        autoPopuped = false;
    }

    private void initiateUIAccordingToSubscriptionStatus() {
        if (isStateSaved() || getActivity() == null) {
            return;
        }

        // Title priority: browsing, then promotion price, then the user's subscription state.
        if (isBrowsing) {
            title.setText(getString(R.string.pp_test_paywall_title));
        } else if (isPromoPrice()) {
            title.setText(getString(R.string.black_friday_paywall_heading));
        } else {
            User user = GlobalUser.getUser();
            // Starts with a greeting by first name, which the subscription checks below may
            // replace.
            title.setText(getString(R.string.hello_name, user == null ? "" : user.getFirst_name().trim()));

            Subscription subscription = Subscription.get();
            if (subscription == null) {
                title.setText(R.string.error_expired);
                middleText.setVisibility(View.GONE);
            } else {
                // With 12 days overdue and a billing issue the title becomes restore_your_account;
                // at 31 or more it becomes error_expired; a negative count keeps the greeting.
                int overDueDays = subscription.daysPastExpire();
                if (overDueDays >= 0 && overDueDays <= 30) {
                    if (subscription.hasBillingIssue()) {
                        title.setText(R.string.restore_your_account);
                        middleText.setVisibility(View.GONE);
                    } else {
                        title.setText(R.string.welcome_back_);
                        middleText.setVisibility(View.GONE);
                    }
                } else if (overDueDays > 30) {
                    title.setText(R.string.error_expired);
                    middleText.setVisibility(View.GONE);
                }
            }
        }

        // The yearly button always gets basePlan as its reference, while the monthly button gets
        // it only at promotion prices.
        yearlyButton.setPlan(yearlyPlan, basePlan);
        planButton.setPlan(monthlyPlan, isPromoPrice() ? basePlan : null);

        // After 1500 ms the percentage-off tags shimmer; the null checks guard against the buttons
        // being unbound by then.
        new Handler().postDelayed(() -> {
            if (yearlyButton != null) {
                yearlyButton.shimmerPercentageOffTag();
            }

            if (isPromoPrice()) {
                if (planButton != null) {
                    planButton.shimmerPercentageOffTag();
                }
            }
        }, 1500);

        // Browsing users get the pp_test restore link and the trial end text, others the standard
        // restore link.
        if (isBrowsing) {
            trialEnd.setVisibility(View.VISIBLE);
            restorePpTest.setVisibility(View.VISIBLE);
        } else {
            restore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading hides the plan buttons and policy; middleText set to GONE by the title logic stays
     * GONE, while a visible one goes INVISIBLE and comes back.
     */
    private void showLoadingGauge(boolean show) {
        if (show) {
            loadingGauge.setVisibility(View.VISIBLE);

            yearlyButton.setVisibility(View.INVISIBLE);
            planButton.setVisibility(View.INVISIBLE);

            if (middleText.getVisibility() != View.GONE) {
                middleText.setVisibility(View.INVISIBLE);
            }

            policy.setVisibility(View.INVISIBLE);
        } else {
            loadingGauge.setVisibility(View.GONE);

            yearlyButton.setVisibility(View.VISIBLE);
            planButton.setVisibility(View.VISIBLE);

            if (middleText.getVisibility() == View.INVISIBLE) {
                middleText.setVisibility(View.VISIBLE);
            }

            policy.setVisibility(View.VISIBLE);
        }

        // The skip link is shown only when loading is not.
        showSkip(!show);

        if (isBrowsing) {
            trialEnd.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            restorePpTest.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void showSkip(boolean show) {
        // Browsing users skip with cancel_pp_test, others with not_now.
        if (isBrowsing) {
            cancelPpTest.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            notNow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Non-browsing users get the standard or discounted monthly SKU. Browsing users get a trial
     * SKU by trial length: thirty-day, then 14-day, else seven-day. For example, a 14-day trial in
     * a promotion gives the 14_day_trial.30discount SKU, which makes isPromoPrice true.
     */
    private void setMonthlyPlanSku(boolean inPromotion) {
        if (!isBrowsing) {
            monthlyPlanSku = inPromotion ? "com.sweat.iap.month.30discount" : "com.examplefit.iap.standard.v1";
        } else {
            if (GlobalSubscription.isThirtyDayFreeTrial()) {
                monthlyPlanSku = inPromotion ? "com.examplefit.iap.one_month_trial.30discount" : "com.examplefit.iap.one_month_trial.v1";
            } else if (GlobalSubscription.is14DayTrial()) {
                monthlyPlanSku = inPromotion ? "com.sweat.iap.month.14_day_trial.30discount" : "com.sweat.iap.month.14_day_trial";
            } else {
                monthlyPlanSku = inPromotion ? "com.sweat.iap.month.trial.30discount" : "com.examplefit.iap.seven_day_trial.v1";
            }
        }
    }

    private void setYearlyPlanSku(boolean inPromotion) {
        // The argument is ignored; the yearly SKU is the same in and out of a promotion.
        yearlyPlanSku = "com.examplefit.iap.oneyear.50discount";
    }
}
