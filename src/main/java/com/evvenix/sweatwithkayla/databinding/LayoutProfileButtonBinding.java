/*
 * Holds typed references to the add icon, notification badge and profile image of the profile
 * button layout, and gives static factories that inflate R.layout.layout_profile_button or bind an
 * existing view. Every overload without a component supplies DataBindingUtil's default component
 * and delegates to the overload that takes one. That overload calls ViewDataBinding's
 * inflateInternal or bind with this layout id.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Badge;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;

/**
 * Binding of R.layout.layout_profile_button. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class LayoutProfileButtonBinding extends ViewDataBinding {
  /**
   * addIcon and profileImage share the CircleImageView type, so only the constructor's argument
   * order decides which view lands in which field.
   */
  @NonNull
  public final CircleImageView addIcon;

  @NonNull
  public final Badge notificationBadge;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Arguments follow the field order addIcon, notificationBadge, profileImage; swapping the two
   * CircleImageView arguments would still compile.
   */
  protected LayoutProfileButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView addIcon, Badge notificationBadge, CircleImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.notificationBadge = notificationBadge;
    this.profileImage = profileImage;
  }

  /**
   * The default component may be null when none was set; attachToRoot true adds the inflated tree
   * to root.
   */
  @NonNull
  public static LayoutProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProfileButtonBinding>inflateInternal(inflater, R.layout.layout_profile_button, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attaching, so the caller must add the returned root view to
   * a parent itself.
   */
  @NonNull
  public static LayoutProfileButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProfileButtonBinding>inflateInternal(inflater, R.layout.layout_profile_button, null, false, component);
  }

  /**
   * Wraps an already inflated view; the view must come from layout_profile_button for the cast to
   * hold.
   */
  public static LayoutProfileButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutProfileButtonBinding)bind(component, view, R.layout.layout_profile_button);
  }
}
