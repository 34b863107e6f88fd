/*
 * Declares the data binding of the achievements_category_achievement_item layout, with one
 * bindable achievement in mItem. The inflate overloads all end in inflateInternal with that
 * layout, and the ones without a component pass the default from DataBindingUtil. bind does the
 * same for a view that is already inflated. Setting the item is left to the subclass, which also
 * schedules the rebind.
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
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement;

/**
 * Binding of R.layout.achievements_category_achievement_item. It exposes no view beyond its root.
 */
public abstract class AchievementsCategoryAchievementItemBinding extends ViewDataBinding {
  /**
   * Null until setItem runs, and getItem returns it as last set.
   */
  @Bindable
  protected SWTAchievement mItem;

  protected AchievementsCategoryAchievementItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SWTAchievement item);

  @Nullable
  public SWTAchievement getItem() {
    return mItem;
  }

  @NonNull
  public static AchievementsCategoryAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AchievementsCategoryAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AchievementsCategoryAchievementItemBinding>inflateInternal(inflater, R.layout.achievements_category_achievement_item, root, attachToRoot, component);
  }

  @NonNull
  public static AchievementsCategoryAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AchievementsCategoryAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AchievementsCategoryAchievementItemBinding>inflateInternal(inflater, R.layout.achievements_category_achievement_item, null, false, component);
  }

  public static AchievementsCategoryAchievementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AchievementsCategoryAchievementItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the general bind is cast to this binding type.
    return (AchievementsCategoryAchievementItemBinding)bind(component, view, R.layout.achievements_category_achievement_item);
  }
}
