/*
 * Decides what a user whose membership blocks content sees, and answers access questions for
 * callers. Every check reads two sources: the stored Subscription, which may be null and carries
 * account-hold and pause flags, and GlobalSubscription's backend expiry flag. Hold is tested
 * before pause, so a subscription with both flags gets the hold message. Each popup entry point
 * first checks that its host can still show a dialog, then routes hold or pause to the shared
 * issue dialog and other locked states to the in-app paywall.
 */
package com.evvenix.sweatwithkayla.subscription

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.globals.GlobalSubscription
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.ui.components.DialogModal

object SubscriptionHelper {

    /**
     * Does nothing for an activity that is not visible. For hold or pause it first dismisses the
     * activity's current popup so the issue dialog takes its place; otherwise the paywall appears
     * only when the backend reports the account expired, so an active member sees nothing.
     */
    @JvmStatic
    fun handleSubscriptionLocked(sweatActivity: SweatActivity) {
        if (!sweatActivity.isVisible) {
            return
        }

        when {
            Subscription.get()?.isAccountHold == true -> {
                sweatActivity.dismissCurrentPopUp()
                showSubscriptionIssuePopUp(sweatActivity, sweatActivity.supportFragmentManager, R.string.account_hold_module_body)
            }
            Subscription.get()?.isPaused == true -> {
                sweatActivity.dismissCurrentPopUp()
                showSubscriptionIssuePopUp(sweatActivity, sweatActivity.supportFragmentManager, R.string.subscription_pause_module_body)
            }
            else -> {
                if (GlobalSubscription.isAccountExpiredInBackend()) {
                    InAppPaywallPopup.popUp(sweatActivity.supportFragmentManager)
                }
            }
        }
    }

    @JvmStatic
    fun handleSubscriptionLocked(fragment: BaseFragment) {
        // Skips every dialog once the fragment's state is saved. Dialogs go to the child fragment
        // manager, and unlike the activity version no current popup is dismissed.
        if (fragment.isStateSaved) {
            return
        }

        when {
            Subscription.get()?.isAccountHold == true -> {
                showSubscriptionIssuePopUp(fragment.context, fragment.childFragmentManager, R.string.account_hold_module_body)
            }
            Subscription.get()?.isPaused == true -> {
                showSubscriptionIssuePopUp(fragment.context, fragment.childFragmentManager, R.string.subscription_pause_module_body)
            }
            else -> {
                if (GlobalSubscription.isAccountExpiredInBackend()) {
                    InAppPaywallPopup.popUp(fragment.childFragmentManager)
                }
            }
        }
    }

    @JvmStatic
    fun showSubscriptionIssuePopUp(context: Context?, fragmentManager: FragmentManager, messageStringResId: Int) {
        // A null context, as for a fragment that is not attached, shows nothing at all.
        context?.let {
            DialogModal.popUp(fragmentManager,
                15,
                null,
                it.getString(messageStringResId),
                null,
                null
            ).dialogListener = object : DialogModal.DialogListener {
                // The positive button opens the subscription centre with the same context; the
                // negative button adds no action.
                override fun onPositiveButtonClicked() {
                    GlobalSubscription.goToSubCenter(context)
                }

                override fun onNegativeButtonClicked() {
                    // Do nothing.
                }
            }
        }
    }

    @JvmStatic
    fun isWorkoutAccessible(): Boolean {
        // Since && binds tighter than ||, this is (trial active and views left) or subscription
        // available. Example: an active trial with 0 views left and a paused subscription gives
        // false; with 2 views left it gives true whatever the subscription state.
        return GlobalUser.isABTTActive() && GlobalUser.remainingWorkoutViewCount() > 0 || isSubscriptionAvailable()
    }

    @JvmStatic
    fun isSubscriptionAvailable(): Boolean {
        // A null subscription passes both flag checks, so then only the backend expiry decides.
        return Subscription.get()?.isAccountHold != true
                && Subscription.get()?.isPaused != true
                && !GlobalSubscription.isAccountExpiredInBackend()
    }

    @JvmStatic
    fun isAccountExpired(): Boolean {
        // With a stored subscription, hold or pause count as not expired even if the backend says
        // expired; without one, the backend flag alone decides.
        return Subscription.get()?.let {
            !it.isAccountHold && !it.isPaused && GlobalSubscription.isAccountExpiredInBackend()
        } ?: GlobalSubscription.isAccountExpiredInBackend()
    }

    /**
     * The user has a membership that gives access now: the stored subscription state shows one
     * that is not expired (in the backend's view), on hold or paused. No logged-in user, or no
     * membership the server reported, is not subscribed.
     */
    @JvmStatic
    fun isSubscribed(): Boolean {
        // Example: a paused subscription makes isAccountExpired false but isSubscriptionAvailable
        // false, so the result is false.
        return !isAccountExpired() && isSubscriptionAvailable()
    }

    /**
     * Asks a user without access to subscribe: a membership on hold or paused gets the message
     * about it, anyone else the in-app paywall.
     */
    @JvmStatic
    fun showSubscribePrompt(sweatActivity: SweatActivity) {
        val fragmentManager = sweatActivity.supportFragmentManager
        // Returns when the activity is finishing or its fragment state is already saved, so no
        // dialog is added then.
        if (sweatActivity.isFinishing || fragmentManager.isStateSaved) {
            return
        }
        when {
            Subscription.get()?.isAccountHold == true -> {
                sweatActivity.dismissCurrentPopUp()
                showSubscriptionIssuePopUp(sweatActivity, fragmentManager, R.string.account_hold_module_body)
            }
            Subscription.get()?.isPaused == true -> {
                sweatActivity.dismissCurrentPopUp()
                showSubscriptionIssuePopUp(sweatActivity, fragmentManager, R.string.subscription_pause_module_body)
            }
            else -> InAppPaywallPopup.popUp(fragmentManager)
        }
    }
}
