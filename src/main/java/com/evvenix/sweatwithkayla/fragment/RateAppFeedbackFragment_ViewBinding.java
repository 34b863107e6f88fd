/*
 * Connects RateAppFeedbackFragment's feedback field and container to their views and routes clicks
 * on the continue button to onContinueClicked. unbind nulls both fields, detaches the listener and
 * marks the binding as cleared.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class RateAppFeedbackFragment_ViewBinding implements Unbinder {
    private RateAppFeedbackFragment target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View view7f0a05fa;

    public RateAppFeedbackFragment_ViewBinding(final RateAppFeedbackFragment target, View source) {
        this.target = target;

        View view;
        target.feedbackField = Utils.findRequiredViewAsType(source, R.id.rate_app_input, "field 'feedbackField'", EditText.class);
        target.container = Utils.findRequiredView(source, R.id.rate_app_container, "field 'container'");
        view = Utils.findRequiredView(source, R.id.rate_app_button, "method 'onContinueClicked'");
        view7f0a05fa = view;
        // Debounced, so a quick double tap does not send the feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RateAppFeedbackFragment target = this.target;
        // The fragment calls unbind from onDestroyView; a second call would throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackField = null;
        target.container = null;

        view7f0a05fa.setOnClickListener(null);
        view7f0a05fa = null;
    }
}
