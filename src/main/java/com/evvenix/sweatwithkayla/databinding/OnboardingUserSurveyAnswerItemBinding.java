/*
 * Base binding type for the onboarding_user_survey_answer_item layout, exposing a CardView and its
 * answer text view as public final fields, with no bindable variables. Its static inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or bind with that layout id, and the ones
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class OnboardingUserSurveyAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView answer;

  @NonNull
  public final SweatTextView answerText;

  /**
   * Called by the concrete subclass with the card and text view it has already located.
   */
  protected OnboardingUserSurveyAnswerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView answer, SweatTextView answerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.answerText = answerText;
  }

  /**
   * With attachToRoot true the inflated view is added to root.
   */
  public static OnboardingUserSurveyAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static OnboardingUserSurveyAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingUserSurveyAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the matching binding in one step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_user_survey_answer_item, root, attachToRoot, component);
  }

  @Deprecated
  public static OnboardingUserSurveyAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_user_survey_answer_item, null, false, component);
  }

  /**
   * Builds a binding for a view that has already been inflated from this layout.
   */
  public static OnboardingUserSurveyAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingUserSurveyAnswerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from onboarding_user_survey_answer_item.
    return (OnboardingUserSurveyAnswerItemBinding)bind(component, view, R.layout.onboarding_user_survey_answer_item);
  }
}
