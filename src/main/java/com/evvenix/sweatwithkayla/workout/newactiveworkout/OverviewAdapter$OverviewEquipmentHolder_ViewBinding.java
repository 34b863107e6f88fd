/*
 * Attaches an OverviewEquipmentHolder to its subtitle text and equipment RecyclerView, both looked
 * up by id in source and both required, so a layout lacking either id fails at construction.
 * unbind nulls the two fields and the saved target; calling it again throws IllegalStateException
 * because target is already null.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewAdapter$OverviewEquipmentHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.OverviewEquipmentHolder target;

  public OverviewAdapter$OverviewEquipmentHolder_ViewBinding(
      OverviewAdapter.OverviewEquipmentHolder target, View source) {
    this.target = target;

    target.equipmentSubtitle = Utils.findRequiredViewAsType(source, R.id.equipment_subtitle, "field 'equipmentSubtitle'", SweatTextView.class);
    target.equipmentList = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'equipmentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.OverviewEquipmentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipmentSubtitle = null;
    target.equipmentList = null;
  }
}
