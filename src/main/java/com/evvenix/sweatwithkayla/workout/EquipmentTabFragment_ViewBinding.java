/*
 * Finds the RecyclerView with id equipment_list in the source view, stores it in the fragment's
 * list field and nulls that field on unbind.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class EquipmentTabFragment_ViewBinding implements Unbinder {
  private EquipmentTabFragment target;

  public EquipmentTabFragment_ViewBinding(EquipmentTabFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EquipmentTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a second unbind throw IllegalStateException.
    this.target = null;

    target.list = null;
  }
}
