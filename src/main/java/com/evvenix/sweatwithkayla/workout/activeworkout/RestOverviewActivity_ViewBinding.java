/*
 * Wires RestOverviewActivity to its layout. Plain views such as the toolbar, content area, image
 * frame, event views, container and page lock are stored on the activity. Six views also get
 * debounced click listeners that lead to back navigation, settings, adding or editing an event,
 * logging a rest day and retrying. Each clickable view is also remembered in a private field of
 * this binding. unbind first clears all sixteen activity fields, then detaches and forgets the six
 * listeners. The constructor must run after the layout is in place, and unbind may run only once.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RestOverviewActivity;

public class RestOverviewActivity_ViewBinding implements Unbinder {
  private RestOverviewActivity target;

  /**
   * These six fields exist only so that unbind can reach the views whose listeners it must remove.
   * They are never handed to the activity.
   */
  private View view7f0a0718;

  private View view7f0a0843;

  private View view7f0a0448;

  private View view7f0a045d;

  private View view7f0a0c05;

  private View view7f0a0ac2;

  public RestOverviewActivity_ViewBinding(RestOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RestOverviewActivity_ViewBinding(final RestOverviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View with no cast, so the toolbar, retryLayout, imageFrame
    // and eventEditView fields receive the untyped view.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backArrow' and method 'onBackPressed'");
    // castView throws if the found view is not an instance of the given class. A layout change
    // that swaps a view's type therefore fails here, during binding, not later at use.
    target.backArrow = Utils.castView(view, R.id.top_back_arrow, "field 'backArrow'", AppCompatImageView.class);
    view7f0a0718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'settingIcon' and method 'openSetting'");
    target.settingIcon = Utils.castView(view, R.id.right_button, "field 'settingIcon'", AppCompatImageView.class);
    view7f0a0843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // click listener.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    target.retryLayout = Utils.findRequiredView(source, R.id.retry, "field 'retryLayout'");
    target.imageFrame = Utils.findRequiredView(source, R.id.image_frame, "field 'imageFrame'");
    target.focusImage = Utils.findRequiredViewAsType(source, R.id.focus_image, "field 'focusImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.event_create_icon, "field 'eventCreateButton' and method 'onAddEvent'");
    target.eventCreateButton = Utils.castView(view, R.id.event_create_icon, "field 'eventCreateButton'", AppCompatImageView.class);
    view7f0a0448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEvent();
      }
    });
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
    target.eventEditView = Utils.findRequiredView(source, R.id.edit_view, "field 'eventEditView'");
    target.eventEditIcon = Utils.findRequiredViewAsType(source, R.id.event_edit_icon, "field 'eventEditIcon'", AppCompatImageView.class);
    target.eventDetailView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDetailView'", SweatTextView.class);
    view = Utils.findRequiredView(source, R.id.event_edit, "field 'eventEditText' and method 'onEventEdit'");
    target.eventEditText = Utils.castView(view, R.id.event_edit, "field 'eventEditText'", SweatTextView.class);
    view7f0a045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventEdit();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'startButton' and method 'onLogARestDayTap'");
    target.startButton = Utils.castView(view, R.id.start, "field 'startButton'", SweatTextView.class);
    view7f0a0c05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogARestDayTap();
      }
    });
    // The retry button gets no activity field. Only its listener is bound, and its view is kept so
    // that unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryTap'");
    view7f0a0ac2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryTap();
      }
    });
  }

  @Override
  public void unbind() {
    RestOverviewActivity target = this.target;
    // this.target serves as the bound flag. It is nulled before any field is cleared, so a
    // repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backArrow = null;
    target.settingIcon = null;
    target.content = null;
    target.retryLayout = null;
    target.imageFrame = null;
    target.focusImage = null;
    target.eventCreateButton = null;
    target.loadingGauge = null;
    target.eventEditView = null;
    target.eventEditIcon = null;
    target.eventDetailView = null;
    target.eventEditText = null;
    target.container = null;
    target.pageLock = null;
    target.startButton = null;

    // Every listener holds the target captured by the constructor, so each one is removed to stop
    // the views keeping the activity alive.
    view7f0a0718.setOnClickListener(null);
    view7f0a0718 = null;
    view7f0a0843.setOnClickListener(null);
    view7f0a0843 = null;
    view7f0a0448.setOnClickListener(null);
    view7f0a0448 = null;
    view7f0a045d.setOnClickListener(null);
    view7f0a045d = null;
    view7f0a0c05.setOnClickListener(null);
    view7f0a0c05 = null;
    view7f0a0ac2.setOnClickListener(null);
    view7f0a0ac2 = null;
  }
}
