/*
 * Typed view holder for an exercise row in a workout section, exposing nine views. These are name
 * and detail text, a video thumbnail with a play button and icon, and cardio and rest cards that
 * each hold a RingTimerView. It declares no bindable variable and no setter, so callers fill and
 * show these views directly through the public fields. Static inflate and bind methods create
 * instances for the new_section_exercise_item layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;

public abstract class NewSectionExerciseItemBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardioContainer;

  @NonNull
  public final RingTimerView cardioTimer;

  @NonNull
  public final SweatTextView exerciseDetail;

  @NonNull
  public final SweatTextView exerciseName;

  @NonNull
  public final CardView playButton;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final CardView restContainer;

  @NonNull
  public final RingTimerView restTimer;

  @NonNull
  public final AppCompatImageView videoThumbnail;

  /**
   * Takes the located views in a fixed order. With three CardView, two RingTimerView, two
   * AppCompatImageView and two SweatTextView parameters, a swapped argument would still compile
   * but assign the wrong view.
   */
  protected NewSectionExerciseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardioContainer, RingTimerView cardioTimer,
      SweatTextView exerciseDetail, SweatTextView exerciseName, CardView playButton,
      AppCompatImageView playIcon, CardView restContainer, RingTimerView restTimer,
      AppCompatImageView videoThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardioContainer = cardioContainer;
    this.cardioTimer = cardioTimer;
    this.exerciseDetail = exerciseDetail;
    this.exerciseName = exerciseName;
    this.playButton = playButton;
    this.playIcon = playIcon;
    this.restContainer = restContainer;
    this.restTimer = restTimer;
    this.videoThumbnail = videoThumbnail;
  }

  /**
   * attachToRoot true adds the row to root; a non-null root also supplies its layout parameters.
   */
  @NonNull
  public static NewSectionExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the shorter overloads call with DataBindingUtil's default
   * component.
   */
  @Deprecated
  @NonNull
  public static NewSectionExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewSectionExerciseItemBinding>inflateInternal(inflater, R.layout.new_section_exercise_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, without parent layout parameters.
   */
  @NonNull
  public static NewSectionExerciseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSectionExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewSectionExerciseItemBinding>inflateInternal(inflater, R.layout.new_section_exercise_item, null, false, component);
  }

  /**
   * Wraps an already inflated new_section_exercise_item view.
   */
  @NonNull
  public static NewSectionExerciseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSectionExerciseItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewSectionExerciseItemBinding)bind(component, view, R.layout.new_section_exercise_item);
  }
}
