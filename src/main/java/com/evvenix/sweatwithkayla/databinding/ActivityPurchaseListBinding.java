/*
 * Holds typed references to the purchase list layout's views: a content FrameLayout, food group
 * name and purchase count texts, a page lock FrameLayout and a SelectionGroup. The constructor
 * stores what a subclass passes in, after giving the binding component, root and observed field
 * count to ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.SelectionGroup;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivityPurchaseListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final SweatTextView foodGroupName;

    @NonNull
    public final FrameLayout pageLock;

    @NonNull
    public final SweatTextView purchaseCountText;

    @NonNull
    public final SelectionGroup purchaseListView;

    public ActivityPurchaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout content, SweatTextView foodGroupName, FrameLayout pageLock, SweatTextView purchaseCountText, SelectionGroup purchaseListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.foodGroupName = foodGroupName;
        this.pageLock = pageLock;
        this.purchaseCountText = purchaseCountText;
        this.purchaseListView = purchaseListView;
    }

}
