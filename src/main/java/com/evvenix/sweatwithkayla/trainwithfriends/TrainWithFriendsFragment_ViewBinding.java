/*
 * Connects the fragment's fields to views in its layout and sends taps on the invite button to
 * shareInvite. The constructor looks up each view in source and throws if one is missing or has
 * the wrong type. unbind nulls the fields and removes the listener, and it may run only once.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class TrainWithFriendsFragment_ViewBinding implements Unbinder {
  private TrainWithFriendsFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field has already
   * been cleared.
   */
  private View inviteFriendsButtonView;

  public TrainWithFriendsFragment_ViewBinding(final TrainWithFriendsFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler: the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.invite_friends_button, "field 'inviteFriendsButton' and method 'shareInvite'");
    target.inviteFriendsButton = Utils.castView(view, R.id.invite_friends_button, "field 'inviteFriendsButton'", SweatTextView.class);
    inviteFriendsButtonView = view;
    // A debouncing listener lets a rapid double tap call shareInvite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareInvite();
      }
    });
    target.inviteFriendsHeading = Utils.findRequiredViewAsType(source, R.id.invite_friends_heading, "field 'inviteFriendsHeading'", SweatTextView.class);
    target.inviteFriendsBody = Utils.findRequiredViewAsType(source, R.id.invite_friends_body, "field 'inviteFriendsBody'", SweatTextView.class);
    target.dropLoadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'dropLoadingGauge'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    TrainWithFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteFriendsButton = null;
    target.inviteFriendsHeading = null;
    target.inviteFriendsBody = null;
    target.dropLoadingGauge = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which the view
    // would otherwise keep alive.
    inviteFriendsButtonView.setOnClickListener(null);
    inviteFriendsButtonView = null;
  }
}
