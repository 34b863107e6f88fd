/*
 * Holds typed references to the two SweatTextView children of the policy view layout, and gives
 * static entry points that either inflate that layout or wrap a view that is already inflated.
 * Each public overload passes the default component on to a variant that takes a component, and
 * that variant hands R.layout.layout_policy_view to the ViewDataBinding runtime, which builds the
 * binding.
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
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.layout_policy_view. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class LayoutPolicyViewBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView bottomLine;

  @NonNull
  public final SweatTextView policyText;

  /**
   * Subclasses pass in views they have already found in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected LayoutPolicyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView bottomLine, SweatTextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.policyText = policyText;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered; when
   * attachToRoot is true the inflated tree is added to root.
   */
  @NonNull
  public static LayoutPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPolicyViewBinding>inflateInternal(inflater, R.layout.layout_policy_view, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so no parent layout params are applied to the
   * root view.
   */
  @NonNull
  public static LayoutPolicyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPolicyViewBinding>inflateInternal(inflater, R.layout.layout_policy_view, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_policy_view, since the layout id passed here
   * decides which binding is built before the cast.
   */
  public static LayoutPolicyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPolicyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPolicyViewBinding)bind(component, view, R.layout.layout_policy_view);
  }
}
