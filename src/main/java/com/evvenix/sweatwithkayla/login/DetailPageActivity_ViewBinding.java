/*
 * Finds the detail page's fourteen views in a view tree, stores them in the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, so the layout must already be set on the window. A missing id, or a view of the
 * wrong class, stops construction with an exception. unbind is meant to run once per binding, and
 * a second call throws.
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

public class DetailPageActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; set to null on unbind, and that null is how a
     * repeated unbind is detected.
     */
    private DetailPageActivity target;

    public DetailPageActivity_ViewBinding(DetailPageActivity target) {
        // The decor view is the window's root, so views in both the app bar and the content area
        // are found from it.
        this(target, target.getWindow().getDecorView());
    }

    public DetailPageActivity_ViewBinding(DetailPageActivity target, View source) {
        this.target = target;

        target.emailInput = Utils.findRequiredViewAsType(source, R.id.detail_email, "field 'emailInput'", TextInputEditText.class);
        target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.detail_fname, "field 'firstNameInput'", TextInputEditText.class);
        target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.detail_lname, "field 'lastNameInput'", TextInputEditText.class);
        target.dobInput = Utils.findRequiredViewAsType(source, R.id.detail_dob, "field 'dobInput'", TextInputEditText.class);
        target.profile = Utils.findRequiredViewAsType(source, R.id.detail_profile_editor, "field 'profile'", ProfileEditor.class);
        target.acceptTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.accept_terms_checkbox, "field 'acceptTermsCheckBox'", AppCompatCheckBox.class);
        target.acceptTermsText = Utils.findRequiredViewAsType(source, R.id.accept_terms_text, "field 'acceptTermsText'", SweatTextView.class);
        target.optInCheckbox = Utils.findRequiredViewAsType(source, R.id.opt_in_checkbox, "field 'optInCheckbox'", AppCompatCheckBox.class);
        target.optInText = Utils.findRequiredViewAsType(source, R.id.opt_in_text, "field 'optInText'", SweatTextView.class);
        // These two lookups check no view class, so any view under these ids is accepted and
        // stored as a plain View.
        target.optInLayout = Utils.findRequiredView(source, R.id.opt_in, "field 'optInLayout'");
        target.focusableItem = Utils.findRequiredView(source, R.id.focusable_item, "field 'focusableItem'");
        target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.detail_page_loading_icon, "field 'loadingIcon'", ProgressBar.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.detail_page_continue_button, "field 'continueButton'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_app_bar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DetailPageActivity target = this.target;
        // Fails loudly on a second unbind instead of silently nulling fields of an activity this
        // binding no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding counts as unbound
        // from this point on.
        this.target = null;

        // Nulling the fields lets the old view tree be released while the activity object lives
        // on; code that reads these fields after unbind sees null.
        target.emailInput = null;
        target.firstNameInput = null;
        target.lastNameInput = null;
        target.dobInput = null;
        target.profile = null;
        target.acceptTermsCheckBox = null;
        target.acceptTermsText = null;
        target.optInCheckbox = null;
        target.optInText = null;
        target.optInLayout = null;
        target.focusableItem = null;
        target.loadingIcon = null;
        target.continueButton = null;
        target.toolbar = null;
    }
}
