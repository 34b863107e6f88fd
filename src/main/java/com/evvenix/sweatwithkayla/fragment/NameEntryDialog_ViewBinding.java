/*
 * Assigns the two name inputs, their layouts and the loading gauge from the dialog's inflated view
 * to the dialog's fields, and unbind sets them back to null. Any id that is missing, or a view of
 * another type, makes the constructor throw, so the layout must contain all five ids.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class NameEntryDialog_ViewBinding implements Unbinder {
  private NameEntryDialog target;

  public NameEntryDialog_ViewBinding(NameEntryDialog target, View source) {
    this.target = target;

    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", TextInputLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextInputEditText.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", TextInputLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextInputEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.drop_loading_gauge, "field 'progress'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    NameEntryDialog target = this.target;
    // unbind may run only once; after target is set to null, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameLayout = null;
    target.firstName = null;
    target.lastNameLayout = null;
    target.lastName = null;
    target.progress = null;
  }
}
