/*
 * Connects ActiveWorkoutStartActivity's view fields to the views with matching ids and clears them
 * again on unbind. Each lookup throws, with a message naming the field, when the id is missing or
 * the view has the wrong type. Its assignments must match the activity's @BindView fields;
 * twinkle_background1 is not bound here and is looked up directly in showEcho.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.TwinkleBackground;

public class ActiveWorkoutStartActivity_ViewBinding implements Unbinder {
  private ActiveWorkoutStartActivity target;

  public ActiveWorkoutStartActivity_ViewBinding(ActiveWorkoutStartActivity target) {
    // With no source view given, the lookups search the activity window's decor view, which holds
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveWorkoutStartActivity_ViewBinding(ActiveWorkoutStartActivity target, View source) {
    this.target = target;

    target.mEchoSweat = Utils.findRequiredViewAsType(source, R.id.echo_sweat, "field 'mEchoSweat'", ImageView.class);
    target.mCountDownLayout = Utils.findRequiredView(source, R.id.countdown_layout, "field 'mCountDownLayout'");
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.countdown_number, "field 'mNumber'", TextView.class);
    target.mReady = Utils.findRequiredViewAsType(source, R.id.countdown_ready, "field 'mReady'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.echo_kayla, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.echo_kayla_said, "field 'name'", TextView.class);
    target.said = Utils.findRequiredViewAsType(source, R.id.echo_kayla_say, "field 'said'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.echo_name, "field 'user_name'", TextView.class);
    target.user_said = Utils.findRequiredViewAsType(source, R.id.echo_say, "field 'user_said'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.echo_from, "field 'from'", TextView.class);
    target.twinkleView = Utils.findRequiredViewAsType(source, R.id.twinkle_background, "field 'twinkleView'", TwinkleBackground.class);
  }

  @Override
  public void unbind() {
    ActiveWorkoutStartActivity target = this.target;
    // Unbinding twice throws, because the first call clears target; the activity therefore unbinds
    // only when binding actually took place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEchoSweat = null;
    target.mCountDownLayout = null;
    target.mNumber = null;
    target.mReady = null;
    target.iv = null;
    target.name = null;
    target.said = null;
    target.user_name = null;
    target.user_said = null;
    target.from = null;
    target.twinkleView = null;
  }
}
