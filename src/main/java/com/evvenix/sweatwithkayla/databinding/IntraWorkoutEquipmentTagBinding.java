/*
 * Gives typed access to the intra_workout_equipment_tag layout, whose one named view is the Badge
 * held in equipmentName. Each bind or inflate overload that takes no component passes
 * DataBindingUtil's default component on to a sibling overload. The sibling passes this layout's
 * id to ViewDataBinding's bind or inflateInternal and casts the result back to this type.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Badge;

public abstract class IntraWorkoutEquipmentTagBinding extends ViewDataBinding {
  @NonNull
  public final Badge equipmentName;

  protected IntraWorkoutEquipmentTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Badge equipmentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equipmentName = equipmentName;
  }

  @NonNull
  public static IntraWorkoutEquipmentTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntraWorkoutEquipmentTagBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from intra_workout_equipment_tag, since that
    // layout id is what the binding is resolved by.
    return (IntraWorkoutEquipmentTagBinding)bind(component, view, R.layout.intra_workout_equipment_tag);
  }

  @NonNull
  public static IntraWorkoutEquipmentTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntraWorkoutEquipmentTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntraWorkoutEquipmentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IntraWorkoutEquipmentTagBinding)inflateInternal(inflater, R.layout.intra_workout_equipment_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IntraWorkoutEquipmentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // container itself.
    return (IntraWorkoutEquipmentTagBinding)inflateInternal(inflater, R.layout.intra_workout_equipment_tag, null, false, component);
  }
}
