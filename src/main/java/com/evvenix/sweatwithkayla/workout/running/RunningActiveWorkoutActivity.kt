/*
 * Hosts the running workout screen and drives it from RunningService. onCreate starts the service
 * in the foreground and binds to it, and on connection this activity becomes the view model's
 * workoutListener. The view model then calls back with the timeline, each exercise start with its
 * countdown flow, pause and completion, and the activity renders each of these. Button taps go
 * back through the bound service's view model and are dropped while no service is bound. The music
 * button follows an ActiveMusicPlayer callback registered in onCreate and removed in onDestroy.
 */
package com.evvenix.sweatwithkayla.workout.running

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.achievements.AchievementDismissListener
import com.evvenix.sweatwithkayla.databinding.ActivityRunningActiveWorkoutBinding
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.music.ActiveMusicPlayer
import com.evvenix.sweatwithkayla.music.PlayerCallback
import com.evvenix.sweatwithkayla.utils.Images
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity
import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat
import com.evvenix.sweatwithkayla.workout.GlossaryCard
import com.evvenix.sweatwithkayla.workout.music.MusicPopupActivity
import com.evvenix.sweatwithkayla.workout.running.models.ExerciseSession
import com.evvenix.sweatwithkayla.workout.running.services.RunningService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The screen of a running workout. The run itself lives in RunningService (a foreground service,
 * so it goes on with the screen off); this screen binds to it, shows the exercise list, the
 * exercise in progress and its time left, and sends pause, next and previous to it.
 */
class RunningActiveWorkoutActivity : SweatActivity(), RunningWorkoutListener {

    /**
     * Left uninitialized when onCreate returns early for a missing workout; onDestroy checks this
     * before cleaning up.
     */
    private lateinit var binding: ActivityRunningActiveWorkoutBinding
    /**
     * Null before the connection arrives and after a disconnect; every use is a safe call, so taps
     * made in that window do nothing.
     */
    private var service: RunningService? = null
    /**
     * Timeline from the latest onTimelineLoaded, used to look up the name of the next exercise.
     */
    private var sessions: ArrayList<ExerciseSession> = ArrayList()
    /**
     * Collector of the current exercise's countdown; it is cancelled on each new exercise, on
     * pause, on completion and on destroy.
     */
    private var countDownJob: Job? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val runningService = (binder as RunningService.LocalBinder).getService()
            service = runningService
            val viewModel = runningService.runningServiceViewModel
            // The listener is set before startWorkout or notifyTimelineUpdated runs, so callbacks
            // from either reach this screen.
            viewModel.workoutListener = this@RunningActiveWorkoutActivity
            // A run that is under way is picked up where it is; otherwise a new run starts.
            if (viewModel.state == RunningService.State.NOT_STARTED) {
                runningService.startWorkout()
            } else {
                viewModel.notifyTimelineUpdated()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no active workout there is nothing to run, so the screen goes to the dashboard
        // before any service is started or bound.
        if (GlobalWorkout.getNewActiveWorkout() == null) {
            restartToDashboard()
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_running_active_workout)
        // Horizontal list; onExerciseStarted scrolls it to the current index.
        binding.activityList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.pauseButton.setOnClickListener { togglePause() }
        binding.nextButton.setOnClickListener { service?.runningServiceViewModel?.completeCurrentExercise() }
        binding.prevButton.setOnClickListener { service?.runningServiceViewModel?.goToPreviousExercise() }
        binding.musicButton.setOnClickListener {
            startActivity(Intent(this, MusicPopupActivity::class.java).putExtra(MusicPopupActivity.EXTRA_SHOW_AS_POPUP, true))
        }
        ActiveMusicPlayer.getInstance().addPlaybackCallback(musicCallback)
        updateMusic()

        // The service is started as well as bound, so it keeps running after onDestroy unbinds.
        startForegroundService(Intent(this, RunningService::class.java).setAction("START"))
        bindService(Intent(this, RunningService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        // Clearing the listener stops the view model from calling into this destroyed screen.
        countDownJob?.cancel()
        service?.runningServiceViewModel?.workoutListener = null
        // Skipped on the early-return path of onCreate, where the callback was never added and
        // nothing was bound; unbinding a connection that was never bound throws.
        if (::binding.isInitialized) {
            ActiveMusicPlayer.getInstance().removePlaybackCallback(musicCallback)
            unbindService(connection)
        }
        super.onDestroy()
    }

    /** The music button holds the playing playlist's art, or the note while no music plays. */
    private val musicCallback = object : PlayerCallback {
        override fun onTrackReady() = updateMusic()
        override fun onPlay() = updateMusic()
        override fun onPaused() = updateMusic()
        override fun onStop() = updateMusic()
        override fun onPlayerError() = updateMusic()
    }

    private fun updateMusic() {
        val state = ActiveMusicPlayer.getInstance().playerState
        if (state.isNotActivePlaying) {
            binding.trackImage.setImageResource(R.drawable.workout_no_music)
        } else {
            Images.loadImage(state.trackImage, binding.trackImage)
        }
    }

    private fun togglePause() {
        // Without a bound service there is no run to control, so the tap is dropped.
        val viewModel = service?.runningServiceViewModel ?: return
        if (viewModel.state == RunningService.State.PAUSED) {
            // Only the resume branch touches the overlay; the pause branch leaves showing it to
            // onWorkoutPaused.
            binding.workoutOverlay.showPaused(false)
            viewModel.resumeWorkout()
        } else {
            viewModel.pauseWorkout()
        }
    }

    override fun onTimelineLoaded(sessions: ArrayList<ExerciseSession>) {
        this.sessions = sessions
        // Each row tap goes through the companion's onExerciseSession with this activity.
        binding.activityList.adapter = RunningExerciseAdapter(sessions) { session -> onExerciseSession(this, session) }
    }

    override fun onExerciseStarted(index: Int, session: ExerciseSession, countDown: Flow<Int>) {
        binding.workoutOverlay.showPaused(false)
        binding.activityList.smoothScrollToPosition(index)
        // Example: indexInSection 0 with totalInSection 4 shows 1/4.
        binding.sectionInformation.text = "${session.indexInSection + 1}/${session.totalInSection}"
        binding.activityInformation.text = session.exercise.name
        // On the last exercise getOrNull returns null, and the up-next text becomes empty.
        binding.upNext.text = sessions.getOrNull(index + 1)?.exercise?.name.orEmpty()
        // The previous exercise's collector is cancelled first, so the old countdown stops writing
        // the timer.
        countDownJob?.cancel()
        // lifecycleScope also ends this collector when the activity is destroyed.
        countDownJob = lifecycleScope.launch {
            countDown.collect { binding.timerPortrait.text = WorkoutTimeFormat.time(it) }
        }
    }

    override fun onWorkoutPaused() {
        countDownJob?.cancel()
        binding.workoutOverlay.showPaused(true)
    }

    override fun onWorkoutCompleted() {
        countDownJob?.cancel()
        // The workout is read before the service is stopped; with no active workout the dashboard
        // opens instead of the trophy screen.
        val workout = GlobalWorkout.getNewActiveWorkout()
        service?.stopRunning()
        if (workout != null) NewCompleteTrophyActivity.completeWorkout(this, workout) else restartToDashboard()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaving ends the run.
        RunningService.requestStop(this)
        restartToDashboard()
        finish()
    }

    companion object {
        /**
         * A tapped exercise pauses the run and opens its glossary; the run goes on when it closes.
         */
        @JvmStatic
        fun onExerciseSession(activity: RunningActiveWorkoutActivity, session: ExerciseSession) {
            // Without a bound service the tap does nothing, and the glossary is not opened.
            val viewModel = activity.service?.runningServiceViewModel ?: return
            viewModel.pauseWorkout()
            val card = GlossaryCard.popUp(
                activity.supportFragmentManager, session.sectionId, session.exercise.id,
                session.exercise.exerciseId, false, false, session.indexInSection, null, "running_workout"
            )
            card.setOnDismissListener(AchievementDismissListener(activity, 5))
        }

        @JvmStatic
        fun onGlossaryDismissed(activity: RunningActiveWorkoutActivity) {
            // The state is checked first, so dismissing the glossary only resumes a run that is
            // paused, and the paused overlay is hidden as it is in togglePause.
            val viewModel = activity.service?.runningServiceViewModel ?: return
            if (viewModel.state == RunningService.State.PAUSED) {
                activity.binding.workoutOverlay.showPaused(false)
                viewModel.resumeWorkout()
            }
        }
    }
}
