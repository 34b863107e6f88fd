package com.evvenix.sweatwithkayla.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.common.Player
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.utils.LogUtils
import com.evvenix.sweatwithkayla.video.ui.SweatVideoPlayerFragment

/**
 * The welcome video a new trial member sees after the paywall, before onboarding. Continue (or the
 * video ending) goes on to onboarding; without a video the screen goes straight on.
 */
class WelcomeToSweatVideoActivity : SweatActivity(), SweatVideoPlayerFragment.VideoEventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)
        if (videoUrl.isNullOrEmpty()) {
            onContinueClicked(this)
            return
        }
        setContentView(R.layout.welcome_to_sweat_video_activity)
        findViewById<View>(R.id.welcome_video_continue).setOnClickListener(OnboardingClickHandler(this, 5))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.welcome_video_container, SweatVideoPlayerFragment().apply {
                    arguments = Bundle().apply { putString(ARG_VIDEO_URL, videoUrl) }
                })
                .commit()
        }
    }

    override fun onPlaybackStateChange(state: Int) {
        if (state == Player.STATE_ENDED) {
            onContinueClicked(this)
        }
    }

    /**
     * A video that can't play doesn't hold the user up.
     */
    override fun onError(errorCode: String, errorType: String, errorMessage: String, playbackPosition: String) {
        LogUtils.log(TAG, "welcome video error $errorType $errorCode $errorMessage")
    }

    companion object {
        private const val TAG = "WelcomeToSweatVideo"
        private const val EXTRA_VIDEO_URL = "video_url"
        /**
         * The argument SweatVideoPlayerFragment plays.
         */
        private const val ARG_VIDEO_URL = "url"

        /**
         * Starts a new task, like onboarding itself, so back can't return to the paywall.
         */
        @JvmStatic
        fun launch(activity: Activity?, videoUrl: String?) {
            activity ?: return
            activity.startActivity(Intent(activity, WelcomeToSweatVideoActivity::class.java)
                .putExtra(EXTRA_VIDEO_URL, videoUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        @JvmStatic
        fun onContinueClicked(activity: WelcomeToSweatVideoActivity) {
            if (activity.isFinishing) {
                return
            }
            PreOnboardingActivity.launchToOnboard(activity)
            activity.finish()
        }
    }
}
