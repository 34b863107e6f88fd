/*
 * Exposes the single play state icon of the track control layout. Static inflate and bind methods
 * produce a binding for R.layout.layout_track_control. The overloads without a component add
 * DataBindingUtil's default component and delegate to the variant that calls the ViewDataBinding
 * runtime.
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
 * Binding of R.layout.layout_track_control. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class LayoutTrackControlBinding extends ViewDataBinding {
  /**
   * The binding does not choose which image playStateIcon shows; callers set it to reflect the
   * play state.
   */
  @NonNull
  public final AppCompatImageView playStateIcon;

  /**
   * Only one child view is passed in; _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected LayoutTrackControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView playStateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playStateIcon = playStateIcon;
  }

  /**
   * The default component is null unless one was registered; the inflated tree is attached to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static LayoutTrackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTrackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTrackControlBinding>inflateInternal(inflater, R.layout.layout_track_control, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a parent and give it
   * layout params.
   */
  @NonNull
  public static LayoutTrackControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTrackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTrackControlBinding>inflateInternal(inflater, R.layout.layout_track_control, null, false, component);
  }

  /**
   * The view must be the root of a layout_track_control tree, since the runtime picks the binding
   * by that layout id before the cast.
   */
  public static LayoutTrackControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTrackControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTrackControlBinding)bind(component, view, R.layout.layout_track_control);
  }
}
