/*
 * Connects the views of OnboardingProgramConfirmationActivity's layout to its fields and wires two
 * click handlers, then undoes it all on unbind. The constructor looks up each view by id in the
 * source tree. If a view is missing, or has the wrong class for a typed field, it throws an
 * IllegalStateException that names the field. unbind may run only once: it clears the target
 * reference first, nulls every field, and detaches both click listeners so the views no longer
 * call back into the activity.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatCalloutView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OnboardingProgramConfirmationActivity_ViewBinding implements Unbinder {
  private OnboardingProgramConfirmationActivity target;

  /**
   * Kept here so unbind can still reach the view to remove its listener after the activity's own
   * infoButton field has been nulled.
   */
  private View infoButtonView;

  private View bottomButtonView;

  public OnboardingProgramConfirmationActivity_ViewBinding(
      OnboardingProgramConfirmationActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingProgramConfirmationActivity_ViewBinding(
      final OnboardingProgramConfirmationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.trainerImage = Utils.findRequiredViewAsType(source, R.id.foreground_image, "field 'trainerImage'", AppCompatImageView.class);
    View view;
    // Looked up once and reused for both the field and the click handler. The description names
    // both, so a missing view's error mentions each.
    view = Utils.findRequiredView(source, R.id.info_icon, "field 'infoButton' and method 'showInfo'");
    target.infoButton = Utils.castView(view, R.id.info_icon, "field 'infoButton'", AppCompatImageView.class);
    infoButtonView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a double tap
    // doesn't run showInfo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'bottomButton' and method 'confirmClicked'");
    target.bottomButton = Utils.castView(view, R.id.bottom_button, "field 'bottomButton'", SweatTextView.class);
    bottomButtonView = view;
    // Debounced the same way, so confirmClicked isn't triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClicked();
      }
    });
    // Bound as a plain View, so only presence is checked, not class; shimmerContainer below works
    // the same way.
    target.bottomButtonArea = Utils.findRequiredView(source, R.id.bottom_button_area, "field 'bottomButtonArea'");
    target.trainerNameView = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerNameView'", TextView.class);
    target.programNameView = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programNameView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    target.extraContentView = Utils.findRequiredViewAsType(source, R.id.extra_content_for_build, "field 'extraContentView'", SweatTextView.class);
    target.newShimmer = Utils.findRequiredViewAsType(source, R.id.new_shimmer, "field 'newShimmer'", ShimmerLayout.class);
    target.shimmerContainer = Utils.findRequiredView(source, R.id.shimmer_container, "field 'shimmerContainer'");
    target.confirmingProgress = Utils.findRequiredViewAsType(source, R.id.confirming_progress, "field 'confirmingProgress'", DropLoadingGauge.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", DropLoadingGauge.class);
    target.programCallouts = Utils.findRequiredViewAsType(source, R.id.program_callouts, "field 'programCallouts'", SweatCalloutView.class);
    target.programOverviewTitle = Utils.findRequiredViewAsType(source, R.id.program_overview_title, "field 'programOverviewTitle'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    OnboardingProgramConfirmationActivity target = this.target;
    // target is nulled before the fields, so a second call fails here instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.trainerImage = null;
    target.infoButton = null;
    target.bottomButton = null;
    target.bottomButtonArea = null;
    target.trainerNameView = null;
    target.programNameView = null;
    target.contentView = null;
    target.list = null;
    target.extraContentView = null;
    target.newShimmer = null;
    target.shimmerContainer = null;
    target.confirmingProgress = null;
    target.loadingProgress = null;
    target.programCallouts = null;
    target.programOverviewTitle = null;

    // The anonymous listeners hold the activity; clearing them releases it even if the views
    // outlive the binding.
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
  }
}
