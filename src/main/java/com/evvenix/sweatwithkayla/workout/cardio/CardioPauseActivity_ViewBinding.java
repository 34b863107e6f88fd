/*
 * Binds CardioPauseActivity's six pause menu buttons and the menu container from the layout tree,
 * and clears those fields again on unbind. Each button is looked up twice: once for its own field
 * and once as an entry of pauseMenuButtons, in the order skip, restart, live chat, settings, end,
 * resume, which the activity relies on for its staggered animation and for reading index 3. No
 * click listeners are set here; the activity sets them in onCreate after binding.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.PauseMenuButton;

public class CardioPauseActivity_ViewBinding implements Unbinder {
  private CardioPauseActivity target;

  @UiThread
  public CardioPauseActivity_ViewBinding(CardioPauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardioPauseActivity_ViewBinding(CardioPauseActivity target, View source) {
    this.target = target;

    target.pauseMenu = Utils.findRequiredView(source, R.id.pause_menu, "field 'pauseMenu'");
    target.pauseSkip = Utils.findRequiredViewAsType(source, R.id.pause_skip, "field 'pauseSkip'", PauseMenuButton.class);
    target.pauseRestart = Utils.findRequiredViewAsType(source, R.id.pause_restart, "field 'pauseRestart'", PauseMenuButton.class);
    target.liveChatSupport = Utils.findRequiredViewAsType(source, R.id.live_chat_support, "field 'liveChatSupport'", PauseMenuButton.class);
    target.pauseSettings = Utils.findRequiredViewAsType(source, R.id.pause_settings, "field 'pauseSettings'", PauseMenuButton.class);
    target.pauseEnd = Utils.findRequiredViewAsType(source, R.id.pause_end, "field 'pauseEnd'", PauseMenuButton.class);
    target.pauseResume = Utils.findRequiredViewAsType(source, R.id.pause_resume, "field 'pauseResume'", PauseMenuButton.class);
    // Every lookup is required and throws rather than returning null, so the filtered list always
    // holds all six buttons in the listed order.
    target.pauseMenuButtons = Utils.listFilteringNull(
        Utils.<PauseMenuButton>findRequiredViewAsType(source, R.id.pause_skip, "field 'pauseMenuButtons'", PauseMenuButton.class),
        Utils.<PauseMenuButton>findRequiredViewAsType(source, R.id.pause_restart, "field 'pauseMenuButtons'", PauseMenuButton.class),
        Utils.<PauseMenuButton>findRequiredViewAsType(source, R.id.live_chat_support, "field 'pauseMenuButtons'", PauseMenuButton.class),
        Utils.<PauseMenuButton>findRequiredViewAsType(source, R.id.pause_settings, "field 'pauseMenuButtons'", PauseMenuButton.class),
        Utils.<PauseMenuButton>findRequiredViewAsType(source, R.id.pause_end, "field 'pauseMenuButtons'", PauseMenuButton.class),
        Utils.<PauseMenuButton>findRequiredViewAsType(source, R.id.pause_resume, "field 'pauseMenuButtons'", PauseMenuButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CardioPauseActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pauseMenu = null;
    target.pauseSkip = null;
    target.pauseRestart = null;
    target.liveChatSupport = null;
    target.pauseSettings = null;
    target.pauseEnd = null;
    target.pauseResume = null;
    // Nulling the list and each field lets the views be collected along with the activity.
    target.pauseMenuButtons = null;
  }
}
