/*
 * Declares the typed binding for the weight logging popup layout, which holds a tab strip and a
 * ViewPager2 and binds no variables. Callers inflate or attach the weight_logging_popup layout
 * with the static methods and then set up the two views themselves.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvenix.sweatwithkayla.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.weight_logging_popup. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class WeightLoggingPopupBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  protected WeightLoggingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  /**
   * Uses the app's default binding component. Root lends its layout params and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static WeightLoggingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to any binding adapters the layout uses; the non-deprecated overloads
   * pass the default one here.
   */
  @NonNull
  @Deprecated
  public static WeightLoggingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingPopupBinding>inflateInternal(inflater, R.layout.weight_logging_popup, root, attachToRoot, component);
  }

  /**
   * With no parent, the root gets no layout params until a caller adds it to a view group.
   */
  @NonNull
  public static WeightLoggingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightLoggingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingPopupBinding>inflateInternal(inflater, R.layout.weight_logging_popup, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout and returns its binding.
   */
  public static WeightLoggingPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightLoggingPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeightLoggingPopupBinding)bind(component, view, R.layout.weight_logging_popup);
  }
}
