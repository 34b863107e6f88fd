/*
 * Binds one Referral to a list-item layout: it fills the referee's name, image and attribution
 * time, and shows the new tag only while the referral is unread. setReferral stores the value,
 * sets a dirty bit and calls requestRebind, which schedules executeBindings. That method snapshots
 * and clears the bits under the object lock, then reads the referral and pushes the values into
 * the four views. The dirty bits are the only state the setter and the binding pass share.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evvenix.sweatwithkayla.referrals.Referral;

public class ReferralItemBindingImpl extends ReferralItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new referral and bit 0x2 marks a full invalidation; the all-ones start value
     * is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ReferralItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is given, so five slots are filled from view tags: slot 0 is the root
        // ConstraintLayout and slots 1 to 4 are cast and handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReferralItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.CircleImageView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[2]
            );
        // The mapping tags are cleared once each view is held in a field.
        this.attributeTime.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.newTag.setTag(null);
        this.refereeImage.setTag(null);
        this.refereeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it drops earlier bits, which loses nothing
                // because 0x2 alone makes executeBindings refresh every view.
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
        // Only id 39, the same id that setReferral announces, is accepted; any other id returns
        // false.
        if (39 == variableId) {
            setReferral((com.evvenix.sweatwithkayla.referrals.Referral) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferral(@Nullable com.evvenix.sweatwithkayla.referrals.Referral Referral) {
        this.mReferral = Referral;
        synchronized(this) {
            // The bit is set under the same lock executeBindings takes when it snapshots and
            // clears the flags, so a referral set during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setReferral call that arrives
        // while the views are being updated marks a fresh pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String refereeName = null;
        java.lang.String attributionTime = null;
        java.lang.String refereeImage = null;
        int newTagGONE = 0;
        com.evvenix.sweatwithkayla.referrals.Referral referral = mReferral;
        boolean read = false;

        // Mask 0x3 matches either a new referral (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null referral every string stays null and read stays false, so the texts
                // and image are cleared and the new tag is shown.
                if (referral != null) {
                    // read referral.read
                    read = referral.getRead();
                    // read referral.refereeImage
                    refereeImage = referral.getRefereeImage();
                    // read referral.refereeName
                    refereeName = referral.getRefereeName();
                    // read referral.attributionTime
                    attributionTime = referral.getAttributionTime();
                }
            // Bits 0x8 and 0x4 are set only in the local copy and are not read again in this
            // method.
            if((dirtyFlags & 0x3L) != 0) {
                if(read) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !(referral.read)
                read = !(read);


                // read (!(referral.read)) ? View.VISIBLE : View.GONE
                newTagGONE = ((read) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attributeTime, attributionTime);
            this.newTag.setVisibility(newTagGONE);
            // loadImage receives the referee image string, which is null when no referral is set.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.loadImage(this.refereeImage, refereeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refereeName, refereeName);
        }
    }
}
