/*
 * Declares typed references for an introduction dialog with a title, two description texts, a
 * scroll view and an included button binding, assigned once by a constructor that subclasses call
 * with views they have already located.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OneRmProgramIntroductionDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final SweatTextView description;
    @NonNull
    public final SweatTextView descriptionPart2;
    @NonNull
    public final LayoutGradientButtonBinding gradientButtonLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SweatTextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Three parameters share the SweatTextView type, so swapping description, descriptionPart2 or
     * title still compiles but wires the wrong text.
     */
    public OneRmProgramIntroductionDialogBinding(Object bindingComponent, View root, int localFieldCount
        , SweatTextView description
        , SweatTextView descriptionPart2
        , LayoutGradientButtonBinding gradientButtonLayout
        , ScrollView scrollView
        , SweatTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.descriptionPart2 = descriptionPart2;
        this.gradientButtonLayout = gradientButtonLayout;
        this.scrollView = scrollView;
        this.title = title;
    }
}
