/*
 * Connects OneDollarPaymentFragment's annotated fields to views in an inflated layout and routes
 * taps on the retry area to onRetry. The constructor looks up each required view by id and fails
 * if one is missing or has the wrong type. unbind nulls every field and removes the listener, and
 * it can run only once.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.TopCropImageView;

public class OneDollarPaymentFragment_ViewBinding implements Unbinder {
  private OneDollarPaymentFragment target;

  /**
   * Keeps the retry view so that unbind can detach its click listener after the fragment's field
   * has been cleared.
   */
  private View view7f0a05d1;

  public OneDollarPaymentFragment_ViewBinding(final OneDollarPaymentFragment target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", TopCropImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", SweatTextView.class);
    target.claimNow = Utils.findRequiredViewAsType(source, R.id.claim_now, "field 'claimNow'", SweatTextView.class);
    target.normalPrice = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'normalPrice'", SweatTextView.class);
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", PolicyView.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
    view = Utils.findRequiredView(source, R.id.retry_area, "field 'retryArea' and method 'onRetry'");
    target.retryArea = view;
    view7f0a05d1 = view;
    // ButterKnife's debouncing listener drops taps that follow too closely, so a quick double tap
    // calls onRetry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    OneDollarPaymentFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.topImage = null;
    target.price = null;
    target.claimNow = null;
    target.normalPrice = null;
    target.policy = null;
    target.loadingGauge = null;
    target.retryArea = null;

    // Removing the listener stops the retry view from holding a reference back to the fragment
    // through the anonymous listener.
    view7f0a05d1.setOnClickListener(null);
    view7f0a05d1 = null;
  }
}
