/*
 * Binds one Boolean variable, isToday, to the colors of a single SweatTextView, date. When isToday
 * is true the text is white on primary_pink; when it is false or null the text is grey_50 on
 * background_grey. setIsToday stores the value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and restyles date only when a
 * relevant bit is set. The constructor maps the single root view and then calls invalidateAll, so
 * the first pass always applies the colors.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class TimelineListHeaderBindingImpl extends TimelineListHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks isToday as changed and bit 0x2 marks a full rebind; every read and write
     * happens under synchronized(this). The constructor's invalidateAll replaces this starting
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TimelineListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TimelineListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SweatTextView) bindings[0]
            );
        // Clears the tag the layout put on date now that mapBindings has located the view.
        this.date.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x2 alone makes the 0x3 mask in
                // executeBindings match.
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
        // Only the id that setIsToday also notifies with is accepted. Any other id returns false,
        // so the caller learns the variable is not part of this layout. A non-Boolean value for
        // this id throws ClassCastException at the cast.
        if (30 == variableId) {
            setIsToday((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsToday(@Nullable java.lang.Boolean IsToday) {
        this.mIsToday = IsToday;
        synchronized(this) {
            // ORing keeps bits already pending, so changes made before the next executeBindings
            // are not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs while
            // views update marks bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isToday = mIsToday;
        int dateBackgroundColor = 0;
        int dateTextColor = 0;

        // Runs when isToday changed (0x1) or on a full rebind (0x2). safeUnbox turns a null
        // isToday into false, so null gets the grey colors.
        if ((dirtyFlags & 0x3L) != 0) {
                // read safeUnbox(isToday)
                boolean androidxDatabindingViewDataBindingSafeUnboxIsToday = ViewDataBinding.safeUnbox(isToday);
                // Records the branch taken as extra bits in the local copy only; mDirtyFlags is
                // not touched.
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsToday) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // read safeUnbox(isToday) ? @color/white : @color/grey_50
                dateTextColor = getColorFromResource(date, androidxDatabindingViewDataBindingSafeUnboxIsToday ? R.color.white : R.color.grey_50);
                // read safeUnbox(isToday) ? @color/primary_pink : @color/background_grey
                dateBackgroundColor = getColorFromResource(date, androidxDatabindingViewDataBindingSafeUnboxIsToday ? R.color.primary_pink : R.color.background_grey);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The resolved color becomes a ColorDrawable for the background, and the text color is
            // set directly. For example, isToday = true gives white text on primary_pink.
            ViewBindingAdapter.setBackground(this.date, Converters.convertColorToDrawable(dateBackgroundColor));
            this.date.setTextColor(dateTextColor);
        }
    }
}
