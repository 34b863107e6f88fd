/*
 * Declares the typed binding for one set row of the weight logging input list. It exposes the
 * reps-or-seconds and weight text fields so callers can read them and listen to them. It also
 * holds two bound values: the circuit flag and the set's WeightInputData. The static methods
 * inflate or attach the weight_logging_input_item layout. The setters, implemented by the
 * subclass, store a value and schedule the view update.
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
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.workout.activeworkout.WeightLoggingActivity.WeightInputData;

/**
 * Binding of R.layout.weight_logging_input_item. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class WeightLoggingInputItemBinding extends ViewDataBinding {
  /**
   * Shows reps, or seconds for a time-based set; the subclass disables it while the list-based
   * circuit flag is true.
   */
  @NonNull
  public final TextField repsSecsInput;

  /**
   * Shows the weight, and is left empty when the weight is not above zero.
   */
  @NonNull
  public final TextField weightInput;

  /**
   * Boxed, so it may be null; the subclass unboxes null as false, which keeps the reps field
   * enabled.
   */
  @Bindable
  protected Boolean mListBasedCircuit;

  @Bindable
  protected WeightInputData mWeightInputData;

  protected WeightLoggingInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextField repsSecsInput, TextField weightInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.repsSecsInput = repsSecsInput;
    this.weightInput = weightInput;
  }

  public abstract void setListBasedCircuit(@Nullable Boolean listBasedCircuit);

  @Nullable
  public Boolean getListBasedCircuit() {
    return mListBasedCircuit;
  }

  /**
   * Stores the set's data and schedules a rewrite of the set number and both fields, which
   * replaces any text typed into them.
   */
  public abstract void setWeightInputData(@Nullable WeightInputData weightInputData);

  @Nullable
  public WeightInputData getWeightInputData() {
    return mWeightInputData;
  }

  @NonNull
  public static WeightLoggingInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightLoggingInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingInputItemBinding>inflateInternal(inflater, R.layout.weight_logging_input_item, root, attachToRoot, component);
  }

  @NonNull
  public static WeightLoggingInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightLoggingInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeightLoggingInputItemBinding>inflateInternal(inflater, R.layout.weight_logging_input_item, null, false, component);
  }

  public static WeightLoggingInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightLoggingInputItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeightLoggingInputItemBinding)bind(component, view, R.layout.weight_logging_input_item);
  }
}
