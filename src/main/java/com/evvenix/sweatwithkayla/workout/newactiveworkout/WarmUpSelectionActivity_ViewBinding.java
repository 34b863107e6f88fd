/*
 * Binds the warm-up selection screen's views into the activity and sends back-arrow taps to its
 * onBackPressed. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. The binding then holds the activity until unbind
 * clears the three fields and the listener, which may happen only once.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WarmUpSelectionActivity_ViewBinding implements Unbinder {

    private WarmUpSelectionActivity target;
    /**
     * Kept so unbind can still detach the click listener after target.backArrow has been nulled.
     */
    private View backArrowView;

    public WarmUpSelectionActivity_ViewBinding(WarmUpSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WarmUpSelectionActivity_ViewBinding(final WarmUpSelectionActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method, so a lookup failure
        // for this id points at both uses.
        view = Utils.findRequiredView(source, R.id.top_back_arrow, "field 'backArrow' and method 'onBackPressed'");
        target.backArrow = Utils.castView(view, R.id.top_back_arrow, "field 'backArrow'", AppCompatImageView.class);
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.white_toolbar_title, "field 'title'", SweatTextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    public void unbind() {
        WarmUpSelectionActivity target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.backArrow = null;
        target.title = null;
        target.list = null;
        
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
