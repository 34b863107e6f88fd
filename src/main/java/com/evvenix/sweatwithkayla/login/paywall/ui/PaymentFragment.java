/*
 * Main paywall offering a monthly and a yearly plan, with promotion and browse variants. The SKU
 * fields choose which loaded plans onInitPlans keeps, and isPromoPrice reads them to decide promo
 * styling. onInitNormalUi may switch those SKUs, sets up both plan buttons and anchors the policy
 * view with a ConstraintSet. The browse flag is read once in onCreate and decides whether
 * restore-purchase text appears and which view the policy sits under. Loading and retry states
 * only toggle the visibility of the purchase controls, and showRetryUi and onRetry move the policy
 * anchor between the retry area and the plan button.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatApplication;
import com.evvenix.sweatwithkayla.entities.Promotion;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalSubscription;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;

import java.util.List;
import java.util.Map;

public class PaymentFragment extends PaywallBaseFragment {

    @BindView(R.id.container) ConstraintLayout container;
    @BindView(R.id.yearly_button) YearlyButton yearlyButton;
    @BindView(R.id.plan_button) PlanButton planButton;
    @BindView(R.id.policy) PolicyView policy;
    @BindView(R.id.init_loading) DropLoadingGauge initLoading;
    @BindView(R.id.scroll_view) View content;
    @BindView(R.id.loading) DropLoadingGauge loadingGauge;
    @BindView(R.id.top_image) TopCropImageView topCropImageView;
    @BindView(R.id.figure) View imageLayout;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.promotion_text) TextView promotionTextView;
    @BindView(R.id.workout_cta) View workoutCta;
    @BindView(R.id.get_fitter_cta) View getFitterCta;
    @BindView(R.id.be_guided_cta) View beGuidedCta;
    @BindView(R.id.retry_area) View retryArea;
    @BindView(R.id.trial_end) TextView trialEnd;
    @BindView(R.id.restore_purchase) TextView restorePurchases;
    /**
     * Compared case-insensitively with each loaded plan id in onInitPlans.
     */
    private String monthlyPlanSku;
    private String yearlyPlanSku;
    private GooglePlan monthlyPlan;
    private GooglePlan yearlyPlan;
    /**
     * First loaded plan with the regular seven-day-trial id, passed to the buttons alongside the
     * plan they display.
     */
    private GooglePlan basePlan;
    /**
     * Read once in onCreate, so the layout and visibility choices stay fixed for this fragment
     * instance.
     */
    private boolean isPaywallPositioningTypeBrowse;

    public PaymentFragment() {
        // The default monthly SKU depends on the 14-day-trial setting, while the yearly SKU is
        // always the same.
        monthlyPlanSku = GlobalSubscription.is14DayTrial() ? "com.sweat.iap.month.14_day_trial" : "com.evvenix.iap.seven_day_trial.v1";
        yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isPaywallPositioningTypeBrowse = GlobalApp.isPaywallPositioningTypeBrowse();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, v);

        // On screens not flagged as ultra long, three views get an 8dp top margin so the content
        // fits.
        if (!SweatApplication.IS_ULTRA_LONG_SCREEN) {
            int margin = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getFitterCta.getLayoutParams();
            params.topMargin = margin;
            getFitterCta.setLayoutParams(params);
            params = (ViewGroup.MarginLayoutParams) beGuidedCta.getLayoutParams();
            params.topMargin = margin;
            beGuidedCta.setLayoutParams(params);
            params = (ViewGroup.MarginLayoutParams) yearlyButton.getLayoutParams();
            params.topMargin = margin;
            yearlyButton.setLayoutParams(params);
        }

        policy.setPolicyCallback(getPolicyCallbacks());
        return v;
    }

    @Override
    public PaywallCallbacks initCallbacks() {
        return new PaywallCallbacks() {

            @Override
            public void onShowInitLoading(boolean isLoading) {
                // The initial load hides both the scroll content and the image, and collapses the
                // gauge with GONE once loading is done.
                initLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                content.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
                PaymentFragment.this.imageLayout.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onShowTransactionLoading(boolean isLoading) {
                // Transaction loading leaves the content visible and hides only the purchase
                // controls.
                loadingGauge.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
                hidePremiumForLoading(isLoading);
            }

            @Override
            public void onShowRetry(boolean isVisible) {
                showRetryUi(isVisible);
            }

            @Override
            public Map<String, String> onInitPlans(List<GooglePlan> plans) {
                // Plans whose id matches neither SKU are ignored. If no monthly id matches,
                // monthlyPlan keeps its earlier value, which is null on the first load, and that
                // value is what gets selected.
                for(GooglePlan plan : plans) {
                    if(monthlyPlanSku.equalsIgnoreCase(plan.getId())) {
                        monthlyPlan = plan;
                    } else if (yearlyPlanSku.equalsIgnoreCase(plan.getId())) {
                        yearlyPlan = plan;
                    }
                    // Only the first match is kept. When the monthly SKU is the seven-day SKU,
                    // basePlan and monthlyPlan point to the same plan.
                    if (basePlan == null && plan.getId().equalsIgnoreCase("com.evvenix.iap.seven_day_trial.v1")) {
                        basePlan = plan;
                    }
                }
                //  Set first monthly price to always show
                setSelectedPlan(monthlyPlan);
                return createDisplayedPlansMap(monthlyPlanSku, yearlyPlanSku);
            }

            @Override
            public void onInitNormalUi(boolean isOneClickPurchase) {

                // These SKU changes affect what isPromoPrice reports. monthlyPlan and yearlyPlan
                // are reassigned only in onInitPlans.
                if (Promotion.isInPromotion()) {
                    setMonthlyPlanSku(true);
                    setYearlyPlanSku(true);
                    promotionTextView.setVisibility(View.VISIBLE);
                    promotionTextView.setText(getString(R.string.sign_up_cta));
                    title.setText(getString(R.string.black_friday_paywall_heading));
                    workoutCta.setVisibility(View.GONE);
                    getFitterCta.setVisibility(View.GONE);
                    beGuidedCta.setVisibility(View.GONE);
                    topCropImageView.centerImage(true);
                    topCropImageView.setImageResource(R.drawable.cyber_weekend);
                } else {
                    setMonthlyPlanSku(false);
                    setYearlyPlanSku(false);
                    promotionTextView.setVisibility(View.GONE);
                    workoutCta.setVisibility(View.VISIBLE);
                    getFitterCta.setVisibility(View.VISIBLE);
                    beGuidedCta.setVisibility(View.VISIBLE);
                    // The shorter image height is written straight into the existing layout params
                    // object.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageLayout.getLayoutParams();
                    params.height = getResources().getDimensionPixelSize(R.dimen.paywall_short_image_height);
                    topCropImageView.centerImage(false);
                    topCropImageView.setImageResource(R.drawable.paywall_trainer_group_image_short);
                }

                yearlyButton.setShowPriceAsPerMonth(true);

                // Falls back to the monthly plan, so the yearly button never receives a null plan
                // from this path.
                if (yearlyPlan == null) {
                    yearlyPlan = monthlyPlan;
                }
                yearlyButton.setPlan(yearlyPlan, basePlan);
                // The monthly button gets basePlan for comparison only while a discounted monthly
                // SKU is active.
                planButton.setPlan(monthlyPlan, isPromoPrice() ? basePlan : null);

                ConstraintSet set = new ConstraintSet();
                set.clone(container);

                // In browse mode the policy sits 8dp below the restore-purchase text, otherwise
                // 20dp below the trial-end text.
                int restorePurchaseTvId = isPaywallPositioningTypeBrowse ? R.id.restore_purchase : R.id.trial_end;
                int policyTopMargin = isPaywallPositioningTypeBrowse ? getResources().getDimensionPixelSize(R.dimen.dimen_8dp) : getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
                set.connect(R.id.policy, ConstraintSet.TOP, restorePurchaseTvId, ConstraintSet.BOTTOM, policyTopMargin);
                set.applyTo(container);
                // Runs after one second. The null checks skip the shimmer if the bound fields have
                // been cleared by then.
                new Handler().postDelayed(() -> {
                    if (yearlyButton != null) {
                        yearlyButton.shimmerPercentageOffTag();
                    }
                    if (isPromoPrice() && planButton != null) {
                        planButton.shimmerPercentageOffTag();
                    }
                }, 1000);

                // Browse mode allows browsing the app and gives the base restorer the visible
                // restore text, while the other mode passes null.
                if (isPaywallPositioningTypeBrowse) {
                    setAllowBrowseApp(true);
                    setPurchaseRestorer(PaymentFragment.this, restorePurchases);

                    restorePurchases.setVisibility(View.VISIBLE);
                } else {
                    setPurchaseRestorer(PaymentFragment.this, null);
                }

            }
        };
    }

    @OnClick(R.id.retry_area)
    public void onRetry() {
        // Besides clearing the retry state, this moves the policy back under the plan button,
        // because showRetryUi(false) leaves the policy anchored to the retry area.
        if(getFailedToLoadPlans()) {
            setFailedToLoadPlans(false);
            showRetryUi(false);

            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            int retryTopMargin = getResources().getDimensionPixelSize(R.dimen.paywall_button_margin_top);
            set.connect(R.id.policy, ConstraintSet.TOP, R.id.plan_button, ConstraintSet.BOTTOM, retryTopMargin);
            set.applyTo(container);

            initPlans();
        } else {
            uploadReceipt();
        }
    }

    @OnClick(R.id.plan_button)
    public void monthlyPlanSelected() {
        subscribe(monthlyPlan);
    }

    @OnClick(R.id.yearly_button)
    public void yearlyPlanSelected() {
        subscribe(yearlyPlan);
    }

    /**
     * The trial setting chooses the SKU family and isPromo chooses its discounted variant. For
     * example, a 14-day trial with isPromo true gives the 14-day 30discount SKU, and no special
     * trial with isPromo false gives the seven-day SKU.
     */
    private void setMonthlyPlanSku(boolean isPromo){
        if (GlobalSubscription.isThirtyDayFreeTrial()){
            monthlyPlanSku = isPromo ? "com.evvenix.iap.one_month_trial.30discount" : "com.evvenix.iap.one_month_trial.v1";
        } else if (GlobalSubscription.is14DayTrial()) {
            monthlyPlanSku = isPromo ? "com.sweat.iap.month.14_day_trial.30discount" : "com.sweat.iap.month.14_day_trial";
        } else {
            monthlyPlanSku = isPromo ? "com.sweat.iap.month.trial.30discount" : "com.evvenix.iap.seven_day_trial.v1";
        }
    }

    /**
     * The yearly SKU is the same whether or not a promotion is running.
     */
    private void setYearlyPlanSku(boolean isPromo) {
        yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";
    }

    private void showOneMonthTrial(){
        // Returns early when the fragment is detached, since getResources below needs an attached
        // activity.
        if(getActivity() == null) {
            return;
        }

        monthlyPlanSku = "com.evvenix.iap.one_month_trial.v1";
        yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";

        yearlyButton.setShowPriceAsPerMonth(true);
        promotionTextView.setVisibility(View.GONE);
        workoutCta.setVisibility(View.VISIBLE);
        getFitterCta.setVisibility(View.VISIBLE);
        beGuidedCta.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageLayout.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.paywall_short_image_height);
        topCropImageView.centerImage(false);
        topCropImageView.setImageResource(R.drawable.paywall_trainer_group_image_short);
    }

    /**
     * Showing the retry UI anchors the policy under the retry area. Hiding it leaves that
     * constraint in place.
     */
    private void showRetryUi(boolean showUi) {
        retryArea.setVisibility(showUi ? View.VISIBLE : View.INVISIBLE);
        if(showUi) {
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            int retryTopMargin = getResources().getDimensionPixelSize(R.dimen.paywall_button_margin_top);
            set.connect(R.id.policy, ConstraintSet.TOP, R.id.retry_area, ConstraintSet.BOTTOM, retryTopMargin);
            set.applyTo(container);
        }
        title.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
        // Which text is toggled follows the promo layout: the promotion text in promo mode,
        // otherwise the three call-to-action rows.
        if (isPromoPrice()) {
            promotionTextView.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
        } else {
            workoutCta.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
            getFitterCta.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
            beGuidedCta.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
        }

        yearlyButton.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
        trialEnd.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);

        if (isPaywallPositioningTypeBrowse) {
            restorePurchases.setVisibility(showUi ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * True only when the monthly SKU is one of the three discounted monthly SKUs, compared
     * case-insensitively.
     */
    private boolean isPromoPrice() {
        return "com.evvenix.iap.one_month_trial.30discount".equalsIgnoreCase(monthlyPlanSku) ||
                "com.sweat.iap.month.14_day_trial.30discount".equalsIgnoreCase(monthlyPlanSku) ||
                "com.sweat.iap.month.trial.30discount".equalsIgnoreCase(monthlyPlanSku);
    }

    private void hidePremiumForLoading(boolean isLoading) {
        yearlyButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        trialEnd.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        policy.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);

        // Restore text is toggled only in browse mode, because it is shown only there.
        if (isPaywallPositioningTypeBrowse) {
            restorePurchases.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
