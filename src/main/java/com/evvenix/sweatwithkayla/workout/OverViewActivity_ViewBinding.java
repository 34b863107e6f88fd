/*
 * Finds seven views of an OverViewActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor does the lookups against any root view. Each required lookup
 * fails if the id is absent, and each typed lookup also fails if the view has another class.
 * unbind may run only once per binding.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;

public class OverViewActivity_ViewBinding implements Unbinder {
    private OverViewActivity target;

    public OverViewActivity_ViewBinding(OverViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OverViewActivity_ViewBinding(OverViewActivity target, View source) {
        this.target = target;

        target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.yoga_overview_pager, "field 'mPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabs'", TabLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.yoga_overview_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mStart = Utils.findRequiredViewAsType(source, R.id.start_workout, "field 'mStart'", TextView.class);
        // mLoadingIcon is bound as a plain View, so its class is not checked.
        target.mLoadingIcon = Utils.findRequiredView(source, R.id.drop_loading_gauge, "field 'mLoadingIcon'");
    }

    @Override
    public void unbind() {
        OverViewActivity target = this.target;
        // target is nulled on the first unbind, so a second call hits this throw instead of
        // silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageLock = null;
        target.mTitle = null;
        target.mPager = null;
        target.mTabs = null;
        target.mToolbar = null;
        target.mStart = null;
        target.mLoadingIcon = null;
    }
}
