/*
 * Wires the dashboard fragment's views from an inflated layout into its fields and routes taps on
 * the retry view to the fragment's reloadDashboard. The constructor does every lookup and installs
 * the click listener, and unbind reverses both. unbind works once per instance, because it clears
 * the stored target first and a second call then finds it null and throws.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DashboardNestedScrollView;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * Kept apart from the fragment's retry field so unbind can still detach the listener after that
   * field has been nulled.
   */
  private View retryView;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the quoted description names the
    // field in the error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.dashboardScrollView = Utils.findRequiredViewAsType(source, R.id.dashboard_scrollview, "field 'dashboardScrollView'", DashboardNestedScrollView.class);
    target.dashboardList = Utils.findRequiredViewAsType(source, R.id.dashboard_list, "field 'dashboardList'", LinearLayout.class);
    target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", ProgressBar.class);
    View view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'reloadDashboard'");
    target.retry = view;
    retryView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadDashboard();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.dashboardScrollView = null;
    target.dashboardList = null;
    target.loadingGauge = null;
    target.retry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
