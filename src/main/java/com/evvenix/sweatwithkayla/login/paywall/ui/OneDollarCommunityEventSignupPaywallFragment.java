/*
 * Shows a signup paywall that offers one plan, found by a fixed product id, for a community event
 * passed in the arguments. onCreate unwraps the event, and onCreateView binds the views, fills the
 * event dates and wires the claim button to subscribe(). The base class drives the rest through
 * the callbacks from initCallbacks: onInitPlans picks the plan, onInitNormalUi fills the prices,
 * and the loading and retry hooks switch views between visible and invisible. onDestroyView
 * releases the bindings.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.communityevent.EventDescriptionPopupActivity;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Signup paywall offering a single one-dollar-first-month plan for a {@link CommunityEvent}.
 */
public class OneDollarCommunityEventSignupPaywallFragment extends SignupPaywallBaseFragment {

    /**
     * Only a plan with exactly this id is offered; if the store list lacks it, no plan is selected
     * and an empty map is returned.
     */
    private static final String SINGLE_PLAN_ID = "com.sweat.iap.month.one_dollar_first_month";
    /**
     * Callers must put a Parcels-wrapped CommunityEvent under this key, since onCreate unwraps it
     * directly.
     */
    public static final String ARG_EVENT = "event";

    @BindView(R.id.retry_area)
    View retryArea;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.event_date)
    SweatTextView eventDate;
    @BindView(R.id.price)
    SweatTextView price;
    @BindView(R.id.normal_price)
    SweatTextView normalPrice;
    @BindView(R.id.claim_now)
    SweatTextView claimNow;
    @BindView(R.id.policy)
    PolicyView policy;
    @BindView(R.id.loading)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.problem)
    SweatTextView errorMessageView;

    /**
     * Set in onCreate and read when the view is built and when the learn-more link is clicked.
     */
    CommunityEvent communityEvent;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        communityEvent = Parcels.unwrap(getArguments().getParcelable(ARG_EVENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_event_one_dollar_payment, container, false);
        // Binding must come before any use of the fields below; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        eventDate.setText(communityEvent.getEventDateRange());
        // The claim button gets a state-list background built from the pink colour and a 5dp
        // dimension.
        claimNow.setBackground(StateListCreator.createButtonBackground(getResources().getColor(R.color.sweat_pink),
                getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));
        claimNow.setOnClickListener(v -> subscribe());
        policy.setPolicyCallback(getPolicyCallbacks());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if run twice, so the reference is checked and then dropped.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public PaywallCallbacks initCallbacks() {
        return new PaywallCallbacks() {
            @Override
            public void onInitNormalUi(boolean shouldAnimateMembershipView) {
                setPurchaseRestorer(OneDollarCommunityEventSignupPaywallFragment.this);
                // Prices are filled only after onInitPlans has selected the plan; otherwise the
                // labels keep their layout text.
                if (getSelectedPlan() != null) {
                    final String introPrice = getSelectedPlan().getIntroPrice();
                    // Drop a trailing ".00" so whole prices show without cents.
                    final String v = introPrice.endsWith(".00") ? introPrice.substring(0, introPrice.length() - 3) : introPrice;
                    // For example, an intro price of "$1.00" shows as "$1", while "$1.50" is left
                    // as it is.
                    price.setText(getString(R.string.sweat_challenge_offer_price, v));
                    // Regular price and the trial disclaimer are joined with a single space.
                    normalPrice.setText(getString(R.string.intro_pricing, getSelectedPlan().getPrice()) + " "+getString(R.string.disclaimer_month_trial));
                }
            }

            @Override
            public Map<String, String> onInitPlans(List<GooglePlan> plans) {
                for (GooglePlan plan : plans) {
                    // The first matching plan wins and returns at once, so any later duplicates
                    // are ignored.
                    if (SINGLE_PLAN_ID.equals(plan.getId())) {
                        setSelectedPlan(plan);
                        return createDisplayedPlansMap(SINGLE_PLAN_ID);
                    }
                }
                return new HashMap<>();
            }

            @Override
            public void onShowInitLoading(boolean show) {
                // The initial load reuses the transaction loading view rather than a separate
                // indicator.
                onShowTransactionLoading(show);
            }

            @Override
            public void onShowPendingRetry(boolean showRetry) {
                // Whatever showRetry says, the pending-purchase message and the retry area are
                // shown and the policy is hidden.
                errorMessageView.setText(R.string.android_paywall_pending_purchase);
                hidePremiumForLoading(true);
                showRetryUi(true);
            }

            @Override
            public void onShowRetry(boolean showRetry) {
                showRetryUi(showRetry);
            }

            @Override
            public void onShowTransactionLoading(boolean show) {
                // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift
                // while loading.
                loadingGauge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                container.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                hidePremiumForLoading(show);
            }
        };
    }

    private void hidePremiumForLoading(boolean hide) {
        policy.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    private void showRetryUi(boolean show) {
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.retry_area)
    public void onRetry() {
        // Hides the retry area before handing off to the base class's retry().
        showRetryUi(false);
        retry();
    }

    @OnClick(R.id.event_learn_more)
    public void showEventDescription() {
        // getActivity() is null once the fragment is detached, and a finishing activity cannot
        // usefully start a popup.
        if (getActivity() != null && !getActivity().isFinishing()) {
            EventDescriptionPopupActivity.popUp(getActivity(), communityEvent, 0b1 << 0);
        }
    }
}
