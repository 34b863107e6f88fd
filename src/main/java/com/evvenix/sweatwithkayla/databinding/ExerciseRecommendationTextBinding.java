/*
 * Base binding type for the exercise_recommendation_text layout, holding one TitleSmallItem
 * variable that the concrete subclass writes through setTextItem. Its static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with that layout id; the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsViewModel;

public abstract class ExerciseRecommendationTextBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter and read by getTextItem and the subclass binding pass;
   * starts out null.
   */
  @Bindable
  protected RecommendationsViewModel.ExerciseRecommendationItem.TitleSmallItem mTextItem;

  protected ExerciseRecommendationTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTextItem(
      @Nullable RecommendationsViewModel.ExerciseRecommendationItem.TitleSmallItem textItem);

  @Nullable
  public RecommendationsViewModel.ExerciseRecommendationItem.TitleSmallItem getTextItem() {
    return mTextItem;
  }

  /**
   * With attachToRoot true the inflated view is added to root; root may be null, and then nothing
   * is attached.
   */
  public static ExerciseRecommendationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static ExerciseRecommendationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExerciseRecommendationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the matching binding in one step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.exercise_recommendation_text, root, attachToRoot, component);
  }

  @Deprecated
  public static ExerciseRecommendationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.exercise_recommendation_text, null, false, component);
  }

  /**
   * Builds a binding for a view that has already been inflated from this layout.
   */
  public static ExerciseRecommendationTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExerciseRecommendationTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from exercise_recommendation_text.
    return (ExerciseRecommendationTextBinding)bind(component, view, R.layout.exercise_recommendation_text);
  }
}
