/*
 * Tells a TextField about the guest login fields. Kind 0 answers from the activity's email error
 * state and any other kind from its password error state; the field text passed in is not read.
 */
package com.evvenix.sweatwithkayla;

import com.evvenix.sweatwithkayla.ui.components.TextField;

public final class GuestLoginErrorListener implements TextField.ShowErrorListener {
    public final int kind;
    public final GuestLoginActivity activity;

    public GuestLoginErrorListener(GuestLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean isValid(String name) {
        switch (kind) {
            default: return activity.hasPasswordError();
            case 0: return activity.hasEmailError();
        }
    }
}
