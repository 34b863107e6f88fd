/*
 * Gives typed access to the decrease button, increase button, description and step goal text of
 * the step goal layout. It also provides static ways to inflate R.layout.layout_step_goal or
 * attach to a view already inflated from it. Each convenience overload supplies DataBindingUtil's
 * default component and forwards to the overload that calls ViewDataBinding.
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
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.layout_step_goal. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class LayoutStepGoalBinding extends ViewDataBinding {
  /**
   * decreaseButton and increaseButton share the AppCompatImageView type, as do description and
   * stepGoal with SweatTextView, so the constructor's order is the only thing that pairs each view
   * with its field.
   */
  @NonNull
  public final AppCompatImageView decreaseButton;

  @NonNull
  public final SweatTextView description;

  @NonNull
  public final AppCompatImageView increaseButton;

  @NonNull
  public final SweatTextView stepGoal;

  /**
   * Expected order: decreaseButton, description, increaseButton, stepGoal. Swapping two arguments
   * of the same type compiles and silently exchanges the views.
   */
  protected LayoutStepGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView decreaseButton, SweatTextView description,
      AppCompatImageView increaseButton, SweatTextView stepGoal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decreaseButton = decreaseButton;
    this.description = description;
    this.increaseButton = increaseButton;
    this.stepGoal = stepGoal;
  }

  /**
   * The default component is null unless one was registered; the tree joins root only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStepGoalBinding>inflateInternal(inflater, R.layout.layout_step_goal, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller places the returned root view.
   */
  @NonNull
  public static LayoutStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStepGoalBinding>inflateInternal(inflater, R.layout.layout_step_goal, null, false, component);
  }

  /**
   * Only a root view inflated from layout_step_goal yields this type; the result is cast from the
   * runtime's lookup by layout id.
   */
  public static LayoutStepGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStepGoalBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutStepGoalBinding)bind(component, view, R.layout.layout_step_goal);
  }
}
