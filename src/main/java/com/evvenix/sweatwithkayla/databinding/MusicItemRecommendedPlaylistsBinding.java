/*
 * Gives typed access to the recycler view of the recommended playlists layout. Static helpers
 * inflate R.layout.music_item_recommended_playlists or bind an existing view of it. The overloads
 * without a component argument look up DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, which call ViewDataBinding's inflateInternal or bind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.music_item_recommended_playlists. Each field is a view of that layout that
 * has an id, set once when the binding is built.
 */
public abstract class MusicItemRecommendedPlaylistsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recommendedPlaylistsList;

  /**
   * Passes the root and local field count up to ViewDataBinding and stores the recycler view
   * unchanged in a final field.
   */
  protected MusicItemRecommendedPlaylistsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recommendedPlaylistsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendedPlaylistsList = recommendedPlaylistsList;
  }

  @NonNull
  public static MusicItemRecommendedPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicItemRecommendedPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is false, root is used only to compute layout
    // parameters, and the inflated view is returned unattached.
    return ViewDataBinding.<MusicItemRecommendedPlaylistsBinding>inflateInternal(inflater, R.layout.music_item_recommended_playlists, root, attachToRoot, component);
  }

  @NonNull
  public static MusicItemRecommendedPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicItemRecommendedPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the returned view has no parent layout
    // parameters.
    return ViewDataBinding.<MusicItemRecommendedPlaylistsBinding>inflateInternal(inflater, R.layout.music_item_recommended_playlists, null, false, component);
  }

  public static MusicItemRecommendedPlaylistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicItemRecommendedPlaylistsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on view being the root of a music_item_recommended_playlists layout.
    return (MusicItemRecommendedPlaylistsBinding)bind(component, view, R.layout.music_item_recommended_playlists);
  }
}
