/*
 * Typed view holder for the warm-up detail screen. It keeps the exercise RecyclerView and the
 * start button, plus a bindable NewWarmUpDetailActivity that serves as the click listener. Its
 * static inflate and bind methods produce instances for the new_activity_warm_up_detail layout. A
 * subclass implements setListener to store the activity and trigger a rebind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWarmUpDetailActivity;

public abstract class NewActivityWarmUpDetailBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView exerciseList;

  @NonNull
  public final SweatTextView startButton;

  /**
   * Null until setListener is called; the subclass reads it at click time, so while it is null the
   * start button does nothing.
   */
  @Bindable
  protected NewWarmUpDetailActivity mListener;

  protected NewActivityWarmUpDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView exerciseList, SweatTextView startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exerciseList = exerciseList;
    this.startButton = startButton;
  }

  public abstract void setListener(@Nullable NewWarmUpDetailActivity listener);

  @Nullable
  public NewWarmUpDetailActivity getListener() {
    return mListener;
  }

  /**
   * With attachToRoot true the result is added to root; a non-null root also supplies layout
   * parameters.
   */
  @NonNull
  public static NewActivityWarmUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the shorter overloads call with DataBindingUtil's default
   * component.
   */
  @Deprecated
  @NonNull
  public static NewActivityWarmUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewActivityWarmUpDetailBinding>inflateInternal(inflater, R.layout.new_activity_warm_up_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no parent layout parameters.
   */
  @NonNull
  public static NewActivityWarmUpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityWarmUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewActivityWarmUpDetailBinding>inflateInternal(inflater, R.layout.new_activity_warm_up_detail, null, false, component);
  }

  /**
   * Binds to an existing view inflated from new_activity_warm_up_detail instead of creating one.
   */
  @NonNull
  public static NewActivityWarmUpDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityWarmUpDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewActivityWarmUpDetailBinding)bind(component, view, R.layout.new_activity_warm_up_detail);
  }
}
