/*
 * Connects a SectionHeaderHolder's five text and equipment views to its header layout by id, and
 * nulls them all again in unbind.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class IntraWorkoutActivity$SectionHeaderHolder_ViewBinding implements Unbinder {
  private IntraWorkoutActivity.SectionHeaderHolder target;

  /**
   * Each lookup throws when the id is absent under source or the view has another type, so the
   * header layout must keep all five views.
   */
  public IntraWorkoutActivity$SectionHeaderHolder_ViewBinding(
      IntraWorkoutActivity.SectionHeaderHolder target, View source) {
    this.target = target;

    target.sectionName = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'sectionName'", SweatTextView.class);
    target.optionalText = Utils.findRequiredViewAsType(source, R.id.optional_text, "field 'optionalText'", SweatTextView.class);
    target.sectionDetails = Utils.findRequiredViewAsType(source, R.id.section_details, "field 'sectionDetails'", SweatTextView.class);
    target.equipmentHeader = Utils.findRequiredViewAsType(source, R.id.equipment_header, "field 'equipmentHeader'", SweatTextView.class);
    target.equipmentList = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'equipmentList'", IntraWorkoutEquipmentList.class);
  }

  @Override
  public void unbind() {
    IntraWorkoutActivity.SectionHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is cleared, a second unbind fails on the null check instead of running
    // twice.
    this.target = null;

    target.sectionName = null;
    target.optionalText = null;
    target.sectionDetails = null;
    target.equipmentHeader = null;
    target.equipmentList = null;
  }
}
