/*
 * Gives typed access to the views of the on-demand workout test screen, where each of the two
 * answer options is an included layout with its own binding. Callers get an instance from an
 * inflate overload, which builds the view tree from the layout, or from bind, which wraps a view
 * tree that is already inflated. Both paths go through ViewDataBinding, which creates the concrete
 * binding. The processing flag is a LiveData stored by the subclass's setIsProcessing and read
 * back by getIsProcessing.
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
import androidx.lifecycle.LiveData;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.activity_preonboarding_on_demand_workout_test. Each field is a view of that
 * layout that has an id, or the binding of an included layout, set once when the binding is built.
 */
public abstract class ActivityPreonboardingOnDemandWorkoutTestBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView description;

  @NonNull
  public final DropLoadingGauge loadingGauge;

  @NonNull
  public final OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding onboardingOption1;

  @NonNull
  public final OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding onboardingOption2;

  @NonNull
  public final SweatTextView question;

  @Bindable
  protected LiveData<Boolean> mIsProcessing;

  protected ActivityPreonboardingOnDemandWorkoutTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView description, DropLoadingGauge loadingGauge,
      OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding onboardingOption1,
      OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBinding onboardingOption2,
      SweatTextView question) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.loadingGauge = loadingGauge;
    this.onboardingOption1 = onboardingOption1;
    this.onboardingOption2 = onboardingOption2;
    this.question = question;
  }

  /**
   * Abstract here; the subclass decides how the new LiveData is stored and observed.
   */
  public abstract void setIsProcessing(@Nullable LiveData<Boolean> isProcessing);

  @Nullable
  public LiveData<Boolean> getIsProcessing() {
    // Returns null until setIsProcessing has been called.
    return mIsProcessing;
  }

  @NonNull
  public static ActivityPreonboardingOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so the caller never has to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreonboardingOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true; root can
    // still supply layout params when it is not attached.
    return ViewDataBinding.<ActivityPreonboardingOnDemandWorkoutTestBinding>inflateInternal(inflater, R.layout.activity_preonboarding_on_demand_workout_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreonboardingOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the deprecated overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreonboardingOnDemandWorkoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root view is detached and has no parent layout
    // params.
    return ViewDataBinding.<ActivityPreonboardingOnDemandWorkoutTestBinding>inflateInternal(inflater, R.layout.activity_preonboarding_on_demand_workout_test, null, false, component);
  }

  public static ActivityPreonboardingOnDemandWorkoutTestBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreonboardingOnDemandWorkoutTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already holds this layout instead of inflating a new one, then casts the
    // result to this type.
    return (ActivityPreonboardingOnDemandWorkoutTestBinding)bind(component, view, R.layout.activity_preonboarding_on_demand_workout_test);
  }
}
