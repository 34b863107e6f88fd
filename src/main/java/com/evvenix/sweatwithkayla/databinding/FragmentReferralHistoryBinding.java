/*
 * Declares the typed view references and the view-model slot for a referral history screen: three
 * text views, a fallback table cell, a RecyclerView and its NestedScrollView. Subclasses inflate
 * the layout, pass the views into the constructor and implement setViewmodel to fill mViewmodel.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.referrals.viewmodel.ReferralsViewModel;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class FragmentReferralHistoryBinding extends ViewDataBinding {
    @NonNull
    public final SweatTextView description;
    @NonNull
    public final SweatTextView historyListTitle;
    @NonNull
    public final TableCell noReferralItem;
    @NonNull
    public final RecyclerView referralsList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SweatTextView title;
    /**
     * Written only through setViewmodel; it is protected so the subclass can assign it.
     */
    protected ReferralsViewModel mViewmodel;
    public static final int layoutVersion = 0;

    /**
     * Views are assigned by position, so the caller must pass the three SweatTextViews as
     * description, list title and title, in that order.
     */
    public FragmentReferralHistoryBinding(Object obj, View view, int i, SweatTextView sweatTextView, SweatTextView sweatTextView2, TableCell tableCell, RecyclerView recyclerView, NestedScrollView nestedScrollView, SweatTextView sweatTextView3) {
        super(obj, view, i);
        this.description = sweatTextView;
        this.historyListTitle = sweatTextView2;
        this.noReferralItem = tableCell;
        this.referralsList = recyclerView;
        this.scrollView = nestedScrollView;
        this.title = sweatTextView3;
    }

    public abstract void setViewmodel(ReferralsViewModel referralsViewModel);
}
