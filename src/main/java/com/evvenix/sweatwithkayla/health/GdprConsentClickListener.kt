/*
 * Routes clicks from GdprConsentActivity's views to one of five behaviours, chosen by the integer
 * action fixed when the listener is built. The behaviours are a tooltip, closing the screen,
 * logged consent acceptance, a confirmation dialog, or the learn-more screen.
 */
package com.evvenix.sweatwithkayla.health

import android.view.View

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.ui.components.DialogModal

class GdprConsentClickListener(private val activity: GdprConsentActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Only codes 0 to 3 have their own branch; any other value, including a negative one,
        // falls through to learnMore.
        when (action) {
            0 -> activity.showToolTip()
            1 -> activity.finish()
            2 -> {
                // The consent event is logged with value true before acceptConsent is called.
                EventLogger.logEvent(
                    AppEvent.Builder("SWKAppEventNameGDPRConsent")
                        .addBooleanParam("SWKAppEventParameterValue", true)
                        .build(),
                    false
                )
                activity.acceptConsent()
            }
            3 -> {
                // This listener only shows the dialog under the tag "confirm_dialog"; it does not
                // react to the confirm or cancel choice itself.
                DialogModal.Companion.show(
                    activity.supportFragmentManager,
                    activity.getString(R.string.health_consent_confirmation_dialog_title),
                    activity.getString(R.string.health_consent_confirmation_dialog_body),
                    activity.getString(R.string.confirm),
                    activity.getString(R.string.cancel),
                    "confirm_dialog"
                )
            }
            else -> GdprConsentActivity.learnMore(activity)
        }
    }
}
