/*
 * Shows tip pages one at a time, each page either an image tip or a video tip, with the current
 * index held in page. onCreate reads both lists from the intent extras, and video tips take over
 * whenever there are any, then wires the close button and the two touch areas. Every page change
 * goes through previousPage or nextPage, which keep page within 0 to pageCount - 1 and redraw
 * through showPage, while moving past the last page calls closeScreen. The index survives
 * recreation through the saved instance state, and the video player fragment reports playback end
 * and errors back through the VideoEventListener methods.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.media3.common.Player
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.utils.LogUtils
import com.evvenix.sweatwithkayla.video.entities.VideoTip
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory
import com.evvenix.sweatwithkayla.video.ui.SweatVideoPlayerFragment

/**
 * Tips shown one page at a time, like stories: a tap on the left third goes back, anywhere else
 * goes on, and the last page closes the screen. The pages are either image tips (extra
 * "image_tips") or the videos of a tip category (extra "videos"), a video page moving on by itself
 * when its video ends.
 */
class TutorialActivity : SweatActivity(), SweatVideoPlayerFragment.VideoEventListener {

    /**
     * One image page: a picture with its title and text.
     */
    class ImageTip(@DrawableRes val image: Int, val title: String, val body: String) : Parcelable {

        /**
         * Writes image, title and body in that order; createFromParcel reads them back in the same
         * order, so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(image)
            dest.writeString(title)
            dest.writeString(body)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ImageTip> {
            /**
             * A missing string reads back as empty text rather than null, since title and body are
             * non-null.
             */
            override fun createFromParcel(source: Parcel): ImageTip =
                ImageTip(source.readInt(), source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int): Array<ImageTip?> = arrayOfNulls(size)
        }
    }

    private var imageTips: List<ImageTip> = emptyList()
    private var videoTips: List<VideoTip> = emptyList()
    private var page = 0

    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var bodyView: TextView
    private lateinit var pageView: TextView

    /**
     * When both extras are given the video list wins and the image tips are ignored: 3 videos and
     * 5 images give 3 pages.
     */
    private val pageCount: Int
        get() = if (videoTips.isNotEmpty()) videoTips.size else imageTips.size

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category: VideoTipCategory? = intent.getParcelableExtra(EXTRA_VIDEOS)
        videoTips = category?.videoTips ?: emptyList()
        imageTips = intent.getParcelableArrayListExtra<ImageTip>(EXTRA_IMAGE_TIPS) ?: emptyList()
        // With neither extra, or both lists empty, there is nothing to show; returning before
        // setContentView keeps showPage from indexing an empty list.
        if (pageCount == 0) {
            finish()
            return
        }
        setContentView(R.layout.tutorial_activity)
        imageView = findViewById(R.id.tutorial_image)
        titleView = findViewById(R.id.tutorial_title)
        bodyView = findViewById(R.id.tutorial_body)
        pageView = findViewById(R.id.tutorial_page)
        findViewById<View>(R.id.tutorial_close).setOnClickListener(OnboardingClickHandler(this, 3))
        findViewById<View>(R.id.tutorial_previous_area).setOnTouchListener(TutorialTouchListener(this, 0))
        findViewById<View>(R.id.tutorial_next_area).setOnTouchListener(TutorialTouchListener(this, 1))

        // On recreation the saved index comes back and showPage is told not to add a video
        // fragment, since the fragment manager restores the one already there.
        page = savedInstanceState?.getInt(STATE_PAGE, 0) ?: 0
        showPage(savedInstanceState == null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_PAGE, page)
    }

    private fun showPage(newVideo: Boolean) {
        // The page is shown 1-based: the third of five pages passes 3 and 5 to the tutorial_page
        // string.
        pageView.text = getString(R.string.tutorial_page, page + 1, pageCount)
        if (videoTips.isNotEmpty()) {
            val tip = videoTips[page]
            imageView.visibility = View.GONE
            titleView.text = tip.title
            bodyView.text = tip.description
            // Replacing under the same tag swaps out the previous page's player; with newVideo
            // false the current fragment stays.
            if (newVideo) {
                val fragment = SweatVideoPlayerFragment().apply {
                    arguments = Bundle().apply { putString(ARG_VIDEO_URL, tip.dashUrl) }
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.tutorial_video_container, fragment, TAG_VIDEO)
                    .commitAllowingStateLoss()
            }
        } else {
            val tip = imageTips[page]
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(tip.image)
            titleView.text = tip.title
            bodyView.text = tip.body
        }
    }

    private fun previousPage() {
        // Going back on the first page does nothing.
        if (page > 0) {
            page--
            showPage(true)
        }
    }

    private fun nextPage() {
        // With 3 pages, page index 1 moves to 2; at index 2, the last, the screen closes instead.
        if (page < pageCount - 1) {
            page++
            showPage(true)
        } else {
            closeScreen()
        }
    }

    override fun onPlaybackStateChange(state: Int) {
        // Only the ended state advances, so a video page moves on by itself and the last video
        // closes the screen.
        if (state == Player.STATE_ENDED) {
            nextPage()
        }
    }

    override fun onError(errorCode: String, errorType: String, errorMessage: String, playbackPosition: String) {
        // errorType is passed before errorCode here, and playbackPosition arrives as playerState.
        reportError(errorType, errorCode, errorMessage, playbackPosition)
    }

    /**
     * A video could not be played: logged, and the user is told.
     */
    fun reportError(errorType: String, errorCode: String, errorMessage: String, playerState: String) {
        LogUtils.log(TAG, "video error $errorType $errorCode $errorMessage $playerState")
        showMessage(getString(R.string.error_unknown))
    }

    companion object {
        private const val TAG = "TutorialActivity"
        const val EXTRA_VIDEOS = "videos"
        const val EXTRA_IMAGE_TIPS = "image_tips"
        private const val STATE_PAGE = "page"
        private const val TAG_VIDEO = "tutorial_video"
        /**
         * The argument SweatVideoPlayerFragment plays.
         */
        private const val ARG_VIDEO_URL = "url"

        /**
         * A tap that ends on the left area goes back a page.
         */
        @JvmStatic
        fun onFirstViewTouched(activity: TutorialActivity, event: MotionEvent) {
            // Acting only on ACTION_UP makes one tap, which brings both a down and an up event,
            // move a single page.
            if (event.action == MotionEvent.ACTION_UP) {
                activity.previousPage()
            }
        }

        @JvmStatic
        fun onSecondViewTouched(activity: TutorialActivity, event: MotionEvent) {
            if (event.action == MotionEvent.ACTION_UP) {
                activity.nextPage()
            }
        }
    }
}
