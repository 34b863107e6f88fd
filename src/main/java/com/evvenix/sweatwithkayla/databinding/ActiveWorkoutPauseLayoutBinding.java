/*
 * Gives typed access to the active workout pause menu: a LinearLayout container and six
 * PauseMenuButton views for resume, restart, skip, settings, end and live chat support. Static
 * factories either inflate R.layout.active_workout_pause_layout or attach to a view already
 * inflated from that layout. The constructor stores each view in a final field. The overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated component-taking versions.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.activeworkout.PauseMenuButton;

public abstract class ActiveWorkoutPauseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final PauseMenuButton liveChatSupport;

  @NonNull
  public final PauseMenuButton pauseEnd;

  @NonNull
  public final LinearLayout pauseMenu;

  @NonNull
  public final PauseMenuButton pauseRestart;

  @NonNull
  public final PauseMenuButton pauseResume;

  @NonNull
  public final PauseMenuButton pauseSettings;

  @NonNull
  public final PauseMenuButton pauseSkip;

  /**
   * Parameters are ordered by field name, not by position in the layout. Each one is stored
   * unchanged after the base class receives the component, root and local field count.
   */
  protected ActiveWorkoutPauseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PauseMenuButton liveChatSupport, PauseMenuButton pauseEnd,
      LinearLayout pauseMenu, PauseMenuButton pauseRestart, PauseMenuButton pauseResume,
      PauseMenuButton pauseSettings, PauseMenuButton pauseSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveChatSupport = liveChatSupport;
    this.pauseEnd = pauseEnd;
    this.pauseMenu = pauseMenu;
    this.pauseRestart = pauseRestart;
    this.pauseResume = pauseResume;
    this.pauseSettings = pauseSettings;
    this.pauseSkip = pauseSkip;
  }

  /**
   * When attachToRoot is true the menu is added to root. When it is false, a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActiveWorkoutPauseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveWorkoutPauseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveWorkoutPauseLayoutBinding>inflateInternal(inflater, R.layout.active_workout_pause_layout, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with no attachment, so the caller must place the returned menu into a
   * container.
   */
  @NonNull
  public static ActiveWorkoutPauseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveWorkoutPauseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActiveWorkoutPauseLayoutBinding>inflateInternal(inflater, R.layout.active_workout_pause_layout, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating. The cast in the component overload assumes the
   * view was inflated from active_workout_pause_layout.
   */
  public static ActiveWorkoutPauseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveWorkoutPauseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActiveWorkoutPauseLayoutBinding)bind(component, view, R.layout.active_workout_pause_layout);
  }
}
