/*
 * Holds the name, description and two button text views of the two-button setting layout, with
 * static methods that inflate that layout or bind to a tree already inflated from it. Every
 * overload reaches the data binding library with one layout resource, and callers read the four
 * views from these fields once an instance exists.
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
 * Fields for a setting with a left and a right button
 */
public abstract class LayoutSettingTwoButtonBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView leftButton;

  @NonNull
  public final SweatTextView rightButton;

  @NonNull
  public final SweatTextView settingDescription;

  @NonNull
  public final SweatTextView settingName;

  /**
   * Parameters follow field order, alphabetical here, which the subclass must match when it passes
   * its located views.
   */
  protected LayoutSettingTwoButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView leftButton, SweatTextView rightButton,
      SweatTextView settingDescription, SweatTextView settingName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.settingDescription = settingDescription;
    this.settingName = settingName;
  }

  @NonNull
  public static LayoutSettingTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; if false, root only provides layout
    // parameters.
    return ViewDataBinding.<LayoutSettingTwoButtonBinding>inflateInternal(inflater, R.layout.layout_setting_two_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a detached tree that the caller must add to a parent.
    return ViewDataBinding.<LayoutSettingTwoButtonBinding>inflateInternal(inflater, R.layout.layout_setting_two_button, null, false, component);
  }

  public static LayoutSettingTwoButtonBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, so both routes behave alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingTwoButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout resource for the cast to hold.
    return (LayoutSettingTwoButtonBinding)bind(component, view, R.layout.layout_setting_two_button);
  }
}
