/*
 * Holds direct references to the two views of the setting-button layout and gives static ways to
 * get an instance, either by inflating that layout or by attaching to a view tree already inflated
 * from it. Each path ends in the data binding library with the same layout resource, so callers
 * get the views from these fields instead of looking them up by id.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Fields for a setting that functions as a simple button
 */
public abstract class LayoutSettingButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView rightIndicatorArrow;

  @NonNull
  public final SweatTextView settingButtonName;

  /**
   * Receives views already located in the inflated tree; the count of observed local fields goes
   * to the base class unchanged.
   */
  protected LayoutSettingButtonViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView rightIndicatorArrow,
      SweatTextView settingButtonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightIndicatorArrow = rightIndicatorArrow;
    this.settingButtonName = settingButtonName;
  }

  @NonNull
  public static LayoutSettingButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingButtonViewBinding>inflateInternal(inflater, R.layout.layout_setting_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the new tree detached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<LayoutSettingButtonViewBinding>inflateInternal(inflater, R.layout.layout_setting_button_view, null, false, component);
  }

  public static LayoutSettingButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingButtonViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same layout resource; the result is cast to this type.
    return (LayoutSettingButtonViewBinding)bind(component, view, R.layout.layout_setting_button_view);
  }
}
