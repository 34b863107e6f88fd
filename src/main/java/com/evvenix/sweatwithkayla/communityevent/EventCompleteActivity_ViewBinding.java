/*
 * Binds the views of the event-complete screen into the fields of an EventCompleteActivity and
 * routes taps on its share and skip buttons to the activity's share and skip methods. The
 * constructor looks up every view once under the given root and fails at once if one is missing or
 * has the wrong type. unbind reverses that work by clearing the fields and detaching both click
 * listeners, and it may run only once per binding.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class EventCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared, which is how a second
   * unbind is detected.
   */
  private EventCompleteActivity target;

  /**
   * Kept only so unbind can detach the share listener, because unbind nulls the activity's
   * shareButton field before it gets there.
   */
  private View shareView;

  private View skipView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public EventCompleteActivity_ViewBinding(EventCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventCompleteActivity_ViewBinding(final EventCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source, and the typed forms also throw if the view is not of the given class.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'parentContainer'", ViewGroup.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SweatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'shareButton' and method 'share'");
    target.shareButton = Utils.castView(view, R.id.share, "field 'shareButton'", SweatTextView.class);
    shareView = view;
    // The debouncing listener drops taps that arrive before the main thread has run the re-enable
    // it posts after a click, so a quick double tap calls share once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.toolbarBackground = Utils.findRequiredView(source, R.id.toolbar_background, "field 'toolbarBackground'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.backButton = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backButton'");
    view = Utils.findRequiredView(source, R.id.skip, "field 'skipButton' and method 'skip'");
    target.skipButton = Utils.castView(view, R.id.skip, "field 'skipButton'", SweatTextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.shareContainer = Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", AppCompatImageView.class);
    target.challengeName = Utils.findRequiredViewAsType(source, R.id.challenge_name, "field 'challengeName'", SweatTextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    EventCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.content = null;
    target.title = null;
    target.description = null;
    target.shareButton = null;
    target.toolbarBackground = null;
    target.toolbar = null;
    target.backButton = null;
    target.skipButton = null;
    target.shareContainer = null;
    target.shareImage = null;
    target.challengeName = null;
    target.trainerName = null;

    shareView.setOnClickListener(null);
    shareView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
