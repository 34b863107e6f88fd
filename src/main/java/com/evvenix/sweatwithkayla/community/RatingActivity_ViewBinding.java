/*
 * Binds the rating screen's header views onto the activity and wires five star views to one shared
 * debounced click handler. The stars are never stored on the activity; this binding holds them
 * only in its own fields, so unbind can clear their listeners. Every lookup throws if its id is
 * missing from the root or the view has the wrong class. unbind may run only once and leaves the
 * activity's view fields null.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;

public class RatingActivity_ViewBinding implements Unbinder {
    private RatingActivity target;

    /**
     * These five fields are the only handle on the star views, because the activity gets no
     * reference to them; unbind relies on them to detach each star's listener.
     */
    private View view7f0a0600;

    private View view7f0a0601;

    private View view7f0a0602;

    private View view7f0a0603;

    private View view7f0a0604;

    /**
     * With only an activity given, the search root is its window decor view, so binding must
     * follow setting the content view.
     */
    public RatingActivity_ViewBinding(RatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RatingActivity_ViewBinding(final RatingActivity target, View source) {
        this.target = target;

        View view;
        target.starsLayout = Utils.findRequiredViewAsType(source, R.id.rate_stars_container, "field 'starsLayout'", ViewGroup.class);
        // The toolbar id is passed as a literal number instead of an R constant; the lookup still
        // throws if source holds no view with that id.
        target.toolBar = Utils.findRequiredViewAsType(source, 2131363830, "field 'toolBar'", NewToolBar.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.author_image, "field 'imageView'", CircleImageView.class);
        target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The quoted text names only the method because the star has no field; it appears in the
        // exception message if rate_star_1 is missing.
        view = Utils.findRequiredView(source, R.id.rate_star_1, "method 'onStartClicked'");
        view7f0a0600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five stars call the same method with the tapped view, so onStartClicked has
                // to tell them apart from p0, for example by checking whether its id is
                // rate_star_3.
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
    }

    @Override
    public void unbind() {
        RatingActivity target = this.target;
        // Nulling target before anything else makes a repeat call fail here instead of on the star
        // fields below, which are already null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.starsLayout = null;
        target.toolBar = null;
        target.imageView = null;
        target.authorName = null;
        target.type = null;
        target.date = null;
        target.title = null;

        // Each star keeps its listener, and through it the activity, until it is cleared here.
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
    }
}
