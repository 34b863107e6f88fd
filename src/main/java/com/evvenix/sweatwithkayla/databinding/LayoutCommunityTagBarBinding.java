/*
 * Declares the binding type for the community tag bar layout and the static factories that produce
 * one. Instances come either from inflating the layout through ViewDataBinding.inflateInternal or
 * from wrapping an already inflated view through bind. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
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
 * Binding of R.layout.layout_community_tag_bar. It exposes no view beyond its root.
 */
public abstract class LayoutCommunityTagBarBinding extends ViewDataBinding {
  protected LayoutCommunityTagBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count is the number of observable fields the concrete binding watches.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCommunityTagBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityTagBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so inflation always produces layout_community_tag_bar regardless of
    // the parent given.
    return ViewDataBinding.<LayoutCommunityTagBarBinding>inflateInternal(inflater, R.layout.layout_community_tag_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommunityTagBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommunityTagBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that is not added to any ViewGroup.
    return ViewDataBinding.<LayoutCommunityTagBarBinding>inflateInternal(inflater, R.layout.layout_community_tag_bar, null, false, component);
  }

  public static LayoutCommunityTagBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommunityTagBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding was created for layout_community_tag_bar.
    return (LayoutCommunityTagBarBinding)bind(component, view, R.layout.layout_community_tag_bar);
  }
}
