/*
 * Holds typed references to the component_metrics_card views: two images, plus text views for
 * title, unit and value. Instances come from the static inflate overloads, which inflate the
 * layout, or the bind overloads, which wrap an existing view. The component-free forms supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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
 * Binding of R.layout.component_metrics_card. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class ComponentMetricsCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final SweatTextView unit;

  @NonNull
  public final SweatTextView value;

  /**
   * title, unit and value are three SweatTextView parameters in a row. Only their order ties each
   * argument to its field, so a reordering compiles but mixes up the texts.
   */
  protected ComponentMetricsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionButton, AppCompatImageView image, SweatTextView title, SweatTextView unit,
      SweatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.image = image;
    this.title = title;
    this.unit = unit;
    this.value = value;
  }

  @NonNull
  public static ComponentMetricsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentMetricsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root. When attachToRoot is false, the card takes root's layout params but is
    // not added to it.
    return ViewDataBinding.<ComponentMetricsCardBinding>inflateInternal(inflater, R.layout.component_metrics_card, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentMetricsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentMetricsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the card is returned detached for the caller to place.
    return ViewDataBinding.<ComponentMetricsCardBinding>inflateInternal(inflater, R.layout.component_metrics_card, null, false, component);
  }

  public static ComponentMetricsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentMetricsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper returns ViewDataBinding and the cast narrows it, so the view passed in must be a
    // component_metrics_card root.
    return (ComponentMetricsCardBinding)bind(component, view, R.layout.component_metrics_card);
  }
}
