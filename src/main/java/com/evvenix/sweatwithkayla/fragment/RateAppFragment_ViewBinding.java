/*
 * ButterKnife binding for RateAppFragment. The constructor looks up each view in the inflated
 * dialog layout, writes the bound fields into the fragment, and attaches click listeners that call
 * its star, dismiss and continue handlers. Each clicked view is kept in its own field so unbind
 * can detach its listener. unbind clears everything and may run only once; RateAppFragment calls
 * it from onDestroyView.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class RateAppFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views. It is set to null on unbind, which also marks a second call.
     */
    private RateAppFragment target;

    private View view7f0a0600;
    private View view7f0a0601;
    private View view7f0a0602;
    private View view7f0a0603;
    private View view7f0a0604;
    private View view7f0a05fc;
    private View view7f0a05fa;

    public RateAppFragment_ViewBinding(final RateAppFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or has the wrong type; the quoted text
        // names the field in that error.
        target.starsLayout = Utils.findRequiredViewAsType(source, R.id.rate_stars_container, "field 'starsLayout'", ViewGroup.class);
        target.footerTitle = Utils.findRequiredViewAsType(source, R.id.rate_footer_title, "field 'footerTitle'", TextView.class);
        target.footerBody = Utils.findRequiredViewAsType(source, R.id.rate_footer_body, "field 'footerBody'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rate_star_1, "method 'onStartClicked'");
        view7f0a0600 = view;
        // DebouncingOnClickListener ignores another click that arrives before the main thread has
        // finished handling the first. A fast double tap on a star therefore reaches the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped star so onStartClicked can find its position among the
                // container's children.
                target.onStartClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_star_2, "method 'onStartClicked'");
        view7f0a0601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_star_3, "method 'onStartClicked'");
        view7f0a0602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_star_4, "method 'onStartClicked'");
        view7f0a0603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_star_5, "method 'onStartClicked'");
        view7f0a0604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClicked(p0);
            }
        });
        // The dismiss and continue handlers take no argument, so the clicked view is dropped.
        view = Utils.findRequiredView(source, R.id.rate_app_dismiss, "method 'onDismissClicked'");
        view7f0a05fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDismissClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_app_button, "method 'onContinueClicked'");
        view7f0a05fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
        // The order matches the @BindViews declaration: title, body, button. Required lookups
        // never yield null, so all three end up in the array.
        target.viewsToActivate = Utils.arrayFilteringNull(
            Utils.findRequiredView(source, R.id.rate_footer_title, "field 'viewsToActivate'"),
            Utils.findRequiredView(source, R.id.rate_footer_body, "field 'viewsToActivate'"),
            Utils.findRequiredView(source, R.id.rate_app_button, "field 'viewsToActivate'")
        );
    }

    @Override
    public void unbind() {
        RateAppFragment target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the destroyed views be collected while the fragment
        // itself lives on.
        target.starsLayout = null;
        target.footerTitle = null;
        target.footerBody = null;
        target.viewsToActivate = null;

        // Detaching the listeners drops each anonymous listener's captured reference to the
        // fragment.
        view7f0a0600.setOnClickListener(null);
        view7f0a0600 = null;
        view7f0a0601.setOnClickListener(null);
        view7f0a0601 = null;
        view7f0a0602.setOnClickListener(null);
        view7f0a0602 = null;
        view7f0a0603.setOnClickListener(null);
        view7f0a0603 = null;
        view7f0a0604.setOnClickListener(null);
        view7f0a0604 = null;
        view7f0a05fc.setOnClickListener(null);
        view7f0a05fc = null;
        view7f0a05fa.setOnClickListener(null);
        view7f0a05fa = null;
    }
}
