/*
 * Binds the popup's annotated fields to views found by id in the inflated layout and routes clicks
 * to the popup's handler methods. The constructor looks up each required view, casts it where a
 * specific type is needed, and attaches a DebouncingOnClickListener to each click target. It keeps
 * those views in the view7f0a fields so unbind can detach them. unbind nulls every target field
 * and listener and may run only once.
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

public class CommunityEventInAppPaywallPopup_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; setting it to null is what makes a second unbind throw.
   */
  private CommunityEventInAppPaywallPopup target;

  private View view7f0a02d2;

  private View view7f0a0608;

  private View view7f0a0604;

  private View view7f0a0849;

  private View view7f0a053d;

  private View view7f0a0165;

  public CommunityEventInAppPaywallPopup_ViewBinding(final CommunityEventInAppPaywallPopup target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout, so the layout must contain every id
    // listed here.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", AppCompatImageView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", AppCompatImageView.class);
    target.eventLearnMore = Utils.findRequiredViewAsType(source, R.id.event_learn_more, "field 'eventLearnMore'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotion_text, "field 'promotionText'", TextView.class);
    // A yearly button click calls selectLeftPlan, which subscribes to the popup's rightPlan.
    view = Utils.findRequiredView(source, R.id.yearly_button, "field 'yearlyButton' and method 'selectLeftPlan'");
    target.yearlyButton = Utils.castView(view, R.id.yearly_button, "field 'yearlyButton'", YearlyButton.class);
    view7f0a0849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeftPlan();
      }
    });
    // A plan button click calls selectRightPlan, which subscribes to the popup's leftPlan.
    view = Utils.findRequiredView(source, R.id.plan_button, "field 'planButton' and method 'selectRightPlan'");
    target.planButton = Utils.castView(view, R.id.plan_button, "field 'planButton'", PlanButton.class);
    view7f0a053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRightPlan();
      }
    });
    // The restore link triggers a manual restore whose result shows only through the status
    // observer.
    view = Utils.findRequiredView(source, R.id.restore_purchase, "field 'restore' and method 'restore'");
    target.restore = view;
    view7f0a0604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    // The retry area is both a field, toggled by showRetry and showLoadingGauge, and a click
    // target.
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'retry'");
    target.retryArea = view;
    view7f0a0608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", ProgressBar.class);
    // event_learn_more_frame and close_button_frame take clicks only and have no target field, so
    // unbind has no field to clear for them.
    view = Utils.findRequiredView(source, R.id.event_learn_more_frame, "method 'showEventDescription'");
    view7f0a02d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEventDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button_frame, "method 'notNow'");
    view7f0a0165 = view;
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
    // Guards against a second unbind, since the target fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaches each click listener so the views no longer call into the popup, then drops the view
    // reference.
    view7f0a0849.setOnClickListener(null);
    view7f0a0849 = null;
    view7f0a053d.setOnClickListener(null);
    view7f0a053d = null;
    view7f0a0604.setOnClickListener(null);
    view7f0a0604 = null;
    view7f0a0608.setOnClickListener(null);
    view7f0a0608 = null;
    view7f0a02d2.setOnClickListener(null);
    view7f0a02d2 = null;
    view7f0a0165.setOnClickListener(null);
    view7f0a0165 = null;
  }
}
