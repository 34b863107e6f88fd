/*
 * Wraps component_activity_toolbars so callers can reach its single toolbar view as a typed field.
 * Inflation and binding go through static overloads that end in ViewDataBinding helpers with this
 * layout's id. The component-free overloads default to DataBindingUtil.getDefaultComponent().
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evvenix.sweatwithkayla.ui.components.navigation.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.component_activity_toolbars. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class ComponentActivityToolbarsBinding extends ViewDataBinding {
  /**
   * This Toolbar is the app's own navigation component from the import above, not the platform or
   * AppCompat class of the same name.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the toolbar after the base class has taken the root view and field count.
   */
  protected ComponentActivityToolbarsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ComponentActivityToolbarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityToolbarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root now or left for the caller.
    return ViewDataBinding.<ComponentActivityToolbarsBinding>inflateInternal(inflater, R.layout.component_activity_toolbars, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentActivityToolbarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityToolbarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root combined with attachToRoot false returns an unattached tree.
    return ViewDataBinding.<ComponentActivityToolbarsBinding>inflateInternal(inflater, R.layout.component_activity_toolbars, null, false, component);
  }

  public static ComponentActivityToolbarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivityToolbarsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast from the base helper's return type.
    return (ComponentActivityToolbarsBinding)bind(component, view, R.layout.component_activity_toolbars);
  }
}
