/*
 * Provides the progress bar of the recommended playlist page loading layout. It either inflates
 * R.layout.music_recommended_playlist_page_loading or binds a view already inflated from it.
 * Methods without a component argument take DataBindingUtil.getDefaultComponent() and pass it on
 * to the deprecated methods, which call ViewDataBinding's inflateInternal or bind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.music_recommended_playlist_page_loading. Each field is a view of that layout
 * that has an id, set once when the binding is built.
 */
public abstract class MusicRecommendedPlaylistPageLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  /**
   * Sends the root and local field count to ViewDataBinding first, then keeps the progress bar in
   * a final field as passed.
   */
  protected MusicRecommendedPlaylistPageLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

  @NonNull
  public static MusicRecommendedPlaylistPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicRecommendedPlaylistPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root is accepted. With attachToRoot false, root only provides layout parameters, and
    // the new view is not added to it.
    return ViewDataBinding.<MusicRecommendedPlaylistPageLoadingBinding>inflateInternal(inflater, R.layout.music_recommended_playlist_page_loading, root, attachToRoot, component);
  }

  @NonNull
  public static MusicRecommendedPlaylistPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicRecommendedPlaylistPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<MusicRecommendedPlaylistPageLoadingBinding>inflateInternal(inflater, R.layout.music_recommended_playlist_page_loading, null, false, component);
  }

  public static MusicRecommendedPlaylistPageLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicRecommendedPlaylistPageLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a music_recommended_playlist_page_loading layout.
    return (MusicRecommendedPlaylistPageLoadingBinding)bind(component, view, R.layout.music_recommended_playlist_page_loading);
  }
}
