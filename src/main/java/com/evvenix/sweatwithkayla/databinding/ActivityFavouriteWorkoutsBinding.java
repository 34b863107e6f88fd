/*
 * Gives typed access to the activity_favourite_workouts layout, whose only exposed view is a
 * FragmentContainerView. A caller either inflates the layout through one of the inflate overloads
 * or wraps an already inflated view through bind. Overloads without a component argument pass
 * DataBindingUtil's default component on, so every path ends in ViewDataBinding's inflateInternal
 * or bind with this layout's resource id.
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
 * Abstract; ActivityFavouriteWorkoutsBindingImpl extends it and supplies the container view to the
 * constructor.
 */
public abstract class ActivityFavouriteWorkoutsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected ActivityFavouriteWorkoutsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityFavouriteWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavouriteWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFavouriteWorkoutsBinding>inflateInternal(inflater, R.layout.activity_favourite_workouts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavouriteWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavouriteWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, so the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<ActivityFavouriteWorkoutsBinding>inflateInternal(inflater, R.layout.activity_favourite_workouts, null, false, component);
  }

  public static ActivityFavouriteWorkoutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavouriteWorkoutsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, so the result is narrowed to this type.
    return (ActivityFavouriteWorkoutsBinding)bind(component, view, R.layout.activity_favourite_workouts);
  }
}
