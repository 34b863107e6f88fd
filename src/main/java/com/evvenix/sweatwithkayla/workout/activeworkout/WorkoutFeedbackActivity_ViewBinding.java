/*
 * Connects the feedback screen's views to fields and click handlers of WorkoutFeedbackActivity,
 * then releases them again. The constructor looks up each required view under the given source and
 * assigns it to the activity's field. It also wires the back and submit views to the activity's
 * back() and submit() methods through debouncing listeners. unbind() later clears both the fields
 * and those listeners, and it may be called only once.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatEditText;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutFeedbackActivity;

public class WorkoutFeedbackActivity_ViewBinding implements Unbinder {
    private WorkoutFeedbackActivity target;
    private View view7f0a00b7;
    private View view7f0a0753;

    public WorkoutFeedbackActivity_ViewBinding(WorkoutFeedbackActivity target) {
        // With no source given, lookups start from the window's decor view, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WorkoutFeedbackActivity_ViewBinding(final WorkoutFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout, so a missing view fails here at
        // bind time rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
        view7f0a00b7 = view;
        // The debouncing listener drops further clicks until the main thread has run once more, so
        // a quick double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", SweatEditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'submit'");
        // The submit view is kept as a plain View, so any view type under that id binds without a
        // cast check.
        target.submitButton = view;
        view7f0a0753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.submitText = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submitText'", SweatTextView.class);
        target.submitProgress = Utils.findRequiredViewAsType(source, R.id.submit_progress, "field 'submitProgress'", DropLoadingGauge.class);
    }

    @Override
    public void unbind() {
        WorkoutFeedbackActivity target = this.target;
        // A second unbind() fails fast because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.feedback = null;
        target.submitButton = null;
        target.submitText = null;
        target.submitProgress = null;

        view7f0a00b7.setOnClickListener(null);
        view7f0a00b7 = null;
        view7f0a0753.setOnClickListener(null);
        view7f0a0753 = null;
    }
}
