package com.evvenix.sweatwithkayla.utils.extensions

import android.content.Intent

/**
 * Fills the intent a notification opens: it carries which notification action it is, and brings
 * the screen already open back to the front instead of opening it again.
 */
class NotificationActionCallback(private val action: Int) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        intent.putExtra(EXTRA_NOTIFICATION_ACTION, action)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        const val EXTRA_NOTIFICATION_ACTION = "notification_action"
    }
}
