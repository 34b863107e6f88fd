/*
 * Gives typed access to the favourite_workouts_header_item layout, a Headline and a hero image,
 * and holds one bindable value, the image URL. The setter is abstract:
 * FavouriteWorkoutsHeaderItemBindingImpl stores the URL, flags it dirty and schedules a rebind
 * that loads the image into heroImage. Instances come from the inflate overloads or bind, which
 * end in ViewDataBinding's inflateInternal or bind with this layout's id, using DataBindingUtil's
 * default component when none is given.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Headline;

public abstract class FavouriteWorkoutsHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final Headline headline;

  @NonNull
  public final AppCompatImageView heroImage;

  /**
   * Null until a URL is set; getImageUrl returns whatever was last stored here.
   */
  @Bindable
  protected String mImageUrl;

  protected FavouriteWorkoutsHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Headline headline,  AppCompatImageView heroImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.heroImage = heroImage;
  }

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * The Impl's version also sets the dirty flag and requests a rebind; assigning mImageUrl
   * directly would skip both, and the image would not reload.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @NonNull
  public static FavouriteWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavouriteWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavouriteWorkoutsHeaderItemBinding>inflateInternal(inflater, R.layout.favourite_workouts_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static FavouriteWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavouriteWorkoutsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<FavouriteWorkoutsHeaderItemBinding>inflateInternal(inflater, R.layout.favourite_workouts_header_item, null, false, component);
  }

  public static FavouriteWorkoutsHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavouriteWorkoutsHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FavouriteWorkoutsHeaderItemBinding)bind(component, view, R.layout.favourite_workouts_header_item);
  }
}
