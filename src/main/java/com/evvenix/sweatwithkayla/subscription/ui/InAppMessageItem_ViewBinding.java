/*
 * Finds the four child views of an InAppMessageItem by id, stores them in its fields, and clears
 * them again on unbind.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class InAppMessageItem_ViewBinding implements Unbinder {
  private InAppMessageItem target;

  /**
   * The item itself is the search root, so its layout must already be inflated.
   */
  public InAppMessageItem_ViewBinding(InAppMessageItem target) {
    this(target, target);
  }

  public InAppMessageItem_ViewBinding(InAppMessageItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", SweatTextView.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", ImageView.class);
    target.messageDescription = Utils.findRequiredViewAsType(source, R.id.message_description, "field 'messageDescription'", SweatTextView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.message_button, "field 'messageButton'", NewMessageButton.class);
  }

  @Override
  public void unbind() {
    InAppMessageItem target = this.target;
    // unbind works once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.buttonClose = null;
    target.messageDescription = null;
    target.messageButton = null;
  }
}
