/*
 * Runs one of ten suspend bodies, chosen by caseIndex, as a two-argument suspend function. Each
 * call to invoke goes through create, which builds a fresh instance with the same caseIndex and
 * argument and then runs its invokeSuspend once with Unit. The receiver is either the value passed
 * in at invocation, such as a scope or a store, or is captured at construction and carried into
 * every copy. The bodies cover lifecycle observer registration, preference and analytics lookups,
 * paged list diffing, blocking calls tied to a job, cache registration and version comparison.
 */
package androidx.lifecycle

import analytics.AnalyticsClient
import androidx.room.d1_2
import blocks.CompleteDeferredBlock
import app.graphics.DispatchingCallable
import app.ui.lambda.Continuation
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeHolder
import coroutines.CoroutineStartMode
import coroutines.DetachedScope
import coroutines.InterruptibleThreadState
import dispatch.CoroutineDispatcherCache
import dispatch.PrimaryEntry
import dispatch.SecondaryEntry
import errors.Assertions
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import lambdas.SuspendLambda
import listdiff.DiffConfig
import listdiff.DiffRequest
import listdiff.PaddedDiffCallback
import listdiff.PaddedDiffResult
import listdiff.PaddedPageList
import migration.MigrationKeys
import preferences.PreferenceStore
import states.DataState
import states.VersionedState
import storage.StorageKey
import tasks.TaskHandle

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs.
 */
class s_2(
    val argument: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int

) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the receiver that invokeSuspend casts per case; it is set either by create from the
     * invocation value or by the four-argument constructor.
     */
    var receiver: Any? = null

    constructor(
        receiver: Any?,
        argument: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int
    ) : this(argument, completion, caseIndex) {
        this.receiver = receiver

    }

    /**
     * Wraps a suspend block as case 6, so the block becomes the argument and the scope arrives
     * later as the receiver.
     */
    constructor(
        function: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?
    ) : this(function as SuspendLambda, completion, 6)

    /**
     * Cases 0, 1, 4, 5, 6 and 9 take value as the new receiver, while cases 2, 3, 7 and 8 ignore
     * value and copy this instance's receiver; any index above 8 falls into the case 9 branch.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        if (caseIndex == 0) {
            val copy = s_2(argument as t_2, completion, 0)
            copy.receiver = value
            return copy
        }
        else if (caseIndex == 1) {
            val copy = s_2(argument as Set<*>, completion, 1)
            copy.receiver = value
            return copy
        }
        else if (caseIndex == 2) {
            val copy = s_2(receiver as AnalyticsClient, argument as String, completion, 2)
            return copy
        }
        else if (caseIndex == 3) {
            val copy = s_2(receiver as DiffRequest, argument as DiffConfig, completion, 3)
            return copy
        }
        else if (caseIndex == 4) {
            val copy = s_2(argument as DispatchingCallable, completion, 4)
            copy.receiver = value
            return copy
        }
        else if (caseIndex == 5) {
            val copy = s_2(argument as TaskHandle, completion, 5)
            copy.receiver = value
            return copy
        }
        else if (caseIndex == 6) {
            val copy = s_2(argument as Function2<Any?, Any?, Any?>, completion)
            copy.receiver = value
            return copy
        }
        else if (caseIndex == 7) {
            val copy = s_2(receiver as CoroutineDispatcherCache, argument as PrimaryEntry, completion, 7)
            return copy
        }
        else if (caseIndex == 8) {
            val copy = s_2(receiver as CoroutineDispatcherCache, argument as SecondaryEntry, completion, 8)
            return copy
        }
        else {
            val copy = s_2(argument as VersionedState, completion, 9)
            copy.receiver = value
            return copy
        }

    }

    /**
     * Every call builds a new instance first, so a single s_2 can be invoked repeatedly without
     * sharing receiver state between runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (caseIndex == 0) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else if (caseIndex == 1) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else if (caseIndex == 2) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else if (caseIndex == 3) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else if (caseIndex == 4) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else if (caseIndex == 5) {
            (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
            throw NullPointerException()
        }
        else if (caseIndex == 6) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else if (caseIndex == 7) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else if (caseIndex == 8) {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
        else {
            return (create(p1, p2 as Continuation<Any?>) as s_2).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        Assertions.throwOnFailure(o)
        if (caseIndex == 0) {
            val scope = receiver as CoroutineScopeHolder
            val observer = argument as t_2
            val lifecycle = observer.a
            // Only DESTROYED ranks below INITIALIZED in Lifecycle.State, so the observer is added
            // unless the lifecycle is already destroyed, in which case the scope's context is
            // cancelled.
            if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                lifecycle.addObserver(observer)
            } else {
                CoroutineLauncher.cancel(scope.coroutineContext, null)
            }
            return Unit
        }
        else if (caseIndex == 1) {
            // With stored names {a, b} and requested {a, c}, the c lookup fails and the result is
            // true; the allKeys set is compared by identity, not by content.
            val keys = (receiver as PreferenceStore).asMap().keys.map { it.name }
            val keysToCheck = argument as Set<*>
            // true when every key is requested or some requested key is missing
            return if (keysToCheck !== MigrationKeys.allKeys) keysToCheck.any { (it as String) !in keys } else true
        }
        else if (caseIndex == 2) {
            val client = receiver as AnalyticsClient
            val fallbackDeviceId = argument as String
            // The stored anonymous id wins; the argument is returned only when the read yields
            // null.
            return client.storage.read(StorageKey.AnonymousId) ?: fallbackDeviceId
        }
        else if (caseIndex == 3) {
            val request = receiver as DiffRequest
            val oldList = request.oldList
            val newList = request.newList
            val diffCallback = (argument as DiffConfig).diffCallback
            // Both sizes come from storageCount, and the old list must be a PaddedPageList for the
            // overlap scan below.
            val oldPageList = oldList as PaddedPageList
            val oldSize = oldPageList.storageCount
            val newSize = newList.storageCount
            val diffResult = androidx.recyclerview.widget.d_2.c(
                PaddedDiffCallback(oldList, newList, diffCallback, oldSize, newSize)
            )
            // an old item that still maps to a new position means the lists overlap
            val hasOverlaps = (0 until oldPageList.storageCount).any { diffResult.a(it) != -1 }
            // The diff result travels together with the overlap flag, so callers can tell a full
            // replacement from a partial change.
            return PaddedDiffResult(diffResult, hasOverlaps)
        }
        else if (caseIndex == 4) {
            val coroutineContext = (receiver as CoroutineScopeHolder).coroutineContext
            val callable = argument as DispatchingCallable
            try {
                // threadState is registered as a completion handler on the context's job, and the
                // handle it returns is kept in cancelHandle.
                val threadState = InterruptibleThreadState()
                threadState.cancelHandle = CoroutineLauncher.invokeOnCompletion(
                    CoroutineLauncher.jobOf(coroutineContext),
                    true,
                    threadState
                )
                val updater = InterruptibleThreadState.stateUpdater
                // A zero state proceeds only once compareAndSet succeeds, and a failed attempt
                // rereads; states 2 and 3 go straight to the call, and any other value ends in
                // invalidState.
                while (true) {
                    val state = updater.get(threadState)
                    if (state != 0) {
                        if (state != 2 && state != 3) {
                            InterruptibleThreadState.invalidState(state)
                            throw NullPointerException()
                        }
                    } else if (!updater.compareAndSet(threadState, state, 0)) {
                        continue
                    }
                    // The finally block clears the interrupt on both normal return and exception,
                    // before the thread is handed back.
                    try {
                        return callable.invoke()
                    } finally {
                        threadState.clearInterrupt()
                    }
                }
            } catch (e: InterruptedException) {
                // An interruption of the blocking call surfaces as cancellation, keeping the
                // original exception as its cause.
                throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
            }
        }
        else if (caseIndex == 5) {
            receiver as CoroutineScopeHolder
            throw NullPointerException()
        }
        else if (caseIndex == 6) {
            // The double-bang throws when the scope's context has no interceptor, because the
            // block must run on that same interceptor.
            val interceptor = (receiver as CoroutineScopeHolder).coroutineContext[ContinuationInterceptor]!!
            val deferred = CoroutineLauncher.newDeferred()
            val block = CompleteDeferredBlock(deferred, (argument as SuspendLambda) as Function2<Any?, Any?, Any?>, null)
            // The detached scope keeps the launched block out of the caller's job, and the block
            // itself completes the deferred.
            CoroutineLauncher.launchWith(DetachedScope.instance, interceptor, CoroutineStartMode.UNDISPATCHED, block)
            // An InterruptedException from runBlocking is swallowed and the wait restarts, so only
            // a returned value or a completed deferred leaves the loop.
            while (!deferred.isComplete()) {
                try {
                    return CoroutineLauncher.runBlocking(interceptor, d1_2(deferred, null, 12))
                } catch (e: InterruptedException) {
                    // interrupted while waiting; try again until the result is available
                }
            }
            // Reached when the deferred was already complete before runBlocking was entered, for
            // example after the undispatched start ran the block to its end.
            return deferred.completedValue()
        }
        else if (caseIndex == 7) {
            (receiver as CoroutineDispatcherCache).primaryEntries.add(argument as PrimaryEntry)
            return Unit
        }
        else if (caseIndex == 8) {
            (receiver as CoroutineDispatcherCache).secondaryEntries.add(argument as SecondaryEntry)
            return Unit
        }
        else {
            val state = receiver as VersionedState
            // Example: a DataState at version 3 against an argument at version 5 gives true, and
            // at version 6 gives false; any non-DataState receiver gives false.
            return state is DataState && state.version <= (argument as VersionedState).version
        }

    }
}
