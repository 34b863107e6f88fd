/*
 * Looks up the icon, title and details views under a given root view and assigns them to a radio
 * item holder's fields, failing if any is missing or has the wrong type; unbind nulls those fields
 * again.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class SweatRadioGroup$SweatRadioItemHolder_ViewBinding implements Unbinder {
  private SweatRadioGroup.SweatRadioItemHolder target;

  public SweatRadioGroup$SweatRadioItemHolder_ViewBinding(
      SweatRadioGroup.SweatRadioItemHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.title, "field 'title'", SweatTextView.class);
    target.details = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.details, "field 'details'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    SweatRadioGroup.SweatRadioItemHolder target = this.target;
    // The target is nulled on the first unbind, so each binding may be unbound only once and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.details = null;
  }
}
