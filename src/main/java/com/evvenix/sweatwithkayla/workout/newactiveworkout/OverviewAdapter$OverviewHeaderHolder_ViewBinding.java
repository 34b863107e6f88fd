/*
 * Attaches an OverviewHeaderHolder to the header's views and wires three of them to holder
 * methods: the add-event icon to onAddEventButton, the edit-event text to onEditEventButton and
 * the music button to showMusic. Each clickable view is found once, cast for its field, and also
 * kept in its own View field so unbind can remove its listener later. unbind nulls every view
 * field of the holder, then clears the three listeners; a second call throws IllegalStateException
 * since target is already null.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewAdapter$OverviewHeaderHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.OverviewHeaderHolder target;

  /**
   * view2131362850, view2131362409 and view2131362412 hold the music button, the add-event icon
   * and the edit-event view, so unbind can detach their click listeners.
   */
  private View view2131362850;

  private View view2131362409;

  private View view2131362412;

  /**
   * target is final because the anonymous click listeners below capture it and call into it on
   * each click.
   */
  public OverviewAdapter$OverviewHeaderHolder_ViewBinding(
      final OverviewAdapter.OverviewHeaderHolder target, View source) {
    this.target = target;

    View view;
    target.imageFrame = Utils.findRequiredView(source, R.id.image_frame, "field 'imageFrame'");
    target.focusImage = Utils.findRequiredViewAsType(source, R.id.focus_image, "field 'focusImage'", AppCompatImageView.class);
    target.programDetails = Utils.findRequiredViewAsType(source, R.id.program_details, "field 'programDetails'", SweatTextView.class);
    target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", SweatTextView.class);
    target.workoutDetailIcon = Utils.findRequiredViewAsType(source, R.id.workout_detail_icon, "field 'workoutDetailIcon'", AppCompatImageView.class);
    target.workoutDetails = Utils.findRequiredViewAsType(source, R.id.workout_details, "field 'workoutDetails'", SweatTextView.class);
    target.playlistName = Utils.findRequiredViewAsType(source, R.id.playlist_name, "field 'playlistName'", SweatTextView.class);
    target.albumArt = Utils.findRequiredViewAsType(source, R.id.album_art, "field 'albumArt'", AppCompatImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SweatTextView.class);
    target.alreadyCompletedText = Utils.findRequiredViewAsType(source, R.id.already_completed_text, "field 'alreadyCompletedText'", SweatTextView.class);
    // One lookup serves both the field and the click handler; castView checks the view against
    // AppCompatImageView, while the uncast view receives the listener.
    view = Utils.findRequiredView(source, R.id.event_create_icon, "field 'addEventButton' and method 'onAddEventButton'");
    target.addEventButton = Utils.castView(view, R.id.event_create_icon, "field 'addEventButton'", AppCompatImageView.class);
    view2131362409 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls onAddEventButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEventButton();
      }
    });
    target.eventDetailView = Utils.findRequiredView(source, R.id.event_detail, "field 'eventDetailView'");
    target.eventEditIcon = Utils.findRequiredViewAsType(source, R.id.event_edit_icon, "field 'eventEditIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.event_edit, "field 'eventEditView' and method 'onEditEventButton'");
    target.eventEditView = Utils.castView(view, R.id.event_edit, "field 'eventEditView'", SweatTextView.class);
    view2131362412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditEventButton();
      }
    });
    target.eventDateView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDateView'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.music_button, "field 'musicButton' and method 'showMusic'");
    // musicButton is declared as View, so no cast is needed before storing it.
    target.musicButton = view;
    view2131362850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMusic();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewAdapter.OverviewHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFrame = null;
    target.focusImage = null;
    target.programDetails = null;
    target.workoutName = null;
    target.workoutDetailIcon = null;
    target.workoutDetails = null;
    target.playlistName = null;
    target.albumArt = null;
    target.description = null;
    target.alreadyCompletedText = null;
    target.addEventButton = null;
    target.eventDetailView = null;
    target.eventEditIcon = null;
    target.eventEditView = null;
    target.eventDateView = null;
    target.musicButton = null;

    // Removing the listeners drops the references each anonymous listener holds to the holder; the
    // saved views are still non-null here only on the first unbind.
    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362412.setOnClickListener(null);
    view2131362412 = null;
    view2131362850.setOnClickListener(null);
    view2131362850 = null;
  }
}
