/*
 * Binds the start page's detail text after the base binding has set up the step label and Next
 * button. On unbind it clears that field before the base clears its own.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class AutoRenewOffSurveyPageStartConfirmation_ViewBinding extends AutoRenewOffSurveyPageBase_ViewBinding {
  private AutoRenewOffSurveyPageStartConfirmation target;

  public AutoRenewOffSurveyPageStartConfirmation_ViewBinding(
      AutoRenewOffSurveyPageStartConfirmation target, View source) {
    super(target, source);

    this.target = target;

    target.cancellationDetail = Utils.findRequiredViewAsType(source, R.id.cancellation_detail, "field 'cancellationDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoRenewOffSurveyPageStartConfirmation target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancellationDetail = null;

    super.unbind();
  }
}
