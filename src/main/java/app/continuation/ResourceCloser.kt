/*
 * Completion handler whose action is selected by type; type 0 closes a MultipartReader held in a
 * Ref.
 */
@file:Suppress("UNCHECKED_CAST")

package app.continuation

import flow.CompletionOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ResourceCloser(@JvmField val target: Any?, @JvmField val type: Int) {
    suspend operator fun invoke(resume: FlowCollector<*>, throwable: Throwable?) {
        when (type) {
            0 -> {
                // An empty ref is skipped, so running this before a reader is created does
                // nothing.
                val reader = target as Ref.ObjectRef<MultipartReader?>
                // A failure while closing the reader is ignored.
                runCatching { reader.element?.close() }
            }
            else -> (target as CompletionOwner).javaClass
        }
    }
}
