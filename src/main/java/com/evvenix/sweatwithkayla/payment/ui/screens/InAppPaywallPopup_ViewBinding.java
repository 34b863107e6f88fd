/*
 * Links the in-app paywall popup's fields to views in `source`, failing with an exception on any
 * missing id or wrong type. Four views receive debounced click listeners: the yearly button
 * (`selectLeftPlan()`), the plan button (`selectRightPlan()`), the retry area (`retry()`) and the
 * close-button frame (`notNow()`). Their references are kept so that one `unbind()` can null the
 * popup's fields and remove the listeners; a second call throws.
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
import com.evvenix.sweatwithkayla.subscription.InAppPaywallPopup;

public class InAppPaywallPopup_ViewBinding implements Unbinder {
  /**
   * Holds the popup until `unbind()`; null afterwards.
   */
  private InAppPaywallPopup target;

  private View yearlyButtonView;

  private View planButtonView;

  private View retryAreaView;

  /**
   * The close frame has no popup field, so this is the only reference `unbind()` can use to detach
   * its listener.
   */
  private View closeButtonFrameView;

  public InAppPaywallPopup_ViewBinding(final InAppPaywallPopup target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", AppCompatImageView.class);
    // Unlike the community-event popup, `restore` here is cast to `TextView` and gets no click
    // listener in this binding.
    target.restore = Utils.findRequiredViewAsType(source, R.id.restore_purchase, "field 'restore'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The three CTA views are stored as plain `View`s with no type check and no listener.
    target.workoutCta = Utils.findRequiredView(source, R.id.workout_cta, "field 'workoutCta'");
    target.getFitterCta = Utils.findRequiredView(source, R.id.get_fitter_cta, "field 'getFitterCta'");
    target.beGuidedCta = Utils.findRequiredView(source, R.id.be_guided_cta, "field 'beGuidedCta'");
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'selectLeftPlan'");
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButtonView = view;
    // Debounced: a second tap before the library re-enables clicks is ignored, so
    // `selectLeftPlan()` runs once per burst.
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
    // `policy` must be a `PolicyView` or binding throws.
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
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", ProgressBar.class);
    // `content` is found under the id `scroll_view`, so the layout must use that id even though
    // the field name differs.
    target.content = Utils.findRequiredView(source, R.id.scroll_view, "field 'content'");
    // Only the frame around the close icon is clickable here; `closeButton` itself is bound
    // without a listener.
    view = Utils.findRequiredView(source, R.id.close_button_frame, "method 'notNow'");
    closeButtonFrameView = view;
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
    // Guards against a double unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including those without listeners.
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

    // Removing the listeners releases the popup captured by each anonymous listener.
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
    closeButtonFrameView.setOnClickListener(null);
    closeButtonFrameView = null;
  }
}
