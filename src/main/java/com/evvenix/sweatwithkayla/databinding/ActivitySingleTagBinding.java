/*
 * Gives typed, final references to the single tag screen's views, which a subclass resolves and
 * passes to the constructor. Two fields differ from the other bindings shown: retryLayout is a
 * plain View rather than a retry binding, and stickyTagBar is a nested binding whose views are
 * reached through its own fields.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySingleTagBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group, which sets the visibility of the views it references rather than
     * containing them.
     */
    @NonNull
    public final Group content;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final View retryLayout;
    @NonNull
    public final LayoutCommunityTagBarBinding stickyTagBar;
    public ActivitySingleTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Group content, RecyclerView list, ProgressBar loadingIndicator,
                                       View retryLayout, LayoutCommunityTagBarBinding stickyTagBar) {
        // Runs before the fields are set; the subclass chooses the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.list = list;
        this.loadingIndicator = loadingIndicator;
        this.retryLayout = retryLayout;
        this.stickyTagBar = stickyTagBar;
    }
}
