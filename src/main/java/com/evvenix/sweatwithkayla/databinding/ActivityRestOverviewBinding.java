/*
 * Holds typed references to the views of the rest overview screen, so callers reach each view as a
 * field instead of looking it up by id. A subclass resolves every view from the inflated layout
 * and passes it to the constructor, which stores it once in a final field. The retry field is
 * different from the others: it is a binding for a nested layout rather than a plain view.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Abstract with no abstract methods, so instances come only from a subclass that maps the layout's
 * views into the constructor's arguments.
 */
public abstract class ActivityRestOverviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatImageView heroImage;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final SweatTextView restDescription;
    @NonNull
    public final SweatTextView restTitle;
    @NonNull
    public final GeneralRetryLayoutBinding retry;
    @NonNull
    public final TableCell scheduleCell;
    @NonNull
    public final Button start;
    @NonNull
    public final FrameLayout tooltipsPageLock;
    /**
     * Parameters run in alphabetical field order, not layout order, and three share the
     * FrameLayout type, so swapping two of those arguments still compiles but puts a view in the
     * wrong field.
     */
    public ActivityRestOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          FrameLayout container, ConstraintLayout content,
                                          AppCompatImageView heroImage, FrameLayout imageFrame,
                                          ProgressBar loading, SweatTextView restDescription,
                                          SweatTextView restTitle, GeneralRetryLayoutBinding retry,
                                          TableCell scheduleCell, Button start,
                                          FrameLayout tooltipsPageLock) {
        // The first three arguments go to ViewDataBinding unchanged and must come before the field
        // assignments.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is stored exactly as given and nothing here checks it, so the @NonNull marks
        // hold only if the subclass passes a view for every argument.
        this.container = container;
        this.content = content;
        this.heroImage = heroImage;
        this.imageFrame = imageFrame;
        this.loading = loading;
        this.restDescription = restDescription;
        this.restTitle = restTitle;
        this.retry = retry;
        this.scheduleCell = scheduleCell;
        this.start = start;
        this.tooltipsPageLock = tooltipsPageLock;
    }
}
