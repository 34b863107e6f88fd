/*
 * Holds the badge and bell views of the notification bell layout and inflates that layout into a
 * given parent. The three-argument inflate forwards DataBindingUtil.getDefaultComponent() to the
 * deprecated four-argument one, which calls ViewDataBinding's inflateInternal.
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
import com.evvenix.sweatwithkayla.ui.components.Badge;

/**
 * Binding of R.layout.notification_bell, a layout with a merge root: its fields are the top-level
 * views, set once when the binding is built.
 */
public abstract class NotificationBellBinding extends ViewDataBinding {
  @NonNull
  public final Badge badge;

  @NonNull
  public final AppCompatImageView bell;

  /**
   * Stores both views as passed, after ViewDataBinding receives the root and local field count.
   */
  protected NotificationBellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Badge badge, AppCompatImageView bell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.bell = bell;
  }

  @NonNull
  public static NotificationBellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationBellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationBellBinding>inflateInternal(inflater, R.layout.notification_bell, root, attachToRoot, component);
  }
}
