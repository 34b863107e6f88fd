/*
 * Holds the artist text, image and title text of a music track list item. Static helpers either
 * inflate R.layout.music_track_list_item or bind a view already inflated from it. Overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which finish in ViewDataBinding's inflateInternal or bind.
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
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.music_track_list_item. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class MusicTrackListItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView trackArtist;

  @NonNull
  public final AppCompatImageView trackImage;

  @NonNull
  public final SweatTextView trackTitle;

  /**
   * After ViewDataBinding receives the root and local field count, the three views are stored in
   * the order passed: artist, image, title.
   */
  protected MusicTrackListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView trackArtist, AppCompatImageView trackImage, SweatTextView trackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackArtist = trackArtist;
    this.trackImage = trackImage;
    this.trackTitle = trackTitle;
  }

  @NonNull
  public static MusicTrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicTrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, root only supplies layout parameters, and the
    // item view is returned unattached.
    return ViewDataBinding.<MusicTrackListItemBinding>inflateInternal(inflater, R.layout.music_track_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MusicTrackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicTrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item view has no layout parameters from one.
    return ViewDataBinding.<MusicTrackListItemBinding>inflateInternal(inflater, R.layout.music_track_list_item, null, false, component);
  }

  public static MusicTrackListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicTrackListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a music_track_list_item layout.
    return (MusicTrackListItemBinding)bind(component, view, R.layout.music_track_list_item);
  }
}
