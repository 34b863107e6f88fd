/*
 * Declares a lazily built on/off A/B test for Zendesk live chat, plus a helper that reports
 * whether the test arm is active. The default value is the test value, "on". Every stored
 * assignment is logged as an analytics event, not just the first one.
 */
@file:JvmName("ZenDeskTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.ABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

private const val AB_TEST_ZENDESK = "android_zendesk_chat"
private const val AB_TEST_ZENDESK_CONTROL = "off"
private const val AB_TEST_ZENDESK_TEST = "on"

val zenDesk by lazy { object : ABTestDefinition() {
    override val testCodeName = AB_TEST_ZENDESK
    override val testValue = AB_TEST_ZENDESK_TEST
    override val controlValue = AB_TEST_ZENDESK_CONTROL
    override val defaultValue = testValue
    override val eligibilityCriteria = true

    override fun onStoreValue(abTest: ABTest) {
        EventLogger.log(AppEvent.Builder("SWKAppEventNameZendeskLiveChatTest").addField("SWKAppEventParameterABTestValue", abTest.value).build())
    }

} }

/**
 * Delegates to the definition, so the first call also creates the lazy object.
 */
fun isZenDeskActive(): Boolean = zenDesk.isTestActive()
