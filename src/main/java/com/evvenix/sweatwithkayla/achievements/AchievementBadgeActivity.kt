/*
 * start() turns each achievement into a Gson JSON string inside a string-list extra, and onCreate
 * parses the list back. An empty list finishes the screen before any layout is set. showBadge
 * draws achievements[index] and, for an earned badge not yet seen, sends the seen update.
 * onBadgeButtonClicked either moves index forward and redraws, or finishes. The index is saved in
 * the instance state, so after recreation the same badge is shown again.
 */
package com.evvenix.sweatwithkayla.achievements

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.utils.Images
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.google.gson.Gson

/**
 * Achievement badges shown large, one after another (newly earned ones, or one tapped in the
 * list). An earned badge shown here counts as seen and is marked so on the server. The button
 * moves to the next badge, or closes after the last one; "see all" opens every achievement.
 */
class AchievementBadgeActivity : SweatActivity() {

    /**
     * Set in onCreate before anything reads it, and never changed afterwards.
     */
    private lateinit var achievements: List<SWTAchievement>
    /**
     * Position in achievements of the badge on screen; it ranges from 0 to size - 1.
     */
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, which the check below turns into finish().
        val json = intent.getStringArrayListExtra(EXTRA_ACHIEVEMENTS) ?: arrayListOf()
        // Parses with the same GSON that start() used to write; null results are dropped.
        achievements = json.mapNotNull { GSON.fromJson(it, SWTAchievement::class.java) }
        // Returning here keeps showBadge from indexing an empty list.
        if (achievements.isEmpty()) {
            finish()
            return
        }
        setContentView(R.layout.achievement_badge_activity)
        // 0 on first creation; otherwise the badge that was showing when state was saved.
        index = savedInstanceState?.getInt(STATE_INDEX, 0) ?: 0
        findViewById<Button>(R.id.achievement_badge_button).setOnClickListener(AchievementBadgeClickListener(this, 0))
        findViewById<TextView>(R.id.achievement_badge_all).setOnClickListener(AchievementBadgeClickListener(this, 1))
        showBadge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_INDEX, index)
    }

    private fun showBadge() {
        val achievement = achievements[index]
        Images.loadImage(achievement.imageUrl, findViewById<ImageView>(R.id.achievement_badge_image))
        findViewById<TextView>(R.id.achievement_badge_name).text = achievement.name
        findViewById<TextView>(R.id.achievement_badge_description).text =
            if (achievement.isAchieved) achievement.description else getString(R.string.achievements_not_earned)
        // For 3 badges, indexes 0 and 1 show "next" and index 2 shows "done". This is the same
        // test onBadgeButtonClicked uses, so the label matches what the tap does.
        findViewById<Button>(R.id.achievement_badge_button).setText(
            if (index < achievements.size - 1) R.string.achievements_next else R.string.done
        )
        if (achievement.isAchieved && !achievement.isSeen) {
            markSeen(achievement)
        }
    }

    private fun markSeen(achievement: SWTAchievement) {
        // The request body maps "achievements" to a one-element list: this badge's guid with seen
        // set to true.
        val updates = mapOf(KEY_ACHIEVEMENTS to listOf(SWTAchievement.SWTAchievementUpdate(achievement.guid, true)))
        // The screen does not wait for or read the response.
        SweatCall(null, NetworkUtils.getRetrofit().create(Apis.Achievements::class.java).updateAchievements(updates), null)
            .makeCall(null)
    }

    fun onBadgeButtonClicked() {
        if (index < achievements.size - 1) {
            index++
            showBadge()
        } else {
            finish()
        }
    }

    companion object {
        private const val EXTRA_ACHIEVEMENTS = "achievements"
        private const val STATE_INDEX = "index"
        /**
         * Same text as EXTRA_ACHIEVEMENTS, but used as the key of the request body, not of the
         * intent.
         */
        private const val KEY_ACHIEVEMENTS = "achievements"
        private val GSON = Gson()

        /**
         * Achievements travel as JSON strings, because the intent extra holds a list of strings.
         */
        fun start(activity: Activity, achievements: List<SWTAchievement>) {
            val json = ArrayList(achievements.map { GSON.toJson(it) })
            activity.startActivity(Intent(activity, AchievementBadgeActivity::class.java).putStringArrayListExtra(EXTRA_ACHIEVEMENTS, json))
        }
    }
}
