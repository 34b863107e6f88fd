/*
 * Binds WarmUpSelectionActivity's back arrow, title and RecyclerView list to its fields, and sends
 * back-arrow taps through a debounced listener to onBackPressed. Only the back arrow has a
 * listener, so it alone is kept here for unbind. unbind clears the three fields, detaches that
 * listener and throws if run a second time.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WarmUpSelectionActivity;

public class WarmUpSelectionActivity_ViewBinding implements Unbinder {
  private WarmUpSelectionActivity target;

  private View view7f0a0718;

  /**
   * The lookup root is the window's decor view, so the content view must be set before this runs,
   * or the required lookups throw.
   */
  public WarmUpSelectionActivity_ViewBinding(WarmUpSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarmUpSelectionActivity_ViewBinding(final WarmUpSelectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backArrow' and method 'onBackPressed'");
    target.backArrow = Utils.castView(view, R.id.top_back_arrow, "field 'backArrow'", AppCompatImageView.class);
    view7f0a0718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", SweatTextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarmUpSelectionActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
    target.title = null;
    target.list = null;

    view7f0a0718.setOnClickListener(null);
    view7f0a0718 = null;
  }
}
