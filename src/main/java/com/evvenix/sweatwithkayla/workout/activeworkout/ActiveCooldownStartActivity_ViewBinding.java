/*
 * Binds the activity's minutes, seconds, skip and start fields by finding the four required
 * TextViews in the given view tree, and clears those fields again on unbind. Each binding can be
 * unbound only once: a second unbind throws IllegalStateException because target is already null.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class ActiveCooldownStartActivity_ViewBinding implements Unbinder {
  private ActiveCooldownStartActivity target;

  public ActiveCooldownStartActivity_ViewBinding(ActiveCooldownStartActivity target) {
    // The one-argument form searches the whole window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveCooldownStartActivity_ViewBinding(ActiveCooldownStartActivity target, View source) {
    this.target = target;

    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", TextView.class);
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextView.class);
    target.mSkip = Utils.findRequiredViewAsType(source, R.id.skip_cooldown, "field 'mSkip'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start_cooldown, "field 'mStart'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveCooldownStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minutes = null;
    target.seconds = null;
    target.mSkip = null;
    target.mStart = null;
  }
}
