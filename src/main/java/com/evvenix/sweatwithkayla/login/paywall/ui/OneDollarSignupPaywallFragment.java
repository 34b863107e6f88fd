/*
 * Shows a single-plan sign-up paywall built around one SKU, with a single claim button.
 * onCreateView binds the views and wires the claim button to the base class's subscribe(). The
 * base class then drives the flow through the PaywallCallbacks from initCallbacks. onInitPlans
 * selects the matching plan, and onInitNormalUi formats its intro and regular prices into the text
 * views, while the loading and retry callbacks change which views are visible.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneDollarSignupPaywallFragment extends SignupPaywallBaseFragment {

    @BindView(R.id.container)
    View container;
    @BindView(R.id.top_image)
    AppCompatImageView topImage;
    @BindView(R.id.price)
    SweatTextView price;
    @BindView(R.id.promotion_text)
    SweatTextView promotionText;
    @BindView(R.id.claim_now)
    Button claimNow;
    @BindView(R.id.normal_price)
    SweatTextView normalPrice;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.restore_purchase)
    TextView restorePurchases;
    @BindView(R.id.problem)
    SweatTextView errorMessageView;
    @BindView(R.id.retry_area)
    View retryArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_dollar_payment, container, false);
        ButterKnife.bind(this, view);
        // The claim button is wired here with a lambda rather than by annotation, and it calls the
        // no-argument subscribe().
        claimNow.setOnClickListener(v -> subscribe());
        policy.setPolicyCallback(getPolicyCallbacks());
        return view;
    }

    @Override
    public PaywallCallbacks initCallbacks() {
        return new PaywallCallbacks() {

            @Override
            public ImageView getHeroImageForNavBarFadeIn() {
                return topImage;
            }

            @Override
            public void onShowPendingRetry(boolean isAnnualPlan) {
                errorMessageView.setText(R.string.android_paywall_pending_purchase);
                showRetryUi(true);
            }

            // The claim button shows its own loading state while the policy and restore links are
            // hidden.
            @Override
            public void onShowLoading(boolean show) {
                claimNow.showLoading(show);
                hideButtons(show);
            }

            @Override
            public void onShowRetry(boolean show) {
                showRetryUi(show);
            }

            @Override
            public Map<String, String> onInitPlans(List<GooglePlan> plans) {
                // Returns at the first plan whose id matches exactly (case-sensitive) and selects
                // it. If none matches, an empty map is returned and no plan is selected.
                for (GooglePlan plan : plans) {
                    if ("com.sweat.iap.month.one_dollar_first_month".equals(plan.getId())) {
                        setSelectedPlan(plan);
                        return createDisplayedPlansMap("com.sweat.iap.month.one_dollar_first_month");
                    }
                }
                return new HashMap<>();
            }

            @Override
            public void onInitNormalUi() {
                setPurchaseRestorer(OneDollarSignupPaywallFragment.this, restorePurchases);

                // The price text is filled in only when onInitPlans selected a plan.
                if (getSelectedPlan() != null) {

                    // Drop a trailing ".00" from the intro price
                    String introPrice = getSelectedPlan().getIntroPrice();
                    // Example: an intro price of "1.00" becomes "1", while "1.99" is kept whole;
                    // only the exact suffix ".00" is removed.
                    String value = introPrice.endsWith(".00")
                            ? introPrice.substring(0, introPrice.length() - 3)
                            : introPrice;

                    price.setText(getString(R.string.sweat_challenge_offer_price, value));
                    // The regular-price line joins the formatted intro_pricing string and the
                    // trial disclaimer with a single space.
                    normalPrice.setText(getString(R.string.intro_pricing, getSelectedPlan().getPrice()) + " " + getString(R.string.disclaimer_month_trial));
                }
            }
        };
    }




    /**
     * Hides the retry UI, which brings back the price, promotion and claim views, before asking
     * the base class to retry.
     */
    @OnClick(R.id.retry_area)
    public void onRetry() {
        showRetryUi(false);
        retry();
    }

    /**
     * The retry state uses INVISIBLE so the layout keeps its size; the policy and restore links
     * follow the same state through hideButtons.
     */
    private void showRetryUi(boolean show) {
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        price.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        promotionText.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        claimNow.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        normalPrice.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        hideButtons(show);
    }

    /**
     * Only the policy and restore links are changed here; during loading the claim button handles
     * its own display.
     */
    private void hideButtons(boolean hide) {
        policy.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        restorePurchases.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }
}
