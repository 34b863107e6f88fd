/*
 * Binds the phase/week picker activity's toolbar and fragment container, either from the window's
 * decor view or from a given root view. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;

public class OnboardingPhaseWeekSelectionActivity_ViewBinding implements Unbinder {
  private OnboardingPhaseWeekSelectionActivity target;

  public OnboardingPhaseWeekSelectionActivity_ViewBinding(
      OnboardingPhaseWeekSelectionActivity target) {
    // The decor view is the window's root, so the activity's whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingPhaseWeekSelectionActivity_ViewBinding(
      OnboardingPhaseWeekSelectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingPhaseWeekSelectionActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fragmentContainer = null;
  }
}
