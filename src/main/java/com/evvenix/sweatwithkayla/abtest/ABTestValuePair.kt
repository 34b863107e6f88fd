package com.evvenix.sweatwithkayla.abtest

/**
 * One arm of an A/B test: the value the server assigns for it, and the override value that puts
 * a user in the same arm whatever the test's eligibility (for assignments forced by hand).
 */
data class ABTestValuePair(val value: String, val overrideValue: String)
