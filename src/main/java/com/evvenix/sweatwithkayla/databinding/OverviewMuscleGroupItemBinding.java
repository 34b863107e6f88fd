/*
 * Gives typed access to five views of the muscle group item layout: container,
 * muscleGroupsTagsList, rightArrow, seeAll and title. An instance comes from one of two paths. An
 * inflate overload inflates the layout and builds the concrete binding for the new tree, while
 * bind wraps a tree that already exists. The shorter overloads add DataBindingUtil's default
 * component and defer to the ones that take a component, which call into ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.workout.activeworkout.TagList;

/**
 * Binding of R.layout.overview_muscle_group_item. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class OverviewMuscleGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TagList muscleGroupsTagsList;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final LinearLayout seeAll;

  @NonNull
  public final Headline title;

  /**
   * The five views must come from the same tree as _root. ViewDataBinding keeps the root and the
   * count of observable fields.
   */
  protected OverviewMuscleGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TagList muscleGroupsTagsList,
      AppCompatImageView rightArrow, LinearLayout seeAll, Headline title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.muscleGroupsTagsList = muscleGroupsTagsList;
    this.rightArrow = rightArrow;
    this.seeAll = seeAll;
    this.title = title;
  }

  /**
   * A null root gives no parent to attach to, and the root element's layout parameters from the
   * layout file are then not applied.
   */
  @NonNull
  public static OverviewMuscleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewMuscleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the same layout id, so every instance from inflate is built
    // on this one layout.
    return ViewDataBinding.<OverviewMuscleGroupItemBinding>inflateInternal(inflater, R.layout.overview_muscle_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static OverviewMuscleGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component; the inflated view is left without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewMuscleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<OverviewMuscleGroupItemBinding>inflateInternal(inflater, R.layout.overview_muscle_group_item, null, false, component);
  }

  /**
   * Use this when the tree was inflated elsewhere. view must be the root of this layout.
   */
  public static OverviewMuscleGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverviewMuscleGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OverviewMuscleGroupItemBinding)bind(component, view, R.layout.overview_muscle_group_item);
  }
}
