/*
 * Finds the tag list and its toolbar in the given root and assigns them to the activity, throwing
 * if either id is missing or the view has the wrong class; unbind clears both fields and may run
 * only once.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;

public class SelectTagsActivity_ViewBinding implements Unbinder {
    private SelectTagsActivity target;

    /**
     * With only an activity given, the search root is its window decor view, so binding must
     * follow setting the content view.
     */
    public SelectTagsActivity_ViewBinding(SelectTagsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectTagsActivity_ViewBinding(SelectTagsActivity target, View source) {
        this.target = target;

        target.tagsList = Utils.findRequiredViewAsType(source, R.id.tags_list, "field 'tagsList'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tags_list_tool_bar, "field 'toolbar'", NewToolBar.class);
    }

    @Override
    public void unbind() {
        SelectTagsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagsList = null;
        target.toolbar = null;
    }
}
