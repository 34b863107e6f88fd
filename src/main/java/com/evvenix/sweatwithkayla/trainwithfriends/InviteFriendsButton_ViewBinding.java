/*
 * Butter Knife binder for InviteFriendsButton. The constructors find the title and body text views
 * by id in the source view and assign them to the target's fields, and unbind sets those fields
 * back to null. The one-argument constructor searches the target itself.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class InviteFriendsButton_ViewBinding implements Unbinder {
  private InviteFriendsButton target;

  public InviteFriendsButton_ViewBinding(InviteFriendsButton target) {
    this(target, target);
  }

  public InviteFriendsButton_ViewBinding(InviteFriendsButton target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail, and the quoted field name
    // describes the field in that error.
    target.buttonTitleView = Utils.findRequiredViewAsType(source, R.id.button_title, "field 'buttonTitleView'", SweatTextView.class);
    target.buttonBodyView = Utils.findRequiredViewAsType(source, R.id.button_body, "field 'buttonBodyView'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    InviteFriendsButton target = this.target;
    // A second unbind throws, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonTitleView = null;
    target.buttonBodyView = null;
  }
}
