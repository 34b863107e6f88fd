/*
 * Describes the dashboard_item_on_demand layout as three views plus one nested binding,
 * recommendedWorkoutsContainer, which wraps an included other_workouts_horizontal_workouts_list
 * layout rather than a single view. Static factories either inflate the layout or bind an existing
 * tree. The overloads without a component supply DataBindingUtil.getDefaultComponent() and defer
 * to deprecated overloads that pass R.layout.dashboard_item_on_demand to ViewDataBinding. All four
 * fields are final and are filled by the protected constructor, which
 * DashboardItemOnDemandBindingImpl calls.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;

@SuppressWarnings("unused")
public abstract class DashboardItemOnDemandBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this one is a binding object for an included layout, so its own views
   * are reached through it rather than through this class.
   */
  @NonNull
  public final OtherWorkoutsHorizontalWorkoutsListBinding recommendedWorkoutsContainer;

  @NonNull
  public final ConstraintLayout workoutStylesContainer;

  @NonNull
  public final RecyclerView workoutStylesRecycler;

  @NonNull
  public final Headline workoutStylesTitle;

  /**
   * The nested binding comes first in the parameter list because parameters follow alphabetical
   * field order, and the subclass casts its mapped slots to match.
   */
  protected DashboardItemOnDemandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OtherWorkoutsHorizontalWorkoutsListBinding recommendedWorkoutsContainer,
      ConstraintLayout workoutStylesContainer, RecyclerView workoutStylesRecycler,
      Headline workoutStylesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendedWorkoutsContainer = recommendedWorkoutsContainer;
    this.workoutStylesContainer = workoutStylesContainer;
    this.workoutStylesRecycler = workoutStylesRecycler;
    this.workoutStylesTitle = workoutStylesTitle;
  }

  /**
   * Delegates with the default component, and the layout is attached to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static DashboardItemOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardItemOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardItemOnDemandBinding>inflateInternal(inflater, R.layout.dashboard_item_on_demand, root, attachToRoot, component);
  }

  /**
   * Yields a detached tree, since the forwarded overload inflates with a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static DashboardItemOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardItemOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardItemOnDemandBinding>inflateInternal(inflater, R.layout.dashboard_item_on_demand, null, false, component);
  }

  /**
   * The view has to be the root of a dashboard_item_on_demand tree, or the cast in the
   * two-argument bind fails.
   */
  public static DashboardItemOnDemandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardItemOnDemandBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardItemOnDemandBinding)bind(component, view, R.layout.dashboard_item_on_demand);
  }
}
