/*
 * Wires three tappable views of the August sale paywall layout (a monthly plan button, a retry
 * area and a yearly button) to a fragment set as the click handler, and passes the layout's other
 * id'd views to the superclass. The constructor maps the inflated view tree into a sixteen-slot
 * array, hands the slots over, creates three click callbacks numbered 1 to 3 and calls
 * invalidateAll. Dirty bits in mDirtyFlags, guarded by this object's lock, record pending work:
 * bit 0x2 makes executeBindings install the callbacks, while bit 0x1 only marks that a new handler
 * was set. Each tap reaches _internalCallbackOnClick with its callback number and is forwarded to
 * whatever handler is present at that moment.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Taps on the plan buttons and on the retry area go to the click handler.
 */
public class FragmentAugustSale2026BindingImpl extends FragmentAugustSale2026Binding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to its slot in the bindings array, filling slots 4 to 15. Slots 0 to 3
     * hold the root and the three clickable views, which are found through their binding tags
     * instead; the constructor clears those tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.init_loading, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.policy, 11);
        sViewsWithIds.put(R.id.problem, 12);
        sViewsWithIds.put(R.id.problem_icon, 13);
        sViewsWithIds.put(R.id.restore_purchase, 14);
        sViewsWithIds.put(R.id.title, 15);
    }
    // views
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener for the retry area; the monthly button gets mCallback1 and the yearly button
     * mCallback3. Each is an OnClickListener tied to this object with a fixed number, and
     * _internalCallbackOnClick switches on that number.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAugustSale2026BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: indices 0 to 15 cover the root, the three clickable views and the
        // twelve ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAugustSale2026BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameter order, and several parameters share a
        // type, so a swap would still compile. For example, bindings[1] is the monthly PlanButton,
        // bindings[2] the retry ConstraintLayout and bindings[3] the YearlyButton.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (com.evvenix.sweatwithkayla.subscription.ui.PlanButton) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.widget.PolicyView) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[15]
            , (com.evvenix.sweatwithkayla.subscription.ui.YearlyButton) bindings[3]
            );
        // Clears the tags that located these four views during mapping; setRootTag then ties this
        // binding to the root view.
        this.root.setTag(null);
        this.monthlyButton.setTag(null);
        this.retryArea.setTag(null);
        this.yearlyButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 3);
        // Leaves only dirty bit 0x2 and schedules a bind, so the listeners are installed on the
        // first executeBindings pass rather than in the constructor.
        invalidateAll();
    }

    /**
     * Replaces every flag with 0x2, the bit that reinstalls the listeners. A pending 0x1 is
     * dropped, which changes nothing because 0x1 drives no view update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. The field starts with every bit on and only executeBindings
     * sets it back to zero.
     */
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
        // 59 is the only id accepted here; any other id returns false and the value is ignored. A
        // value that is not an AugustSale2026Fragment fails the cast with a ClassCastException.
        if (59 == variableId) {
            setClickHandler((com.evvenix.sweatwithkayla.payment.ui.screens.AugustSale2026Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, marks bit 0x1, notifies property listeners for id 59 and schedules a
     * bind. Null is allowed, and taps are then ignored.
     */
    public void setClickHandler(@Nullable com.evvenix.sweatwithkayla.payment.ui.screens.AugustSale2026Fragment ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field exists and no
        // field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set by another thread while views are
        // being updated survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x2 does any work. Example: the constructor leaves 0x2, so the first pass
        // installs all three listeners. A later setClickHandler leaves only 0x1, so that pass
        // installs nothing, and taps still reach the new handler because the callbacks read it at
        // tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.monthlyButton.setOnClickListener(mCallback1);
            this.retryArea.setOnClickListener(mCallback2);
            this.yearlyButton.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the monthly button, 2 the retry area and 3 the yearly button, matching the
        // numbers given to the callbacks in the constructor; any other number does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.payment.ui.screens.AugustSale2026Fragment clickHandler = mClickHandler;


                // The handler was read once into a local, so it cannot change between this check
                // and the call below; with no handler the tap is dropped.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.startMonthlyPurchase();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.payment.ui.screens.AugustSale2026Fragment clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Forwards the retry-area tap, with the same null rule as the other cases.
                    clickHandler.retry();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.payment.ui.screens.AugustSale2026Fragment clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // The yearly button tap starts the yearly purchase; the view passed to the
                    // callback is not used.
                    clickHandler.startYearlyPurchase();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
