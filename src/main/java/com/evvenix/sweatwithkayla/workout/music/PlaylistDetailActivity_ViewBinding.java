/*
 * Binds fifteen views of a PlaylistDetailActivity: the content and retry states, the header
 * images, and the playlist change bar with its icon, title and creator. It also wires four
 * clickable buttons, with back, close, playlist select and retry_button clicks going to onBack,
 * onClose, onPlaylistSelect and onRetry. Three of the buttons are also stored as typed fields on
 * the activity, while retry_button is kept only in this binding. unbind nulls every field and
 * removes the four listeners, and throws if it is called a second time.
 */
package com.evvenix.sweatwithkayla.workout.music;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class PlaylistDetailActivity_ViewBinding implements Unbinder {
  private PlaylistDetailActivity target;

  private View backView;

  private View closeView;

  private View playlistSelectView;

  private View retryButtonView;

  public PlaylistDetailActivity_ViewBinding(PlaylistDetailActivity target) {
    // Searching from the decor view requires setContentView to have run before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public PlaylistDetailActivity_ViewBinding(final PlaylistDetailActivity target, View source) {
    this.target = target;

    // Content, retry and progress are plain Views, so any widget type with these ids satisfies the
    // lookup.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    View view;
    // findRequiredView checks that the id exists, then castView checks the widget type; a failure
    // in either throws IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.back, "field 'backButton' and method 'onBack'");
    target.backButton = Utils.castView(view, R.id.back, "field 'backButton'", AppCompatImageView.class);
    backView = view;
    // Clicks are debounced, so a rapid double tap on back reaches onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'closeButton' and method 'onClose'");
    target.closeButton = Utils.castView(view, R.id.close, "field 'closeButton'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.trackListView = Utils.findRequiredViewAsType(source, R.id.track_list, "field 'trackListView'", RecyclerView.class);
    target.playlistHeader = Utils.findRequiredView(source, R.id.playlist_header, "field 'playlistHeader'");
    target.playlistHeaderBackground = Utils.findRequiredViewAsType(source, R.id.playlist_header_background, "field 'playlistHeaderBackground'", AppCompatImageView.class);
    // playlistHeaderImage must be a CardView, unlike the image views around it.
    target.playlistHeaderImage = Utils.findRequiredViewAsType(source, R.id.playlist_header_image, "field 'playlistHeaderImage'", CardView.class);
    target.headerSquareImage = Utils.findRequiredViewAsType(source, R.id.header_square_image, "field 'headerSquareImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.playlist_select_button, "field 'playlistSelectButton' and method 'onPlaylistSelect'");
    target.playlistSelectButton = Utils.castView(view, R.id.playlist_select_button, "field 'playlistSelectButton'", TextView.class);
    playlistSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaylistSelect();
      }
    });
    target.playlistChangeBar = Utils.findRequiredView(source, R.id.playlist_change_bar, "field 'playlistChangeBar'");
    target.playlistIcon = Utils.findRequiredViewAsType(source, R.id.playlist_icon, "field 'playlistIcon'", AppCompatImageView.class);
    target.playlistTitle = Utils.findRequiredViewAsType(source, R.id.playlist_title, "field 'playlistTitle'", TextView.class);
    target.playlistCreator = Utils.findRequiredViewAsType(source, R.id.playlist_creator, "field 'playlistCreator'", TextView.class);
    // Only the listener is bound for retry_button; the activity's retry field refers to the
    // separate view with id retry.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetry'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding above needs a
    // matching line here.
    target.content = null;
    target.retry = null;
    target.progress = null;
    target.backButton = null;
    target.closeButton = null;
    target.trackListView = null;
    target.playlistHeader = null;
    target.playlistHeaderBackground = null;
    target.playlistHeaderImage = null;
    target.headerSquareImage = null;
    target.playlistSelectButton = null;
    target.playlistChangeBar = null;
    target.playlistIcon = null;
    target.playlistTitle = null;
    target.playlistCreator = null;

    // Each listener captured the activity, so it is removed before the binding lets go of the
    // button.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    playlistSelectView.setOnClickListener(null);
    playlistSelectView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
