/*
 * Routes view clicks to one of three static button handlers on a DialogModal, picking the handler
 * by the id fixed at construction.
 */
package com.evvenix.sweatwithkayla.ui.components;

import android.view.View;

public final class DialogModalClickListener implements View.OnClickListener {
    // Selects which of the modal's click handlers this listener runs.
    public final int id;
    public final DialogModal dialogModal;

    public DialogModalClickListener(DialogModal dialogModal, int id) {
        this.id = id;
        this.dialogModal = dialogModal;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        DialogModal dialogModal = this.dialogModal;
        // Ids 0 and 1 map to the first and second handlers, and any other id, such as 2 or -1,
        // falls to the third. The clicked view is ignored.
        switch (id) {
            case 0:
                DialogModal.onFirstButtonClicked(dialogModal);
                return;
            case 1:
                DialogModal.onSecondButtonClicked(dialogModal);
                return;
            default:
                DialogModal.onThirdButtonClicked(dialogModal);
                return;
        }
    }
}
