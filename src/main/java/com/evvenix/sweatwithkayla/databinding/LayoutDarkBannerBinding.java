/*
 * Declares the binding type for the dark banner layout together with static factories that inflate
 * the layout or attach to a view that is already inflated. The shorter overloads pass
 * DataBindingUtil's default component on to the deprecated overloads, which hand the fixed layout
 * id to ViewDataBinding.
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
 * Binding of R.layout.layout_dark_banner. It exposes no view beyond its root.
 */
public abstract class LayoutDarkBannerBinding extends ViewDataBinding {
  protected LayoutDarkBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count passed here sizes the parent's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDarkBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDarkBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<LayoutDarkBannerBinding>inflateInternal(inflater, R.layout.layout_dark_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDarkBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDarkBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created with no parent and left unattached.
    return ViewDataBinding.<LayoutDarkBannerBinding>inflateInternal(inflater, R.layout.layout_dark_banner, null, false, component);
  }

  public static LayoutDarkBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDarkBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument may be null; the layout id ties the lookup to layout_dark_banner.
    return (LayoutDarkBannerBinding)bind(component, view, R.layout.layout_dark_banner);
  }
}
