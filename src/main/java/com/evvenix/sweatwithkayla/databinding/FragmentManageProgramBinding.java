/*
 * Declares the manage-program layout's views as public final fields: a headline, two table cells
 * for program and week, a scroll view and a top image. It also holds overviewEquipment, a nested
 * binding for an included equipment item layout. Each value is set once in the constructor, after
 * ViewDataBinding is initialised.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentManageProgramBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final com.evvenix.sweatwithkayla.ui.components.Headline headline;

    @NonNull
    public final com.evvenix.sweatwithkayla.databinding.OverviewEquipmentItemBinding overviewEquipment;

    @NonNull
    public final com.evvenix.sweatwithkayla.ui.components.TableCell programCell;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView topImage;

    @NonNull
    public final com.evvenix.sweatwithkayla.ui.components.TableCell weekCell;

    /**
     * Arguments follow the field names in alphabetical order. The concrete subclass supplies them
     * from its bindings array, where the scroll view, as root, is slot 0.
     */
    public FragmentManageProgramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.evvenix.sweatwithkayla.ui.components.Headline headline
        , com.evvenix.sweatwithkayla.databinding.OverviewEquipmentItemBinding overviewEquipment
        , com.evvenix.sweatwithkayla.ui.components.TableCell programCell
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.appcompat.widget.AppCompatImageView topImage
        , com.evvenix.sweatwithkayla.ui.components.TableCell weekCell
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headline = headline;
        this.overviewEquipment = overviewEquipment;
        this.programCell = programCell;
        this.scrollView = scrollView;
        this.topImage = topImage;
        this.weekCell = weekCell;
    }

}
