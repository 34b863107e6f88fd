/*
 * Attaches an OverviewSectionHolder to the views it fills: the section name, two icon-and-text
 * summary pairs with a dot divider between them, and the exercise list. All seven lookups are
 * required and typed, so a missing id or a view of the wrong class fails while the holder is
 * created rather than when it is first bound. unbind nulls the same seven fields and throws
 * IllegalStateException on a repeat call.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewAdapter$OverviewSectionHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.OverviewSectionHolder target;

  public OverviewAdapter$OverviewSectionHolder_ViewBinding(OverviewAdapter.OverviewSectionHolder target,
      View source) {
    this.target = target;

    target.sectionName = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'sectionName'", SweatTextView.class);
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.first_icon, "field 'firstIcon'", AppCompatImageView.class);
    target.firstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'firstText'", SweatTextView.class);
    target.dotDivider = Utils.findRequiredViewAsType(source, R.id.dot_divider, "field 'dotDivider'", SweatTextView.class);
    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.second_icon, "field 'secondIcon'", AppCompatImageView.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", SweatTextView.class);
    // The holder attaches its own layout manager and adapter to this RecyclerView on its first
    // bind.
    target.exerciseList = Utils.findRequiredViewAsType(source, R.id.exercise_list, "field 'exerciseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.OverviewSectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionName = null;
    target.firstIcon = null;
    target.firstText = null;
    target.dotDivider = null;
    target.secondIcon = null;
    target.secondText = null;
    target.exerciseList = null;
  }
}
