/*
 * Exposes the three views with ids of a collection workout item: a tag, a headline for the workout
 * detail and the workout image. Static inflate methods create the layout and its binding in one
 * step, and bind wraps a view already inflated from it. Each overload without a component forwards
 * DataBindingUtil's default component, so all paths reach inflateInternal or the superclass bind
 * with collection_workout_item as the layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.Tag;

/**
 * Binding of R.layout.collection_workout_item. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class CollectionWorkoutItemBinding extends ViewDataBinding {
  @NonNull
  public final Tag newTag;

  @NonNull
  public final Headline workoutDetail;

  @NonNull
  public final AppCompatImageView workoutImage;

  /**
   * The concrete binding passes the views it found under the root; they are stored once in final
   * fields.
   */
  protected CollectionWorkoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Tag newTag, Headline workoutDetail, AppCompatImageView workoutImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newTag = newTag;
    this.workoutDetail = workoutDetail;
    this.workoutImage = workoutImage;
  }

  @NonNull
  public static CollectionWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which stays null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<CollectionWorkoutItemBinding>inflateInternal(inflater, R.layout.collection_workout_item, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and its layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<CollectionWorkoutItemBinding>inflateInternal(inflater, R.layout.collection_workout_item, null, false, component);
  }

  public static CollectionWorkoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionWorkoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for view under this layout id and casts it.
    return (CollectionWorkoutItemBinding)bind(component, view, R.layout.collection_workout_item);
  }
}
