/*
 * Butter Knife view binding for PlannerCaseFragment: the constructor looks up the tab bar and
 * pager by id and assigns them, throwing if either is missing or of the wrong type. unbind() nulls
 * both fields, and a second call throws because the target is already cleared.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.NoSwipeViewPager;

public class PlannerCaseFragment_ViewBinding implements Unbinder {
  private PlannerCaseFragment target;

  @UiThread
  public PlannerCaseFragment_ViewBinding(PlannerCaseFragment target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.planner_tab_bar, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.planner_pager, "field 'mPager'", NoSwipeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlannerCaseFragment target = this.target;
    // Prevents clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
  }
}
