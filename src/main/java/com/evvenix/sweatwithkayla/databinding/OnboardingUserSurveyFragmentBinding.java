/*
 * Declares the typed view references of a survey question screen: an answers list, a footnote, the
 * question text, a scroll view and an included button binding, assigned once by a constructor that
 * subclasses call with views they have already located.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OnboardingUserSurveyFragmentBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static block below and, being final, fixed from then on.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView answersList;
    @NonNull
    public final SweatTextView footnote;
    @NonNull
    public final LayoutGradientButtonBinding gradientButtonLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SweatTextView surveyQuestion;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Argument order matters: footnote and surveyQuestion share the SweatTextView type, so
     * swapping them still compiles but wires the wrong view.
     */
    public OnboardingUserSurveyFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView answersList
        , SweatTextView footnote
        , LayoutGradientButtonBinding gradientButtonLayout
        , NestedScrollView scrollView
        , SweatTextView surveyQuestion
    ) {
        super(bindingComponent, root, localFieldCount);
        this.answersList = answersList;
        this.footnote = footnote;
        this.gradientButtonLayout = gradientButtonLayout;
        this.scrollView = scrollView;
        this.surveyQuestion = surveyQuestion;
    }
}
