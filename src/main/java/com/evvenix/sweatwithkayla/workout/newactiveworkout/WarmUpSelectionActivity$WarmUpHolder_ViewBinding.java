/*
 * Binds the image, name and description fields of a WarmUpSelectionActivity.WarmUpHolder row to
 * views found under its item view, and nulls them on unbind. A missing or mistyped view fails at
 * bind time, and a second unbind throws.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WarmUpSelectionActivity$WarmUpHolder_ViewBinding implements Unbinder {
  private WarmUpSelectionActivity.WarmUpHolder target;

  /**
   * source is the row's item view, passed in by the holder's constructor.
   */
  @UiThread
  public WarmUpSelectionActivity$WarmUpHolder_ViewBinding(WarmUpSelectionActivity.WarmUpHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", SweatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", SweatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmUpSelectionActivity.WarmUpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.description = null;
  }
}
