/*
 * Binds the three views of ActiveCircuitCompleteActivity by id from a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. The target field links construction to unbind and is nulled so that unbind can succeed
 * only once.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class ActiveCircuitCompleteActivity_ViewBinding implements Unbinder {
    private ActiveCircuitCompleteActivity target;

    public ActiveCircuitCompleteActivity_ViewBinding(ActiveCircuitCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActiveCircuitCompleteActivity_ViewBinding(ActiveCircuitCompleteActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is missing from the layout or the view has
        // another type, so a layout change fails at bind time.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.circuit_complete_content, "field 'mContent'", TextView.class);
        target.mWord = Utils.findRequiredViewAsType(source, R.id.circuit_complete_word, "field 'mWord'", TextView.class);
        target.mLayout = Utils.findRequiredView(source, R.id.circuit_complete_layout, "field 'mLayout'");
    }

    @Override
    public void unbind() {
        ActiveCircuitCompleteActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mWord = null;
        target.mLayout = null;
    }
}
