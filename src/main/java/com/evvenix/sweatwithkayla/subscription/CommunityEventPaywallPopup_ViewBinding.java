/*
 * Connects the views of a community event paywall layout to the fields of a
 * CommunityEventPaywallPopup and sends clicks on six of them to the popup's methods. The
 * constructor finds each view by id in the source view and casts it where the field needs a
 * narrower type. It then gives each clickable view a debouncing listener that calls back into the
 * target. The binding keeps its own reference to every clickable view, so unbind can detach those
 * listeners after it has cleared the target's fields.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class CommunityEventPaywallPopup_ViewBinding implements Unbinder {
  /**
   * Popup that receives the views; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CommunityEventPaywallPopup target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can still reach them
   * after those fields are nulled.
   */
  private View restoreView;

  private View eventLearnMoreView;

  private View yearlyButtonView;

  private View planButtonView;

  private View notNowView;

  private View retryAreaView;

  public CommunityEventPaywallPopup_ViewBinding(final CommunityEventPaywallPopup target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if the id is not in source,
    // so a layout missing any id fails here.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    View view;
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'restore'");
    target.restore = view;
    restoreView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls restore once; the listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.event_learn_more, "field 'eventLearnMore' and method 'showEventDescription'");
    // castView throws IllegalStateException if the event_learn_more view is not a SweatTextView;
    // findRequiredViewAsType does the lookup and the check in one call.
    target.eventLearnMore = Utils.castView(view, R.id.event_learn_more, "field 'eventLearnMore'", SweatTextView.class);
    eventLearnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEventDescription();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.middleText = Utils.findRequiredViewAsType(source, R.id.middle_text, "field 'middleText'", TextView.class);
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
    target.plans = Utils.findRequiredView(source, R.id.plans, "field 'plans'");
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
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so a repeated call throws instead of
    // repeating the teardown.
    CommunityEventPaywallPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.restore = null;
    target.eventDate = null;
    target.eventLearnMore = null;
    target.title = null;
    target.middleText = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.notNow = null;
    target.policy = null;
    target.plans = null;
    target.retryArea = null;
    target.loadingGauge = null;

    // Detaching uses the binding's own references because the target fields are already null; this
    // drops the listeners that hold the popup.
    restoreView.setOnClickListener(null);
    restoreView = null;
    eventLearnMoreView.setOnClickListener(null);
    eventLearnMoreView = null;
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
  }
}
