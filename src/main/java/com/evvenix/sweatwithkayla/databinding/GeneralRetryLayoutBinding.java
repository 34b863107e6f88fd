/*
 * Typed access to the retry layout: its retry button, heading, icon and reason views are held as
 * final fields. The inflate overloads create the views from R.layout.general_retry_layout, and the
 * bind overloads wrap an existing tree. Each overload without a component passes DataBindingUtil's
 * default component to the one that takes it, so each path reaches one ViewDataBinding call with
 * this layout's id. The class is abstract, so instances come from a subclass that passes the found
 * views to the protected constructor.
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
 * Binding of R.layout.general_retry_layout. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class GeneralRetryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button retryButton;

  @NonNull
  public final SweatTextView retryHeading;

  @NonNull
  public final AppCompatImageView retryIcon;

  @NonNull
  public final SweatTextView retryReason;

  /**
   * The four views are stored as given and never reassigned. _localFieldCount sizes the base
   * class's listener table.
   */
  protected GeneralRetryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton, SweatTextView retryHeading, AppCompatImageView retryIcon,
      SweatTextView retryReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.retryHeading = retryHeading;
    this.retryIcon = retryIcon;
    this.retryReason = retryReason;
  }

  /**
   * Default component; attachToRoot true also adds the new view to root, false only borrows root's
   * layout parameters.
   */
  @NonNull
  public static GeneralRetryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the caller's component to inflateInternal along with the layout id.
   */
  @NonNull
  @Deprecated
  public static GeneralRetryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GeneralRetryLayoutBinding>inflateInternal(inflater, R.layout.general_retry_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static GeneralRetryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralRetryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach for the parentless overloads.
    return ViewDataBinding.<GeneralRetryLayoutBinding>inflateInternal(inflater, R.layout.general_retry_layout, null, false, component);
  }

  /**
   * Binds an already inflated retry layout with the default component.
   */
  public static GeneralRetryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralRetryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general ViewDataBinding the base bind returns.
    return (GeneralRetryLayoutBinding)bind(component, view, R.layout.general_retry_layout);
  }
}
