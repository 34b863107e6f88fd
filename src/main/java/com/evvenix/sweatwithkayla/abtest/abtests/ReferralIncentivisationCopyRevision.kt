/*
 * Declares the referral incentivisation copy revision experiment as a single lazily built
 * OptimizelyABTestDefinition with six test variants plus a control. The variant keys are kept as
 * constants for comparison elsewhere.
 */
@file:JvmName("ReferralIncentivisationCopyRevision")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

val referralIncentivisationCopyRevision by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = "referral_incentivisation_copy_revision"
        /**
         * The control variant is kept out of this list, so the list holds only the six test keys.
         */
        override val testVariants = listOf(
            RICR_TEST_1,
            RICR_TEST_2,
            RICR_TEST_3,
            RICR_TEST_4,
            RICR_TEST_5,
            RICR_TEST_6
        )
        override val controlVariant = RICR_CONTROL

        /**
         * Logs the received variant under the RICR event name, using the same AB test value field
         * as the other experiments.
         */
        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameRICRTest")
                    .addField("SWKAppEventParameterABTestValue", value)
                    .build()
            )
        }
    }
}

const val RICR_CONTROL = "ricr_control"
const val RICR_TEST_1 = "ricr_test_1"
const val RICR_TEST_2 = "ricr_test_2"
const val RICR_TEST_3 = "ricr_test_3"
const val RICR_TEST_4 = "ricr_test_4"
const val RICR_TEST_5 = "ricr_test_5"
const val RICR_TEST_6 = "ricr_test_6"
