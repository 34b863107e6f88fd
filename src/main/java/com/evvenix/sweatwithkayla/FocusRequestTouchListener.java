/*
 * Touch listener whose kind decides whether touches are swallowed or passed on after taking focus.
 */
package com.evvenix.sweatwithkayla;

import android.view.MotionEvent;
import android.view.View;

public final class FocusRequestTouchListener implements View.OnTouchListener {
    public final int kind;

    public FocusRequestTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (kind == 2) return true;
        // Kinds 0, 1 and 2 return true and consume the event. Other kinds request focus only when
        // the view lacks it, then return false so the view still handles the touch.
        switch (kind) {
            default: {
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                return false;
            }
            case 1: return true;
            case 0: return true;
        }
    }
}
