/*
 * A two-argument suspend lambda whose body depends on kind. Kind 0 adds a StartTimestampObserver
 * to the process lifecycle, kind 1 flushes and may compact a BufferedStore, kinds 2 and 3 only
 * cast the captured value, and kind 4 removes null entries from a dispatcher cache. The invoke
 * method builds a fresh instance through create and runs its body at once. The file-level
 * suppression lets the class extend the coroutine library's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.telemetry

import analytics.AnalyticsContext
import androidx.lifecycle.ProcessLifecycleOwner
import cache.CoroutineDispatcherCache
import diskcache.BufferedStore
import markers.Marker
import okio.blackholeSink
import okio.buffer
import results.PendingResult
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several coroutine bodies share this class; kind selects the one that runs.
class AppTaskCoroutine(private val captured: Any?,
                       completion: Continuation<Any?>?, private val kind: Int):
        SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The copy keeps captured and kind and ignores value. A captured object of the wrong type for
     * its kind throws ClassCastException, and any kind outside 0 to 3 is treated as 4.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
       return when(kind) {
           0 -> AppTaskCoroutine(captured as AnalyticsContext, completion as Continuation<Any?>, 0)
           1 -> AppTaskCoroutine(captured as BufferedStore, completion as Continuation<Any?>, 1)
           2 -> AppTaskCoroutine(captured as Marker, completion as Continuation<Any?>, 2)
           3 -> AppTaskCoroutine(captured as PendingResult, completion as Continuation<Any?>, 3)
           else->AppTaskCoroutine(captured as CoroutineDispatcherCache, completion as Continuation<Any?>, 4)
       }
    }
    /**
     * This starts the body right away with a successful Unit result, and p2 must be a
     * Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as AppTaskCoroutine).invokeSuspend(
            Result.success(Unit))
    }
    override fun invokeSuspend(result: Result<Any?>): Any? {
       return when(kind) {
           0-> {
               // If the result carries a failure, it is rethrown before any work is done.
               result.getOrThrow()
               val settings = captured as AnalyticsContext
                   ProcessLifecycleOwner.get()
                       .lifecycle.addObserver(StartTimestampObserver(settings))
               Unit
           }
           1-> {
               result.getOrThrow()
               val store = captured as BufferedStore
               // Holding the store's lock keeps flushing and compaction from interleaving with
               // other code that locks the same store.
               synchronized(store) {
                   // This return leaves invokeSuspend from inside the lock and skips stores that
                   // are inactive or already closed.
                   if (!store.active || store.closed) return Unit
                   try {
                       store.flush()
                   } catch (e: IOException) {
                       // A flush failure is only recorded, so compaction is still attempted.
                       store.flushFailed = true
                   }
                   try {
                       // Compaction runs only once size reaches 2000, so a size of 1999 is left
                       // alone.
                       if (store.size >= 2000) store.compact()
                   } catch (e: IOException) {
                       store.compactFailed = true
                       // After a failed compaction, later writes go to a sink that discards
                       // everything.
                       store.buffer = blackholeSink().buffer()
                   }
               }
               Unit
           }
           2-> {
               result.getOrThrow()
               // Only checks that the marker is present.
               captured as Marker
               Unit
           }
           3-> {
               result.getOrThrow()
               // Unlike the other kinds, this one returns the captured PendingResult itself as the
               // result.
               captured as PendingResult
           }
           else-> {
               result.getOrThrow()
               (captured as CoroutineDispatcherCache).entries.removeAll { it == null }
               Unit
           }
       }
    }
}
