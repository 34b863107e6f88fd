/*
 * Defers a call on a stored map. Kind 0 sends it to h_2.b in the trigger managers, and any other
 * kind sends it to the messaging service companion.
 */
package app.lazy2;

import com.braze.push.BrazeFirebaseMessagingService;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MapSupplier implements Function0 {
    public final int kind;
    public final Map map;

    public MapSupplier(Map map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        // The map reference is stored as given, so changes made to it between construction and
        // invoke are seen by the call.
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.h_2.b(this.map);
            default:
                return BrazeFirebaseMessagingService.Companion.i(this.map);
        }
    }
}
