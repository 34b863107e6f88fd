/*
 * Gives typed access to the ebook screen's ListView and its loading ProgressBar. Static factories
 * either inflate R.layout.activity_ebook or attach to a view already inflated from it. Both paths
 * go through ViewDataBinding before the constructor stores the two views. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public abstract class ActivityEbookBinding extends ViewDataBinding {
  @NonNull
  public final ListView ebookList;

  @NonNull
  public final ProgressBar ebookLoading;

  /**
   * Stores the list and progress bar unchanged after the base class receives the component, root
   * and local field count.
   */
  protected ActivityEbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView ebookList, ProgressBar ebookLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebookList = ebookList;
    this.ebookLoading = ebookLoading;
  }

  /**
   * attachToRoot true adds the screen to root. Otherwise, a non-null root only shapes layout
   * parameters.
   */
  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEbookBinding>inflateInternal(inflater, R.layout.activity_ebook, root, attachToRoot, component);
  }

  /**
   * Null parent and no attachment, so the caller attaches the returned tree.
   */
  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEbookBinding>inflateInternal(inflater, R.layout.activity_ebook, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating. The cast in the component overload assumes
   * activity_ebook was its source.
   */
  public static ActivityEbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEbookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEbookBinding)bind(component, view, R.layout.activity_ebook);
  }
}
