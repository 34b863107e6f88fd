/*
 * Attaches a NewOverviewEquipmentHolder to the views inside its item layout, and detaches it
 * again. The constructor finds four child views of source by id, each required and cast to the
 * field's declared class, and writes them straight into the holder's fields; unbind nulls those
 * same fields. A binding is single use: unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewAdapter$NewOverviewEquipmentHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.NewOverviewEquipmentHolder target;

  public OverviewAdapter$NewOverviewEquipmentHolder_ViewBinding(
      OverviewAdapter.NewOverviewEquipmentHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail while the holder is built,
    // with the quoted field name in the error.
    target.equipmentTitle = Utils.findRequiredViewAsType(source, R.id.equipment_title, "field 'equipmentTitle'", SweatTextView.class);
    target.equipmentIcon = Utils.findRequiredViewAsType(source, R.id.equipment_icon, "field 'equipmentIcon'", AppCompatImageView.class);
    target.equipmentSubtitle = Utils.findRequiredViewAsType(source, R.id.equipment_subtitle, "field 'equipmentSubtitle'", SweatTextView.class);
    target.equipmentList = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'equipmentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.NewOverviewEquipmentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipmentTitle = null;
    target.equipmentIcon = null;
    target.equipmentSubtitle = null;
    target.equipmentList = null;
  }
}
