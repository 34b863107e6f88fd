/*
 * Lists the video-tip categories held in the local video database and opens a tapped one in
 * TutorialActivity. The list observes the DAO's LiveData for as long as this activity is alive.
 * Each emission replaces the whole adapter with a new one, built from the adapter class in
 * AppOverviewActivity, so the rows follow database changes.
 */
package com.evvenix.sweatwithkayla.settings

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.onboarding.AppOverviewActivity
import com.evvenix.sweatwithkayla.onboarding.TutorialActivity
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.VerticalSpaceItemDecoration
import com.evvenix.sweatwithkayla.video.db.VideoDatabase
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory

/**
 * The video tutorials of the getting-started checklist, one row per category (the categories the
 * app stored after signup). A category opens its videos one after another.
 */
class TutorialCollectionActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.tutorial_collection_activity,
            NavigationBar.Builder()
                .title(R.string.tutorial_collection_title)
                .titleAlwaysVisible()
                .backButton({ onBackPressed() })
                .build(this)
        )
        val list = findViewById<RecyclerView>(R.id.tutorial_collection_list)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.dimen_16dp)))
        // A null emission shows an empty list instead of keeping the old rows.
        VideoDatabase.getDatabase(applicationContext).videoTipCategoryDao().getAll().observe(this) { categories ->
            list.adapter = AppOverviewActivity.VideoTipCategoryAdapter(
                categories ?: emptyList(),
                AppOverviewActivity.VideoTipCategoryAdapter.VideoTipCategoryListener { openCategory(it) }
            )
        }
    }

    /**
     * The tap listener only passes the category on, and no state is kept here.
     */
    private fun openCategory(category: VideoTipCategory) {
        val intent = Intent(this, TutorialActivity::class.java)
        // The whole category travels under the "videos" extra.
        intent.putExtra(TutorialActivity.EXTRA_VIDEOS, category)
        launchActivity(intent, false)
    }
}
