/*
 * Shows a swipeable series of video tips for one category that arrives in the launching intent,
 * with the tip's details and a page indicator below the player. The pager adapter builds one
 * player fragment per tip into the activity's videoFragments list, and getItem serves fragments
 * from that list. Each page change rebinds the tip, moves the indicator and releases the player of
 * the page that was left. When a video finishes or fails, an analytics event is logged. The intent
 * must be built by launch, because onCreate reads the category from the keys that launch writes.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.ActivityVideoTutorialBinding
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.video.ExoPlayerHelper
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory
import com.evvenix.sweatwithkayla.video.ui.SweatVideoPlayerFragment

class VideoTutorialActivity : SweatActivity(), SweatVideoPlayerFragment.VideoEventListener {

    override fun isDeeplinkHandler(): Boolean = false

    private lateinit var videoTipCategory: VideoTipCategory
    /**
     * Filled by the adapter's init block in tip order, so index i holds the player for
     * videoTips[i].
     */
    val videoFragments: MutableList<SweatVideoPlayerFragment> = ArrayList()
    private lateinit var binding: ActivityVideoTutorialBinding
    /**
     * Stays -1 until the page listener first reports a page, and the release guard skips that
     * case.
     */
    var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentViewWithNavigationBarDatabinding(
            R.layout.activity_video_tutorial,
            NavigationBar.Builder()
                .title(R.string.tutorial)
                .titleAlwaysVisible()
                .backButton(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        finish()
                    }
                })
                .build(this)
        )
        // If the "args" bundle or its category is missing, no pager, indicator or tip is set up.
        val bundle = intent.getBundleExtra("args")
        if (bundle != null) {
            val category = bundle.getParcelable<VideoTipCategory>("tipsCategory")
            if (category != null) {
                videoTipCategory = category
                val videoPager = binding.videoPager
                binding.indicator.setIndicator(
                    ContextCompat.getColor(this, R.color.grey_50_semitransparent),
                    category.videoTips.size
                )
                // A limit equal to the tip count keeps every tip's fragment attached while the
                // user swipes.
                videoPager.offscreenPageLimit = category.videoTips.size
                // The adapter constructor fills videoFragments, so the list is complete before the
                // pager asks for any item.
                videoPager.adapter = VideoTipsPagerAdapter(supportFragmentManager, category)
                videoPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        selectTip(position)
                        // For a swipe from page 1 to page 2, this releases the player held by
                        // videoFragments[1].
                        if (selectedPosition >= 0 && position != selectedPosition) {
                            videoFragments[selectedPosition].releasePlayer()
                        }
                        selectedPosition = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // Forward touches on the content below to the pager so swiping there changes tips.
                binding.contentScrollView.setOnTouchListener { v, event ->
                    binding.videoPager.onTouchEvent(event)
                    // Returning false lets the scroll view go on handling the same touch after the
                    // pager has seen it.
                    false
                }
                // Binds the first tip directly.
                selectTip(0)
            }
        }
    }

    override fun onDestroy() {
        // Audio focus is given up here rather than on each player release, because
        // abandonAudioFocusOnPlayerReleased returns false.
        ExoPlayerHelper.abandonAudioFocus()
        super.onDestroy()
    }

    /**
     * Keeps the pager page, the data-bound tip and the indicator pointed at the same position.
     */
    fun selectTip(position: Int) {
        binding.videoPager.setCurrentItem(position)
        binding.videoTip = videoTipCategory.videoTips[position]
        binding.indicator.setSelectedIndex(position)
    }

    inner class VideoTipsPagerAdapter(
        fragmentManager: FragmentManager,
        private val videoTipsCategory: VideoTipCategory
    ) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return videoFragments[position]
        }

        override fun getCount(): Int {
            return videoTipsCategory.videoTips.size
        }

        /**
         * Adds a new fragment to the outer activity's list for each tip and passes that tip's DASH
         * URL under the "url" argument.
         */
        init {
            for (tip in videoTipsCategory.videoTips) {
                videoFragments.add(SweatVideoPlayerFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", tip.dashUrl)
                    }
                })
            }
        }
    }

    override val abandonAudioFocusOnPlayerReleased: Boolean
        get() = false

    override fun onPlaybackStateChange(state: Int) {
        // 4: playback has ended
        if (state == 4) {
            // Uses the pager's current page to find which tip's video finished.
            logSWKAppEventNameWTSOverviewTutorial(
                videoTipCategory.videoTips[binding.videoPager.currentItem].videoId
            )
        }
    }

    private fun logSWKAppEventNameWTSOverviewTutorial(videoId: String?) {
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameWTSOverviewTutorial")
                .addField("SWKAppEventParameterVideoId", videoId)
                .build()
        )
    }

    override fun onError(
        errorCode: String,
        errorType: String,
        errorMessage: String,
        playbackPosition: String
    ) {
        // Runs the base handling first, then logs the error event; errorMessage is reported as the
        // error details.
        super.onError(errorCode, errorType, errorMessage, playbackPosition)
        logSWKAppEventNameWTSOverViewError(errorCode, errorType, errorMessage)
    }

    companion object {
        /**
         * Puts the category under "tipsCategory" inside an "args" bundle, which are the two keys
         * onCreate reads back.
         */
        fun launch(activity: SweatActivity, videoTipCategory: VideoTipCategory) {
            val starter = Intent(activity, VideoTutorialActivity::class.java)
            val args = Bundle()
            args.putParcelable("tipsCategory", videoTipCategory)
            starter.putExtra("args", args)
            activity.startActivity(starter)
        }

        /**
         * Kept in the companion object so that the error event can be logged without an activity
         * instance.
         */
        fun logSWKAppEventNameWTSOverViewError(
            errorCode: String,
            errorType: String,
            errorDetails: String
        ) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameWTSOverviewError")
                    .addField("SWKAppEventParameterErrorCode", errorCode)
                    .addField("SWKAppEventParameterErrorType", errorType)
                    .addField("SWKAppEventParameterErrorDetails", errorDetails)
                    .build()
            )
        }
    }
}
