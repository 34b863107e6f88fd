/*
 * Holds the image, container and text views of the music button layout and provides static entry
 * points that inflate that layout or bind to a tree already inflated from it. Every overload
 * funnels into the data binding library with the single layout resource, so the three fields are
 * set once at construction and never change.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class MusicButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout music;

  @NonNull
  public final SweatTextView text;

  /**
   * Views come in already located and cast; the observed field count goes straight to the base
   * class.
   */
  protected MusicButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, LinearLayout music, SweatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.music = music;
    this.text = text;
  }

  @NonNull
  public static MusicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<MusicButtonBinding>inflateInternal(inflater, R.layout.music_button, root, attachToRoot, component);
  }

  @NonNull
  public static MusicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a detached tree for the caller to place.
    return ViewDataBinding.<MusicButtonBinding>inflateInternal(inflater, R.layout.music_button, null, false, component);
  }

  public static MusicButtonBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, keeping both routes consistent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this layout resource; the result is cast to this type.
    return (MusicButtonBinding)bind(component, view, R.layout.music_button);
  }
}
