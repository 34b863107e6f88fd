package com.evvenix.sweatwithkayla.activity

import android.content.Context
import android.icu.text.DecimalFormat
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.globals.GlobalHealth
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.workout.CompleteTrophyActivity

object Metrics {
    /**
     * Groups thousands and keeps no fraction digits, so 12345.6 formats as "12,346".
     */
    private val NUMBER_COMMA_FORMATTER = DecimalFormat("###,###,###,###")
    /**
     * Keeps at most two decimals with no grouping and no trailing zeros: 1.5 stays "1.5" and
     * 3.106855 becomes "3.11".
     */
    private val DECIMAL_FORMATTER = DecimalFormat("###.##")

    /**
     * Check if daily step goal is reached
     *
     * @param context Context
     * @param stepCount Number of steps user walked
     * @return True if the goal is reached and its trophy had not been awarded today, False otherwise
     */
    @JvmStatic
    fun checkStepGoal(
        context: Context,
        stepCount: Int
    ): Boolean {
        val goal: Int = GlobalHealth.getStepGoal()
        // It returns true only when a trophy actually starts, which lets callers stop at the first
        // award. Setting the awarded flag makes later calls return false.
        if (stepCount >= goal && !GlobalHealth.isStepGoalAwarded()) {
            CompleteTrophyActivity.start(
                context,
                context.getColor(R.color.sweat_step_color),
                context.getString(R.string.daily_step_goal),
                stepCount.toString(),
                System.currentTimeMillis(),
                GlobalUser.getUser().getStepsAchievementCount(),
                "STEPS"
            )
            GlobalHealth.markStepGoalAwarded()
            return true
        } else {
            return false
        }
    }

    /**
     * Check if daily water goal is reached
     *
     * @param context Context
     * @param water Number of water user drank
     */
    @JvmStatic
    fun checkWaterGoal(
        context: Context,
        water: Float
    ) {
        val goal: Float = GlobalHealth.getWaterGoal()
        // Returns nothing; the fragment calls it last in its chain.
        if (water >= goal && !GlobalHealth.isWaterGoalAwarded()) {
            // The trophy text always uses litres, whatever the unit system: 2500 ml shows "2.5".
            CompleteTrophyActivity.start(
                context,
                context.getColor(R.color.sweat_water_color),
                context.getString(R.string.daily_water_goal),
                formatWaterLitres(water),
                System.currentTimeMillis(),
                GlobalUser.getUser().getWaterAchievementCount(),
                "WATER"
            )
            GlobalHealth.markWaterGoalAwarded()
        }
    }

    /**
     * Check if daily distance goal is met
     *
     * @param context Context
     * @param distance Distance walked by user
     * @return True if the goal is met and its trophy had not been awarded today, False otherwise
     */
    @JvmStatic
    fun checkDistanceGoal(
        context: Context,
        distance: Float
    ): Boolean {
        val goal: Float = GlobalHealth.getDistanceGoal()
        if (distance >= goal && !GlobalHealth.isDistanceGoalAwarded()) {
            CompleteTrophyActivity.start(
                context,
                context.getColor(R.color.sweat_water_color),
                context.getString(R.string.progress_daily_distance_goal),
                distance.toString(),
                System.currentTimeMillis(),
                GlobalUser.getUser().getWaterAchievementCount(),
                "DISTANCE"
            )
            GlobalHealth.markDistanceGoalAwarded()
            return true
        } else {
            return false
        }
    }

    @JvmStatic
    fun formatCountWithCommas(count: Int): String {
        return NUMBER_COMMA_FORMATTER.format(count.toLong())
    }

    @JvmStatic
    fun formatFloatWithCommas(metres: Float): String {
        return NUMBER_COMMA_FORMATTER.format(metres.toDouble())
    }

    @JvmStatic
    fun formatIntWithCommas(metres: Int): String {
        return NUMBER_COMMA_FORMATTER.format(metres.toLong())
    }

    @JvmStatic
    fun formatDistance(metres: Float, isMetricUnitSystem: Boolean): String {
        return if (isMetricUnitSystem)
            formatDistanceKilometres(metres)
        else
            formatDistanceMiles(metres)
    }

    @JvmStatic
    fun formatDistanceKilometres(metres: Float): String {
        // Input is metres, so 1234 shows "1.23".
        return DECIMAL_FORMATTER.format((metres / 1000).toDouble())
    }

    // Kilometres to miles
    @JvmStatic
    fun formatDistanceMiles(metres: Float): String {
        // Metres go to kilometres, then times 0.621371 to miles: 5000 m gives "3.11".
        return DECIMAL_FORMATTER.format((metres / 1000 * 0.621371f).toDouble())
    }

    @JvmStatic
    fun formatWater(water: Float, isMetricUnitSystem: Boolean): String {
        return if (isMetricUnitSystem)
            formatWaterLitres(water)
        else
            formatWaterFlOz(water)
    }

    @JvmStatic
    fun formatWaterLitres(water: Float): String {
        // Input is millilitres, so 1500 shows "1.5".
        return DECIMAL_FORMATTER.format((water / 1000.0f).toDouble())
    }

    // Millilitres to fluid ounces
    @JvmStatic
    fun formatWaterFlOz(water: Float): String {
        // Input is millilitres at 0.03381402 fl oz each, so 500 ml gives "16.91".
        return DECIMAL_FORMATTER.format((water * 0.03381402f).toDouble())
    }
}
