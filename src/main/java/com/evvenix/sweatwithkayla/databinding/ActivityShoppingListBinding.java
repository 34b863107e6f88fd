/*
 * Gives typed, final references to the shopping list screen's views, including a week pager and an
 * included retry layout that is itself a binding. A subclass resolves them from the inflated
 * layout and passes them to the constructor, which stores each once. The root view has no field
 * here; the subclass shown keeps it privately.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivityShoppingListBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView content;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dateListDivider;
    @NonNull
    public final SweatTextView dateSpanText;
    @NonNull
    public final ProgressBar loadingIndicator;
    /**
     * A nested binding rather than a view; reach the retry layout's views through its own fields.
     */
    @NonNull
    public final GeneralRetryLayoutBinding retryLayout;
    @NonNull
    public final SweatTextView shoppingListTitle;
    @NonNull
    public final LinearLayout shoppingListView;
    @NonNull
    public final ViewPager2 weekPages;
    /**
     * Parameters run in alphabetical field order, and the two SweatTextView arguments share a
     * type, so swapping them still compiles and puts each text in the other's field.
     */
    public ActivityShoppingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          NestedScrollView content, View dateListDivider,
                                          SweatTextView dateSpanText, ProgressBar loadingIndicator,
                                          GeneralRetryLayoutBinding retryLayout,
                                          SweatTextView shoppingListTitle, LinearLayout shoppingListView,
                                          ViewPager2 weekPages) {
        // Runs before the fields are set, with the count of watched local fields chosen by the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dateListDivider = dateListDivider;
        this.dateSpanText = dateSpanText;
        this.loadingIndicator = loadingIndicator;
        this.retryLayout = retryLayout;
        this.shoppingListTitle = shoppingListTitle;
        this.shoppingListView = shoppingListView;
        this.weekPages = weekPages;
    }
}
