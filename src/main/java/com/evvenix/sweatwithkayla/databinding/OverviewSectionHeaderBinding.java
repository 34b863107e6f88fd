/*
 * Gives typed access to the two text views of the overview section header, circuits and
 * sectionHeaderTitle. The inflate overloads create the view tree along with its binding, while
 * bind wraps a tree that already exists. Any overload without a component argument passes
 * DataBindingUtil's default component on, and the component overloads hand the work to
 * ViewDataBinding.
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

/**
 * Binding of R.layout.overview_section_header. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class OverviewSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView circuits;

  @NonNull
  public final SweatTextView sectionHeaderTitle;

  /**
   * Subclasses pass the root and both text views already found in it. The base class stores the
   * root and the observable field count.
   */
  protected OverviewSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView circuits, SweatTextView sectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circuits = circuits;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @NonNull
  public static OverviewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new header view is added to root or only takes root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates the section header layout, whatever the
    // component.
    return ViewDataBinding.<OverviewSectionHeaderBinding>inflateInternal(inflater, R.layout.overview_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static OverviewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the caller must add the returned root to a container itself.
    return ViewDataBinding.<OverviewSectionHeaderBinding>inflateInternal(inflater, R.layout.overview_section_header, null, false, component);
  }

  /**
   * view must be the root of an inflated section header layout.
   */
  public static OverviewSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverviewSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (OverviewSectionHeaderBinding)bind(component, view, R.layout.overview_section_header);
  }
}
