/*
 * Connects the paywall popup to its inflated layout: it finds each required view by id, stores it
 * in the popup's package-visible fields, and sends clicks on the two plan buttons, the retry area
 * and the close frame to the popup's handlers. unbind reverses this, clearing the fields and
 * removing the listeners, and it may run only once.
 */
package com.evvenix.sweatwithkayla.subscription;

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

public class InAppPaywallPopup_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private InAppPaywallPopup target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View yearlyButton3d3;

  private View planButton53b;

  private View retryArea141;

  private View closeButtonFrame5f6;

  public InAppPaywallPopup_ViewBinding(final InAppPaywallPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no such id; the quoted text names the field in
    // that error.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", AppCompatImageView.class);
    target.restore = Utils.findRequiredViewAsType(source, R.id.restore_purchase, "field 'restore'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.workoutCta = Utils.findRequiredView(source, R.id.workout_cta, "field 'workoutCta'");
    target.getFitterCta = Utils.findRequiredView(source, R.id.get_fitter_cta, "field 'getFitterCta'");
    target.beGuidedCta = Utils.findRequiredView(source, R.id.be_guided_cta, "field 'beGuidedCta'");
    // One lookup serves both the yearlyButton field and its click handler.
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'selectLeftPlan'");
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButton3d3 = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap calls selectLeftPlan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeftPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_button, "field 'planButton' and method 'selectRightPlan'");
    target.planButton = Utils.castView(view, R.id.plan_button, "field 'planButton'", PlanButton.class);
    planButton53b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRightPlan();
      }
    });
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'retry'");
    target.retryArea = view;
    retryArea141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", ProgressBar.class);
    target.content = Utils.findRequiredView(source, R.id.scroll_view, "field 'content'");
    // The close frame has no field in the popup; only its click is bound.
    view = Utils.findRequiredView(source, R.id.close_button_frame, "method 'notNow'");
    closeButtonFrame5f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notNow();
      }
    });
  }

  @Override
  public void unbind() {
    InAppPaywallPopup target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.closeButton = null;
    target.restore = null;
    target.title = null;
    target.workoutCta = null;
    target.getFitterCta = null;
    target.beGuidedCta = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.policy = null;
    target.retryArea = null;
    target.errorMessageView = null;
    target.loadingGauge = null;
    target.content = null;

    // Removing the listeners drops the views' references to the popup.
    yearlyButton3d3.setOnClickListener(null);
    yearlyButton3d3 = null;
    planButton53b.setOnClickListener(null);
    planButton53b = null;
    retryArea141.setOnClickListener(null);
    retryArea141 = null;
    closeButtonFrame5f6.setOnClickListener(null);
    closeButtonFrame5f6 = null;
  }
}
