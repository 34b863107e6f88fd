/*
 * Defers one of fourteen static calls that each take a single timestamp, selected by kind when
 * invoke runs. An instance holds only the kind and the timestamp, so every invoke repeats the
 * call.
 */
package app.lazy2;

import com.braze.managers.c0_2;
import com.braze.managers.g0_2;
import com.braze.managers.k0_2;
import com.braze.managers.n;
import com.braze.managers.r_2;
import com.braze.managers.s_2;
import com.braze.managers.w_2;

import kotlin.jvm.functions.Function0;

public final class LongSupplier implements Function0 {
    public final int kind;
    public final long timestamp;

    public LongSupplier(long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        long timestamp = this.timestamp;
        // Kinds 0 to 12 map one to one onto the calls below. 13 or any unlisted value, including
        // negatives, goes to the outgoing event package call in the default branch.
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.d_2.a(timestamp);
            case 1:
                return com.braze.triggers.managers.f_2.a(timestamp);
            case 2:
                // This f_2 is in the dispatch package and is a different class from the
                // trigger-manager f_2 used by kind 1, hence the full name.
                return com.braze.dispatch.f_2.c(timestamp);
            case 3:
                return c0_2.a(timestamp);
            case 4:
                return g0_2.a(timestamp);
            case 5:
                return g0_2.c(timestamp);
            case 6:
                return com.braze.managers.j_2.a(timestamp);
            case 7:
                return k0_2.a(timestamp);
            case 8:
                return n.c(timestamp);
            case 9:
                return n.a(timestamp);
            case 10:
                return r_2.b(timestamp);
            case 11:
                return s_2.a(timestamp);
            case 12:
                return w_2.a(timestamp);
            default:
                return com.braze.models.outgoing.event.a_2.b(timestamp);
        }
    }
}
