/*
 * Typed view holder for one equipment row, holding its image and name views and a bindable
 * Equipment. Static inflate and bind methods create it for the new_equipment_item layout. A
 * subclass implements setEquipment to store the item and refresh both views.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class NewEquipmentItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SweatTextView name;

  /**
   * Null until setEquipment runs; getEquipment returns it unchanged.
   */
  @Bindable
  protected Equipment mEquipment;

  protected NewEquipmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, SweatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
  }

  public abstract void setEquipment(@Nullable Equipment equipment);

  @Nullable
  public Equipment getEquipment() {
    return mEquipment;
  }

  /**
   * attachToRoot true adds the row to root; a non-null root also supplies its layout parameters.
   */
  @NonNull
  public static NewEquipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the shorter overloads call with DataBindingUtil's default
   * component.
   */
  @Deprecated
  @NonNull
  public static NewEquipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewEquipmentItemBinding>inflateInternal(inflater, R.layout.new_equipment_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout parameters.
   */
  @NonNull
  public static NewEquipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewEquipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewEquipmentItemBinding>inflateInternal(inflater, R.layout.new_equipment_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from new_equipment_item.
   */
  @NonNull
  public static NewEquipmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewEquipmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewEquipmentItemBinding)bind(component, view, R.layout.new_equipment_item);
  }
}
