/*
 * Exposes the single loading ProgressBar of the recipe validator screen as a typed field. There
 * are no variables to bind. The inflate overloads build the view tree and bind wraps an existing
 * one; each returns the concrete binding created through ViewDataBinding.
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

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.activity_recipe_validator. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class ActivityRecipeValidatorBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it points at the view from this inflation.
   */
  @NonNull
  public final ProgressBar loading;

  protected ActivityRecipeValidatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

  @NonNull
  public static ActivityRecipeValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecipeValidatorBinding>inflateInternal(inflater, R.layout.activity_recipe_validator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecipeValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the deprecated overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipeValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so nothing is added to a view hierarchy here.
    return ViewDataBinding.<ActivityRecipeValidatorBinding>inflateInternal(inflater, R.layout.activity_recipe_validator, null, false, component);
  }

  public static ActivityRecipeValidatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecipeValidatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view with the given component; the cast narrows the result to this type.
    return (ActivityRecipeValidatorBinding)bind(component, view, R.layout.activity_recipe_validator);
  }
}
