/*
 * Adds the confirm page's button and spinner on top of the base binding. R.id.next_step is bound
 * twice: once as the base nextStep view with its click handler, and once here as a TextView. Both
 * fields therefore point at the same view.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class AutoRenewOffSurveyPageConfirmCancellation_ViewBinding extends AutoRenewOffSurveyPageBase_ViewBinding {
  private AutoRenewOffSurveyPageConfirmCancellation target;

  public AutoRenewOffSurveyPageConfirmCancellation_ViewBinding(
      AutoRenewOffSurveyPageConfirmCancellation target, View source) {
    super(target, source);

    this.target = target;

    target.confirmationButton = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'confirmationButton'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AutoRenewOffSurveyPageConfirmCancellation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmationButton = null;
    target.progressBar = null;

    // Clears this page's fields before the base binding releases the click listener and the shared
    // fields.
    super.unbind();
  }
}
