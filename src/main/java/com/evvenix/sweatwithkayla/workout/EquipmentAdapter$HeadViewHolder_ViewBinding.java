/*
 * Finds the header row's text view in the source view, stores it in HeadViewHolder.content and
 * nulls that field on unbind.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class EquipmentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private EquipmentAdapter.HeadViewHolder target;

  public EquipmentAdapter$HeadViewHolder_ViewBinding(EquipmentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.head_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind throw instead of silently succeeding.
    this.target = null;

    target.content = null;
  }
}
