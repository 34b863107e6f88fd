/*
 * An abstract binding for one trainer card in the onboarding trainer list. It exposes the card's
 * views as public final fields and holds two bindable variables: the item click listener and the
 * TrainerProgram being shown. Subclasses implement the two setters so that setting a variable
 * schedules a rebind. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * bind with layout onboarding_root_trainer_item; the overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity;
import com.evvenix.sweatwithkayla.onboarding.OnboardingTrainerProgramAdapter;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.Tag;

public abstract class OnboardingRootTrainerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final Tag tag;

  @NonNull
  public final Headline workoutDetail;

  @NonNull
  public final AppCompatImageView workoutImage;

  /**
   * Read when the card is clicked; if it is null, clicks do nothing.
   */
  @Bindable
  protected OnboardingTrainerProgramAdapter.OnboardingTrainerProgramItemClickListener mOnClickListener;

  /**
   * Supplies the trainer name, hero image, program count and the new-tag visibility; if it is
   * null, the subclass binds null text and a null image URL and hides the tag.
   */
  @Bindable
  protected OnboardingRootActivity.TrainerProgram mTrainerProgram;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * come from the subclass's mapped slot array.
   */
  protected OnboardingRootTrainerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImage, CardView cardview, Tag tag,
      Headline workoutDetail, AppCompatImageView workoutImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.cardview = cardview;
    this.tag = tag;
    this.workoutDetail = workoutDetail;
    this.workoutImage = workoutImage;
  }

  @Nullable
  public OnboardingTrainerProgramAdapter.OnboardingTrainerProgramItemClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Implementations store the listener and request a rebind.
   */
  public abstract void setOnClickListener(@Nullable OnboardingTrainerProgramAdapter.OnboardingTrainerProgramItemClickListener onClickListener);

  @Nullable
  public OnboardingRootActivity.TrainerProgram getTrainerProgram() {
    return mTrainerProgram;
  }

  /**
   * Implementations store the program and mark the card content for recomputation.
   */
  public abstract void setTrainerProgram(@Nullable OnboardingRootActivity.TrainerProgram trainerProgram);

  /**
   * With attachToRoot true, the inflated view is added to root; a non-null root also supplies the
   * layout params.
   */
  @NonNull
  public static OnboardingRootTrainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRootTrainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingRootTrainerItemBinding>inflateInternal(inflater, R.layout.onboarding_root_trainer_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingRootTrainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRootTrainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned view is not attached and gets no layout params from a parent.
    return ViewDataBinding.<OnboardingRootTrainerItemBinding>inflateInternal(inflater, R.layout.onboarding_root_trainer_item, null, false, component);
  }

  @NonNull
  public static OnboardingRootTrainerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRootTrainerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that is already inflated; the cast assumes the view came from
    // onboarding_root_trainer_item.
    return (OnboardingRootTrainerItemBinding)bind(component, view, R.layout.onboarding_root_trainer_item);
  }
}
