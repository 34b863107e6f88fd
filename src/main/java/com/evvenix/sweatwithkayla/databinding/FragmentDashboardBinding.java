/*
 * Holds typed references to a dashboard layout's views: a coordinator container, a list layout
 * inside a custom nested scroll view, a progress bar and a retry view.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.DashboardNestedScrollView;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final LinearLayout dashboardList;
    @NonNull
    public final DashboardNestedScrollView dashboardScrollview;
    @NonNull
    public final ProgressBar loadingGauge;
    @NonNull
    public final View retry;

    /**
     * The first three arguments go straight to ViewDataBinding as binding component, root view and
     * local field count. The rest are stored in the public final fields by position, so a subclass
     * must pass the views in this parameter order.
     */
    public FragmentDashboardBinding(Object obj, View view, int i, CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, DashboardNestedScrollView dashboardNestedScrollView, ProgressBar progressBar, View view2) {
        super(obj, view, i);
        this.container = coordinatorLayout;
        this.dashboardList = linearLayout;
        this.dashboardScrollview = dashboardNestedScrollView;
        this.loadingGauge = progressBar;
        this.retry = view2;
    }
}
