/*
 * Declares a binding for the two_fixed_tabs layout that exposes a container, a TabLayout and two
 * TabItem views as typed fields. It has no bindable variables. Static methods either inflate the
 * layout or wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take a component.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabLayout;

public abstract class TwoFixedTabsBinding extends ViewDataBinding {
  @NonNull
  public final TabItem tab1;

  @NonNull
  public final TabItem tab2;

  /**
   * The LinearLayout holding the tabs; tablayout is the project's own TabLayout, not the Material
   * one.
   */
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Only stores the views a subclass passes in, after the base class takes the root and the local
   * field count.
   */
  protected TwoFixedTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItem tab1, TabItem tab2, LinearLayout tabContainer, TabLayout tablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabContainer = tabContainer;
    this.tablayout = tablayout;
  }

  /**
   * Inflates a new two_fixed_tabs view; root may be null, and attaching happens only when
   * attachToRoot is true.
   */
  @NonNull
  public static TwoFixedTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoFixedTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TwoFixedTabsBinding)ViewDataBinding.<TwoFixedTabsBinding>inflateInternal(inflater, R.layout.two_fixed_tabs, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static TwoFixedTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoFixedTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TwoFixedTabsBinding)ViewDataBinding.<TwoFixedTabsBinding>inflateInternal(inflater, R.layout.two_fixed_tabs, null, false, component);
  }

  /**
   * Wraps a view already inflated from two_fixed_tabs.
   */
  @NonNull
  public static TwoFixedTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoFixedTabsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TwoFixedTabsBinding)bind(component, view, R.layout.two_fixed_tabs);
  }
}
