/*
 * Binds the single TextField of a OneRmManualInputRow by its resource id, and nulls it on unbind.
 */
package com.evvenix.sweatwithkayla.workout.assessments.onerm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TextField;

public class OneRmManualInputRow_ViewBinding implements Unbinder {
  private OneRmManualInputRow target;

  public OneRmManualInputRow_ViewBinding(OneRmManualInputRow target) {
    this(target, target);
  }

  public OneRmManualInputRow_ViewBinding(OneRmManualInputRow target, View source) {
    this.target = target;

    target.textField = Utils.findRequiredViewAsType(source, R.id.text_field, "field 'textField'", TextField.class);
  }

  @Override
  public void unbind() {
    OneRmManualInputRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.textField = null;
  }
}
