/*
 * Declares typed fields for the onboarding root screen: a program-suggestion text view, a progress
 * bar, the included retry binding, a TableCell for selecting a program and a trainer RecyclerView.
 * It declares no bindable variables. Inflate overloads without a component pass the default
 * component along, inflation uses R.layout.onboarding_root_activity, and bind builds the binding
 * for an already inflated view of that layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OnboardingRootActivityBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView programSuggestion;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is a nested binding for the included retry layout, so its views are reached through it
   * rather than directly.
   */
  @NonNull
  public final GeneralRetryLayoutBinding retry;

  @NonNull
  public final TableCell selectAProgram;

  @NonNull
  public final RecyclerView trainerList;

  /**
   * The fields are assigned in argument order; a subclass supplies each one from the array it maps
   * from the inflated views.
   */
  protected OnboardingRootActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView programSuggestion, ProgressBar progress,
      GeneralRetryLayoutBinding retry, TableCell selectAProgram, RecyclerView trainerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programSuggestion = programSuggestion;
    this.progress = progress;
    this.retry = retry;
    this.selectAProgram = selectAProgram;
    this.trainerList = trainerList;
  }

  @NonNull
  public static OnboardingRootActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRootActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingRootActivityBinding>inflateInternal(inflater, R.layout.onboarding_root_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingRootActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRootActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout parameters are applied
    // to the root view.
    return ViewDataBinding.<OnboardingRootActivityBinding>inflateInternal(inflater, R.layout.onboarding_root_activity, null, false, component);
  }

  public static OnboardingRootActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingRootActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view, and the result is cast to
    // this type.
    return (OnboardingRootActivityBinding)bind(component, view, R.layout.onboarding_root_activity);
  }
}
