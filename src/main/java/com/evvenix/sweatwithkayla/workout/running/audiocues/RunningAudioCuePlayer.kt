package com.evvenix.sweatwithkayla.workout.running.audiocues

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import timber.log.Timber

/**
 * Plays a stretch of silence on the media stream. The running service loops it while a run is
 * active, so the app keeps an active audio session in the background and its voice cues are not
 * cut off or delayed by the system.
 */
class RunningAudioCuePlayer private constructor(@Suppress("unused") private val context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    private var track: AudioTrack? = null
    private var finishRunnable: Runnable? = null

    /**
     * Plays the silent clip once and calls onFinished when it has played through. A clip still
     * playing is stopped first, without its callback.
     */
    fun play(onFinished: () -> Unit) {
        stopTrack()
        val frames = SAMPLE_RATE * CLIP_SECONDS
        try {
            val audioTrack = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build()
                )
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(frames * 2)
                .build()
            audioTrack.write(ShortArray(frames), 0, frames)
            audioTrack.play()
            track = audioTrack
        } catch (e: Exception) {
            Timber.w(e, "Silent track unavailable")
        }
        val finish = Runnable {
            finishRunnable = null
            stopTrack()
            onFinished()
        }
        finishRunnable = finish
        handler.postDelayed(finish, CLIP_SECONDS * 1000L)
    }

    private fun stopTrack() {
        finishRunnable?.let { handler.removeCallbacks(it) }
        finishRunnable = null
        track?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                // never started
            }
            it.release()
        }
        track = null
    }

    companion object {
        private const val SAMPLE_RATE = 8000
        private const val CLIP_SECONDS = 10

        @Volatile
        private var instance: RunningAudioCuePlayer? = null

        @JvmStatic
        fun getInstance(context: Context): RunningAudioCuePlayer =
            instance ?: synchronized(this) {
                instance ?: RunningAudioCuePlayer(context.applicationContext).also { instance = it }
            }
    }
}
