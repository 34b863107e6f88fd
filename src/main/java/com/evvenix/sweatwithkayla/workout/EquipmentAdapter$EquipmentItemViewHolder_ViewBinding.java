/*
 * Finds the four views of an equipment row (icon, title, weight text and warning icon) in the
 * source view and stores them in the holder's fields, then clears those fields on unbind. Each
 * lookup fails at construction if its id is missing or has the wrong type.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class EquipmentAdapter$EquipmentItemViewHolder_ViewBinding implements Unbinder {
  private EquipmentAdapter.EquipmentItemViewHolder target;

  public EquipmentAdapter$EquipmentItemViewHolder_ViewBinding(
      EquipmentAdapter.EquipmentItemViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.equipment_icon, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.equipment_title, "field 'name'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.equipment_weight, "field 'weight'", TextView.class);
    target.warning = Utils.findRequiredViewAsType(source, R.id.warning_icon, "field 'warning'", ImageView.class);
  }

  @Override
  public void unbind() {
    EquipmentAdapter.EquipmentItemViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call is caught here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.weight = null;
    target.warning = null;
  }
}
