/*
 * Gives typed access to the layout_support_button layout: a title, a description and a contact
 * button. No bindable values are declared here. Instances come from the inflate overloads or bind,
 * which end in ViewDataBinding's inflateInternal or bind with this layout's id, passing
 * DataBindingUtil's default component when none is given.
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
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutSupportButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button contactButton;

  @NonNull
  public final SweatTextView description;

  @NonNull
  public final SweatTextView title;

  /**
   * _localFieldCount is passed up unchanged; the constructor stores the three views and does not
   * look any of them up itself.
   */
  protected LayoutSupportButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button contactButton, SweatTextView description, SweatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactButton = contactButton;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSupportButtonBinding>inflateInternal(inflater, R.layout.layout_support_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSupportButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and not attached; the caller must add it to a hierarchy.
    return ViewDataBinding.<LayoutSupportButtonBinding>inflateInternal(inflater, R.layout.layout_support_button, null, false, component);
  }

  public static LayoutSupportButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSupportButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding returned by the inherited bind to this type.
    return (LayoutSupportButtonBinding)bind(component, view, R.layout.layout_support_button);
  }
}
