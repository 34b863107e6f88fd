/*
 * Bridges lifecycle events to one coroutine job kept in jobRef, a reference the creator also
 * holds. A start event launches r0_2, built from the mutex and block, and replaces the stored job;
 * the caller's continuation stays suspended until ON_DESTROY resumes it.
 */
package androidx.lifecycle

import coroutines.ContinuationImpl
import coroutines.CoroutineElement
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeHolder
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import lambdas.SuspendLambda
import sync.Mutex

/**
 * Starts [block] under [context] when [startEvent] arrives, cancels the running job on
 * [stopEvent] and resumes [continuation] once the lifecycle is destroyed.
 */
class s0_2(
    val startEvent: Lifecycle.Event,
    val jobRef: Ref.ObjectRef<Any?>,
    val scope: CoroutineScopeHolder,
    val stopEvent: Lifecycle.Event,
    val continuation: ContinuationImpl,
    val context: Mutex,
    function: Function2<Any?, Any?, Any?>
) : LifecycleEventObserver {
    val block: SuspendLambda = function as SuspendLambda

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            // The early return keeps a start event from also being checked against the stop and
            // destroy cases.
            jobRef.element = CoroutineLauncher.launch(scope, null, null, r0_2(context, block as Function2<Any?, Any?, Any?>, null), 3)
            return
        }
        if (event == stopEvent) {
            (jobRef.element as CoroutineElement?)?.cancel(null)
            // Clearing the reference means a second stop event finds null and cancels nothing.
            jobRef.element = null
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }

}
