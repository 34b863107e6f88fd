/*
 * Base binding type for the layout_bottom_button layout, exposing three views as public final
 * fields: a button text view, the area holding it and a loading gauge. It has no bindable
 * variables. The static inflate and bind overloads all reach ViewDataBinding.inflateInternal or
 * bind with that layout id, and the ones without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutBottomButtonBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView bottomButton;

  @NonNull
  public final FrameLayout bottomButtonArea;

  @NonNull
  public final DropLoadingGauge confirmingProgress;

  /**
   * Called by the concrete subclass with views it has already located; the fields are final and
   * set only here.
   */
  protected LayoutBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView bottomButton, FrameLayout bottomButtonArea,
      DropLoadingGauge confirmingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.bottomButtonArea = bottomButtonArea;
    this.confirmingProgress = confirmingProgress;
  }

  /**
   * With attachToRoot true the inflated view is added to root.
   */
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the matching binding in one step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_bottom_button, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_bottom_button, null, false, component);
  }

  /**
   * Builds a binding for a view that has already been inflated from this layout.
   */
  public static LayoutBottomButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_bottom_button.
    return (LayoutBottomButtonBinding)bind(component, view, R.layout.layout_bottom_button);
  }
}
