/*
 * Exposes the single LinearLayout container with an id in the activity headline component. Inflate
 * builds this layout and its binding, and bind wraps a view already inflated from it; overloads
 * without a component pass DataBindingUtil's default component on to inflateInternal or the
 * superclass bind with component_activity_headline.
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

/**
 * Binding of R.layout.component_activity_headline. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class ComponentActivityHeadlineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * The concrete binding passes the located container, stored once in a final field.
   */
  protected ComponentActivityHeadlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ComponentActivityHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ComponentActivityHeadlineBinding>inflateInternal(inflater, R.layout.component_activity_headline, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentActivityHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is detached and its layout parameters are left unresolved.
    return ViewDataBinding.<ComponentActivityHeadlineBinding>inflateInternal(inflater, R.layout.component_activity_headline, null, false, component);
  }

  public static ComponentActivityHeadlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivityHeadlineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for view through the layout id and casts it to this type.
    return (ComponentActivityHeadlineBinding)bind(component, view, R.layout.component_activity_headline);
  }
}
