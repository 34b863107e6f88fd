/*
 * Binding for the share medal layout with no view fields, so callers reach only the root view it
 * wraps. inflate creates the layout, and bind wraps a copy that already exists. The default
 * component is filled in when none is given.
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

/**
 * Binding of R.layout.share_medal. It exposes no view beyond its root.
 */
public abstract class ShareMedalBinding extends ViewDataBinding {
  /**
   * There are no views to store, so only the root and the observable field count go to
   * ViewDataBinding.
   */
  protected ShareMedalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters to the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareMedalBinding>inflateInternal(inflater, R.layout.share_medal, root, attachToRoot, component);
  }

  @NonNull
  public static ShareMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a view with no parent.
    return ViewDataBinding.<ShareMedalBinding>inflateInternal(inflater, R.layout.share_medal, null, false, component);
  }

  /**
   * view must be the root of an inflated share medal layout.
   */
  public static ShareMedalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareMedalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareMedalBinding)bind(component, view, R.layout.share_medal);
  }
}
