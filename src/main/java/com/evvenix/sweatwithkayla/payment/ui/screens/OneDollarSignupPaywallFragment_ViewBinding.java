/*
 * Binds the one-dollar signup paywall fragment's fields to views in `source`. Every lookup throws
 * if the id is missing or the cast fails. Only the retry area gets a debounced listener, which
 * calls `onRetry()`. `unbind()` must be called at most once; it nulls the fields and removes that
 * listener.
 */
package com.evvenix.sweatwithkayla.payment.ui.screens;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.login.paywall.ui.OneDollarSignupPaywallFragment;

public class OneDollarSignupPaywallFragment_ViewBinding implements Unbinder {
  private OneDollarSignupPaywallFragment target;

  /**
   * The only clickable view, kept so `unbind()` can clear its listener.
   */
  private View retryAreaView;

  public OneDollarSignupPaywallFragment_ViewBinding(final OneDollarSignupPaywallFragment target,
      View source) {
    this.target = target;

    View view;
    // Stored as a plain `View` with no type check.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", AppCompatImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", SweatTextView.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotion_text, "field 'promotionText'", SweatTextView.class);
    // `claimNow` must be the project's `Button` type; no click listener is attached to it here.
    target.claimNow = Utils.findRequiredViewAsType(source, R.id.claim_now, "field 'claimNow'", Button.class);
    target.normalPrice = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'normalPrice'", SweatTextView.class);
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.problem, "field 'errorMessageView'", SweatTextView.class);
    // The description names both field and method, so a missing `retry_area` error mentions
    // `onRetry` too.
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'onRetry'");
    target.retryArea = view;
    retryAreaView = view;
    // Debounced, so a quick double tap triggers one `onRetry()`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    target.restorePurchases = Utils.findRequiredViewAsType(source, R.id.restore_purchase, "field 'restorePurchases'", TextView.class);
  }

  @Override
  public void unbind() {
    OneDollarSignupPaywallFragment target = this.target;
    // A repeated call throws because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code reading these after unbind gets null.
    target.container = null;
    target.topImage = null;
    target.price = null;
    target.promotionText = null;
    target.claimNow = null;
    target.normalPrice = null;
    target.policy = null;
    target.errorMessageView = null;
    target.retryArea = null;
    target.restorePurchases = null;

    // The listener captured `target`, so clearing it breaks the view's reference to the fragment.
    retryAreaView.setOnClickListener(null);
    retryAreaView = null;
  }
}
