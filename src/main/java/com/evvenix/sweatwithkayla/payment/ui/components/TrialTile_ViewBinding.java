/*
 * Binds the trial tile's root, title, dot, after-trial text and discount banner from the tile's
 * own view tree, and nulls them in unbind, which may run only once.
 */
package com.evvenix.sweatwithkayla.payment.ui.components;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.subscription.ui.TrialTile;

public class TrialTile_ViewBinding
  implements Unbinder
{
  private TrialTile target;

  public TrialTile_ViewBinding(TrialTile target)
  {
    this(target, target);
  }

  public TrialTile_ViewBinding(TrialTile target, View source)
  {
    this.target = target;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.trialTitle = Utils.findRequiredViewAsType(source, R.id.trial_title, "field 'trialTitle'", TextView.class);
    // The dot is looked up without a type check, so any view class at this id is accepted and
    // stored as a plain View.
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    target.afterTrialText = Utils.findRequiredViewAsType(source, R.id.after_trial_text, "field 'afterTrialText'", TextView.class);
    // Every lookup here is required, so a tile layout that lacks any of these ids throws
    // IllegalStateException when the binding is built.
    target.discountBanner = Utils.findRequiredViewAsType(source, R.id.discount_banner, "field 'discountBanner'", TextView.class);
  }

  @Override
  public void unbind()
  {
    TrialTile target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.root = null;
    target.trialTitle = null;
    target.dot = null;
    target.afterTrialText = null;
    target.discountBanner = null;
  }
}
