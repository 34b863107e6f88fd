/*
 * Connects SingleButtonDialog's view fields and click handlers to the inflated layout, in the form
 * ButterKnife uses for a bind call. The constructor looks up each required view by id, stores it
 * on the target and attaches debounced click listeners that call close and button. unbind clears
 * those references and listeners again and may run only once.
 */
package com.evvenix.sweatwithkayla.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class SingleButtonDialog_ViewBinding implements Unbinder
{
    private SingleButtonDialog target;

    private View closeClickView;
    private View buttonClickView;

    public SingleButtonDialog_ViewBinding(final SingleButtonDialog target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so the
        // dialog layout must contain close, title, message and button.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.close();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'button'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
        buttonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.button();
            }
        });
    }

    @Override
    public void unbind()
    {
        SingleButtonDialog target = this.target;
        // A second unbind finds target already null and throws instead of touching the cleared
        // views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.close = null;
        target.title = null;
        target.message = null;
        target.button = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        buttonClickView.setOnClickListener(null);
        buttonClickView = null;
    }
}
