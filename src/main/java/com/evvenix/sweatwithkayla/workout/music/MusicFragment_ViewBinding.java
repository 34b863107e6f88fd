/*
 * Binds the playlist list, progress, connection and retry views of a MusicFragment and sends
 * connect and retry_button clicks to its connect and retry methods. The fragment passes the root
 * view itself, since there is no constructor that takes only the target. unbind clears the five
 * fields and both listeners and may run only once.
 */
package com.evvenix.sweatwithkayla.workout.music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class MusicFragment_ViewBinding implements Unbinder {
  private MusicFragment target;

  private View connectView;

  private View retryButtonView;

  public MusicFragment_ViewBinding(final MusicFragment target, View source) {
    this.target = target;

    target.playlistsView = Utils.findRequiredViewAsType(source, R.id.playlists, "field 'playlistsView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");
    target.connection = Utils.findRequiredView(source, R.id.connection, "field 'connection'");
    // The retry field holds the view with id retry, while the clickable retry_button below calls
    // the fragment's retry method; these are two separate views.
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    View view;
    view = Utils.findRequiredView(source, R.id.connect, "method 'connect'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    MusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistsView = null;
    target.progress = null;
    target.progressIndicator = null;
    target.connection = null;
    target.retry = null;

    // Removing the listeners stops these buttons from holding a reference to the fragment.
    connectView.setOnClickListener(null);
    connectView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
