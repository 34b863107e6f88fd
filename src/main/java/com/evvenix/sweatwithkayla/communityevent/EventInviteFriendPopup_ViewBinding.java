/*
 * Butter Knife binding for EventInviteFriendPopup. The constructor finds the avatar collection,
 * image, logo and joined-text views under source and assigns them to the fragment's fields. It
 * also attaches debounced listeners that forward taps to onCloseButtonClicked and
 * onInviteButtonClicked. unbind nulls those fields and detaches both listeners, which is why the
 * two clicked views are kept.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class EventInviteFriendPopup_ViewBinding implements Unbinder {
  private EventInviteFriendPopup target;

  private View view2131296510;

  private View view2131296923;

  @UiThread
  public EventInviteFriendPopup_ViewBinding(final EventInviteFriendPopup target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if the view is missing or not a ProfileCollectionView.
    target.profileCollectionView = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profileCollectionView'", ProfileCollectionView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AppCompatImageView.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoView'", AppCompatImageView.class);
    target.memberJoinedTextView = Utils.findRequiredViewAsType(source, R.id.member_joined, "field 'memberJoinedTextView'", TextView.class);
    // The close button has no field on the fragment; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_button, "method 'onInviteButtonClicked'");
    view2131296923 = view;
    // Debounced, so a quick double tap launches the invite flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventInviteFriendPopup target = this.target;
    // Guards against a second unbind after the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileCollectionView = null;
    target.imageView = null;
    target.logoView = null;
    target.memberJoinedTextView = null;

    // Detaching the listeners stops the retained views from calling into the fragment after
    // unbinding.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
  }
}
