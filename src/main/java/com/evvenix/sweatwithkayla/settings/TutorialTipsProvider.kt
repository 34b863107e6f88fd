/*
 * Builds the three image tips for a getting-started tutorial, with the set chosen by the integer
 * kind given at construction: 0 for program, 1 for goals and any other value for community. Each
 * tip pairs a drawable with a title and body read from the activity's string resources when invoke
 * runs, so the text follows the locale in effect at that moment. Implementing Function0<Any> lets
 * the provider be passed wherever a no-argument function is expected.
 */
package com.evvenix.sweatwithkayla.settings

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.onboarding.TutorialActivity

/**
 * The checklist activity serves only as the context for getString calls.
 */
class TutorialTipsProvider(
    private val context: GettingStartedChecklistActivity,
    private val kind: Int
) : Function0<Any> {
    /**
     * Nothing is cached: each call creates new ImageTip objects and reads every string again.
     */
    override fun invoke(): Any {
        // Each branch of this when expression yields a List of ImageTip, but the declared return
        // type is Any, so a caller has to cast to use the list.
        val tips = when (kind) {
            // Each list keeps its tips in the order one, two, three, matching the numbered
            // drawables and strings.
            0 -> {
                val programTipOne = TutorialActivity.ImageTip(
                    R.drawable.gsc_program_1,
                    context.getString(R.string.gsc_tutorial_program_title_one),
                    context.getString(R.string.gsc_tutorial_program_body_one)
                )
                val programTipTwo = TutorialActivity.ImageTip(
                    R.drawable.gsc_program_2,
                    context.getString(R.string.gsc_tutorial_program_title_two),
                    context.getString(R.string.gsc_tutorial_program_body_two)
                )
                val programTipThree = TutorialActivity.ImageTip(
                    R.drawable.gsc_program_3,
                    context.getString(R.string.gsc_tutorial_program_title_three),
                    context.getString(R.string.gsc_tutorial_program_body_three)
                )
                listOf(programTipOne, programTipTwo, programTipThree)
            }
            1 -> {
                // gridActionFour, gridActionSix and gridActionText are only local names; the
                // resources they hold are the goals set numbered one to three.
                val gridActionFour = TutorialActivity.ImageTip(
                    R.drawable.gsc_goals_1,
                    context.getString(R.string.gsc_tutorial_goals_title_one),
                    context.getString(R.string.gsc_tutorial_goals_body_one)
                )
                val gridActionSix = TutorialActivity.ImageTip(
                    R.drawable.gsc_goals_2,
                    context.getString(R.string.gsc_tutorial_goals_title_two),
                    context.getString(R.string.gsc_tutorial_goals_body_two)
                )
                val gridActionText = TutorialActivity.ImageTip(
                    R.drawable.gsc_goals_3,
                    context.getString(R.string.gsc_tutorial_goals_title_three),
                    context.getString(R.string.gsc_tutorial_goals_body_three)
                )
                listOf(gridActionFour, gridActionSix, gridActionText)
            }
            else -> {
                val communityTipOne = TutorialActivity.ImageTip(
                    R.drawable.gsc_community_1,
                    context.getString(R.string.gsc_tutorial_community_title_one),
                    context.getString(R.string.gsc_tutorial_community_body_one)
                )
                val communityTipTwo = TutorialActivity.ImageTip(
                    R.drawable.gsc_community_2,
                    context.getString(R.string.gsc_tutorial_community_title_two),
                    context.getString(R.string.gsc_tutorial_community_body_two)
                )
                val communityTipThree = TutorialActivity.ImageTip(
                    R.drawable.gsc_community_3,
                    context.getString(R.string.gsc_tutorial_community_title_three),
                    context.getString(R.string.gsc_tutorial_community_body_three)
                )
                listOf(communityTipOne, communityTipTwo, communityTipThree)
            }
        }
        // The list is returned as Any, with no copy or wrapping.
        return tips
    }
}
