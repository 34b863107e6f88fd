/*
 * Wraps one action and a kind number as a Kotlin no-argument function whose invoke forwards the
 * action to one of eleven static calls. The kind is fixed at construction, so the target is chosen
 * once, while the call itself runs again on every invoke.
 */
package app.lazy2;

import kotlin.jvm.functions.Function0;

public final class ActionTriggerSupplier implements Function0 {
    public final int kind;
    public final com.braze.triggers.actions.a_2 action;

    public ActionTriggerSupplier(com.braze.triggers.actions.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 9 each map to a fixed manager call. Any other value, such as 10 or -1,
        // reaches the events-package call in the default branch instead of being rejected.
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.a_2.a(this.action);
            case 1:
                return com.braze.triggers.managers.b_2.b(this.action);
            case 2:
                return com.braze.triggers.managers.b_2.c(this.action);
            case 3:
                return com.braze.triggers.managers.f_2.f(this.action);
            case 4:
                return com.braze.triggers.managers.f_2.d(this.action);
            case 5:
                return com.braze.triggers.managers.f_2.g(this.action);
            case 6:
                return com.braze.triggers.managers.f_2.c(this.action);
            case 7:
                return com.braze.triggers.managers.h_2.c(this.action);
            case 8:
                return com.braze.triggers.managers.h_2.a(this.action);
            case 9:
                return com.braze.triggers.managers.h_2.b(this.action);
            default:
                return com.braze.events.a_2.a(this.action);
        }
    }
}
