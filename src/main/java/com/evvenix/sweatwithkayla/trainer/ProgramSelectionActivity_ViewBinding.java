/*
 * Connects a ProgramSelectionActivity to its views. It finds the toolbar, progress views, trainer
 * image, program texts and the other-programs list, and assigns them to the activity's fields. It
 * also makes a tap on the current-program view call showCurrentProgramInformation. unbind nulls
 * those fields and removes that click listener.
 */
package com.evvenix.sweatwithkayla.trainer;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.OtherProgramsHorizontalList;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class ProgramSelectionActivity_ViewBinding implements Unbinder {
  private ProgramSelectionActivity target;

  private View currentProgramView;

  public ProgramSelectionActivity_ViewBinding(ProgramSelectionActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramSelectionActivity_ViewBinding(final ProgramSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, com.evvenix.sweatwithkayla.R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    // findRequiredView applies no type check, so progressContainer may be any kind of View.
    target.progressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
    target.trainerImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'trainerImage'", AppCompatImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.name, "field 'programName'", SweatTextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", SweatTextView.class);
    target.programWeek = Utils.findRequiredViewAsType(source, R.id.week, "field 'programWeek'", SweatTextView.class);
    target.otherProgramsList = Utils.findRequiredViewAsType(source, R.id.other_programs, "field 'otherProgramsList'", OtherProgramsHorizontalList.class);
    // The quoted text names the method that needs this view if the lookup fails.
    view = Utils.findRequiredView(source, R.id.current_program, "method 'showCurrentProgramInformation'");
    // The clicked view is kept so unbind can remove its listener later.
    currentProgramView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCurrentProgramInformation();
      }
    });
  }

  @Override
  public void unbind() {
    ProgramSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressContainer = null;
    target.progress = null;
    target.trainerImage = null;
    target.programName = null;
    target.trainerName = null;
    target.programWeek = null;
    target.otherProgramsList = null;

    // The anonymous listener captures the activity, so clearing it stops the view from keeping the
    // activity reachable.
    currentProgramView.setOnClickListener(null);
    currentProgramView = null;
  }
}
