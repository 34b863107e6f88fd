/*
 * Looks up the required toolbar view, stores it in the activity's toolBar field and clears it
 * again on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after setContentView.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;

public class TrainWithFriendsActivity_ViewBinding implements Unbinder {
  private TrainWithFriendsActivity target;

  public TrainWithFriendsActivity_ViewBinding(TrainWithFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainWithFriendsActivity_ViewBinding(TrainWithFriendsActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", NewToolBar.class);
  }

  @Override
  public void unbind() {
    TrainWithFriendsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
