/*
 * Looks up the tab bar, the pager and the page-lock frame in a fragment's view and stores them in
 * the fragment's fields. unbind clears those fields again. findRequiredViewAsType throws if an id
 * is missing or the view has a different type.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

public class FoodOuterFragment_ViewBinding implements Unbinder {
  private FoodOuterFragment target;

  public FoodOuterFragment_ViewBinding(FoodOuterFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.food_tab_bar, "field 'tabs'", TabLayout.class);
    target.foodPager = Utils.findRequiredViewAsType(source, R.id.food_pager, "field 'foodPager'", SlowViewPager.class);
    target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FoodOuterFragment target = this.target;
    // unbind can run only once, because target is set to null and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.foodPager = null;
    target.pageLock = null;
  }
}
