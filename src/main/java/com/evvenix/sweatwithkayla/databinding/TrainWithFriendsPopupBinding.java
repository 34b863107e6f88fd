/*
 * Declares the typed binding for the train_with_friends_popup layout, whose only exposed view is
 * the FrameLayout field fragment. Each static factory routes into ViewDataBinding, either
 * inflating the layout by its resource id or binding an existing view. When the caller gives no
 * component, DataBindingUtil's default component is supplied.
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

public abstract class TrainWithFriendsPopupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragment;

  protected TrainWithFriendsPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragment) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the hierarchy's root here, so fragment is also the view that getRoot
    // returns.
    this.fragment = fragment;
  }

  @NonNull
  public static TrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Depending on attachToRoot, the inflated frame is either added to root at once or only given
    // root's layout parameters.
    return ViewDataBinding.<TrainWithFriendsPopupBinding>inflateInternal(inflater, R.layout.train_with_friends_popup, root, attachToRoot, component);
  }

  @NonNull
  public static TrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrainWithFriendsPopupBinding>inflateInternal(inflater, R.layout.train_with_friends_popup, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout, since it does not inflate anything new.
   */
  public static TrainWithFriendsPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrainWithFriendsPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (TrainWithFriendsPopupBinding)bind(component, view, R.layout.train_with_friends_popup);
  }
}
