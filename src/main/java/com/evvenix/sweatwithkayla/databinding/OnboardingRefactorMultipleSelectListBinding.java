/*
 * Holds the selected and unselected recycler views of the multiple-select list layout and inflates
 * that layout into a given parent. The shorter inflate passes
 * DataBindingUtil.getDefaultComponent() to the deprecated one, which calls ViewDataBinding's
 * inflateInternal.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.onboarding_refactor_multiple_select_list, a layout with a merge root: its
 * fields are the top-level views, set once when the binding is built.
 */
public abstract class OnboardingRefactorMultipleSelectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final RecyclerView unselectedList;

  /**
   * Stores the two recycler views in the order passed, selected first, after ViewDataBinding
   * receives the root and local field count.
   */
  protected OnboardingRefactorMultipleSelectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView selectedList, RecyclerView unselectedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedList = selectedList;
    this.unselectedList = unselectedList;
  }

  /**
   * root must be non-null, and no overload without a parent or bind overload is offered. For a
   * merge layout, LayoutInflater needs a parent and attachToRoot true, and throws otherwise.
   */
  @NonNull
  public static OnboardingRefactorMultipleSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRefactorMultipleSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingRefactorMultipleSelectListBinding>inflateInternal(inflater, R.layout.onboarding_refactor_multiple_select_list, root, attachToRoot, component);
  }
}
