/*
 * Wires the paywall fragment's view fields and its two click handlers to a view tree, and undoes
 * both on unbind. The retry area and the learn-more link get debouncing listeners that call
 * onRetry and showEventDescription. The learn-more view is kept only here, not in the fragment, so
 * that its listener can be removed on unbind. A missing id throws during construction, and a
 * second unbind throws too.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OneDollarCommunityEventSignupPaywallFragment_ViewBinding implements Unbinder {
    private OneDollarCommunityEventSignupPaywallFragment target;

    /**
     * Held so unbind can remove the click listeners; they are null once unbound.
     */
    private View retryAreaView;
    private View eventLearnMoreView;

    public OneDollarCommunityEventSignupPaywallFragment_ViewBinding(final OneDollarCommunityEventSignupPaywallFragment target,
                                                                    View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", SweatTextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", SweatTextView.class);
        target.claimNow = Utils.findRequiredViewAsType(source, R.id.claim_now, "field 'claimNow'", SweatTextView.class);
        target.normalPrice = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'normalPrice'", SweatTextView.class);
        target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
        target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'onRetry'");
        target.retryArea = view;
        retryAreaView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so rapid taps retry only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
        target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
        // This view is only a click target, so it goes into no fragment field.
        view = Utils.findRequiredView(source, R.id.event_learn_more, "method 'showEventDescription'");
        eventLearnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEventDescription();
            }
        });
    }

    @Override
    public void unbind() {
        OneDollarCommunityEventSignupPaywallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as unbound from here on.
        this.target = null;

        target.container = null;
        target.eventDate = null;
        target.price = null;
        target.claimNow = null;
        target.normalPrice = null;
        target.policy = null;
        target.loadingGauge = null;
        target.retryArea = null;
        target.errorMessageView = null;

        // The anonymous listeners hold the fragment, so removing them stops the views from keeping
        // it reachable.
        retryAreaView.setOnClickListener(null);
        retryAreaView = null;
        eventLearnMoreView.setOnClickListener(null);
        eventLearnMoreView = null;
    }
}
