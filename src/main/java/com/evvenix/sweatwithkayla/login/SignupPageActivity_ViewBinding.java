/*
 * Finds the signup page's sixteen views in a view tree and stores them in the activity's fields;
 * unbind clears the same fields. The one-argument constructor searches the window's decor view, so
 * the content must be inflated before binding. Each required lookup throws if its id is absent or
 * its view has the wrong class. The terms, opt-in and focusable-item ids match those in
 * DetailPageActivity_ViewBinding, so both layouts must define them.
 */
package com.evvenix.sweatwithkayla.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.ProfileEditor;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class SignupPageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private SignupPageActivity target;

    public SignupPageActivity_ViewBinding(SignupPageActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // layout, including the app bar, are found.
        this(target, target.getWindow().getDecorView());
    }

    public SignupPageActivity_ViewBinding(SignupPageActivity target, View source) {
        this.target = target;

        target.profile = Utils.findRequiredViewAsType(source, R.id.signup_profile_editor, "field 'profile'", ProfileEditor.class);
        // The signup button is looked up under the login page's continue-button id, so that id
        // must exist in this layout.
        target.signupButton = Utils.findRequiredViewAsType(source, R.id.login_page_continue_button, "field 'signupButton'", TextView.class);
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.signup_email, "field 'emailInput'", TextInputEditText.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.signup_password, "field 'passwordInput'", TextInputEditText.class);
        target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.signup_fname, "field 'firstNameInput'", TextInputEditText.class);
        target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.signup_lname, "field 'lastNameInput'", TextInputEditText.class);
        target.dobInput = Utils.findRequiredViewAsType(source, R.id.signup_dob, "field 'dobInput'", TextInputEditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.signup_app_bar, "field 'toolbar'", Toolbar.class);
        target.passwordToggleButton = Utils.findRequiredViewAsType(source, R.id.signup_password_show_button, "field 'passwordToggleButton'", TextView.class);
        // focusableItem and optInLayout are looked up without a class check and stored as plain
        // View.
        target.focusableItem = Utils.findRequiredView(source, R.id.focusable_item, "field 'focusableItem'");
        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.signup_page_loading_icon, "field 'loadingIcon'", ProgressBar.class);
        target.acceptTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.accept_terms_checkbox, "field 'acceptTermsCheckBox'", AppCompatCheckBox.class);
        target.acceptTermsText = Utils.findRequiredViewAsType(source, R.id.accept_terms_text, "field 'acceptTermsText'", SweatTextView.class);
        target.optInCheckbox = Utils.findRequiredViewAsType(source, R.id.opt_in_checkbox, "field 'optInCheckbox'", AppCompatCheckBox.class);
        target.optInText = Utils.findRequiredViewAsType(source, R.id.opt_in_text, "field 'optInText'", SweatTextView.class);
        target.optInLayout = Utils.findRequiredView(source, R.id.opt_in, "field 'optInLayout'");
    }

    @Override
    public void unbind() {
        SignupPageActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the activity, whatever happens while the
        // fields are cleared.
        this.target = null;

        // After this, every bound field of the activity is null, so any later use of them must
        // wait for a new binding.
        target.profile = null;
        target.signupButton = null;
        target.emailInput = null;
        target.passwordInput = null;
        target.firstNameInput = null;
        target.lastNameInput = null;
        target.dobInput = null;
        target.toolbar = null;
        target.passwordToggleButton = null;
        target.focusableItem = null;
        target.loadingIcon = null;
        target.acceptTermsCheckBox = null;
        target.acceptTermsText = null;
        target.optInCheckbox = null;
        target.optInText = null;
        target.optInLayout = null;
    }
}
