/*
 * Attaches the community-event paywall popup's view fields to views in the inflated layout
 * `source`. Each view is looked up by id, and construction fails at once if one is missing or of
 * the wrong type. Six views get debounced click listeners that forward to popup methods, and those
 * views are also kept in private fields here. The constructor must run before the popup reads any
 * bound field. A single later `unbind()` nulls the popup's fields and detaches the six listeners.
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
import com.evvenix.sweatwithkayla.subscription.CommunityEventInAppPaywallPopup;

public class CommunityEventInAppPaywallPopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind()`; null marks the bindings as cleared, so a second
   * `unbind()` throws.
   */
  private CommunityEventInAppPaywallPopup target;

  /**
   * Views that carry a listener are held here as well as in the target, because two of them
   * (`event_learn_more_frame`, `close_button_frame`) have no target field, and `unbind()` needs
   * every one to remove its listener.
   */
  private View yearlyButtonView;

  private View planButtonView;

  private View restoreView;

  private View retryAreaView;

  private View eventLearnMoreFrameView;

  private View closeButtonFrameView;

  public CommunityEventInAppPaywallPopup_ViewBinding(final CommunityEventInAppPaywallPopup target,
      View source) {
    this.target = target;

    // Scratch reference, reused for every view that needs both a field and a listener.
    View view;
    // ButterKnife's `findRequiredView` throws `IllegalStateException` quoting the description when
    // the id is absent from `source`, so a layout without `root` fails here instead of leaving the
    // field null.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // The `AsType` variant also casts, so a `close_button` that is not an `AppCompatImageView`
    // fails binding too.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", AppCompatImageView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", AppCompatImageView.class);
    target.eventLearnMore = Utils.findRequiredViewAsType(source, R.id.event_learn_more, "field 'eventLearnMore'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotion_text, "field 'promotionText'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'selectLeftPlan'");
    // Checks that the view already found is a `YearlyButton` before storing it; `view` itself
    // stays untyped for the listener.
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    yearlyButtonView = view;
    // Taps are debounced, so a rapid repeat is dropped until the library's posted re-enable runs,
    // and one double tap calls `selectLeftPlan()` once. The listener captures `target`, which is
    // why `unbind()` detaches it.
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
    // `restore` is stored as a plain `View` with no cast, so any view type with this id binds.
    view = Utils.findRequiredView(source, R.id.restore_purchase, "field 'restore' and method 'restore'");
    target.restore = view;
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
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
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", ProgressBar.class);
    // The `event_learn_more_frame` has no target field; only its click handler
    // `showEventDescription()` is wired, so the view lives only in `eventLearnMoreFrameView`.
    view = Utils.findRequiredView(source, R.id.event_learn_more_frame, "method 'showEventDescription'");
    eventLearnMoreFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEventDescription();
      }
    });
    // Taps on the surrounding frame, not on `closeButton` (which gets no listener), call
    // `notNow()`.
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
    CommunityEventInAppPaywallPopup target = this.target;
    // A second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a re-entrant call sees the bindings as gone.
    this.target = null;

    // After this point, popup code that reads these fields gets null and must not run, since the
    // popup may outlive its views.
    target.root = null;
    target.closeButton = null;
    target.topImage = null;
    target.eventLearnMore = null;
    target.title = null;
    target.promotionText = null;
    target.yearlyButton = null;
    target.planButton = null;
    target.restore = null;
    target.policy = null;
    target.retryArea = null;
    target.errorMessageView = null;
    target.loadingGauge = null;

    // Listeners are removed through this binding's own view references, which stay valid after the
    // target's fields are nulled, so the views stop holding the popup through the captured
    // `target`.
    yearlyButtonView.setOnClickListener(null);
    yearlyButtonView = null;
    planButtonView.setOnClickListener(null);
    planButtonView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
    eventLearnMoreFrameView.setOnClickListener(null);
    eventLearnMoreFrameView = null;
    closeButtonFrameView.setOnClickListener(null);
    closeButtonFrameView = null;
  }
}
