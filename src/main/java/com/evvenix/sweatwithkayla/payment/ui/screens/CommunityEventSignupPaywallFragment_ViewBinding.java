/*
 * Binds the community-event signup paywall fragment's fields to views in `source` and wires three
 * debounced listeners: the yearly button to `yearlyPlanSelected()`, the plan button to
 * `monthlyPlanSelected()`, and the retry area to `onRetry()`. Lookups throw at once for a missing
 * id or mismatched type. `unbind()` reverses this once, nulling every field and detaching the
 * three listeners.
 */
package com.evvenix.sweatwithkayla.payment.ui.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.login.paywall.ui.CommunityEventSignupPaywallFragment;

public class CommunityEventSignupPaywallFragment_ViewBinding implements Unbinder {
  /**
   * Null once `unbind()` has run, which is how a repeated call is detected.
   */
  private CommunityEventSignupPaywallFragment target;

  /**
   * These three keep the clickable views so `unbind()` can clear their listeners even after the
   * fragment's fields are nulled.
   */
  private View yearlyButtonView;

  private View planButtonView;

  private View retryAreaView;

  public CommunityEventSignupPaywallFragment_ViewBinding(
      final CommunityEventSignupPaywallFragment target, View source) {
    this.target = target;

    View view;
    // `container` must be a `ViewGroup`; a plain view with this id makes binding throw.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotion_text, "field 'promotionText'", TextView.class);
    // One lookup serves both the field and the listener, so the description lists both.
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'yearlyPlanSelected'");
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButtonView = view;
    // Debouncing drops a repeated tap that arrives before the library re-enables clicks, so the
    // yearly plan is not selected twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yearlyPlanSelected();
      }
    });
    // The `plan_button` view is cast to `PlanButton` and forwards to `monthlyPlanSelected()`.
    view = Utils.findRequiredView(source, R.id.plan_button, "field 'planButton' and method 'monthlyPlanSelected'");
    target.planButton = Utils.castView(view, R.id.plan_button, "field 'planButton'", PlanButton.class);
    planButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthlyPlanSelected();
      }
    });
    target.trialEnd = Utils.findRequiredViewAsType(source, R.id.trial_end, "field 'trialEnd'", TextView.class);
    // `restorePurchases` is bound as a `TextView` only; no click listener is set on it here.
    target.restorePurchases = Utils.findRequiredViewAsType(source, R.id.restore_purchase, "field 'restorePurchases'", TextView.class);
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
    // Bound last among the clickable views; its listener reaches `onRetry()` on the fragment.
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'onRetry'");
    target.retryArea = view;
    retryAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityEventSignupPaywallFragment target = this.target;
    // Throws on any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be freed while the fragment instance survives; fragment code
    // must not read them afterwards.
    target.container = null;
    target.topImage = null;
    target.title = null;
    target.promotionText = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.trialEnd = null;
    target.restorePurchases = null;
    target.policy = null;
    target.loading = null;
    target.errorMessageView = null;
    target.retryArea = null;

    // Each listener captured `target`, so removing them drops the views' path back to the
    // fragment.
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
  }
}
