/*
 * Connects CardioOverviewActivity's view fields to views found in a layout tree, wires the retry
 * button's click to onRetryTap, and undoes all of it on unbind. The constructor must run after the
 * activity's content view is set, because every lookup is required and ButterKnife's Utils throws
 * if an id is missing or a view has the wrong type. unbind may run only once, since a second call
 * finds target already cleared and throws. The retry view is kept in its own field so unbind can
 * detach its listener.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.NoSwipeViewPager;

public class CardioOverviewActivity_ViewBinding implements Unbinder {
  private CardioOverviewActivity target;

  private View view7f0a05c8;

  @UiThread
  public CardioOverviewActivity_ViewBinding(CardioOverviewActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardioOverviewActivity_ViewBinding(final CardioOverviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = Utils.findRequiredView(source, R.id.retry, "field 'retryLayout'");
    target.retryLayout = view;
    view = Utils.findRequiredView(source, R.id.content_and_header, "field 'contentAndHeader'");
    target.contentAndHeader = view;
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingGauge'", DropLoadingGauge.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.overview_tab_bar, "field 'tabLayout'", TabLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.overview_app_bar, "field 'tb'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.overview_title_layout, "field 'appBar'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'viewPager'", NoSwipeViewPager.class);
    // The overview_tab_layout view is bound to mCountDownView, so the field name and the id
    // differ; go by the id when editing the layout.
    view = Utils.findRequiredView(source, R.id.overview_tab_layout, "field 'mCountDownView'");
    target.mCountDownView = view;
    target.overviewText = Utils.findRequiredViewAsType(source, R.id.overview_text, "field 'overviewText'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.overview_start_button, "field 'mStart'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.overview_get_ready, "field 'timer'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryTap'");
    // Kept so unbind can remove the listener; the activity itself has no field for this button.
    view7f0a05c8 = view;
    // The debouncing listener ignores taps that follow too closely on an earlier one, so a rapid
    // double tap calls onRetryTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryTap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardioOverviewActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of touching an
    // activity whose fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.retryLayout = null;
    target.contentAndHeader = null;
    target.loadingGauge = null;
    target.tabLayout = null;
    target.tb = null;
    target.appBar = null;
    target.viewPager = null;
    target.mCountDownView = null;
    target.overviewText = null;
    target.mStart = null;
    target.timer = null;
    target.container = null;
    target.pageLock = null;

    // Detaching the listener drops the anonymous handler's reference to target, so the button no
    // longer keeps the activity reachable.
    view7f0a05c8.setOnClickListener(null);
    view7f0a05c8 = null;
  }
}
