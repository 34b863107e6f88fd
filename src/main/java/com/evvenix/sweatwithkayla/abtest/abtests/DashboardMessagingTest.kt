/*
 * Declares a lazily built A/B feature-flag test for dashboard messaging with one control arm and
 * one test arm, each pairing a plain value with an override value. The base definition decides the
 * assignment. This object supplies only the code name, the arms and an eligibility flag fixed to
 * true. When an assignment is stored, an analytics event carrying the assigned value is logged,
 * but only on the first save.
 */
@file:JvmName("DashboardMessagingTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

private const val AB_TEST_DASHBOARD_MESSAGING = "android_dashboard_messaging"
private const val AB_TEST_DASHBOARD_MESSAGING_CONTROL = "control"
private const val AB_TEST_DASHBOARD_MESSAGING_CONTROL_OVERRIDE = "control_override"
private const val AB_TEST_DASHBOARD_MESSAGING_TEST = "test"
private const val AB_TEST_DASHBOARD_MESSAGING_TEST_OVERRIDE = "test_override"

/**
 * Each arm pairs its normal value with an override value, for example "control" with
 * "control_override".
 */
private val dashboardMessagingControl = ABTestValuePair(AB_TEST_DASHBOARD_MESSAGING_CONTROL, AB_TEST_DASHBOARD_MESSAGING_CONTROL_OVERRIDE)
private val dashboardMessagingTest = ABTestValuePair(AB_TEST_DASHBOARD_MESSAGING_TEST, AB_TEST_DASHBOARD_MESSAGING_TEST_OVERRIDE)

val dashboardMessaging by lazy { object : ABFeatureFlagTestDefinition() {
        override val testCodeName = AB_TEST_DASHBOARD_MESSAGING
        override val controlValuePair = dashboardMessagingControl
        override val testValuePairs = listOf(dashboardMessagingTest)
        override val eligibilityCriteria = true
        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // Only log the assignment the first time it is stored
            if (firstSave) {
                EventLogger.log(AppEvent.Builder("SWKAppEventNameInAppMessageABTest").addField("SWKAppEventParameterABTestValue", abTest.value).build())
            }
        }
} }
