/*
 * Declares the signup screen's binding: typed, final references to its text fields, checkboxes,
 * texts and buttons, a nested gradient button binding, and a slot for a SignupViewModel. A
 * subclass resolves the views, passes them to the constructor and implements setViewModel, the
 * only public way this class offers to hand the binding its view model. mViewModel is protected so
 * that subclass can store and read the model directly. Unlike the other bindings shown, this one
 * declares a variable as well as views.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.login.SignupViewModel;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.CheckBox;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.ui.components.navigation.ProfileButton;
import com.evvenix.sweatwithkayla.ui.widget.LoginMethodDivider;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivitySignupPageBinding extends ViewDataBinding {
    /**
     * Not assigned anywhere in this class, so it stays null until a subclass sets it.
     */
    protected SignupViewModel mViewModel;
    @NonNull
    public final CheckBox acceptTermsCheckbox;
    @NonNull
    public final SweatTextView acceptTermsText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LoginMethodDivider divider;
    /**
     * A nested binding, not a view; reach its views through its own fields.
     */
    @NonNull
    public final LayoutGradientButtonBinding layoutGradientButton;
    @NonNull
    public final CheckBox optInCheckbox;
    @NonNull
    public final SweatTextView optInText;
    @NonNull
    public final TextField signupDob;
    @NonNull
    public final TextField signupEmail;
    @NonNull
    public final TextField signupFirstName;
    @NonNull
    public final TextField signupLastName;
    @NonNull
    public final TextField signupPassword;
    @NonNull
    public final ProfileButton signupProfileEditor;
    @NonNull
    public final CheckBox testAgeCheckbox;
    @NonNull
    public final SweatTextView testAgeText;
    @NonNull
    public final SweatTextView testContinueAsGuest;
    @NonNull
    public final LinearLayout testCtaButtonsLayout;
    @NonNull
    public final Button testSignUpButton;
    @NonNull
    public final Button testSignUpFacebook;
    @NonNull
    public final CheckBox thirdPartyOptInCheckbox;
    @NonNull
    public final SweatTextView thirdPartyOptInText;
    /**
     * Parameters run in alphabetical field order, and many share a type (five TextFields, four
     * CheckBoxes, five SweatTextViews, two Buttons), so a swapped argument still compiles and puts
     * a view in the wrong field.
     */
    public ActivitySignupPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CheckBox acceptTermsCheckbox, SweatTextView acceptTermsText,
                                        ConstraintLayout contentLayout, LoginMethodDivider divider,
                                        LayoutGradientButtonBinding layoutGradientButton, CheckBox optInCheckbox,
                                        SweatTextView optInText, TextField signupDob,
                                        TextField signupEmail, TextField signupFirstName,
                                        TextField signupLastName, TextField signupPassword,
                                        ProfileButton signupProfileEditor, CheckBox testAgeCheckbox,
                                        SweatTextView testAgeText, SweatTextView testContinueAsGuest,
                                        LinearLayout testCtaButtonsLayout, Button testSignUpButton,
                                        Button testSignUpFacebook, CheckBox thirdPartyOptInCheckbox,
                                        SweatTextView thirdPartyOptInText) {
        // The first three arguments go to ViewDataBinding unchanged before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as given with no checks; the @NonNull marks depend on the subclass passing a view
        // for each argument, and the view model is left unset here.
        this.acceptTermsCheckbox = acceptTermsCheckbox;
        this.acceptTermsText = acceptTermsText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.layoutGradientButton = layoutGradientButton;
        this.optInCheckbox = optInCheckbox;
        this.optInText = optInText;
        this.signupDob = signupDob;
        this.signupEmail = signupEmail;
        this.signupFirstName = signupFirstName;
        this.signupLastName = signupLastName;
        this.signupPassword = signupPassword;
        this.signupProfileEditor = signupProfileEditor;
        this.testAgeCheckbox = testAgeCheckbox;
        this.testAgeText = testAgeText;
        this.testContinueAsGuest = testContinueAsGuest;
        this.testCtaButtonsLayout = testCtaButtonsLayout;
        this.testSignUpButton = testSignUpButton;
        this.testSignUpFacebook = testSignUpFacebook;
        this.thirdPartyOptInCheckbox = thirdPartyOptInCheckbox;
        this.thirdPartyOptInText = thirdPartyOptInText;
    }
    /**
     * Abstract with no default here, so every concrete subclass must supply it.
     */
    public abstract void setViewModel(SignupViewModel viewModel);
}
