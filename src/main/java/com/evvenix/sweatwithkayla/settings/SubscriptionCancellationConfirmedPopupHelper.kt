/*
 * Builds and shows an OK-only dialog for each cancellation outcome, all through show and under one
 * tag. popup picks its text from the stored subscription: the dated text when it hasn't expired,
 * and the text with no date otherwise. The two redirect popups carry no title.
 */
package com.evvenix.sweatwithkayla.settings

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import java.text.DateFormat

/**
 * The message after a cancellation: the subscription won't renew (with the day access ends), or,
 * for a subscription bought elsewhere, where to cancel it.
 */
object SubscriptionCancellationConfirmedPopupHelper {

    /**
     * This fragment tag is shared by every dialog shown here.
     */
    private const val TAG = "subscription_cancellation_confirmed"

    @JvmStatic
    fun popup(context: Context, fragmentManager: FragmentManager) {
        val subscription = Subscription.get()
        val message = if (subscription != null && !subscription.isExpired) {
            context.getString(
                R.string.subscription_cancelled_message,
                DateFormat.getDateInstance(DateFormat.LONG).format(subscription.expiresDate)
            )
        } else {
            context.getString(R.string.subscription_cancelled_message_no_date)
        }
        show(context, fragmentManager, context.getString(R.string.subscription_cancelled_title), message)
    }

    @JvmStatic
    fun popupForOptusRedirect(context: Context, fragmentManager: FragmentManager) {
        show(context, fragmentManager, null, context.getString(R.string.subscription_cancel_optus_message))
    }

    @JvmStatic
    fun popupWithAppleMessaging(context: Context, fragmentManager: FragmentManager) {
        show(context, fragmentManager, null, context.getString(R.string.subscription_cancel_apple_message))
    }

    private fun show(context: Context, fragmentManager: FragmentManager, title: String?, message: String) {
        // Once the fragment manager has saved its state, the dialog is dropped rather than queued,
        // so a result that lands in the background shows nothing.
        if (fragmentManager.isStateSaved) {
            return
        }
        DialogModal.show(fragmentManager, title, message, context.getString(R.string.ok), null, TAG)
    }
}
