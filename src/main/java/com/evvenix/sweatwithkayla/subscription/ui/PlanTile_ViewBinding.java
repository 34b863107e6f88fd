/*
 * Assigns and clears PlanTile's two text-view fields by id, with the one-argument constructor
 * searching the tile itself. findRequiredViewAsType throws an exception naming the field when an
 * id is missing or of another type, and unbind nulls both fields, throwing if called again.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class PlanTile_ViewBinding implements Unbinder {
  private PlanTile target;

  public PlanTile_ViewBinding(PlanTile target) {
    this(target, target);
  }

  public PlanTile_ViewBinding(PlanTile target, View source) {
    this.target = target;

    target.planTitle = Utils.findRequiredViewAsType(source, R.id.plan_title, "field 'planTitle'", SweatTextView.class);
    target.planSubTitle = Utils.findRequiredViewAsType(source, R.id.plan_subtitle, "field 'planSubTitle'", SweatTextView.class);
  }

  @Override
  public void unbind() {
    PlanTile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planTitle = null;
    target.planSubTitle = null;
  }
}
