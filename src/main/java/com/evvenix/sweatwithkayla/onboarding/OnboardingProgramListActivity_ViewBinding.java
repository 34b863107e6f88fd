/*
 * Binds the toolbar, program list, progress gauge and retry views of
 * OnboardingProgramListActivity's layout to the activity's fields, and nulls them again on unbind.
 * Each lookup throws an IllegalStateException naming the field when the id is absent or, for typed
 * fields, the view has another class. No click handlers are connected here.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class OnboardingProgramListActivity_ViewBinding implements Unbinder {
  private OnboardingProgramListActivity target;

  public OnboardingProgramListActivity_ViewBinding(OnboardingProgramListActivity target) {
    // Searches the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingProgramListActivity_ViewBinding(OnboardingProgramListActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.programList = Utils.findRequiredViewAsType(source, R.id.program_list, "field 'programList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
    // retry and retryButton are bound as plain Views, with no class check.
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    target.retryButton = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton'");
  }

  @Override
  public void unbind() {
    OnboardingProgramListActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.programList = null;
    target.progress = null;
    target.retry = null;
    target.retryButton = null;
  }
}
