/*
 * Routes each emitted value to a handler chosen by type, casting target to what that handler
 * needs, so a mismatched target fails with ClassCastException on the first value. Most types
 * forward the value to a collector, channel, state holder or list; type 1 drives a StateUpdater
 * and type 11 spreads time records over fixed-step buckets.
 */
@file:Suppress("UNCHECKED_CAST")

package app.continuation

import androidx.compose.runtime.snapshots.SnapshotStateList
import b6.n1_2
import b6.v0_2
import b6.x0_2
import cn.StateUpdater
import cn.UpdateKind
import cn.UpdateState
import com.google.android.gms.internal.cast.o0_2
import d0.k_2
import d0.l_2
import flow.ChannelEvent
import flow.ChannelSender
import flow.LoadState2
import ea.PagingState
import i2.Presenter
import iv.o_2
import iv.r_2
import iv.s_2
import iv.v_2
import java.time.Instant
import jv.y0_2
import kotlinx.coroutines.flow.FlowCollector
import rp.IndexedTargets
import sc.Emission
import t0.d2
import v5.u_2
import y4.j0_2
import y4.z_2

/** Handles each collected value with the action that [type] selects on [target]. */
class Emitter(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : FlowCollector<Any?> {

    /**
     * Wraps a channel as type 3, so each emitted value goes to the channel's c call.
     */
    constructor(channel: v_2<Any?>) : this(channel, 3)

    suspend fun sendEvent(event: ChannelEvent) {
        try {
            (target as ChannelSender).channel.c(event)
        } catch (e: o_2) {
            // The event is dropped once the channel is closed.
        }
    }

    /**
     * The value reaches the flow before the listener, so if the flow's emit throws, the listener
     * never sees it.
     */
    suspend fun emitIndexed(indexed: IndexedValue<*>) {
        val targets = target as IndexedTargets
        (targets.flow as y0_2<Any?>).emit(indexed)
        (targets.listener as o0_2).z(indexed)
    }

    override suspend fun emit(value: Any?) {
        when (type) {
            // SafeCollector may throw AbortFlowException here to end collection early.
            0 -> (target as SafeCollector<Any?>).emit(value)
            1 -> {
                val state = value as UpdateState
                val updater = target as StateUpdater
                updater.current = state
                // The flag is cleared before reset runs, so each pending reset is applied once, on
                // the first state that arrives after it was requested.
                if (updater.pendingReset) {
                    updater.pendingReset = false
                    updater.reset()
                }
                StateUpdater.update(updater, state.data.value, UpdateKind.GENERAL)
            }
            2 -> emitIndexed(value as IndexedValue<*>)
            3 -> (target as v_2<Any?>).c(value)
            4 -> sendEvent(value as ChannelEvent)
            5 -> {
                (target as iv.e_2).f(value as Unit)
            }
            6 -> {
                val loadState = value as LoadState2
                ((target as PagingState).state as d2).value = loadState
            }
            7 -> {
                (target as Presenter).display.update((value as Number).toFloat())
            }
            8 -> (target as MutableCollection<Any?>).add(value)
            9 -> {
                // Ops of types f_2, d_2 and k_2 are added as themselves, while the other four
                // remove their field a; any other h_2 subtype leaves the list unchanged.
                val op = value as d0.h_2
                (target as SnapshotStateList<Any?>).apply { when (op) {
                    is d0.f_2 -> add(op)
                    is d0.g_2 -> remove(op.a)
                    is d0.d_2 -> add(op)
                    is d0.e_2 -> remove(op.a)
                    is k_2 -> add(op)
                    is l_2 -> remove(op.a)
                    is d0.j_2 -> remove(op.a)
                } }
            }
            10 -> {
                val emission = value as Emission
                ((target as s_2) as r_2).d.c(emission)
            }
            11 -> {
                val list = value as List<n1_2>
                val aggregator = target as v5.j_2
                // Each record is first checked against host.a with eb.n.i, and records that fail
                // are skipped before any bucket is touched.
                for (record in list) {
                    val host = aggregator as u_2
                    val range = host.d
                    val step = host.b
                    if (!eb.n.i(record, host.a)) continue

                    // Example: with range.a at 00:00, a step of one hour and a start of 02:30, ts
                    // moves through 01:00 to 02:00, which becomes the first bucket.
                    var ts: Instant = range.a

                    val start = when (record) {
                        is v0_2 -> host.a(record.a())
                        is x0_2 -> host.a(record.b())
                        else -> throw IllegalStateException("Unsupported value for aggregation: $record")
                    }
                    // Bucket starts are whole steps from range.a; ts moves to the last one not after start.
                    while (ts.plus(step) <= start) ts = ts.plus(step)

                    // For v0_2 the end equals ts, so at most one bucket is visited.
                    val end = when (record) {
                        is v0_2 -> ts
                        is x0_2 -> host.a(record.e())
                        else -> throw IllegalStateException("Unsupported value for aggregation: $record")
                    }

                    // Adds the record to every bucket of length step that it overlaps.
                    while (ts <= end && ts < range.b) {
                        val next = ts.plus(step)
                        // The last bucket is cut off at range.b; with range.b at 04:30 and ts at
                        // 04:00, the bucket runs from 04:00 to 04:30.
                        val nextUpBound = minOf(next, host.d.b)
                        val bucket = v5.r_2(ts, nextUpBound)
                        if (eb.n.i(record, bucket)) {
                            val bucketStart = ts
                            // Buckets are keyed by their start, so records landing in the same
                            // bucket share one entry, created on first use from the group that
                            // host.c builds for that bucket.
                            val current = (host.e as LinkedHashMap<Instant, v5.h_2>).getOrPut(bucketStart) {
                                val group = (host.c as (v5.r_2) -> Any?).invoke(bucket) as v5.g_2
                                v5.h_2(group, bucketStart)
                            }
                            current.b(record)
                        }

                        ts = ts.plus(step)
                    }
                }
            }
            else -> {
                // Every type outside 0 to 11 comes here, and the value must be Unit.
                value as Unit
                val store = target as z_2
                if (store.h.h() !is j0_2) {
                    z_2.e(store, true)
                }
            }
        }
    }
}
