/*
 * Holds the remove text and four pairs of container and label views of the water intake layout as
 * final fields. Static inflate and bind methods create the binding for
 * R.layout.layout_water_intake. Overloads without a component add DataBindingUtil's default
 * component before calling the variant that calls ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.layout_water_intake. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class LayoutWaterIntakeBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView remove;

  /**
   * Each waterN LinearLayout is paired with a waterNText SweatTextView of the same number; the
   * pairs are separate fields, not a list.
   */
  @NonNull
  public final LinearLayout water1000;

  @NonNull
  public final SweatTextView water1000Text;

  @NonNull
  public final LinearLayout water250;

  @NonNull
  public final SweatTextView water250Text;

  @NonNull
  public final LinearLayout water500;

  @NonNull
  public final SweatTextView water500Text;

  @NonNull
  public final LinearLayout water750;

  @NonNull
  public final SweatTextView water750Text;

  /**
   * Arguments sort by name as text, so water1000 and its text come before water250, then water500
   * and water750. A caller ordering them by number would assign the wrong views, since the types
   * match.
   */
  protected LayoutWaterIntakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView remove, LinearLayout water1000, SweatTextView water1000Text,
      LinearLayout water250, SweatTextView water250Text, LinearLayout water500,
      SweatTextView water500Text, LinearLayout water750, SweatTextView water750Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remove = remove;
    this.water1000 = water1000;
    this.water1000Text = water1000Text;
    this.water250 = water250;
    this.water250Text = water250Text;
    this.water500 = water500;
    this.water500Text = water500Text;
    this.water750 = water750;
    this.water750Text = water750Text;
  }

  /**
   * The default component is null unless one was registered; attachToRoot true adds the tree to
   * root.
   */
  @NonNull
  public static LayoutWaterIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaterIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWaterIntakeBinding>inflateInternal(inflater, R.layout.layout_water_intake, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, leaving the root view without a parent until the
   * caller adds it.
   */
  @NonNull
  public static LayoutWaterIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaterIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWaterIntakeBinding>inflateInternal(inflater, R.layout.layout_water_intake, null, false, component);
  }

  /**
   * The view must be a layout_water_intake root, because the layout id decides which binding is
   * created before the cast.
   */
  public static LayoutWaterIntakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaterIntakeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWaterIntakeBinding)bind(component, view, R.layout.layout_water_intake);
  }
}
