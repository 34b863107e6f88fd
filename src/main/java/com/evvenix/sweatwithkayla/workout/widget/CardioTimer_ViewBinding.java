/*
 * Assigns the five child views of CardioTimer from its own hierarchy by id, failing if an id is
 * missing or a view has the wrong type. unbind nulls the fields and throws if it is called again.
 */
package com.evvenix.sweatwithkayla.workout.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class CardioTimer_ViewBinding implements Unbinder {
  private CardioTimer target;

  public CardioTimer_ViewBinding(CardioTimer target) {
    // The view is its own source because CardioTimer inflates its layout into itself before
    // binding.
    this(target, target);
  }

  public CardioTimer_ViewBinding(CardioTimer target, View source) {
    this.target = target;

    target.timerLayout = Utils.findRequiredView(source, R.id.timer, "field 'timerLayout'");
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", TextView.class);
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextView.class);
    target.colonOrManualText = Utils.findRequiredViewAsType(source, R.id.colon_or_manual_text, "field 'colonOrManualText'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    CardioTimer target = this.target;
    // A repeated unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerLayout = null;
    target.minutes = null;
    target.seconds = null;
    target.colonOrManualText = null;
    target.label = null;
  }
}
