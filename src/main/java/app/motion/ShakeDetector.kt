/*
 * Turns sensor readings into a shake signal. Each event's three axis values are divided by Earth
 * gravity and combined into one magnitude. When that magnitude is above 2.3 g, the assigned
 * shakeListener gets onCancelConfirmed.
 */
package app.motion

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.dispatch2.TaskDispatcher
import app.guard.ReflectionGuard
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (ReflectionGuard.isBlocked(this)) {
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (ReflectionGuard.isBlocked(this)) {
            return
        }
        try {
            // With no listener assigned, events are dropped before any arithmetic.
            val detector = shakeListener ?: return

            // Acceleration on each axis in units of g
            val gX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val gY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

            // Example: axes (9.81, 19.62, 9.81) m/s² become (1, 2, 1) g, giving a magnitude of
            // sqrt(6) ≈ 2.45, which passes the threshold. A device at rest reads about 1 g.
            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
            // Every event above the threshold calls the listener, so one shake spanning several
            // events calls it several times.
            if (gForce > SHAKE_THRESHOLD) {
                detector.onCancelConfirmed()
            }
        } catch (e: Throwable) {
            ReflectionGuard.onFailure(this, e)
        }
    }

    var shakeListener: TaskDispatcher? = null

    companion object {

        private const val SHAKE_THRESHOLD = 2.3
    }
}
