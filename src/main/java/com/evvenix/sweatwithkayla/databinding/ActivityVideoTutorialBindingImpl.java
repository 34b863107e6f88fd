/*
 * Binds the video tutorial layout and writes the current VideoTip's title and description into two
 * text views that have no ids. mapBindings fills six slots: the root at 0, the two text views at 1
 * and 2, and the three id views at 3 to 5. setVideoTip stores the tip, sets dirty bit 0x1 and asks
 * for a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes the flags under the lock
 * and, if either bit is set, reads both strings from the tip and sets them on the text views.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Shows the current video tip's title and description under the pager.
 */
public class ActivityVideoTutorialBindingImpl extends ActivityVideoTutorialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id views start at slot 3 because slots 1 and 2 hold the two text views, which have
        // no ids.
        sViewsWithIds.put(R.id.content_scroll_view, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.video_pager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Title text view. It has no id, so it is reached only through this field.
     */
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.widget.SweatTextView mboundView1;
    /**
     * Description text view, likewise reached only through this field.
     */
    @NonNull
    private final com.evvenix.sweatwithkayla.ui.widget.SweatTextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityVideoTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two text views and the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVideoTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.widget.IndicatorView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2];
        // The text views' tags were only needed to find them during mapBindings. They are cleared
        // with the root's tag before setRootTag.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the property id that setVideoTip notifies with. Any other id returns false, so the
        // caller knows the value was not taken. A null value for id 52 is still stored.
        if (52 == variableId) {
            setVideoTip((com.evvenix.sweatwithkayla.video.entities.VideoTip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoTip(@Nullable com.evvenix.sweatwithkayla.video.entities.VideoTip VideoTip) {
        this.mVideoTip = VideoTip;
        synchronized(this) {
            // Bit 0x1 marks the tip as changed. It is ORed in, so a pending full refresh (0x2) is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 52 are told before the views are refreshed. The text is only
        // written on the later binding pass.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoTipTitle = null;
        java.lang.String videoTipDescription = null;
        com.evvenix.sweatwithkayla.video.entities.VideoTip videoTip = mVideoTip;

        // Mask 0x3 covers both bits. After setVideoTip, 0x1 & 0x3 = 1, and after invalidateAll,
        // 0x2 & 0x3 = 2. Either result is non-zero, so the text is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null tip, both strings stay null and are passed to the text views as
                // null.
                if (videoTip != null) {
                    // read videoTip.title
                    videoTipTitle = videoTip.getTitle();
                    // read videoTip.description
                    videoTipDescription = videoTip.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, videoTipTitle);
            // Both views are written together, so the title and description always come from the
            // same tip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoTipDescription);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoTip
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
