/*
 * Gives typed access to the referrals screen: the list of referrals and the binding of an included
 * gradient button layout. A ReferralsViewModel is set through setViewmodel, which the subclass
 * implements, and read back through getViewmodel. Instances come from inflate, which builds the
 * view tree, or from bind, which wraps an existing one.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.referrals.ReferralsViewModel;

/**
 * Binding of R.layout.activity_referrals. Each field is a view of that layout that has an id, or
 * the binding of an included layout, set once when the binding is built.
 */
public abstract class ActivityReferralsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutGradientButtonBinding gradientButtonLayout;

  @NonNull
  public final RecyclerView referralsList;

  /**
   * The model last passed to setViewmodel, null until then; the subclass treats null as having no
   * referrals.
   */
  @Bindable
  protected ReferralsViewModel mViewmodel;

  protected ActivityReferralsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutGradientButtonBinding gradientButtonLayout, RecyclerView referralsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientButtonLayout = gradientButtonLayout;
    this.referralsList = referralsList;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable ReferralsViewModel viewmodel);

  @Nullable
  public ReferralsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityReferralsBinding>inflateInternal(inflater, R.layout.activity_referrals, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate, with no parent and nothing attached.
    return ViewDataBinding.<ActivityReferralsBinding>inflateInternal(inflater, R.layout.activity_referrals, null, false, component);
  }

  public static ActivityReferralsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferralsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout and casts the result to this type.
    return (ActivityReferralsBinding)bind(component, view, R.layout.activity_referrals);
  }
}
