/*
 * Tells a TextField about the two name fields of the name-save screen. Kind 0 reports the
 * first-name error and any other kind the last-name error; the text passed to isValid is not read.
 */
package com.evvenix.sweatwithkayla;

import com.evvenix.sweatwithkayla.ui.components.TextField;

public final class NameSaveErrorListener implements TextField.ShowErrorListener {
    public final int kind;
    public final NameSaveActivity activity;

    public NameSaveErrorListener(NameSaveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean isValid(String name) {
        switch (kind) {
            default: return activity.hasLastNameError();
            case 0: return activity.hasFirstNameError();
        }
    }
}
