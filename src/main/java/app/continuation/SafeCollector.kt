package app.continuation

import kotlinx.coroutines.flow.FlowCollector

/** Passes each value to [transform] and stops the flow once it returns false. */
class SafeCollector<T>(
    @JvmField val transform: suspend (FlowCollector<Any?>, T) -> Boolean,
    @JvmField val collector: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throwing rather than returning stops upstream emission, and the exception records which
        // collector stopped it.
        if (!transform(collector, value)) {
            throw AbortFlowException(this)
        }
    }
}
