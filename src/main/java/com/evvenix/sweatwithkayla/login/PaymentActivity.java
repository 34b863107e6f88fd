/*
 * Chooses which signup paywall fragment fills the single fragment container. Users eligible for
 * open-the-gates get that fragment at once. Other users go through an A/B test fetch for the cyber
 * weekend offer, and if it is inactive, a community events request. That request leads to the
 * event paywall for an active, open event, or otherwise to the one-dollar or regular paywall.
 * onResume relaunches the screen when the one-dollar flag changed after creation, and both back
 * and error-dialog dismissal log the user out.
 */
package com.evvenix.sweatwithkayla.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.abtest.ABTestCallCompleteListener;
import com.evvenix.sweatwithkayla.abtest.featureflags.CyberWeekend2020;
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper;
import com.evvenix.sweatwithkayla.communityevent.EventDescriptionPopupActivity;
import com.evvenix.sweatwithkayla.entities.ABTest;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.globals.GlobalCommunity;
import com.evvenix.sweatwithkayla.globals.GlobalSubscription;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.login.paywall.ui.CommunityEventSignupPaywallFragment;
import com.evvenix.sweatwithkayla.login.paywall.ui.CyberWeekendPaywallFragment;
import com.evvenix.sweatwithkayla.login.paywall.ui.OneDollarSignupPaywallFragment;
import com.evvenix.sweatwithkayla.login.paywall.ui.OpenTheGatesPaymentFragment;
import com.evvenix.sweatwithkayla.login.paywall.ui.SignupPaywallFragment;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;

import java.util.ArrayList;

import org.parceler.Parcels;

public class PaymentActivity extends SweatActivity {

    /**
     * Shown while the cyber weekend test and community events are being fetched, and hidden when
     * the events result arrives.
     */
    @BindView(R.id.loading)
    ProgressBar loading;
    private PurchaseRestorer purchaseRestorer;
    /**
     * Snapshot of the one-dollar flag taken in onCreate so onResume can tell whether it changed
     * while the screen was away.
     */
    private boolean isOneDollarPaywall;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PaymentActivity.class));
    }

    public static Intent getPaymentActivityIntent(Context context) {
        return new Intent(context, PaymentActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOneDollarPaywall = GlobalSubscription.isOneDollarPaywall();
        setContentViewWithNavigationBar(R.layout.activity_payment, new NavigationBar.Builder()
                .backButton(view -> goBack(), false)
                .statusBarLightIcons()
                .build(this));

        // Must follow setContentViewWithNavigationBar so the loading view exists; otherwise
        // showLoading would dereference a null field.
        ButterKnife.bind(this);

        if (GlobalUser.getUser().isEligibleForOTG()) {
            showOpenTheGates();
        } else {
            checkCyberWeekend2020();
        }
    }

    private void showOpenTheGates() {
        // Committing after onSaveInstanceState throws IllegalStateException, so the swap is
        // skipped and the container keeps its current fragment.
        if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new OpenTheGatesPaymentFragment())
                    .commit();
        }
    }

    private void checkCyberWeekend2020() {
        // The spinner stays visible across both the test fetch and the community events request
        // that may follow it.
        showLoading(true);
        CyberWeekend2020.getCyberWeekend2020().fetchTestResult(this, new ABTestCallCompleteListener() {
            @Override
            public void onComplete(ABTest abTest, boolean isTestWorkflow) {
                // Reads the test's active state from the shared test object after the fetch, not
                // from the abTest argument.
                if (CyberWeekend2020.getCyberWeekend2020().isTestActive()) {
                    if (!getSupportFragmentManager().isStateSaved()) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, new CyberWeekendPaywallFragment())
                                .commit();
                    }
                    // Stops here so the community events request is not made once the cyber
                    // weekend paywall is chosen.
                    return;
                }
                checkCommunityEvent();
            }
        });
    }

    private void checkCommunityEvent() {
        getRetrofit().create(Apis.CommunityEvents.class)
                .getCommunityEvents()
                .enqueue(new NetworkCallback<ArrayList<CommunityEvent>>(this) {
                    @Override
                    public void onResult(ArrayList<CommunityEvent> result) {
                        // Events are stored globally first because getCommunityEvent below reads
                        // its answer from that store.
                        GlobalCommunity.setCommunityEvents(result);
                        showLoading(false);

                        Fragment fragment;
                        CommunityEvent communityEvent = GlobalCommunity.getCommunityEvent();
                        // All three checks must pass; a null event, or one that is inactive or
                        // closed to participation, falls through to the regular paywall.
                        if (communityEvent != null && communityEvent.isActive() && communityEvent.isParticipationOpen()) {
                            // show community event signup paywall
                            fragment = new CommunityEventSignupPaywallFragment();
                            Bundle bundle = new Bundle();
                            // Parcels.wrap makes the plain event object parcelable, so the
                            // fragment can unwrap it from the "event" key.
                            bundle.putParcelable("event", Parcels.wrap(communityEvent));
                            fragment.setArguments(bundle);

                            // Adds an info icon on the right of the navigation bar that opens the
                            // event description popup for this event, only on the event paywall
                            // path.
                            AppCompatImageView infoButton = new AppCompatImageView(PaymentActivity.this);
                            infoButton.setOnClickListener(initiator -> EventDescriptionPopupActivity.popUp(PaymentActivity.this, communityEvent, 1));
                            infoButton.setImageResource(R.drawable.action_info_white_bg);
                            getNavigationBar().addIconButton(infoButton, NavigationBar.Position.RIGHT_BUTTON);
                        } else {
                            // show regular signup paywall
                            fragment = GlobalSubscription.isOneDollarPaywall() ? new OneDollarSignupPaywallFragment() : new SignupPaywallFragment();
                        }

                        if (!getSupportFragmentManager().isStateSaved()) {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fragment_container, fragment)
                                    .commit();
                        }
                    }

                    @Override
                    public void handleError(ApiError error) {
                    }
                });
    }

    private void mountSweatSupportPaywall() {
        SignupPaywallFragment fragment = new SignupPaywallFragment();
        if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the flag flipped, a new instance is started and this one finished, so onCreate runs
        // again and picks the matching paywall.
        if (GlobalSubscription.isOneDollarPaywall() != isOneDollarPaywall) {
            startActivity(new Intent(this, PaymentActivity.class));
            finish();
        } else {
            NewRelicHelper.logLoginEvent("Login", null);
        }

    }

    /**
     * A fragment registers the restore action and its trigger view here; the click reads the field
     * at click time, so a later call replaces the restorer, and a null view only stores it.
     */
    public void setPurchaseRestorer(PurchaseRestorer restorer, View restoreView) {
        this.purchaseRestorer = restorer;
        if (restoreView != null) {
            restoreView.setOnClickListener(v -> {
                if (purchaseRestorer != null) {
                    purchaseRestorer.restorePurchase();
                }
            });
        }
    }

    public interface PurchaseRestorer {
        void restorePurchase();
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the exit animation after finishing, which also covers the relaunch done in
        // onResume.
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return false;
    }

    @Override
    public void onErrorDialogDismiss() {
        // Dismissing an error dialog has the same effect as the back button: the user is logged
        // out.
        goBack();
    }

    private void goBack() {
        GlobalUser.logout();
    }

    private void showLoading(boolean show) {
        // INVISIBLE rather than GONE keeps the bar's layout space, so the surrounding views do not
        // shift.
        loading.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

}
