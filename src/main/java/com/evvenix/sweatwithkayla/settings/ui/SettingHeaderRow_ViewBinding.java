/*
 * Finds the header row's title and divider views and stores them in its fields, then clears those
 * fields on unbind. ButterKnife.bind(this) in SettingHeaderRow leads here with the row as both
 * target and view source.
 */
package com.evvenix.sweatwithkayla.settings.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class SettingHeaderRow_ViewBinding implements Unbinder
{
    private SettingHeaderRow target;

    public SettingHeaderRow_ViewBinding(SettingHeaderRow target)
    {
        // Uses the row itself as the root view to search.
        this(target, target);
    }

    public SettingHeaderRow_ViewBinding(SettingHeaderRow target, View source)
    {
        this.target = target;

        // The lookup throws if the layout lacks R.id.title or the view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    }

    @Override
    public void unbind()
    {
        SettingHeaderRow target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.bottomDivider = null;
    }
}
