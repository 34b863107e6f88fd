/*
 * Shows a sign-up paywall for a community event, offering a monthly and a yearly plan over the
 * event's image. onCreate unwraps the event from the fragment arguments, and onCreateView binds
 * the views, greets the user and loads the event image. The base class drives the purchase flow
 * through the PaywallCallbacks returned by initCallbacks. onInitPlans picks the monthly, yearly
 * and base plans out of the fetched list by SKU, and onInitNormalUi then hands them to the two
 * buttons. Loading and retry states change which views are visible, and the retry area and both
 * plan buttons route to retry or subscribe.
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
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalSubscription;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging;
import com.evvenix.sweatwithkayla.subscription.GooglePlan;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class CommunityEventSignupPaywallFragment extends SignupPaywallBaseFragment {


    /**
     * Argument key under which the caller puts the Parcels-wrapped CommunityEvent; onCreate reads
     * it back.
     */
    public static final String ARG_EVENT = "event";
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.top_image)
    AppCompatImageView topImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.promotion_text)
    TextView promotionText;
    @BindView(R.id.yearly_button)
    YearlyButton yearlyButton;
    @BindView(R.id.plan_button)
    PlanButton planButton;
    @BindView(R.id.trial_end)
    TextView trialEnd;
    @BindView(R.id.restore_purchase)
    TextView restorePurchases;
    @BindView(R.id.policy)
    PolicyView policy;

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.problem)
    SweatTextView errorMessageView;
    @BindView(R.id.retry_area)
    View retryArea;

    /**
     * Event read from the arguments in onCreate; it must already be set when onCreateView loads
     * its image.
     */
    CommunityEvent communityEvent;


    /**
     * Plans matched by SKU in onInitPlans; they stay null until then, and the click handlers pass
     * them straight to subscribe.
     */
    private GooglePlan monthlyPlan;
    /**
     * The SKU fields start with values set in the constructor, which onInitPlans matches against,
     * and are set again in onInitNormalUi.
     */
    private String monthlyPlanSku;
    private GooglePlan yearlyPlan;
    private String yearlyPlanSku;
    /**
     * Plan passed as the second argument to the yearly button; it is set by the first plan whose
     * id matches the non-14-day monthly SKU, ignoring case, and is never replaced afterwards.
     */
    private GooglePlan basePlan;

    public CommunityEventSignupPaywallFragment() {
        // The monthly SKU depends on GlobalSubscription.is14DayTrial() at construction time; the
        // yearly SKU is fixed.
        monthlyPlanSku = GlobalSubscription.is14DayTrial() ? "com.sweat.iap.month.14_day_trial" : "com.evvenix.iap.seven_day_trial.v1";
        yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the fragment was created without arguments, getArguments() returns null and this line
        // throws.
        communityEvent = Parcels.unwrap(getArguments().getParcelable(ARG_EVENT));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_event_payment, container, false);
        ButterKnife.bind(this, view);
        planButton.setShowFreeInTitle(true);
        yearlyButton.setShowPriceAsPerMonth(true);

        User user = GlobalUser.getUser();
        // Account-agnostic users get a generic greeting; others get their trimmed first name, or
        // an empty name when there is no user.
        title.setText(GlobalUser.isAccountAgnostic() ? getString(R.string.a_agnostic_hello) : getString(R.string.hello_name, user == null ? "" : user.getFirstName().trim()));

        policy.setPolicyCallback(getPolicyCallbacks());

        // Loads the event image into the hero view with a fade-in; getHeroImageForNavBarFadeIn
        // returns this same view.
        Images.loadImage(communityEvent.getImage(), topImage, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN);


        return view;
    }

    @Override
    public PaywallCallbacks initCallbacks() {
        return new PaywallCallbacks() {

            @Override
            public ImageView getHeroImageForNavBarFadeIn() {
                return topImage;
            }

            // A pending purchase reuses the retry UI with its own message; isAnnualPlan is not
            // used here.
            @Override
            public void onShowPendingRetry(boolean isAnnualPlan) {
                errorMessageView.setText(R.string.android_paywall_pending_purchase);
                showRetryUi(true);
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
                // Each plan is compared with both SKUs, ignoring case. A later plan with the same
                // id overwrites an earlier match, while basePlan keeps the first match.
                for (GooglePlan plan : plans) {
                    if (monthlyPlanSku.equalsIgnoreCase(plan.getId())) {
                        monthlyPlan = plan;
                    } else if (yearlyPlanSku.equalsIgnoreCase(plan.getId())) {
                        yearlyPlan = plan;
                    }
                    if (basePlan == null && plan.getId().equalsIgnoreCase("com.evvenix.iap.seven_day_trial.v1")) {
                        basePlan = plan;
                    }
                }

                // Both plans are required. If either is missing, the SKUs and the full list are
                // logged and null is returned. Otherwise monthly becomes the default selection and
                // the map for both SKUs is returned.
                if (monthlyPlan == null || yearlyPlan == null) {
                    PaywallEventLogging.logNullPlans(monthlyPlanSku, yearlyPlanSku, plans);
                    return null;
                } else {
                    setSelectedPlan(monthlyPlan);
                    return createDisplayedPlansMap(monthlyPlanSku, yearlyPlanSku);
                }
            }

            @Override
            public void onInitNormalUi() {

                // Re-reads the trial flag, so from here on the SKU fields reflect the flag's
                // current value rather than its value at construction.
                setMonthlyPlanSku();
                setYearlyPlanSku();

                // If no yearly plan was found, the yearly button shows the monthly plan.
                if (yearlyPlan == null) {
                    yearlyPlan = monthlyPlan;
                }
                yearlyButton.setPlan(yearlyPlan, basePlan);

                planButton.setPlan(monthlyPlan, null);
                // unbind sets yearlyButton to null, so this check skips the shimmer if the view
                // went away during the one-second delay.
                new Handler().postDelayed(() -> {
                    if (yearlyButton != null) {
                        yearlyButton.shimmerPercentageOffTag();
                    }
                }, 1000);

                setPurchaseRestorer(CommunityEventSignupPaywallFragment.this, restorePurchases);
            }
        };
    }





    /**
     * The retry UI is hidden before the base class retries, so the buttons are shown again first.
     */
    @OnClick(R.id.retry_area)
    public void onRetry() {
        showRetryUi(false);
        retry();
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
     * Makes the same choice as the constructor, evaluated at the time of the call.
     */
    private void setMonthlyPlanSku() {
        if (GlobalSubscription.is14DayTrial()) {
            monthlyPlanSku = "com.sweat.iap.month.14_day_trial";
        } else {
            monthlyPlanSku = "com.evvenix.iap.seven_day_trial.v1";
        }
    }

    private void setYearlyPlanSku() {
        yearlyPlanSku = "com.evvenix.iap.oneyear.50discount";

    }

    /**
     * Swaps the spinner and the two plan buttons. INVISIBLE keeps their space in the layout, and
     * the other views are left unchanged.
     */
    private void showPaymentLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        yearlyButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        planButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The retry state hides the greeting and the promotion with GONE, and hides every button
     * through hideButtons. retryArea is set first so that hideButtons sees its new visibility:
     * with show=false it is already INVISIBLE, so the guard passes and the buttons come back.
     */
    private void showRetryUi(boolean show) {
        retryArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        hideButtons(show);
        promotionText.setVisibility(show ? View.GONE : View.VISIBLE);
        title.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    /**
     * Sets the plan buttons, trial-end text, restore link and policy to GONE or VISIBLE. Example:
     * hideButtons(false) while retryArea is VISIBLE returns early, whereas hideButtons(true)
     * always proceeds.
     */
    private void hideButtons(boolean hide) {
        // Keep the buttons hidden while the retry area is showing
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
