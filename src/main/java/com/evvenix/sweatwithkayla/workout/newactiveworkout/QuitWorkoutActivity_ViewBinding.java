/*
 * Connects QuitWorkoutActivity's view fields and its three click handlers to views found by id,
 * and on unbind nulls those fields and removes the listeners. Each handler runs through a
 * DebouncingOnClickListener that calls the matching activity method.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class QuitWorkoutActivity_ViewBinding implements Unbinder {

  private QuitWorkoutActivity target;

  private View topBackArrowView;
  private View toolbarRightButtonView;
  private View retryButtonView;

  @UiThread
  public QuitWorkoutActivity_ViewBinding(QuitWorkoutActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuitWorkoutActivity_ViewBinding(final QuitWorkoutActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that carry both a field and a handler are found once as plain Views, cast for the
    // field and kept for the listener; the description names both in the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.top_back_arrow,
        "field 'topBackArrow' and method 'onTopBackPressed'");
    target.topBackArrow = Utils.castView(view, R.id.top_back_arrow, "field 'topBackArrow'",
        AppCompatImageView.class);
    // Kept only so unbind can detach the listener later.
    topBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopBackPressed();
      }
    });
    target.icon = Utils
        .findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils
        .findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text_button,
        "field 'toolbarRightButton' and method 'onToolbarRightButtonClicked'");
    target.toolbarRightButton = Utils.castView(view, R.id.right_text_button, "field 'toolbarRightButton'",
        TextView.class);
    toolbarRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarRightButtonClicked();
      }
    });
    target.question = Utils
        .findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.buttonList = Utils
        .findRequiredViewAsType(source, R.id.buttons_list, "field 'buttonList'", LinearLayout.class);
    target.loadingGauge = Utils
        .findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingGauge'", DropLoadingGauge.class);
    // The retry container is stored as a plain View, so no cast is needed.
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    // retry_button has a handler but no field, so only this holder keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryClicked'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuitWorkoutActivity target = this.target;
    if (target == null) {
      // Unbinding twice throws, since the first call clears target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBackArrow = null;
    target.icon = null;
    target.title = null;
    target.toolbarRightButton = null;
    target.question = null;
    target.buttonList = null;
    target.loadingGauge = null;
    target.retry = null;

    // Removing the listeners stops the views from calling into the activity once it is unbound.
    topBackArrowView.setOnClickListener(null);
    topBackArrowView = null;
    toolbarRightButtonView.setOnClickListener(null);
    toolbarRightButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
