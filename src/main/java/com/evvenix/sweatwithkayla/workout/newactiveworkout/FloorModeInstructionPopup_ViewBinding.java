/*
 * Wires a FloorModeInstructionPopup to its view: the constructor finds the required landscape
 * button, stores it in the target's field and sends its debounced clicks to onButtonTap, and
 * unbind undoes both steps. unbind may run only once per binding.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class FloorModeInstructionPopup_ViewBinding implements Unbinder {
  private FloorModeInstructionPopup target;

  private View landscapeButtonView;

  public FloorModeInstructionPopup_ViewBinding(FloorModeInstructionPopup target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.landscape_button, "field 'landscapeButton' and method 'onButtonTap'");
    target.landscapeButton = Utils.castView(view, R.id.landscape_button, "field 'landscapeButton'", TextView.class);
    // Kept here so unbind can still detach the click listener after the target's field has been
    // cleared.
    landscapeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonTap();
      }
    });
  }

  @Override
  public void unbind() {
    FloorModeInstructionPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.landscapeButton = null;

    landscapeButtonView.setOnClickListener(null);
    landscapeButtonView = null;
  }
}
