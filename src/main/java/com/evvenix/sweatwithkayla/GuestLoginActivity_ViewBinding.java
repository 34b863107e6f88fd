/*
 * Fills GuestLoginActivity's fields with its progress gauge, toolbar, email and password inputs,
 * details scroll view and progress layout. Each view is looked up by id under a root view and cast
 * to the field's type. No listeners are attached, so unbind only has to clear the fields, and it
 * may run once.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class GuestLoginActivity_ViewBinding implements Unbinder {
  private GuestLoginActivity target;

  public GuestLoginActivity_ViewBinding(GuestLoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public GuestLoginActivity_ViewBinding(GuestLoginActivity target, View source) {
    this.target = target;

    // If a view is missing or of another type, the lookup raises an error that names it with the
    // quoted description. Binding stops at the first such view.
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressIndicator'", DropLoadingGauge.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.guest_login_tool_bar, "field 'toolbar'", NewToolBar.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", TextInputLayout.class);
    target.userDetailsLayout = Utils.findRequiredViewAsType(source, R.id.user_details_layout, "field 'userDetailsLayout'", ScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestLoginActivity target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even while the activity object lives on.
    target.progressIndicator = null;
    target.toolbar = null;
    target.emailInput = null;
    target.passwordInput = null;
    target.userDetailsLayout = null;
    target.progressLayout = null;
  }
}
