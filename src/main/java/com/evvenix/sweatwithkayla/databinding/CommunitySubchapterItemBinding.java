/*
 * Holds the text content and image of a community subchapter item. Inflate builds the layout with
 * its binding in one call, and bind wraps a view already inflated from it. Overloads without a
 * component supply DataBindingUtil's default component and end in inflateInternal or the
 * superclass bind with community_subchapter_item as the layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.community_subchapter_item. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class CommunitySubchapterItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView content;

  @NonNull
  public final ImageView image;

  /**
   * Gets the two views from the concrete binding and keeps them in final fields.
   */
  protected CommunitySubchapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView content, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.image = image;
  }

  @NonNull
  public static CommunitySubchapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySubchapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the view joins root or only borrows its layout parameters.
    return ViewDataBinding.<CommunitySubchapterItemBinding>inflateInternal(inflater, R.layout.community_subchapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySubchapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySubchapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent returns a detached view whose layout parameters are not resolved.
    return ViewDataBinding.<CommunitySubchapterItemBinding>inflateInternal(inflater, R.layout.community_subchapter_item, null, false, component);
  }

  public static CommunitySubchapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunitySubchapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to find or build the binding for view, then casts it.
    return (CommunitySubchapterItemBinding)bind(component, view, R.layout.community_subchapter_item);
  }
}
