/*
 * Typed access to the empty search result layout, whose noResultView LinearLayout is held as a
 * final field. inflate creates the views from the layout resource, and bind wraps a tree already
 * inflated from it. The overloads that take no component supply DataBindingUtil's default
 * component and forward to the deprecated ones, so each path makes one ViewDataBinding call with
 * R.layout.general_empty_search_result_view.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.general_empty_search_result_view. Each field is a view of that layout that
 * has an id, set once when the binding is built.
 */
public abstract class GeneralEmptySearchResultViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noResultView;

  /**
   * Keeps the LinearLayout the caller looked up; _localFieldCount goes to the base class for its
   * table of field listeners.
   */
  protected GeneralEmptySearchResultViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout noResultView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultView = noResultView;
  }

  /**
   * root gives the new view its layout parameters; it becomes root's child only when attachToRoot
   * is true.
   */
  @NonNull
  public static GeneralEmptySearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes to inflateInternal unchanged, with this layout's id.
   */
  @NonNull
  @Deprecated
  public static GeneralEmptySearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeneralEmptySearchResultViewBinding>inflateInternal(inflater, R.layout.general_empty_search_result_view, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching: the returned root must be added to a hierarchy by the caller.
   */
  @NonNull
  public static GeneralEmptySearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralEmptySearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GeneralEmptySearchResultViewBinding>inflateInternal(inflater, R.layout.general_empty_search_result_view, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static GeneralEmptySearchResultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralEmptySearchResultViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is narrowed to this class.
    return (GeneralEmptySearchResultViewBinding)bind(component, view, R.layout.general_empty_search_result_view);
  }
}
