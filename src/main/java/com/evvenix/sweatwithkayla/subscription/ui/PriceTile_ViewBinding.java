/*
 * Connects a PriceTile's six view fields to the views found by id under a source view, and clears
 * them again on unbind. The one-argument constructor uses the tile itself as the source. Unbind
 * may run only once per binding.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class PriceTile_ViewBinding implements Unbinder {
  private PriceTile target;

  @UiThread
  public PriceTile_ViewBinding(PriceTile target) {
    this(target, target);
  }

  @UiThread
  public PriceTile_ViewBinding(PriceTile target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so the
    // source must hold all six ids. The quoted text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.per = Utils.findRequiredViewAsType(source, R.id.per, "field 'per'", TextView.class);
    target.billed = Utils.findRequiredViewAsType(source, R.id.billed, "field 'billed'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceTile target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the tile before clearing the tile's fields.
    this.target = null;

    target.root = null;
    target.period = null;
    target.price = null;
    target.per = null;
    target.billed = null;
    target.discount = null;
  }
}
