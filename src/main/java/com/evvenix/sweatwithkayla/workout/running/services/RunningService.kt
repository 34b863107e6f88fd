/*
 * Runs a workout as a foreground service with a lock-screen notification, and exposes a
 * RunningServiceViewModel that drives the workout. Clients bind through LocalBinder, then call
 * startWorkout or startTimer. A START intent promotes the service to the foreground once. A STOP
 * intent, task removal or a direct stopRunning call tears everything down.
 */
package com.evvenix.sweatwithkayla.workout.running.services

import android.app.ActivityManager
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.utils.extensions.NotificationActionCallback
import com.evvenix.sweatwithkayla.workout.running.RunningActiveWorkoutActivity
import com.evvenix.sweatwithkayla.workout.running.RunningNotifications

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import timber.log.Timber

class RunningService : Service()
{
    enum class State {
        NOT_STARTED,
        ACTIVE,
        PAUSED,
        COMPLETED
    }

    private val binder = LocalBinder()
    private var workoutStartTime = Long.MAX_VALUE
    private lateinit var notificationManager: NotificationManagerCompat
    /**
     * Set by the first START and cleared by stopRunning, so startForeground runs once and
     * stopForeground runs only after it.
     */
    private var started = false
    private var wakeLock: PowerManager.WakeLock? = null
    private val serviceJob: CompletableJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

    /**
     * The view model is built on first access and receives this service.
     */
    val runningServiceViewModel: RunningServiceViewModel by lazy {
        RunningServiceViewModel(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return this.binder
    }
    
    /**
     * notificationManager is lateinit and assigned only here, so the notification methods must not
     * run before onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        // Get an instance of NotificationManager

        notificationManager = NotificationManagerCompat.from( this )
    }

    /**
     * Shows the lock screen notification if posting notifications is permitted
     */
    fun showLockScreenNotification() {
        // 0 is PERMISSION_GRANTED; without the grant, nothing is posted.
        if (ContextCompat.checkSelfPermission( this, "android.permission.POST_NOTIFICATIONS") == 0) {
            val text: String = getString( R.string.running_lock_screen )

            val notification: Notification =
                RunningNotifications.buildNotification(
                    this,
                                text,
                    true,
                    NotificationActionCallback(3))

            // Reuses the foreground notification's id, so this updates that notification rather
            // than adding another one.
            notificationManager.notify( 41, notification )
        }
    }

    fun startTimer() {
        workoutStartTime = System.currentTimeMillis()

        runningServiceViewModel.restartWorkout()
    }

    fun startWorkout() {
        Timber.d("startWorkout")
        workoutStartTime = System.currentTimeMillis()

        // Each call hands the view model a new active workout from GlobalWorkout, whereas
        // startTimer passes none.
        runningServiceViewModel.startWorkout( GlobalWorkout.getNewActiveWorkout() )
    }

    fun stopRunning() {
        Timber.d("stopRunning")

        runningServiceViewModel.stopWorkout()

        Timber.d("Workout stopped")

        // Cancelled even when startForeground never ran.
        notificationManager.cancel( 41 )

        if (started) {
            Timber.d("Stopping foreground")

            stopForeground( STOP_FOREGROUND_REMOVE )
        }
        started = false
        // Cancelling the job ends any coroutines launched in serviceScope.
        serviceJob.cancel()
        serviceScope.cancel()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand: ${intent?.action}")
        val action = intent?.action
        // Null or unknown actions match no branch and change nothing.
        when (action) {
            "START" -> {
                Timber.d("START")
                Timber.d("started: $started")
                
                if (!started) {
                    Timber.d("Starting foreground")
                    started = true
                    // A repeated START leaves the existing foreground notification in place.
                    startForeground( 41, RunningNotifications.buildNotification(this, getString( R.string.running_lock_screen), true, NotificationActionCallback(3)))
                }
            }
            "STOP" -> {
                stopRunning()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.d("onTaskRemoved")
        // Swiping the task away ends the workout exactly as a STOP intent does.
        stopRunning()
    }

    override fun unbindService(conn: ServiceConnection) {
        super.unbindService(conn)
    }

    inner class LocalBinder : Binder() {
        fun getService(): RunningService {
            return this@RunningService
        }
    }

    companion object {
        /**
         * Counts only a RunningService that is listed and in the foreground; one that is started
         * but not yet promoted gives false.
         */
        fun isRunning(activity: SweatActivity): Boolean {
            val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (RunningService::class.java.name == service.service.className && service.foreground) {
                    return true
                }
            }
            return false
        }

        fun requestStop(activity: RunningActiveWorkoutActivity) {
            val intent = Intent(activity, RunningService::class.java)
            intent.action = "STOP"
            // Goes through onStartCommand's STOP branch, so no binding is needed.
            activity.startService(intent)
        }
    }
}
