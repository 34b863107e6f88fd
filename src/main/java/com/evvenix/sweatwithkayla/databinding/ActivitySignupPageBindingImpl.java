/*
 * Builds the sign-up page binding. mapBindings walks the inflated layout into 22 slots: slot 0 is
 * the root LinearLayout, slot 1 is the included gradient button, and slots 2 to 21 are the views
 * listed by id. The view model is only stored and no expression reads it, so executeBindings just
 * clears the dirty bits and runs the included button's pending work. The included binding also
 * receives the lifecycle owner, invalidation and pending checks, so both bindings rebind together.
 */
package com.evvenix.sweatwithkayla.databinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * The sign-up page. Its view model is kept for the page; no view of the layout is bound to it.
 */
public class ActivitySignupPageBindingImpl extends ActivitySignupPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 slots: the root, the included button, and twenty views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The include inside slot 0 is the gradient button, placed at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_gradient_button"},
            new int[] {1},
            new int[] {com.evvenix.sweatwithkayla.R.layout.layout_gradient_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is mapped to the slot that the constructor casts to that view's type, so a slot
        // changed here must be changed there too.
        sViewsWithIds.put(R.id.accept_terms_checkbox, 2);
        sViewsWithIds.put(R.id.accept_terms_text, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.opt_in_checkbox, 6);
        sViewsWithIds.put(R.id.opt_in_text, 7);
        sViewsWithIds.put(R.id.signup_dob, 8);
        sViewsWithIds.put(R.id.signup_email, 9);
        sViewsWithIds.put(R.id.signup_first_name, 10);
        sViewsWithIds.put(R.id.signup_last_name, 11);
        sViewsWithIds.put(R.id.signup_password, 12);
        sViewsWithIds.put(R.id.signup_profile_editor, 13);
        sViewsWithIds.put(R.id.test_age_checkbox, 14);
        sViewsWithIds.put(R.id.test_age_text, 15);
        sViewsWithIds.put(R.id.test_continue_as_guest, 16);
        sViewsWithIds.put(R.id.test_cta_buttons_layout, 17);
        sViewsWithIds.put(R.id.test_sign_up_button, 18);
        sViewsWithIds.put(R.id.test_sign_up_facebook, 19);
        sViewsWithIds.put(R.id.third_party_opt_in_checkbox, 20);
        sViewsWithIds.put(R.id.third_party_opt_in_text, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySignupPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the slot array from the view tree using the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySignupPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included button binding, observed as field 0.
        super(bindingComponent, root, 1
            , (com.evvenix.sweatwithkayla.ui.components.CheckBox) bindings[2]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.evvenix.sweatwithkayla.ui.widget.LoginMethodDivider) bindings[5]
            , (com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.CheckBox) bindings[6]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[7]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[8]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[9]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[10]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[11]
            , (com.evvenix.sweatwithkayla.ui.components.TextField) bindings[12]
            , (com.evvenix.sweatwithkayla.ui.components.navigation.ProfileButton) bindings[13]
            , (com.evvenix.sweatwithkayla.ui.components.CheckBox) bindings[14]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[15]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[18]
            , (com.evvenix.sweatwithkayla.ui.components.Button) bindings[19]
            , (com.evvenix.sweatwithkayla.ui.components.CheckBox) bindings[20]
            , (com.evvenix.sweatwithkayla.ui.widget.SweatTextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding so that its changes arrive at onFieldChange as field 0.
        setContainedBinding(this.layoutGradientButton);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and the included button is invalidated along with it.
                mDirtyFlags = 0x4L;
        }
        layoutGradientButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button counts as pending work for the page.
        if (layoutGradientButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 62 is accepted, and its value is cast to SignupViewModel; a non-null value of
        // another type throws ClassCastException.
        if (62 == variableId) {
            setViewModel((com.evvenix.sweatwithkayla.login.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evvenix.sweatwithkayla.login.SignupViewModel ViewModel) {
        // Stores the model only, with no dirty bit, notification or rebind, because no binding
        // expression reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that the included layout observes LiveData with the same
        // lifecycle.
        layoutGradientButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGradientButton((com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGradientButton(com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBinding LayoutGradientButton, int fieldId) {
        // Only a whole-object change of the button binding sets flag 0x1; other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps any change made after the clear
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included button's bindings on every pass; the page itself binds no values.
        executeBindingsOn(layoutGradientButton);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutGradientButton
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
