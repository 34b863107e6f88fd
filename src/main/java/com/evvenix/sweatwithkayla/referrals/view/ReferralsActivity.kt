/*
 * Shows the user's referrals in a list with an invite button, or sends the user straight to the
 * refer-friends screen when there are none. The list and the unread tags come from
 * ReferralsViewModel. Leaving by the back button, or by the navigation bar's back button, marks
 * every referral as read.
 */
package com.evvenix.sweatwithkayla.referrals.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ActivityReferralsBinding
import com.evvenix.sweatwithkayla.referrals.ReferralsViewModel
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.FloatingButtonHelper

class ReferralsActivity : SweatActivity() {
    private lateinit var referralsViewModel : ReferralsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back button routes through onBackPressed, so it also triggers markAsRead.
        val navigationBar = NavigationBar.Builder().backButton( { onBackPressed() }).build(this)

        val binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_referrals, navigationBar) as ActivityReferralsBinding

        referralsViewModel = ViewModelProvider(this).get(ReferralsViewModel::class.java)

        // Redirects and finishes before any binding happens, so the empty state never shows this
        // layout.
        if (!referralsViewModel.hasReferrals()) {
            ReferFriendsActivity.launch(this, "profile_referrals")
            finish()
            return
        }

        binding.viewmodel = referralsViewModel
        binding.lifecycleOwner = this
        binding.gradientButtonLayout.buttonText = getString(R.string.invite_friends_dashboard)
        binding.gradientButtonLayout.button.setOnClickListener( {
            ReferFriendsActivity.launch(this, "profile_referrals")
        } )

        if (referralsViewModel.hasReferrals()) {
            val recyclerView = binding.referralsList
            // The adapter gets the view model's list as it is now; later changes to that list are
            // not observed here.
            recyclerView.adapter = ReferralsListAdapter(referralsViewModel.referrals)

            // Posted so the adjustment runs after the list and button have been laid out and
            // measured.
            recyclerView.post {
                FloatingButtonHelper.makeLastItemInRecyclerViewAboveFloatingButton(
                    binding.gradientButtonLayout.root, binding.referralsList
                )
            }

            this.navigationBar?.showTitle(getString(R.string.profile_referrals_heading))
        }
    }

    /**
     * Calls markAsRead after the screen is popped, so unread tags stay visible for the whole
     * visit.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        referralsViewModel.markAsRead()
    }

    // this activity doesn't handle deep links
    override fun isDeeplinkHandler(): Boolean = false
}
