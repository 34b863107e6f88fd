/*
 * On each process start, it launches a coroutine on the analytics context's scope and dispatcher
 * to record a debounced start timestamp.
 */
package app.telemetry

import analytics.AnalyticsContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class StartTimestampObserver(private val session: AnalyticsContext) : DefaultLifecycleObserver {

    private var lastTimeMillis = System.currentTimeMillis()
    private val intervalMillis = 10_000L

    override fun onStart(owner: LifecycleOwner) {
        val coroutines = session.coroutines
        // A start within the interval of the last recorded one keeps that earlier timestamp.
        val now = System.currentTimeMillis()
        // With a last value of 1000, a start at 8000 keeps 1000, while a start at 12000 stores
        // 12000.
        if (now - lastTimeMillis > intervalMillis) lastTimeMillis = now
        // Copying the value here makes the coroutine record the timestamp chosen for this start.
        val startMillis = lastTimeMillis
        coroutines.scope.launch(coroutines.dispatcher) {
            session.setStartTimestampMillis(
                startMillis
            )
        }
    }
}
