/*
 * Connects QuitWorkoutActivity's layout to its fields and click handlers. The constructor finds
 * each view, stores it on the activity and attaches debounced listeners for the back arrow, the
 * toolbar right button and the retry button. Those three clickable views are also kept in this
 * binding. unbind uses them to detach the listeners after it clears the activity's fields, and it
 * throws if run a second time.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.QuitWorkoutActivity;

public class QuitWorkoutActivity_ViewBinding implements Unbinder {
  private QuitWorkoutActivity target;

  private View view7f0a0718;

  private View view7f0a0861;

  private View view7f0a0ac2;

  /**
   * Lookups start from the window's decor view, so the activity's layout must be inflated before
   * this runs, or every required lookup throws.
   */
  public QuitWorkoutActivity_ViewBinding(QuitWorkoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuitWorkoutActivity_ViewBinding(final QuitWorkoutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'topBackArrow' and method 'onTopBackPressed'");
    target.topBackArrow = Utils.castView(view, R.id.top_back_arrow, "field 'topBackArrow'", AppCompatImageView.class);
    view7f0a0718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBackPressed();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", TextView.class);
    // The toolbar right button is found by a numeric id instead of an R.id constant.
    // findRequiredView still throws with this description if nothing in the tree carries that id.
    view = Utils.findRequiredView(source, 2131363416, "field 'toolbarRightButton' and method 'onToolbarRightButtonClicked'");
    target.toolbarRightButton = Utils.castView(view, 2131363416, "field 'toolbarRightButton'", TextView.class);
    view7f0a0861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarRightButtonClicked();
      }
    });
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.buttonList = Utils.findRequiredViewAsType(source, R.id.buttons_list, "field 'buttonList'", LinearLayout.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingGauge'", DropLoadingGauge.class);
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    // The retry button is bound for its click only and no activity field receives it. unbind
    // therefore clears nothing on the target for it and only detaches its listener.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryClicked'");
    view7f0a0ac2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuitWorkoutActivity target = this.target;
    // this.target is cleared right after this check, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBackArrow = null;
    target.icon = null;
    target.title = null;
    target.toolbarRightButton = null;
    target.question = null;
    target.buttonList = null;
    target.loadingGauge = null;
    target.retry = null;

    // Each listener holds the captured target, so each one is detached to stop the views keeping
    // the finished activity reachable.
    view7f0a0718.setOnClickListener(null);
    view7f0a0718 = null;
    view7f0a0861.setOnClickListener(null);
    view7f0a0861 = null;
    view7f0a0ac2.setOnClickListener(null);
    view7f0a0ac2 = null;
  }
}
