/*
 * Assigns an equipment row's image and name views from its layout by id and clears them on unbind.
 * Both lookups are required and typed, so a missing or mismatched child throws when the holder is
 * created. A second unbind throws.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewEquipmentAdapter$EquipmentHolder_ViewBinding implements Unbinder {
  private OverviewEquipmentAdapter.EquipmentHolder target;

  public OverviewEquipmentAdapter$EquipmentHolder_ViewBinding(OverviewEquipmentAdapter.EquipmentHolder target,
      View source) {
    this.target = target;

    // The adapter writes straight into these two fields on every bind, so both must be non-null
    // here.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    OverviewEquipmentAdapter.EquipmentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
  }
}
