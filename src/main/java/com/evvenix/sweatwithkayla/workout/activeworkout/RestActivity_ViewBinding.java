/*
 * Wires RestActivity's views. The constructor looks up the toolbar and symbol views by id and puts
 * a debounced click listener on the start view that calls target.start(); unbind() clears those
 * fields and removes the listener. The one-argument constructor binds against the activity's decor
 * view, so setContentView must already have run.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class RestActivity_ViewBinding implements Unbinder {
  private RestActivity target;

  /**
   * Kept so that unbind() can remove the click listener it attached.
   */
  private View view7f09054f;

  @UiThread
  public RestActivity_ViewBinding(RestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestActivity_ViewBinding(final RestActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start, "method 'start'");
    view7f09054f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestActivity target = this.target;
    // A second unbind() fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.symbol = null;

    view7f09054f.setOnClickListener(null);
    view7f09054f = null;
  }
}
