/*
 * Declares final references to the ten id'd views of the cyber weekend payment layout, a bindable
 * click handler of type CyberWeekendPaywallFragment, and static inflate and bind factories. The
 * handler is written only through setClickHandler. The concrete subclass implements that method,
 * stores the handler in mClickHandler and requests a rebind. getClickHandler returns the handler
 * most recently set, or null before any is set.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.login.paywall.ui.CyberWeekendPaywallFragment;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.fragment_cyber_weekend_payment. Each field is a view of that layout that has
 * an id, set once when the binding is built.
 */
public abstract class FragmentCyberWeekendPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final SweatTextView description;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PlanButton planButton;

  @NonNull
  public final PolicyView policy;

  @NonNull
  public final SweatTextView problem;

  /**
   * The retry area is a ConstraintLayout that the concrete subclass makes tappable.
   */
  @NonNull
  public final ConstraintLayout retryArea;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final SweatTextView trialEnd;

  @NonNull
  public final YearlyButton yearlyButton;

  @Bindable
  protected CyberWeekendPaywallFragment mClickHandler;

  /**
   * Parameters follow the fields in alphabetical order. Four are SweatTextView, so the subclass
   * must keep this order for each view to land in its own field.
   */
  protected FragmentCyberWeekendPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView banner, SweatTextView description,
      ProgressBar loading, PlanButton planButton, PolicyView policy, SweatTextView problem,
      ConstraintLayout retryArea, SweatTextView title, SweatTextView trialEnd,
      YearlyButton yearlyButton) {
    // The subclass passes 0 here, since the handler is a plain variable, not an observable field.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.description = description;
    this.loading = loading;
    this.planButton = planButton;
    this.policy = policy;
    this.problem = problem;
    this.retryArea = retryArea;
    this.title = title;
    this.trialEnd = trialEnd;
    this.yearlyButton = yearlyButton;
  }

  /**
   * Implementations store the handler in mClickHandler and signal the change. Null is accepted.
   */
  public abstract void setClickHandler(@Nullable CyberWeekendPaywallFragment clickHandler);

  @Nullable
  public CyberWeekendPaywallFragment getClickHandler() {
    // Null until a handler is set, or after null is set.
    return mClickHandler;
  }

  @NonNull
  public static FragmentCyberWeekendPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the views to root; false only takes
    // root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCyberWeekendPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component parameter replaces the default binding component.
    return ViewDataBinding.<FragmentCyberWeekendPaymentBinding>inflateInternal(inflater, R.layout.fragment_cyber_weekend_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCyberWeekendPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCyberWeekendPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCyberWeekendPaymentBinding>inflateInternal(inflater, R.layout.fragment_cyber_weekend_payment, null, false, component);
  }

  public static FragmentCyberWeekendPaymentBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCyberWeekendPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views from R.layout.fragment_cyber_weekend_payment.
    return (FragmentCyberWeekendPaymentBinding)bind(component, view, R.layout.fragment_cyber_weekend_payment);
  }
}
