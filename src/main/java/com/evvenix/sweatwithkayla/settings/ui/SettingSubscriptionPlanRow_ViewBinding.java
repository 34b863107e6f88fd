/*
 * Binds four TextView fields of SettingSubscriptionPlanRow to views found by id and releases them
 * on unbind. Passing only the row searches the row itself; passing a separate source searches that
 * view instead.
 */
package com.evvenix.sweatwithkayla.settings.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class SettingSubscriptionPlanRow_ViewBinding implements Unbinder {
  private SettingSubscriptionPlanRow target;

  @UiThread
  public SettingSubscriptionPlanRow_ViewBinding(SettingSubscriptionPlanRow target) {
    this(target, target);
  }

  @UiThread
  public SettingSubscriptionPlanRow_ViewBinding(SettingSubscriptionPlanRow target, View source) {
    this.target = target;

    // Binding fails at construction with an exception naming the field when a view is missing or
    // is not a TextView.
    target.subscriptionDuration = Utils.findRequiredViewAsType(source, R.id.subscription_duration, "field 'subscriptionDuration'", TextView.class);
    target.saveTag = Utils.findRequiredViewAsType(source, R.id.save_tag, "field 'saveTag'", TextView.class);
    target.subscriptionPrice = Utils.findRequiredViewAsType(source, R.id.subscription_price, "field 'subscriptionPrice'", TextView.class);
    target.subscriptionMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.subscription_monthly_price, "field 'subscriptionMonthlyPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes any second unbind throw instead of silently running again.
    SettingSubscriptionPlanRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionDuration = null;
    target.saveTag = null;
    target.subscriptionPrice = null;
    target.subscriptionMonthlyPrice = null;
  }
}
