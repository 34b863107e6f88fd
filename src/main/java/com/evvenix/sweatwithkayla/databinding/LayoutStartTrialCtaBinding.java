/*
 * Base binding type for the layout_start_trial_cta layout, exposing a button, an image and two
 * text views as public final fields. It has no bindable variables. The static inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or bind with the layout id, and the ones
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutStartTrialCtaBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView ctaButton;

  @NonNull
  public final AppCompatImageView ctaImage;

  @NonNull
  public final SweatTextView imageDescription;

  @NonNull
  public final SweatTextView imageTitle;

  /**
   * Called by the concrete subclass with views it has already located, in this order: button,
   * image, description, title.
   */
  protected LayoutStartTrialCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView ctaButton, AppCompatImageView ctaImage, SweatTextView imageDescription,
      SweatTextView imageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.ctaImage = ctaImage;
    this.imageDescription = imageDescription;
    this.imageTitle = imageTitle;
  }

  /**
   * With attachToRoot true the inflated view is added to root.
   */
  public static LayoutStartTrialCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static LayoutStartTrialCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStartTrialCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the matching binding in one step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_start_trial_cta, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutStartTrialCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_start_trial_cta, null, false, component);
  }

  /**
   * Builds a binding for a view that has already been inflated from this layout.
   */
  public static LayoutStartTrialCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStartTrialCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_start_trial_cta.
    return (LayoutStartTrialCtaBinding)bind(component, view, R.layout.layout_start_trial_cta);
  }
}
