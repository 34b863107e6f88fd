/*
 * Binds CardioWorkoutActivity's music button and ring timer from the layout tree, routes music
 * button clicks to showMusic through a debouncing listener, and reverses both on unbind, which may
 * run only once.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.music.MusicButton;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;

public class CardioWorkoutActivity_ViewBinding implements Unbinder {
  private CardioWorkoutActivity target;

  private View view7f0a0422;

  @UiThread
  public CardioWorkoutActivity_ViewBinding(CardioWorkoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardioWorkoutActivity_ViewBinding(final CardioWorkoutActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed musicButton field and the click listener; castView throws
    // if the view is not a MusicButton.
    view = Utils.findRequiredView(source, R.id.music_button, "field 'musicButton' and method 'showMusic'");
    target.musicButton = Utils.castView(view, R.id.music_button, "field 'musicButton'", MusicButton.class);
    // The raw view is kept here so unbind can clear its listener after the activity's field is
    // nulled.
    view7f0a0422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMusic();
      }
    });
    target.cardioTimer = Utils.findRequiredViewAsType(source, R.id.cardio_timer, "field 'cardioTimer'", RingTimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardioWorkoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicButton = null;
    target.cardioTimer = null;

    // Clearing the listener drops the reference to target that the anonymous click handler
    // captured.
    view7f0a0422.setOnClickListener(null);
    view7f0a0422 = null;
  }
}
