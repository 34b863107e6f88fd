/*
 * Finds the six child views of a NewMessageButton by id and assigns them to its fields, and unbind
 * sets each back to null.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class NewMessageButton_ViewBinding implements Unbinder {
  private NewMessageButton target;

  public NewMessageButton_ViewBinding(NewMessageButton target) {
    // Passing the button as both target and source searches only its own inflated children.
    this(target, target);
  }

  public NewMessageButton_ViewBinding(NewMessageButton target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that message.
    target.bodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'bodyContainer'", CardView.class);
    target.shimmerContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_container, "field 'shimmerContainer'", CardView.class);
    target.programImage = Utils.findRequiredViewAsType(source, R.id.program_image, "field 'programImage'", AppCompatImageView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", SweatTextView.class);
    target.programTitle = Utils.findRequiredViewAsType(source, R.id.program_title, "field 'programTitle'", SweatTextView.class);
    target.newShimmer = Utils.findRequiredViewAsType(source, R.id.new_shimmer, "field 'newShimmer'", ShimmerLayout.class);
  }

  @Override
  public void unbind() {
    NewMessageButton target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyContainer = null;
    target.shimmerContainer = null;
    target.programImage = null;
    target.trainerName = null;
    target.programTitle = null;
    // After unbind, the button's fields are null. startShimmerAnim checks for that, but
    // setButtonInfo would fail on the other fields.
    target.newShimmer = null;
  }
}
