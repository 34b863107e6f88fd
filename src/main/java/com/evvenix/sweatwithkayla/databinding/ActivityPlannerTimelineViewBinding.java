/*
 * Gives typed access to the activity_planner_timeline_view layout: a loading gauge, a timeline
 * RecyclerView, a log-workout floating button, a tooltip page lock and the frames that hold them,
 * plus the nested binding of an included retry layout. Instances come from the inflate overloads
 * or from bind on an existing view; overloads without a component pass DataBindingUtil's default
 * one, and each path ends in ViewDataBinding's inflateInternal or bind with this layout's id. The
 * constructor only stores what it is given, and ActivityPlannerTimelineViewBindingImpl decides
 * which slot feeds which field.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvenix.sweatwithkayla.R;

public abstract class ActivityPlannerTimelineViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ProgressBar loadingGauge;

  @NonNull
  public final FloatingActionButton logWorkoutFab;

  /**
   * A binding object, not a View: the included retry layout's own views are reached through it,
   * and its pending bindings are executed together with this one's.
   */
  @NonNull
  public final GeneralRetryLayoutBinding retryLayout;

  @NonNull
  public final RecyclerView timelineList;

  @NonNull
  public final FrameLayout tooltipsPageLock;

  protected ActivityPlannerTimelineViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, FrameLayout content, ProgressBar loadingGauge,
      FloatingActionButton logWorkoutFab, GeneralRetryLayoutBinding retryLayout,
      RecyclerView timelineList, FrameLayout tooltipsPageLock) {
    // _localFieldCount is the number of observed fields; the Impl passes 1, for retryLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.loadingGauge = loadingGauge;
    this.logWorkoutFab = logWorkoutFab;
    this.retryLayout = retryLayout;
    this.timelineList = timelineList;
    this.tooltipsPageLock = tooltipsPageLock;
  }

  @NonNull
  public static ActivityPlannerTimelineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlannerTimelineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlannerTimelineViewBinding>inflateInternal(inflater, R.layout.activity_planner_timeline_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlannerTimelineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlannerTimelineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityPlannerTimelineViewBinding>inflateInternal(inflater, R.layout.activity_planner_timeline_view, null, false, component);
  }

  public static ActivityPlannerTimelineViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlannerTimelineViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPlannerTimelineViewBinding)bind(component, view, R.layout.activity_planner_timeline_view);
  }
}
