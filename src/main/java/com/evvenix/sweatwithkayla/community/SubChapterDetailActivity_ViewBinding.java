/*
 * Assigns the sub-chapter detail screen's list, toolbar and loading gauge from the given root onto
 * the activity, throwing if any id is missing or the view has the wrong class. unbind nulls the
 * three fields and throws if it runs a second time.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class SubChapterDetailActivity_ViewBinding implements Unbinder {
    private SubChapterDetailActivity target;

    public SubChapterDetailActivity_ViewBinding(SubChapterDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubChapterDetailActivity_ViewBinding(SubChapterDetailActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'list'", RecyclerView.class);
        // The toolbar id is passed as a literal number rather than an R constant, but the lookup
        // still fails fast if no view in source has it.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131363830, "field 'toolbar'", NewToolBar.class);
        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", DropLoadingGauge.class);
    }

    @Override
    public void unbind() {
        SubChapterDetailActivity target = this.target;
        // Clearing target first is what makes a repeat unbind throw rather than silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.toolbar = null;
        target.loadingIcon = null;
    }
}
