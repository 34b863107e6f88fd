/*
 * Gives typed access to the survey fragment layout: two text views, a list container, a scroll
 * view, and the binding of an included gradient button layout. Static helpers either inflate
 * R.layout.onboarding_refactor_user_survey_fragment or bind a view already inflated from it.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call ViewDataBinding's inflateInternal or bind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.onboarding_refactor_user_survey_fragment. Each field is a view of that layout
 * that has an id, or the binding of an included layout, set once when the binding is built.
 */
public abstract class OnboardingRefactorUserSurveyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView description;

  /**
   * A binding object rather than a view, so the included button's own views are reached through
   * its fields.
   */
  @NonNull
  public final LayoutGradientButtonBinding gradientButtonLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SweatTextView title;

  /**
   * After ViewDataBinding receives the root and local field count, the five references are stored
   * exactly as the subclass passes them. The included layout's binding is stored alongside the
   * plain views.
   */
  protected OnboardingRefactorUserSurveyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView description,
      LayoutGradientButtonBinding gradientButtonLayout, LinearLayout listContainer,
      NestedScrollView scrollView, SweatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.gradientButtonLayout = gradientButtonLayout;
    this.listContainer = listContainer;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static OnboardingRefactorUserSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRefactorUserSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, root only supplies layout parameters, and the
    // fragment view is returned unattached, which is the form a fragment's view creation usually
    // returns.
    return ViewDataBinding.<OnboardingRefactorUserSurveyFragmentBinding>inflateInternal(inflater, R.layout.onboarding_refactor_user_survey_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingRefactorUserSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRefactorUserSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view has no parent and no layout parameters
    // taken from one.
    return ViewDataBinding.<OnboardingRefactorUserSurveyFragmentBinding>inflateInternal(inflater, R.layout.onboarding_refactor_user_survey_fragment, null, false, component);
  }

  public static OnboardingRefactorUserSurveyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingRefactorUserSurveyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an onboarding_refactor_user_survey_fragment
    // layout.
    return (OnboardingRefactorUserSurveyFragmentBinding)bind(component, view, R.layout.onboarding_refactor_user_survey_fragment);
  }
}
