/*
 * Binds component_activity_tab: a container plus four TabLayout views, reached as final fields
 * once inflation or binding has located them. Construction runs through the static inflate and
 * bind overloads. These differ only in whether a parent is given and whether the binding component
 * is explicit or the default from DataBindingUtil.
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

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabLayout;

/**
 * Binding of R.layout.component_activity_tab. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class ComponentActivityTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * The numbered fields run 1, 2, 4, 5 with no tablayout3, so code that picks them by number must
   * not assume a continuous run.
   */
  @NonNull
  public final TabLayout tablayout1;

  @NonNull
  public final TabLayout tablayout2;

  @NonNull
  public final TabLayout tablayout4;

  @NonNull
  public final TabLayout tablayout5;

  /**
   * The four TabLayout parameters share one type, so their order is the only link between each
   * argument and its field.
   */
  protected ComponentActivityTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TabLayout tablayout1, TabLayout tablayout2, TabLayout tablayout4,
      TabLayout tablayout5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tablayout1 = tablayout1;
    this.tablayout2 = tablayout2;
    this.tablayout4 = tablayout4;
    this.tablayout5 = tablayout5;
  }

  @NonNull
  public static ComponentActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component, then follows the same path as the explicit
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentActivityTabBinding>inflateInternal(inflater, R.layout.component_activity_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: root-element layout params in the layout file have no parent to
    // resolve against, and the view is not attached.
    return ViewDataBinding.<ComponentActivityTabBinding>inflateInternal(inflater, R.layout.component_activity_tab, null, false, component);
  }

  public static ComponentActivityTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivityTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. The view must belong to
    // component_activity_tab.
    return (ComponentActivityTabBinding)bind(component, view, R.layout.component_activity_tab);
  }
}
