/*
 * Binds a CommunityFragment's tab bar and pager from its root view when constructed, and clears
 * both fields on unbind. findRequiredViewAsType fails if either id is absent or the view has a
 * different type.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.community_tab_bar, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.community_pager, "field 'viewPager'", SlowViewPager.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
