/*
 * Wires WeightLoggingView's bound fields and click handlers to views found in a source view, and
 * undoes this in unbind. The constructor looks up each required view by id with a type check. It
 * attaches click listeners that call decrementReps, incrementReps and skip, keeping those views so
 * unbind can detach them. unbind clears every field and listener and may run only once.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WeightLoggingView_ViewBinding implements Unbinder {
  private WeightLoggingView target;

  private View repsMinusClickable;
  private View repsAddClickable;
  private View skipClickable;

  public WeightLoggingView_ViewBinding(WeightLoggingView target) {
    // Uses the view itself as the lookup root, matching ButterKnife.bind(this, this) in init.
    this(target, target);
  }

  public WeightLoggingView_ViewBinding(final WeightLoggingView target, View source) {
    this.target = target;

    // Required lookups fail at bind time when the id is absent, instead of leaving the field null.
    target.exerciseName = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseName'", SweatTextView.class);
    target.reps = Utils.findRequiredViewAsType(source, R.id.reps, "field 'reps'", SweatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reps_minus, "field 'repsMinus' and method 'decrementReps'");
    target.repsMinus = Utils.castView(view, R.id.reps_minus, "field 'repsMinus'", AppCompatImageView.class);
    // Kept only so unbind can remove the listener.
    repsMinusClickable = view;
    // ButterKnife's debouncing listener ignores further clicks until a posted re-enable runs, so a
    // double tap does not change reps twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decrementReps();
      }
    });
    view = Utils.findRequiredView(source, R.id.reps_add, "field 'repsAdd' and method 'incrementReps'");
    target.repsAdd = Utils.castView(view, R.id.reps_add, "field 'repsAdd'", AppCompatImageView.class);
    repsAddClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incrementReps();
      }
    });
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", SweatTextView.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weight_unit, "field 'weightUnit'", SweatTextView.class);
    target.weightLiftedDescription = Utils.findRequiredViewAsType(source, R.id.weight_lifted_description, "field 'weightLiftedDescription'", SweatTextView.class);
    target.numpad = Utils.findRequiredViewAsType(source, R.id.numpad, "field 'numpad'", WeightLoggingNumpad.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", SweatTextView.class);
    skipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    WeightLoggingView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseName = null;
    target.reps = null;
    target.repsMinus = null;
    target.repsAdd = null;
    target.weight = null;
    target.weightUnit = null;
    target.weightLiftedDescription = null;
    target.numpad = null;
    target.skip = null;

    // Detaching the listeners stops clicks from reaching a target whose fields are now null.
    repsMinusClickable.setOnClickListener(null);
    repsMinusClickable = null;
    repsAddClickable.setOnClickListener(null);
    repsAddClickable = null;
    skipClickable.setOnClickListener(null);
    skipClickable = null;
  }
}
