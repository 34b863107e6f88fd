/*
 * Attaches a NewOverviewSectionHolder to the eight child views it uses: a section dot, the section
 * name, two icon-and-text pairs split by a divider, and the exercise list. Each view is looked up
 * by id in source and is required, and unbind nulls every one of them on the holder. unbind works
 * once per binding, since it clears target before the fields and throws IllegalStateException if
 * target is already null.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewAdapter$NewOverviewSectionHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.NewOverviewSectionHolder target;

  public OverviewAdapter$NewOverviewSectionHolder_ViewBinding(
      OverviewAdapter.NewOverviewSectionHolder target, View source) {
    this.target = target;

    // sectionDot is a plain View field, so the untyped lookup is enough and no class check is
    // made.
    target.sectionDot = Utils.findRequiredView(source, R.id.section_dot, "field 'sectionDot'");
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'sectionName'", SweatTextView.class);
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.first_icon, "field 'firstIcon'", AppCompatImageView.class);
    target.firstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'firstText'", SweatTextView.class);
    target.dotDivider = Utils.findRequiredViewAsType(source, R.id.dot_divider, "field 'dotDivider'", SweatTextView.class);
    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.second_icon, "field 'secondIcon'", AppCompatImageView.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", SweatTextView.class);
    target.exerciseList = Utils.findRequiredViewAsType(source, R.id.exercise_list, "field 'exerciseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.NewOverviewSectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionDot = null;
    target.sectionName = null;
    target.firstIcon = null;
    target.firstText = null;
    target.dotDivider = null;
    target.secondIcon = null;
    target.secondText = null;
    target.exerciseList = null;
  }
}
