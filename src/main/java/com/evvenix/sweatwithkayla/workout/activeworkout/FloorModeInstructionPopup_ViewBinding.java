/*
 * Wires the popup's landscape button both to its field and to its tap handler, and undoes both on
 * unbind. The constructor finds the view by id, casts it to TextView and stores it in the target.
 * It also keeps its own reference so the click listener can be cleared later. unbind may run only
 * once per binding.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class FloorModeInstructionPopup_ViewBinding implements Unbinder {
  private FloorModeInstructionPopup target;

  private View landscapeButtonView;

  public FloorModeInstructionPopup_ViewBinding(final FloorModeInstructionPopup target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view. The description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.landscape_button, "field 'landscapeButton' and method 'onButtonTap'");
    target.landscapeButton = Utils.castView(view, R.id.landscape_button, "field 'landscapeButton'", TextView.class);
    landscapeButtonView = view;
    // The debouncing listener drops taps that arrive in quick succession, so onButtonTap fires
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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

    // Clearing the listener removes the view's reference to the popup.
    landscapeButtonView.setOnClickListener(null);
    landscapeButtonView = null;
  }
}
