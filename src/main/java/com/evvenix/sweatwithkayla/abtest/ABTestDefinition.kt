/*
 * Describes one A/B test: its key, control and test values, optional overrides, and an eligibility
 * check that defaults to true.
 */
package com.evvenix.sweatwithkayla.abtest

class ABTestDefinition(val abTestValue: String,
                       val controlValue: String, val testValue: String,
                       val controlOverrideValue: String? = null,
                       val testOverrideValue: String? = null,
                       val isEligible: () -> Boolean = { true })
