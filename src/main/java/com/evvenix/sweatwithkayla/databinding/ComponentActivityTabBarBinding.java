/*
 * Exposes the title and both tab bars of component_activity_tab_bar as typed fields. The binding
 * is built either by inflating the layout or by binding a view already inflated from it. The
 * inflate and bind overloads form pairs: the short form supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated form, which calls the
 * ViewDataBinding helper with this layout's id.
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
import com.evvenix.sweatwithkayla.ui.components.TabBar;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.component_activity_tab_bar. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class ComponentActivityTabBarBinding extends ViewDataBinding {
  /**
   * tabBar and tabBarSmallWidth share the TabBar type, so only their names and constructor
   * position tell them apart. Swapping the two arguments would still compile.
   */
  @NonNull
  public final TabBar tabBar;

  @NonNull
  public final TabBar tabBarSmallWidth;

  @NonNull
  public final SweatTextView title;

  protected ComponentActivityTabBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabBar tabBar, TabBar tabBarSmallWidth, SweatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBar = tabBar;
    this.tabBarSmallWidth = tabBarSmallWidth;
    this.title = title;
  }

  @NonNull
  public static ComponentActivityTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call. When attachToRoot is true, the new tree is added
    // to root before the binding is returned.
    return ViewDataBinding.<ComponentActivityTabBarBinding>inflateInternal(inflater, R.layout.component_activity_tab_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentActivityTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back detached and the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<ComponentActivityTabBarBinding>inflateInternal(inflater, R.layout.component_activity_tab_bar, null, false, component);
  }

  public static ComponentActivityTabBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivityTabBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already exists rather than inflating a new one. The cast narrows the base
    // result to this type.
    return (ComponentActivityTabBarBinding)bind(component, view, R.layout.component_activity_tab_bar);
  }
}
