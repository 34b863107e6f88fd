/*
 * Concrete binding for the cyber weekend paywall popup. It finds eighteen views, holds a click
 * handler variable and wires five clickable views to that handler. Each clickable view gets its
 * own listener carrying a source id from 1 to 5. A tap calls _internalCallbackOnClick, which reads
 * the current handler and calls the matching method on it. The listeners are attached by the first
 * executeBindings after invalidateAll raises flag 0x2. Setting the handler later only changes
 * which object later taps reach; it does not rewire the views.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Taps on the close button, the plan buttons, restore and the retry area go to the click handler.
 */
public class PaywallPopupCyberWeekendBindingImpl extends PaywallPopupCyberWeekendBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 17 hold the views with ids that get no binding. Slots 1 to 5, which have no
        // entry here, hold the five clickable views, and slot 0 is the root.
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.plans, 11);
        sViewsWithIds.put(R.id.policy, 12);
        sViewsWithIds.put(R.id.problem, 13);
        sViewsWithIds.put(R.id.problem_icon, 14);
        sViewsWithIds.put(R.id.root_container, 15);
        sViewsWithIds.put(R.id.terms_and_conditions, 16);
        sViewsWithIds.put(R.id.title, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PaywallPopupCyberWeekendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots are the root at 0, the clickable views at 1 to 5 and the id views at 6 to
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PaywallPopupCyberWeekendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. The casts follow the base constructor's parameter
        // order, not slot order. Each clickable view's slot matches its callback id:
        // closeButtonFrame 1, planButton 2, restore 3, retryArea 4, yearlyButton 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (com.evvenix.sweatwithkayla.subscription.ui.PlanButton) bindings[2]
            , (android.widget.ScrollView) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.widget.PolicyView) bindings[12]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[16]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[17]
            , (com.evvenix.sweatwithkayla.subscription.ui.YearlyButton) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears each clickable view's tag from the layout once mapBindings has placed that view
        // in its slot.
        this.closeButtonFrame.setTag(null);
        this.planButton.setTag(null);
        this.restore.setTag(null);
        this.retryArea.setTag(null);
        this.yearlyButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        // Each listener holds this binding and a source id. The ids 1 to 5 set here are the ones
        // _internalCallbackOnClick switches on, so the two must stay in step.
        mCallback2 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 5);
        // Raises flag 0x2 so that the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the one executeBindings tests before attaching listeners. Flag 0x1
                // is not set here, because taps read the handler at the time they happen.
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
        // Id 59 is routed to setClickHandler, the same id setClickHandler reports. A value that is
        // not a CyberWeekendInAppPaywallPopup throws ClassCastException here. Any other id returns
        // false, so the caller knows the variable was not taken.
        if (59 == variableId) {
            setClickHandler((com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler may be null; taps then do nothing, because each callback case checks it first.
     */
    public void setClickHandler(@Nullable com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // executeBindings tests only flag 0x2, so flag 0x1 leads to no rewiring. The new
            // handler still takes effect because the callbacks read mClickHandler at tap time.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 59 changed. The next line then
        // schedules a pass of executeBindings.
        notifyPropertyChanged(59);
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

        // Only the flag from invalidateAll attaches the listeners. After that first pass, flags
        // from setClickHandler are cleared with nothing to do, and the listeners stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.closeButtonFrame.setOnClickListener(mCallback1);
            this.planButton.setOnClickListener(mCallback2);
            this.restore.setOnClickListener(mCallback3);
            this.retryArea.setOnClickListener(mCallback4);
            this.yearlyButton.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener that was tapped. Any id outside 1 to 5 matches no case
        // and the tap is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup clickHandler = mClickHandler;


                // The check and the call both use the local copy. A handler cleared after the copy
                // is made still receives this one call, and with no handler the tap is ignored.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Callback 1 comes from closeButtonFrame.
                    clickHandler.notNow();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Callback 2 comes from planButton. Together with the yearlyButton in case 5,
                    // it forms the pair of plan choices.
                    clickHandler.selectLeftPlan();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Callback 3 comes from the restore view.
                    clickHandler.restore();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Callback 4 comes from retryArea.
                    clickHandler.retry();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.evvenix.sweatwithkayla.subscription.CyberWeekendInAppPaywallPopup clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    // Callback 5 comes from yearlyButton, the other half of the plan pair with
                    // case 2.
                    clickHandler.selectRightPlan();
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
