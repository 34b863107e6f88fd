/*
 * Captures three long values and defers one call that takes them in start, end, interval order,
 * with kind choosing between two targets.
 */
package app.lazy2;

import com.braze.managers.s_2;

import kotlin.jvm.functions.Function0;

public final class LongArgsSupplier implements Function0 {
    public final long end;
    public final int kind;
    public final long interval;
    public final long start;

    public LongArgsSupplier(int kind, long start, long end, long interval) {
        this.kind = kind;
        this.start = start;
        this.end = end;
        this.interval = interval;
    }

    @Override
    public final Object invoke() {
        // The constructor takes kind first, then start, end and interval, and both calls keep that
        // same order. Kind 0 uses c_2, and any other value uses s_2.
        long start = this.start;
        long end = this.end;
        long interval = this.interval;
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.c_2.a(start, end, interval);
            default:
                return s_2.a(start, end, interval);
        }
    }
}
