/*
 * Defines a lazily built percentage match A/B test with one test variant, and maps a program's
 * recommendation score to a match percentage. getProgramPercentageMatch looks the score up by code
 * name and passes it to mapScoreToPercentage.
 */
@file:JvmName("ProgramPercentageMatchTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ProgramInformation
import com.evvenix.sweatwithkayla.entities.RecommendationScore

private const val PPM_CONTROL    = "ppm_control"

private const val PPM_TEST_1     = "ppm_test_1"

val programPercentageMatchTest: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName   = "program_percentage_match_experiment"
        override val testVariants   = listOf(PPM_TEST_1)
        override val controlVariant = PPM_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNamePPMTest")
                        .addField("SWKAppEventParameterABTestValue", value).build())
        }
    }
}

/**
 * Branches are tested top down, so each score falls into the first band whose lower bound it
 * meets. For example, 31.5 fails the 40 and 32 checks and returns 90, while 23.9 or NaN matches no
 * branch and returns null.
 */
private fun mapScoreToPercentage(score: Float): Int? {
    return when {
        score >= 40f              -> 100
        score >= 32f && score < 40f -> 95
        score >= 30f && score < 32f -> 90
        score >= 28f && score < 30f -> 85
        score >= 26f && score < 28f -> 80
        score >= 24f && score < 26f -> 75
        else                      -> null
    }
}

/**
 * @param programInformation ProgramInformation of program with percentage match score
 * @param recommendationScores List of recommendation scores to search
 * @return Percentage match between 75 and 100 corresponding to mapped recommendation score,
 *         or null if recommendation score isn't found or is below 24
 */
fun getProgramPercentageMatch(programInformation: ProgramInformation,
                              recommendationScores: List<RecommendationScore>?): Int? {
    // A null list, no entry with a matching code name, or a score under 24 each yields null, and
    // only the first matching entry is used.
    return recommendationScores?.firstOrNull { it.codeName == programInformation.programCodeName }
                               ?.let { mapScoreToPercentage(it.score) }
}
