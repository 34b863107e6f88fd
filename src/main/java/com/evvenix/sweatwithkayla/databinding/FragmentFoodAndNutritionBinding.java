/*
 * Holds direct references to the food and nutrition screen's content container, fragment host and
 * tab layout, and offers static factories that either inflate that layout or wrap an existing view
 * of it. Each factory without a component argument fills in DataBindingUtil's default component
 * and defers to a deprecated overload. That overload calls ViewDataBinding's inflateInternal or
 * bind with this layout's resource id and returns the result as this type.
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
import androidx.fragment.app.FragmentContainerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabLayout;

/**
 * Binding of R.layout.fragment_food_and_nutrition. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class FragmentFoodAndNutritionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FragmentContainerView tabContentContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only subclasses call this; _localFieldCount is passed through to ViewDataBinding, and the
   * three views are stored as given.
   */
  protected FragmentFoodAndNutritionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentContainer, FragmentContainerView tabContentContainer,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.tabContentContainer = tabContentContainer;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentFoodAndNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is still passed on as the layout's parent for sizing, but the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodAndNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoodAndNutritionBinding>inflateInternal(inflater, R.layout.fragment_food_and_nutrition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoodAndNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoodAndNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the inflated root is left detached for the caller to add.
    return ViewDataBinding.<FragmentFoodAndNutritionBinding>inflateInternal(inflater, R.layout.fragment_food_and_nutrition, null, false, component);
  }

  public static FragmentFoodAndNutritionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFoodAndNutritionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id given here matching the layout the view was built from.
    return (FragmentFoodAndNutritionBinding)bind(component, view, R.layout.fragment_food_and_nutrition);
  }
}
