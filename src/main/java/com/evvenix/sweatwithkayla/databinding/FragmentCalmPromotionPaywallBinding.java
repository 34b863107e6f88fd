/*
 * Declares final references to the eleven id'd views of the calm promotion paywall layout, plus
 * static inflate and bind factories for R.layout.fragment_calm_promotion_paywall. These views
 * include plan and yearly buttons, a retry area, a loading bar, several texts, a policy view and a
 * top image. No click handler or other variable is declared, so no listeners are wired through
 * this binding. The concrete subclass assigns every field once through the constructor.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.fragment_calm_promotion_paywall. Each field is a view of that layout that has
 * an id, set once when the binding is built.
 */
public abstract class FragmentCalmPromotionPaywallBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView description;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PlanButton planButton;

  @NonNull
  public final PolicyView policy;

  @NonNull
  public final SweatTextView problem;

  @NonNull
  public final SweatTextView restorePurchase;

  /**
   * The retry area is a plain ConstraintLayout; this binding attaches no tap handling to it.
   */
  @NonNull
  public final ConstraintLayout retryArea;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final SweatTextView trialEnd;

  @NonNull
  public final YearlyButton yearlyButton;

  /**
   * Parameters follow the fields in alphabetical order. Five are SweatTextView, so the subclass
   * must keep this exact order to fill the right fields.
   */
  protected FragmentCalmPromotionPaywallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView description, ProgressBar loading, PlanButton planButton,
      PolicyView policy, SweatTextView problem, SweatTextView restorePurchase,
      ConstraintLayout retryArea, SweatTextView title, AppCompatImageView topImage,
      SweatTextView trialEnd, YearlyButton yearlyButton) {
    // The subclass passes 0 as the local field count, so nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.loading = loading;
    this.planButton = planButton;
    this.policy = policy;
    this.problem = problem;
    this.restorePurchase = restorePurchase;
    this.retryArea = retryArea;
    this.title = title;
    this.topImage = topImage;
    this.trialEnd = trialEnd;
    this.yearlyButton = yearlyButton;
  }

  @NonNull
  public static FragmentCalmPromotionPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the new views are added to root or
    // only take layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalmPromotionPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component parameter lets a caller supply its own binding component instead of the
    // default.
    return ViewDataBinding.<FragmentCalmPromotionPaywallBinding>inflateInternal(inflater, R.layout.fragment_calm_promotion_paywall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalmPromotionPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalmPromotionPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalmPromotionPaywallBinding>inflateInternal(inflater, R.layout.fragment_calm_promotion_paywall, null, false, component);
  }

  public static FragmentCalmPromotionPaywallBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalmPromotionPaywallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from R.layout.fragment_calm_promotion_paywall.
    return (FragmentCalmPromotionPaywallBinding)bind(component, view, R.layout.fragment_calm_promotion_paywall);
  }
}
