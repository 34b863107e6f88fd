/*
 * Exposes the policy view and start-trial button of the payment layout as final fields and
 * supplies static inflate and bind factories for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. Those hand
 * R.layout.fragment_payment_open_the_gates to ViewDataBinding.inflateInternal or bind and return
 * the result cast to this type.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;

/**
 * Binding of R.layout.fragment_payment_open_the_gates. Each field is a view of that layout that has
 * an id, set once when the binding is built.
 */
public abstract class FragmentPaymentOpenTheGatesBinding extends ViewDataBinding {
  @NonNull
  public final PolicyView policy;

  @NonNull
  public final Button startTrialButton;

  /**
   * Protected, so a binding is obtained through the factories below or a subclass, not built
   * directly.
   */
  protected FragmentPaymentOpenTheGatesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PolicyView policy, Button startTrialButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policy = policy;
    this.startTrialButton = startTrialButton;
  }

  @NonNull
  public static FragmentPaymentOpenTheGatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentOpenTheGatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, so whether the inflated view joins root is the caller's
    // choice.
    return ViewDataBinding.<FragmentPaymentOpenTheGatesBinding>inflateInternal(inflater, R.layout.fragment_payment_open_the_gates, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentOpenTheGatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentOpenTheGatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<FragmentPaymentOpenTheGatesBinding>inflateInternal(inflater, R.layout.fragment_payment_open_the_gates, null, false, component);
  }

  public static FragmentPaymentOpenTheGatesBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentOpenTheGatesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPaymentOpenTheGatesBinding)bind(component, view, R.layout.fragment_payment_open_the_gates);
  }
}
