/*
 * Binds the toolbar, survey pager and progress gauge of OnboardingUserSurveyActivity's layout to
 * its fields and clears them in unbind. The one-argument constructor searches the window's decor
 * view. A missing id or a view of the wrong class throws an IllegalStateException naming the
 * field.
 */
package com.evvenix.sweatwithkayla.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

public class OnboardingUserSurveyActivity_ViewBinding implements Unbinder {
  private OnboardingUserSurveyActivity target;

  public OnboardingUserSurveyActivity_ViewBinding(OnboardingUserSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingUserSurveyActivity_ViewBinding(OnboardingUserSurveyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NewToolBar.class);
    target.surveyPager = Utils.findRequiredViewAsType(source, R.id.survey_pager, "field 'surveyPager'", SlowViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", DropLoadingGauge.class);
  }

  @Override
  public void unbind() {
    OnboardingUserSurveyActivity target = this.target;
    // unbind works once; later calls throw because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.surveyPager = null;
    target.progress = null;
  }
}
