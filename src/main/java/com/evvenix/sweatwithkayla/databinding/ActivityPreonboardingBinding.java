/*
 * Declares the typed handle for the pre-onboarding screen: an answers list, a continue button and
 * a loading gauge, plus one bindable variable, a LiveData flag read through getIsProcessing. A
 * subclass constructor sets the views once. Setting the flag is abstract, and the subclass
 * implementation registers the LiveData for observation before storing it. Instances come from an
 * inflate overload or from bind on a view inflated from this layout, and the overloads without a
 * component supply DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.components.Button;

/**
 * Binding of R.layout.activity_preonboarding. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class ActivityPreonboardingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView answersList;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final DropLoadingGauge loadingGauge;

  /**
   * Holds the last LiveData passed to setIsProcessing and stays null until then; its changes are
   * announced under its bindable property id.
   */
  @Bindable
  protected LiveData<Boolean> mIsProcessing;

  protected ActivityPreonboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView answersList, Button continueButton, DropLoadingGauge loadingGauge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answersList = answersList;
    this.continueButton = continueButton;
    this.loadingGauge = loadingGauge;
  }

  /**
   * The implementation must observe the new LiveData and schedule a rebind, because assigning the
   * field alone changes no view.
   */
  public abstract void setIsProcessing(@Nullable LiveData<Boolean> isProcessing);

  @Nullable
  public LiveData<Boolean> getIsProcessing() {
    // Returns the LiveData object itself, not its current value, and may be null.
    return mIsProcessing;
  }

  @NonNull
  public static ActivityPreonboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreonboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new root is not added to
    // it.
    return ViewDataBinding.<ActivityPreonboardingBinding>inflateInternal(inflater, R.layout.activity_preonboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreonboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreonboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached.
    return ViewDataBinding.<ActivityPreonboardingBinding>inflateInternal(inflater, R.layout.activity_preonboarding, null, false, component);
  }

  public static ActivityPreonboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreonboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from activity_preonboarding for the cast to this type to hold.
    return (ActivityPreonboardingBinding)bind(component, view, R.layout.activity_preonboarding);
  }
}
