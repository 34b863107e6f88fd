/*
 * Typed access to the glossary card instructions layout. The cardio ring timer, container,
 * equipment tag list, exercise name, steps list, substitution tag, workout video and video frame
 * are held as final fields. The inflate overloads create these views from
 * R.layout.glossary_card_instructions_fragment, and the bind overloads wrap a tree already
 * inflated from it. Each overload without a component adds DataBindingUtil's default component and
 * forwards to the deprecated overload, which makes the single ViewDataBinding call. The class is
 * abstract, so a subclass performs the view lookup and hands the eight views to the protected
 * constructor in its parameter order.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.activeworkout.TagList;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

/**
 * Binding of R.layout.glossary_card_instructions_fragment. Each field is a view of that layout that
 * has an id, set once when the binding is built.
 */
public abstract class GlossaryCardInstructionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RingTimerView cardioTimer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TagList equipmentList;

  @NonNull
  public final SweatTextView exerciseName;

  @NonNull
  public final LinearLayout stepsList;

  @NonNull
  public final Tag substitutionTag;

  @NonNull
  public final WorkoutVideoView video;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Eight views arrive in alphabetical field order and are stored once. The subclass must pass
   * them in exactly this order: the two LinearLayout parameters (container and stepsList) share a
   * type, so swapping them would still compile. _localFieldCount goes to the base class to size
   * its listener table.
   */
  protected GlossaryCardInstructionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RingTimerView cardioTimer, LinearLayout container, TagList equipmentList,
      SweatTextView exerciseName, LinearLayout stepsList, Tag substitutionTag,
      WorkoutVideoView video, FrameLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardioTimer = cardioTimer;
    this.container = container;
    this.equipmentList = equipmentList;
    this.exerciseName = exerciseName;
    this.stepsList = stepsList;
    this.substitutionTag = substitutionTag;
    this.video = video;
    this.videoContainer = videoContainer;
  }

  /**
   * Default component; root lends layout parameters, and the new view is added to root only if
   * attachToRoot is true.
   */
  @NonNull
  public static GlossaryCardInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and the caller's component to inflateInternal, whose type argument gives
   * the return type without a cast.
   */
  @NonNull
  @Deprecated
  public static GlossaryCardInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GlossaryCardInstructionsFragmentBinding>inflateInternal(inflater, R.layout.glossary_card_instructions_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root comes back unattached and its layout_ attributes are not
   * resolved against a parent.
   */
  @NonNull
  public static GlossaryCardInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlossaryCardInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach for the two parentless overloads.
    return ViewDataBinding.<GlossaryCardInstructionsFragmentBinding>inflateInternal(inflater, R.layout.glossary_card_instructions_fragment, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout with the default component.
   */
  public static GlossaryCardInstructionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GlossaryCardInstructionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the narrowing cast.
    return (GlossaryCardInstructionsFragmentBinding)bind(component, view, R.layout.glossary_card_instructions_fragment);
  }
}
