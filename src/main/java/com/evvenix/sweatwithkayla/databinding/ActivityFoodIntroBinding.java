/*
 * Gives typed access to the food intro layout: a diet list, a loading progress bar, an icon, a
 * first page layout and a second page list. The inflate overloads and bind all resolve this one
 * layout id. The overloads that take no component use DataBindingUtil's default component. The
 * constructor only stores the five views in the order it receives them.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.activity_food_intro. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class ActivityFoodIntroBinding extends ViewDataBinding {
  @NonNull
  public final ListView foodIntroDietList;

  @NonNull
  public final ProgressBar foodIntroDietLoading;

  @NonNull
  public final AppCompatImageView foodIntroIcon;

  @NonNull
  public final LinearLayout foodIntroPage1;

  @NonNull
  public final ListView foodIntroPage2;

  /**
   * The argument order matters, because two arguments share the ListView type and a swap would not
   * be caught at compile time.
   */
  protected ActivityFoodIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView foodIntroDietList, ProgressBar foodIntroDietLoading, AppCompatImageView foodIntroIcon,
      LinearLayout foodIntroPage1, ListView foodIntroPage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodIntroDietList = foodIntroDietList;
    this.foodIntroDietLoading = foodIntroDietLoading;
    this.foodIntroIcon = foodIntroIcon;
    this.foodIntroPage1 = foodIntroPage1;
    this.foodIntroPage2 = foodIntroPage2;
  }

  @NonNull
  public static ActivityFoodIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFoodIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree joins root or only borrows its layout parameters.
    return ViewDataBinding.<ActivityFoodIntroBinding>inflateInternal(inflater, R.layout.activity_food_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFoodIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFoodIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityFoodIntroBinding>inflateInternal(inflater, R.layout.activity_food_intro, null, false, component);
  }

  public static ActivityFoodIntroBinding bind(@NonNull View view) {
    // Same lookup as below with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFoodIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, since the result is cast to this binding type.
    return (ActivityFoodIntroBinding)bind(component, view, R.layout.activity_food_intro);
  }
}
