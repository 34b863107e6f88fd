package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a settings layout with a container, a progress bar, a list and a tooltips lock. All
 * four views are final and set once here.
 */
public abstract class FragmentFoodSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout container;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final android.widget.ListView settingList;

    @NonNull
    public final android.widget.FrameLayout tooltipsPageLock;

    /**
     * Arguments must come in field order. The implementation takes them from slots 0, 2, 1 and 3.
     */
    public FragmentFoodSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.widget.ProgressBar progress
        , android.widget.ListView settingList
        , android.widget.FrameLayout tooltipsPageLock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
        this.settingList = settingList;
        this.tooltipsPageLock = tooltipsPageLock;
    }

}
