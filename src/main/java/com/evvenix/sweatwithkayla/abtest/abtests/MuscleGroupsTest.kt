/*
 * Defines a lazily built muscle groups A/B test definition with three test variants and a control,
 * whose onFirstFetch hook logs the received variant value as an analytics event.
 */
@file:JvmName("MuscleGroupsTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

const val MG_CONTROL    = "mg_control"
const val MG_TEST_1     = "mg_test_1"
const val MG_TEST_2     = "mg_test_2"
const val MG_TEST_3     = "mg_test_3"

val muscleGroupsTest: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName   = "muscle_groups_experiment"
        /**
         * The MuscleGroups object checks each of these three variant constants through
         * isTestActive.
         */
        override val testVariants   = listOf(MG_TEST_1, MG_TEST_2, MG_TEST_3)
        override val controlVariant = MG_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWTAppEventNameMGTest")
                    .addField("SWTAppEventParameterABTestValue", value).build()
            )
        }
    }
}
