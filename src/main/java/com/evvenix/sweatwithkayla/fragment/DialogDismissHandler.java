package com.evvenix.sweatwithkayla.fragment;

import android.content.DialogInterface;

/**
 * A dialog fragment that tells a listener when it is dismissed.
 */
public interface DialogDismissHandler {
    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
