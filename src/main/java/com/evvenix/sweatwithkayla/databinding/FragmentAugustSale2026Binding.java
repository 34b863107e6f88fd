/*
 * Abstract binding for a purchase offer screen. It holds the background, banner, scrolling
 * content, text views, two progress bars, monthly and yearly plan buttons, policy view, restore
 * link and retry area as public final fields, each set once in the constructor, plus one click
 * handler variable. Static inflate and bind helpers create a binding from the layout resource or
 * attach one to an existing view. When no component is given, they pass the default binding
 * component from DataBindingUtil.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.payment.ui.screens.AugustSale2026Fragment;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class FragmentAugustSale2026Binding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final SweatTextView description;

  /**
   * There are two progress bars, initLoading and loading. The implementation decides when each is
   * shown.
   */
  @NonNull
  public final ProgressBar initLoading;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PlanButton monthlyButton;

  @NonNull
  public final PolicyView policy;

  @NonNull
  public final SweatTextView problem;

  @NonNull
  public final AppCompatImageView problemIcon;

  @NonNull
  public final SweatTextView restorePurchase;

  @NonNull
  public final ConstraintLayout retryArea;

  /**
   * This field is the view mapped under its own id. It need not be the same view as the binding's
   * root passed in as _root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final YearlyButton yearlyButton;

  /**
   * Null until setClickHandler is called on the implementation.
   */
  protected AugustSale2026Fragment mClickHandler;

  /**
   * Parameters follow the field order. The implementation casts each view from its mapped slot, so
   * any reorder must be mirrored there.
   */
  public FragmentAugustSale2026Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView background, FrameLayout banner,
      ConstraintLayout container, ScrollView content, SweatTextView description,
      ProgressBar initLoading, ProgressBar loading, PlanButton monthlyButton, PolicyView policy,
      SweatTextView problem, AppCompatImageView problemIcon, SweatTextView restorePurchase,
      ConstraintLayout retryArea, ConstraintLayout root, SweatTextView title,
      YearlyButton yearlyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.banner = banner;
    this.container = container;
    this.content = content;
    this.description = description;
    this.initLoading = initLoading;
    this.loading = loading;
    this.monthlyButton = monthlyButton;
    this.policy = policy;
    this.problem = problem;
    this.problemIcon = problemIcon;
    this.restorePurchase = restorePurchase;
    this.retryArea = retryArea;
    this.root = root;
    this.title = title;
    this.yearlyButton = yearlyButton;
  }

  /**
   * The implementation stores the handler in mClickHandler and schedules a rebind.
   */
  public abstract void setClickHandler(@Nullable AugustSale2026Fragment clickHandler);

  @Nullable
  public AugustSale2026Fragment getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentAugustSale2026Binding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAugustSale2026Binding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates the layout into root (attaching it only when attachToRoot is true)
    // and returns the binding created for it. The type argument must match that layout's binding.
    return ViewDataBinding.<FragmentAugustSale2026Binding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.fragment_august_sale2026, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAugustSale2026Binding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent, the view is inflated detached: root is null and attachToRoot is false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAugustSale2026Binding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentAugustSale2026Binding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.fragment_august_sale2026, null, false, component);
  }

  public static FragmentAugustSale2026Binding bind(@NonNull View view) {
    // Attaches to a view that already exists, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAugustSale2026Binding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // Looks up the binding for the given view and layout. The cast assumes the view was inflated
    // from this layout.
    return (FragmentAugustSale2026Binding)bind(component, view, com.evvenix.sweatwithkayla.R.layout.fragment_august_sale2026);
  }
}
