/*
 * Gives typed access to the filter workouts layout, whose only view with an id is a
 * FragmentContainerView. The inflate overloads and bind all resolve the same layout id, either
 * through inflateInternal or through a bind lookup on an existing view. The overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.activity_filter_workouts. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class ActivityFilterWorkoutsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Only stores the single fragment container; the other arguments go to ViewDataBinding.
   */
  protected ActivityFilterWorkoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityFilterWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so every inflate path ends at the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false leaves it detached and uses root only for
    // layout parameters.
    return ViewDataBinding.<ActivityFilterWorkoutsBinding>inflateInternal(inflater, R.layout.activity_filter_workouts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the detached inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the tree on its own, with no parent layout parameters.
    return ViewDataBinding.<ActivityFilterWorkoutsBinding>inflateInternal(inflater, R.layout.activity_filter_workouts, null, false, component);
  }

  public static ActivityFilterWorkoutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterWorkoutsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout, since the lookup is by this layout
    // id.
    return (ActivityFilterWorkoutsBinding)bind(component, view, R.layout.activity_filter_workouts);
  }
}
