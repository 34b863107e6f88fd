/*
 * Gives typed access to the timeline_list_header layout, a single date text view, and holds one
 * bindable value, isToday. The setter is abstract and left to a concrete subclass, while
 * getIsToday simply returns the last stored value. Instances come from the inflate overloads or
 * bind, ending in ViewDataBinding's inflateInternal or bind with this layout's id, and
 * DataBindingUtil's default component is used when none is passed.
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
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class TimelineListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView date;

  /**
   * A boxed Boolean, so it has three states: true, false, and null before any value is set; any
   * code that unboxes it must handle null.
   */
  @Bindable
  protected Boolean mIsToday;

  protected TimelineListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
  }

  @Nullable
  public Boolean getIsToday() {
    return mIsToday;
  }

  public abstract void setIsToday(@Nullable Boolean isToday);

  @NonNull
  public static TimelineListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimelineListHeaderBinding>inflateInternal(inflater, R.layout.timeline_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent, and attachToRoot is false.
    return ViewDataBinding.<TimelineListHeaderBinding>inflateInternal(inflater, R.layout.timeline_list_header, null, false, component);
  }

  public static TimelineListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the inherited bind's result to this type.
    return (TimelineListHeaderBinding)bind(component, view, R.layout.timeline_list_header);
  }
}
