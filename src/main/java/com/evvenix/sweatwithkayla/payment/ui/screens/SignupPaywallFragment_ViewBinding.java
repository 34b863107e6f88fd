/*
 * Attaches the signup paywall fragment's fields to views in `source`. Lookups throw on a missing
 * id or wrong type. Three debounced listeners are wired: the yearly button to
 * `yearlyPlanSelected()`, the plan button to `monthlyPlanSelected()`, and the retry area to
 * `onRetry()`. One `unbind()` clears the fields in the same order they were bound and then
 * detaches the listeners; a second call throws.
 */
package com.evvenix.sweatwithkayla.payment.ui.screens;

import android.view.View;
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
import com.evvenix.sweatwithkayla.login.paywall.ui.SignupPaywallFragment;

public class SignupPaywallFragment_ViewBinding implements Unbinder {
  /**
   * Null after `unbind()`, which is what the repeat-call check tests.
   */
  private SignupPaywallFragment target;

  /**
   * Kept apart from the fragment's fields so listeners can be removed after those fields are
   * nulled.
   */
  private View yearlyButtonView;

  private View planButtonView;

  private View retryAreaView;

  public SignupPaywallFragment_ViewBinding(final SignupPaywallFragment target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The same lookup feeds the typed field and the listener, so the description lists both uses.
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'yearlyPlanSelected'");
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButtonView = view;
    // Debouncing ignores taps arriving before the library re-enables clicks, so one double tap
    // selects the yearly plan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yearlyPlanSelected();
      }
    });
    // The `plan_button` view is cast to `PlanButton`, and its tap calls `monthlyPlanSelected()`.
    view = Utils.findRequiredView(source, R.id.plan_button, "field 'planButton' and method 'monthlyPlanSelected'");
    target.planButton = Utils.castView(view, R.id.plan_button, "field 'planButton'", PlanButton.class);
    planButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthlyPlanSelected();
      }
    });
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", ProgressBar.class);
    // The CTA views are stored untyped, with no listener.
    target.workoutCta = Utils.findRequiredView(source, R.id.workout_cta, "field 'workoutCta'");
    target.getFitterCta = Utils.findRequiredView(source, R.id.get_fitter_cta, "field 'getFitterCta'");
    target.beGuidedCta = Utils.findRequiredView(source, R.id.be_guided_cta, "field 'beGuidedCta'");
    target.trialEnd = Utils.findRequiredViewAsType(source, R.id.trial_end, "field 'trialEnd'", TextView.class);
    // `restorePurchases` is a `TextView` with no listener set here.
    target.restorePurchases = Utils.findRequiredViewAsType(source, R.id.restore_purchase, "field 'restorePurchases'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'onRetry'");
    target.retryArea = view;
    retryAreaView = view;
    // The retry listener calls `onRetry()`; it is the last clickable view bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", AppCompatImageView.class);
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
    // The field `content` maps to the id `scroll_view`.
    target.content = Utils.findRequiredView(source, R.id.scroll_view, "field 'content'");
  }

  @Override
  public void unbind() {
    SignupPaywallFragment target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling frees the views while the fragment may live on; later reads return null.
    target.title = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.policy = null;
    target.loadingGauge = null;
    target.workoutCta = null;
    target.getFitterCta = null;
    target.beGuidedCta = null;
    target.trialEnd = null;
    target.restorePurchases = null;
    target.retryArea = null;
    target.topImage = null;
    target.errorMessageView = null;
    target.content = null;

    // Each listener holds the captured fragment, so removing them drops that reference from the
    // views.
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
  }
}
