/*
 * Declares the featured trainer experiment as a lazily built OptimizelyABTestDefinition with four
 * test variants and a control. The variant keys are exposed as constants so callers can compare
 * against them, and the onFirstFetch override logs the received variant value as an app event.
 */
@file:JvmName("FeaturedTrainerTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

/**
 * by lazy builds the anonymous object on first access and then returns that same instance on every
 * later access.
 */
val featuredTrainerTest by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = "featured_trainer_experiment"
        override val testVariants = listOf(FT_TEST_1, FT_TEST_2, FT_TEST_3, FT_TEST_4)
        override val controlVariant = FT_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameFTTest")
                    .addField("SWKAppEventParameterABTestValue", value)
                    .build()
            )
        }
    }
}

const val FT_CONTROL_DASHBOARD_ITEM_CODE_NAME = "at_home_workouts"
const val FT_CONTROL = "ft_control"
const val FT_TEST_1 = "ft_test_1"
const val FT_TEST_2 = "ft_test_2"
const val FT_TEST_3 = "ft_test_3"
const val FT_TEST_4 = "ft_test_4"
