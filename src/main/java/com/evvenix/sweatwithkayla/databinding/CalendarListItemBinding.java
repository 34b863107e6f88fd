/*
 * Holds the two views with ids of a calendar list item, the month name text and the month view,
 * and gives two ways to get an instance. Inflate builds the layout and its binding together, while
 * bind attaches to a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default one, so every route ends in inflateInternal or the superclass bind
 * with the layout id fixed.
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
import com.evvenix.sweatwithkayla.planner.MonthView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.calendar_list_item. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class CalendarListItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView monthName;

  @NonNull
  public final MonthView monthView;

  /**
   * Called by the concrete binding once both views are located; the fields are final, so they keep
   * these views for the binding's life.
   */
  protected CalendarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView monthName, MonthView monthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthName = monthName;
    this.monthView = monthView;
  }

  @NonNull
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters; with true the new view
    // is also added to it.
    return ViewDataBinding.<CalendarListItemBinding>inflateInternal(inflater, R.layout.calendar_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout parameters unresolved and the view unattached.
    return ViewDataBinding.<CalendarListItemBinding>inflateInternal(inflater, R.layout.calendar_list_item, null, false, component);
  }

  public static CalendarListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the result is cast to this
    // type.
    return (CalendarListItemBinding)bind(component, view, R.layout.calendar_list_item);
  }
}
