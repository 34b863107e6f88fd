/*
 * Declares the typed handle for the train-with-friends popup layout, whose one named part is the
 * nested gradient button binding. The inflate overloads that take no component fill in
 * DataBindingUtil's default component and finish in inflateInternal with this layout's id. The
 * bind overloads wrap a view already inflated from that layout in the same way.
 * ActivityTrainWithFriendsPopupBindingImpl supplies the refresh behaviour.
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

/**
 * Binding of R.layout.activity_train_with_friends_popup. Each field is a view of that layout that
 * has an id, or the binding of an included layout, set once when the binding is built.
 */
public abstract class ActivityTrainWithFriendsPopupBinding extends ViewDataBinding {
  /**
   * Binding of the included gradient button layout. The subclass registers it as a contained
   * binding, so it is refreshed along with this one.
   */
  @NonNull
  public final LayoutGradientButtonBinding gradientButtonLayout;

  protected ActivityTrainWithFriendsPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutGradientButtonBinding gradientButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradientButtonLayout = gradientButtonLayout;
  }

  @NonNull
  public static ActivityTrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrainWithFriendsPopupBinding>inflateInternal(inflater, R.layout.activity_train_with_friends_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrainWithFriendsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityTrainWithFriendsPopupBinding>inflateInternal(inflater, R.layout.activity_train_with_friends_popup, null, false, component);
  }

  public static ActivityTrainWithFriendsPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrainWithFriendsPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast relies
    // on that class being this one.
    return (ActivityTrainWithFriendsPopupBinding)bind(component, view, R.layout.activity_train_with_friends_popup);
  }
}
