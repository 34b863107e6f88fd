/*
 * Finds the two option layouts in the activity's view and attaches debouncing click listeners that
 * call setYogaYourWay and setYogaFlow. The one-argument constructor searches from the window's
 * decor view, so the layout must already be set. It keeps both views so unbind can detach the
 * listeners.
 */
package com.evvenix.sweatwithkayla.workout.yoga;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class YogaIntroActivity_ViewBinding implements Unbinder {
  private YogaIntroActivity target;

  private View view7f0906a2;

  private View view7f09069f;

  public YogaIntroActivity_ViewBinding(YogaIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YogaIntroActivity_ViewBinding(final YogaIntroActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.yoga_intro_yourway_layout, "method 'setYogaYourWay'");
    view7f0906a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setYogaYourWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.yoga_intro_flow_layout, "method 'setYogaFlow'");
    view7f09069f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setYogaFlow();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind works only once; a second call throws instead of hitting the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0906a2.setOnClickListener(null);
    view7f0906a2 = null;
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
  }
}
