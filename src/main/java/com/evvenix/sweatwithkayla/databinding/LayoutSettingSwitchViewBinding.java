/*
 * Holds the switch, name and description views of the switch-setting layout and offers static
 * entry points that inflate that layout or bind to a tree already inflated from it. All overloads
 * converge on the data binding library with one layout resource, so callers read and change the
 * switch state through these fields instead of calling findViewById.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Fields for a setting that is toggled with a switch
 */
public abstract class LayoutSettingSwitchViewBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat settingSwitch;

  @NonNull
  public final SweatTextView settingSwitchDescription;

  @NonNull
  public final SweatTextView settingSwitchName;

  /**
   * Views arrive already cast and located by the subclass; this class only stores them.
   */
  protected LayoutSettingSwitchViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat settingSwitch, SweatTextView settingSwitchDescription,
      SweatTextView settingSwitchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingSwitch = settingSwitch;
    this.settingSwitchDescription = settingSwitchDescription;
    this.settingSwitchName = settingSwitchName;
  }

  @NonNull
  public static LayoutSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and true, the inflated tree is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutSettingSwitchViewBinding>inflateInternal(inflater, R.layout.layout_setting_switch_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the caller must attach the returned root view itself.
    return ViewDataBinding.<LayoutSettingSwitchViewBinding>inflateInternal(inflater, R.layout.layout_setting_switch_view, null, false, component);
  }

  public static LayoutSettingSwitchViewBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads, so inflating and binding behave the same.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingSwitchViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout resource for the cast to apply.
    return (LayoutSettingSwitchViewBinding)bind(component, view, R.layout.layout_setting_switch_view);
  }
}
