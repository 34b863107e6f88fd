/*
 * Wraps a coroutine context so that closing it, for example through use, cancels that context with
 * no cause.
 */
package app.coroutines

import coroutine.CoroutineLauncher
import coroutine.CoroutineScopeHolder
import kotlin.coroutines.CoroutineContext

class ScopeCloseable(override val coroutineContext : CoroutineContext) : AutoCloseable, CoroutineScopeHolder {
	override fun close() {
		CoroutineLauncher.cancel(coroutineContext, null)
	}
}
