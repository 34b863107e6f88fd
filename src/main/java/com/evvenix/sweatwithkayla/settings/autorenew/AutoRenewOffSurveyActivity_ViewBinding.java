/*
 * Looks up the activity's toolbar, survey pager and progress gauge in its view tree and assigns
 * them to the activity's fields. It clears those fields again on unbind. The activity creates it
 * through ButterKnife.bind in onCreate and calls unbind in onDestroy.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

public class AutoRenewOffSurveyActivity_ViewBinding implements Unbinder {
  private AutoRenewOffSurveyActivity target;

  public AutoRenewOffSurveyActivity_ViewBinding(AutoRenewOffSurveyActivity target) {
    // Searches from the window's decor view so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AutoRenewOffSurveyActivity_ViewBinding(AutoRenewOffSurveyActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", NewToolBar.class);
    target.surveyPager = Utils.findRequiredViewAsType(source, R.id.survey_pager, "field 'surveyPager'", SlowViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    AutoRenewOffSurveyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.surveyPager = null;
    target.progress = null;
  }
}
