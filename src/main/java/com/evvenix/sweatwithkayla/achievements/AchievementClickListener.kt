/*
 * Opens the badge screen with only the tapped achievement, so it shows one badge whose button
 * reads "done".
 */
package com.evvenix.sweatwithkayla.achievements

import android.view.View
import com.evvenix.sweatwithkayla.activity.ActivityAchievementsFragment
import com.evvenix.sweatwithkayla.entities.achievements.SWTAchievement

/**
 * A badge of the achievements list was tapped: it opens large.
 */
class AchievementClickListener(
    private val fragment: ActivityAchievementsFragment,
    private val achievement: SWTAchievement
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Null once the fragment is detached; the tap then does nothing.
        val activity = fragment.activity ?: return
        AchievementBadgeActivity.start(activity, listOf(achievement))
    }
}
