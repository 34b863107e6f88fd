/*
 * Holds final references to the two id'd views of the community tab layout, a
 * ControllableViewPager and the project's TabLayout, and provides static inflate and bind
 * factories for R.layout.fragment_community_tab. The concrete subclass sets both references once
 * through the constructor. No variables are declared, so pairing the tabs with the pager is left
 * to the code that holds the binding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TabLayout;
import com.evvenix.sweatwithkayla.ui.widget.ControllableViewPager;

/**
 * Binding of R.layout.fragment_community_tab. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class FragmentCommunityTabBinding extends ViewDataBinding {
  @NonNull
  public final ControllableViewPager communityPager;

  @NonNull
  public final TabLayout communityTabBar;

  /**
   * The pager comes first and the tab bar second.
   */
  protected FragmentCommunityTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControllableViewPager communityPager, TabLayout communityTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityPager = communityPager;
    this.communityTabBar = communityTabBar;
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot true adds the views to root; false only
    // borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets a caller pass its own component object.
    return ViewDataBinding.<FragmentCommunityTabBinding>inflateInternal(inflater, R.layout.fragment_community_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityTabBinding>inflateInternal(inflater, R.layout.fragment_community_tab, null, false, component);
  }

  public static FragmentCommunityTabBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from R.layout.fragment_community_tab.
    return (FragmentCommunityTabBinding)bind(component, view, R.layout.fragment_community_tab);
  }
}
