package com.evvenix.sweatwithkayla.achievements

/**
 * Every achievement, opened from a badge ("see all").
 */
class AllAchievementsActivity : AchievementsActivity() {
    companion object
}
