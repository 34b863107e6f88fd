/*
 * Connects WarmUpDetailActivity's annotated view fields and click handlers to the views in its
 * layout for Butter Knife, and clears them on unbind. The constructor looks up each view by id,
 * failing if one is missing or of the wrong type. It attaches debouncing click listeners that call
 * onBackPressed and startWorkout. unbind may run once: it nulls the activity's fields, removes
 * both listeners and drops its own references.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WarmUpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private WarmUpDetailActivity target;

  /**
   * These view references are kept only so unbind can remove the listeners set on them.
   */
  private View backArrowClickedView;

  private View startButtonClickedView;

  @UiThread
  public WarmUpDetailActivity_ViewBinding(WarmUpDetailActivity target) {
    // Uses the window's decor view as the root for lookups, so the content layout must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmUpDetailActivity_ViewBinding(final WarmUpDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", SweatTextView.class);
    View view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backArrow' and method 'onBackPressed'");
    target.backArrow = Utils.castView(view, R.id.top_back_arrow, "field 'backArrow'", AppCompatImageView.class);
    backArrowClickedView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not trigger back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", SweatTextView.class);
    target.numberOfExercises = Utils.findRequiredViewAsType(source, R.id.number_of_exercises, "field 'numberOfExercises'", SweatTextView.class);
    target.equipmentText = Utils.findRequiredViewAsType(source, R.id.equipment_text, "field 'equipmentText'", SweatTextView.class);
    target.equipmentList = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'equipmentList'", RecyclerView.class);
    target.exerciseList = Utils.findRequiredViewAsType(source, R.id.exercise_list, "field 'exerciseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'startButton' and method 'startWorkout'");
    target.startButton = Utils.castView(view, R.id.start, "field 'startButton'", SweatTextView.class);
    startButtonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmUpDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backArrow = null;
    target.name = null;
    target.numberOfExercises = null;
    target.equipmentText = null;
    target.equipmentList = null;
    target.exerciseList = null;
    target.startButton = null;

    // The listeners are removed too, so the views no longer reach the activity through them.
    backArrowClickedView.setOnClickListener(null);
    backArrowClickedView = null;
    startButtonClickedView.setOnClickListener(null);
    startButtonClickedView = null;
  }
}
