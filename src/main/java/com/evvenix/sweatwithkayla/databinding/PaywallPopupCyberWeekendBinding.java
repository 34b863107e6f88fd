/*
 * Holds typed references to the seventeen views of the paywall popup layout, including plan
 * buttons, a scroll view, a progress bar and a retry area, plus one bindable click handler. Static
 * methods inflate that layout or bind to a tree already inflated from it, all through one layout
 * resource. The views are fixed at construction, while the handler can be replaced at any time: a
 * subclass implements setClickHandler to store it in mClickHandler and request a rebind, and
 * getClickHandler reads it back. Until a handler is set, getClickHandler returns null.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton;
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton;
import com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup;
import com.evvenix.sweatwithkayla.ui.widget.PolicyView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class PaywallPopupCyberWeekendBinding extends ViewDataBinding {
  @Bindable
  protected CyberWeekendInAppPaywallPopup mClickHandler;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FrameLayout closeButtonFrame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SweatTextView description;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as the app's own PlanButton, so callers can use its methods without casting.
   */
  @NonNull
  public final PlanButton planButton;

  @NonNull
  public final ScrollView plans;

  @NonNull
  public final PolicyView policy;

  @NonNull
  public final SweatTextView problem;

  @NonNull
  public final AppCompatImageView problemIcon;

  @NonNull
  public final SweatTextView restore;

  /**
   * Typed as a ConstraintLayout, distinct from the other containers, so callers can show or hide
   * it as one unit.
   */
  @NonNull
  public final ConstraintLayout retryArea;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SweatTextView termsAndConditions;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final YearlyButton yearlyButton;

  /**
   * Parameters follow alphabetical field order; a subclass must pass views in exactly this order
   * or fields receive the wrong views.
   */
  protected PaywallPopupCyberWeekendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView banner, AppCompatImageView closeButton,
      FrameLayout closeButtonFrame, LinearLayout container, SweatTextView description,
      ProgressBar loading, PlanButton planButton, ScrollView plans, PolicyView policy,
      SweatTextView problem, AppCompatImageView problemIcon, SweatTextView restore,
      ConstraintLayout retryArea, LinearLayout rootContainer, SweatTextView termsAndConditions,
      SweatTextView title, YearlyButton yearlyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.closeButton = closeButton;
    this.closeButtonFrame = closeButtonFrame;
    this.container = container;
    this.description = description;
    this.loading = loading;
    this.planButton = planButton;
    this.plans = plans;
    this.policy = policy;
    this.problem = problem;
    this.problemIcon = problemIcon;
    this.restore = restore;
    this.retryArea = retryArea;
    this.rootContainer = rootContainer;
    this.termsAndConditions = termsAndConditions;
    this.title = title;
    this.yearlyButton = yearlyButton;
  }

  /**
   * Subclasses implement this to update mClickHandler and trigger a rebind so layout expressions
   * see the new handler.
   */
  public abstract void setClickHandler(@Nullable CyberWeekendInAppPaywallPopup clickHandler);

  /**
   * Returns the last handler stored, or null if none was set.
   */
  @Nullable
  public CyberWeekendInAppPaywallPopup getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static PaywallPopupCyberWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallPopupCyberWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the popup tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<PaywallPopupCyberWeekendBinding>inflateInternal(inflater, R.layout.paywall_popup_cyber_weekend, root, attachToRoot, component);
  }

  @NonNull
  public static PaywallPopupCyberWeekendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallPopupCyberWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a detached tree that the caller must attach, for example to a
    // dialog.
    return ViewDataBinding.<PaywallPopupCyberWeekendBinding>inflateInternal(inflater, R.layout.paywall_popup_cyber_weekend, null, false, component);
  }

  public static PaywallPopupCyberWeekendBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaywallPopupCyberWeekendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout resource; the result is cast to this type.
    return (PaywallPopupCyberWeekendBinding)bind(component, view, R.layout.paywall_popup_cyber_weekend);
  }
}
