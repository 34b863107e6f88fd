/*
 * Builds the signup paywall from the fragment_payment layout and offers one monthly and one yearly
 * subscription plan. onCreateView binds the views and settles the monthly SKU. The base class then
 * drives the screen through the PaywallCallbacks returned by initCallbacks: onInitPlans picks the
 * two plans and the reference plan from the loaded list, and onInitNormalUi fills the two buttons.
 * Loading, retry and pending states toggle the same shared views. The plan fields hold whatever
 * the last onInitPlans call matched, and the button clicks subscribe with those fields.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.abtest.featureflags.PricingTest;
import com.evvenix.sweatwithkayla.globals.GlobalSubscription;
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

import java.util.List;
import java.util.Map;

public class SignupPaywallFragment extends SignupPaywallBaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.yearly_button)
    YearlyButton yearlyButton;
    @BindView(R.id.plan_button)
    PlanButton planButton;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.loading)
    ProgressBar loadingGauge;
    @BindView(R.id.workout_cta)
    View workoutCta;
    @BindView(R.id.get_fitter_cta)
    View getFitterCta;
    @BindView(R.id.be_guided_cta)
    View beGuidedCta;
    @BindView(R.id.trial_end)
    TextView trialEnd;
    @BindView(R.id.restore_purchase)
    TextView restorePurchases;
    @BindView(R.id.retry_area)
    View retryArea;
    @BindView(R.id.top_image)
    AppCompatImageView topImage;
    @BindView(R.id.problem)
    SweatTextView errorMessageView;
    @BindView(R.id.scroll_view)
    View content;

    /**
     * Only the most recent assignment matters. It starts from the 14-day flag, onCreateView
     * overrides it when the pricing test is active, and setMonthlyPlanSku recomputes it with the
     * same priority before the buttons are filled.
     */
    private String monthlyPlanSku = GlobalSubscription.is14DayTrial() ? "com.sweat.iap.month.14_day_trial" : "com.evvenix.iap.seven_day_trial.v1";
    private String yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";
    /**
     * These stay null until onInitPlans finds a matching id. A later call without a match keeps
     * the earlier value.
     */
    private GooglePlan monthlyPlan;
    private GooglePlan yearlyPlan;
    /**
     * This holds the first seven-day-trial plan seen. Because of the null check in onInitPlans it
     * is never replaced once set.
     */
    private GooglePlan basePlan;
    /**
     * This is cached in onCreateView, so later changes to the test state don't reach this screen
     * until the view is rebuilt.
     */
    private boolean isPricingTestActive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, v);
        // The policy view must be wired before it is used, so the policy callbacks come from the
        // base fragment here, right after binding.
        policy.setPolicyCallback(getPolicyCallbacks());
        isPricingTestActive = PricingTest.getPricingTest().isTestActive();
        if (isPricingTestActive) {
            monthlyPlanSku = "com.sweat.iap.month.trial.pt.aug21";
        }
        return v;
    }

    @Override
    public PaywallCallbacks initCallbacks() {
        // These callbacks read the bound view fields, so they may only run between onCreateView
        // and unbind.
        return new PaywallCallbacks() {
            @Override
            public ImageView getHeroImageForNavBarFadeIn() {
                return topImage;
            }

            @Override
            public void onShowPendingRetry(boolean show) {
                // The pending message replaces the error text and the hero image is hidden.
                // showRetryUi does not restore the image later.
                errorMessageView.setText(R.string.android_paywall_pending_purchase);
                topImage.setVisibility(View.GONE);
                onShowRetry(show);
            }

            @Override
            public void onShowLoading(boolean show) {
                showPaymentLoading(show);
            }

            @Override
            public void onShowRetry(boolean show) {
                showRetryUi(show);
            }

            @Override
            public Map<String, String> onInitPlans(List<GooglePlan> plans) {
                // Ids are compared ignoring case. If several plans match the same SKU, the last
                // one wins.
                for (GooglePlan gp : plans) {
                    if (monthlyPlanSku.equalsIgnoreCase(gp.getId())) {
                        monthlyPlan = gp;
                    } else if (yearlyPlanSku.equalsIgnoreCase(gp.getId())) {
                        yearlyPlan = gp;
                    }

                    // The seven-day trial plan serves as the reference price for discount tags
                    if (basePlan == null && gp.getId().equalsIgnoreCase("com.evvenix.iap.seven_day_trial.v1")) {
                        basePlan = gp;
                    }
                }
                // Both plans are required. On a miss the SKUs and the full list are logged and
                // null is returned, and no plan is selected.
                if (monthlyPlan == null || yearlyPlan == null) {
                    PaywallEventLogging.logNullPlans(monthlyPlanSku, yearlyPlanSku, plans);
                    return null;
                }

                // Monthly is the default selection until the user taps a button.
                setSelectedPlan(monthlyPlan);

                return createDisplayedPlansMap(monthlyPlanSku, yearlyPlanSku);
            }

            @Override
            public void onInitNormalUi() {
                // The SKUs are re-derived because onInitPlans matched against the values set at
                // creation time.
                setMonthlyPlanSku();
                setYearlyPlanSku();
                yearlyButton.setShowPriceAsPerMonth(true);
                // Without a yearly plan the yearly button shows the monthly plan, so
                // yearlyPlanSelected subscribes to it.
                if (yearlyPlan == null) {
                    yearlyPlan = monthlyPlan;
                }

                yearlyButton.setPlan(yearlyPlan, basePlan);

                // The monthly button is compared against the reference price only for the promo
                // SKUs.
                planButton.setPlan(monthlyPlan, isPromoPrice() ? basePlan : null);

                if (isPriceLessThanBasePlan()) {
                    yearlyButton.hideTag();
                }
                // The Handler posts to the current thread's looper one second later. By then the
                // views may have been unbound and set to null, which is why each is checked before
                // use.
                new Handler().postDelayed(() -> {
                    if (yearlyButton != null) {
                        yearlyButton.shimmerPercentageOffTag();
                    }
                    if (isPromoPrice() && planButton != null) {
                        planButton.shimmerPercentageOffTag();
                    }
                }, 1000);
                initRestoreButton();
            }
        };
    }

    /**
     * This returns true only under the pricing test. With both plans known, it also needs the
     * monthly billed amount below the reference, for example 5 below 10. If either plan is
     * missing, the test flag alone decides.
     */
    private boolean isPriceLessThanBasePlan() {
        if (monthlyPlan != null && basePlan != null) {
            return isPricingTestActive && monthlyPlan.getBilledPriceAmount() < basePlan.getBilledPriceAmount();

        }
        return isPricingTestActive;
    }

    @OnClick(R.id.retry_area)
    public void onRetry() {
        // The retry UI is hidden before retry() runs, so a new loading or retry callback starts
        // from a cleared screen.
        showRetryUi(false);
        retry();
    }

    @OnClick(R.id.plan_button)
    public void monthlyPlanSelected() {
        // This passes the current field as is. It can be null if no plan has been matched yet.
        subscribe(monthlyPlan);
    }

    @OnClick(R.id.yearly_button)
    public void yearlyPlanSelected() {
        subscribe(yearlyPlan);
    }

    @Override
    public void initRestoreButton() {
        setPurchaseRestorer(this, restorePurchases);
    }

    private void setMonthlyPlanSku() {
        if (isPricingTestActive) {
            monthlyPlanSku = "com.sweat.iap.month.trial.pt.aug21";
        } else if (GlobalSubscription.is14DayTrial()) {
            monthlyPlanSku = "com.sweat.iap.month.14_day_trial";
        } else {
            monthlyPlanSku = "com.evvenix.iap.seven_day_trial.v1";
        }
    }

    private void setYearlyPlanSku() {
        yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";
    }

    private void showOneMonthTrial() {
        if (getLifecycleActivity() == null) {
            return;
        }
        monthlyPlanSku = "com.evvenix.iap.one_month_trial.v1";
        yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";
        yearlyButton.setShowPriceAsPerMonth(true);
        workoutCta.setVisibility(View.VISIBLE);
        getFitterCta.setVisibility(View.VISIBLE);
        beGuidedCta.setVisibility(View.VISIBLE);
    }

    private void showPaymentLoading(boolean show) {
        // INVISIBLE keeps the layout space, so the spinner and the buttons swap without the page
        // shifting.
        loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        yearlyButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    private void showRetryUi(boolean show) {
        // retryArea must change first, because hideButtons checks its visibility to decide whether
        // to show the buttons.
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        title.setVisibility(show ? View.GONE : View.VISIBLE);
        workoutCta.setVisibility(show ? View.GONE : View.VISIBLE);
        getFitterCta.setVisibility(show ? View.GONE : View.VISIBLE);
        beGuidedCta.setVisibility(show ? View.GONE : View.VISIBLE);
        hideButtons(show);
    }

    private boolean isPromoPrice() {
        // The check is an exact match against the three discount SKUs, ignoring case.
        return "com.evvenix.iap.one_month_trial.30discount".equalsIgnoreCase(monthlyPlanSku) ||
                "com.sweat.iap.month.14_day_trial.30discount".equalsIgnoreCase(monthlyPlanSku) ||
                "com.sweat.iap.month.trial.30discount".equalsIgnoreCase(monthlyPlanSku);
    }

    private void hideButtons(boolean hide) {
        // The buttons are never shown while the retry area is visible. For example,
        // hideButtons(false) with retry showing does nothing, while showRetryUi(false) hides retry
        // first and so lets them reappear.
        if (retryArea.getVisibility() == View.VISIBLE && !hide) {
            return;
        }
        yearlyButton.setVisibility(hide ? View.GONE : View.VISIBLE);
        planButton.setVisibility(hide ? View.GONE : View.VISIBLE);
        trialEnd.setVisibility(hide ? View.GONE : View.VISIBLE);
        restorePurchases.setVisibility(hide ? View.GONE : View.VISIBLE);
        policy.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

}
