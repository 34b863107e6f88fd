/*
 * Declares the typed handle for the metrics detail screen. Its fields cover a ring view and its
 * container, value, icon, title and goal-or-unit texts, three metric cards, a calories row, an add
 * button, a settings text, a scroll container, a progress bar and the nested binding of an
 * included retry layout. A subclass constructor passes each of these in after the base class has
 * located them, and none changes afterwards. Instances come from an inflate overload or from bind
 * on a view inflated from this layout, and the overloads without a component supply
 * DataBindingUtil's default one.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.MetricsCard;
import com.evvenix.sweatwithkayla.ui.components.RingView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.activity_metrics_detail. Each field is a view of that layout that has an id,
 * or the binding of an included layout, set once when the binding is built.
 */
public abstract class ActivityMetricsDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout caloriesContainer;

  @NonNull
  public final AppCompatImageView caloriesIcon;

  /**
   * The calories value is a text view separate from metricValue; the two are found under different
   * ids.
   */
  @NonNull
  public final SweatTextView caloriesValue;

  @NonNull
  public final NestedScrollView content;

  /**
   * dailyAverage, dailyGoal and maxOutput share one card type, so only the id each was found under
   * tells them apart.
   */
  @NonNull
  public final MetricsCard dailyAverage;

  @NonNull
  public final MetricsCard dailyGoal;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MetricsCard maxOutput;

  @NonNull
  public final SweatTextView metricGoalOrUnit;

  @NonNull
  public final AppCompatImageView metricIcon;

  @NonNull
  public final SweatTextView metricStatsTitle;

  @NonNull
  public final SweatTextView metricValue;

  @NonNull
  public final SweatTextView openSettings;

  /**
   * Nested binding of the included retry layout; its views are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final GeneralRetryLayoutBinding retryLayout;

  @NonNull
  public final FrameLayout ringMetricsContainer;

  @NonNull
  public final RingView ringView;

  protected ActivityMetricsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, LinearLayout caloriesContainer, AppCompatImageView caloriesIcon,
      SweatTextView caloriesValue, NestedScrollView content, MetricsCard dailyAverage,
      MetricsCard dailyGoal, ProgressBar loading, MetricsCard maxOutput,
      SweatTextView metricGoalOrUnit, AppCompatImageView metricIcon, SweatTextView metricStatsTitle,
      SweatTextView metricValue, SweatTextView openSettings, GeneralRetryLayoutBinding retryLayout,
      FrameLayout ringMetricsContainer, RingView ringView) {
    // The base state is set up first, then the seventeen fields are assigned in the constructor's
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.caloriesContainer = caloriesContainer;
    this.caloriesIcon = caloriesIcon;
    this.caloriesValue = caloriesValue;
    this.content = content;
    this.dailyAverage = dailyAverage;
    this.dailyGoal = dailyGoal;
    this.loading = loading;
    this.maxOutput = maxOutput;
    this.metricGoalOrUnit = metricGoalOrUnit;
    this.metricIcon = metricIcon;
    this.metricStatsTitle = metricStatsTitle;
    this.metricValue = metricValue;
    this.openSettings = openSettings;
    this.retryLayout = retryLayout;
    this.ringMetricsContainer = ringMetricsContainer;
    this.ringView = ringView;
  }

  @NonNull
  public static ActivityMetricsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMetricsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new root is not added to
    // it.
    return ViewDataBinding.<ActivityMetricsDetailBinding>inflateInternal(inflater, R.layout.activity_metrics_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMetricsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMetricsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached.
    return ViewDataBinding.<ActivityMetricsDetailBinding>inflateInternal(inflater, R.layout.activity_metrics_detail, null, false, component);
  }

  public static ActivityMetricsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMetricsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from activity_metrics_detail; the base class builds the binding
    // for that layout id and the result is cast to this type.
    return (ActivityMetricsDetailBinding)bind(component, view, R.layout.activity_metrics_detail);
  }
}
