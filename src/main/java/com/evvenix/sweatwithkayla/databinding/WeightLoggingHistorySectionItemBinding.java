/*
 * Declares the typed binding for one section row of the weight logging history. It holds the row's
 * SectionItem, and its static methods inflate or attach the weight_logging_history_section_item
 * layout. Callers then pass the item to setItem; the subclass's body stores it and schedules the
 * write into the views.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.WeightLoggingHistoryAdapter.WeightLoggingHistoryListItem.SectionItem;

/**
 * Binding of R.layout.weight_logging_history_section_item. It exposes no view beyond its root.
 */
public abstract class WeightLoggingHistorySectionItemBinding extends ViewDataBinding {
  /**
   * Read by getItem and by the subclass when it writes the views. It must change through setItem,
   * or the row is not marked for rebinding.
   */
  @Bindable
  protected SectionItem mItem;

  protected WeightLoggingHistorySectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null item is allowed: the subclass then clears the section name and shows the divider.
   */
  public abstract void setItem(@Nullable SectionItem item);

  @Nullable
  public SectionItem getItem() {
    return mItem;
  }

  /**
   * Uses the app's default binding component. Root lends its layout params and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static WeightLoggingHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightLoggingHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingHistorySectionItemBinding>inflateInternal(inflater, R.layout.weight_logging_history_section_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root has no layout params until a caller adds it to a view group.
   */
  @NonNull
  public static WeightLoggingHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightLoggingHistorySectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingHistorySectionItemBinding>inflateInternal(inflater, R.layout.weight_logging_history_section_item, null, false, component);
  }

  public static WeightLoggingHistorySectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightLoggingHistorySectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WeightLoggingHistorySectionItemBinding)bind(component, view, R.layout.weight_logging_history_section_item);
  }
}
