/*
 * Gives typed access to the collection screen's views: a RecyclerView for the list, a LinearLayout
 * container, a Headline header and a hero image. Static factories either inflate
 * R.layout.activity_collection or attach to a view already inflated from it. Both paths route
 * through ViewDataBinding, and the constructor stores each view in a final field. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and forward.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;

public abstract class ActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView collectionList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Headline header;

  @NonNull
  public final AppCompatImageView heroImage;

  /**
   * The four view parameters arrive in field-name order. Each is assigned to the matching final
   * field once the base class has the component, root and local field count.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView collectionList, LinearLayout container, Headline header,
      AppCompatImageView heroImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionList = collectionList;
    this.container = container;
    this.header = header;
    this.heroImage = heroImage;
  }

  /**
   * attachToRoot true adds the inflated screen to root. False uses a non-null root only for layout
   * parameters.
   */
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, leaving the caller to attach the result.
   */
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_collection. The component overload casts the base
   * result, so the view must come from that layout.
   */
  public static ActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}
