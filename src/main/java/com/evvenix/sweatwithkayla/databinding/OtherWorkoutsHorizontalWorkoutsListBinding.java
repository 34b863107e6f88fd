/*
 * An abstract binding for a horizontal workouts section: a title, a see-all row with a right
 * arrow, and the workouts RecyclerView inside a ConstraintLayout container. It declares no
 * variables, so it only exposes views. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with layout other_workouts_horizontal_workouts_list; the
 * overloads without a component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OtherWorkoutsHorizontalWorkoutsListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final LinearLayout seeAll;

  @NonNull
  public final SweatTextView title;

  /**
   * This is the layout's root view; the subclass fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout workoutListContainer;

  @NonNull
  public final RecyclerView workoutsList;

  /**
   * Each view is assigned once to a public final field, so callers can read the views but cannot
   * replace them.
   */
  protected OtherWorkoutsHorizontalWorkoutsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView rightArrow, LinearLayout seeAll, SweatTextView title,
      ConstraintLayout workoutListContainer, RecyclerView workoutsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightArrow = rightArrow;
    this.seeAll = seeAll;
    this.title = title;
    this.workoutListContainer = workoutListContainer;
    this.workoutsList = workoutsList;
  }

  @NonNull
  public static OtherWorkoutsHorizontalWorkoutsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; a non-null root also supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherWorkoutsHorizontalWorkoutsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtherWorkoutsHorizontalWorkoutsListBinding>inflateInternal(inflater, R.layout.other_workouts_horizontal_workouts_list, root, attachToRoot, component);
  }

  @NonNull
  public static OtherWorkoutsHorizontalWorkoutsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherWorkoutsHorizontalWorkoutsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<OtherWorkoutsHorizontalWorkoutsListBinding>inflateInternal(inflater, R.layout.other_workouts_horizontal_workouts_list, null, false, component);
  }

  @NonNull
  public static OtherWorkoutsHorizontalWorkoutsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherWorkoutsHorizontalWorkoutsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from other_workouts_horizontal_workouts_list.
    return (OtherWorkoutsHorizontalWorkoutsListBinding)bind(component, view, R.layout.other_workouts_horizontal_workouts_list);
  }
}
