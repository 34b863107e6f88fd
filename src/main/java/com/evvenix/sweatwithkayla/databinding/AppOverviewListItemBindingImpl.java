/*
 * Concrete row binding that turns a VideoTipCategory into the row's title, tip count and
 * thumbnail, and turns a tap on the row into a listener call. Each setter stores its variable,
 * sets its dirty bit and requests a rebind. executeBindings then snapshots the bits under the lock
 * and refreshes only the views that depend on what changed. Clicks travel from the shared callback
 * object to _internalCallbackOnClick, which reads both variables at tap time.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;

public class AppOverviewListItemBindingImpl extends AppOverviewListItemBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are views located by id. Slots 1 to 3 come from binding tags in the layout,
        // and slot 0 is the root ConstraintLayout, for seven slots in all.
        sViewsWithIds.put(R.id.thumbnail_layout, 4);
        sViewsWithIds.put(R.id.video_thumbnail_overlay, 5);
        sViewsWithIds.put(R.id.right_arrow, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public AppOverviewListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppOverviewListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.headline.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipsText.setTag(null);
        this.videoThumbnail.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in the click callback. This one listener instance is
        // reused for every bind of the row.
        mCallback11 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This resets the flags rather than ORing into them, which discards the initial
                // all-ones value. 0x4 alone still passes the 0x5 mask in executeBindings, so a
                // full invalidate refreshes every view.
                mDirtyFlags = 0x4L;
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
        // 5: videoTipCategory, 6: videoTipCategoryListener
        if (5 == variableId) {
            setVideoTipCategory((com.evvenix.sweatwithkayla.video.entities.VideoTipCategory) variable);
        }
        else if (6 == variableId) {
            setVideoTipCategoryListener((com.evvenix.sweatwithkayla.onboarding.AppOverviewActivity.VideoTipCategoryAdapter.VideoTipCategoryListener) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoTipCategory(@Nullable com.evvenix.sweatwithkayla.video.entities.VideoTipCategory VideoTipCategory) {
        this.mVideoTipCategory = VideoTipCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This fires a change for property id 5 to this binding's own observers. The view update
        // itself waits for the requested rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setVideoTipCategoryListener(@Nullable com.evvenix.sweatwithkayla.onboarding.AppOverviewActivity.VideoTipCategoryAdapter.VideoTipCategoryListener VideoTipCategoryListener) {
        this.mVideoTipCategoryListener = VideoTipCategoryListener;
        synchronized(this) {
            // Bit 0x2 is set, but no view in executeBindings depends on it alone, because the
            // listener is only read when the row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
            // Copying and then clearing under the lock means a setter that runs during binding
            // re-marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvenix.sweatwithkayla.video.entities.VideoTipCategory videoTipCategory = mVideoTipCategory;
        java.lang.String videoTipCategoryCountOfVideoTips = null;
        java.lang.String videoTipCategoryTipName = null;
        java.lang.String videoTipCategoryThumbnailUrl = null;
        java.util.List<com.evvenix.sweatwithkayla.video.entities.VideoTip> videoTipCategoryVideoTips = null;

        // Mask 0x5 matches either the category bit or the full-invalidate bit. For a category with
        // three video tips the count text is "3". A null category gives a null title, a null
        // thumbnail and a count of "0".
        if ((dirtyFlags & 0x5L) != 0) {
                if (videoTipCategory != null) {
                    // read videoTipCategory.thumbnailUrl
                    videoTipCategoryThumbnailUrl = videoTipCategory.getThumbnailUrl();
                    // read videoTipCategory.tipName
                    videoTipCategoryTipName = videoTipCategory.getTipName();
                    // read videoTipCategory.videoTips
                    videoTipCategoryVideoTips = videoTipCategory.getVideoTips();
                }
                // a missing list shows as zero tips
                videoTipCategoryCountOfVideoTips = java.lang.String.valueOf(videoTipCategoryVideoTips != null ? videoTipCategoryVideoTips.size() : 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setTitleText(this.headline, videoTipCategoryTipName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, videoTipCategoryCountOfVideoTips);
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.loadImage(this.videoThumbnail, videoTipCategoryThumbnailUrl);
        }
        // Only a full invalidate sets the click listener. The listener object never changes
        // afterwards, so later category updates skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback11);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.evvenix.sweatwithkayla.onboarding.AppOverviewActivity.VideoTipCategoryAdapter.VideoTipCategoryListener videoTipCategoryListener = mVideoTipCategoryListener;
        com.evvenix.sweatwithkayla.video.entities.VideoTipCategory videoTipCategory = mVideoTipCategory;
        // videoTipCategoryListener != null
        boolean videoTipCategoryListenerJavaLangObjectNull = false;



        videoTipCategoryListenerJavaLangObjectNull = (videoTipCategoryListener) != (null);
        // A tap with no listener set does nothing. When a listener is set, it receives the
        // category even if the category is null.
        if (videoTipCategoryListenerJavaLangObjectNull) {


            videoTipCategoryListener.onClick(videoTipCategory);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoTipCategory
        flag 1 (0x2L): videoTipCategoryListener
        flag 2 (0x4L): null
    flag mapping end*/
}
