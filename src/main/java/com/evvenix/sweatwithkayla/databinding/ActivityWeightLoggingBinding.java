/*
 * Gives typed access to the activity_weight_logging layout: a RecyclerView and the nested binding
 * of an included gradient button layout. Instances come from the inflate overloads or from bind on
 * an existing view; forms without a component use DataBindingUtil's default, and every path ends
 * in ViewDataBinding's inflateInternal or bind with this layout's id.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;

public abstract class ActivityWeightLoggingBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View; the button's own views are reached through it.
   */
  @NonNull
  public final LayoutGradientButtonBinding gradientButtonLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the objects passed in; nothing here looks them up in the view tree.
   */
  protected ActivityWeightLoggingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutGradientButtonBinding gradientButtonLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientButtonLayout = gradientButtonLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityWeightLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightLoggingBinding>inflateInternal(inflater, R.layout.activity_weight_logging, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeightLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root for the caller to place.
    return ViewDataBinding.<ActivityWeightLoggingBinding>inflateInternal(inflater, R.layout.activity_weight_logging, null, false, component);
  }

  public static ActivityWeightLoggingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightLoggingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the inherited bind.
    return (ActivityWeightLoggingBinding)bind(component, view, R.layout.activity_weight_logging);
  }
}
