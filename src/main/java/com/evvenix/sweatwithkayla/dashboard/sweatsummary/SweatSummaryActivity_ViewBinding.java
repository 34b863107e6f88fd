/*
 * Wires the invite-friends button of the sweat summary activity to its inviteFriendsTapped handler
 * through Butter Knife, and undoes that wiring on unbind. The one-argument constructor binds
 * against the window decor view, so the activity's content view must already be set. unbind may
 * run only once.
 */
package com.evvenix.sweatwithkayla.dashboard.sweatsummary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class SweatSummaryActivity_ViewBinding implements Unbinder {
  private SweatSummaryActivity target;

  private View view7f0a038b;

  @UiThread
  public SweatSummaryActivity_ViewBinding(SweatSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweatSummaryActivity_ViewBinding(final SweatSummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invite_friends_button, "method 'inviteFriendsTapped'");
    view7f0a038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriendsTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener means the button no longer holds the activity through the anonymous
    // listener, which captures target.
    view7f0a038b.setOnClickListener(null);
    view7f0a038b = null;
  }
}
