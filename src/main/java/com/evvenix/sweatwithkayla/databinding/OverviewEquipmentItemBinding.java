/*
 * Declares typed references for an equipment section: title and subtitle texts, an equipment list,
 * a loading bar, a no-equipment tag and a retry layout, assigned once by a constructor that
 * subclasses call with views they have already located.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OverviewEquipmentItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView equipmentList;
    @NonNull
    public final SweatTextView equipmentSubtitle;
    @NonNull
    public final SweatTextView equipmentTitle;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final Tag noEquipmentTag;
    /**
     * retryLayout is typed as a plain View, not a binding, so its inner views are not reachable
     * from here.
     */
    @NonNull
    public final View retryLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * equipmentSubtitle and equipmentTitle share the SweatTextView type, so their argument order
     * must be kept or the two texts swap.
     */
    public OverviewEquipmentItemBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView equipmentList
        , SweatTextView equipmentSubtitle
        , SweatTextView equipmentTitle
        , ProgressBar loading
        , Tag noEquipmentTag
        , View retryLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.equipmentList = equipmentList;
        this.equipmentSubtitle = equipmentSubtitle;
        this.equipmentTitle = equipmentTitle;
        this.loading = loading;
        this.noEquipmentTag = noEquipmentTag;
        this.retryLayout = retryLayout;
    }
}
