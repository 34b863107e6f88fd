/*
 * Declares the binding type for the paywall plan-button layout and gives code direct access to six
 * of its views: an arrow image, the ConstraintLayout named button, a Tag named percentageOff with
 * its ShimmerLayout, and two SweatTextViews for plan title and subtitle. The constructor receives
 * those views already located and stores them in final fields. The static inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. No bindable variables are declared.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.layout_paywall_plan_button. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class LayoutPaywallPlanButtonBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once in the constructor, so it can be read
   * without waiting for a binding pass.
   */
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final Tag percentageOff;

  @NonNull
  public final ShimmerLayout percentageOffShimmer;

  @NonNull
  public final SweatTextView planSubtitle;

  @NonNull
  public final SweatTextView planTitle;

  /**
   * The parameter order must match the order the concrete binding passes its located views.
   * Swapping the two SweatTextView arguments would still compile but would store title and
   * subtitle in each other's fields.
   */
  protected LayoutPaywallPlanButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView arrow, ConstraintLayout button, Tag percentageOff,
      ShimmerLayout percentageOffShimmer, SweatTextView planSubtitle, SweatTextView planTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.button = button;
    this.percentageOff = percentageOff;
    this.percentageOffShimmer = percentageOffShimmer;
    this.planSubtitle = planSubtitle;
    this.planTitle = planTitle;
  }

  @NonNull
  public static LayoutPaywallPlanButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaywallPlanButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to layout_paywall_plan_button; root only supplies layout params
    // unless attachToRoot is true.
    return ViewDataBinding.<LayoutPaywallPlanButtonBinding>inflateInternal(inflater, R.layout.layout_paywall_plan_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaywallPlanButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaywallPlanButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<LayoutPaywallPlanButtonBinding>inflateInternal(inflater, R.layout.layout_paywall_plan_button, null, false, component);
  }

  public static LayoutPaywallPlanButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaywallPlanButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's binding belongs to layout_paywall_plan_button.
    return (LayoutPaywallPlanButtonBinding)bind(component, view, R.layout.layout_paywall_plan_button);
  }
}
