/*
 * Assigns the sub-chapter list screen's list, title, status text and toolbar from the given root
 * onto the activity, throwing if any id is missing or the view has the wrong class. unbind nulls
 * the four fields and throws if it is called again.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;

public class SubChapterListActivity_ViewBinding implements Unbinder {
    private SubChapterListActivity target;

    public SubChapterListActivity_ViewBinding(SubChapterListActivity target) {
        // Binding from the decor view requires the activity's content view to be set already, or
        // the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public SubChapterListActivity_ViewBinding(SubChapterListActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.subchapter_list, "field 'list'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        // The toolbar id is passed as a literal number rather than an R constant, but it is
        // checked against source just like the others.
        target.toolBar = Utils.findRequiredViewAsType(source, 2131363830, "field 'toolBar'", NewToolBar.class);
    }

    @Override
    public void unbind() {
        SubChapterListActivity target = this.target;
        // Because target is nulled before the fields, a second unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.title = null;
        target.status = null;
        target.toolBar = null;
    }
}
