/*
 * Gives typed access to the two views of the survey answer layout, the card and its text. Callers
 * get an instance in one of two ways: an inflate overload inflates the layout, or bind wraps a
 * tree that was already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take one, and those hand off to ViewDataBinding, which creates the
 * concrete binding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.onboarding_user_survey_answer_item_on_demand_workout_test. Each field is a
 * view of that layout that has an id, set once when the binding is built.
 */
public abstract class OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding extends ViewDataBinding {
  @NonNull
  public final CardView answer;

  @NonNull
  public final SweatTextView answerText;

  /**
   * Only subclasses call this, with both views already found in the tree. _localFieldCount is the
   * number of observable fields the subclass tracks, and it is passed on to ViewDataBinding
   * unchanged.
   */
  protected OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView answer, SweatTextView answerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.answerText = answerText;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root only supplies layout
   * parameters, and a null root supplies none.
   */
  @NonNull
  public static OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every call inflates the survey answer layout. The type argument
    // only sets the return type.
    return ViewDataBinding.<OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding>inflateInternal(inflater, R.layout.onboarding_user_survey_answer_item_on_demand_workout_test, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view without a parent, so the caller must
    // add it to one.
    return ViewDataBinding.<OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding>inflateInternal(inflater, R.layout.onboarding_user_survey_answer_item_on_demand_workout_test, null, false, component);
  }

  /**
   * view should be the root of a copy of this layout that is already inflated. The layout id
   * decides which binding is created for it.
   */
  public static OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding)bind(component, view, R.layout.onboarding_user_survey_answer_item_on_demand_workout_test);
  }
}
