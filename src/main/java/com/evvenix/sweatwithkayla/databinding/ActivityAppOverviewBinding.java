/*
 * Declares the typed view holder for the activity_app_overview layout. Its four final fields
 * expose the headline, hero image, scroll view and tips category list, which a subclass supplies
 * from the inflated hierarchy. Every static factory funnels into ViewDataBinding, either inflating
 * the layout by resource id or binding a view that is already inflated. The overloads without a
 * component pass DataBindingUtil's default component. No binding variables are declared, so
 * callers only read the view fields.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;

public abstract class ActivityAppOverviewBinding extends ViewDataBinding {
  @NonNull
  public final Headline headline;

  @NonNull
  public final AppCompatImageView heroImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView tipsCategoryRecyclerView;

  protected ActivityAppOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Headline headline, AppCompatImageView heroImage,
      NestedScrollView scrollView, RecyclerView tipsCategoryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.heroImage = heroImage;
    this.scrollView = scrollView;
    this.tipsCategoryRecyclerView = tipsCategoryRecyclerView;
  }

  @NonNull
  public static ActivityAppOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload below with the default component, so both inflate paths
    // share one route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppOverviewBinding>inflateInternal(inflater, R.layout.activity_app_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ActivityAppOverviewBinding>inflateInternal(inflater, R.layout.activity_app_overview, null, false, component);
  }

  public static ActivityAppOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout, instead of
    // inflating a new one.
    return (ActivityAppOverviewBinding)bind(component, view, R.layout.activity_app_overview);
  }
}
