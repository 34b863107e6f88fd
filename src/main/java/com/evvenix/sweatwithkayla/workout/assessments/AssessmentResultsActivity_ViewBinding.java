/*
 * Looks up the toolbar, summary list and progress gauge of an AssessmentResultsActivity layout,
 * stores them in the activity's fields and clears those fields again on unbind. Build the binding
 * once the layout is in place, and call unbind only once per binding.
 */
package com.evvenix.sweatwithkayla.workout.assessments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class AssessmentResultsActivity_ViewBinding implements Unbinder {
  private AssessmentResultsActivity target;

  public AssessmentResultsActivity_ViewBinding(AssessmentResultsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentResultsActivity_ViewBinding(AssessmentResultsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.summaryList = Utils.findRequiredViewAsType(source, R.id.summary_list, "field 'summaryList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    AssessmentResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.summaryList = null;
    target.progress = null;
  }
}
