/*
 * Defers one of two h_2 calls that take a delay and a config object. Kind 0 chooses b and any
 * other kind chooses a.
 */
package app.lazy2;

import kotlin.jvm.functions.Function0;

public final class TriggerConfigSupplier implements Function0 {
    public final long delay;
    public final int kind;
    public final com.braze.triggers.config.a_2 config;

    /**
     * The constructor takes delay, config, kind in that order, and both calls pass delay before
     * config.
     */
    public TriggerConfigSupplier(long delay, com.braze.triggers.config.a_2 config, int kind) {
        this.kind = kind;
        this.delay = delay;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.h_2.b(this.delay, this.config);
            default:
                return com.braze.triggers.managers.h_2.a(this.delay, this.config);
        }
    }
}
