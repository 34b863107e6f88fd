/*
 * Binds the payment screen's layout views to fields of a PaymentFragment and routes clicks on
 * three of them to its methods, using ButterKnife's generated-binding pattern. The constructor
 * looks up every view under the given source root, casts it where a specific type is needed and
 * assigns it to the fragment. The binding keeps its own references to the three clickable views so
 * unbind can detach their listeners after the fragment's fields are cleared. Construct it once per
 * inflated view, then call unbind exactly once.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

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
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  /**
   * Kept so unbind can still reach this view after target.yearlyButton has been set to null.
   */
  private View yearlyButtonView;

  private View planButtonView;

  private View retryAreaView;

  /**
   * Each findRequired call throws if the id is absent under source, so a layout missing any of
   * these views fails here rather than leaving a null field; the quoted strings only name the
   * field in that error.
   */
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'yearlyPlanSelected'");
    // castView checks the found view's class and throws on a mismatch instead of letting a
    // ClassCastException surface later.
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButtonView = view;
    // The debouncing listener drops clicks that arrive before its re-enable is posted to the main
    // thread, and that flag is shared by all such listeners, so a fast double tap across these
    // buttons fires only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.yearlyPlanSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_button, "field 'planButton' and method 'monthlyPlanSelected'");
    target.planButton = Utils.castView(view, R.id.plan_button, "field 'planButton'", PlanButton.class);
    planButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.monthlyPlanSelected();
      }
    });
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
    target.promotionTextView = Utils.findRequiredViewAsType(source, R.id.promotion_text, "field 'promotionTextView'", TextView.class);
    target.workoutCta = Utils.findRequiredView(source, R.id.workout_cta, "field 'workoutCta'");
    target.getFitterCta = Utils.findRequiredView(source, R.id.get_fitter_cta, "field 'getFitterCta'");
    target.beGuidedCta = Utils.findRequiredView(source, R.id.be_guided_cta, "field 'beGuidedCta'");
    target.trialEnd = Utils.findRequiredViewAsType(source, R.id.trial_end, "field 'trialEnd'", TextView.class);
    target.restorePurchases = Utils.findRequiredViewAsType(source, R.id.restore_purchase, "field 'restorePurchases'", TextView.class);
    // retryArea is typed as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'onRetry'");
    target.retryArea = view;
    retryAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetry();
      }
    });
    target.imageLayout = Utils.findRequiredView(source, R.id.figure, "field 'imageLayout'");
    target.topCropImageView = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topCropImageView'", TopCropImageView.class);
    target.initLoading = Utils.findRequiredViewAsType(source, R.id.init_loading, "field 'initLoading'", DropLoadingGauge.class);
    target.content = Utils.findRequiredView(source, R.id.scroll_view, "field 'content'");
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.policy = null;
    target.loadingGauge = null;
    target.promotionTextView = null;
    target.workoutCta = null;
    target.getFitterCta = null;
    target.beGuidedCta = null;
    target.trialEnd = null;
    target.restorePurchases = null;
    target.retryArea = null;
    target.imageLayout = null;
    target.topCropImageView = null;
    target.initLoading = null;
    target.content = null;

    // The listeners capture the fragment, so removing them keeps the views from holding it after
    // unbind.
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
  }
}
