package com.evvenix.sweatwithkayla.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.evvenix.sweatwithkayla.ui.components.library.TaggedClickListener
import com.evvenix.sweatwithkayla.video.ExoPlayerHelper
import com.evvenix.sweatwithkayla.video.VideoErrorUtil

/**
 * Plays the streamed video at the "url" argument while the fragment is resumed, and tells its
 * host (a VideoEventListener) of playback changes and errors. A tap pauses or resumes the video.
 */
class SweatVideoPlayerFragment : Fragment() {

    /**
     * Implemented by the screen that hosts the players.
     */
    interface VideoEventListener {
        /**
         * False keeps the audio focus when a player is released, for screens that switch between
         * players and give the focus back themselves.
         */
        val abandonAudioFocusOnPlayerReleased: Boolean
            get() = true

        /**
         * The player's state (Player.STATE_*): 1 idle, 2 buffering, 3 ready, 4 ended.
         */
        fun onPlaybackStateChange(state: Int) {}

        fun onError(errorCode: String, errorType: String, errorMessage: String, playbackPosition: String) {}
    }

    private var playerView: PlayerView? = null
    private var player: ExoPlayer? = null
    private var playbackPosition = 0L

    private val listener: VideoEventListener?
        get() = activity as? VideoEventListener

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            listener?.onPlaybackStateChange(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            val code = VideoErrorUtil.getErrorCode(error)
            listener?.onError(
                code.name,
                VideoErrorUtil.getErrorTypeFromCode(code),
                error.message ?: VideoErrorUtil.getErrorMessageFromCode(code),
                (player?.currentPosition ?: 0L).toString()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        playbackPosition = savedInstanceState?.getLong(STATE_POSITION) ?: playbackPosition
        return PlayerView(inflater.context).apply {
            useController = false
            setOnClickListener(TaggedClickListener(this@SweatVideoPlayerFragment, 8))
            playerView = this
        }
    }

    override fun onResume() {
        super.onResume()
        initializePlayer()
    }

    override fun onPause() {
        playbackPosition = player?.currentPosition ?: playbackPosition
        player?.pause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_POSITION, player?.currentPosition ?: playbackPosition)
    }

    override fun onDestroyView() {
        releasePlayer()
        playerView = null
        super.onDestroyView()
    }

    private fun initializePlayer() {
        val url = arguments?.getString(ARG_URL).orEmpty()
        if (url.isEmpty() || playerView == null) return
        val current = player ?: (ExoPlayerHelper.takePreparedPlayer(url)
            ?: ExoPlayerHelper.createPlayer(requireContext(), url)).also {
            it.addListener(playerListener)
            it.seekTo(playbackPosition)
            it.prepare()
            player = it
        }
        playerView?.player = current
        ExoPlayerHelper.requestAudioFocus(requireContext())
        current.play()
    }

    /**
     * Frees the player, remembering where it was; it is made again when the page is shown again.
     */
    fun releasePlayer() {
        player?.let {
            playbackPosition = it.currentPosition
            it.removeListener(playerListener)
            it.release()
        }
        player = null
        playerView?.player = null
        if (listener?.abandonAudioFocusOnPlayerReleased != false) {
            ExoPlayerHelper.abandonAudioFocus()
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val STATE_POSITION = "playback_position"

        /**
         * Pauses a playing video, or plays a paused one.
         */
        @JvmStatic
        fun onVideoClick(fragment: SweatVideoPlayerFragment) {
            val player = fragment.player ?: return
            if (player.isPlaying) player.pause() else player.play()
        }
    }
}
