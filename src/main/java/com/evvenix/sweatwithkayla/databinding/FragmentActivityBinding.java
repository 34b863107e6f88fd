/*
 * Abstract binding for a tabbed screen: it holds the root linear container, a tab layout and a
 * fragment container for the tab contents. A subclass maps the inflated views and passes them
 * through the constructor, which stores each one once in a public final field.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evvenix.sweatwithkayla.ui.components.TabLayout;

public abstract class FragmentActivityBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FragmentContainerView tabContentContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed child fields.
   */
  public FragmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, FragmentContainerView tabContentContainer,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.tabContentContainer = tabContentContainer;
    this.tabLayout = tabLayout;
  }
}
