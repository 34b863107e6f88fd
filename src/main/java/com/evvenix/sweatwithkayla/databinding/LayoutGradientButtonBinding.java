/*
 * Declares the binding type for the gradient-button layout. It exposes the Button found by id and
 * holds three bindable values: the button text, the tertiary button text, and a nullable tertiary
 * visibility. Their setters are abstract, so a subclass decides how each value reaches the views,
 * while the getters read the stored fields directly. Static inflate and bind overloads build an
 * instance from a LayoutInflater or from an already inflated view, and the shorter overloads
 * supply DataBindingUtil's default component.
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
import com.evvenix.sweatwithkayla.ui.components.Button;

/**
 * Binding of R.layout.layout_gradient_button. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class LayoutGradientButtonBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so callers can hold the reference.
   */
  @NonNull
  public final Button button;

  /**
   * These fields are written only through the subclass setters, so each stays null until its
   * setter runs.
   */
  @Bindable
  protected String mButtonText;

  @Bindable
  protected String mTertiaryButtonText;

  /**
   * Boxed rather than primitive, so the value can be null and how null is shown is left to the
   * subclass.
   */
  @Bindable
  protected Boolean mTertiaryButtonVisibility;

  protected LayoutGradientButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * The subclass implementation also marks this value dirty and schedules a rebind, so views
   * change only after that pass and not when the setter returns.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    // Returns the last value stored, even if it has not yet been applied to the view.
    return mButtonText;
  }

  public abstract void setTertiaryButtonText(@Nullable String tertiaryButtonText);

  @Nullable
  public String getTertiaryButtonText() {
    return mTertiaryButtonText;
  }

  public abstract void setTertiaryButtonVisibility(@Nullable Boolean tertiaryButtonVisibility);

  @Nullable
  public Boolean getTertiaryButtonVisibility() {
    return mTertiaryButtonVisibility;
  }

  @NonNull
  public static LayoutGradientButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGradientButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this overload always inflates layout_gradient_button.
    return ViewDataBinding.<LayoutGradientButtonBinding>inflateInternal(inflater, R.layout.layout_gradient_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGradientButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGradientButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root unattached.
    return ViewDataBinding.<LayoutGradientButtonBinding>inflateInternal(inflater, R.layout.layout_gradient_button, null, false, component);
  }

  public static LayoutGradientButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGradientButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view as the root of layout_gradient_button and casts it to this
    // type.
    return (LayoutGradientButtonBinding)bind(component, view, R.layout.layout_gradient_button);
  }
}
