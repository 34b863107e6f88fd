/*
 * Connects DashboardMessageLayout's fields to its inflated children and sends taps on its dismiss
 * and solve text views to the layout's dismiss and solve methods. unbind clears those fields and
 * both listeners, and it may run only once.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class DashboardMessageLayout_ViewBinding implements Unbinder {
  private DashboardMessageLayout target;

  private View dismissView;

  private View solveView;

  public DashboardMessageLayout_ViewBinding(DashboardMessageLayout target) {
    // The layout is its own search root because it inflates its children into itself.
    this(target, target);
  }

  public DashboardMessageLayout_ViewBinding(final DashboardMessageLayout target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or, for the
    // typed forms, if the view is of another class.
    target.messageFrame = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageFrame'", ConstraintLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.textIcon = Utils.findRequiredViewAsType(source, R.id.textIcon, "field 'textIcon'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismiss' and method 'dismiss'");
    target.dismiss = Utils.castView(view, R.id.dismiss, "field 'dismiss'", TextView.class);
    dismissView = view;
    // Debounced, so a second dismiss tap that lands before the posted re-enable runs does not
    // start the slide animation again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.solve, "field 'solve' and method 'solve'");
    target.solve = Utils.castView(view, R.id.solve, "field 'solve'", TextView.class);
    solveView = view;
    // solve posts one event per call; debouncing keeps a quick double tap from posting two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.solve();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardMessageLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageFrame = null;
    target.icon = null;
    target.textIcon = null;
    target.title = null;
    target.content = null;
    target.dismiss = null;
    target.solve = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // layout.
    dismissView.setOnClickListener(null);
    dismissView = null;
    solveView.setOnClickListener(null);
    solveView = null;
  }
}
