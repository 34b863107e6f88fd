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
        // Every start reports the time this observer was created, not the time of that start.
        coroutines.scope.launch(coroutines.dispatcher) {
            session.setStartTimestampMillis(
                lastTimeMillis
            )
        }
    }
}
