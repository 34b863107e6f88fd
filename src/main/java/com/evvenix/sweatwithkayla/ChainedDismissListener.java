/*
 * Forwards a dialog dismissal to one of three static SweatActivity handlers, passing the activity
 * and a second dismiss listener given at construction.
 */
package com.evvenix.sweatwithkayla;

import android.content.DialogInterface;

public final class ChainedDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SweatActivity activity;
    public final DialogInterface.OnDismissListener listener;

    public ChainedDismissListener(SweatActivity activity, DialogInterface.OnDismissListener listener, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind 0 picks the error-dialog handler and kind 1 the no-internet handler. Every other
        // value, including negatives, falls to the message-dialog handler.
        switch (kind) {
            default: SweatActivity.onMessageDialogDismissed(activity, listener, dialog); return;
            case 0: SweatActivity.onErrorDialogDismissed(activity, listener, dialog); return;
            case 1: SweatActivity.onNoInternetDialogDismissed(activity, listener, dialog); return;
        }
    }
}
