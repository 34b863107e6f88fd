/*
 * Attaches an OverviewRpeExplanationHolder to its single rpe_scale text view and routes taps on it
 * to showRpeExplanation through a debouncing listener. The tapped view is also kept in
 * view2131363302 so unbind can remove the listener after nulling rpeScale; unbind throws
 * IllegalStateException if called twice.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class OverviewAdapter$OverviewRpeExplanationHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.OverviewRpeExplanationHolder target;

  private View view2131363302;

  public OverviewAdapter$OverviewRpeExplanationHolder_ViewBinding(
      final OverviewAdapter.OverviewRpeExplanationHolder target, View source) {
    this.target = target;

    View view;
    // The same view serves as the rpeScale field, checked as a SweatTextView by castView, and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.rpe_scale, "field 'rpeScale' and method 'showRpeExplanation'");
    target.rpeScale = Utils.castView(view, R.id.rpe_scale, "field 'rpeScale'", SweatTextView.class);
    view2131363302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRpeExplanation();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewAdapter.OverviewRpeExplanationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rpeScale = null;

    view2131363302.setOnClickListener(null);
    view2131363302 = null;
  }
}
