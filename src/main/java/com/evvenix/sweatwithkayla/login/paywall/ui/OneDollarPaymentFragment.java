/*
 * Shows a single introductory-price offer on top of PaywallBaseFragment. onCreateView binds the
 * views, wires the claim button to subscribe() and hands the policy view the base class's policy
 * callbacks. initCallbacks returns the hooks the base class drives: loading toggles, retry
 * visibility, picking the plan from the loaded list, and filling in the price text. onInitNormalUi
 * writes prices only if a plan is already selected, and here that selection happens only in
 * onInitPlans. The retry area either reloads the plans or uploads the receipt again, depending on
 * the base class's failed-to-load flag.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneDollarPaymentFragment extends PaywallBaseFragment {

    @BindView(R.id.container)
    View container;
    @BindView(R.id.top_image)
    TopCropImageView topImage;
    @BindView(R.id.price)
    SweatTextView price;
    @BindView(R.id.claim_now)
    SweatTextView claimNow;
    @BindView(R.id.normal_price)
    SweatTextView normalPrice;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.loading)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.retry_area)
    View retryArea;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_one_dollar_payment, container, false);
        ButterKnife.bind(this, v);
        // The claim button's background is built in code from the pink color and a 5dp dimension
        // rather than taken from the layout.
        claimNow.setBackground(StateListCreator.createButtonBackground(
                getResources().getColor(R.color.sweat_pink),
                getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));
        claimNow.setOnClickListener(view -> subscribe());
        policy.setPolicyCallback(getPolicyCallbacks());
        topImage.centerImage(false);
        return v;
    }

    @Override
    public PaywallCallbacks initCallbacks() {
        return new PaywallCallbacks() {

            @Override
            public void onShowInitLoading(boolean isLoading) {
                // The initial load reuses the transaction-loading state, so one gauge and one
                // hidden container cover both phases.
                onShowTransactionLoading(isLoading);
            }

            @Override
            public void onShowTransactionLoading(boolean isLoading) {
                // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
                // jump when loading ends.
                loadingGauge.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
                OneDollarPaymentFragment.this.container.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
                hidePremiumForLoading(isLoading);
            }

            @Override
            public void onShowRetry(boolean isVisible) {
                showRetryUi(isVisible);
            }

            @Override
            public Map<String, String> onInitPlans(List<GooglePlan> plans) {
                // Only the first plan whose id equals the fixed first-month SKU is selected. If
                // none matches, no plan is set and an empty map is returned, so onInitNormalUi
                // leaves the price texts untouched.
                for(GooglePlan plan : plans) {
                    if("com.sweat.iap.month.one_dollar_first_month".equals(plan.getId())) {
                        setSelectedPlan(plan);
                        return createDisplayedPlansMap("com.sweat.iap.month.one_dollar_first_month");
                    }
                }

                return new HashMap<>();
            }

            @Override
            public void onInitNormalUi(boolean isOneClickPurchase) {
                // Need to set the purchaseRestorer for base class
                setPurchaseRestorer(OneDollarPaymentFragment.this);

                // set the pricing - the intro price (dropping a trailing ".00") and the regular price with the trial disclaimer
                if(getSelectedPlan() != null) {
                    String priceText = getSelectedPlan().getIntroPrice();

                    // Only an exact ".00" ending is trimmed: "$1.00" becomes "$1", while "$1.49"
                    // or "1,00" stay as they are.
                    if (priceText.endsWith(".00")) {
                        priceText = priceText.substring(0, priceText.length() - 3);
                    }

                    price.setText(getString(R.string.sweat_challenge_offer_price, priceText));
                    // The regular price and the trial disclaimer are joined into one line with a
                    // single space between them.
                    normalPrice.setText(getString(R.string.intro_pricing, getSelectedPlan().getPrice()) + " " + getString(R.string.disclaimer_month_trial));
                }
            }
        };
    }

    @OnClick(R.id.retry_area)
    public void onRetry() {
        // A true flag means the plan load failed, so the flag and the retry UI are cleared before
        // plans are requested again. Otherwise the retry repeats the receipt upload.
        if(getFailedToLoadPlans()) {
            setFailedToLoadPlans(false);
            showRetryUi(false);

            initPlans();
        } else {
            uploadReceipt();
        }
    }

    private void showRetryUi(boolean showUi) {
        retryArea.setVisibility(showUi ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the policy view is toggled here, because the offer container is already hidden by
     * onShowTransactionLoading.
     */
    private void hidePremiumForLoading(boolean isLoading) {
        policy.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }
}
