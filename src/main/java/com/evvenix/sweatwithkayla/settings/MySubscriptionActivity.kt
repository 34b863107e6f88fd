/*
 * Shows the stored subscription with its plan, status line and manage and cancel actions, and
 * refreshes it through SubscriptionViewModel. The observer registered in onResume hides the
 * spinner once loading ends. It then draws from Subscription.get() whether the load succeeded or
 * failed, so the view model's result only decides when to redraw. With no stored subscription the
 * content is hidden and a message popup is shown.
 */
package com.evvenix.sweatwithkayla.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.achievements.AchievementDismissListener
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment
import com.evvenix.sweatwithkayla.globals.GlobalSubscription
import com.evvenix.sweatwithkayla.payment.subscription.SubscriptionViewModel
import com.evvenix.sweatwithkayla.payment.subscription.SubscriptionViewModelFactory
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import java.text.DateFormat

/**
 * The user's subscription as the server reports it: the plan and whether it renews, ends or has a
 * problem, with the way to manage it in the store and to cancel it. Without a subscription the
 * user is told and the screen closes.
 */
class MySubscriptionActivity : SweatActivity() {

    private lateinit var subscriptionViewModel: SubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.my_subscription_activity,
            NavigationBar.Builder()
                .title(R.string.settings_my_subscription)
                .titleAlwaysVisible()
                .backButton({ onBackPressed() })
                .build(this)
        )
        // Created through the factory and scoped to this activity, so it survives configuration
        // changes.
        subscriptionViewModel = ViewModelProvider(this, SubscriptionViewModelFactory()).get(SubscriptionViewModel::class.java)
        findViewById<View>(R.id.my_subscription_manage).setOnClickListener { GlobalSubscription.goToSubCenter(this) }
        findViewById<View>(R.id.my_subscription_cancel).setOnClickListener {
            startActivity(Intent(this, SubscriptionCancellationActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        subscriptionViewModel.getSubscriptions().observe(this) { result ->
            val loading = result.status == SubscriptionViewModel.Status.LOADING
            findViewById<View>(R.id.my_subscription_loading).visibility = if (loading) View.VISIBLE else View.GONE
            // LOADING leaves the content as it is; ERROR and every other status read the same
            // stored subscription.
            when (result.status) {
                SubscriptionViewModel.Status.LOADING -> Unit
                SubscriptionViewModel.Status.ERROR -> {
                    // The stored state is shown when the server can't be reached.
                    Subscription.get()?.let { showSubscription(it) } ?: showNoSubscription()
                }
                else -> Subscription.get()?.let { showSubscription(it) } ?: showNoSubscription()
            }
        }
    }

    private fun showSubscription(subscription: Subscription) {
        findViewById<View>(R.id.my_subscription_content).visibility = View.VISIBLE
        // expiresDate is written in the device locale's long date style and fills whichever status
        // line takes a date.
        val date = DateFormat.getDateInstance(DateFormat.LONG).format(subscription.expiresDate)
        findViewById<TableCell>(R.id.my_subscription_plan).apply {
            setLabel(getString(R.string.my_subscription_plan))
            // A trial shows the trial label instead of the billing period.
            showValue(if (subscription.isTrial) getString(R.string.my_subscription_trial) else subscription.getPeriod(this@MySubscriptionActivity))
        }
        findViewById<TableCell>(R.id.my_subscription_status).apply {
            setLabel(
                when {
                    subscription.isAccountHold -> getString(R.string.my_subscription_on_hold)
                    subscription.isPaused -> getString(R.string.my_subscription_paused)
                    subscription.isExpired -> getString(R.string.my_subscription_ended, date)
                    subscription.isCancelled -> getString(R.string.my_subscription_ends, date)
                    else -> getString(R.string.my_subscription_renews, date)
                }
            )
        }
        // Only a running subscription that still renews can be cancelled.
        findViewById<View>(R.id.my_subscription_cancel).visibility =
            if (subscription.isActive && !subscription.isCancelled) View.VISIBLE else View.GONE
    }

    /**
     * Hides the whole content block so no values from an earlier draw stay visible behind the
     * popup.
     */
    private fun showNoSubscription() {
        findViewById<View>(R.id.my_subscription_content).visibility = View.GONE
        popup(SweatDialogFragment.TYPE_MESSAGE, getString(R.string.subscription_none), AchievementDismissListener(this, 3))
    }

    companion object
}
