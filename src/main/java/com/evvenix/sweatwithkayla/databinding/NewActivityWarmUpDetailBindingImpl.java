/*
 * Concrete binding for the warm-up detail screen that wires the start button to the bound
 * activity. The button gets one OnClickListener wrapper, created in the constructor. On each click
 * the wrapper calls back into _internalCallbackOnClick, which reads the current listener field and
 * calls startWorkout on it. setListener and invalidateAll set dirty bits and request a rebind, and
 * executeBindings attaches the click wrapper only on a full refresh.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class NewActivityWarmUpDetailBindingImpl extends NewActivityWarmUpDetailBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the exercise list is found by id, in slot 2; the start button in slot 1 is found by
        // its binding tag, and the root FrameLayout fills slot 0.
        sViewsWithIds.put(R.id.exercise_list, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public NewActivityWarmUpDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewActivityWarmUpDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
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
        // Binding id 7 is the only variable accepted; any other id returns false.
        boolean variableSet = true;
        // 7 is the binding id of listener
        if (7 == variableId) {
            setListener((com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWarmUpDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWarmUpDetailActivity Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 alone does not reattach the click wrapper, which needs no update because the
            // current listener is read on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWarmUpDetailActivity listener = mListener;
        // Only the full-refresh bit 0x2 attaches the wrapper; the initial all-ones flags and
        // invalidateAll both include it, so the button is wired after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.startButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // Reading the field at click time means a listener set after binding is used without
        // waiting for a rebind.
        com.evvenix.sweatwithkayla.workout.newactiveworkout.NewWarmUpDetailActivity listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        // A click before setListener, or after the listener was set to null, is ignored instead of
        // throwing.
        if (listenerJavaLangObjectNull) {




            listener.startWorkout();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
