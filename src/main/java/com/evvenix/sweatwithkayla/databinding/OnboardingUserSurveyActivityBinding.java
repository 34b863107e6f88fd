/*
 * Holds final, typed references to a survey screen's progress bar, included retry layout and
 * pager, set once by the constructor from views a subclass has already located.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.widget.ControllableViewPager;

public abstract class OnboardingUserSurveyActivityBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;
    /**
     * retry is the included layout's own binding, not a View, so the retry layout's views are
     * reached through its fields.
     */
    @NonNull
    public final GeneralRetryLayoutBinding retry;
    @NonNull
    public final ControllableViewPager surveyPager;

    public OnboardingUserSurveyActivityBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progress
        , GeneralRetryLayoutBinding retry
        , ControllableViewPager surveyPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.retry = retry;
        this.surveyPager = surveyPager;
    }
}
