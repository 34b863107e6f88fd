/*
 * Declares typed fields for the onboarding program list screen: a RecyclerView, a ProgressBar and
 * the binding of the included retry layout. No bindable variables are declared. Inflate overloads
 * without a component pass the default component along, all inflation uses
 * R.layout.onboarding_program_list_activity, and bind builds the binding for an already inflated
 * view.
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

public abstract class OnboardingProgramListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is a nested binding rather than a view, so the retry views are reached through it. The
   * implementing subclass forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final GeneralRetryLayoutBinding retry;

  /**
   * The subclass passes these in its mapped-array order, and they are stored unchanged.
   */
  protected OnboardingProgramListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView programList, ProgressBar progress,
      GeneralRetryLayoutBinding retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programList = programList;
    this.progress = progress;
    this.retry = retry;
  }

  @NonNull
  public static OnboardingProgramListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a non-null root with attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingProgramListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingProgramListActivityBinding>inflateInternal(inflater, R.layout.onboarding_program_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingProgramListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingProgramListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<OnboardingProgramListActivityBinding>inflateInternal(inflater, R.layout.onboarding_program_list_activity, null, false, component);
  }

  public static OnboardingProgramListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingProgramListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type; the layout id selects which binding class is built for the
    // view.
    return (OnboardingProgramListActivityBinding)bind(component, view, R.layout.onboarding_program_list_activity);
  }
}
