/*
 * Bundles an A/B test definition with a callback for the first saved ABTest result and an optional
 * SweatActivity.
 */
package com.evvenix.sweatwithkayla.abtest

import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.ABTest

data class ABTestCall(val abTestValues: ABTestDefinition,
                      val onFirstResultSaveListener: (ABTest) -> Unit,
                      val sweatCallback: SweatActivity? = null)
