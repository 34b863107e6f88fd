/*
 * Connects the rest overview screen's view fields and click methods to the views in its layout.
 * The constructor finds each view by id under a root view, casts it where a concrete type is
 * needed, and stores it in the activity's field. It also gives the clickable views debounced
 * listeners that call the matching activity method. The clickable views are kept in this object so
 * that unbind can remove their listeners after clearing every field.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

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

public class RestOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then finds it null and throws.
   */
  private RestOverviewActivity target;

  private View backArrowClickView;
  private View settingIconClickView;
  private View eventCreateClickView;
  private View eventEditClickView;
  private View startClickView;
  private View retryButtonClickView;

  public RestOverviewActivity_ViewBinding(RestOverviewActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RestOverviewActivity_ViewBinding(RestOverviewActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView fails when the id is absent from the layout, and the quoted
    // text names the field or method in the error.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backArrow' and method 'onBackPressed'");
    // castView checks that the found view is an AppCompatImageView before it is stored.
    target.backArrow = Utils.castView(view, R.id.top_back_arrow, "field 'backArrow'", AppCompatImageView.class);
    backArrowClickView = view;
    // A debouncing listener ignores further taps until the previous tap has been handled, so a
    // quick double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'settingIcon' and method 'openSetting'");
    target.settingIcon = Utils.castView(view, R.id.right_button, "field 'settingIcon'", AppCompatImageView.class);
    settingIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    target.retryLayout = Utils.findRequiredView(source, R.id.retry, "field 'retryLayout'");
    target.imageFrame = Utils.findRequiredView(source, R.id.image_frame, "field 'imageFrame'");
    target.focusImage = Utils.findRequiredViewAsType(source, R.id.focus_image, "field 'focusImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.event_create_icon, "field 'eventCreateButton' and method 'onAddEvent'");
    target.eventCreateButton = Utils.castView(view, R.id.event_create_icon, "field 'eventCreateButton'", AppCompatImageView.class);
    eventCreateClickView = view;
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
    eventEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventEdit();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
    // The start button is stored in a field and also calls onLogARestDayTap when tapped.
    view = Utils.findRequiredView(source, R.id.start, "field 'startButton' and method 'onLogARestDayTap'");
    target.startButton = Utils.castView(view, R.id.start, "field 'startButton'", SweatTextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogARestDayTap();
      }
    });
    // The retry button has no field, only a click method. Its view is still kept so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryTap'");
    retryButtonClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state already counts as unbound while the
    // rest of this method runs.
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

    // Removing the listeners means a tap on a view that outlives the binding no longer calls into
    // the activity.
    backArrowClickView.setOnClickListener(null);
    backArrowClickView = null;
    settingIconClickView.setOnClickListener(null);
    settingIconClickView = null;
    eventCreateClickView.setOnClickListener(null);
    eventCreateClickView = null;
    eventEditClickView.setOnClickListener(null);
    eventEditClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    retryButtonClickView.setOnClickListener(null);
    retryButtonClickView = null;
  }
}
