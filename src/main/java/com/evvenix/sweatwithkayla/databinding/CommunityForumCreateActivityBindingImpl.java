/*
 * Binds a post creation screen under a NestedScrollView root: a ConstraintLayout container, title
 * and message TextFields, a TableCell for choosing a tag, a LinearLayout for adding an image, a
 * RecyclerView of image attachments, a ProgressBar and a ConstraintLayout Group. All eight views
 * come from the id table, so mapBindings fills a nine-slot array and the constructor hands slots 1
 * to 8 to the superclass. No values are bound. The dirty flag only records that one pass is due
 * after construction or invalidateAll.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.components.TextField;

public class CommunityForumCreateActivityBindingImpl extends CommunityForumCreateActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_container, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.choose_tag_button, 4);
        sViewsWithIds.put(R.id.add_image_button, 5);
        sViewsWithIds.put(R.id.image_attachment, 6);
        sViewsWithIds.put(R.id.loading_gauge, 7);
        sViewsWithIds.put(R.id.content_group, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public CommunityForumCreateActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunityForumCreateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in alphabetical order of their ids, not in slot order, so slot 5
        // (add_image_button) comes first and slot 2 (title) last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (TableCell) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (RecyclerView) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextField) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (TextField) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing here binds individual values; any call just means
            // a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
