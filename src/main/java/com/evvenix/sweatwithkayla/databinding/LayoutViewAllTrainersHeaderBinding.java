/*
 * Gives typed access to the container, detail text, filter button, sort icon and title of the
 * header layout that lists all trainers. It also offers static ways to inflate
 * R.layout.layout_view_all_trainers_header or bind an existing view. Each overload without a
 * component supplies DataBindingUtil's default component and then calls the component-taking
 * variant, which reaches ViewDataBinding with the layout id.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.layout_view_all_trainers_header. Each field is a view of that layout that has
 * an id, set once when the binding is built.
 */
public abstract class LayoutViewAllTrainersHeaderBinding extends ViewDataBinding {
  /**
   * container is a ConstraintLayout with an id inside the layout; it is a separate field from the
   * binding's root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SweatTextView detail;

  /**
   * filterButton and sortIcon are both Tag components, and detail and title are both
   * SweatTextView, so the constructor order alone pairs each view with its field.
   */
  @NonNull
  public final Tag filterButton;

  @NonNull
  public final Tag sortIcon;

  @NonNull
  public final SweatTextView title;

  /**
   * Expected order: container, detail, filterButton, sortIcon, title. Swapping arguments of the
   * same type compiles and wires the wrong views.
   */
  protected LayoutViewAllTrainersHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, SweatTextView detail, Tag filterButton,
      Tag sortIcon, SweatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.detail = detail;
    this.filterButton = filterButton;
    this.sortIcon = sortIcon;
    this.title = title;
  }

  /**
   * Uses the default component, which may be null; attachToRoot true adds the tree under root.
   */
  @NonNull
  public static LayoutViewAllTrainersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewAllTrainersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutViewAllTrainersHeaderBinding>inflateInternal(inflater, R.layout.layout_view_all_trainers_header, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attaching, so the caller inserts the returned root view.
   */
  @NonNull
  public static LayoutViewAllTrainersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewAllTrainersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutViewAllTrainersHeaderBinding>inflateInternal(inflater, R.layout.layout_view_all_trainers_header, null, false, component);
  }

  /**
   * Only a root view of layout_view_all_trainers_header produces this type; the result is cast
   * from the runtime's lookup by layout id.
   */
  public static LayoutViewAllTrainersHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewAllTrainersHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutViewAllTrainersHeaderBinding)bind(component, view, R.layout.layout_view_all_trainers_header);
  }
}
