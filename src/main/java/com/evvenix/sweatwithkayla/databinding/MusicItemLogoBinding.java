/*
 * Exposes the logo image of the music item logo layout through static helpers that either inflate
 * R.layout.music_item_logo or wrap a view that is already inflated. The overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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

/**
 * Binding of R.layout.music_item_logo. Each field is a view of that layout that has an id, set once
 * when the binding is built.
 */
public abstract class MusicItemLogoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  /**
   * Stores the logo view exactly as passed, after handing the root and local field count to
   * ViewDataBinding.
   */
  protected MusicItemLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }

  @NonNull
  public static MusicItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, root only supplies layout parameters, and the
    // view is not added to it.
    return ViewDataBinding.<MusicItemLogoBinding>inflateInternal(inflater, R.layout.music_item_logo, root, attachToRoot, component);
  }

  @NonNull
  public static MusicItemLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout parameters are taken from one.
    return ViewDataBinding.<MusicItemLogoBinding>inflateInternal(inflater, R.layout.music_item_logo, null, false, component);
  }

  public static MusicItemLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicItemLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a music_item_logo layout.
    return (MusicItemLogoBinding)bind(component, view, R.layout.music_item_logo);
  }
}
