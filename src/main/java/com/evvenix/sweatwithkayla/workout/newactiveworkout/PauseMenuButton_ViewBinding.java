/*
 * Wires the icon and label fields of a PauseMenuButton to its child views by id, and clears them
 * again on unbind; the button's setters dereference those fields, so binding has to happen before
 * any of them runs.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class PauseMenuButton_ViewBinding implements Unbinder {

  private PauseMenuButton target;

  @UiThread
  public PauseMenuButton_ViewBinding(PauseMenuButton target) {
    // The button is itself the view tree holding the inflated icon and label, so it serves as both
    // target and search root.
    this(target, target);
  }

  @UiThread
  public PauseMenuButton_ViewBinding(PauseMenuButton target, View source) {
    this.target = target;

    target.icon = Utils
        .findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PauseMenuButton target = this.target;
    if (target == null) {
      // A second unbind is rejected because the first one already nulled the target reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.icon = null;
    target.label = null;
  }
}
