/*
 * Shows the user's referrals and an invite button, backed by a ReferralsViewModel bound into the
 * layout. The InviteHelper's invitingFriends LiveData drives the button's loading state, and a
 * click starts an invite. The list, its clearance above the floating button and the title are set
 * up only when the view model has referrals; otherwise the status bar is made dark. Leaving with
 * back marks the referrals as read.
 */
package com.evvenix.sweatwithkayla.referrals

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ActivityReferralsBinding
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.FloatingButtonHelper
import com.evvenix.sweatwithkayla.utils.WindowHelper

class ReferralsActivity : SweatActivity() {

    private lateinit var referralsViewModel: ReferralsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navigationBar = NavigationBar.Builder()
            .backButton { onBackPressed() }
            .build(this)

        // The result is cast to this layout's generated binding type; any other binding type would
        // throw ClassCastException.
        val binding = setContentViewWithNavigationBarDatabinding(
            R.layout.activity_referrals,
            navigationBar
        ) as ActivityReferralsBinding

        referralsViewModel = ViewModelProvider(this).get(ReferralsViewModel::class.java)

        if(!referralsViewModel.hasReferrals())
            WindowHelper.setDarkStatusBar(this)

        binding.viewmodel = referralsViewModel
        // Lets LiveData used in the layout's binding expressions update the views while this
        // activity is active.
        binding.lifecycleOwner = this

        val inviteHelper = InviteHelper(this, "profile_referrals")
        inviteHelper.invitingFriends.observe(this, Observer { loading ->
            binding.gradientButtonLayout.button.showLoading(loading)
        })
        binding.gradientButtonLayout.button.setOnClickListener {
            inviteHelper.inviteFriends()
        }

        if (referralsViewModel.hasReferrals()) {
            binding.referralsList.adapter = ReferralsListAdapter(referralsViewModel.referrals)
            // Posted so the helper runs after layout, when the list and button sizes are known.
            binding.referralsList.post{
                FloatingButtonHelper.makeLastItemInRecyclerViewAboveFloatingButton(
                    binding.gradientButtonLayout.root, binding.referralsList)
            }
            this.navigationBar?.showTitle(getString(R.string.profile_referrals_heading))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the read state is saved as the screen closes.
        referralsViewModel.markAsRead()
    }

    override fun isDeeplinkHandler() = false
}
