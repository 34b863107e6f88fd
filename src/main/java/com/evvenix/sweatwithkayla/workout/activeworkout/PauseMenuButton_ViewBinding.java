/*
 * Finds the label and icon child views of a PauseMenuButton by id and stores them in its fields,
 * and clears those fields again on unbind. The one-argument constructor uses the button itself as
 * the view to search.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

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
    this(target, target);
  }

  @UiThread
  public PauseMenuButton_ViewBinding(PauseMenuButton target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PauseMenuButton target = this.target;
    // Unbind works only once: target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.icon = null;
  }
}
