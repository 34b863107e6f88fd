/*
 * Holds the view lookups for one card in the other-programs list. The constructor fills each view
 * field on the target holder from the card's layout, and unbind clears them again. A second unbind
 * call fails instead of doing nothing.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OtherProgramsHorizontalList$OtherProgramsListItemHolder_ViewBinding implements Unbinder {
  private OtherProgramsHorizontalList.OtherProgramsListItemHolder target;

  public OtherProgramsHorizontalList$OtherProgramsListItemHolder_ViewBinding(
      OtherProgramsHorizontalList.OtherProgramsListItemHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source. The quoted field name only
    // labels the error Butter Knife raises when the lookup fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", SweatTextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", SweatTextView.class);
    target.shimmerContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_container, "field 'shimmerContainer'", CardView.class);
    target.newShimmer = Utils.findRequiredViewAsType(source, R.id.new_shimmer, "field 'newShimmer'", ShimmerLayout.class);
  }

  @Override
  public void unbind() {
    OtherProgramsHorizontalList.OtherProgramsListItemHolder target = this.target;
    // A null target means unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.image = null;
    target.programName = null;
    target.trainerName = null;
    target.shimmerContainer = null;
    target.newShimmer = null;
  }
}
