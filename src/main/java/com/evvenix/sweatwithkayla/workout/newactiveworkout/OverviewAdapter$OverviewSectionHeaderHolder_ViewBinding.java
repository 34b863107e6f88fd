/*
 * Attaches an OverviewSectionHeaderHolder to five required views: the first icon and text, the dot
 * divider, and the second icon and text, each located by id in source and cast to its field type.
 * It installs no click listeners, so unbind only nulls those five fields and the saved target. A
 * second unbind call throws IllegalStateException, because target is cleared on the first.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewAdapter$OverviewSectionHeaderHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.OverviewSectionHeaderHolder target;

  public OverviewAdapter$OverviewSectionHeaderHolder_ViewBinding(
      OverviewAdapter.OverviewSectionHeaderHolder target, View source) {
    this.target = target;

    // These ids are the same ones the section holders bind, so the section header layout must
    // define every one of them.
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.first_icon, "field 'firstIcon'", AppCompatImageView.class);
    target.firstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'firstText'", SweatTextView.class);
    target.dotDivider = Utils.findRequiredViewAsType(source, R.id.dot_divider, "field 'dotDivider'", SweatTextView.class);
    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.second_icon, "field 'secondIcon'", AppCompatImageView.class);
    target.secondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.OverviewSectionHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstIcon = null;
    target.firstText = null;
    target.dotDivider = null;
    target.secondIcon = null;
    target.secondText = null;
  }
}
