/*
 * Binds OnboardingRootActivity's toolbar, trainer list, progress gauge and retry views, and routes
 * taps on the select_a_program view to selectAProgram. That view is stored only in this binding,
 * not on the activity. This is why unbind detaches its listener through selectAProgramView after
 * nulling the activity's fields. A missing or mistyped view fails at construction with an
 * IllegalStateException.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class OnboardingRootActivity_ViewBinding implements Unbinder {
  private OnboardingRootActivity target;

  /**
   * The only reference to the select-a-program view, needed so unbind can remove its click
   * listener.
   */
  private View selectAProgramView;

  public OnboardingRootActivity_ViewBinding(OnboardingRootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingRootActivity_ViewBinding(final OnboardingRootActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.trainerList = Utils.findRequiredViewAsType(source, R.id.trainer_list, "field 'trainerList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    target.retryButton = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton'");
    // Looked up only for its click. The description names the method, so a missing id is reported
    // against selectAProgram.
    view = Utils.findRequiredView(source, R.id.select_a_program, "method 'selectAProgram'");
    selectAProgramView = view;
    // Debounced so a quick double tap doesn't call selectAProgram twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAProgram();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingRootActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.trainerList = null;
    target.progress = null;
    target.retry = null;
    target.retryButton = null;

    selectAProgramView.setOnClickListener(null);
    selectAProgramView = null;
  }
}
