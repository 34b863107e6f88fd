/*
 * Fills the completion screen's view fields from its layout and clears them again. The constructor
 * looks up eleven ids under a root view and writes each straight into the activity's fields;
 * unbind nulls the same fields and may run only once. No click handlers are bound, so unbind has
 * nothing else to detach.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class CompleteActivity_ViewBinding implements Unbinder {
  private CompleteActivity target;

  public CompleteActivity_ViewBinding(CompleteActivity target) {
    // Searches the whole window through its decor view, so setContentView must have run first;
    // CompleteActivity.onCreate calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or an image view that is not an AppCompatImageView, throws IllegalStateException
   * naming the field, so a layout change that drops one of these ids fails at bind time.
   */
  public CompleteActivity_ViewBinding(CompleteActivity target, View source) {
    this.target = target;

    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.confettiBackground = Utils.findRequiredView(source, R.id.confetti_background, "field 'confettiBackground'");
    target.confettiDarker = Utils.findRequiredViewAsType(source, R.id.confetti_darker, "field 'confettiDarker'", AppCompatImageView.class);
    target.confettiLighter = Utils.findRequiredViewAsType(source, R.id.confetti_lighter, "field 'confettiLighter'", AppCompatImageView.class);
    target.medalForeground = Utils.findRequiredView(source, R.id.medal_foreground, "field 'medalForeground'");
    target.medalBottomDarker = Utils.findRequiredViewAsType(source, R.id.medal_bottom_darker, "field 'medalBottomDarker'", AppCompatImageView.class);
    target.medalTop = Utils.findRequiredViewAsType(source, R.id.medal_top, "field 'medalTop'", AppCompatImageView.class);
    target.medalMiddleLighter = Utils.findRequiredViewAsType(source, R.id.medal_middle_lighter, "field 'medalMiddleLighter'", AppCompatImageView.class);
    target.textContainer = Utils.findRequiredView(source, R.id.text_container, "field 'textContainer'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompleteActivity target = this.target;
    // The target is cleared first so that a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.confettiBackground = null;
    target.confettiDarker = null;
    target.confettiLighter = null;
    target.medalForeground = null;
    target.medalBottomDarker = null;
    target.medalTop = null;
    target.medalMiddleLighter = null;
    target.textContainer = null;
    target.title = null;
    target.subtitle = null;
  }
}
