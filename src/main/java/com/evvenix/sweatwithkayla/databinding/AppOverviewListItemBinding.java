/*
 * Declares the typed binding for one row of the app overview tips list, app_overview_list_item. It
 * exposes the row's six views as final fields and holds two bindable variables: the tip category
 * to display and the listener to call when the row is tapped. The setters are abstract so the
 * concrete subclass can mark the right dirty bits and schedule a rebind. Static inflate and bind
 * overloads all route into ViewDataBinding, filling in DataBindingUtil's default component when
 * none is given.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.onboarding.AppOverviewActivity;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory;

public abstract class AppOverviewListItemBinding extends ViewDataBinding {
  @NonNull
  public final Headline headline;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final FrameLayout thumbnailLayout;

  @NonNull
  public final SweatTextView tipsText;

  @NonNull
  public final AppCompatImageView videoThumbnail;

  @NonNull
  public final View videoThumbnailOverlay;

  /**
   * The row's title, tip count and thumbnail are read from this. Null is allowed and leaves those
   * views with null values and a zero count.
   */
  @Bindable
  protected VideoTipCategory mVideoTipCategory;

  /**
   * The listener is held here rather than invoked. The concrete class reads it at click time, so
   * replacing it needs no view refresh.
   */
  @Bindable
  protected AppOverviewActivity.VideoTipCategoryAdapter.VideoTipCategoryListener mVideoTipCategoryListener;

  protected AppOverviewListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Headline headline, AppCompatImageView rightArrow,
      FrameLayout thumbnailLayout, SweatTextView tipsText,
      AppCompatImageView videoThumbnail, View videoThumbnailOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.rightArrow = rightArrow;
    this.thumbnailLayout = thumbnailLayout;
    this.tipsText = tipsText;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailOverlay = videoThumbnailOverlay;
  }

  /**
   * Implementations must store the value in mVideoTipCategory, because the getter below only
   * returns that field.
   */
  public abstract void setVideoTipCategory(@Nullable VideoTipCategory videoTipCategory);

  @Nullable
  public VideoTipCategory getVideoTipCategory() {
    return mVideoTipCategory;
  }

  public abstract void setVideoTipCategoryListener(
      @Nullable AppOverviewActivity.VideoTipCategoryAdapter.VideoTipCategoryListener videoTipCategoryListener);

  @Nullable
  public AppOverviewActivity.VideoTipCategoryAdapter.VideoTipCategoryListener getVideoTipCategoryListener() {
    return mVideoTipCategoryListener;
  }

  @NonNull
  public static AppOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // caller attaches the row later.
    return ViewDataBinding.<AppOverviewListItemBinding>inflateInternal(inflater, R.layout.app_overview_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppOverviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters on the row's XML root are not applied until the
    // view is added to a parent.
    return ViewDataBinding.<AppOverviewListItemBinding>inflateInternal(inflater, R.layout.app_overview_list_item, null, false, component);
  }

  public static AppOverviewListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppOverviewListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppOverviewListItemBinding)bind(component, view, R.layout.app_overview_list_item);
  }
}
