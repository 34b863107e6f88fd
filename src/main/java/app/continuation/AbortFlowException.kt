/*
 * Cancellation that ends a flow early, recording which SafeCollector stopped it.
 */
package app.continuation

import java.util.concurrent.CancellationException

class AbortFlowException(
        @JvmField val owner: SafeCollector<*>
) : CancellationException("Flow was aborted, no more elements needed")
