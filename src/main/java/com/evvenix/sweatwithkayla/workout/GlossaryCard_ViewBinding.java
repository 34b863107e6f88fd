/*
 * Connects GlossaryCard's view fields to widgets under a given root view by id through
 * ButterKnife, and clears them again in unbind. Every lookup is required: a missing id or a widget
 * of another class throws IllegalStateException during construction. unbind may be called only
 * once and leaves all sixteen fields null.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.activeworkout.IntraWorkoutEquipmentList;
import com.evvenix.sweatwithkayla.workout.widget.CardioTimer;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

public class GlossaryCard_ViewBinding implements Unbinder {
  private GlossaryCard target;

  /**
   * There is no window-based constructor, so the caller supplies the inflated root that contains
   * these ids.
   */
  @UiThread
  public GlossaryCard_ViewBinding(GlossaryCard target, View source) {
    this.target = target;

    // R.id.root is searched within source, so source may be that view itself or one of its
    // ancestors.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", WorkoutVideoView.class);
    target.cardioTimer = Utils.findRequiredViewAsType(source, R.id.cardio_timer, "field 'cardioTimer'", CardioTimer.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field name and the id differ here; only the id matters for the lookup, and the result is
    // written to viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.messagePager, "field 'viewPager'", ViewPager.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.altWorkoutButtonContainer = Utils.findRequiredViewAsType(source, R.id.show_alt_workout_button_container, "field 'altWorkoutButtonContainer'", FrameLayout.class);
    target.altWorkoutText = Utils.findRequiredViewAsType(source, R.id.show_alt_workout_text, "field 'altWorkoutText'", SweatTextView.class);
    target.previousStepButton = Utils.findRequiredViewAsType(source, R.id.previous_step_button, "field 'previousStepButton'", ImageView.class);
    target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.next_step_button, "field 'nextStepButton'", ImageView.class);
    target.equipmentList = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'equipmentList'", IntraWorkoutEquipmentList.class);
    target.substitutionIcon = Utils.findRequiredViewAsType(source, R.id.substitution_icon, "field 'substitutionIcon'", AppCompatImageView.class);
    target.equipmentTitle = Utils.findRequiredViewAsType(source, R.id.equipment_title, "field 'equipmentTitle'", SweatTextView.class);
    // pageLock is read from the tooltips_page_lock id and must be a FrameLayout, like the alt
    // workout button container.
    target.pageLock = Utils.findRequiredViewAsType(source, R.id.tooltips_page_lock, "field 'pageLock'", FrameLayout.class);
  }

  /**
   * Must be called once only; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GlossaryCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.closeButton = null;
    target.image = null;
    target.videoView = null;
    target.cardioTimer = null;
    target.title = null;
    target.viewPager = null;
    target.step = null;
    target.altWorkoutButtonContainer = null;
    target.altWorkoutText = null;
    target.previousStepButton = null;
    target.nextStepButton = null;
    target.equipmentList = null;
    target.substitutionIcon = null;
    target.equipmentTitle = null;
    target.pageLock = null;
  }
}
