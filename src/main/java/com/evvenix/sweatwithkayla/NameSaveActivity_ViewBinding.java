/*
 * Fills NameSaveActivity's progress gauge, toolbar, first and last name inputs and progress layout
 * by id lookup under a root view. It shares the progress and toolbar ids with the guest login
 * screen. No listeners are set, so unbind only nulls the fields, and it may run once.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class NameSaveActivity_ViewBinding implements Unbinder {
  private NameSaveActivity target;

  public NameSaveActivity_ViewBinding(NameSaveActivity target) {
    // Searches the window's decor view, so the activity's layout must be inflated before this
    // call.
    this(target, target.getWindow().getDecorView());
  }

  public NameSaveActivity_ViewBinding(NameSaveActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view raises an error naming the field from the quoted
    // description, so all five ids must exist in the layout.
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressIndicator'", DropLoadingGauge.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.guest_login_tool_bar, "field 'toolbar'", NewToolBar.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextInputLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextInputLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameSaveActivity target = this.target;
    // A null target means unbind already ran, so the second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.progressIndicator = null;
    target.toolbar = null;
    target.firstName = null;
    target.lastName = null;
    target.progressLayout = null;
  }
}
