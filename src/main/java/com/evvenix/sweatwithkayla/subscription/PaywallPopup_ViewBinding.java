/*
 * Connects the views of a paywall layout to the fields of a PaywallPopup and sends clicks on seven
 * of them to the popup's methods. The constructor looks up each view by id, casts it where the
 * field type requires, and gives each clickable view a debouncing listener that calls the target.
 * Two pairs of views share a handler: restore and restorePpTest both call restore, and notNow and
 * cancelPpTest both call notNow. unbind nulls every bound field and then removes each listener
 * through references the binding kept for itself.
 */
package com.evvenix.sweatwithkayla.subscription;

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

public class PaywallPopup_ViewBinding implements Unbinder {
  /**
   * Popup being bound; null after unbind, which makes a second unbind throw.
   */
  private PaywallPopup target;

  /**
   * One reference per clickable view, not one per handler, because each view carries its own
   * listener that must be removed separately.
   */
  private View restoreView;

  private View yearlyButtonView;

  private View planButtonView;

  private View notNowView;

  private View retryAreaView;

  private View restorePpTestView;

  private View cancelPpTestView;

  public PaywallPopup_ViewBinding(final PaywallPopup target, View source) {
    this.target = target;

    // Each findRequiredView call throws IllegalStateException naming the field if the id is
    // absent, so every id here must exist in the inflated layout.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    View view;
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'restore'");
    target.restore = Utils.castView(view, R.id.restore, "field 'restore'", TextView.class);
    restoreView = view;
    // The listener holds the final target parameter, so the popup stays reachable from this view
    // until unbind clears the listener; debouncing ignores a second click until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.promotionTextView = Utils.findRequiredViewAsType(source, R.id.promotion_text, "field 'promotionTextView'", TextView.class);
    // The three CTA views are bound as plain Views with no cast and no click handler.
    target.workoutCta = Utils.findRequiredView(source, R.id.workout_cta, "field 'workoutCta'");
    target.getFitterCta = Utils.findRequiredView(source, R.id.get_fitter_cta, "field 'getFitterCta'");
    target.beGuidedCta = Utils.findRequiredView(source, R.id.be_guided_cta, "field 'beGuidedCta'");
    target.middleText = Utils.findRequiredViewAsType(source, R.id.middle_text, "field 'middleText'", TextView.class);
    // yearly_button is routed to selectLeftPlan and plan_button to selectRightPlan.
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'selectLeftPlan'");
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeftPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_button, "field 'planButton' and method 'selectRightPlan'");
    target.planButton = Utils.castView(view, R.id.plan_button, "field 'planButton'", PlanButton.class);
    planButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRightPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_now, "field 'notNow' and method 'notNow'");
    target.notNow = Utils.castView(view, R.id.not_now, "field 'notNow'", TextView.class);
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notNow();
      }
    });
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'retry'");
    target.retryArea = view;
    retryAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
    target.imageLayout = Utils.findRequiredView(source, R.id.figure, "field 'imageLayout'");
    target.topCropImageView = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topCropImageView'", TopCropImageView.class);
    target.content = Utils.findRequiredView(source, R.id.scroll_view, "field 'content'");
    target.trialEnd = Utils.findRequiredViewAsType(source, R.id.trial_end, "field 'trialEnd'", TextView.class);
    // This second restore view calls the same restore method as the first one, so both views
    // trigger identical behaviour.
    view = Utils.findRequiredView(source, R.id.restore_pp_test, "field 'restorePpTest' and method 'restore'");
    target.restorePpTest = Utils.castView(view, R.id.restore_pp_test, "field 'restorePpTest'", TextView.class);
    restorePpTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
    // cancel_pp_test reuses notNow, so it dismisses the popup the same way as the notNow view.
    view = Utils.findRequiredView(source, R.id.cancel_pp_test, "field 'cancelPpTest' and method 'notNow'");
    target.cancelPpTest = Utils.castView(view, R.id.cancel_pp_test, "field 'cancelPpTest'", TextView.class);
    cancelPpTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notNow();
      }
    });
    // findRequiredViewAsType throws IllegalStateException if content_container is not a
    // ConstraintLayout.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the teardown, so a repeated call fails on
    // the null check.
    PaywallPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.restore = null;
    target.title = null;
    target.promotionTextView = null;
    target.workoutCta = null;
    target.getFitterCta = null;
    target.beGuidedCta = null;
    target.middleText = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.notNow = null;
    target.policy = null;
    target.retryArea = null;
    target.loadingGauge = null;
    target.imageLayout = null;
    target.topCropImageView = null;
    target.content = null;
    target.trialEnd = null;
    target.restorePpTest = null;
    target.cancelPpTest = null;
    target.contentContainer = null;

    // Uses the binding's own view references, since the matching target fields were nulled above.
    restoreView.setOnClickListener(null);
    restoreView = null;
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
    restorePpTestView.setOnClickListener(null);
    restorePpTestView = null;
    cancelPpTestView.setOnClickListener(null);
    cancelPpTestView = null;
  }
}
