/*
 * Typed access to the subscription cancellation confirmation layout: the layout's button,
 * description, icon and title views are held as final fields, and static factories create the
 * binding. The inflate overloads turn the layout resource into views through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that already exists.
 * Each overload without a component fills in DataBindingUtil's default component and forwards to
 * its deprecated twin, so each path ends in one library call. Because the class is abstract, an
 * instance comes from a subclass that passes the looked-up views to the protected constructor.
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
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.fragment_subscription_cancellation_confirmation. Each field is a view of that
 * layout that has an id, set once when the binding is built.
 */
public abstract class FragmentSubscriptionCancellationConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final SweatTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SweatTextView title;

  protected FragmentSubscriptionCancellationConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, SweatTextView description, AppCompatImageView icon,
      SweatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  /**
   * Uses the default component. root supplies the layout parameters for the new root view, and
   * that view is also added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSubscriptionCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component, which goes to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentSubscriptionCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed here, unlike in bind.
    return ViewDataBinding.<FragmentSubscriptionCancellationConfirmationBinding>inflateInternal(inflater, R.layout.fragment_subscription_cancellation_confirmation, root, attachToRoot, component);
  }

  /**
   * With no parent the inflated root is not attached, so the caller must add the returned root
   * view to a hierarchy itself.
   */
  @NonNull
  public static FragmentSubscriptionCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionCancellationConfirmationBinding>inflateInternal(inflater, R.layout.fragment_subscription_cancellation_confirmation, null, false, component);
  }

  /**
   * For a view tree that was already inflated from this layout; the default component is used.
   */
  public static FragmentSubscriptionCancellationConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionCancellationConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the result is cast to this layout's type.
    return (FragmentSubscriptionCancellationConfirmationBinding)bind(component, view, R.layout.fragment_subscription_cancellation_confirmation);
  }
}
