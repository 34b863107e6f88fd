/*
 * Declares the typed handle for the video tutorial layout. It exposes the scroll view, the page
 * indicator and the video pager, and holds one bindable variable, the current VideoTip. Callers
 * set the tip through the abstract setVideoTip. ActivityVideoTutorialBindingImpl stores it, marks
 * it dirty and writes its text on the next binding pass. The inflate and bind overloads that take
 * no component fill in DataBindingUtil's default component and pass this layout's id to the
 * library.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.IndicatorView;
import com.evvenix.sweatwithkayla.video.entities.VideoTip;

/**
 * Binding of R.layout.activity_video_tutorial. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class ActivityVideoTutorialBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ViewPager videoPager;

  @Bindable
  protected VideoTip mVideoTip;

  protected ActivityVideoTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView contentScrollView, IndicatorView indicator, ViewPager videoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentScrollView = contentScrollView;
    this.indicator = indicator;
    this.videoPager = videoPager;
  }

  /**
   * Implemented by the subclass, which also schedules the rebind. A null tip is accepted.
   */
  public abstract void setVideoTip(@Nullable VideoTip videoTip);

  @Nullable
  public VideoTip getVideoTip() {
    // Returns the last tip set, or null if none has been set yet.
    return mVideoTip;
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component. When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityVideoTutorialBinding>inflateInternal(inflater, R.layout.activity_video_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityVideoTutorialBinding>inflateInternal(inflater, R.layout.activity_video_tutorial, null, false, component);
  }

  public static ActivityVideoTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast relies
    // on that class being this one.
    return (ActivityVideoTutorialBinding)bind(component, view, R.layout.activity_video_tutorial);
  }
}
