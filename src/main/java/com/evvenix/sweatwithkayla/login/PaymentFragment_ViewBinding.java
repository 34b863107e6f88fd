/*
 * Finds the payment screen's views in an inflated layout, stores them in a PaymentFragment's
 * fields, and sends clicks on the yearly button, plan button and retry area to the fragment's
 * handlers. The constructor needs a view tree that holds every listed id. unbind() reverses
 * everything once: it nulls the fragment's fields and detaches the three click listeners.
 */
package com.evvenix.sweatwithkayla.login;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null on unbind, which marks the binding as cleared.
   */
  private PaymentFragment target;

  /**
   * The three clicked views are kept here so unbind can remove their listeners after the
   * fragment's fields are already nulled.
   */
  private View yearlyButtonView;

  private View planButtonView;

  private View retryAreaView;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without the
    // yearly button fails here rather than later.
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'rightPlanSelected'");
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButtonView = view;
    // A DebouncingOnClickListener collapses rapid repeated taps into one call. A tap on the yearly
    // button runs rightPlanSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightPlanSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_button, "field 'planButton' and method 'leftPlanSelected'");
    target.planButton = Utils.castView(view, R.id.plan_button, "field 'planButton'", PlanButton.class);
    planButtonView = view;
    // A tap on the plan button runs leftPlanSelected, the counterpart of the yearly button's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftPlanSelected();
      }
    });
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
    target.workoutCta = Utils.findRequiredView(source, R.id.workout_cta, "field 'workoutCta'");
    target.getFitterCta = Utils.findRequiredView(source, R.id.get_fitter_cta, "field 'getFitterCta'");
    target.beGuidedCta = Utils.findRequiredView(source, R.id.be_guided_cta, "field 'beGuidedCta'");
    target.trialEnd = Utils.findRequiredViewAsType(source, R.id.trial_end, "field 'trialEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'retry'");
    target.retryArea = view;
    retryAreaView = view;
    // A tap on the retry area calls the fragment's retry handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind finds target already null and throws, so the binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.policy = null;
    target.loadingGauge = null;
    target.workoutCta = null;
    target.getFitterCta = null;
    target.beGuidedCta = null;
    target.trialEnd = null;
    target.retryArea = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable after unbinding.
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
  }
}
