/*
 * Looks up six views in the given view hierarchy by resource id and stores them in fields of the
 * fragment, then clears them on unbind. The constructor does all the binding at once. unbind nulls
 * each field and then the held target, so a second unbind fails.
 */
package com.evvenix.sweatwithkayla.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class WorkoutVideoContentTourFragment_ViewBinding<T extends WorkoutVideoContentTourFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public WorkoutVideoContentTourFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted field name appears
        // in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.wvct_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.wvct_content, "field 'mContent'", TextView.class);
        target.mFigure = Utils.findRequiredViewAsType(source, R.id.wvct_figure, "field 'mFigure'", ImageView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.selection_area, "field 'mList'", ListView.class);
        target.mWarning = Utils.findRequiredViewAsType(source, R.id.wvct_warning, "field 'mWarning'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.wvct_button, "field 'mButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mContent = null;
        target.mFigure = null;
        target.mList = null;
        target.mWarning = null;
        target.mButton = null;

        // Cleared last so a repeated unbind hits the guard above.
        this.target = null;
    }
}
