/*
 * Handles asynchronous results for the subscription cancellation screen as a one-argument function
 * whose behaviour depends on an integer action. Action 0 expects a survey load result and either
 * shows the cancellation survey fragment or tells the activity the survey is unavailable. Any
 * other action passes the result to SubscriptionCancellationActivity.onCancellationResult and
 * returns what that call returns.
 */
package com.evvenix.sweatwithkayla.settings

import android.os.Bundle
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.utils.SweatResult

class SubscriptionCancellationCallback(
    private val activity: SubscriptionCancellationActivity,
    private val action: Int
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        // The cast fails with an exception if the argument is null or not a SweatResult.
        val sweatResult = result as SweatResult<*>
        when (action) {
            0 -> {
                if (sweatResult is SweatResult.Success) {
                    // A success carrying null data is handled like a failure, so both end in
                    // onSurveyUnavailable().
                    val survey = sweatResult.data as Survey?
                    if (survey != null) {
                        // hideLoading runs only when a survey is actually present.
                        activity.hideLoading()
                        val supportFragmentManager = activity.supportFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        val cancellationSurveyFragment = SubscriptionCancellationSurveyFragment()
                        val arguments = Bundle()
                        // The fragment receives the survey as a Parcelable under the "survey" key.
                        arguments.putParcelable("survey", survey)
                        cancellationSurveyFragment.arguments = arguments
                        // replace removes whatever fragment currently sits in fragment_container
                        // before adding the survey.
                        transaction.replace(R.id.fragment_container, cancellationSurveyFragment, null)
                        transaction.commit()
                    } else {
                        activity.onSurveyUnavailable()
                    }
                } else {
                    activity.onSurveyUnavailable()
                }
                // Unit fills the Any? return type, since this branch has nothing to hand back.
                return Unit
            }
            else -> return SubscriptionCancellationActivity.onCancellationResult(activity, sweatResult as SweatResult<String>)
        }
    }
}
