/*
 * Fills the tile's title and subtitle fields from views found inside the tile, and clears them in
 * unbind, which throws if it runs again.
 */
package com.evvenix.sweatwithkayla.payment.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.subscription.ui.PlanTile;

public class PlanTile_ViewBinding
  implements Unbinder
{
  private PlanTile target;

  public PlanTile_ViewBinding(PlanTile target)
  {
    // The tile searches its own children, so its layout must be inflated before this is called.
    this(target, target);
  }

  public PlanTile_ViewBinding(PlanTile target, View source)
  {
    this.target = target;
    target.planTitle = Utils.findRequiredViewAsType(source, R.id.plan_title, "field 'planTitle'", SweatTextView.class);
    target.planSubTitle = Utils.findRequiredViewAsType(source, R.id.plan_subtitle, "field 'planSubTitle'", SweatTextView.class);
  }

  @Override
  public void unbind()
  {
    PlanTile target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes a second unbind call hit the exception above.
    this.target = null;
    target.planTitle = null;
    target.planSubTitle = null;
  }
}
