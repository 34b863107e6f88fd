/*
 * Gives typed access to the views of the activity_create_external_workout layout: the labelled
 * title texts, name and notes text fields, the "when" and duration table cells, and the included
 * gradient-button binding. The class is abstract, so the static inflate and bind methods build the
 * concrete binding, and its constructor receives each view already located in the layout. Each
 * inflate overload ends in inflateInternal with this layout's resource id; the one-argument bind
 * casts whatever binding ViewDataBinding.bind produces for an existing view.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivityCreateExternalWorkoutBinding extends ViewDataBinding {

    public final TableCell durationCell;

    @NonNull
    public final LayoutGradientButtonBinding layoutGradientButton;
    @NonNull
    public final TextField notesInputText;
    @NonNull
    public final SweatTextView summaryTitle;
    @NonNull
    public final TableCell whenCell;
    @NonNull
    public final SweatTextView workoutContent;
    @NonNull
    public final TextField workoutNameInputText;
    @NonNull
    public final SweatTextView workoutNotesTitle;
    @NonNull
    public final SweatTextView workoutTitle;

    /**
     * Each field is assigned once here from views the subclass has already found; _localFieldCount
     * tells the base class how many observable fields it must track.
     */
    protected ActivityCreateExternalWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   TableCell durationCell, LayoutGradientButtonBinding layoutGradientButton,
                                                   TextField notesInputText, SweatTextView summaryTitle, TableCell whenCell,
                                                   SweatTextView workoutContent, TextField workoutNameInputText, SweatTextView workoutNotesTitle,
                                                   SweatTextView workoutTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationCell = durationCell;
        this.layoutGradientButton = layoutGradientButton;
        this.notesInputText = notesInputText;
        this.summaryTitle = summaryTitle;
        this.whenCell = whenCell;
        this.workoutContent = workoutContent;
        this.workoutNameInputText = workoutNameInputText;
        this.workoutNotesTitle = workoutNotesTitle;
        this.workoutTitle = workoutTitle;
    }

    @NonNull
    public static ActivityCreateExternalWorkoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateExternalWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                               boolean attachToRoot, @Nullable Object component) {
        // Unlike the overloads that take no root, this one can attach the inflated view to root
        // when attachToRoot is true.
        return inflateInternal(inflater, R.layout.activity_create_external_workout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateExternalWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated detached and attached later by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateExternalWorkoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // A null root with attachToRoot false means the inflated tree is returned unattached, and
        // LayoutInflater ignores the root element's layout parameters because there is no parent
        // to create them.
        return inflateInternal(inflater, R.layout.activity_create_external_workout, null, false, component);
    }

    public static ActivityCreateExternalWorkoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_create_external_workout layout, since
        // the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateExternalWorkoutBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        return (ActivityCreateExternalWorkoutBinding) bind(component, view, R.layout.activity_create_external_workout);
    }
}
