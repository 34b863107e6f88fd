/*
 * Holds the single title text view of a tag category heading row and offers factory methods that
 * inflate that layout or bind to a view already inflated from it. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload that
 * takes one. That overload does the inflating or binding through ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class FilterWorkoutsTagCategoryTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView title;

  /**
   * The title view arrives already looked up by the subclass; the base class only stores it.
   */
  protected FilterWorkoutsTagCategoryTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static FilterWorkoutsTagCategoryTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root
    // still supplies layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsTagCategoryTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FilterWorkoutsTagCategoryTitleItemBinding>inflateInternal(inflater, R.layout.filter_workouts_tag_category_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static FilterWorkoutsTagCategoryTitleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsTagCategoryTitleItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false flag leave the view unattached, with no layout params taken from a
    // parent.
    return ViewDataBinding.<FilterWorkoutsTagCategoryTitleItemBinding>inflateInternal(inflater, R.layout.filter_workouts_tag_category_title_item, null, false, component);
  }

  @NonNull
  public static FilterWorkoutsTagCategoryTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterWorkoutsTagCategoryTitleItemBinding bind(@NonNull View view,
      Object component) {
    // The layout id selects which binding the view is bound as; the result is cast to this type.
    return (FilterWorkoutsTagCategoryTitleItemBinding)bind(component, view, R.layout.filter_workouts_tag_category_title_item);
  }
}
