/*
 * Gives typed access to the title and description text views of the filter_workouts_header_item
 * layout. Factory methods either inflate that layout or bind an existing tree from it. The
 * overloads without a component add the default component from DataBindingUtil and call deprecated
 * overloads, which are the only ones naming R.layout.filter_workouts_header_item. Both view fields
 * are final and are set by the protected constructor that a concrete subclass invokes.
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

@SuppressWarnings("unused")
public abstract class FilterWorkoutsHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView filterWorkoutsDescription;

  @NonNull
  public final SweatTextView filterWorkoutsTitle;

  /**
   * Description comes before title in the parameters because they follow alphabetical field order,
   * and a subclass must pass its views in that order.
   */
  protected FilterWorkoutsHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView filterWorkoutsDescription,
      SweatTextView filterWorkoutsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterWorkoutsDescription = filterWorkoutsDescription;
    this.filterWorkoutsTitle = filterWorkoutsTitle;
  }

  /**
   * Using attachToRoot false with a parent is the usual way for list adapters to inflate item
   * views; true would add the header to root immediately.
   */
  @NonNull
  public static FilterWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterWorkoutsHeaderItemBinding>inflateInternal(inflater, R.layout.filter_workouts_header_item, root, attachToRoot, component);
  }

  /**
   * Produces a header with no parent and no parent layout parameters.
   */
  @NonNull
  public static FilterWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterWorkoutsHeaderItemBinding>inflateInternal(inflater, R.layout.filter_workouts_header_item, null, false, component);
  }

  public static FilterWorkoutsHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding ViewDataBinding.bind finds for this layout id, cast to this type, so the
   * view must come from filter_workouts_header_item.
   */
  @Deprecated
  public static FilterWorkoutsHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterWorkoutsHeaderItemBinding)bind(component, view, R.layout.filter_workouts_header_item);
  }
}
