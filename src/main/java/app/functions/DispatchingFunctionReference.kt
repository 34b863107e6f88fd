/*
 * Routes one two-argument callable to one of three bodies picked by kind, each casting the bound
 * receiver to the type it needs. Kind 0 hands the presenter and the event taken from the first
 * argument to gv.a0_2.v, kind 1 runs a one-time setup on the receiver's d object, and every other
 * kind stores a starting flag and drains queued items. The second argument is never read.
 */
package app.functions

import app.functions.n1_2
import app.functions.p1_2
import com.google.android.gms.internal.measurement.g4_2
import kotlin.Unit

class DispatchingFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?>, cs.i_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val event = (p1 as d3.p_2).a
                val presenter = this.receiver as p1_2
                gv.a0_2.v(presenter.V.c(), null, null, n1_2(presenter, event, null, 1), 3)
                Unit
            }
            1 -> {
                p1 as dq.b0_2
                val receiver = this.receiver as fq.d_2
                val bardingAnalytics = receiver.d
                if (bardingAnalytics != null) {
                    val environment = bardingAnalytics.a
                    // The flag h is set before any work, so a second call on the same object skips
                    // the whole setup; a null d skips it as well.
                    if (!bardingAnalytics.h) {
                        bardingAnalytics.h = true
                        // When e.y() or e.x() holds, both e and f are replaced by new
                        // g4_2.a(Integer.MAX_VALUE, 6, null) values before each element of c
                        // receives the environment.
                        if (bardingAnalytics.e.y() || bardingAnalytics.e.x()) {
                            bardingAnalytics.e = g4_2.a(Integer.MAX_VALUE, 6, null)
                            bardingAnalytics.f = g4_2.a(Integer.MAX_VALUE, 6, null)
                        }
                        val iterator = bardingAnalytics.c.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as hq.b_2).b(environment)
                        }
                        val store = environment.b
                        gv.a0_2.v(store.c as mv.d_2, store.f as gv.w0_2, null, b0.d_2(bardingAnalytics, null), 2)
                        gv.a0_2.v(
                            environment.b.c as mv.d_2,
                            environment.b.e as gv.w0_2,
                            null,
                            androidx.lifecycle.r0_2(bardingAnalytics, null, 8),
                            2
                        )
                    }
                }
                Unit
            }
            else -> {
                val payload = p1 as dq.b0_2
                val receiver = this.receiver as fq.e_2
                qf.d_2.D(receiver.c(), "Analytics starting = ${payload.c}")
                receiver.b.set(payload.c)
                // The queue is drained only when the flag just stored is true. Polling stops once
                // c is empty, and null results are dropped rather than forwarded.
                if (receiver.b.get()) {
                    val iter = receiver.c
                    while (iter.isNotEmpty()) {
                        (iter.poll() as com.segment.analytics.kotlin.core.a_2?)?.let {
                            receiver.c().e(it)
                        }
                    }
                }
                Unit
            }
        }
}
