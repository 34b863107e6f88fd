/*
 * Holds an action and a timestamp and, only when invoke runs, passes both unchanged to one of two
 * static calls chosen by kind.
 */
package app.lazy2;

import kotlin.jvm.functions.Function0;

public final class ActionLongSupplier implements Function0 {
    public final int kind;
    public final com.braze.triggers.actions.a_2 action;
    public final long timestamp;

    public ActionLongSupplier(com.braze.triggers.actions.a_2 action, long timestamp, int kind) {
        this.kind = kind;
        this.action = action;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to f_2.a, and every other value, negative ones included, falls through to
        // h_2.a.
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.f_2.a(this.action, this.timestamp);
            default:
                return com.braze.triggers.managers.h_2.a(this.action, this.timestamp);
        }
    }
}
