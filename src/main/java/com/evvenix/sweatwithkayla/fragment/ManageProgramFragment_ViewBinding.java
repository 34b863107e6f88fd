/*
 * Finds the program and week rows, the header image, the name labels, the equipment view and the
 * info icon in a fragment's view. It stores them on the fragment and sends clicks on the two rows
 * and the icon to updateProgram, updateWeek and showInfo. The clicked views are also kept in this
 * object so unbind can remove their listeners as well as null the fragment's fields. A missing
 * view or a wrong type makes the constructor throw.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.program.ProgramEquipmentView;
import com.evvenix.sweatwithkayla.settings.ui.SettingValueRow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class ManageProgramFragment_ViewBinding implements Unbinder {
  private ManageProgramFragment target;

  /**
   * These three views are kept only so unbind can clear their click listeners. The info icon has
   * no field on the fragment.
   */
  private View programRowView;

  private View weekRowView;

  private View infoIconView;

  public ManageProgramFragment_ViewBinding(final ManageProgramFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.program, "field 'programRow' and method 'updateProgram'");
    target.programRow = Utils.castView(view, R.id.program, "field 'programRow'", SettingValueRow.class);
    programRowView = view;
    // The debouncing listener is there so a quick double tap does not call updateProgram twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProgram();
      }
    });
    view = Utils.findRequiredView(source, R.id.week, "field 'weekRow' and method 'updateWeek'");
    target.weekRow = Utils.castView(view, R.id.week, "field 'weekRow'", SettingValueRow.class);
    weekRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateWeek();
      }
    });
    target.topImageView = Utils.findRequiredViewAsType(source, R.id.foreground_image, "field 'topImageView'", AppCompatImageView.class);
    target.programNameView = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programNameView'", SweatTextView.class);
    target.trainerNameView = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerNameView'", SweatTextView.class);
    target.programEquipmentView = Utils.findRequiredViewAsType(source, R.id.program_equipment_view, "field 'programEquipmentView'", ProgramEquipmentView.class);
    // The info icon is bound only to a method, so the lookup's description names no field.
    view = Utils.findRequiredView(source, R.id.info_icon, "method 'showInfo'");
    infoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfo();
      }
    });
  }

  @Override
  public void unbind() {
    ManageProgramFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programRow = null;
    target.weekRow = null;
    target.topImageView = null;
    target.programNameView = null;
    target.trainerNameView = null;
    target.programEquipmentView = null;

    // Removing the listeners drops the lambdas' references to the fragment, so the views no longer
    // call into it after unbind.
    programRowView.setOnClickListener(null);
    programRowView = null;
    weekRowView.setOnClickListener(null);
    weekRowView = null;
    infoIconView.setOnClickListener(null);
    infoIconView = null;
  }
}
