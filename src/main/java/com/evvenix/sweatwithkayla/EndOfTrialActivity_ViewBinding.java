/*
 * Connects EndOfTrialActivity's annotated fields and click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each id and fails if a required view
 * is missing or has the wrong type. It keeps the not-interested view so that unbind can later
 * remove its listener.
 */
package com.evvenix.sweatwithkayla;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EndOfTrialActivity_ViewBinding<T extends EndOfTrialActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View eotNoUpgradeView;

  @UiThread
  public EndOfTrialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.body1 = Utils.findRequiredViewAsType(source, R.id.eot_body_1, "field 'body1'", TextView.class);
    target.body2 = Utils.findRequiredViewAsType(source, R.id.eot_body_2, "field 'body2'", TextView.class);
    target.body3 = Utils.findRequiredViewAsType(source, R.id.eot_body_3, "field 'body3'", TextView.class);
    target.body4 = Utils.findRequiredViewAsType(source, R.id.eot_body_4, "field 'body4'", TextView.class);
    target.sweatDrop = Utils.findRequiredViewAsType(source, R.id.eot_drop, "field 'sweatDrop'", ImageView.class);
    target.monthlyLine1 = Utils.findRequiredViewAsType(source, R.id.eot_monthly_line1, "field 'monthlyLine1'", TextView.class);
    target.monthlyLine2 = Utils.findRequiredViewAsType(source, R.id.eot_monthly_line2, "field 'monthlyLine2'", TextView.class);
    target.yearlyLine1 = Utils.findRequiredViewAsType(source, R.id.eot_yearly_line1, "field 'yearlyLine1'", TextView.class);
    target.yearlyLine2 = Utils.findRequiredViewAsType(source, R.id.eot_yearly_line2, "field 'yearlyLine2'", TextView.class);
    target.monthlyButton = Utils.findRequiredView(source, R.id.eot_monthly, "field 'monthlyButton'");
    target.annualButton = Utils.findRequiredView(source, R.id.eot_yearly, "field 'annualButton'");
    // The not-interested view is looked up here for its click handler and again below for
    // priceViews, so it belongs to both.
    view = Utils.findRequiredView(source, R.id.eot_no_upgrade, "method 'onNotInterestedClicked'");
    eotNoUpgradeView = view;
    // A debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls onNotInterestedClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotInterestedClicked();
      }
    });
    // The array order matches the @BindViews list: column body, column header, not-interested
    // view.
    target.priceViews = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.eot_column_body, "field 'priceViews'"), 
        Utils.findRequiredView(source, R.id.eot_column_header, "field 'priceViews'"), 
        Utils.findRequiredView(source, R.id.eot_no_upgrade, "field 'priceViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.body1 = null;
    target.body2 = null;
    target.body3 = null;
    target.body4 = null;
    target.sweatDrop = null;
    target.monthlyLine1 = null;
    target.monthlyLine2 = null;
    target.yearlyLine1 = null;
    target.yearlyLine2 = null;
    target.monthlyButton = null;
    target.annualButton = null;
    target.priceViews = null;

    // Detaches the listener so the view no longer refers to the target through it.
    eotNoUpgradeView.setOnClickListener(null);
    eotNoUpgradeView = null;

    this.target = null;
  }
}
