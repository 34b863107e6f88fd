/*
 * Binds the popup's root view and makes the done view call close when tapped. The done view is
 * looked up only to attach its listener and is stored in doneView, not on the popup, so that
 * unbind can remove that listener later.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class TrainWithFriendsPopup_ViewBinding implements Unbinder {
  private TrainWithFriendsPopup target;

  private View doneView;

  public TrainWithFriendsPopup_ViewBinding(final TrainWithFriendsPopup target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // The lookup is required, so a layout without this id throws here instead of leaving close
    // unreachable.
    view = Utils.findRequiredView(source, R.id.done, "method 'close'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    TrainWithFriendsPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
