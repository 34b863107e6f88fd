/*
 * Holds typed references to the views of the activity_sweat_summary layout and offers static
 * factories that either inflate that layout or wrap a view tree already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to its component-taking twin, and only those twins name R.layout.activity_sweat_summary when
 * calling into ViewDataBinding. The four view fields are final and are assigned once, by the
 * protected constructor that a concrete subclass calls.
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

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.trainwithfriends.InviteFriendsButton;
import com.evvenix.sweatwithkayla.ui.components.Headline;

@SuppressWarnings("unused")
public abstract class ActivitySweatSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dailyGoalRows;

  @NonNull
  public final InviteFriendsButton inviteFriendsButton;

  @NonNull
  public final Headline weeklyGoalHeadline;

  @NonNull
  public final LinearLayout weeklyGoalRows;

  /**
   * Binding component, root and local field count pass unchanged to ViewDataBinding, and each view
   * argument is stored as given, so a subclass must supply the views in this parameter order.
   */
  protected ActivitySweatSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dailyGoalRows, InviteFriendsButton inviteFriendsButton,
      Headline weeklyGoalHeadline, LinearLayout weeklyGoalRows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyGoalRows = dailyGoalRows;
    this.inviteFriendsButton = inviteFriendsButton;
    this.weeklyGoalHeadline = weeklyGoalHeadline;
    this.weeklyGoalRows = weeklyGoalRows;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated layout to root, while false uses
   * root only for layout parameters and leaves the result detached.
   */
  @NonNull
  public static ActivitySweatSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySweatSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySweatSummaryBinding>inflateInternal(inflater, R.layout.activity_sweat_summary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, because the forwarded overload passes null and
   * false.
   */
  @NonNull
  public static ActivitySweatSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySweatSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySweatSummaryBinding>inflateInternal(inflater, R.layout.activity_sweat_summary, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_sweat_summary, because the cast in
   * the two-argument bind assumes the binding found for that layout is this type.
   */
  public static ActivitySweatSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySweatSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySweatSummaryBinding)bind(component, view, R.layout.activity_sweat_summary);
  }
}
