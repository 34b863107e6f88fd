/*
 * Screen that lists video tip categories read from the local video database, with each row opening
 * VideoTutorialActivity for its category. launch passes a fromWeekWelcome extra. That extra
 * switches the back action to a plain finish, swaps in push-up/push-down transitions, and changes
 * how the analytics event is logged. Tapping any category sets viewed, which the event logged in
 * onDestroy reports. The result is set to RESULT_OK at creation, so a caller using a request code
 * gets OK however the screen closes.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.ActivityAppOverviewBinding
import com.evvenix.sweatwithkayla.databinding.AppOverviewListItemBinding
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.VerticalSpaceItemDecoration
import com.evvenix.sweatwithkayla.video.db.VideoDatabase
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory
import kotlinx.coroutines.launch

class AppOverviewActivity : SweatActivity() {

    /**
     * Assigned in onCreate from the navigation-bar data-binding setup; the observer reads it to
     * reach the recycler view.
     */
    lateinit var binding: ActivityAppOverviewBinding
    /**
     * Read once from the intent in onCreate; it then drives back handling, both transitions and
     * event logging.
     */
    private var fromWeekWelcome = false

    /**
     * Becomes true after the first category tap and is never reset in this class; it is read only
     * by the analytics logging on destroy.
     */
    var viewed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromWeekWelcome = intent.getBooleanExtra("fromWeekWelcome", false)
        // Set before any user action so the caller sees RESULT_OK even if the user leaves at once.
        setResult(RESULT_OK)
        // When opened from the week welcome flow, back calls finish directly; otherwise it goes
        // through normal back handling.
        binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_app_overview, NavigationBar.Builder().backButton({
            if (fromWeekWelcome) {
                finish()
            } else {
                onBackPressed()
            }
        }, fromWeekWelcome).title(R.string.wts_overview_title).build(this))

        lifecycleScope.launch {
            VideoDatabase.getDatabase(applicationContext)
                    .videoTipCategoryDao()
                    .getAll().observe(this@AppOverviewActivity, {
                        val tipsCategoryRecyclerView: RecyclerView = binding.tipsCategoryRecyclerView
                        val videoTipCategoryAdapter = VideoTipCategoryAdapter(it, VideoTipCategoryAdapter.VideoTipCategoryListener { tipsCategory ->
                            openVideoCategory(tipsCategory)
                            viewed = true
                        })
                        tipsCategoryRecyclerView.adapter = videoTipCategoryAdapter
                        val verticalSpace: Int = tipsCategoryRecyclerView.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
                        // Repeated emissions would otherwise stack decorations, adding another
                        // 16dp gap between rows on each update.
                        if (tipsCategoryRecyclerView.itemDecorationCount == 0) {
                            tipsCategoryRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(verticalSpace))
                        }
                        tipsCategoryRecyclerView.setHasFixedSize(true)
                    })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged on destroy so the event reflects whether any category was opened while the screen
        // existed.
        logSWKAppEventNameWTSOverview()
    }

    override fun setShowTransition() {
        if (fromWeekWelcome) {
            overridePendingTransition(R.anim.push_up_in, R.anim.stay)
        } else {
            super.setShowTransition()
        }
    }

    override fun setCloseTransition() {
        if (fromWeekWelcome) {
            overridePendingTransition(R.anim.stay, R.anim.push_down_out)
        } else {
            super.setCloseTransition()
        }
    }

    fun openVideoCategory(tipsCategory: VideoTipCategory) {
        VideoTutorialActivity.launch(this, tipsCategory)
    }

    private fun logSWKAppEventNameWTSOverview() {
        // The viewed-or-skipped status is used only when fromWeekWelcome is set and GlobalApp
        // reports that flag unset. In that case setAppOverViewViewedEventLogged(true) is called
        // afterwards. Every other case logs "viewed" whether or not a category was tapped.
        if (fromWeekWelcome && !GlobalApp.getAppOverViewSkippedEventLogged()) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameWTSOverview").addField("SWKAppEventParameterActionStatus", if(viewed) "viewed" else "skipped").build(),
                true
            )
            GlobalApp.setAppOverViewViewedEventLogged(true)
        } else {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameWTSOverview").addField("SWKAppEventParameterActionStatus", "viewed").build(),
                true
            )
        }
    }

    override fun isDeeplinkHandler(): Boolean {
        return false
    }

    /**
     * Binds each category and the shared click listener into the row's data-binding variables; the
     * list is fixed for the adapter's lifetime.
     */
    class VideoTipCategoryAdapter(private val videoTipCategories: List<VideoTipCategory>, private val clickListener: VideoTipCategoryListener) : RecyclerView.Adapter<VideoTipCategoryAdapter.VideoTipCategoryViewHolder>() {

        override fun getItemCount(): Int {
            return videoTipCategories.size
        }

        override fun onBindViewHolder(holder: VideoTipCategoryViewHolder, position: Int) {
            // Position indexes straight into the list, which is valid because getItemCount returns
            // the list size.
            holder.binding.videoTipCategory = videoTipCategories[position]
            holder.binding.videoTipCategoryListener = clickListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoTipCategoryViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val viewHolderBinding: AppOverviewListItemBinding = AppOverviewListItemBinding.inflate(inflater, parent, false)
            // Clips the thumbnail's content to its outline.
            viewHolderBinding.thumbnailLayout.clipToOutline = true
            return VideoTipCategoryViewHolder(viewHolderBinding)
        }

        class VideoTipCategoryViewHolder(val binding: AppOverviewListItemBinding) : RecyclerView.ViewHolder(binding.root)
        /**
         * Gives the click lambda a named onClick method so it can be passed as a binding variable.
         */
        class VideoTipCategoryListener(val clickListener: (videoTipCategory: VideoTipCategory) -> Unit) {
            fun onClick(videoTipCategory: VideoTipCategory) = clickListener(videoTipCategory)
        }

    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun launch(activity: Activity, requestCode: Int? = null, fromWeekWelcome: Boolean = false) {
            val intent = Intent(activity, AppOverviewActivity::class.java)
            intent.putExtra("fromWeekWelcome", fromWeekWelcome)
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
