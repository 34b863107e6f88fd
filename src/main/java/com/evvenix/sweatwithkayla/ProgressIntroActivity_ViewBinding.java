/*
 * Binds ProgressIntroActivity's toolbar and three TextViews. Clicks on height, weight and continue
 * go to setHeight, setWeight and proceed. Each clickable view is found once, cast for the
 * activity's field, and also kept raw in a private field. unbind can then detach its listener
 * after the activity's fields are nulled, and it may run only once.
 */
package com.evvenix.sweatwithkayla;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProgressIntroActivity_ViewBinding implements Unbinder {
  private ProgressIntroActivity target;

  /**
   * Raw views kept only so unbind can remove their click listeners.
   */
  private View heightView;

  private View weightView;

  private View continueButtonView;

  public ProgressIntroActivity_ViewBinding(ProgressIntroActivity target) {
    // Uses the decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProgressIntroActivity_ViewBinding(final ProgressIntroActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.height, "field 'height' and method 'setHeight'");
    // castView checks that the view found is a TextView, and names the field in its error if it is
    // not. The untyped view is what gets the listener.
    target.height = Utils.castView(view, R.id.height, "field 'height'", TextView.class);
    heightView = view;
    // The debouncing listener drops a repeat tap that arrives before the earlier one is handled,
    // so one tap opens at most one height prompt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight, "field 'weight' and method 'setWeight'");
    target.weight = Utils.castView(view, R.id.weight, "field 'weight'", TextView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'proceed'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", TextView.class);
    continueButtonView = view;
    // None of the three handlers receive the clicked view, since each target method takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceed();
      }
    });
  }

  @Override
  public void unbind() {
    ProgressIntroActivity target = this.target;
    // target is null only after a previous unbind, which makes this call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.height = null;
    target.weight = null;
    target.continueButton = null;

    // The listeners hold the activity, so removing them lets the views stop referencing it.
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
