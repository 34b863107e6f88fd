/*
 * Wraps the given owner in a ba.c_2, registers itself with it, and ignores every boolean passed to
 * b.
 */
package app.lifecycle2;

import app.fcm.params.c1_2;

import app.lifecycle2.w_2;

public final class BackPressedCallback extends ba.h_2 {

    public final ba.c_2 callback;

    public BackPressedCallback(w_2 owner) {
        callback = new ba.c_2(new c1_2(owner, 28));
        callback.b(this);
    }

    @Override
    public final void b(boolean handleOnBackPressed) {} // do nothing

}
