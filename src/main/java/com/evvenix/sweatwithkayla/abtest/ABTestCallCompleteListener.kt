package com.evvenix.sweatwithkayla.abtest

import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * Told when fetching A/B test assignments has finished. Both methods have defaults, so a listener
 * implements the one it needs; the detailed one by default hands over to the plain one.
 */
interface ABTestCallCompleteListener {

    fun onComplete() {
    }

    /**
     * @param abTest         the assignment now stored (the default one when the fetch failed)
     * @param isTestWorkflow whether the user is in the test arm
     */
    fun onComplete(abTest: ABTest, isTestWorkflow: Boolean) {
        onComplete()
    }
}
