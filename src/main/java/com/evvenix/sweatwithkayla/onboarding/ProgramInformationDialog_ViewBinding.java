/*
 * Binds ProgramInformationDialog's seven views from a given root view into its annotated fields.
 * Each view is checked for presence and class, and a failure throws an IllegalStateException
 * naming the field. There is only the two-argument constructor, so the root must be passed in, as
 * ButterKnife.bind(this, view) does in onCreateDialog. unbind clears the fields once and throws if
 * called again.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.AnimatedArrow;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissLayout;
import com.evvenix.sweatwithkayla.ui.widget.SwipeDownToDismissScrollView;

public class ProgramInformationDialog_ViewBinding implements Unbinder {
  private ProgramInformationDialog target;

  /**
   * source must be the inflated program_information_dialog root, or the required lookups below
   * throw.
   */
  public ProgramInformationDialog_ViewBinding(ProgramInformationDialog target, View source) {
    this.target = target;

    target.trainerImage = Utils.findRequiredViewAsType(source, R.id.trainer_foreground, "field 'trainerImage'", AppCompatImageView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", SweatTextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", SweatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", SweatTextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.handle, "field 'arrow'", AnimatedArrow.class);
    target.informationPanel = Utils.findRequiredViewAsType(source, R.id.information_panel, "field 'informationPanel'", SwipeDownToDismissLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", SwipeDownToDismissScrollView.class);
  }

  @Override
  public void unbind() {
    ProgramInformationDialog target = this.target;
    // target is cleared first so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainerImage = null;
    target.programName = null;
    target.trainerName = null;
    target.content = null;
    target.arrow = null;
    target.informationPanel = null;
    target.scrollView = null;
  }
}
