/*
 * Binds the fragment's description TextView from its view tree and nulls it again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class GlossaryFragment_ViewBinding implements Unbinder {
  private GlossaryFragment target;

  @UiThread
  public GlossaryFragment_ViewBinding(GlossaryFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlossaryFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
  }
}
